/*
 * Robolectric tests of backing up and restoring contacts. In the main screen's menu, the first
 * item writes a backup and the second opens the Get screen, which lists the files in
 * ./sdcard/beifen. Each test starts with an emptied backup folder and opens the main screen with
 * contacts through Host. It then drives menu items, list clicks and dialog buttons, and checks the
 * files, toasts, the list and the contacts read back from the provider.
 */
package com.ValviNo;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.provider.ContactsContract.RawContacts;
import android.view.Menu;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BackupTest {

	@Before
	public void clearBackups() {
		// listFiles gives null when the folder does not exist, which the loop's null check covers;
		// the folder itself is kept.
		File[] files = new File("./sdcard/beifen").listFiles();
		for (int i = 0; files != null && i < files.length; i++) {
			files[i].delete();
		}
	}

	@Test
	public void backupWritesEveryContactToATimedFile() throws Exception {
		ValviNo main = Host.openMain("张三:111", "李四:222");
		// Menu.FIRST is the backup item.
		shadowOf(main).clickMenuItem(Menu.FIRST);
		File[] files = new File("./sdcard/beifen").listFiles();
		assertEquals(1, files.length);
		// The name is four digits, then five groups of two digits each after an underscore, then
		// .xml.
		assertTrue(files[0].getName().matches("\\d{4}(_\\d{2}){5}\\.xml"));
		String xml = new String(Files.readAllBytes(files[0].toPath()), UTF_8);
		assertTrue(xml.contains("张三") && xml.contains("222"));
		assertEquals("号码已成功备份到SD卡beifen目录下", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void restoreScreenListsBackupsOrSaysThereAreNone() {
		ValviNo main = Host.openMain("张三:111");
		Get get = openGet(main);
		assertEquals(0, get.lvShowFiles.getAdapter().getCount());
		assertEquals("没有可用备份文件", get.tv02.getText().toString());

		shadowOf(main).clickMenuItem(Menu.FIRST);
		get = openGet(main);
		assertEquals(1, get.lvShowFiles.getAdapter().getCount());
		TextView row = get.lvShowFiles.getAdapter().getView(0, null, get.lvShowFiles).findViewById(R.id.tv_bak);
		// The row shows the bare file name, the same as list() returns.
		assertEquals(new File("./sdcard/beifen").list()[0], row.getText().toString());

		clearBackups();
		// Removing the folder as well checks that a missing folder also gives the no-backups text.
		new File("./sdcard/beifen").delete();
		get = openGet(main);
		assertEquals("没有可用备份文件", get.tv02.getText().toString());
	}

	@Test
	public void restoreBringsBackTheBackedUpContactsAndSpendsFivePoints() {
		// 李四 has no number, so its contact is written without a phoneNumber element and comes back
		// with null.
		ValviNo main = Host.openMain("张三:111", "李四", "王五:333");
		// 7 points are given so that the restore's cost of 5 leaves 2.
		MyPointsManager.getInstance().awardPoints(main, 7);
		shadowOf(main).clickMenuItem(Menu.FIRST);
		// Empties the phone book, so every contact found afterwards can only have come from the
		// backup.
		main.getContentResolver().delete(RawContacts.CONTENT_URI, null, null);

		Get get = openGet(main);
		// Clicking the first row asks for confirmation, and the positive button starts the
		// restore.
		get.lvShowFiles.performItemClick(null, 0, 0);
		Host.confirm(DialogInterface.BUTTON_POSITIVE);
		// The restore finishes asynchronously, so await keeps idling the main looper until the
		// success toast appears.
		Host.await(() -> "已成功恢复备份文件".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(get.progressDialog.isShowing());
		// Reloads the contacts, so that Name and PhoneNumber reflect the provider after the
		// restore.
		main.getContactInfo();
		assertArrayEquals(new String[] { "张三", "李四", "王五" }, main.Name);
		assertArrayEquals(new String[] { "111", null, "333" }, main.PhoneNumber);
		assertEquals(2, MyPointsManager.getInstance().queryPoints(main));
	}

	@Test
	public void brokenBackupRestoresNothingAndSpendsNoPoints() throws Exception {
		ValviNo main = Host.openMain();
		MyPointsManager.getInstance().awardPoints(main, 7);
		// The contacts element is never closed, so parsing fails after one complete contact has
		// been read, and that contact must still not be inserted.
		Files.write(new File("./sdcard/beifen/broken.xml").toPath(),
				"<contacts><contact><name>张三</name></contact>".getBytes(UTF_8));
		Get get = openGet(main);
		get.lvShowFiles.performItemClick(null, 0, 0);
		Host.confirm(DialogInterface.BUTTON_POSITIVE);
		// No await is used here; the failure toast must already be the latest once confirm has
		// idled the main looper.
		assertEquals("恢复失败", ShadowToast.getTextOfLatestToast());
		assertFalse(get.progressDialog.isShowing());
		main.getContactInfo();
		assertEquals(0, main.Name.length);
		// The balance is still 7, so a failed restore spends no points.
		assertEquals(7, MyPointsManager.getInstance().queryPoints(main));
	}

	@Test
	public void longPressDeletesTheBackupAndRebuildsTheList() {
		ValviNo main = Host.openMain("张三:111");
		shadowOf(main).clickMenuItem(Menu.FIRST);
		Get get = openGet(main);
		// Calls the long-press listener directly, as a long click would, and it asks whether to
		// delete the backup.
		get.lvShowFiles.getOnItemLongClickListener().onItemLongClick(get.lvShowFiles, null, 0, 0);
		Host.confirm(DialogInterface.BUTTON_POSITIVE);
		assertEquals(0, new File("./sdcard/beifen").list().length);
		assertEquals(0, get.lvShowFiles.getAdapter().getCount());
		assertEquals("没有可用备份文件", get.tv02.getText().toString());
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Menu item FIRST+1 opens the restore screen, and follow builds the Get activity that it
	 * started.
	 */
	private static Get openGet(ValviNo main) {
		shadowOf(main).clickMenuItem(Menu.FIRST + 1);
		return (Get) Host.follow(main);
	}
}
