/*
 * Main screen: loads the phone's contacts into the parallel arrays Name, PhoneNumber and ContactId
 * on a worker thread and shows them in a list once handler runs on the UI thread. putAd builds
 * that list and places it either full screen or above an ad banner, depending on the points total.
 * The options menu backs the loaded contacts up to a timestamped XML file, opens Get to restore,
 * removes duplicate name-and-number contacts, opens info screens, or offers an app wall. The
 * duplicate filter runs killRepeat and then reloads the arrays on a worker thread before handler02
 * refreshes the list, so the list shows what is left.
 */
package com.ValviNo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Contacts;
import android.provider.ContactsContract.RawContacts;
import android.text.format.Time;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ValviNo.adapter.ListAdapterMain;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import net.youmi.android.AdManager;
import net.youmi.android.AdView;
import net.youmi.android.appoffers.YoumiOffersManager;

public class ValviNo extends Activity implements View.OnClickListener {
	
	
	Context context;
	TextView tv01,tv02;
	RelativeLayout mParent;
	LayoutInflater listContainer;
	ListView listShowData;
	/**
	 * PhoneNumber, Name and ContactId are parallel: index i in each describes the same contact,
	 * and each getContactInfo call replaces all three.
	 */
	String[] PhoneNumber;
	String[] Name;
	String[] ContactId;
	
	/**
	 * Consecutive ids from Menu.FIRST, used both to add the menu items and to tell them apart in
	 * onOptionsItemSelected.
	 */
	final int  MENU_BF=(Menu.FIRST);  
    final int  MENU_GET=(Menu.FIRST+1);
    final int MENU_KILLREPEAT=(Menu.FIRST+2);
    final int MENU_BANQUAN=(Menu.FIRST+3);
    final int MENU_HELP=(Menu.FIRST+4);
    final int MENU_REMOVE_AD=(Menu.FIRST+5);
    
    int PressCount=0;

/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		context=this;
		mParent=(RelativeLayout)findViewById(R.id.parent_main);
		// putAd creates listShowData, so it must run before the loading thread's message reaches
		// handler.
		putAd();
		
		// mkdirs also creates missing parent folders; Get and backups rely on this folder
		// existing.
		File f= new File("./sdcard/beifen");

   	 if(!f.exists()){
   			 f.mkdirs();

   		}
	 tv02=(TextView) findViewById(R.id.main_tv_02);
   	 // Shows the waiting dialog built in onCreateDialog; handler dismisses it when the contacts
   	 // are loaded.
   	 showDialog(0);
		 
		 new Thread()
		 {
			 public void run()
			 {
				 getContactInfo();
				 handler.sendEmptyMessage(0); 
			 }
		 }.start(); 
	
	}
	
