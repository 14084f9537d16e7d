package com.app.imsafe;

import android.app.Activity;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.widget.Toast;

/**
 * Started by Home.MyLocation for one emergency SMS contact. Texts data1 the tracker code (data4)
 * and the latitude and longitude (data2, data3) of the fix, then finishes. It has no layout.
 */
public class sendsms extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Bundle extras = getIntent().getExtras();
		String no = extras.getString("data1");
		String msg = "I'm Safe alert, tracker code " + extras.getString("data4") + ". I need help, my location: "
				+ extras.getString("data2") + ", " + extras.getString("data3");
		SmsManager.getDefault().sendTextMessage(no, null, msg, null, null);
		Toast.makeText(getApplicationContext(), "SMS sent to " + no, Toast.LENGTH_SHORT).show();
		finish();
	}
}
