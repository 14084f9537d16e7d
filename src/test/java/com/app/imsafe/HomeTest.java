/*
 * Robolectric tests that drive Home from the app's launch intent and check what it does to the
 * ringer, the toasts, the dialog and the activities it starts. launch builds and resumes a fresh
 * Home before each test. db1 and db2 open the same databases Home reads, so a test seeds rows
 * there before it clicks a button, presses a key or feeds a location. Location-driven actions only
 * happen once fix delivers a location and runs the main looper, and GeocoderStub answers address
 * lookups from the places a test registers.
 */
package com.app.imsafe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.location.LocationManager;
import android.media.AudioManager;
import android.os.Looper;
import android.telephony.SmsManager;
import android.view.KeyEvent;
import android.widget.ListView;

import com.app.imsafe.stubs.GeocoderStub;

import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = GeocoderStub.class)
public class HomeTest {
	ActivityController<Home> controller;
	Home home;
	AudioManager am;
	LocationManager lm;

	@Before
	public void launch() {
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage("com.app.imsafe");
		// setup runs create, start and resume, so Home is in front and its ringer change has
		// already happened when a test begins.
		controller = Robolectric.buildActivity(Home.class, launch).setup();
		home = controller.get();
		am = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
		lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
	}

	/**
	 * Opened with the app context and the same name and version Home uses, so rows written here
	 * are what Home reads next; each call opens a new writable connection.
	 */
	static SQLiteDatabase db1() {
		return new imsafedb1(RuntimeEnvironment.getApplication(), imsafedb1.dbname, null, imsafedb1.dver).getWritableDatabase();
	}

	static SQLiteDatabase db2() {
		return new imsafedb2(RuntimeEnvironment.getApplication(), imsafedb2.dbname, null, imsafedb2.dver).getWritableDatabase();
	}

	boolean press(int keyCode) {
		return home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
	}