@Override
public void onResume() {
		super.onResume();
		showPoints();
}
 void showPoints(){
  }

	/**
	 * When queryPoints returns more than zero the list fills the screen and the banner is hidden;
	 * otherwise the list sits at the bottom with a bottom margin of the banner height, so the two
	 * do not overlap.
	 */
	public void putAd() {
		
		YoumiOffersManager.init(context, "YOUR_APP_ID", "YOUR_APP_SECRET");
		
		AdManager.init(this, "YOUR_APP_ID", "YOUR_APP_SECRET", 30, false);
		AdView adView = new AdView(this);
		RelativeLayout.LayoutParams layoutParams01 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParams01.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);  
		layoutParams01.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE); 
   	 mParent.addView(adView, layoutParams01);
   	 int myPoint=MyPointsManager.getInstance().queryPoints(this);
 		listShowData=new ListView(context);
 		RelativeLayout.LayoutParams layoutParams02 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
   	 Log.i("xyc", "当前积分："+myPoint);
   	 if(myPoint>0)
   	 {
   		layoutParams02 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.FILL_PARENT);
   		mParent.addView(listShowData, layoutParams02);
   		adView.setVisibility(View.INVISIBLE);
   		
   	 }
   	 else
   	 {
   		 layoutParams02.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);  
  		layoutParams02.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE); 
  		layoutParams02.bottomMargin = (int) getResources().getDimension(R.dimen.banner_height);
   		mParent.addView(listShowData, layoutParams02);
   	 }
   	
	}

	
	private Handler handler=new Handler()
	{
		public void handleMessage(Message msg)
		{
			// Runs on the UI thread after getContactInfo has filled Name and PhoneNumber on the
			// worker thread.
			ListAdapterMain adapter=new ListAdapterMain(context,Name,PhoneNumber);
			listShowData.setAdapter(adapter);
			if(Name.length==0)
			{
				tv02.setText("电话簿中无号码");
			}
			dismissDialog(0);
		}
   };

	
	
	
	/**
	 * Keeps the first occurrence of each name-plus-number pair and deletes the raw contacts of
	 * every later one. Runs on a worker thread, and handler02 reports when it is done.
	 */
	public void killRepeat()
	{
		boolean repeated=false;
		int keptCount=0;
     		
     		// Indexes of every later occurrence of an already kept key, in ascending order; the
     		// first occurrence is never added.
     		List<Integer> index_Repeated=new LinkedList<Integer>();
     		String[] Name_PhoneNumber=new String[Name.length];
     		String[] keptKeys=new String[Name.length];
     		
     		for(int i=0;i<Name.length;i++)
     		{
     			// A line break, which no number holds, parts name and number, so "Li"+"123" and
     			// "Li1"+"23" stay apart. A null number becomes the text "null".
     			Name_PhoneNumber[i]=Name[i]+"\n"+PhoneNumber[i];
     		 }
     		
     		
     		
     		// Example: names {A, B, A} with numbers {1, 2, 1}: i=0 and i=1 are kept in slots 0 and
     		// 1, and i=2 matches slot 0, so index_Repeated becomes [2].
     		for(int i=0;i<Name_PhoneNumber.length;i++)
     		{
     			// keptKeys only holds the keptCount keys kept so far. Later slots are null, and
     			// equals(null) is false, so those slots never match.
     			for(int j=0;j<keptKeys.length;j++)
     			{
     				if(Name_PhoneNumber[i].equals(keptKeys[j]))
     				{
     					repeated=true;
     					index_Repeated.add(i);
     					break;
     				}
     				 
     			}
     			if(repeated==false)
     			{
     				keptKeys[keptCount]=Name_PhoneNumber[i];
     				keptCount++;
     			}
     			repeated=false;
     			
     		}
     		
     		 
         
     		
     		
     		ContentResolver resolver= this.getContentResolver();
        	
            // Remove the repeated contacts' raw contacts as a sync adapter, so they are deleted
            // permanently
            for(int i:index_Repeated)
            {
            // The selection matches RawContacts.CONTACT_ID, so every raw contact joined into that
            // duplicate contact is removed, not just one.
            resolver.delete(Uri.parse(ContactsContract.RawContacts.CONTENT_URI.toString() + "?"
                    + ContactsContract.CALLER_IS_SYNCADAPTER + " = true"), RawContacts.CONTACT_ID + " = ?", new String[]{ContactId[i]});
            }
     		 
	}

	

	

	


	

	

	
	
	 /**
	  * Same three inserts per contact as ContactsInsert in Get: an empty raw contact, then a name
	  * row and a mobile phone row tied to its id, with no progress messages.
	  */
	 public void InsertContact(String[] NamesAdd,String[] PhoneNumbersAdd){
		   for(int i=0;i<NamesAdd.length;i++){
	    	    ContentValues values = new ContentValues();
	    	    //首先向RawContacts.CONTENT_URI执行一个空值插入，目的是获取系统返回的rawContactId
	    	    Uri rawContactUri = getBaseContext().getContentResolver().insert(RawContacts.CONTENT_URI, values);
	    	    long rawContactId = ContentUris.parseId(rawContactUri);
	    	    values.clear();
	    	    
	    	    values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
	    	    values.put(ContactsContract.Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE);
	    	    values.put(StructuredName.GIVEN_NAME, NamesAdd[i]);
	    	    getBaseContext().getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);

	    	    values.clear();	    	    
	    	    values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
	    	    values.put(ContactsContract.Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE);
	    	    values.put(Phone.NUMBER, PhoneNumbersAdd[i]);
	    	    values.put(Phone.TYPE, Phone.TYPE_MOBILE);//还支持HOME,OTHER等其他的类型
	    	    getBaseContext().getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);
	    	    
	       
	    	   }

	     }
	      
	
	public AlertDialog.Builder getDialog(String message){
 	 	AlertDialog.Builder dialog=new AlertDialog.Builder(context);
	    dialog.setMessage(message);
		dialog.setTitle("提示");
 	    return dialog;
	}
	
	/**
	 * Each id gets the same waiting dialog; the activity keeps the returned dialog per id, so
	 * later showDialog(0) calls reuse it and dismissDialog(0) hides it.
	 */
	protected Dialog onCreateDialog(int id) 
	{
		ProgressDialog dialog= new ProgressDialog(this);
		switch (0)
		{
		case 0:
			dialog.setMessage("请等待......");
			dialog.show();
		}
		return dialog;
	}
  
  @Override
  public void onClick(View v)
  {
  }
  
  
	/**
	 * Backs up the contacts from the last getContactInfo, so a number that was null at load is
	 * passed on as null.
	 */
	public void beifen()
	{
		List<Contact> list=new ArrayList<Contact>();
		Contact[] Contacts=new Contact[Name.length];

		for(int i=0;i<Name.length;i++)
		{
			Contacts[i]=new Contact(Name[i],PhoneNumber[i]);
		}
		for(int i=0;i<Name.length;i++)
		{
			list.add(Contacts[i]);			
		}			
					
					
					
					// The contacts are serialized to an XML string first, then written to a file
					// named by the current local time.
					SaxWriteXml sax=new SaxWriteXml();
					String strXml=sax.writeUserInfoToString(list);
					Time t=new Time();
					t.setToNow();			
					String Year=t.year + "";		
					String Month;
					// Time.month counts from 0, so 1 is added; for t.month 8, 8+1 is summed before
					// the string join, giving "9", then "09".
					if (t.month+1 < 10)
					{
					   Month = t.month+1 + "";						
						Month = "0" + Month;
					}
					else
					{
						Month= t.month+1 + "";
					}
					String Day;
					if (t.monthDay < 10)
					{
					Day = t.monthDay + "";
					Day = "0" + Day;
					}
					else 
						Day=t.monthDay+"";					
					
					String Hour;
					if (t.hour< 10)
					{
					Hour= t.hour + "";
					Hour = "0" + Hour;
		       
					}
					else 
						Hour=t.hour+"";					
		
					String Minute;
					if (t.minute< 10)
					{
						Minute = t.minute + "";
						Minute = "0" + Minute;

					}
					else 
						Minute=t.minute+"";
					
					String Second;
					if (t.second< 10)
					{
						Second = t.second + "";
						Second = "0" + Second;
					}
					else
					{
						Second=t.second+"";
					}
					
					// Zero padding keeps every part two digits wide (hour 9 becomes "09"), so the
					// names sort in time order.
					String strTime = Year + "_" + Month + "_" + Day + "_" + Hour  + "_" + Minute + "_" + Second;	
					String filename=strTime+".xml";
					
					sax.writeToXml(strXml,filename);					
					Toast.makeText(this, "号码已成功备份到SD卡beifen目录下", Toast.LENGTH_LONG).show();		
			
			}
	
	 /**
	  * Back finishes the activity and is reported as handled; any other key returns false,
	  * reporting it unhandled.
	  */
	 @Override   
	 public boolean onKeyDown(int keyCode,KeyEvent event){   
     			
				boolean b = false;
				if (keyCode==KeyEvent.KEYCODE_BACK)
				{		
						finish();
						
					b=true;
				}
				return b;
	 }  
	 
	 
	
		@Override   
		 public boolean onCreateOptionsMenu(Menu menu) 
		{ 
	   		menu.add(0, MENU_BF, 0, "备份到SD卡");    
	   		menu.add(0, MENU_GET, 0, "从SD卡恢复");
	   		menu.add(0,MENU_KILLREPEAT,0,"过滤重复号码");
	   		menu.add(0,MENU_BANQUAN,0,"版权信息");
	   		menu.add(0,MENU_HELP,0,"帮助");
	   		menu.add(0,MENU_REMOVE_AD,0,"去除广告");

	   		return super.onCreateOptionsMenu(menu); 
		} 
	
		@Override   
		public boolean onOptionsItemSelected(MenuItem item) 
		{
			// Backup and restore are both allowed only when this folder exists and can be written.
			File sdDir= new File("./sdcard/");
			switch (item.getItemId()) 
			{  
			case MENU_BF:  
				if(sdDir.exists() && sdDir.canWrite())
				{
					beifen();
				}
				else
				{
					Toast.makeText(this, "手机无SD卡，备份失败", Toast.LENGTH_LONG).show();
				}
				
				
				break;
				
			case MENU_GET:
				if(sdDir.exists() && sdDir.canWrite())
				{
					Intent intent=new Intent(this,Get.class);
					startActivity(intent);
				}
				else{
					Toast.makeText(this, "找不到备份文件", Toast.LENGTH_LONG).show();
				}							
				break;
			case MENU_KILLREPEAT:
				showDialog(0);
				 // killRepeat must finish before getContactInfo, so the reloaded arrays and the
				 // list leave out the deleted duplicates.
				 new Thread()
				 {
					 public void run()
					 {
						 killRepeat();
						 getContactInfo();
						 handler02.sendEmptyMessage(0); 
					 }
				 }.start();
				break;
			case MENU_BANQUAN:
				Intent intent02=new Intent(this,copyrightInformation.class);
				startActivity(intent02);
				break;
			case MENU_HELP:
				Intent intent1=new Intent(this,Help.class);
				startActivity(intent1);
				break;	 
			case  MENU_REMOVE_AD:
				
				dialog("是否要去掉广告？");
		        break;


			}
			return super.onOptionsItemSelected(item); 
	}
		/**
		 * Confirming opens the offers wall with MyPointsManager passed along; putAd hides the
		 * banner only when queryPoints returns more than zero.
		 */
		public void dialog(String message) 
		{
		   
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setMessage(message);
			builder.setTitle("下载应用，可以去掉软件中的广告哦！");
			DialogInterface.OnClickListener positiveListener=new DialogInterface.OnClickListener()
			
			{
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					YoumiOffersManager.showOffers(ValviNo.this, 
						 0, MyPointsManager.getInstance());
				}
			};
			
			DialogInterface.OnClickListener negativeListener=new DialogInterface.OnClickListener() 
			
			{
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			};
			
			builder.setPositiveButton("确定", positiveListener);   
			builder.setNegativeButton("取消", negativeListener); 
			builder.create().show();	
		}
 	
	 
	  
	
	 
	/**
	 * 获取联系人信息
	 */
  public void getContactInfo()
  {
  	ContentResolver resolver = getContentResolver();
      // 获取手机联系人
      Cursor contactsCursor = resolver.query(Contacts.CONTENT_URI,null,null,null,null);

      // The arrays are sized by the contact count, and i moves on once per row, so each contact
      // keeps its cursor position as its index.
      int num=contactsCursor.getCount();
      Name=new String[num];
      PhoneNumber=new String[num];
      ContactId=new String[num];
      int i=0;
      while (contactsCursor.moveToNext()) 
      {
          // 取得联系人ID
          String contactId = contactsCursor.getString(contactsCursor.getColumnIndex(Contacts._ID));
          String name = contactsCursor.getString(contactsCursor.getColumnIndexOrThrow(Phone.DISPLAY_NAME));
          Name[i]=name;
          ContactId[i]=contactId;
          // i moves on before the phone query, which is why the number is stored at i-1 below.
          i++;
          // HAS_PHONE_NUMBER is read as text and compared with "1"; contacts without a number keep
          // a null entry in PhoneNumber.
          boolean phone = contactsCursor.getString(contactsCursor.getColumnIndex(Contacts.HAS_PHONE_NUMBER)).equalsIgnoreCase("1");
          if (phone) 
          {           
              // 根据联系人ID到联系人电话表中查找此联系人的电话号码
              Cursor phones = resolver.query(Phone.CONTENT_URI,null,Phone.CONTACT_ID + " = ?", new String[]{contactId}, null);
  
              // 因为每个联系人的电话号码是可能有一个或多个的，所以需要遍历，在此只取第一个号码
              // A contact whose number is gone by now keeps a null entry
              if (phones.moveToFirst())
              {
              String phoneNumber = phones.getString(phones.getColumnIndex(Phone.NUMBER));
              // keep the number at the same index as its contact's name
              PhoneNumber[i-1]=phoneNumber;
              }
              // Each per-contact phone cursor is closed inside the loop, so only one is open at a
              // time.
              phones.close();
          }
      }
      contactsCursor.close();
  }
  
  
  /**
   * Runs on the UI thread after killRepeat and the reload of the contacts finish on the worker
   * thread.
   */
  private Handler handler02=new Handler()
	{
		public void handleMessage(Message msg)
		{
			// Unlike handler, this does not set the empty-phone-book message when no contacts are
			// left.
			listShowData.setAdapter(new ListAdapterMain(context,Name,PhoneNumber));
			dismissDialog(0);
			Toast.makeText(ValviNo.this, "已成功过滤重复号码", Toast.LENGTH_LONG).show();	
			
		}
};

}
