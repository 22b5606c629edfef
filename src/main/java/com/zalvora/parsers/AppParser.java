/*
 * Turns one XML element into an AppPreference by reading its child elements in order with a pull
 * parser and routing each one's text to a setter chosen by tag name. Some tags (ischecked,
 * noadsmoney, admobsid, juziid, isupdate) are written instead to static fields of Setting, so
 * parsing changes global state shared with every other reader of Setting. Children with unknown
 * names are handed to skipSubTree so the loop stays on sibling elements.
 */
package com.zalvora.parsers;

import com.zalvora.error.LoadingError;
import com.zalvora.error.LoadingParseException;

import java.io.IOException;
import java.util.logging.Logger;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class AppParser extends AbstractParser<AppPreference> {
    /**
     * Copies the compile-time constant Setting.PARSER_DEBUG when the class loads.
     */
    private static final boolean DEBUG = Setting.PARSER_DEBUG;
    private static final Logger LOG = Logger.getLogger(AppParser.class.getCanonicalName());

    @Override
    public AppPreference parseInner(XmlPullParser parser)
    		throws XmlPullParserException, IOException, LoadingError, LoadingParseException {
        // Null namespace and name accept any start tag. This throws XmlPullParserException unless
        // the caller has left the parser on the element's opening tag.
        parser.require(XmlPullParser.START_TAG, null, null);
        AppPreference appPreference = new AppPreference();
        // nextTag skips whitespace and stops at the next child's START_TAG, or at this element's
        // END_TAG, which ends the loop. Each nextText call leaves the parser on the child's
        // END_TAG, so the next nextTag moves on to the following sibling.
        while (parser.nextTag() == XmlPullParser.START_TAG) {
            String name = parser.getName().trim();
            if ("ap".equals(name)) {
               // Both "ap" and "appid" write the id. When both appear, whichever comes later in
               // the document wins.
               appPreference.setId(parser.nextText().trim());
            } else if ("ischecked".equals(name)) {
            	// A static write: parsing a second document replaces the value left by the first.
            	Setting.ischecked = parser.nextText().trim();
            } else if ("offername".equals(name)) {
            	// value is read but not used
            	parser.nextText();
            } else if ("noadsmoney".equals(name)) {
            	// Text such as " 5 " trims to "5" and parses. Text such as "abc" throws the
            	// unchecked NumberFormatException, which leaves parseInner without being declared.
            	Setting.adsMoney = Integer.valueOf(parser.nextText().trim());
            } else if ("admobsid".equals(name)) {
            	Setting.admobsid = parser.nextText().trim();
            } else if ("juziid".equals(name)) {
            	Setting.juziid = parser.nextText().trim();
            } else if ("offersecret".equals(name)) {
            	// value is read but not used
            	parser.nextText();
            } else if ("isupdate".equals(name)) {
            	String text = parser.nextText().trim();
            	Setting.isupdated = text;
            	// The same trimmed string is kept both globally in Setting.isupdated and on this
            	// object.
            	appPreference.setIsudpate(text);
            } else if ("appid".equals(name)) {
            	appPreference.setId(parser.nextText().trim());
            } else if ("appname".equals(name)) {
            	appPreference.setAppname(parser.nextText().trim());
            } else if ("appurl".equals(name)) {
            	appPreference.setAppurl(parser.nextText().trim());
            } else if ("devid".equals(name)) {
            	appPreference.setDevid(parser.nextText().trim());
            } else if ("devname".equals(name)) {
            	appPreference.setDevname(parser.nextText().trim());
            } else if ("appicon".equals(name)) {
            	appPreference.setAppicon(parser.nextText().trim());
            } else if ("appstatus".equals(name)) {
            	// Not trimmed, unlike most fields, so surrounding whitespace from the XML stays in
            	// the value.
            	appPreference.setAppstatus(parser.nextText());
            } else if ("appdesc".equals(name)) {
            	appPreference.setAppdesc(parser.nextText().trim());
            } else if ("appimage_1".equals(name)) {
               appPreference.setAppimage_1(parser.nextText().trim());
            } else if ("appimage_2".equals(name)) {
               appPreference.setAppimage_2(parser.nextText().trim());
            } else if ("appimage_3".equals(name)) {
               appPreference.setAppimage_3(parser.nextText().trim());
            } else if ("appimage_4".equals(name)) {
               appPreference.setAppimage_4(parser.nextText().trim());
            } else if ("appimage_5".equals(name)) {
               appPreference.setAppimage_5(parser.nextText().trim());
            } else if ("apppoppic".equals(name)) {
               appPreference.setApppoppic(parser.nextText().trim());
            } else if ("appversion".equals(name)) {
               appPreference.setAppversion(parser.nextText().trim());
            } else if ("appsdk".equals(name)) {
               appPreference.setAppsdk(parser.nextText().trim());
            } else if ("apprate".equals(name)) {
               // Also stored untrimmed.
               appPreference.setApprate(parser.nextText());
            } else if ("appcatagory".equals(name)) {
               appPreference.setAppcatagory(parser.nextText().trim());
            } else if ("apptype".equals(name)) {
               appPreference.setApptype(parser.nextText().trim());
            } else if ("applanguage".equals(name)) {
               appPreference.setApplanguage(parser.nextText().trim());
            } else if ("appsize".equals(name)) {
               appPreference.setAppsize(parser.nextText().trim());
            } else if ("appvedio".equals(name)) {
               appPreference.setAppvedio(parser.nextText().trim());
            } else if ("publishtime".equals(name)) {
               appPreference.setPublishtime(parser.nextText().trim());
            } else if ("newversiondesc".equals(name)) {
               appPreference.setNewversiondese(parser.nextText().trim());
            } else if ("downloadtime".equals(name)) {
               appPreference.setDownloadtime(parser.nextText().trim());
            } else if ("appgood".equals(name)) {
               appPreference.setAppgood(parser.nextText().trim());
            } else if ("appbad".equals(name)) {
               appPreference.setAppbad(parser.nextText().trim());
            } else {
               skipSubTree(parser);
            }
        }
        // An element with no recognised children still returns an object, with all its fields
        // null.
        return appPreference;
    }
}
