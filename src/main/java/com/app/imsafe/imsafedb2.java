/*
 * Creates imsafe2.db with two tables: smstable with five fixed slots, ids 1 to 5, each seeded with
 * placeholder name and number text, and trackertable with one default code. Home sends to every
 * slot whose smsno is not the placeholder and takes the tracker code from the last trackertable
 * row.
 */
package com.app.imsafe;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class imsafedb2 extends SQLiteOpenHelper {
	public imsafedb2(Context context, String dbname,
			SQLiteDatabase.CursorFactory factory, int dver) {
		super(context, dbname, factory, dver);
	}

	public static final String dbname = "imsafe2.db";
	public static final int dver = 2;
	public static final String smstable= "smstable";
	public static final String smsname    = "smsname";
	public static final String smsno= "smsno";
	
	public static final String trackertable= "trackertable";
	public static final String trackercode= "trackercode";
	
	@Override
	public void onCreate(SQLiteDatabase db) {
	// The column order _id, smsname, smsno makes smsno index 2, which is the index Home reads with
	// getString(2).
	db.execSQL("create table " + smstable + " (_id integer primary key, " + smsname + " text, " + smsno + " text);");
	db.execSQL("Insert into "+ smstable + " values ('1', 'No Contact Selected','No Number Selected');");
	db.execSQL("Insert into "+ smstable + " values ('2', 'No Contact Selected','No Number Selected');");
	db.execSQL("Insert into "+ smstable + " values ('3', 'No Contact Selected','No Number Selected');");
	db.execSQL("Insert into "+ smstable + " values ('4', 'No Contact Selected','No Number Selected');");
	db.execSQL("Insert into "+ smstable + " values ('5', 'No Contact Selected','No Number Selected');");
	
	db.execSQL("create table " + trackertable + " (" + trackercode + " text);");
	db.execSQL("Insert into "+ trackertable + " values ('imsafe');");
	
	}
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
