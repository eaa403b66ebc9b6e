package com.ValviNo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Data;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MenuJobsTest {

	@Test
	public void duplicateNameAndNumberPairsAreRemoved() {
		// Only the third entry repeats both name and number; the same name with another number,
		// and 李四2 with 22, must both stay.
		ValviNo main = Host.openMain("张三:111", "张三:333", "张三:111", "李四:222", "李四2:22");
		ContentValues secondNumber = new ContentValues();
		// Adds 444 as a second number on the first contact, to check that the kept duplicate loses
		// nothing.
		secondNumber.put(Data.RAW_CONTACT_ID, main.ContactId[0]);
		secondNumber.put(Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE);
		secondNumber.put(Phone.NUMBER, "444");
		main.getContentResolver().insert(Data.CONTENT_URI, secondNumber);
		// FIRST+2 is the filter item; it finishes asynchronously, so the test waits for its toast.
		shadowOf(main).clickMenuItem(Menu.FIRST + 2);
		Host.await(() -> "已成功过滤重复号码".equals(ShadowToast.getTextOfLatestToast()));
		// Only the second 张三:111 is gone, and the remaining entries keep their order.
		assertArrayEquals(new String[] { "张三", "张三", "李四", "李四2" }, main.Name);
		assertArrayEquals(new String[] { "111", "333", "222", "22" }, main.PhoneNumber);
		// The kept contact is untouched, so its other numbers stay.
		assertEquals(1, main.getContentResolver().query(Phone.CONTENT_URI, null, Phone.NUMBER + " = ?",
				new String[] { "444" }, null).getCount());
	}

	@Test
	public void copyrightMenuShowsCopyright() {
		Activity screen = openFromMenu(Menu.FIRST + 3);
		assertTrue(screen instanceof copyrightInformation);
		assertEquals(screen.getString(R.string.copyrightInfo), firstText(screen));
	}

	@Test
	public void helpMenuShowsHelp() {
		Activity screen = openFromMenu(Menu.FIRST + 4);
		assertTrue(screen instanceof Help);
		assertEquals(screen.getString(R.string.help01), firstText(screen));
	}

	@Test
	public void removeAdsAsksThenOpensTheOffersWallOrCloses() {
		ValviNo main = Host.openMain();
		shadowOf(main).clickMenuItem(Menu.FIRST + 5);
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("是否要去掉广告？", shadowOf(ask).getMessage().toString());
		// The negative button closes the question and opens nothing else.
		Host.confirm(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(ask.isShowing());

		shadowOf(main).clickMenuItem(Menu.FIRST + 5);
		ask = ShadowAlertDialog.getLatestAlertDialog();
		// The positive button closes the question and opens the offers wall as a new dialog, which
		// is still showing.
		Host.confirm(DialogInterface.BUTTON_POSITIVE);
		assertFalse(ask.isShowing());
		assertNotSame(ask, ShadowAlertDialog.getLatestAlertDialog());
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void pointsScreenShowsAwardsAndSpendsPoints() {
		RewardOffersSample screen = Robolectric.buildActivity(RewardOffersSample.class).setup().get();
		// Robolectric gives each test fresh app data, so the balance starts at 0.
		assertEquals("我的积分：0", screen.tvPoints.getText().toString());
		// From 0, add followed by reduce(4) leaves 6, so add awards 10.
		screen.add();
		screen.reduce(4);
		assertEquals("我的积分：6", screen.tvPoints.getText().toString());
		screen.btnShowOffers.performClick();
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void pointsLastAcrossRestartsAndNeverGoBelowZero() {
		RewardOffersSample screen = Robolectric.buildActivity(RewardOffersSample.class).setup().get();
		// 5 is more than the 0 held, so the spend is refused and the balance stays 0.
		screen.reduce(5);
		assertEquals("我的积分：0", screen.tvPoints.getText().toString());
		screen.add();
		// 11 is more than the 10 held, so nothing is spent, and a new screen reads 10 back from
		// the preferences.
		screen.reduce(11);
		screen = Robolectric.buildActivity(RewardOffersSample.class).setup().get();
		assertEquals("我的积分：10", screen.tvPoints.getText().toString());
	}

	private static Activity openFromMenu(int item) {
		ValviNo main = Host.openMain();
		shadowOf(main).clickMenuItem(item);
		return Host.follow(main);
	}

	/**
	 * Reads the first child of the layout's root, so these checks need the text view to come first
	 * in each layout.
	 */
	private static String firstText(Activity screen) {
		ViewGroup content = screen.findViewById(android.R.id.content);
		return ((TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0)).getText().toString();
	}
}
