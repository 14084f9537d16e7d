/*
 * Creates the one-row call contact table in imsafe1.db, seeded with the literal text 'null' in
 * both columns. Home and callcontact read that text as "no contact saved", and callcontact updates
 * this row instead of inserting a new one.
 */
package com.app.imsafe;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class imsafedb1 extends SQLiteOpenHelper {
	
	public imsafedb1(Context context, String dbname,
			SQLiteDatabase.CursorFactory factory, int dver) {
		super(context, dbname, factory, dver);
	}

	public static final String dbname = "imsafe1.db";
	public static final int dver = 2;
	
	public static final String calltable= "calltable";
	public static final String callname    = "callname";
	public static final String callno= "callno";
	
	@Override
	public void onCreate(SQLiteDatabase db) {
	db.execSQL("create table " + calltable + " (" + callname + " text, " + callno + " text);");
	db.execSQL("Insert into "+ calltable + " values ('null','null');");
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
	}
