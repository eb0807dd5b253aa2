/*
 * Screen that shows a selected coupon image and limits code generation to three tries per one-hour
 * window. The try count and the window start are kept in preferences through Utils under
 * Remaining_try and First_time. A window starts when the generate button is pressed with all three
 * tries left. onCreate and onResume measure the minutes since that start: after 59 minutes the
 * count is reset to 3, and with no tries left the generate button is disabled while timer_tv
 * counts down to the window's end. Each button click adds to the static Utils.totalClick counter
 * and calls loadAds.
 */
package com.evvalin.freegiftcodegenerator;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.concurrent.TimeUnit;

import lib.app.SlidingFragmentActivity;

public class Card_Process extends SlidingFragmentActivity implements
		Animation.AnimationListener {
	ImageView iv_coupen_code;
	int img_path;
	LinearLayout linear_share;
	TextView tv_timer;
	Button btn_generate_code, btn_gift_code;
	Animation animBlink;
	int remaining_try;
	TextView tv_remaining_chance;
	SlidingFragmentActivity ctx;
	String selected_company;
	private InterstitialAd mInterstitialAd;
	private AdView mAdView;
	CountDownTimer timer;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.card_process);
		
		ctx = this;

		// A missing connection only brings up a dialog; setup below carries on either way.
		if (!CheckNetworkConnection.isConnectionAvailable(ctx))
			Utils.showAlertDialog(ctx);

		mAdView = (AdView) findViewById(R.id.ad_view);
		AdRequest adRequest2 = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();

		mAdView.loadAd(adRequest2);

		mInterstitialAd = new InterstitialAd(ctx);

		// Defined in res/values/strings.xml
		mInterstitialAd.setAdUnitId(getResources().getString(R.string.ad_unit_id));
		mInterstitialAd.setAdListener(new AdListener() {
			// The interstitial is shown as soon as a load completes, so a request made in loadAds
			// ends in display here.
			@Override
			public void onAdLoaded() {
				Log.e("", "Ad Load");

				displayInterstitial();
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				Log.e("", "Ad fail");
			}
		});

		Utils.initSlidingMenu(ctx);
		Intent ii = getIntent();

		// Both extras come from the caller; a missing image id defaults to 0.
		img_path = ii.getIntExtra("coupen_image", 0);

		selected_company = ii.getStringExtra("selected_company");

		// init must run before the window check below, because that check uses the views it looks
		// up.
		init();

		animBlink = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.blink);

		animBlink.setAnimationListener(this);
		 
		btn_gift_code.setAnimation(animBlink);

		remaining_try = Utils.getPref(ctx, Utils.Remaining_try, 3);

		long current_time = System.currentTimeMillis();
		long lasttime = Utils.getPref(ctx, Utils.First_time, 0L);
		long diffrence = current_time - lasttime;

		// Milliseconds until one hour after the window start; a window started 20 minutes ago
		// gives 2,400,000 ms.
		long remaining_time = (3600000 + lasttime) - (current_time);

		// Whole minutes elapsed. With no stored start, lasttime is 0, so min is very large and the
		// reset branch runs.
		int min = (int) (diffrence / (1000 * 60));

		// onResume runs after onCreate, repeats this check and also refreshes the chance label.
		if (min > 59) {

			Utils.setPref(ctx, Utils.Remaining_try, 3);
			btn_gift_code.setVisibility(View.GONE);
			btn_generate_code.setEnabled(true);
			tv_timer.setVisibility(View.GONE);

		} else if (min < 60 && remaining_try == 0) {

			btn_generate_code.setEnabled(false);
			btn_gift_code.setVisibility(View.VISIBLE);
			timer_tv(remaining_time);
		}

	}

	public void init() {
		iv_coupen_code = (ImageView) findViewById(R.id.iv_selected_coupen);
		tv_remaining_chance = (TextView) findViewById(R.id.tv_remaining_chance);
		btn_gift_code = (Button) findViewById(R.id.btn_get_instance_gift);
		btn_generate_code = (Button) findViewById(R.id.btn_generate_code);
		tv_timer = (TextView) findViewById(R.id.tv_timer);

		iv_coupen_code.setImageResource(img_path);
		remaining_try = Utils.getPref(ctx, Utils.Remaining_try, 3);

		tv_remaining_chance.setText("( " + remaining_try + " chance remaining)");

		btn_generate_code.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Utils.totalClick++;
				loadAds();

				// A full count of three marks the first try of a new window, so its start time is
				// recorded at this click.
				if (remaining_try == 3) {
					Utils.setPref(ctx, Utils.First_time,
							System.currentTimeMillis());
				}

				// The field here holds the count last read in onCreate, onResume or a timer tick;
				// with none left the countdown restarts instead of opening the generator.
				if (remaining_try < 1) {

					long current_time = System.currentTimeMillis();
					long lasttime = Utils.getPref(ctx, Utils.First_time, 0L);

					long remaining_time = (3600000 + lasttime)
							- (current_time);

					timer_tv(remaining_time);
				} else {
					// Get_Generate_Code receives the same coupon image and company that started
					// this screen.
					Intent ii = new Intent(Card_Process.this,
							Get_Generate_Code.class);
					ii.putExtra("coupen_image", img_path);
					ii.putExtra("selected_company", selected_company);
					startActivity(ii);
				}

			}
		});

		btn_gift_code.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Utils.totalClick++;
				loadAds();

				Intent ii = new Intent(ctx, Share_Apps.class);
				startActivity(ii);
			}
		});

		Button btnMenu = (Button) findViewById(R.id.btnMenu);
		btnMenu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Utils.totalClick++;
				loadAds();

				getSlidingMenu().showMenu(true);
			}
		});

		linear_share = (LinearLayout) findViewById(R.id.linear_share);

		linear_share.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Utils.totalClick++;
				loadAds();

				Utils.share_code(ctx);

			}
		});

	}

	@Override
	public void onAnimationEnd(Animation animation) {

	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		

	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	protected void onResume() {
		super.onResume();

		long current_time = System.currentTimeMillis();
		long lasttime = Utils.getPref(ctx, Utils.First_time, 0L);
		long diffrence = current_time - lasttime;

		remaining_try = Utils.getPref(ctx, Utils.Remaining_try, 3);

		int min = (int) (diffrence / (1000 * 60));

		long remaining_time = (3600000 + lasttime) - (current_time);

		if (min > 59) {

			// Both the preference and the field are reset, so the label set below and the click
			// handler both see 3.
			Utils.setPref(ctx, Utils.Remaining_try, 3);
			remaining_try = 3;
			btn_generate_code.setEnabled(true);
			btn_gift_code.setVisibility(View.GONE);
			tv_timer.setVisibility(View.GONE);
		} else if (min < 60 && remaining_try == 0) {

			timer_tv(remaining_time);
			btn_generate_code.setEnabled(false);
			btn_gift_code.setVisibility(View.VISIBLE);
		}
		tv_remaining_chance.setText("( " + remaining_try + " chance remaining)");
	}

	@Override
	protected void onPause() {
		super.onPause();
		// onResume starts the countdown again.
		if (timer != null)
			timer.cancel();
	}

	/**
	 * Shows minutes and seconds left, refreshed once per second, in place of any countdown
	 * already running. When the countdown ends, the activity restarts so onCreate checks the
	 * window again.
	 */
	public void timer_tv(Long remaining_time) {
		if (timer != null)
			timer.cancel();
		timer = new CountDownTimer(remaining_time, 1000) {

			public void onTick(long millisUntilFinished) {

				// Ticks are turned into whole seconds before splitting. For example, 1,805,400 ms
				// becomes 1805 s, and after whole hours and minutes are taken off it reads 30 : 5.
				millisUntilFinished = millisUntilFinished / 1000;

				int minute = (int) ((TimeUnit.SECONDS
						.toMinutes(millisUntilFinished) - (TimeUnit.SECONDS
						.toHours(millisUntilFinished) * 60)));
				int second = (int) ((TimeUnit.SECONDS
						.toSeconds(millisUntilFinished) - (TimeUnit.SECONDS
						.toMinutes(millisUntilFinished) * 60)));

				tv_timer.setVisibility(View.VISIBLE);
				tv_timer.setText("Try After " + minute + " : " + second
						+ " time");

				// Each tick rereads the try count from preferences and updates the label, so a
				// value saved by another screen shows within a second.
				remaining_try = Utils.getPref(ctx, Utils.Remaining_try, 3);
				tv_remaining_chance.setText("( " + remaining_try
						+ " chance remaining)");

			}

			public void onFinish() {
				Intent intent = getIntent();
				finish();
				startActivity(intent);
			}
		}.start();

	}
	
	
	protected void loadAds() {

		// Utils.totalClick is a static counter, so clicks counted in other activities add up too.
		// Clicks one to four do nothing; the fifth resets it to 0 and requests an ad.
		if (Utils.totalClick >= 5) {
			Utils.totalClick = 0;

			AdRequest adRequest;

			adRequest = new AdRequest.Builder().build();
			// The ad is shown from onAdLoaded once loading finishes, not at this call.
			mInterstitialAd.loadAd(adRequest);
		}

	}

	public void displayInterstitial() {
		// The isLoaded check makes a call before loading finishes do nothing.
		if (mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
		}
	}

}
