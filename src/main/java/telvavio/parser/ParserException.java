/*
 * Checked exception holding a message and the token it concerns, which getToken returns exactly as
 * passed, null included.
 */
package telvavio.parser;

import telvavio.node.Token;

public class ParserException
        extends Exception {
    Token token;

    public ParserException(Token token, String message) {
        super(message);
        this.token = token;
    }

    public Token getToken() {
        return this.token;
    }
}
