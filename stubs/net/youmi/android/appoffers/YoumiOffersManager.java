/*
 * Stand-in for the Youmi SDK's offers wall, an ad service that no registry serves. The wall is
 * not available here: it says so and awards no points, ever, so the points manager handed in is
 * never called.
 */
package net.youmi.android.appoffers;

import android.app.AlertDialog;
import android.content.Context;

public class YoumiOffersManager {

	public static void init(Context context, String appId, String appSecret) {
	}

	public static void showOffers(Context context, int type, Object pointsManager) {
		new AlertDialog.Builder(context).setMessage("积分墙在此不可用").setPositiveButton("确定", null).show();
	}
}
