/*
 * A dialog that shows a progress-bar layout with a percentage label, updated by callers through
 * setProgress once the dialog has been created. Click events that reach onClick pass the view's id
 * to click, which is empty here and can be overridden by a subclass.
 */
package com.ValviNo.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ValviNo.R;

public class ProgressDialog extends Dialog implements View.OnClickListener,
		DialogInterface {
	// shows the progress percentage
	private TextView tvMsg2;

	private RelativeLayout.LayoutParams params;

	public static final int TYPE_SURE = 1;
	public static final int TYPE_SIMPLE = 0;
	private String[] values;

	public static final int ID_btnSure = 0;
	public static final int ID_btnCancel = 0x01;
	private Context context;
	private String msg;
	private int type;
	private ProgressBar progressBar;

	public ProgressDialog(Context context) {
		super(context);
		this.context = context;
	}

	public ProgressDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The views are looked up here, so tvMsg2 and progressBar stay null until the Dialog
		// creates its content, on first create or show.
		setContentView(R.layout.progressbar);
		tvMsg2 = (TextView) findViewById(R.id.tv_msg2);
		progressBar = (ProgressBar) findViewById(R.id.progressBar1_progressbar);
	}

	/**
	 * Calling this earlier throws NullPointerException; a value of 42 sets the bar to 42 and the
	 * label to "42%".
	 */
	public void setProgress(int progress) {
		progressBar.setProgress(progress);
		Log.i("xyc", progress + "");
		tvMsg2.setText(progress + "%");
	}

	public void click(int id) {
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		click(id);
	}

	/**
	 * Each call returns a new params object with the given size and margins, leaving the params
	 * field unchanged.
	 */
	public RelativeLayout.LayoutParams getParams(int w, int h, int leftMargin,
			int topMargin) {
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(w,
				h);
		params.leftMargin = leftMargin;
		params.topMargin = topMargin;
		return params;
	}
}
