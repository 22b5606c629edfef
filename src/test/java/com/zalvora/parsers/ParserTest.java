/*
 * Parses XML strings with a GroupParser built around an AppParser, then checks the apps it
 * returns, the static Setting fields it fills and the exception on malformed input.
 */
package com.zalvora.parsers;

import static org.junit.Assert.*;

import android.util.Xml;

import com.zalvora.error.LoadingParseException;

import java.io.StringReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xmlpull.v1.XmlPullParser;

@RunWith(RobolectricTestRunner.class)
public class ParserTest {

	private static Group parse(String xml) throws Exception {
		XmlPullParser p = Xml.newPullParser();
		p.setInput(new StringReader(xml));
		// Moves to the root element's start tag, where parsing begins.
		p.nextTag();
		return new GroupParser(new AppParser()).parse(p);
	}

	@Test
	public void parsesFeed() throws Exception {
		// The appid nested inside x must not override the app's own 7; appname is trimmed;
		// noadsmoney, juziid and isupdate also set Setting fields.
		Group g = parse("<apps type='t'><app><appid>7</appid><x><appid>9</appid><y/></x>"
				+ "<appname> Wolf </appname><apppoppic>http://h/p</apppoppic><noadsmoney>5</noadsmoney>"
				+ "<juziid>j</juziid><isupdate>1</isupdate></app><app><appname>B</appname></app></apps>");
		assertEquals(2, g.size());
		AppPreference a = (AppPreference) g.get(0);
		assertEquals("7", a.getId());
		assertEquals("Wolf", a.getAppname());
		assertEquals("http://h/p", a.getApppoppic());
		assertEquals("1", a.getIsudpate());
		assertEquals("B", ((AppPreference) g.get(1)).getAppname());
		assertEquals(5, Setting.adsMoney);
		assertEquals("j", Setting.juziid);
		assertEquals("1", Setting.isupdated);
	}

	@Test(expected = LoadingParseException.class)
	public void malformedFeed() throws Exception {
		// The app element is closed while appname is still open.
		parse("<apps><app><appname>A</app></apps>");
	}
}
