/*
 * Shows a full-screen background image as a welcome screen and starts the ValviNo activity when
 * the user touches it.
 */
package com.ValviNo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * 
 * 欢迎界面，触摸后进入主界面
 * 
 */
public class StartActivity extends Activity {

	View.OnTouchListener touchListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			Intent intent = new Intent();
			intent.setClass(StartActivity.this, ValviNo.class);
			startActivity(intent);
			// The intent is started before returning; false leaves the touch unconsumed by the
			// layout.
			return false;
		}
	};

	// 当前欢迎界面实例
	public static Activity thisActivity;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		RelativeLayout mainLayout = new RelativeLayout(this);
		mainLayout.setBackgroundResource(R.drawable.bg);
		setContentView(mainLayout);
		mainLayout.setOnTouchListener(touchListener);
		thisActivity = this;

	}
}
