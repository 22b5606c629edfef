package com.zalvora.error;

/**
 * Thrown by Parser.parse when the feed is not well-formed or not shaped as the parser expects.
 */
public class LoadingParseException extends Exception {

	/**
	 * Keeps the XmlPullParserException, which holds the failing position.
	 */
	public LoadingParseException(Throwable cause) {
		super(cause);
	}
}
