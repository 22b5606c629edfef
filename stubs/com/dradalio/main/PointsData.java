// Stand-in for the JuZi ad server side: the user's points account. Nothing is paid here: the
// balance is 0 unless a test sets it with setPoints, and spending more than the balance fails.
package com.dradalio.main;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The points account that AppConnect asks. Answers are strings: the balance, or "fail" when a
 * spend exceeds it.
 */
public class PointsData {

	static int points;
	static final List<String> actions = new ArrayList<String>();

	/** Sets the balance (tests only). */
	static void setPoints(int balance) {
		points = balance;
	}

	static String getData(String userID) {
		return String.valueOf(points);
	}

	static String getPoints() {
		return String.valueOf(points);
	}

	static String getPoints(Context context) {
		return getPoints();
	}

	static String getDataSMS() {
		return String.valueOf(points);
	}

	/** Takes amount from the balance and answers the new balance, or "fail" when it is short. */
	static String spendPoints(int amount, String user) {
		if (amount > points) {
			return "fail";
		}
		points -= amount;
		return String.valueOf(points);
	}

	static String spendPoints(Context context, int amount, String user) {
		return spendPoints(amount, user);
	}

	/** Records the action and answers "ok". */
	static String action(String action) {
		actions.add(action);
		return "ok";
	}
}
