package com.zalvora.parsers;

import java.util.ArrayList;

/**
 * The items of one list element in feed order, with the list's "type" attribute.
 */
public class Group<T extends AppType> extends ArrayList<T> implements AppType {

	/**
	 * Null until setType is called.
	 */
	private String mType;

	public void setType(String type) {
		mType = type;
	}
}
