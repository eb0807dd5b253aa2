/*
 * Screen that shows a generated code from the "code" extra, with the coupon image from the
 * "img_path" extra. Tapping the code area copies it to the clipboard. It applies the same hourly
 * three-try window as Card_Process, read from the Utils preferences. The regenerate button returns
 * to Card_Process when no tries remain and starts over from MainActivity otherwise, clearing the
 * task in both cases. Button clicks share the static Utils.totalClick counter, and every fifth one
 * requests an interstitial.
 */
package com.evvalin.freegiftcodegenerator;

import android.content.ClipboardManager;
import android.content.Context;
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
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.concurrent.TimeUnit;

import lib.app.SlidingFragmentActivity;

public class Code_Success extends SlidingFragmentActivity implements
		Animation.AnimationListener {

	TextView tv_success, tv_remaining_chance, tv_timer, tv_success_code;
	Button btn_gift_code, btn_regenrate_code;
	ImageView iv_image;
	int img_path;
	String code;
	Animation animBlink;
	int remaining_try;
	SlidingFragmentActivity ctx;
	String selected_company;
	LinearLayout linear_code;
	private AdView mAdView;

	private InterstitialAd mInterstitialAd;
	CountDownTimer timer;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.code_success);
		ctx = this;
		Utils.initSlidingMenu(ctx);

		linear_code = (LinearLayout) findViewById(R.id.linear_code);
		tv_success_code = (TextView) findViewById(R.id.tv_success_code);

		linear_code.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
				// This ClipboardManager's setText stores the code as plain text.
				clipboard.setText(tv_success_code.getText().toString());

				Toast.makeText(ctx, "Copied text Successfully", Toast.LENGTH_LONG).show();

			}
		});

		if (!CheckNetworkConnection.isConnectionAvailable(ctx))
			Utils.showAlertDialog(ctx);

		mAdView = (AdView) findViewById(R.id.ad_view);
		AdRequest adRequest2 = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();

		mAdView.loadAd(adRequest2);

		mInterstitialAd = new InterstitialAd(ctx);

		// Defined in res/values/strings.xml
		mInterstitialAd.setAdUnitId(getResources().getString(R.string.ad_unit_id));
		// A completed load leads straight to displayInterstitial, so the ad appears as soon as it
		// is ready.
		mInterstitialAd.setAdListener(new AdListener() {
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

		// tv_success and tv_success_code are looked up by the same id, so both fields refer to one
		// TextView.
		tv_success = (TextView) findViewById(R.id.tv_success_code);
		tv_remaining_chance = (TextView) findViewById(R.id.tv_remaining_chance);
		btn_gift_code = (Button) findViewById(R.id.btn_get_instance_gift);
		btn_regenrate_code = (Button) findViewById(R.id.btn_generate_code);
		iv_image = (ImageView) findViewById(R.id.iv_image);
		tv_timer = (TextView) findViewById(R.id.tv_timer);

		Intent ii = getIntent();
		code = ii.getStringExtra("code");
		// Here the image id arrives under img_path, while it is sent on to Card_Process under
		// coupen_image.
		img_path = ii.getIntExtra("img_path", 0);

		selected_company = ii.getStringExtra("selected_company");

		tv_success.setText(code);

		remaining_try = Utils.getPref(ctx, Utils.Remaining_try, 3);
		tv_remaining_chance.setText("( " + remaining_try + " chance remaining )");

		animBlink = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.blink);

		animBlink.setAnimationListener(this);
		// The blink animation is attached to the gift button, and the listener callbacks below do
		// nothing.
		btn_gift_code.setAnimation(animBlink);

		iv_image.setImageResource(img_path);
		btn_regenrate_code.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Utils.totalClick++;
				loadAds();

				// The count is reread from preferences at click time, not taken from the field.
				remaining_try = Utils.getPref(ctx, Utils.Remaining_try, 3);

				if (remaining_try < 1) {
					Toast.makeText(ctx, "Try after some time",
							Toast.LENGTH_LONG).show();

					Intent ii = new Intent(ctx, Card_Process.class);
					// NEW_TASK together with CLEAR_TASK empties the back stack, so Back from the
					// next screen does not return here.
					ii.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
					ii.putExtra("coupen_image", img_path);
					ii.putExtra("selected_company", selected_company);
					startActivity(ii);
					finish();

				} else {
					Intent ii = new Intent(ctx, MainActivity.class);
					ii.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
					ii.putExtra("coupen_image", img_path);
					ii.putExtra("selected_company", selected_company);

					startActivity(ii);
					finish();
				}

			}
		});

		long current_time = System.currentTimeMillis();
		long lasttime = Utils.getPref(ctx, Utils.First_time, 0L);
		long diffrence = current_time - lasttime;

		remaining_try = Utils.getPref(ctx, Utils.Remaining_try, 3);

		int min = (int) (diffrence / (1000 * 60));

		// For example, a window started 45 minutes ago leaves 900,000 ms to count down.
		long remaining_time = (3600000 + lasttime) - (current_time);

		if (min > 59) {

			Utils.setPref(ctx, Utils.Remaining_try, 3);
			// The label is written with 3 directly, because the remaining_try field keeps its
			// earlier value in this branch.
			tv_remaining_chance.setText("( 3 chance remaining )");
			btn_regenrate_code.setEnabled(true);
			tv_timer.setVisibility(View.GONE);

		} else if (min < 60 && remaining_try == 0) {

			btn_regenrate_code.setEnabled(false);
			timer_tv(remaining_time);
		}

		LinearLayout linear_share = (LinearLayout) findViewById(R.id.linear_share);
		linear_share.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Utils.totalClick++;
				loadAds();

				Utils.share_code(ctx);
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

	protected void loadAds() {

		if (Utils.totalClick >= 5) {
			Utils.totalClick = 0;

			AdRequest adRequest;

			adRequest = new AdRequest.Builder().build();
			mInterstitialAd.loadAd(adRequest);
		}

	}

	public void displayInterstitial() {

		if (mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The countdown is cancelled only here, so it keeps ticking while the activity is paused.
		if (timer != null)
			timer.cancel();
	}

	/**
	 * Shows the time left as minutes and seconds modulo 60. When the countdown ends the activity
	 * restarts so the window is checked again.
	 */
	public void timer_tv(Long remaining_time) {

		timer = new CountDownTimer(remaining_time, 1000) {

			public void onTick(long millisUntilFinished) {

				// For example, 599,000 ms becomes 599 s and is shown as 9 : 59.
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

				// Unlike Card_Process, this tick only reloads the field and leaves the chance
				// label as it is.
				remaining_try = Utils.getPref(ctx, Utils.Remaining_try, 3);
			}

			public void onFinish() {
				Intent intent = getIntent();
				finish();
				startActivity(intent);
			}
		}.start();

	}
}
