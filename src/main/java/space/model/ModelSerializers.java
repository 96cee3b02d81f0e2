/*
 * Writes several space model values as JSON objects through StructSerializer constants, and reads
 * allocation and usage objects back. Writing goes through shared field helpers, so nulls become
 * JSON null and enums become lowercase names. Reading first gathers an object's number and string
 * fields into a map, then takes each required field out with a type check. The collapsed flag lets
 * the same code work on fields that sit inside an enclosing object without braces of their own.
 */
package space.model;

import com.fasterxml.jackson.core.JsonParseException;

import java.util.Locale;

import jsonio.TokenReader;
import jsonio.TokenType;
import jsonio.TokenWriter;
import jsonimpl.BaseTokenReader;
import limits.LimitPolicy;
import serialization.BasicSerializers;
import serialization.ParseHelper;
import serialization.StructSerializer;

/** JSON forms of the space model's value classes. */
public final class ModelSerializers {
    private ModelSerializers() {
    }

    /**
     * A null value still writes its field name followed by JSON null, so the field is always
     * present.
     */
    private static void writeField(TokenWriter g, String name, String value) {
        g.writeFieldName(name);
        if (value == null) g.writeNull(); else g.writeString(value);
    }

    private static void writeEnumField(TokenWriter g, String name, Enum<?> value) {
        // Lowercasing uses Locale.ROOT so the output does not depend on the device locale; a
        // constant named NONE would be written as "none", and a null enum as null.
        writeField(g, name, value == null ? null : value.name().toLowerCase(Locale.ROOT));
    }

    private static void writeLongField(TokenWriter g, String name, long value) {
        g.writeFieldName(name);
        BasicSerializers.INT64.write(value, g);
    }

    public static final StructSerializer CONTACT_INFO = new StructSerializer() {
        @Override
        public void write(Object value, TokenWriter g) {
            ContactInfo c = (ContactInfo) value;
            g.startObject();
            writeField(g, "name", c.name);
            writeField(g, "email", c.email);
            writeField(g, "phone", c.phone);
            writeField(g, "address", c.address);
            writeField(g, "country", c.country);
            g.endObject();
        }
    };

    public static final StructSerializer MEMBER_INFO = new StructSerializer() {
        @Override
        public void write(Object value, TokenWriter g) {
            MemberInfo m = (MemberInfo) value;
            g.startObject();
            writeField(g, "display_name", m.displayName);
            writeField(g, "account_id", m.accountId);
            writeEnumField(g, "access_type", m.accessType);
            writeEnumField(g, "status", m.status);
            g.endObject();
        }
    };

    public static final StructSerializer INDIVIDUAL_ALLOCATION = new StructSerializer() {
        @Override
        public void write(Object value, TokenWriter g) {
            g.startObject();
            writeLongField(g, "allocated", ((IndividualAllocation) value).allocatedBytes);
            g.endObject();
        }
    };

    public static final StructSerializer SPACE_USAGE = new StructSerializer() {
        @Override
        public void write(Object value, TokenWriter g) {
            writeSpaceUsage((SpaceUsage) value, g, false);
        }
    };

    public static final StructSerializer SPACE_USAGE_RECORD = new StructSerializer() {
        @Override
        public void write(Object value, TokenWriter g) {
            SpaceUsageRecord r = (SpaceUsageRecord) value;
            g.startObject();
            writeLongField(g, "timestamp", r.timestamp);
            g.writeFieldName("allocation");
            SpaceAllocationSerializer.writeAllocation(r.allocation, g);
            g.endObject();
        }
    };

    /** Reads the fields of an object into a map of field name to value token text. */
    private static java.util.Map<String, Object> readFields(TokenReader p, boolean collapsed) throws JsonParseException {
        // Collapsed skips both brace checks and reads only the run of fields that the reader is
        // already positioned on.
        if (!collapsed) ParseHelper.expectStartObject(p);
        // Because this is a HashMap, a field repeated in the input keeps its last value.
        java.util.Map<String, Object> fields = new java.util.HashMap<>();
        // The loop ends at the first token that is not a field name, and the cast requires p to be
        // a BaseTokenReader.
        while (((BaseTokenReader) p).currentToken == TokenType.FIELD_NAME) {
            String name = p.getText();
            p.nextToken();
            if (((BaseTokenReader) p).currentToken == TokenType.VALUE_NUMBER) {
                fields.put(name, BasicSerializers.INT64.read(p));
            } else if (((BaseTokenReader) p).currentToken == TokenType.VALUE_STRING) {
                fields.put(name, p.getText());
                p.nextToken();
            } else {
                // Booleans, nulls, arrays and nested objects are skipped whole and never enter the
                // map, so a required field sent as null reads as missing.
                ParseHelper.skipValue(p);
            }
        }
        if (!collapsed) ParseHelper.expectEndObject(p);
        return fields;
    }

    private static long required(java.util.Map<String, Object> fields, String name, TokenReader p) throws JsonParseException {
        Object value = fields.get(name);
        // instanceof also fails for null, so an absent field and a field of the wrong type, such
        // as a string, throw the same missing-field error.
        if (!(value instanceof Long)) {
            throw new JsonParseException("Required field missing: " + name, p);
        }
        return (Long) value;
    }

    public static IndividualAllocation readIndividualAllocation(TokenReader p, boolean collapsed) throws JsonParseException {
        java.util.Map<String, Object> fields = readFields(p, collapsed);
        return new IndividualAllocation(required(fields, "allocated", p));
    }

    public static SpaceUsage readSpaceUsage(TokenReader p, boolean collapsed) throws JsonParseException {
        java.util.Map<String, Object> fields = readFields(p, collapsed);
        // The policy must be a JSON string; it is uppercased with Locale.ROOT to match
        // LimitPolicy's constant names, the reverse of writeEnumField's lowercasing.
        Object policy = fields.get("allocation_limit");
        if (!(policy instanceof String)) {
            throw new JsonParseException("Required field missing: allocation_limit", p);
        }
        LimitPolicy limitPolicy;
        try {
            limitPolicy = LimitPolicy.valueOf(((String) policy).toUpperCase(Locale.ROOT));
        } catch (IllegalArgumentException e) {
            throw new JsonParseException("Unknown allocation_limit: " + policy, p);
        }
        // The checks run in argument order after allocation_limit, so when used and free are both
        // missing, used is the field reported.
        return new SpaceUsage(required(fields, "used", p), required(fields, "pending", p),
                required(fields, "free", p), limitPolicy, required(fields, "limit", p));
    }

    /** Writes the fields of a usage; collapsed leaves out the braces, for use inside a union's object. */
    public static void writeSpaceUsage(SpaceUsage value, TokenWriter g, boolean collapsed) {
        // Fields are written in a fixed order, but readSpaceUsage reads through a map and accepts
        // them in any order.
        if (!collapsed) g.startObject();
        writeLongField(g, "used", value.used);
        writeLongField(g, "pending", value.pending);
        writeLongField(g, "free", value.free);
        writeEnumField(g, "allocation_limit", value.allocationLimit);
        writeLongField(g, "limit", value.limit);
        if (!collapsed) g.endObject();
    }
}
