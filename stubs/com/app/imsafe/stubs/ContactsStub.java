package com.app.imsafe.stubs;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;

/**
 * Stand-in for the phone's contacts provider (ContactsContract.AUTHORITY), which Robolectric
 * does not have. Tests register it with Robolectric.setupContentProvider and insert contacts
 * (Contacts.CONTENT_URI, with Contacts.DISPLAY_NAME) and their numbers (Phone.CONTENT_URI, with
 * Phone.CONTACT_ID and Phone.NUMBER). It answers the queries that callcontact makes: one contact
 * by its URI, and the numbers of a contact by a selection on Phone.CONTACT_ID. Nothing here
 * updates or deletes.
 */
public class ContactsStub extends ContentProvider {
	SQLiteDatabase db;

	@Override
	public boolean onCreate() {
		db = SQLiteDatabase.create(null);
		db.execSQL("create table contacts (_id integer primary key, " + Contacts.DISPLAY_NAME + " text)");
		db.execSQL("create table phones (_id integer primary key, " + Phone.CONTACT_ID + " integer, "
				+ Phone.NUMBER + " text)");
		return true;
	}

	String table(Uri uri) {
		return uri.getPathSegments().get(0).equals("contacts") ? "contacts" : "phones";
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		if (table(uri).equals("contacts") && uri.getPathSegments().size() > 1) {
			selection = "_id=?";
			selectionArgs = new String[] { uri.getLastPathSegment() };
		}
		return db.query(table(uri), projection, selection, selectionArgs, null, null, sortOrder);
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return ContentUris.withAppendedId(uri, db.insert(table(uri), null, values));
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}
}
