/*
 * Lists the backup files in the sdcard/beifen folder and lets the user restore or delete one after
 * a confirmation dialog. A tap or long press stores the row position in selectedID, which the
 * confirmed action uses as an index into FileNames. Restoring shows a progress dialog and parses
 * the chosen file with SAX into Contact objects on the UI thread. It then inserts those contacts
 * into the contacts provider on a worker thread. That thread posts percentages and a final -1 to
 * handler, which updates the dialog and, at the end, dismisses it, spends 5 points and shows a
 * toast.
 */
package com.ValviNo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.RawContacts;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ValviNo.adapter.ListAdapterBaks;
import com.ValviNo.dialog.ProgressDialog;

import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.xml.parsers.FactoryConfigurationError;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;

public class Get extends Activity {
	/**
	 * File names in listing order, so a list row position is also an index into this array;
	 * deleteFile rebuilds it.
	 */
	String[] FileNames;
	/**
	 * Filled by recovery and read by the insert thread; each index pairs a name with the number at
	 * the same index in PhoneNumbers.
	 */
	String[] Names;
	String[] PhoneNumbers;
	/**
	 * Created and shown just before recovery runs; handler moves its progress and dismisses it.
	 */
	ProgressDialog progressDialog;

	Context context;
	ListView lvShowFiles;
	TextView tv02;
	/**
	 * -1 means no row is chosen; the click listeners set it before the confirmation dialog, and
	 * recovery and deleteFile read it after confirmation.
	 */
	int selectedID = -1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.get);
		context = this;
		lvShowFiles = (ListView) findViewById(R.id.get_lv_showFiles);
		tv02 = (TextView) findViewById(R.id.get_tv_02);
		// The same relative folder that ValviNo creates at start-up and writes backups into.
		File f = new File("./sdcard/beifen");
		// A missing folder lists nothing.
		File[] fileList = f.listFiles();
		if (fileList == null) {
			fileList = new File[0];
		}
		FileNames = new String[fileList.length];
		for (int i = 0; i < fileList.length; i++) {
			FileNames[i] = fileList[i].getName();
		}
		// The adapter is still set below with the empty array, so the list simply shows no rows
		// under the message.
		if (fileList.length == 0) {
			tv02.setText("没有可用备份文件");
		}
		ListAdapterBaks adapter = new ListAdapterBaks(context, FileNames);
		lvShowFiles.setAdapter(adapter);

		AdapterView.OnItemClickListener lvClickListener = new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pID,
					long id) {
				selectedID = pID;
				alert("确定恢复该备份文件吗？", 0);
			}
		};

		// Returning true consumes the long press, so the tap listener does not also fire and open
		// the restore dialog.
		AdapterView.OnItemLongClickListener lvLongClickListener = new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
											int pID, long id) {
				selectedID = pID;
				alert("确定删除该备份文件吗？",1);
				return true;
				
			}
		};

		lvShowFiles.setOnItemClickListener(lvClickListener);
		lvShowFiles.setOnItemLongClickListener(lvLongClickListener);

	}

	/**
	 * func picks the action run on confirm: 0 restores the selected file and 1 deletes it; any
	 * other value only closes the dialog.
	 */
	public void alert(String message, final int func) {
		AlertDialog.Builder dialog = new AlertDialog.Builder(context);
		dialog.setMessage(message);
		dialog.setTitle("提示");

		DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				if(func==0)
				{
					// The progress dialog is shown before recovery because parsing runs on the UI
					// thread and the insert thread then reports to this same dialog.
					progressDialog = new ProgressDialog(context,
							R.style.MyDialog);
					progressDialog.show();
					recovery();
				}
				else if(func==1)
				{
					deleteFile();
				}
				
			}
		};

		DialogInterface.OnClickListener negativeListener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		};

		dialog.setPositiveButton("确认", positiveListener);
		dialog.setNegativeButton("取消", negativeListener);
		dialog.create().show();
	}

	/**
	 * Returns the builder with title and message only; the caller adds buttons and shows it.
	 */
	public AlertDialog.Builder getDialog(String message) {
		AlertDialog.Builder dialog = new AlertDialog.Builder(context);
		dialog.setMessage(message);
		dialog.setTitle("提示");
		return dialog;
	}

	/**
	 * Runs on the worker thread started by recovery; the two arrays must have the same length
	 * because index i is read from both.
	 */
	public void ContactsInsert(String[] NamesAdd, String[] PhoneNumbersAdd) {
		for (int i = 0; i < NamesAdd.length; i++) {
			ContentValues values = new ContentValues();
			// Inserting empty values creates a raw contact, and its id is read from the returned
			// URI so the name and phone rows can point at it.
			Uri rawContactUri = getBaseContext().getContentResolver().insert(
					RawContacts.CONTENT_URI, values);
			long rawContactId = ContentUris.parseId(rawContactUri);
			values.clear();

			values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
			values.put(ContactsContract.Data.MIMETYPE,
					StructuredName.CONTENT_ITEM_TYPE);
			values.put(StructuredName.GIVEN_NAME, NamesAdd[i]);
			getBaseContext().getContentResolver().insert(
					ContactsContract.Data.CONTENT_URI, values);

			values.clear();
			values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
			values.put(ContactsContract.Data.MIMETYPE,
					Phone.CONTENT_ITEM_TYPE);
			values.put(Phone.NUMBER, PhoneNumbersAdd[i]);
			values.put(Phone.TYPE, Phone.TYPE_MOBILE);
			getBaseContext().getContentResolver().insert(
					ContactsContract.Data.CONTENT_URI, values);

			// progress in percent
			int n = (int) (i / (NamesAdd.length / 100.0));
			// With 200 contacts, i=50 gives 50/2.0=25; the last, i=199, gives 99, so 100 is never
			// sent and the -1 below marks the end.
			Message m=new Message();
			m.what=n;
			handler.sendMessage(m);

		}
		// Sent even when the arrays are empty, so the dialog is still dismissed and the points
		// spent.
		Message m=new Message();
		m.what=-1;
		handler.sendMessage(m);
	}

	public void recovery() {
		// FileNames[selectedID] assumes a row was chosen; a null result means the file could not
		// be read or parsed.
		List<Contact> contacts = ReadXML(FileNames[selectedID]);
		if (contacts == null) {
			progressDialog.dismiss();
			AlertUtil.showToast(context, "恢复失败");
			return;
		}
		Names = new String[contacts.size()];
		PhoneNumbers = new String[contacts.size()];
		for (int j = 0; j < contacts.size(); j++) {
			Contact ThePerson = contacts.get(j);
			Names[j] = ThePerson.getName();
			PhoneNumbers[j] = ThePerson.getPhoneNumber();

		}
		// The inserts run off the UI thread; progress reaches the dialog only through handler.
		new Thread() {
			public void run() {
				ContactsInsert(Names, PhoneNumbers);

			}
		}.start();
	}

	/**
	 * On success the folder is listed again so rows and FileNames stay aligned, and selectedID is
	 * reset; on failure only a toast appears.
	 */
	public void deleteFile() {
		File file = new File("./sdcard/beifen/" + FileNames[selectedID]);
		boolean ret = file.delete();
		
		if (ret) 
		{
			File f = new File("./sdcard/beifen");
			File[] fileList = f.listFiles();
			FileNames = new String[fileList.length];
			for (int i = 0; i < fileList.length; i++) {
				FileNames[i] = fileList[i].getName();
			}
			
			ListAdapterBaks adapter = new ListAdapterBaks(context, FileNames);
			lvShowFiles.setAdapter(adapter);
			selectedID=-1;
			if (fileList.length == 0) {
				tv02.setText("没有可用备份文件");
			}
			Toast.makeText(this, "删除成功", Toast.LENGTH_SHORT).show();
		} 
		else 
			Toast.makeText(this, "删除失败", Toast.LENGTH_SHORT).show();
	}

	/**
	 * SaxDoc is the SAX handler that collects the contacts; its list is returned only when parsing
	 * finishes without an exception.
	 */
	public List<Contact> ReadXML(String strFileName) {
		SaxDoc saxDoc = new SaxDoc();
		SAXParser sp = null;

		try {

			SAXParserFactory spf = SAXParserFactory.newInstance();

			sp = spf.newSAXParser();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (FactoryConfigurationError e) {
			e.printStackTrace();
		}

		File f = new File("./sdcard/beifen/" + strFileName);
		// This only warns; the parse below still runs on the missing file.
		if (!f.exists()) {
			Toast.makeText(getApplicationContext(), "not exist contacts.xml  ",
					Toast.LENGTH_SHORT).show();

		}
		// backup files are read from shared storage, so external entities are not resolved
		try {
			sp.getXMLReader().setFeature("http://xml.org/sax/features/external-general-entities", false);
			sp.getXMLReader().setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (SAXException e) {
			e.printStackTrace();
		}
		try {
			// A file that cannot be read or parsed gives null, so none of it is restored.
			sp.parse(f, saxDoc);
		} catch (SAXException e) {
			e.printStackTrace();
			return null;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
		return saxDoc.getList();
	}
	
	public void reduce(int point){
		MyPointsManager.getInstance().spendPoints(this, point);
	}

	/**
	 * Created during activity construction on the UI thread, so messages sent from the insert
	 * thread are handled there.
	 */
	public Handler handler=new Handler()
	{
		public void handleMessage(Message m)
		{
			if(m.what==-1)
			{
				progressDialog.dismiss();
				// Points are spent only after the last contact is inserted, never on a failed
				// read.
				reduce(5);
				AlertUtil.showToast(context, "已成功恢复备份文件");
			}
			else
				progressDialog.setProgress(m.what);
		}
		
		
	};

}
