/*
 * Tests of the welcome and main screens. A touch on the welcome screen leads on, contacts fill the
 * list as name-and-number rows, and an empty phone book shows a message. Points held when the main
 * screen opens decide whether the banner shows and how much room the list gets; the back key
 * closes the screen.
 */
package com.ValviNo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;

import net.youmi.android.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	@Test
	public void touchOnWelcomeScreenOpensMainScreen() {
		StartActivity welcome = Robolectric.buildActivity(StartActivity.class).setup().get();
		Host.touch(welcome);
		// This only checks which activity was requested; that activity is not started.
		assertEquals(ValviNo.class.getName(),
				shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void contactsShowAsRowsAboveTheBannerWithoutPoints() {
		ValviNo main = Host.openMain("张三:111", "李四", "王五:333");
		ListAdapter rows = main.listShowData.getAdapter();
		assertEquals(3, rows.getCount());
		// A contact with no number shows its name followed by a space and an empty number.
		assertEquals("李四 ", Host.row(main, 1));
		assertEquals("王五 333", Host.row(main, 2));
		assertEquals(View.VISIBLE, banner(main).getVisibility());
		// Without points, the list keeps a bottom margin equal to the banner's height, so the
		// banner stays uncovered.
		assertEquals((int) main.getResources().getDimension(R.dimen.banner_height),
				((RelativeLayout.LayoutParams) main.listShowData.getLayoutParams()).bottomMargin);
	}

	@Test
	public void emptyPhoneBookSaysSo() {
		ValviNo main = Host.openMain();
		assertEquals(0, main.listShowData.getAdapter().getCount());
		assertEquals("电话簿中无号码", main.tv02.getText().toString());
	}

	@Test
	public void withPointsTheListFillsTheScreenAndTheBannerHides() {
		// Awarded before openMain, so the main screen finds the points when it is created.
		MyPointsManager.getInstance().awardPoints(RuntimeEnvironment.getApplication(), 10);
		ValviNo main = Host.openMain("张三:111");
		assertEquals(View.INVISIBLE, banner(main).getVisibility());
		assertEquals(RelativeLayout.LayoutParams.MATCH_PARENT, main.listShowData.getLayoutParams().height);
	}

	@Test
	public void backClosesMainScreen() {
		ValviNo main = Host.openMain();
		// onKeyDown returns true for the back key, having handled it by finishing the screen.
		assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertTrue(main.isFinishing());
	}

	private static View banner(ValviNo main) {
		// The banner is found by its type among mParent's children, not by an id.
		for (int i = 0; i < main.mParent.getChildCount(); i++) {
			if (main.mParent.getChildAt(i) instanceof AdView) {
				return main.mParent.getChildAt(i);
			}
		}
		throw new AssertionError("no banner");
	}
}
