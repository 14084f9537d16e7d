/*
 * Provides the main screen of an emergency helper. A long press on the call button, or three
 * volume-up presses, dials the one saved call contact from imsafedb1. A long press on the message
 * button, or three volume-down presses, requests a network location fix for each saved SMS contact
 * in imsafedb2 and passes it, with the tracker code, to the sendsms activity. The location button
 * turns a single fix into an address toast, and a context menu on the logo opens the settings
 * screens. The ringer stays in vibrate while the activity is in front and goes back to normal when
 * it pauses or is destroyed.
 */
package com.app.imsafe;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class Home extends Activity {
	ImageView logo;
	Button locb, callb, msgb;
	AudioManager am;
	String phn, tcode;
	String str;
	
	BroadcastReceiver receiver;
	/**
	 * Both helpers are built at field initialisation with the activity as context; their databases
	 * are opened only when the handlers call getReadableDatabase.
	 */
	imsafedb1 is1 = new imsafedb1(this, "imsafe1.db", null,
			imsafedb1.dver);
	imsafedb2 is2 = new imsafedb2(this, "imsafe2.db", null,
			imsafedb2.dver);

	/**
	 * Each handler reassigns db to whichever helper it is about to query.
	 */
	SQLiteDatabase db;
	
	LocationListener ll;
	LocationManager lm;
	/**
	 * The location button reuses this one listener, while each SMS send gets a fresh MyLocation
	 * because each one carries its own phone number.
	 */
	mylocationlistener loc;
	
	/**
	 * upPresses counts volume-up presses and downPresses counts volume-down presses. Each goes
	 * 0, 1, 2, and the press that finds it at 2 fires the action and resets it to 0. That makes
	 * every third press the trigger.
	 */
	int upPresses = 0; 
	int downPresses = 0;
	int request_loc= 1;
	
	String provider;
	double lati, longii;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		
		callb = findViewById(R.id.callb);
		msgb = findViewById(R.id.msgb);
		logo = findViewById(R.id.logo);
		locb = findViewById(R.id.locb);
		
		am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		// Vibrate is set here and again in onResume, and onPause and onDestroy put the ringer back
		// to normal, so the change lasts only while this screen is in front.
		am.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
		
		loc= new mylocationlistener(this);
		
		// Plain taps on the action buttons only show a hint; the real actions are attached as
		// long-press listeners below.
		msgb.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Toast.makeText(getApplicationContext(), "Long Press this Button to send SMS", Toast.LENGTH_SHORT).show();
				
			}
		});
		
		callb.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Toast.makeText(getApplicationContext(), "Long Press this Button to Call", Toast.LENGTH_SHORT).show();
				
			}
		});
		
		locb.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				lm= (LocationManager) getSystemService(Context.LOCATION_SERVICE);
				// Asks for one network-provider fix, delivered to mylocationlistener; the null
				// looper means the callback runs on the calling thread's looper, here the main
				// thread.
				lm.requestSingleUpdate(lm.NETWORK_PROVIDER, loc, null);
			}
		});
		
		logo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Toast.makeText(Home.this, "Long press the I'm Safe Logo for Help", Toast.LENGTH_LONG).show();
			}
		} );
		// Registers the logo so that a long press opens the menu built in onCreateContextMenu.
		registerForContextMenu(logo);
		
		callb.setOnLongClickListener(new View.OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View v) {
				db= is1.getReadableDatabase();
				Cursor cur= db.query(is1.calltable, null, null,null, null, null, null );
				startManagingCursor(cur);
				String no;
				// Only the first calltable row is read, and column 1 is callno; the literal text
				// "null" is the placeholder imsafedb1 seeds, meaning no contact has been saved
				// yet.
				if(cur.moveToNext()){
					 no= cur.getString(1);
					 if(no.equals("null"))
					 {
						 Toast.makeText(getApplicationContext(), "No Contact Saved", Toast.LENGTH_SHORT).show();
					 }
					 else{
						 Intent i= new Intent(Intent.ACTION_CALL);
			    		 i.setData(Uri.parse("tel:"+no));
			    		 startActivity(i);
					 }
				}
				
				// Returning true consumes the long press, so the plain click hint is not also
				// fired.
				return true;
			}
		});
		
		msgb.setOnLongClickListener(new View.OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View v) {
				db= is2.getReadableDatabase();
				Cursor tc= db.query(is2.trackertable, null, null, null, null, null, null);
				// The loop keeps the code from the last row; tcode is a field so that MyLocation
				// can attach it later, when the fix arrives.
				while( tc.moveToNext()){
		    		tcode= tc.getString(0);
			    }
				tc.close();
				db= is2.getReadableDatabase();
	    		Cursor cur= db.query(is2.smstable, null, null, null, null, null, null);
	    		int i= 0;
	    		// Column 2 is smsno, and i counts placeholder rows. With all five seeded slots
	    		// empty, the fifth placeholder finds i at 4, shows the toast and resets, so the
	    		// warning appears only when no slot has a number; with slots 1 and 3 filled, i
	    		// stops at 3 and two requests go out.
	    		while(cur.moveToNext()){
	    			if(cur.getString(2).equals("No Number Selected")){
	    				if(i==4)
	    				{
	    					i=0;
	    					Toast.makeText(getApplicationContext(), "No Contact Selected", Toast.LENGTH_SHORT).show();
	    				}
	    				else i++;
	    			}
	    			else{
	    				
	    				phn= cur.getString(2);
	    				lm= (LocationManager) getSystemService(Context.LOCATION_SERVICE);
	    				// Each filled slot gets its own one-shot request and listener, so three
	    				// filled slots lead to three fixes and three sendsms launches.
	    				lm.requestSingleUpdate(lm.NETWORK_PROVIDER, new MyLocation(Home.this, phn), null);
	    				
	    			}
	    		}
	    		cur.close();
				return true;
			}
		});
	}
	
	
	
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		MenuInflater inflater= this.getMenuInflater();
		inflater.inflate(R.menu.main, menu);
		menu.setHeaderTitle("I'm Safe settings");
		menu.setHeaderIcon(R.drawable.ic_launcher);
		super.onCreateContextMenu(menu, v, menuInfo);
	}



	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// Items 1 to 5 open the call contact, SMS contacts, tracker code, help and about screens.
		switch(item.getItemId()){
		case R.id.item1:
			Intent i1= new Intent(this, callcontact.class);
			startActivity(i1);
			break;
		case R.id.item2:
			Intent i2= new Intent(this, smscontact.class);
			startActivity(i2);
			break;
		case R.id.item3:
			Intent i3= new Intent(this, trackercode.class);
			startActivity(i3);
			break;
		case R.id.item4:
			Intent i4= new Intent(this, help.class);
			startActivity(i4);
			break;
		case R.id.item5:
			Intent i5= new Intent(this, about.class);
			startActivity(i5);
			break;
		
		}
		return super.onContextItemSelected(item);
		
	}





	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		String no;
		
		if(keyCode== KeyEvent.KEYCODE_VOLUME_UP){
			// The up and down counters are separate, so mixing volume-up and volume-down presses
			// does not reset either of them.
			if(upPresses==1||upPresses==0)
	    	{
	    		upPresses= upPresses+1;
	    	}
	    	else if(upPresses==2){
	    		 upPresses=0;
	    		 db= is1.getReadableDatabase();
				 Cursor cur= db.query(is1.calltable, null, null,null, null, null, null );
				 startManagingCursor(cur);
				 
				 if(cur.moveToNext()){
					 no= cur.getString(1);
					 if(no.equals("null"))
					 {
						 Toast.makeText(getApplicationContext(), "No Contact Saved", Toast.LENGTH_SHORT).show();
					 }
					 else{
						 Intent i= new Intent(Intent.ACTION_CALL);
			    		 i.setData(Uri.parse("tel:"+no));
			    		 startActivity(i);
					 }
					 
				 }
	    	}
	    	
		}
	    
        if(keyCode == KeyEvent.KEYCODE_VOLUME_DOWN){
			if(downPresses==1||downPresses==0)
	    	{
	    		downPresses= downPresses+1;
	    	}
	    	else if(downPresses==2){
	    		 downPresses=0;
	    		
	    		 // Same tracker code read and per-slot location request as the message button's
	    		 // long press.
	    		 db= is2.getReadableDatabase();
				 Cursor tc= db.query(is2.trackertable, null, null, null, null, null, null);
	    		 while( tc.moveToNext()){
			    		tcode= tc.getString(0);
			    	}
				 tc.close();
				 db= is2.getReadableDatabase();
				 Cursor cur= db.query(is2.smstable, null, null, null, null, null, null);
				 int i= 0;
				 while(cur.moveToNext()){
					 if ((cur.getString(2)).equals("No Number Selected")){
						 if(i==4)
						 {
							 i=0;
							 Toast.makeText(getApplicationContext(), "No Contact Selected", Toast.LENGTH_SHORT).show();
						 }
						 else i++;
					 }
					 else{
					 phn= cur.getString(2);
					 lm= (LocationManager) getSystemService(Context.LOCATION_SERVICE);
					 lm.requestSingleUpdate(lm.NETWORK_PROVIDER, new MyLocation(Home.this, phn), null);
					 }
				 }	
				 cur.close();
	    	}
	    	
		}
        if(keyCode == KeyEvent.KEYCODE_BACK){
        	finish();
        }
    	return true;
    }
	
	/**
	 * Holds one recipient number. When its fix arrives it starts sendsms with the number as data1,
	 * the latitude and longitude as decimal strings in data2 and data3, and tcode as it stands at
	 * that moment as data4.
	 */
	public class MyLocation implements LocationListener{
		Context con;
		String ph;
		
		private MyLocation(Context con, String ph) {
			this.con=con;
			this.ph= ph;
		}
		@Override
		public void onLocationChanged(Location location) {
			// A null fix is dropped with no message, unlike mylocationlistener, which shows
			// "Location not available".
			if(location != null){
				
				try{
					Intent i= new Intent(getApplicationContext(), sendsms.class);
				String data2 = Double.toString(location.getLatitude());
				String data3= Double.toString(location.getLongitude());
				i.putExtra("data1", ph);
				i.putExtra("data2", data2);
				i.putExtra("data3", data3);
				i.putExtra("data4", tcode);
				startActivity(i);
					}
				catch(NumberFormatException e){
				}
			}
			
			
		}

		@Override
		public void onProviderDisabled(String provider) {
			Toast.makeText(con, "Network Provider Disabled", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onProviderEnabled(String provider) {
			
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
		}
	
	}
	
public class mylocationlistener implements LocationListener{
	Context con;
	String provider;
	LocationManager lm;
	LocationListener locationListener;
	
	public mylocationlistener(Context con) {
		this.con= con;
	}
	
	@Override
	public void onLocationChanged(Location location) {
		if(location!= null){
			String str= "";
			 Geocoder geo= new Geocoder(con, Locale.ENGLISH);
			 try{
				 List<Address> address = geo.getFromLocation(location.getLatitude(), location.getLongitude(), 5);
				 if(address != null && !address.isEmpty()){
					 Address returnaddress = address.get(0);
					 StringBuilder strb = new StringBuilder();
					 for(int i=0; i<= returnaddress.getMaxAddressLineIndex(); i++){
						 strb.append(returnaddress.getAddressLine(i)).append("\n");
						 str= strb.toString();
					 }
				 }
				 Toast.makeText(con, str, 4000).show();
				}
				catch(NumberFormatException e){
					
				} catch (IOException e) {
					Toast.makeText(con, "Cannot get address", Toast.LENGTH_SHORT).show();
				}
			
			
		}
		
		else Toast.makeText(con, "Location not available", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onProviderDisabled(String provider) {
		Toast.makeText(con, "Network provider disabled", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onProviderEnabled(String provider) {
		
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
		
	}
	
}
		
	
	@Override
	protected void onPause() {
		super.onPause();
		// Pairs with onResume, so vibrate mode is held only while this activity is in front.
		am.setRingerMode(am.RINGER_MODE_NORMAL);
	}



	@Override
	protected void onResume() {
		super.onResume();
		am.setRingerMode(am.RINGER_MODE_VIBRATE);
	}



	@Override
	protected void onDestroy() {
		super.onDestroy();
		am.setRingerMode(am.RINGER_MODE_NORMAL);
	}

}
