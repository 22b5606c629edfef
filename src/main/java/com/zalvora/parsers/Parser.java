package com.zalvora.parsers;

import com.zalvora.error.LoadingError;
import com.zalvora.error.LoadingParseException;

import org.xmlpull.v1.XmlPullParser;

/**
 * Contract for turning the element at the parser's current position into one AppType value.
 */
public interface Parser<T extends AppType> {
    /*
     * throw LoadingError when there is an error
     * throw LoadingParseException when there is an parsing error
      */
    public T parse(XmlPullParser parser) throws LoadingError, LoadingParseException;
}
