/*
 * Adds to Serializer the tag reading that tagged-union readers share, working on the same
 * TokenReader.
 */
package serialization;

import com.fasterxml.jackson.core.JsonParseException;

import jsonio.TokenReader;
import jsonio.TokenType;

/** Serializer of a JSON object, possibly a tagged union whose ".tag" field picks the variant. */
public abstract class StructSerializer extends Serializer {
    /** Reads the ".tag" field when it is the current field; null when there is none. */
    public static String readTag(TokenReader p) throws JsonParseException {
        if (ParseHelper.current(p) == TokenType.FIELD_NAME && ".tag".equals(p.getText())) {
            // Moves onto the value, reads it as a string, then moves past it, so the reader is
            // left at the next field; with no tag field, nothing is consumed.
            p.nextToken();
            String tag = ParseHelper.getStringValue(p);
            p.nextToken();
            return tag;
        }
        return null;
    }
}
