/*
 * Holds shared Serializer instances; INT64 writes a Long as a JSON number and reads one back as a
 * long.
 */
package serialization;

import com.fasterxml.jackson.core.JsonParseException;

import jsonio.TokenReader;
import jsonio.TokenWriter;

/** Serializers of plain values. */
public final class BasicSerializers {
    private BasicSerializers() {
    }

    public static final Serializer INT64 = new Serializer() {
        @Override
        public void write(Object value, TokenWriter g) {
            // The value is cast to Long, so any other type throws ClassCastException.
            g.writeNumber((Long) value);
        }

        @Override
        public Object read(TokenReader p) throws JsonParseException {
            long value = ParseHelper.getLongValue(p);
            // Advances past the number, so the next read starts at the following token.
            p.nextToken();
            return value;
        }
    };
}
