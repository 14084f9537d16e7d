/*
 * Lets the user choose the single emergency call contact. On start it shows the row stored in
 * imsafedb1, or placeholders while the seeded 'null' row is still there. The choose button opens
 * the system contact picker, showContact fills the name and number views from the result, and save
 * writes whatever the views show over that one row. The callname field read in onCreate is the key
 * the update matches on, so it has to be loaded before any save.
 */
package com.app.imsafe;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class callcontact extends Activity {
	/**
	 * Uses the same file name and version as Home, so both open the same database.
	 */
	imsafedb1 is1 = new imsafedb1(this, "imsafe1.db", null, imsafedb1.dver);

	SQLiteDatabase db;
	Cursor cur;
	Button chooseb, saveb, backb;
	TextView cname, cno;
	String callname;
	
	static final int REQUEST_PICK_CONTACT = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.callcontact);
		
		chooseb= findViewById(R.id.chooseb);
		saveb= findViewById(R.id.saveb);
		cname= findViewById(R.id.cname);
		cno= findViewById(R.id.cno);
		backb= findViewById(R.id.b);
		backb.setOnClickListener(new View.OnClickListener() {
	
			@Override
			public void onClick(View v) {
				finish();
				
			}
		});
			
		db = is1.getReadableDatabase();
		cur = db.query(is1.calltable, null, null, null, null, null, null);
		startManagingCursor(cur);
		// The table holds one row, so that row decides what the two views show.
		while (cur.moveToNext()) {
			callname = cur.getString(0);
			String callno = cur.getString(1);
			// If either column still holds "null", both views show the placeholder texts, which
			// the save button then recognises.
			if (callname.equals("null") || callno.equals("null")) {
				cname.setText("No Contact Selected");
				cno.setText("No Number Selected");
				Toast.makeText(getApplicationContext(), "Please save Emergency call contact", Toast.LENGTH_LONG).show();
			} 
			else {
				cname.setText(callname);
				cno.setText(callno);
			}
		}
		
		chooseb.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The picker returns a contact URI whose last path segment is the contact id;
				// showContact uses that id to look up phone rows.
				Intent i= new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
				startActivityForResult(i, REQUEST_PICK_CONTACT);
			}
		});
		
		saveb.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String name= cname.getText().toString();
				String no= cno.getText().toString();
				// Saving is refused only when both views still show placeholders; picking a
				// contact replaces both texts.
				if (name.equals("No Contact Selected") && no.equals("No Number Selected")){
					
					Toast.makeText(getApplicationContext(), "No Contact Selected", Toast.LENGTH_SHORT).show();
					
				}
				else{
					db = is1.getWritableDatabase();
					ContentValues cv = new ContentValues();
					cv.put(is1.callname, name);
					cv.put(is1.callno, no);
					// Updates the row that matches the stored name instead of inserting, so the
					// table keeps exactly one row. The first save matches the seeded 'null' row,
					// and the stored name then follows the save so that a later save finds it.
					db.update(is1.calltable, cv, is1.callname + "=?", new String[]{callname});
					callname = name;
					Toast.makeText(getApplicationContext(), "Contact Saved", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}



	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every result is forwarded. showContact shows "Try again" for any non-OK result and does
		// nothing for an OK result with another request code.
		showContact(this, requestCode, resultCode, data, cname, cno);
	}

	/**
	 * Reads the display name from the picked contact, then every phone number saved under that
	 * contact's id, and shows them in cname and cno. smscontact fills its slots through it too.
	 */
	static void showContact(Activity a, int requestCode, int resultCode, Intent data,
			final TextView cname, final TextView cno) {

		if (resultCode == Activity.RESULT_OK) {
			Cursor cursor = null;
			String phoneNumber = "";
			List<String> allname = new ArrayList<String>();
			List<String> allNumbers = new ArrayList<String>();

			switch (requestCode) {
			case REQUEST_PICK_CONTACT:
				try {
					
					Uri result = data.getData();
					String id = result.getLastPathSegment();
					// Takes the display name from the first row of the picked contact.
					Cursor c = a.getContentResolver().query(result, null, null, null, null);
					if (c.moveToFirst()) {
						String name = c.getString(c.getColumnIndex(Phone.DISPLAY_NAME));
						allname.add(name);
					}
					c.close();
					// Collects every phone row whose CONTACT_ID matches, in cursor order;
					// phoneNumber ends up holding the last number read.
					cursor = a.getContentResolver().query(Phone.CONTENT_URI, null, Phone.CONTACT_ID + "=?", new String[] { id }, null);

					int phoneIdx = cursor.getColumnIndex(Phone.NUMBER);

					if (cursor.moveToFirst()) {
						while (cursor.isAfterLast() == false) {
							phoneNumber = cursor.getString(phoneIdx);
							allNumbers.add(phoneNumber);
							cursor.moveToNext();
						}
					}
				} catch (Exception e) {
					
				} finally {
					if (cursor != null) {
						cursor.close();
					}

				}
				final CharSequence[] items = allNumbers.toArray(new String[allNumbers.size()]);
				final CharSequence[] names = allname.toArray(new String[allname.size()]);
				AlertDialog.Builder builder = new AlertDialog.Builder(a);
				builder.setTitle("Choose a number");
				builder.setItems(items, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int item) {
						// names holds the single display name, and item is the tapped index into
						// items.
						cname.setText(names[0]);

						cno.setText(items[item]);
					}
				});
				AlertDialog alert = builder.create();
				// With two or more numbers the user chooses from the dialog. With exactly one, it
				// is set directly. With none, cno is set to the empty phoneNumber and the toast
				// below fires.
				if (allNumbers.size() > 1) 
				{
					alert.show();
				} 
				else 
				{
					cname.setText(names[0]);
					cno.setText(phoneNumber);
				}
				if (phoneNumber.length() == 0) {
					Toast.makeText(a.getApplicationContext(), "No Number in this Contact", 800).show();
				}
				break;
			}
			}
		else {
			Toast.makeText(a.getApplicationContext(), "Try again", 500).show();
		}
	}
}
