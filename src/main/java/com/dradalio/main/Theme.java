package com.dradalio.main;

/**
 * Colours of DownLing's title bar (0xff0963b2): a darker blue stroke and white text.
 */
public class Theme {

	/**
	 * Full alpha, like textColor.
	 */
	static final int strokeColor = 0xff064a85;
	static final int textColor = 0xffffffff;
}
