/*
 * Shows the tracker code stored in trackertable in a locked text field, unlocks it for editing on
 * one button and writes it back on another. onCreate loads the code once; curTrackercode keeps the
 * last stored value, which the save handler uses to pick the row to update.
 */
package com.app.imsafe;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

public class trackercode extends Activity {
	Button backButton, edittc, savetc;
	EditText tc;
	String curTrackercode;
	SQLiteDatabase db;
	Cursor cur;
	imsafedb2 dbHelper= new imsafedb2(this, "imsafe2.db", null, imsafedb2.dver);
	
	protected void onCreate(Bundle savedInstanceState){ 
    	super.onCreate(savedInstanceState);
        setContentView(R.layout.trackercode);
        
        tc = findViewById(R.id.tc);
        edittc = findViewById(R.id.edittc);
        savetc = findViewById(R.id.savetc);
        
        // The field starts locked and with no input type, so no keyboard appears until the edit
        // button is pressed.
        tc.setEnabled(false);
        tc.setInputType(InputType.TYPE_NULL);
        
        backButton = findViewById(R.id.b);
        backButton.setOnClickListener(new OnClickListener() {
		    public void onClick(View v) {
		    	finish();
		    }
		});
        
        db = dbHelper.getReadableDatabase();
        cur = db.query("trackertable", null, null, null, null, null, null);
        startManagingCursor(cur);
        // The query has no filter, so with several rows the field and curTrackercode end up
        // holding the first column of the last row; with an empty table curTrackercode stays null.
        while(cur.moveToNext())
        {
        	tc.setText(cur.getString(0));
        	curTrackercode = tc.getText().toString();
        }
        
        edittc.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				tc.setEnabled(true);
				tc.setInputType(InputType.TYPE_CLASS_TEXT);
			}
        });
        savetc.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				// Only an exactly empty string is rejected; a code of spaces is saved.
				if (tc.getText().toString().equals(""))
				{
					Toast.makeText(getApplicationContext(), "Tracking Code cannot be blank", 1000).show();
				}
				else
				{
					// Locking the field again here mirrors the state it had on entry.
					tc.setEnabled(false);
					tc.setInputType(InputType.TYPE_NULL);
					ContentValues cv = new ContentValues();
					cv.put("trackercode", tc.getText().toString());
					// Rows are matched against the stored code, which then follows the save so
					// that a later save in the same visit finds the row.
					db.update("trackertable", cv, "trackercode=?", new String[]{curTrackercode});
					curTrackercode = tc.getText().toString();
					Toast.makeText(getApplicationContext(), "Tracking Code saved", 600).show();
				}
			}
         });
        
	}
}
