/*
 * Robolectric tests for the settings screens: the emergency call contact, the five SMS slots, the
 * tracker code, help and about. Before each test ContactsStub is registered under the contacts
 * authority, so contacts inserted by contact can be resolved from a picker result. pick answers a
 * choose button's picker with a contact URI or a cancel, and chooseNumber answers the list dialog
 * that appears for a contact with more than one number. Results are checked in the views, in the
 * toasts, or in the tables through HomeTest.db1 and HomeTest.db2.
 */
package com.app.imsafe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.app.imsafe.stubs.ContactsStub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
	@Before
	public void registerContacts() {
		Robolectric.setupContentProvider(ContactsStub.class, ContactsContract.AUTHORITY);
	}

	/**
	 * Inserts the contact, then one phone row per number, each pointing back to the contact id
	 * parsed from the returned URI; the contact URI is what a picker result carries.
	 */
	static Uri contact(String name, String... numbers) {
		ContentResolver r = RuntimeEnvironment.getApplication().getContentResolver();
		ContentValues v = new ContentValues();
		v.put(Contacts.DISPLAY_NAME, name);
		Uri uri = r.insert(Contacts.CONTENT_URI, v);
		for (String number : numbers) {
			v = new ContentValues();
			v.put(Phone.CONTACT_ID, ContentUris.parseId(uri));
			v.put(Phone.NUMBER, number);
			r.insert(Phone.CONTENT_URI, v);
		}
		return uri;
	}

	/** Taps a choose button and answers the contact picker with contact, or cancels it when null. */
	static void pick(Activity a, int chooseId, Uri contact) {
		a.findViewById(chooseId).performClick();
		// The request code the screen gave startActivityForResult travels back through
		// receiveResult, which is how smscontact learns which slot to fill.
		ShadowActivity.IntentForResult picker = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, picker.intent.getAction());
		shadowOf(a).receiveResult(picker.intent, contact == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK,
				new Intent().setData(contact));
	}

	static void chooseNumber(int position) {
		ListView numbers = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
		// The position is passed as the item id too; position 1 is the second number listed.
		numbers.performItemClick(null, position, position);
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void callcontactOpensOnPlaceholdersAndRefusesToSaveThem() {
		callcontact screen = Robolectric.buildActivity(callcontact.class).setup().get();
		assertEquals("No Contact Selected", text(screen, R.id.cname));
		assertEquals("No Number Selected", text(screen, R.id.cno));
		// Opening with no saved contact also prompts for one, and saving the placeholders is
		// refused.
		assertEquals("Please save Emergency call contact", ShadowToast.getTextOfLatestToast());
		screen.findViewById(R.id.saveb).performClick();
		assertEquals("No Contact Selected", ShadowToast.getTextOfLatestToast());
		// A null contact makes pick answer with RESULT_CANCELED.
		pick(screen, R.id.chooseb, null);
		assertEquals("Try again", ShadowToast.getTextOfLatestToast());
		screen.findViewById(R.id.b).performClick();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void callcontactSavesThePickedContactAndASecondPickReplacesIt() {
		callcontact screen = Robolectric.buildActivity(callcontact.class).setup().get();
		pick(screen, R.id.chooseb, contact("Ann", "5550100"));
		assertEquals("Ann", text(screen, R.id.cname));
		assertEquals("5550100", text(screen, R.id.cno));
		screen.findViewById(R.id.saveb).performClick();
		assertEquals("Contact Saved", ShadowToast.getTextOfLatestToast());

		pick(screen, R.id.chooseb, contact("Bo", "5550101", "5550102"));
		// Bo has two numbers, so the screen asks which one; position 1 chooses 5550102, and the
		// save replaces Ann's values.
		chooseNumber(1);
		assertEquals("Bo", text(screen, R.id.cname));
		assertEquals("5550102", text(screen, R.id.cno));
		screen.findViewById(R.id.saveb).performClick();
		assertEquals("Bo|5550102", DatabaseUtils.stringForQuery(HomeTest.db1(),
				"select callname || '|' || callno from calltable", null));
	}

	@Test
	public void smscontactSavesEachSlotIntoItsRow() {
		smscontact screen = Robolectric.buildActivity(smscontact.class).setup().get();
		assertEquals("No Contact Selected", text(screen, R.id.cname3));
		pick(screen, R.id.choose2, contact("Ann", "5550100"));
		pick(screen, R.id.choose4, contact("Bo", "5550101", "5550102"));
		chooseNumber(1);
		screen.findViewById(R.id.saveb).performClick();
		assertEquals("Contacts Saved", ShadowToast.getTextOfLatestToast());
		// Save writes all five rows in _id order: slots 2 and 4 hold the picked numbers, and the
		// other three keep the placeholder text.
		assertEquals("No Number Selected,5550100,No Number Selected,5550102,No Number Selected",
				DatabaseUtils.stringForQuery(HomeTest.db2(), "select group_concat(smsno) from smstable order by _id", null));

		// A fresh screen reads the saved rows back into the matching slots.
		screen = Robolectric.buildActivity(smscontact.class).setup().get();
		assertEquals("Ann", text(screen, R.id.cname2));
		assertEquals("5550102", text(screen, R.id.cno4));
		assertEquals("No Contact Selected", text(screen, R.id.cname5));
	}

	@Test
	public void trackercodeIsLockedUntilEditAndEverySaveIsKept() {
		trackercode screen = Robolectric.buildActivity(trackercode.class).setup().get();
		EditText tc = (EditText) screen.findViewById(R.id.tc);
		// The code starts as "imsafe" and the field is locked.
		assertEquals("imsafe", tc.getText().toString());
		assertFalse(tc.isEnabled());
		// Edit unlocks the field and save locks it again and writes the code; two rounds show that
		// the second save replaces the first.
		for (String code : new String[] {"beta", "gamma"}) {
			screen.findViewById(R.id.edittc).performClick();
			assertTrue(tc.isEnabled());
			tc.setText(code);
			screen.findViewById(R.id.savetc).performClick();
			assertFalse(tc.isEnabled());
			assertEquals(code, DatabaseUtils.stringForQuery(HomeTest.db2(), "select trackercode from trackertable", null));
		}
		screen.findViewById(R.id.edittc).performClick();
		// A blank code is refused with a toast, and the table keeps the last saved code.
		tc.setText("");
		screen.findViewById(R.id.savetc).performClick();
		assertEquals("Tracking Code cannot be blank", ShadowToast.getTextOfLatestToast());
		assertEquals("gamma", DatabaseUtils.stringForQuery(HomeTest.db2(), "select trackercode from trackertable", null));
	}

	@Test
	public void tapOnTheLogoClosesHelpAndAbout() {
		// Both screens close when their logo is tapped.
		for (Activity screen : new Activity[] {Robolectric.buildActivity(help.class).setup().get(),
				Robolectric.buildActivity(about.class).setup().get()}) {
			screen.findViewById(R.id.logo).performClick();
			assertTrue(screen.isFinishing());
		}
	}
}
