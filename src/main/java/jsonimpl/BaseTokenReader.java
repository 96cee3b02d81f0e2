package jsonimpl;

import com.fasterxml.jackson.core.JsonParseException;

import jsonio.TokenReader;
import jsonio.TokenType;

/** Tokenizes JSON text held in a string. */
public class BaseTokenReader implements TokenReader {
    public TokenType currentToken;
    private final String json;
    private int pos;
    private String text;
    /** One entry per open object (true) or array (false). */
    private final java.util.ArrayDeque<Boolean> open = new java.util.ArrayDeque<>();

    public BaseTokenReader(String json) throws JsonParseException {
        this.json = json;
        nextToken();
    }

    @Override
    public TokenType nextToken() throws JsonParseException {
        while (pos < json.length() && (Character.isWhitespace(json.charAt(pos)) || json.charAt(pos) == ',' || json.charAt(pos) == ':')) {
            pos++;
        }
        if (pos >= json.length()) {
            return currentToken = null;
        }
        char c = json.charAt(pos);
        text = null;
        switch (c) {
            case '{': pos++; open.push(true); return currentToken = TokenType.START_OBJECT;
            case '[': pos++; open.push(false); return currentToken = TokenType.START_ARRAY;
            case '}': pos++; close(); return currentToken = TokenType.END_OBJECT;
            case ']': pos++; close(); return currentToken = TokenType.END_ARRAY;
            case '"': {
                text = readString();
                boolean inObject = !open.isEmpty() && open.peek();
                boolean isName = inObject && currentToken != TokenType.FIELD_NAME;
                return currentToken = isName ? TokenType.FIELD_NAME : TokenType.VALUE_STRING;
            }
            default: {
                int start = pos;
                while (pos < json.length() && ",:}] \n\r\t".indexOf(json.charAt(pos)) < 0) pos++;
                text = json.substring(start, pos);
                switch (text) {
                    case "true": return currentToken = TokenType.VALUE_TRUE;
                    case "false": return currentToken = TokenType.VALUE_FALSE;
                    case "null": return currentToken = TokenType.VALUE_NULL;
                    default:
                        if (!text.matches("-?\\d+(\\.\\d+)?([eE][+-]?\\d+)?")) {
                            throw new JsonParseException("Unexpected token: " + text, this);
                        }
                        return currentToken = TokenType.VALUE_NUMBER;
                }
            }
        }
    }

    /** Ends the innermost open object or array; a close with none open is malformed. */
    private void close() throws JsonParseException {
        if (open.poll() == null) {
            throw new JsonParseException("Unexpected close of scope", this);
        }
    }

    private String readString() throws JsonParseException {
        StringBuilder sb = new StringBuilder();
        for (pos++; pos < json.length(); pos++) {
            char c = json.charAt(pos);
            if (c == '"') {
                pos++;
                return sb.toString();
            }
            if (c == '\\' && ++pos < json.length()) {
                c = json.charAt(pos);
                switch (c) {
                    case 'n': c = '\n'; break;
                    case 't': c = '\t'; break;
                    case 'r': c = '\r'; break;
                    case 'b': c = '\b'; break;
                    case 'f': c = '\f'; break;
                    case 'u':
                        try {
                            c = (char) Integer.parseInt(json.substring(pos + 1, pos + 5), 16);
                        } catch (IndexOutOfBoundsException | NumberFormatException e) {
                            throw new JsonParseException("Bad unicode escape", this);
                        }
                        pos += 4;
                        break;
                    default: break;
                }
            }
            sb.append(c);
        }
        throw new JsonParseException("Unterminated string", this);
    }

    @Override
    public String getText() {
        return text;
    }
}
