/*
 * Runs as a single Robolectric test. The contacts property is split at commas into name:number
 * pairs, and a missing or empty property gives an empty phone book. The main screen's status text
 * and then its rows are printed, one per line.
 */
package com.ValviNo;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: puts the contacts given in -Dcontacts=name:number,... into the phone book, starts
 * the app from its welcome screen as a user does, and prints what the main screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() {
		String contacts = System.getProperty("contacts", "");
		ValviNo main = Host.openMain(contacts.isEmpty() ? new String[0] : contacts.split(","));
		System.out.println(((TextView) main.findViewById(R.id.main_tv_02)).getText());
		for (int i = 0; i < main.listShowData.getAdapter().getCount(); i++) {
			System.out.println(Host.row(main, i));
		}
	}
}
