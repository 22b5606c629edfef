package com.zalvora.error;

/**
 * Thrown by Parser.parse when the feed cannot be read (an I/O failure underneath the parser).
 */
public class LoadingError extends Exception {

	/**
	 * The underlying IOException is kept as the cause.
	 */
	public LoadingError(Throwable cause) {
		super(cause);
	}
}
