/*
 * Static helpers shared by the app's activities: sliding-menu setup, typed reads and writes on the
 * default SharedPreferences, the fixed catalogue of menu entries, a share chooser and a blocking
 * no-network dialog. The class also holds preference key names and a tap counter that screens such
 * as Select_Code raise and reset to decide when to request an interstitial.
 */
package com.evvalin.freegiftcodegenerator;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.evvalin.Model.Menu_List;

import java.util.ArrayList;

import lib.SlidingMenu;
import lib.app.SlidingFragmentActivity;

public class Utils {
    /**
     * A single static reference that each call to showAlertDialog overwrites with a new dialog.
     */
    static AlertDialog alertDialog;
    /**
     * Key names passed as the pref argument of setPref and getPref.
     */
    public static String Remaining_try="Remainng_time";
    public static String First_time="first_time";
    public static String share_try="share_remaining";
    /**
     * Shared by every screen for the whole process; it is not saved, so it starts at 0 after a
     * restart.
     */
    public static int totalClick=0;

    @SuppressWarnings("deprecation")
    public static void initSlidingMenu(SlidingFragmentActivity ctx) {
        SlidingMenu sm = ctx.getSlidingMenu();
        // The behind view must be set before the transaction below, because R.id.menu_frame lives
        // in this layout and the fragment is placed into it.
        ctx.setBehindContentView(R.layout.menu_frame);
        sm.setSlidingEnabled(true);
        sm.setTouchModeAbove(0);
        sm.setMode(0);

        sm.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        sm.setShadowWidthRes(R.dimen.shadow_width);
        sm.setShadowDrawable(R.drawable.shadow);
        sm.setBehindScrollScale(0.25f);
        sm.setFadeDegree(0.25f);
        sm.setOnOpenListener(new SlidingMenu.OnOpenListener() {
            @Override
            public void onOpen() {
                try {
                    // The lookup uses the same "menu" tag as the transaction below and returns
                    // null when the fragment has not been attached yet; errors are printed rather
                    // than thrown, so opening the menu never crashes.
                    MenuFragment f = (MenuFragment) ctx.getSupportFragmentManager()
                            .findFragmentByTag("menu");
                    if (f != null) {
                        f.restartAnimation();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // commit() is asynchronous, so the fragment is attached on a later main-thread pass and
        // not when this method returns.
        ctx.getSupportFragmentManager().beginTransaction()
                .replace(R.id.menu_frame, new MenuFragment(), "menu").commit();
    }
    public static void setPref(Context c, String pref, int val) {
        // commit() writes to disk synchronously on the calling thread before returning.
        SharedPreferences.Editor e = PreferenceManager
                .getDefaultSharedPreferences(c).edit();
        e.putInt(pref, val);
        e.commit();
    }
    public static int getPref(Context c, String pref, int val) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(c);
        // val is only the fallback that is returned when the key has never been stored.
        return sp.getInt(pref, val);
    }
    public static void setPref(Context c, String pref, long val) {
        SharedPreferences.Editor e = PreferenceManager.getDefaultSharedPreferences(c).edit();
        e.putLong(pref, val);
        e.commit();
    }
    /**
     * A key must be read with the same overload that wrote it, because SharedPreferences throws
     * ClassCastException when an int is read as a long or the other way round.
     */
    public static long getPref(Context c, String pref, long val) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(c);
        return sp.getLong(pref, val);
    }

    public static ArrayList<Menu_List> Set_Menu_Item(){
        // The position in this array becomes the entry's index in the returned list, and the
        // if-chain below matches on that index, so reordering names requires reordering branches.
        String[] key_name={"Home","Steam Wallet","eBay","iTunes","Spotify","Amazon","Play Station","Google Play","Game Stop","Game twist","FAQ","Contact","TOC"};

        ArrayList<Menu_List> menu_data=new ArrayList<>();
        System.out.println("Sub_menu "+key_name.length);
        for(int i=0;i<key_name.length;i++){
            System.out.println("Sub_menu_1 "+key_name.length);
            Menu_List menu_list=new Menu_List();
           ArrayList<String> menu_code=new ArrayList<String>();
            ArrayList<Integer> menu_code_image=new ArrayList<Integer>();

            // Home gets empty code and image lists, so a screen that reads get(0) from them cannot
            // be given this entry.
            if(i==0){
                menu_list.setKey_name(key_name[i]);
                menu_list.setKey_code(menu_code);
                menu_list.setKey_code_image(menu_code_image);
            }else if(i==1){
                // Each card branch adds codes and drawables in the same order and count, either
                // two or three, which keeps the lists parallel for Select_Code.
                menu_list.setKey_name(key_name[i]);
                menu_code.add("20");
                menu_code.add("50");
                menu_list.setKey_code(menu_code);
                menu_code_image.add(R.drawable.steam_1);
                menu_code_image.add(R.drawable.steam_2);
                menu_list.setKey_code_image(menu_code_image);
            }else if(i==2){
                menu_list.setKey_name(key_name[i]);
                menu_code.add("25");
                menu_code.add("50");
                menu_code.add("100");
                menu_list.setKey_code(menu_code);
                menu_code_image.add(R.drawable.ebay_1);
                menu_code_image.add(R.drawable.ebay_2);
                menu_code_image.add(R.drawable.ebay_3);
                menu_list.setKey_code_image(menu_code_image);
            }else if(i==3){
                menu_list.setKey_name(key_name[i]);
                menu_code.add("15");
                menu_code.add("25");
                menu_code.add("50");
                menu_list.setKey_code(menu_code);
                menu_code_image.add(R.drawable.itunes_1);
                menu_code_image.add(R.drawable.itunes_2);
                menu_code_image.add(R.drawable.itunes_3);
                menu_list.setKey_code_image(menu_code_image);
            }else if(i==4){
                menu_list.setKey_name(key_name[i]);
                menu_code.add("3 Month");
                menu_code.add("6 Month");
                menu_code.add("12 Month");
                menu_list.setKey_code(menu_code);
                menu_code_image.add(R.drawable.spotify_1);
                menu_code_image.add(R.drawable.spotify_2);
                menu_code_image.add(R.drawable.spotify_3);
                menu_list.setKey_code_image(menu_code_image);
            }else if(i==5){
                menu_list.setKey_name(key_name[i]);
                menu_code.add("10");
                menu_code.add("15");
                menu_code.add("25");
                menu_list.setKey_code(menu_code);
                menu_code_image.add(R.drawable.amazon_1);
                menu_code_image.add(R.drawable.amazon_2);
                menu_code_image.add(R.drawable.amazon_3);
                menu_list.setKey_code_image(menu_code_image);
            }else if(i==6){
                menu_list.setKey_name(key_name[i]);
                menu_code.add("10");
                menu_code.add("20");
                menu_code.add("50");
                menu_list.setKey_code(menu_code);
                menu_code_image.add(R.drawable.playstation_1);
                menu_code_image.add(R.drawable.playstation_2);
                menu_code_image.add(R.drawable.playstation_3);
                menu_list.setKey_code_image(menu_code_image);
            }else if(i==7){
                menu_list.setKey_name(key_name[i]);
                menu_code.add("10");
                menu_code.add("25");
                menu_code.add("50");
                menu_list.setKey_code(menu_code);
                menu_code_image.add(R.drawable.google_play_1);
                menu_code_image.add(R.drawable.google_play_2);
                menu_code_image.add(R.drawable.google_play_3);
                menu_list.setKey_code_image(menu_code_image);
            }else if(i==8){
                menu_list.setKey_name(key_name[i]);
                menu_code.add("25");
                menu_code.add("50");
                menu_list.setKey_code(menu_code);
                menu_code_image.add(R.drawable.gamestop1);
                menu_code_image.add(R.drawable.gamestop2);
                menu_list.setKey_code_image(menu_code_image);
            }else if(i==9){
                menu_list.setKey_name(key_name[i]);
                menu_code.add("10,000 Twists");
                menu_code.add("50,000 Twists");
                menu_code.add("1,00,000 Twists");
                menu_list.setKey_code(menu_code);
                menu_code_image.add(R.drawable.gametwist1);
                menu_code_image.add(R.drawable.gametwist2);
                menu_code_image.add(R.drawable.gametwist3);
                menu_list.setKey_code_image(menu_code_image);
            }


                            System.out.println("key_name "+menu_list.getKey_name());
                           // Indices 10 to 12 (FAQ, Contact, TOC) match no branch, so they are
                           // added without any setter being called, including setKey_name.
                           menu_data.add(menu_list);
        }

        return menu_data;
    }

    public static void share_code(SlidingFragmentActivity activity){
     // The store URL is built from the running package name, with a ref parameter set to the
     // current milliseconds, so each share produces a different URL.
     String  shareBody="Get Free #Gift #Code of #Amazon #GameStop #SteamWallet #Spotify #GooglePlay #GameTwist #PlayStation #Ebay #iTunes" + "\n" +
                " https://play.google.com/store/apps/details?id="+activity.getApplicationContext().getPackageName()+"&ref=" + System.currentTimeMillis();
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        // The chooser lets the user choose any app that accepts plain-text ACTION_SEND; its title
        // and the subject are empty.
        activity.startActivity(Intent.createChooser(sharingIntent, ""));
    }

    public static void showAlertDialog(final SlidingFragmentActivity ctx){
        // Because the dialog cannot be cancelled, the user has to pick Retry or Cancel.
        alertDialog = new AlertDialog.Builder(ctx).create();
        alertDialog.setMessage("No Internet Connection\nPlease check your Internet connection and try again!");
        alertDialog.setCancelable(false);
        // Setting Retry Button
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Retry", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Retry checks the network again; when it is up, the activity finishes and
                // restarts with its original intent, so onCreate and the network check run from
                // the start.
                boolean net = CheckNetworkConnection.isConnectionAvailable(ctx);
                if(net){
                    ctx.finish();
                    ctx.startActivity(ctx.getIntent());
                }
                else{
                    // When still offline, the method calls itself and builds a new dialog, so the
                    // user keeps getting this prompt until the network returns or they cancel.
                    showAlertDialog(ctx);

                }
            }
        });

        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Cancle", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Cancel ends the whole process, not just this activity.
                System.exit(0);
            }
        });

        // Showing Alert Message
        alertDialog.show();
    }
}
