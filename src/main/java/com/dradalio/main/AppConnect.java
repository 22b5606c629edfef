/*
 * Static front end for the ad and points services; most methods forward to AdController,
 * PointsData or OfferPages. getInstance keeps one shared instance, the most recent Context and a
 * first-call timestamp. setAppid copies the app and market identifiers into AppConfig, which
 * showAdFull and showGoodsWall read, so it must run before them. The publisher overload of
 * getInstance also stores the user identifier that spendPoints sends.
 */
package com.dradalio.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

@SuppressWarnings("unused")
public class AppConnect {
	private static AppConnect instance;
	protected static String appid_a = "false";	
	protected static Context context = null;	
	private AppConfig service;
	protected static MethodRewrite methodRewrite ;
	protected static String usrdate = "null";
	public static int juzigole =261+19+20+21+18;
	protected static long appcountTime;
	public boolean wallsound;
	protected static String marketid_a = "";
	protected static boolean findtime = false;
	public AppConnect(Context context) {
			service = new AppConfig(context);	
		
	}
	
	public static AppConnect getInstance(Context context) {
		// Every call overwrites the static context, even when the instance already exists.
		// appcountTime is set only on the first call of either overload.
		AppConnect.context = context;
		if(!findtime){
			appcountTime = System.currentTimeMillis();
			findtime = true;
		}
		
		if (instance == null) {
			// The singleton keeps the AppConfig built from the first caller's Context; later
			// Contexts do not replace it.
			instance = new AppConnect(context);
		}			
		return instance;
	}
	
	
	public static AppConnect getInstance(Context context, String publisherID) {
		usrdate = publisherID;
		AppConnect.context = context;
		if(!findtime){
			appcountTime = System.currentTimeMillis();
			findtime = true;
		}
		
		if (instance == null) {
			instance = new AppConnect(context);
		}			
		return instance;
	}
	
	public static void setAppid(String appId ,String marketIdVal){
		appid_a = appId;
		marketid_a = marketIdVal;
		AppConfig.appId = appId;
		AppConfig.marketFlag = marketIdVal;
	}
	

	@Override
	public void finalize() {
		if (service != null) {
			
			adDestroyed();
			service.destroy();
			
		}
	}
	/**
	 * 
	 * 方法说明：adsdk销毁
	 */
	public static void adDestroyed(){
		AdController.destroy();
	}
	
	public static void adStop(){
		AdController.stop();
	}
	
	public static void adResume(){
		AdController.resume();
	}
	
	public void setMethodRewrite(MethodRewrite rewrite){
		methodRewrite = rewrite;
	}
	
	/**
	 * 获取积分信息
	 */
	public String getData(String userID) {
		return PointsData.getData(userID);
	}



	/**
	 * 获取积分信息
	 */
	public String getPoints() {
		return PointsData.getPoints();
	}
	
	public String getPoints(Context context) {
		return PointsData.getPoints(context);
	}

	public String getDataSMS() {
		return PointsData.getDataSMS();
	}


	/**
	 * 消耗用户的虚拟货币
	 *
	 * @param amount 消耗数额
	 */
	public String spendPoints(int amount) {
		// usrdate stays the literal string "null" unless getInstance(Context, String) has stored a
		// publisher ID.
		return PointsData.spendPoints(amount,AppConnect.usrdate);
	}
	
	
	public String spendPoints(int amount, Context context) {
		return PointsData.spendPoints(context, amount,AppConnect.usrdate);
	}

	public String action(String action) {
		return PointsData.action(action);
	}


	/**
	 * 显示全屏广告
	 *
	 * @param context 应用程序环境
	 */
	public void showAdFull(Context context){
		// Full-screen ads are skipped when the market flag given to setAppid ends in "false".
		if (!AppConfig.marketFlag.endsWith("false")) 
			OfferPages.showFullAd(context);	
	}
	
	/**
	 * 点击元宝
	 *
	 * @param activityPara 应用调用的activity，goods页面跳转返回此activity
	 */
	public void showGoodsWall(Activity activityPara) {
		// Opens TheAdVirtualGoods with request code 1 so the calling activity receives the result.
		// The "foodstyle" extra is fixed at "0" here, while the overload below passes the caller's
		// type.
		final Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setClass(activityPara, TheAdVirtualGoods.class);//跳转到该广告墙
		Bundle bundle = new Bundle();
		bundle.putString("appid", AppConfig.appId);
		bundle.putString("foodstyle", "0");
		intent.putExtras(bundle);
		try {
			// Launch failures, such as the activity not being declared, are only logged.
			activityPara.startActivityForResult(intent, 1);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 点击元宝
	 *
	 * @param activityPara 应用调用的activity，goods页面跳转返回此activity
	 */
	public void showGoodsWall(Activity activityPara, String typeid) {
		final Intent intent = new Intent(Intent.ACTION_VIEW);//跳转到该广告墙
		intent.setClass(activityPara, TheAdVirtualGoods.class);
		Bundle bundle = new Bundle();
		bundle.putString("appid", AppConfig.appId);
		bundle.putString("foodstyle", typeid);
		intent.putExtras(bundle);
		try {
			activityPara.startActivityForResult(intent, 1);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void wallSound(boolean sound){
		wallsound = sound;
	}

	public void Login(Context context){
	
		OfferPages.login(context);
	
	}
	
	public void showFeedback() {
		// Uses the static context from the last getInstance call, as showAlipay does, whereas
		// showOffers and showMore take one as a parameter.
		OfferPages.showFeedback(context);
	}


	
	public void showOffers(Context context) {
		OfferPages.showOffers(context);
	}
	
	public void showAlipay(String partner) {
		OfferPages.showAlipay(context, partner);
	}
	public void showMore(Context context) {
		OfferPages.showMore(context);
	}

	
	/**
	 * 发送通知栏广告
	 *
	 * @param context 应用程序环境
	 */

	public void playNotificationAd(Context context, int imgId, boolean showTitlebar) {
		// Each call starts a new thread, so the notification ad is built off the caller's thread.
		Thread notifyThread = new Thread(new NotifyTaskWithArgs(context,imgId,showTitlebar));
		notifyThread.start();
	}


	/**
	 * 发送通知栏广告
	 *
	 * @param context 应用程序环境
	 */
	public void playNotificationAd(Context context) {
		Thread notifyThread = new Thread(new NotifyTask(context));
		notifyThread.start();
	}
	
	public void setPlayAbTime(int abtime){
		AdController.setPlayAbTime(abtime);
		
	}
	
	
}
