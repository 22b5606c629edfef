package com.waps;

/**
 * Stand-in for the WAPS points service's callback: how AppConnect.getPoints answers.
 */
public interface UpdatePointsNotifier {
	void getUpdatePoints(String currencyName, int pointTotal);

	void getUpdatePointsFailed(String error);
}
