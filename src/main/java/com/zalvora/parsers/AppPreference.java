/*
 * Mutable holder for one app's descriptive text, filled field by field through setters by
 * AppParser. Every field is a String that starts as null. The setters store their argument as
 * given, with no checks, so null or empty values are kept. Implementing AppType lets instances
 * satisfy the bound of Parser and be collected into a Group<AppType> by GroupParser.
 */
package com.zalvora.parsers;

/**
 * The AppType marker is what allows AppParser, as a Parser<AppPreference>, to serve as the
 * sub-parser of GroupParser.
 */
public class AppPreference implements AppType{
	/**
	 * Set from either the "ap" or the "appid" tag. The later of the two in the XML overwrites the
	 * earlier.
	 */
	private String id;
	public String getAp() {
		return ap;
	}

	public void setAp(String ap) {
		this.ap = ap;
	}

	/**
	 * Separate from id. AppParser sends the "ap" tag's text to setId, not to setAp.
	 */
	private String ap;

	public String getIsudpate() {
		return isudpate;
	}

	public void setIsudpate(String isudpate) {
		this.isudpate = isudpate;
	}

	/**
	 * Holds the trimmed "isupdate" tag text, the same string that AppParser also stores in
	 * Setting.isupdated.
	 */
	private String isudpate;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	private String appname;

	private String devid;

	private String devname;

	private String appurl;

	private String appicon;

	/**
	 * AppParser stores this value without trimming.
	 */
	private String appstatus;

	private String appdesc;

	/**
	 * Each of the five image slots is a separate field, filled from the matching appimage_N tag.
	 */
	private String appimage_1;
	
	private String appimage_2;
	
	private String appimage_3;
	
	private String appimage_4;

	private String appimage_5;
	
	private String apppoppic;
	private String appversion;
	private String appsdk;
	/**
	 * Also stored untrimmed, so it may carry leading or trailing whitespace.
	 */
	private String apprate;
	private String appcatagory;
	private String appsize;
	private String apptype;
	private String applanguage;
	private String appvedio;
	private String publishtime;
	private String downloadtime;
	/**
	 * Filled from the "newversiondesc" tag.
	 */
	private String newversiondese;
	private String appgood;
	private String appbad;
	

	public String getAppname() {
		return appname;
	}

	public void setAppname(String appname) {
		this.appname = appname;
	}

	public String getDevid() {
		return devid;
	}

	public void setDevid(String devid) {
		this.devid = devid;
	}

	public String getDevname() {
		return devname;
	}

	public void setDevname(String devname) {
		this.devname = devname;
	}

	public String getAppurl() {
		return appurl;
	}

	public void setAppurl(String appurl) {
		this.appurl = appurl;
	}

	public String getAppicon() {
		return appicon;
	}

	public void setAppicon(String appicon) {
		this.appicon = appicon;
	}

	public String getAppstatus() {
		return appstatus;
	}

	public void setAppstatus(String appstatus) {
		this.appstatus = appstatus;
	}

	public String getAppdesc() {
		return appdesc;
	}

	public void setAppdesc(String appdesc) {
		this.appdesc = appdesc;
	}

	public String getAppimage_1() {
		return appimage_1;
	}

	public void setAppimage_1(String appimage_1) {
		this.appimage_1 = appimage_1;
	}

	public String getAppimage_2() {
		return appimage_2;
	}

	public void setAppimage_2(String appimage_2) {
		this.appimage_2 = appimage_2;
	}

	public String getAppimage_3() {
		return appimage_3;
	}

	public void setAppimage_3(String appimage_3) {
		this.appimage_3 = appimage_3;
	}

	public String getAppimage_4() {
		return appimage_4;
	}

	public void setAppimage_4(String appimage_4) {
		this.appimage_4 = appimage_4;
	}

	public String getAppimage_5() {
		return appimage_5;
	}

	public void setAppimage_5(String appimage_5) {
		this.appimage_5 = appimage_5;
	}
	
	public String getApppoppic() {
		return apppoppic;
	}

	public void setApppoppic(String apppoppic) {
		this.apppoppic = apppoppic;
	}

	public String getAppversion() {
		return appversion;
	}

	public void setAppversion(String appversion) {
		this.appversion = appversion;
	}

	public String getAppsdk() {
		return appsdk;
	}

	public void setAppsdk(String appsdk) {
		this.appsdk = appsdk;
	}

	public String getApprate() {
		return apprate;
	}

	public void setApprate(String apprate) {
		this.apprate = apprate;
	}

	public String getAppcatagory() {
		return appcatagory;
	}

	public void setAppcatagory(String appcatagory) {
		this.appcatagory = appcatagory;
	}

	public String getApptype() {
		return apptype;
	}

	public void setApptype(String apptype) {
		this.apptype = apptype;
	}

	public String getApplanguage() {
		return applanguage;
	}

	public void setApplanguage(String applanguage) {
		this.applanguage = applanguage;
	}

	public String getAppsize() {
		return appsize;
	}

	public void setAppsize(String appsize) {
		this.appsize = appsize;
	}

	public String getAppvedio() {
		return appvedio;
	}

	public void setAppvedio(String appvedio) {
		this.appvedio = appvedio;
	}

	public String getPublishtime() {
		return publishtime;
	}

	public void setPublishtime(String publishtime) {
		this.publishtime = publishtime;
	}

	public String getNewversiondese() {
		return newversiondese;
	}

	public void setNewversiondese(String newversiondese) {
		this.newversiondese = newversiondese;
	}

	public String getDownloadtime() {
		return downloadtime;
	}

	public void setDownloadtime(String downloadtime) {
		this.downloadtime = downloadtime;
	}

	public String getAppgood() {
		return appgood;
	}

	public void setAppgood(String appgood) {
		this.appgood = appgood;
	}

	public String getAppbad() {
		return appbad;
	}

	public void setAppbad(String appbad) {
		this.appbad = appbad;
	}

}
