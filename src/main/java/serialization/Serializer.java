/*
 * Subclasses supply write, and serialize runs it into a fresh TokenWriter, pretty or compact, and
 * returns that writer's text.
 */
package serialization;

import com.fasterxml.jackson.core.JsonParseException;

import jsonio.TokenReader;
import jsonio.TokenWriter;

/** Reads and writes one type of value as JSON. */
public abstract class Serializer {
    public abstract void write(Object value, TokenWriter g);

    /**
     * Throws unless overridden, naming the concrete class, so a serializer that only writes cannot
     * parse.
     */
    public Object read(TokenReader p) throws JsonParseException {
        throw new JsonParseException(getClass().getName() + " only writes", p);
    }

    public String serialize(Object value, boolean pretty) {
        TokenWriter g = new TokenWriter(pretty);
        write(value, g);
        return g.toString();
    }
}
