package jsonio;

/** The kinds of token a {@link TokenReader} stops on. */
public enum TokenType {
    START_OBJECT, END_OBJECT, START_ARRAY, END_ARRAY, FIELD_NAME, VALUE_STRING, VALUE_NUMBER, VALUE_TRUE, VALUE_FALSE, VALUE_NULL
}
