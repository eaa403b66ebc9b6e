/*
 * Keeps a single integer balance in a private preferences file under one key. Every call reads
 * that file afresh, and each change is written back through a blocking commit.
 */
package com.ValviNo;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's own points, kept in its preferences so they last across restarts. They never go
 * below 0: a spend larger than what is held changes nothing.
 */
public class MyPointsManager {
	private static final String PREFS = "points";
	private static final String KEY = "points";
	/**
	 * The one shared instance holds no state itself, so any instance would see the same balance.
	 */
	private static final MyPointsManager instance = new MyPointsManager();

	public static MyPointsManager getInstance() {
		return instance;
	}

	private SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	public int queryPoints(Context context) {
		return prefs(context).getInt(KEY, 0);
	}

	public void awardPoints(Context context, int points) {
		// commit writes synchronously, so a queryPoints call right after this sees the new total.
		prefs(context).edit().putInt(KEY, queryPoints(context) + points).commit();
	}

	public void spendPoints(Context context, int points) {
		int held = queryPoints(context);
		// With 7 held, a spend of 5 leaves 2, and a spend of 7 leaves exactly 0.
		if (points <= held) {
			prefs(context).edit().putInt(KEY, held - points).commit();
		}
	}
}
