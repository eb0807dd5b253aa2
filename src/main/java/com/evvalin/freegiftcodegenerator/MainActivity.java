/*
 * Builds the launcher screen in a fixed order. ctx is set first because the offline check,
 * Utils.initSlidingMenu, the brand adapter, the share listener and the alarm all take it. The
 * brand list is then filled from Utils.Set_Menu_Item() with img_array, and the menu button is
 * wired to slide the menu open. Last, it registers a repeating broadcast to
 * AlarmManagerBroadcastReceiver.
 */
package com.evvalin.freegiftcodegenerator;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.evvalin.adapter.Main_Cat_Adapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import lib.app.SlidingFragmentActivity;

/**
 * The launcher: lists the gift brands and schedules the broadcast that posts the update
 * notification.
 */
public class MainActivity extends SlidingFragmentActivity {

	// The brand logos in menu order, row i of Main_Cat_Adapter showing img_array[i].
	Integer[] img_array = { R.drawable.steam, R.drawable.ebay, R.drawable.itune,
			R.drawable.spotify, R.drawable.amazon, R.drawable.play_station,
			R.drawable.google_play, R.drawable.game_stop, R.drawable.game_twister };
	/**
	 * This activity under its base type, kept so the anonymous listeners can hand it to Utils.
	 */
	SlidingFragmentActivity ctx;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		ctx = this;

		// Only warns: onCreate carries on and builds the rest of the screen while offline.
		if (!CheckNetworkConnection.isConnectionAvailable(ctx))
			Utils.showAlertDialog(ctx);

		Utils.initSlidingMenu(ctx);

		AdView mAdView = (AdView) findViewById(R.id.ad_view);
		mAdView.loadAd(new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build());

		ListView lv_main = (ListView) findViewById(R.id.lv_main);
		lv_main.setAdapter(new Main_Cat_Adapter(ctx, Utils.Set_Menu_Item(), img_array));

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
				Utils.share_code(ctx);
			}
		});

		// Once a minute; the receiver posts only at its four clock minutes.
		AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		// Every launch passes the same context, request code 0 and intent, so the system hands
		// back the same PendingIntent and setRepeating replaces the earlier alarm rather than
		// adding another.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(ctx, 0,
				new Intent(ctx, AlarmManagerBroadcastReceiver.class), 0);
		alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
				System.currentTimeMillis(), 60 * 1000, pendingIntent);
	}
}