	/**
	 * Idling the main looper runs the location callbacks that simulateLocation queued; without it
	 * the assertions would run before Home saw the location.
	 */
	void fix(double latitude, double longitude) {
		Location l = new Location(LocationManager.NETWORK_PROVIDER);
		l.setLatitude(latitude);
		l.setLongitude(longitude);
		shadowOf(lm).simulateLocation(l);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void ringerIsOnVibrateOnlyWhileHomeIsInFront() {
		assertEquals(AudioManager.RINGER_MODE_VIBRATE, am.getRingerMode());
		controller.pause();
		assertEquals(AudioManager.RINGER_MODE_NORMAL, am.getRingerMode());
		controller.resume();
		assertEquals(AudioManager.RINGER_MODE_VIBRATE, am.getRingerMode());
		controller.pause();
		// Vibrate is set again after pause, so the final check shows that stop and destroy
		// themselves restore normal mode, not the earlier pause.
		am.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
		controller.stop().destroy();
		assertEquals(AudioManager.RINGER_MODE_NORMAL, am.getRingerMode());
	}

	@Test
	public void shortTapsShowHints() {
		home.findViewById(R.id.callb).performClick();
		assertEquals("Long Press this Button to Call", ShadowToast.getTextOfLatestToast());
		home.findViewById(R.id.msgb).performClick();
		assertEquals("Long Press this Button to send SMS", ShadowToast.getTextOfLatestToast());
		home.findViewById(R.id.logo).performClick();
		assertEquals("Long press the I'm Safe Logo for Help", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void longPressOfCallWithNoContactSavedCallsNobody() {
		assertTrue(home.findViewById(R.id.callb).performLongClick());
		assertEquals("No Contact Saved", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(home).getNextStartedActivity());
	}

	@Test
	public void callButtonAndThirdVolumeUpCallTheSavedContact() {
		db1().execSQL("update calltable set callname=?, callno=?", new Object[] {"Ann", "5550100"});
		home.findViewById(R.id.callb).performLongClick();
		Intent call = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:5550100", call.getDataString());

		// Volume up counts presses: the first two are consumed but start nothing, and only the
		// third starts the call.
		assertTrue(press(KeyEvent.KEYCODE_VOLUME_UP));
		assertTrue(press(KeyEvent.KEYCODE_VOLUME_UP));
		assertNull(shadowOf(home).getNextStartedActivity());
		assertTrue(press(KeyEvent.KEYCODE_VOLUME_UP));
		assertEquals("tel:5550100", shadowOf(home).getNextStartedActivity().getDataString());
	}

	@Test
	public void smsButtonTextsEveryFilledSlotTheFixAndTrackerCode() {
		SQLiteDatabase db = db2();
		db.execSQL("update trackertable set trackercode=?", new Object[] {"alpha"});
		db.execSQL("update smstable set smsname=?, smsno=? where _id=?", new Object[] {"Bo", "5550102", 2});
		db.execSQL("update smstable set smsname=?, smsno=? where _id=?", new Object[] {"Cy", "5550104", 4});
		assertTrue(home.findViewById(R.id.msgb).performLongClick());
		fix(12.5, 77.25);

		Set<String> sentTo = new HashSet<String>();
		Intent started;
		// Home starts one sendsms per filled slot; building each one runs its onCreate, which
		// sends the text, so the last sent message belongs to that intent. Only slots 2 and 4 hold
		// numbers, so slots 1, 3 and 5 with their placeholders must not be texted.
		while ((started = shadowOf(home).getNextStartedActivity()) != null) {
			assertEquals(sendsms.class.getName(), started.getComponent().getClassName());
			Robolectric.buildActivity(sendsms.class, started).setup();
			ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
			assertTrue(sms.getText().contains("alpha"));
			assertTrue(sms.getText().contains("12.5") && sms.getText().contains("77.25"));
			sentTo.add(sms.getDestinationAddress());
		}
		assertEquals(Set.of("5550102", "5550104"), sentTo);
	}

	@Test
	public void smsWithEverySlotEmptySendsNothing() {
		home.findViewById(R.id.msgb).performLongClick();
		assertEquals("No Contact Selected", ShadowToast.getTextOfLatestToast());
		fix(1, 2);
		assertNull(shadowOf(home).getNextStartedActivity());
	}

	@Test
	public void thirdVolumeDownTextsTheFilledSlots() {
		db2().execSQL("update smstable set smsno=? where _id=?", new Object[] {"5550105", 5});
		assertTrue(press(KeyEvent.KEYCODE_VOLUME_DOWN));
		assertTrue(press(KeyEvent.KEYCODE_VOLUME_DOWN));
		// After two presses this location starts nothing. After the third press the next location
		// starts exactly one sendsms, for slot 5, the only slot with a number; the final null
		// shows there is no second start.
		fix(1, 2);
		assertNull(shadowOf(home).getNextStartedActivity());
		assertTrue(press(KeyEvent.KEYCODE_VOLUME_DOWN));
		fix(1, 2);
		assertEquals("5550105", shadowOf(home).getNextStartedActivity().getStringExtra("data1"));
		assertNull(shadowOf(home).getNextStartedActivity());
	}

	@Test
	public void locationButtonToastsEveryLineOfTheNearestAddress() {
		GeocoderStub.place(10, 20, "1 Main Street", "Springfield");
		GeocoderStub.place(50, 60, "Harbour Road");
		home.findViewById(R.id.locb).performClick();
		// (10.1, 20.1) is about 0.14 from (10, 20) and far from (50, 60), so the first place
		// answers; (49, 61) is hypot(1, 1), about 1.41, from (50, 60). Each address line is
		// followed by a newline in the toast.
		fix(10.1, 20.1);
		assertEquals("1 Main Street\nSpringfield\n", ShadowToast.getTextOfLatestToast());
		home.findViewById(R.id.locb).performClick();
		fix(49, 61);
		assertEquals("Harbour Road\n", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void locationButtonWithNetworkOffSaysSo() {
		shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
		home.findViewById(R.id.locb).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Network provider disabled", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void longPressOfLogoOpensEachSettingsScreen() {
		Class<?>[] screens = {callcontact.class, smscontact.class, trackercode.class, help.class, about.class};
		// Dialog item i must open screens[i]; the logo is long pressed again each round, and the
		// menu must always list five items.
		for (int i = 0; i < screens.length; i++) {
			assertTrue(home.findViewById(R.id.logo).performLongClick());
			ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
			assertEquals(5, items.getAdapter().getCount());
			items.performItemClick(null, i, items.getAdapter().getItemId(i));
			shadowOf(Looper.getMainLooper()).idle();
			// Idling lets main-thread work queued by the item click run before the started
			// activity is read.
			assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void backKeyFinishesHome() {
		assertTrue(press(KeyEvent.KEYCODE_BACK));
		assertTrue(home.isFinishing());
	}
}
