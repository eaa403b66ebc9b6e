/*
 * Test helpers used in a fixed order. putContacts fills a fresh provider, and openMain then walks
 * from the welcome screen to a main screen whose list is loaded. follow, confirm and await drive
 * later screens, dialog buttons and background work by idling Robolectric's main looper.
 */
package com.ValviNo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.providers.contacts.ContactsProvider;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The host's part, as Android would do it: the contacts provider, the user's touches and taps,
 * and starting the activity that an intent asks for.
 */
class Host {

	/** Registers the contacts stand-in and puts "name:number" pairs into it. */
	static void putContacts(String... pairs) {
		// Each call registers a new provider, whose onCreate opens a new in-memory database, so
		// earlier contacts are gone.
		Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY);
		String[] names = new String[pairs.length];
		String[] numbers = new String[pairs.length];
		for (int i = 0; i < pairs.length; i++) {
			// Splits at the first colon only: "李四" gets a null number, and "a:b:c" gets the number
			// "b:c".
			String[] pair = pairs[i].split(":", 2);
			names[i] = pair[0];
			numbers[i] = pair.length > 1 ? pair[1] : null;
		}
		// buildActivity without setup gives a ValviNo that is never created; it is used only to
		// call InsertContact.
		Robolectric.buildActivity(ValviNo.class).get().InsertContact(names, numbers);
	}

	/** Starts the welcome screen, touches it and opens the main screen once its contacts load. */
	static ValviNo openMain(String... pairs) {
		putContacts(pairs);
		StartActivity welcome = Robolectric.buildActivity(StartActivity.class).setup().get();
		touch(welcome);
		ValviNo main = (ValviNo) follow(welcome);
		// The contacts load asynchronously, so the main looper is idled until the main list has an
		// adapter.
		await(() -> main.listShowData.getAdapter() != null);
		return main;
	}

	/** One row of the main list as a user reads it: name, then number. */
	static String row(ValviNo main, int position) {
		View row = main.listShowData.getAdapter().getView(position, null, main.listShowData);
		return ((TextView) row.findViewById(R.id.tv_name)).getText() + " "
				+ ((TextView) row.findViewById(R.id.tv_phonenumber)).getText();
	}

	/**
	 * Sends a single ACTION_DOWN to the first child of the content view, which is the screen's
	 * root layout; no up event follows.
	 */
	static void touch(Activity screen) {
		((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0)
				.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
	}

	/** Starts the activity that the given one asked for last. */
	static Activity follow(Activity from) {
		// getNextStartedActivity removes the intent it returns, so a second follow with no new
		// start gets null and fails with a NullPointerException.
		Intent intent = shadowOf(from).getNextStartedActivity();
		try {
			Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
					.asSubclass(Activity.class);
			// The intent is passed on so that the new screen sees its extras.
			return Robolectric.buildActivity(type, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Taps a button of the dialog shown last. */
	static void confirm(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		// Idling runs the work that the click queued on the main thread before the caller checks
		// any results.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Lets the main thread run what worker threads post to it until done holds. */
	static void await(BooleanSupplier done) {
		// Checks at most for ten seconds, idling the main looper between checks that are about 10
		// ms apart.
		long end = System.currentTimeMillis() + 10000;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
}
