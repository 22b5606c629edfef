package com.adwhirl;

/**
 * Stand-in for the AdWhirl ad service's targeting settings: keeps what it is given, as no ad
 * request is made here.
 */
public class AdWhirlTargeting {
	public enum Gender {
		UNKNOWN
	}

	public static int age;
	public static Gender gender;
	public static String keywords;
	public static boolean testMode;

	public static void setAge(int a) {
		age = a;
	}

	public static void setGender(Gender g) {
		gender = g;
	}

	public static void setKeywords(String k) {
		keywords = k;
	}

	public static void setTestMode(boolean t) {
		testMode = t;
	}
}
