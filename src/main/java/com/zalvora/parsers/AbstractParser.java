package com.zalvora.parsers;

import com.zalvora.error.LoadingError;
import com.zalvora.error.LoadingParseException;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Base of the feed parsers: subclasses read one element in parseInner, and parse maps the pull
 * parser's failures onto the Parser contract's exceptions.
 */
public abstract class AbstractParser<T extends AppType> implements Parser<T> {

	/**
	 * LoadingError and LoadingParseException thrown here pass through parse unwrapped.
	 */
	public abstract T parseInner(XmlPullParser parser)
			throws XmlPullParserException, IOException, LoadingError, LoadingParseException;

	public T parse(XmlPullParser parser) throws LoadingError, LoadingParseException {
		try {
			// Parse failures become LoadingParseException and I/O failures become LoadingError.
			return parseInner(parser);
		} catch (XmlPullParserException e) {
			throw new LoadingParseException(e);
		} catch (IOException e) {
			throw new LoadingError(e);
		}
	}

	/**
	 * Skips the element whose start tag the parser is on, children included, leaving the parser
	 * on that element's end tag.
	 */
	protected static void skipSubTree(XmlPullParser parser)
			throws XmlPullParserException, IOException {
		// Throws when the parser is not on a start tag.
		parser.require(XmlPullParser.START_TAG, null, null);
		// Counts the open elements. For <a><b/></a>, depth goes 1, 2, 1, 0 and stops on </a>.
		int depth = 1;
		while (depth > 0) {
			// Text and other events leave the depth unchanged.
			int event = parser.next();
			if (event == XmlPullParser.START_TAG) {
				depth++;
			} else if (event == XmlPullParser.END_TAG) {
				depth--;
			}
		}
	}
}
