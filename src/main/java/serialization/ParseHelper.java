/*
 * Token helpers shared by serializers: each check reads the reader's current token and throws
 * JsonParseException on a mismatch. The expect and skip methods then advance, so the reader is
 * left on the next unread token, while getStringValue and getLongValue leave moving on to the
 * caller.
 */
package serialization;

import com.fasterxml.jackson.core.JsonParseException;

import jsonimpl.BaseTokenReader;
import jsonio.TokenReader;
import jsonio.TokenType;

/** Checks and skips of the token stream shared by the serializers. */
public final class ParseHelper {
    private ParseHelper() {
    }

    static TokenType current(TokenReader p) {
        // Requires a BaseTokenReader; any other TokenReader throws ClassCastException.
        return ((BaseTokenReader) p).currentToken;
    }

    private static void expect(TokenReader p, TokenType type) throws JsonParseException {
        if (current(p) != type) {
            throw new JsonParseException("expected " + type + ", found " + current(p), p);
        }
    }

    public static String getStringValue(TokenReader p) throws JsonParseException {
        expect(p, TokenType.VALUE_STRING);
        // Does not advance; the caller must move past the string token.
        return p.getText();
    }

    public static long getLongValue(TokenReader p) throws JsonParseException {
        expect(p, TokenType.VALUE_NUMBER);
        try {
            // The text must be an integer that fits a long: 9223372036854775808 or 1.5 ends in the
            // JsonParseException below.
            return Long.parseLong(p.getText());
        } catch (NumberFormatException e) {
            throw new JsonParseException("not a 64-bit integer: " + p.getText(), p);
        }
    }

    public static void expectStartObject(TokenReader p) throws JsonParseException {
        expect(p, TokenType.START_OBJECT);
        p.nextToken();
    }

    public static void expectEndObject(TokenReader p) throws JsonParseException {
        expect(p, TokenType.END_OBJECT);
        p.nextToken();
    }

    /** Skips the current value, with everything nested in it, and moves past it. */
    public static void skipValue(TokenReader p) throws JsonParseException {
        // Depth counting: for {"a":[1]} the depth goes 1, 1, 2, 2, 1, 0, and the loop stops just
        // after the closing brace, while a scalar at depth 0 is skipped in one pass.
        int depth = 0;
        do {
            TokenType t = current(p);
            // A null token means the input ended before the value was closed.
            if (t == null) throw new JsonParseException("unexpected end of input", p);
            if (t == TokenType.START_OBJECT || t == TokenType.START_ARRAY) depth++;
            if (t == TokenType.END_OBJECT || t == TokenType.END_ARRAY) depth--;
            p.nextToken();
        } while (depth > 0);
    }

    /** Skips every remaining field of the current object. */
    public static void skipFields(TokenReader p) throws JsonParseException {
        // Each pass skips a field name and then its value; the loop stops at END_OBJECT, which is
        // left for expectEndObject.
        while (current(p) == TokenType.FIELD_NAME) {
            p.nextToken();
            skipValue(p);
        }
    }
}
