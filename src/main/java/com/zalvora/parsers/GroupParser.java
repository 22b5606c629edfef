/*
 * Parses a container element into a Group. It reads the element's type attribute, then hands each
 * child element, in order, to the sub-parser supplied at construction. The results are added to
 * the group in document order.
 */
package com.zalvora.parsers;

import com.zalvora.error.LoadingError;
import com.zalvora.error.LoadingParseException;

import java.io.IOException;
import java.util.logging.Logger;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class GroupParser extends AbstractParser<Group> {
    private static final boolean DEBUG = Setting.PARSER_DEBUG;
    private static final Logger LOG = Logger.getLogger(GroupParser.class.getCanonicalName());

    private Parser<? extends AppType> mSubParser;

    public GroupParser(Parser<? extends AppType> subParser) {
        mSubParser = subParser;
    }

    @Override
    public Group<AppType> parseInner(XmlPullParser parser)
    		throws XmlPullParserException, IOException, LoadingParseException, LoadingError {
        Group<AppType> group = new Group<AppType>();
        // Read before the first nextTag, while the parser still sits on the container's start tag.
        // The value is null if the attribute is absent.
        group.setType(parser.getAttributeValue(null, "type"));
        while (parser.nextTag() == XmlPullParser.START_TAG) {
            // The sub-parser must leave the parser on the child's END_TAG, or the next nextTag
            // call lands in the wrong place.
            AppType item = mSubParser.parse(parser);
            group.add(item);
        }
        return group;
    }
}
