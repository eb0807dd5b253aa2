/*
 * Sets up a second screen on the launcher's pattern: the share_apps layout goes into the
 * sliding-menu activity, Utils.initSlidingMenu prepares the menu, the menu button slides it open
 * and the share bar passes this activity to Utils.share_code.
 */
package com.evvalin.freegiftcodegenerator;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import lib.app.SlidingFragmentActivity;

/**
 * Opened by the instant-gift buttons: asks the user to share the app through its share bar.
 */
public class Share_Apps extends SlidingFragmentActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share_apps);
		Utils.initSlidingMenu(this);

		Button btnMenu = (Button) findViewById(R.id.btnMenu);
		btnMenu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getSlidingMenu().showMenu(true);
			}
		});
		LinearLayout linear_share = (LinearLayout) findViewById(R.id.linear_share);
		linear_share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Share_Apps.this, because a bare this here is the listener.
				Utils.share_code(Share_Apps.this);
			}
		});
	}
}
