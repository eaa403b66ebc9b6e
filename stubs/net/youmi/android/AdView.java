/*
 * Stand-in for the Youmi ad SDK's banner: a plain bar with a word on it, fetching nothing.
 */
package net.youmi.android;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {

	public AdView(Context context) {
		super(context);
		setText("广告");
		setGravity(Gravity.CENTER);
		setBackgroundColor(Color.rgb(0x30, 0x30, 0x30));
		setTextColor(Color.WHITE);
		setMinHeight((int) (50 * context.getResources().getDisplayMetrics().density));
	}
}
