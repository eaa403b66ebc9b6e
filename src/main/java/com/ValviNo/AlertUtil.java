/*
 * Shows a message to the user as a toast that stays up for the long duration.
 */
package com.ValviNo;

import android.content.Context;
import android.widget.Toast;

public class AlertUtil {

	public static void showToast(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_LONG).show();
	}
}
