package prilanor.parser;

import prilanor.node.Token;

// This exception is thrown when the parser encounters an error.

public class ParserException extends Exception {

	/**
	 * The token at which parsing failed, so callers can report where the error is.
	 */
	Token token;

	public ParserException(Token token, String message) {
		super(message);
		this.token = token;
	}

	public Token getToken() {
		return this.token;
	}

}
