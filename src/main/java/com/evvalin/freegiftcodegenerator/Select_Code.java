/*
 * Shows the gift-card choices for one catalogue entry, shows banner ads, and requests interstitial
 * ads after several taps. onCreate reads a Menu_List and an image id from the launching intent and
 * builds an HTML heading that lists two or three amounts. It shows one card per image, sized from
 * the screen dimensions, and sends a tap on any card to Card_Process. Every counted tap raises the
 * static counter in Utils, which other screens also change, and then calls loadAds. The
 * interstitial's listener shows the ad as soon as a requested ad finishes loading.
 */
package com.evvalin.freegiftcodegenerator;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvalin.Model.Menu_List;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

import lib.app.SlidingFragmentActivity;

public class Select_Code extends SlidingFragmentActivity {

    private InterstitialAd mInterstitialAd;
    Menu_List menu_list;
    /**
     * Parallel lists taken from the intent's Menu_List, where image i belongs to code i.
     */
    ArrayList<Integer> coupen_image;
    ArrayList<String> coupen_code;

    ImageView iv_coupen_1, iv_coupen_2, iv_coupen_3;
    String coupen_type;
    String descrption;
    /**
     * Taken from the "img_path" extra, or 0 when absent, and forwarded unchanged by every card
     * tap.
     */
    int img_path;
    TextView tv_card_descrption;
    Intent ii;
    SlidingFragmentActivity ctx;
    private AdView mAdView;
    CardView cv_img_1, cv_img_2, cv_img_3;
    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_code);
        // Must be set before init(), because init hands ctx to Utils.initSlidingMenu and its click
        // listeners build intents with it.
        ctx=Select_Code.this;

        init();
        // The dialog does not stop onCreate, so ads and cards are still set up while it is
        // showing.
        boolean net = CheckNetworkConnection.isConnectionAvailable(ctx);
        if (net == false) {
            Utils.showAlertDialog(ctx);
        }

        mAdView = (AdView) findViewById(R.id.ad_view);
        // The banner request marks the emulator as a test device, so ads served there are test
        // ads.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
        mAdView.loadAd(adRequest);


        // Create the InterstitialAd and set the adUnitId.
        mInterstitialAd = new InterstitialAd(ctx);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.ad_unit_id));
        // Because onAdLoaded calls displayInterstitial, an ad requested in loadAds pops up as soon
        // as it arrives; a failed load is only logged.
        mInterstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
                // Call displayInterstitial() function
                Log.e("","Ad Load");
                displayInterstitial();
            }
            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.e("","Ad fail");
            }
        });




        menu_list=new Menu_List();
        coupen_image=new ArrayList<Integer>();
        coupen_code=new ArrayList<String>();
        ii=getIntent();
        // The freshly created Menu_List from the line above is replaced here, so this extra must
        // be present, or getKey_name below throws a NullPointerException.
        menu_list=(Menu_List) ii.getSerializableExtra("menu_list");
        img_path=ii.getIntExtra("img_path",0);


        coupen_type=menu_list.getKey_name();

        coupen_image=menu_list.getKey_code_image();
        coupen_code=menu_list.getKey_code();


        // Three codes produce three lines and any other count produces two lines, so the lists
        // must hold at least two codes.
        if(coupen_image.size()==3){
         descrption= "<h2>\n" +
                coupen_type+" Gift Code Generator</h2>\n" +
                "Get Free "+coupen_type+" Gift Card Code with our Online "+coupen_type+" Code Generator<br>\n" +
                "                <b>Choose Gift Card:</b><br>\n" +
                "                - $"+coupen_code.get(0)+" "+coupen_type+" Gift Code<br>\n" +
                "                - $"+coupen_code.get(1)+" "+coupen_type+" Gift Code<br>\n" +
                "                - $"+coupen_code.get(2)+" "+coupen_type+" Gift Code\n";
        }else{
            descrption= "<h2>\n" +
                    coupen_type+" Gift Code Generator</h2>\n" +
                    "Get Free "+coupen_type+" Gift Card Code with our Online "+coupen_type+" Code Generator<br>\n" +
                    "                <b>Choose Gift Card:</b><br>\n" +
                    "                - $"+coupen_code.get(0)+" "+coupen_type+" Gift Code<br>\n" +
                    "                - $"+coupen_code.get(1)+" "+coupen_type+" Gift Code<br>\n" ;
        }

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;

        // Html.fromHtml turns the h2, br and b tags into styled text for the TextView.
        tv_card_descrption.setText(Html.fromHtml(descrption));
        for(int i=0;i<coupen_image.size();i++){

            if(i==0){
                // Each card gets a third of the screen minus 50 px per side; for example, a
                // 1080x1920 screen gives (360-50) by (640-50), which is 310 by 590 px.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((width / 3)-50, (height / 3)-50);
                cv_img_1.setVisibility(View.VISIBLE);
                iv_coupen_1.setBackgroundResource(coupen_image.get(i));
                // The outer cards get 20 px side margins and the middle card gets 8 px, so the
                // side margins total 96 px in a three-card row.
                layoutParams.setMargins(20, 4,20,4);
                cv_img_1.setLayoutParams(layoutParams);
            }else if(i==1){
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((width / 3)-50, (height / 3)-50);
                cv_img_2.setVisibility(View.VISIBLE);
                iv_coupen_2.setBackgroundResource(coupen_image.get(i));
                layoutParams.setMargins(8, 4,8,4);

                cv_img_2.setLayoutParams(layoutParams);
            }else {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((width / 3)-50, (height / 3)-50);
                cv_img_3.setVisibility(View.VISIBLE);
                iv_coupen_3.setBackgroundResource(coupen_image.get(i));
                layoutParams.setMargins(20, 4,20,4);
                cv_img_3.setLayoutParams(layoutParams);
            }
        }

    }
    public void init(){
        cv_img_1=(CardView) findViewById(R.id.cv_image_1);
        cv_img_2=(CardView) findViewById(R.id.cv_image_2);
        cv_img_3=(CardView) findViewById(R.id.cv_image_3);

        iv_coupen_1=(ImageView) findViewById(R.id.iv_coupen_1);
        iv_coupen_2=(ImageView)findViewById(R.id.iv_coupen_2);
        iv_coupen_3=(ImageView)findViewById(R.id.iv_coupen_3);
        tv_card_descrption=(TextView) findViewById(R.id.tv_card_descrption);

        // customize the SlidingMenu
        Utils.initSlidingMenu(ctx);

        Button btnMenu = (Button) findViewById(R.id.btnMenu);
        btnMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                getSlidingMenu().showMenu(true);
            }
        });
        LinearLayout linear_share=(LinearLayout) findViewById(R.id.linear_share);
        linear_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tap is counted before loadAds runs, so the fifth counted tap is the one that
                // triggers an ad request.
                Utils.totalClick=Utils.totalClick+1;
                loadAds();
                Utils.share_code(ctx);
            }
        });

        cv_img_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.totalClick=Utils.totalClick+1;
                loadAds();
                // All three cards send the same extras, so the intent carries only the intent's
                // image id and the company name, not the tapped amount.
                Intent ii=new Intent(ctx,Card_Process.class);
                ii.putExtra("coupen_image",img_path);
                ii.putExtra("selected_company",coupen_type);
                startActivity(ii);

            }
        });

        cv_img_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.totalClick=Utils.totalClick+1;
                loadAds();
                Intent ii=new Intent(ctx,Card_Process.class);
                ii.putExtra("coupen_image",img_path);
                ii.putExtra("selected_company",coupen_type);
                startActivity(ii);

            }
        });
        cv_img_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.totalClick=Utils.totalClick+1;
                loadAds();
                Intent ii=new Intent(ctx,Card_Process.class);
                ii.putExtra("coupen_image",img_path);
                ii.putExtra("selected_company",coupen_type);
                startActivity(ii);
            }
        });
    }

    /**
     * A request is made when the count reaches 5, or is past it on arrival from Get_Generate_Code,
     * which resets at 10. The counter then restarts at 0, so one interstitial is requested per five
     * counted taps.
     */
    protected void loadAds(){
        if(Utils.totalClick >= 5){

            Utils.totalClick=0;
            AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);
        }
    }

    public void displayInterstitial(){
        // This guard matters when the method is called before an ad has finished loading; show()
        // needs a loaded ad.
        if(mInterstitialAd.isLoaded()){
            mInterstitialAd.show();
        }
    }
}
