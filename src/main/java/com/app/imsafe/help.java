/*
 * Shows the help layout; tapping its logo image finishes the activity and returns to the screen
 * that opened it.
 */
package com.app.imsafe;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

public class help extends Activity {
	ImageView im;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help);
		im= findViewById(R.id.logo);
		im.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
				
			}
		});
		
	}
	
}
