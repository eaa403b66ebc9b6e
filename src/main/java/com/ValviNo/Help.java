/*
 * Shows the static help layout as a screen of its own, with no state and no handlers.
 */
package com.ValviNo;

import android.app.Activity;
import android.os.Bundle;

public class Help extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help);
	}

}
