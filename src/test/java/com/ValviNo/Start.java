package com.ValviNo;

import android.view.View;
import android.widget.ListAdapter;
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
		ListAdapter rows = main.listShowData.getAdapter();
		for (int i = 0; i < rows.getCount(); i++) {
			View row = rows.getView(i, null, main.listShowData);
			System.out.println(((TextView) row.findViewById(R.id.tv_name)).getText() + " "
					+ ((TextView) row.findViewById(R.id.tv_phonenumber)).getText());
		}
	}
}
