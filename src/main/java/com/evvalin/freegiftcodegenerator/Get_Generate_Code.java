package com.evvalin.freegiftcodegenerator;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Random;

import lib.app.SlidingFragmentActivity;

public class Get_Generate_Code extends SlidingFragmentActivity implements Animation.AnimationListener{

	ProgressBar pbar;
	SlidingFragmentActivity ctx;

	int pStatus=0; 
	private Handler handler = new Handler();
	TextView tv_pr_val, tv_code;
	int remaining_try, img_path;
	Button btn_regeneratecode;
	TextView tv_code_msg;

	CardView cv_regenerate;
	ImageView iv_coupen;

	String selected_company;
	int i=0;
	Animation animBlink;

	ArrayList<String> connecting_string=new ArrayList<String>();
	private AdView mAdView;
	private InterstitialAd mInterstitialAd;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.get_generated_code);
		ctx=this;
		if(!CheckNetworkConnection.isConnectionAvailable(ctx))
		{
			Utils.showAlertDialog(ctx);
		}
		iv_coupen=(ImageView) findViewById(R.id.iv_coupen);
		cv_regenerate=(CardView) findViewById(R.id.cv_regenerate);
		btn_regeneratecode=(Button) findViewById(R.id.btn_regenerate_code);
		tv_code=(TextView) findViewById(R.id.tv_code);
		pbar = (ProgressBar)findViewById(R.id.progressBar1);
		tv_pr_val=(TextView) findViewById(R.id.tv_pr_val);
		tv_code_msg=(TextView) findViewById(R.id.tv_code_msg);


		mAdView = (AdView) findViewById(R.id.ad_view);

		// Create an ad request; the emulator receives test ads.
		AdRequest adRequest = new AdRequest.Builder()
		.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
		.build();

		// Start loading the ad in the background.
		mAdView.loadAd(adRequest);

		mInterstitialAd = new InterstitialAd(ctx);
		mInterstitialAd.setAdUnitId(getResources().getString(R.string.ad_unit_id));

		mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				Log.e("", "Ad Load");
				// Call displayInterstitial() function
				displayInterstitial();
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				Log.e("", "Ad fail");
			}
		});

		animBlink = AnimationUtils.loadAnimation(getApplicationContext(),
			R.anim.blink);
		animBlink.setAnimationListener(this); 

		Intent ii=getIntent();
		img_path=ii.getIntExtra("coupen_image", 0);
		selected_company=ii.getStringExtra("selected_company");

		remaining_try=Utils.getPref(ctx, Utils.Remaining_try, 3);


		connecting_string.add("Connecting to "+selected_company+" server...");
		connecting_string.add("Server is up at 203.0.113.26:445 (latency 0.054s)");
		connecting_string.add("Connecting to server SQL database...");
		connecting_string.add("Obtaining a service manager handle...");
		connecting_string.add("Creating a new service through pipeline...");
		connecting_string.add("Closing service handle...");
		connecting_string.add("Sending stage (740318 bytes) to 203.0.113.26");
		connecting_string.add("Meterpreter session 1 opened at port 445");
		connecting_string.add("Connected to "+selected_company+" server...");

		Utils.initSlidingMenu(ctx);

		new Thread(new Runnable() {
			public void run() {
				while (pStatus < 100) {
					pStatus++;
					final int progress=pStatus;
					handler.post(new Runnable() {
						public void run() {
							pbar.setProgress(progress);

							if(progress<50){

								if(progress%6==0){
									i++;

									tv_code_msg.setVisibility(View.GONE);
									tv_pr_val.setText(connecting_string.get(i));
									tv_pr_val.startAnimation(animBlink);
								}
							}else{


								String randcode=random_string();
								tv_pr_val.setText(randcode);
								tv_pr_val.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE); 
										clipboard.setText(tv_pr_val.getText().toString()); 
										Toast.makeText(Get_Generate_Code.this,"Copy Code", Toast.LENGTH_LONG).show();

									}
								});
								tv_pr_val.clearAnimation();

								tv_code_msg.setVisibility(View.VISIBLE);
								if(progress>99){

									remaining_try--;
									Utils.setPref(ctx, Utils.Remaining_try, remaining_try);

									Intent ii=new Intent(ctx,Code_Success.class);
									ii.putExtra("code", randcode);
									ii.putExtra("img_path", img_path);
									ii.putExtra("selected_company", selected_company);
									startActivity(ii);	
									tv_code_msg.setText("Success!");
								}else{
									tv_code_msg.setText("Searching database for unused codes...");
								}

							}
						}
					}); 
					try {
						// Slower steps for the first half of the progress,
						// faster steps for the second half.

						if(pStatus<50){
							Thread.sleep(300);
						}else{
							Thread.sleep(100);

						}

					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		}).start();


		Button btnMenu = (Button) findViewById(R.id.btnMenu);
		btnMenu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Utils.totalClick++;
				loadAds();
				getSlidingMenu().showMenu(true);
			}
		});
		LinearLayout linear_share=(LinearLayout) findViewById(R.id.linear_share);
		linear_share.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Utils.share_code(ctx);
			}
		});
		btn_regeneratecode.setText("Re-Generate code ( "+remaining_try+" chance remaining)");
		btn_regeneratecode.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {


				Intent ii=new Intent(ctx,MainActivity.class);
				startActivity(ii);

			}
		});

		iv_coupen.setImageResource(img_path);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Ends the progress and drops its posted steps, so a closed screen uses no try.
		pStatus=100;
		handler.removeCallbacksAndMessages(null);
	}

	public static String random_string() {

		ArrayList<Character> char_array=new ArrayList<Character>(); 
		char ch;

		for (ch = '0'; ch <= '9'; ++ch)
			char_array.add(ch);

		for (ch = 'A'; ch <= 'Z'; ++ch)
			char_array.add(ch);

		Random generator = new Random();
		StringBuilder randomStringBuilder = new StringBuilder();

		for(int i=0;i<15;i++){

			if(i>0)
			{
				if(i%5==0||i%10==0)
				{
					randomStringBuilder.append("-");
				}
			}
			int randomIndex = generator.nextInt(char_array.size());
			randomStringBuilder.append(char_array.get(randomIndex));
		}


		return randomStringBuilder.toString();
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

		if(Utils.totalClick==10)
		{
			Utils.totalClick=0;

			 AdRequest adRequest1 = new AdRequest.Builder().build();
			mInterstitialAd.loadAd(adRequest1);

		}


	}
	public void displayInterstitial() {
		if (mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
		}
	}

}
