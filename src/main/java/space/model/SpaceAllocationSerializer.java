/*
 * Reads and writes SpaceAllocation values as JSON tokens. Input is either a bare string naming the
 * tag, or an object whose .tag field names it and whose remaining fields hold the payload. Output
 * is an object with .tag for the individual and team cases, and the bare string other for anything
 * else. The read and write overrides cast and delegate to the two static methods.
 */
package space.model;

import com.fasterxml.jackson.core.JsonParseException;

import jsonimpl.BaseTokenReader;

import jsonio.TokenReader;
import jsonio.TokenType;
import jsonio.TokenWriter;

import serialization.BasicSerializers;
import serialization.ParseHelper;
import serialization.StructSerializer;

import tags.TagOrdinals;

public final class SpaceAllocationSerializer extends StructSerializer {
    public static final SpaceAllocationSerializer INSTANCE = new SpaceAllocationSerializer();

    public static SpaceAllocation readAllocation(TokenReader p) throws JsonParseException {
        java.lang.String tag;
        boolean cont = false;
        // a bare string carries only the tag
        if (((BaseTokenReader) p).currentToken == TokenType.VALUE_STRING) {
            // cont records that no enclosing object was opened, so the end-of-object checks below
            // are skipped for the bare string form.
            cont = true;
            tag = ParseHelper.getStringValue(p);
            p.nextToken();
        } else {
            ParseHelper.expectStartObject(p);
            tag = StructSerializer.readTag(p);
        }
        // Both input forms end here with a JsonParseException when no tag was found.
        if (tag == null) {
            throw new JsonParseException("Required field missing: .tag", p);
        }
        SpaceAllocation value;
        if ("individual".equals(tag)) {
            IndividualAllocation individual = ModelSerializers.readIndividualAllocation(p, true);
            value = new SpaceAllocation();
            value.tag = 1;
            value.individual = individual;
        } else if ("team".equals(tag)) {
            SpaceUsage team = ModelSerializers.readSpaceUsage(p, true);
            value = new SpaceAllocation();
            value.tag = 2;
            value.team = team;
        } else {
            // Any other tag maps to the shared OTHER instance without reading a payload; in the
            // object form its remaining fields are skipped below.
            value = SpaceAllocation.OTHER;
        }
        if (!cont) {
            // Any fields the payload reader did not consume are skipped before the closing brace
            // is required.
            ParseHelper.skipFields(p);
            ParseHelper.expectEndObject(p);
        }
        return value;
    }

    /**
     * For an individual holding 1024 bytes, case 0 writes {".tag":"individual","allocated":1024}.
     * The team case writes the SpaceUsage fields into the same object after .tag.
     */
    public static void writeAllocation(SpaceAllocation value, TokenWriter g) {
        switch (TagOrdinals.ordinal(value.tag)) {
            case 0: {
                g.startObject();
                g.writeStringField(".tag", "individual");
                IndividualAllocation individual = value.individual;
                g.writeFieldName("allocated");
                BasicSerializers.INT64.write(individual.allocatedBytes, g);
                g.endObject();
                break;
            }
            case 1: {
                g.startObject();
                g.writeStringField(".tag", "team");
                ModelSerializers.writeSpaceUsage(value.team, g, true);
                g.endObject();
                break;
            }
            default: {
                g.writeString("other");
                break;
            }
        }
    }

    @java.lang.Override
    public final java.lang.Object read(TokenReader p) throws JsonParseException {
        return readAllocation(p);
    }

    @java.lang.Override
    public final void write(java.lang.Object value, TokenWriter g) {
        // The cast fails with ClassCastException for any value that is not a SpaceAllocation.
        writeAllocation((SpaceAllocation) value, g);
    }
}
