/*
 * Stand-in for the Youmi ad SDK's AdManager, an ad service that no registry serves. It only takes
 * the app's keys: no ad is fetched.
 */
package net.youmi.android;

import android.content.Context;

public class AdManager {

	public static void init(Context context, String appId, String appSecret, int refreshSeconds,
			boolean testMode) {
	}
}
