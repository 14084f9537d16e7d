/*
 * Shows and stores the five emergency SMS contacts in smstable of imsafedb2. onCreate wires the
 * choose buttons and text views, then fills the views from the table. Each choose button starts
 * the contact picker with its slot as request code, and onActivityResult passes the answer to
 * callcontact.showContact, which writes into that slot's views. Save copies whatever the ten views
 * show back into rows 1 to 5, so untouched slots store their placeholder text.
 */
package com.app.imsafe;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Picks and saves the five emergency SMS contacts kept in imsafedb2's smstable. Slot n of the
 * screen is row _id n of the table and index n-1 of the arrays below.
 */
public class smscontact extends Activity {
	/**
	 * Built with the activity as context; both the read at load time and the write on save go
	 * through this one helper.
	 */
	imsafedb2 is2 = new imsafedb2(this, "imsafe2.db", null, imsafedb2.dver);

	SQLiteDatabase db;
	Cursor cur;
	Button saveb, backb;
	TextView[] cname = new TextView[5];
	TextView[] cno = new TextView[5];
	
	final int[] chooseid = {R.id.choose1, R.id.choose2, R.id.choose3, R.id.choose4, R.id.choose5};
	final int[] cnameid = {R.id.cname1, R.id.cname2, R.id.cname3, R.id.cname4, R.id.cname5};
	final int[] cnoid = {R.id.cno1, R.id.cno2, R.id.cno3, R.id.cno4, R.id.cno5};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.smscontact);
		
		for (int n = 0; n < 5; n++) {
			cname[n] = findViewById(cnameid[n]);
			cno[n] = findViewById(cnoid[n]);
			// The request code is the slot number, so the result knows which slot to fill.
			final int slot = n + 1;
			findViewById(chooseid[n]).setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent i= new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
					startActivityForResult(i, slot);
				}
			});
		}
		saveb= findViewById(R.id.saveb);
		backb= findViewById(R.id.b);
		backb.setOnClickListener(new View.OnClickListener() {
	
			@Override
			public void onClick(View v) {
				finish();
				
			}
		});
		
		db = is2.getReadableDatabase();
		cur = db.query(is2.smstable, null, null, null, null, null, null);
		startManagingCursor(cur);
		// Empty slots show the placeholders seeded by imsafedb2.onCreate.
		while (cur.moveToNext()) {
			// Column 0 is _id, so row 3 fills index 2; rows must be numbered 1 to 5 to land inside
			// the five-element arrays.
			int n = cur.getInt(0) - 1;
			cname[n].setText(cur.getString(1));
			cno[n].setText(cur.getString(2));
		}
		
		saveb.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				db = is2.getWritableDatabase();
				// Rows are updated, not inserted, so the five rows must already exist; an update
				// of a missing _id changes nothing and raises no error.
				for (int n = 0; n < 5; n++) {
					ContentValues cv = new ContentValues();
					cv.put(is2.smsname, cname[n].getText().toString());
					cv.put(is2.smsno, cno[n].getText().toString());
					db.update(is2.smstable, cv, "_id=?", new String[]{Integer.toString(n + 1)});
				}
				Toast.makeText(getApplicationContext(), "Contacts Saved", Toast.LENGTH_SHORT).show();
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The slot rides in requestCode; it is replaced by callcontact.REQUEST_PICK_CONTACT so
		// showContact accepts the result, while slot 4 (request code 4) still picks cname[3] and
		// cno[3]. A cancelled pick is passed along too, with its resultCode.
		callcontact.showContact(this, callcontact.REQUEST_PICK_CONTACT, resultCode, data,
				cname[requestCode - 1], cno[requestCode - 1]);
	}
}
