package jsonio;

import com.fasterxml.jackson.core.JsonParseException;

/** Reads JSON one token at a time; the reader starts on the first token. */
public interface TokenReader {
    /** Moves to the next token and returns it, or null at the end of the input. */
    TokenType nextToken() throws JsonParseException;

    /** Text of the current field name, string or number. */
    String getText();
}
