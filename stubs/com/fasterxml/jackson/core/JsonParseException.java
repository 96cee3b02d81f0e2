// Stand-in for jackson-core's JsonParseException, in the form the serializers call it:
// (message, the project's TokenReader). jackson-core itself has no such constructor.
package com.fasterxml.jackson.core;

import jsonio.TokenReader;

public class JsonParseException extends java.io.IOException {
    public JsonParseException(String message, TokenReader reader) {
        super(message);
    }
}
