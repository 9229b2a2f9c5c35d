/*
 * Checked exception that carries a token alongside its message; getToken returns that token
 * exactly as it was given, null included.
 */
package cyranix.parser;

import cyranix.node.Token;

public class ParserException
    extends Exception
{
    Token token;

    public ParserException(Token token, String message)
    {
        super(message);
        this.token = token;
    }

    public Token getToken()
    {
        return this.token;
    }
}
