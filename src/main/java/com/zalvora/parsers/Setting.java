/*
 * Global mutable settings kept in static fields. AppParser overwrites isupdated, ischecked,
 * adsMoney, admobsid and juziid, so any code reading them before parsing sees the defaults below.
 */
package com.zalvora.parsers;

public class Setting {
	public final static boolean DEBUG = true;
	
	/**
	 * Each parser copies this into its own DEBUG constant.
	 */
	public final static boolean PARSER_DEBUG = false;
	
	public static String YOUMI = "youmi";
	public static String ADMOB = "google";
	public static String isupdated="0";
	public static String ischecked="0";
	public static int adsMoney = 2;
	public static boolean isBig = false;
	public static boolean noAds=false;
	public static String admobsid="";
	public static String juziid="";
	public static String offername = ADMOB;
	public static String ADMOB_ID = "YOUR_ADMOB_ID";
	public static String YOUMI_KEY = "YOUR_YOUMI_KEY";
	public static String YOUMI_SEC = "YOUR_YOUMI_SECRET";
	public static String cur_appid = "703";
	public static String AppName = "Notice";
	public static int cur_app = 0;
}
