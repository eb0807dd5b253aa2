/*
 * Drives each screen of the app under Robolectric: a test starts an activity with the intent it
 * gets in use, clicks its views, then checks the next activity started, the views shown, or the
 * preferences, notification, clipboard, toast and log lines left behind. Utils holds the shared
 * state: a static tap counter, reset before each test, and the Remaining_try and First_time
 * preferences, which tests set to reach a case. Helpers build the Select_Code and Card_Process
 * intents, pop the next started intent while checking its class, and run queued main-looper work.
 */
package com.evvalin.freegiftcodegenerator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evvalin.Model.Menu_List;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import lib.app.SlidingFragmentActivity;

/** One short test a job, each started from the screen that the user is on, then the hour window. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {
	/**
	 * The Robolectric application, used to build intents and to reach system services and
	 * preferences.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void resetTapCount() {
		// totalClick is static, so without this reset, taps from an earlier test would count
		// toward the fifth-tap interstitial.
		Utils.totalClick = 0;
	}

	private static <T extends SlidingFragmentActivity> T start(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	private Intent selectCode(int brand, int logo) {
		// brand indexes Utils.Set_Menu_Item(), not a home-list row: index 2 reads back as eBay in
		// the offline test, while the home list shows eBay at row 1.
		return new Intent(app, Select_Code.class).putExtra("img_path", logo)
				.putExtra("menu_list", Utils.Set_Menu_Item().get(brand));
	}

	private Intent cardProcess() {
		// The two extras that Select_Code is shown to send to Card_Process, fixed to the iTunes
		// card.
		return new Intent(app, Card_Process.class).putExtra("coupen_image", R.drawable.itune)
				.putExtra("selected_company", "iTunes");
	}

	private static Intent next(SlidingFragmentActivity screen, Class<?> expected) {
		// Robolectric removes the intent it returns, so each call sees the next start; with none
		// it returns null and the next line throws.
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(expected.getName(), next.getComponent().getClassName());
		return next;
	}

	private static void idle() {
		// Runs the tasks already due on the paused main looper, such as work posted by clicks or a
		// broadcast, without moving the clock.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void homeListsTheNineBrandsAndOpensTheTappedOne() {
		MainActivity home = start(MainActivity.class, new Intent(Intent.ACTION_MAIN));
		ListView list = home.findViewById(R.id.lv_main);
		List<String> titles = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			titles.add(((TextView) row.findViewById(R.id.tv_title)).getText().toString());
		}
		assertEquals(Arrays.asList("Steam Wallet", "eBay", "iTunes", "Spotify", "Amazon",
				"Play Station", "Google Play", "Game Stop", "Game twist"), titles);

		// The row is clicked outside the ListView, so the row view itself must carry the handler
		// that opens Select_Code.
		list.getAdapter().getView(1, null, list).performClick();
		Intent opened = next(home, Select_Code.class);
		assertEquals("eBay", ((Menu_List) opened.getSerializableExtra("menu_list")).getKey_name());
		assertEquals(R.drawable.ebay, opened.getIntExtra("img_path", 0));
	}

	@Test
	public void sideMenuOpensWithItsEntriesAndStartsTheChosenOne() {
		MainActivity home = start(MainActivity.class, new Intent(Intent.ACTION_MAIN));
		ListView menu = home.findViewById(R.id.lvMenu);
		assertFalse(menu.isShown());
		home.findViewById(R.id.btnMenu).performClick();
		assertTrue(menu.isShown());
		assertEquals(13, menu.getAdapter().getCount());

		// performItemClick is given no view here; position 10 opens a web page with ACTION_VIEW,
		// not a screen of the app.
		menu.performItemClick(null, 10, 10);
		Intent faq = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, faq.getAction());
		assertEquals("http://giftcodes.example/faq.html", faq.getDataString());

		// Position 5 is Amazon while the home list shows Amazon at row 4, so menu positions run
		// one ahead.
		menu.performItemClick(null, 5, 5);
		Intent opened = next(home, Select_Code.class);
		assertEquals("Amazon", ((Menu_List) opened.getSerializableExtra("menu_list")).getKey_name());
		assertEquals(R.drawable.amazon, opened.getIntExtra("img_path", 0));
	}

	@Test
	public void selectCodeShowsOneCardPerAmountAndOpensCardProcess() {
		Select_Code steam = start(Select_Code.class, selectCode(1, R.drawable.steam));
		assertEquals(View.VISIBLE, steam.findViewById(R.id.cv_image_2).getVisibility());
		assertEquals(View.GONE, steam.findViewById(R.id.cv_image_3).getVisibility());

		// Index 3 with the itune logo lists $15, $25 and $50 in one description and shows all
		// three cards.
		Select_Code itunes = start(Select_Code.class, selectCode(3, R.drawable.itune));
		String description = ((TextView) itunes.findViewById(R.id.tv_card_descrption)).getText().toString();
		assertTrue(description, description.contains("$15 iTunes Gift Code")
				&& description.contains("$25 iTunes") && description.contains("$50 iTunes"));
		assertEquals(View.VISIBLE, itunes.findViewById(R.id.cv_image_3).getVisibility());

		itunes.findViewById(R.id.cv_image_3).performClick();
		Intent opened = next(itunes, Card_Process.class);
		assertEquals("iTunes", opened.getStringExtra("selected_company"));
		assertEquals(R.drawable.itune, opened.getIntExtra("coupen_image", 0));
	}

	@Test
	public void cardProcessGeneratesWhileTriesRemainElseCountsDown() {
		Card_Process card = start(Card_Process.class, cardProcess());
		// With no try used, the click starts the generator and must itself write First_time as
		// now, allowing one minute of slack.
		card.findViewById(R.id.btn_generate_code).performClick();
		next(card, Get_Generate_Code.class);
		assertTrue(Utils.getPref(app, Utils.First_time, 0L) > System.currentTimeMillis() - 60000);

		Utils.setPref(app, Utils.Remaining_try, 0);
		// Zero tries and a window opened 20 minutes ago: 60 - 20 leaves 40 minutes, shown as 40 :
		// 0, or 39 : seconds once a second has ticked, with generate disabled.
		Utils.setPref(app, Utils.First_time, System.currentTimeMillis() - 20 * 60000);
		Card_Process blocked = start(Card_Process.class, cardProcess());
		assertFalse(blocked.findViewById(R.id.btn_generate_code).isEnabled());
		TextView timer = blocked.findViewById(R.id.tv_timer);
		assertTrue(timer.getText().toString(), timer.isShown()
				&& timer.getText().toString().matches("Try After (40 : 0|39 : \\d+) time"));
		blocked.findViewById(R.id.btn_get_instance_gift).performClick();
		next(blocked, Share_Apps.class);
	}

	@Test
	public void generatorUsesOneTryAndOpensCodeSuccessWithTheCode() throws Exception {
		// A generator closed before the end uses no try and opens nothing.
		ActivityController<Get_Generate_Code> closed =
				Robolectric.buildActivity(Get_Generate_Code.class, cardProcess()).setup();
		// Destroyed right after setup, this generator must drop its pending work; the last lines
		// give it an extra second, then check that it started nothing.
		closed.pause().stop().destroy();
		Get_Generate_Code generator = start(Get_Generate_Code.class, cardProcess());
		long end = System.currentTimeMillis() + 60000;
		Intent success = null;
		// Waits in real time, up to one minute, for the generator to finish, running its posted
		// steps every 20 ms.
		while (success == null && System.currentTimeMillis() < end) {
			Thread.sleep(20);
			idle();
			success = shadowOf(generator).getNextStartedActivity();
		}
		assertEquals(Code_Success.class.getName(), success.getComponent().getClassName());
		// Three groups of five uppercase letters or digits joined by hyphens, like
		// AB12C-DE34F-GH56I.
		assertTrue(success.getStringExtra("code").matches("[0-9A-Z]{5}-[0-9A-Z]{5}-[0-9A-Z]{5}"));
		// One try used out of three, with 3 read as the default; the destroyed generator used
		// none.
		assertEquals(2, Utils.getPref(app, Utils.Remaining_try, 3));
		Thread.sleep(1000);
		idle();
		assertNull(shadowOf(closed.get()).getNextStartedActivity());
	}

	@Test
	public void codeSuccessShowsAndCopiesTheCodeAndRegenerates() {
		Intent intent = new Intent(app, Code_Success.class).putExtra("code", "AB12C-DE34F-GH56I")
				.putExtra("img_path", R.drawable.itune).putExtra("selected_company", "iTunes");
		Code_Success success = start(Code_Success.class, intent);
		assertEquals("AB12C-DE34F-GH56I",
				((TextView) success.findViewById(R.id.tv_success_code)).getText().toString());
		success.findViewById(R.id.linear_code).performClick();
		ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("AB12C-DE34F-GH56I", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

		success.findViewById(R.id.btn_generate_code).performClick();
		next(success, MainActivity.class);
		// The same screen, now with zero tries, returns to Card_Process with a toast, so the try
		// count is read at each click, not once in onCreate.
		Utils.setPref(app, Utils.Remaining_try, 0);
		success.findViewById(R.id.btn_generate_code).performClick();
		next(success, Card_Process.class);
		assertEquals("Try after some time", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void shareBarSendsTheStoreLinkWithThePackageName() {
		Share_Apps share = start(Share_Apps.class, new Intent(app, Share_Apps.class));
		share.findViewById(R.id.linear_share).performClick();
		Intent chooser = shadowOf(share).getNextStartedActivity();
		// share_code wraps an ACTION_SEND in a chooser; its text must carry the store query with
		// id set to the package name, followed by more parameters.
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("?id=com.evvalin.freegiftcodegenerator&"));
	}

	@Test
	public void offlineDialogRetriesUntilTheConnectionIsBack() {
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Kept to restore later; a null active network is what CheckNetworkConnection reports as
		// offline.
		NetworkInfo online = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null);
		Select_Code screen = start(Select_Code.class, selectCode(2, R.drawable.ebay));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertTrue(shadowOf(dialog).getMessage().toString().startsWith("No Internet Connection"));

		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
		assertNotSame(dialog, again);
		assertTrue(again.isShowing());
		assertFalse(screen.isFinishing());

		// Back online, the same retry button finishes the screen and starts Select_Code again with
		// the same brand extra.
		shadowOf(cm).setActiveNetworkInfo(online);
		again.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(screen.isFinishing());
		assertEquals("eBay", ((Menu_List) next(screen, Select_Code.class)
				.getSerializableExtra("menu_list")).getKey_name());
	}

	@Test
	public void notificationIsScheduledAndPostedAtItsMinutesOnly() throws Exception {
		start(MainActivity.class, new Intent(Intent.ACTION_MAIN));
		ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
		assertEquals(60000, alarm.getIntervalMs());
		PendingIntent broadcast = alarm.operation;
		assertEquals(AlarmManagerBroadcastReceiver.class.getName(),
				shadowOf(broadcast).getSavedIntent().getComponent().getClassName());

		NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		TimeZone zone = TimeZone.getDefault();
		try {
			// 6:11 posts nothing and 6:10 posts the update notification, whose tap opens
			// MainActivity, so 6:10 is one of the receiver's minutes.
			setLocalTime(6, 11);
			broadcast.send();
			idle();
			assertEquals(0, shadowOf(notifications).getAllNotifications().size());

			setLocalTime(6, 10);
			broadcast.send();
			idle();
			Notification posted = shadowOf(notifications).getAllNotifications().get(0);
			assertEquals("Data Base has been Updated", posted.extras.getString(Notification.EXTRA_TITLE));
			assertEquals(MainActivity.class.getName(),
					shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());
		} finally {
			TimeZone.setDefault(zone);
		}
	}

	/** Sets the default zone so that the local time now is hour:minute and 30 seconds. */
	private static void setLocalTime(int hour, int minute) {
		long day = 24 * 3600000L;
		// Wanted time of day minus the current UTC time of day; the 30 s puts the check
		// mid-minute. E.g. 06:10:30 is 22 230 000 ms; at 05:00 UTC, 18 000 000 ms, this gives 4
		// 230 000 ms, 70.5 minutes ahead.
		long offset = ((hour * 60 + minute) * 60000L + 30000 - System.currentTimeMillis() % day) % day;
		// Java's % keeps the sign, so these steps fold the offset into -12 to +12 hours for the
		// same local time. E.g. at 23:00 UTC, -60 570 000 becomes 25 830 000, 7 h 10.5 min ahead.
		if (offset > day / 2) offset -= day;
		if (offset < -day / 2) offset += day;
		TimeZone.setDefault(new SimpleTimeZone((int) offset, "test"));
	}

	@Test
	public void everyFifthCountedTapShowsAnInterstitial() {
		Select_Code screen = start(Select_Code.class, selectCode(1, R.drawable.steam));
		// Four counted taps on an amount card show no interstitial; the share bar's tap is the
		// fifth counted one and shows it, seen as one log line tagged InterstitialAd.
		for (int tap = 0; tap < 4; tap++) {
			screen.findViewById(R.id.cv_image_1).performClick();
		}
		assertTrue(ShadowLog.getLogsForTag("InterstitialAd").isEmpty());
		screen.findViewById(R.id.linear_share).performClick();
		assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
	}

	@Test
	public void theHourWindowHoldsFor59MinutesAndGivesThreeTriesFrom60() {
		// Card_Process and Code_Success both gate the generate button on the hour window, so each
		// gets the same checks.
		for (Class<? extends SlidingFragmentActivity> screen : Arrays.asList(Card_Process.class, Code_Success.class)) {
			Intent intent = cardProcess().setClass(app, screen);
			Utils.setPref(app, Utils.Remaining_try, 0);
			// 59 min 30 s after First_time with no tries: still blocked, and the count stays 0.
			Utils.setPref(app, Utils.First_time, System.currentTimeMillis() - 59 * 60000 - 30000);
			assertFalse(start(screen, intent).findViewById(R.id.btn_generate_code).isEnabled());
			assertEquals(0, Utils.getPref(app, Utils.Remaining_try, 3));

			// At 60 minutes the window is over: generate is enabled and tries reset to 3.
			Utils.setPref(app, Utils.First_time, System.currentTimeMillis() - 60 * 60000);
			assertTrue(start(screen, intent).findViewById(R.id.btn_generate_code).isEnabled());
			assertEquals(3, Utils.getPref(app, Utils.Remaining_try, 0));

			// The countdown restarts its screen once, when the hour is over, and not after the screen is left.
			Utils.setPref(app, Utils.Remaining_try, 0);
			// The hour ends 5 s from now.
			Utils.setPref(app, Utils.First_time, System.currentTimeMillis() - 60 * 60000 + 5000);
			// This screen is destroyed at once and must never restart itself.
			Robolectric.buildActivity(screen, intent).setup().pause().stop().destroy();
			SlidingFragmentActivity waiting = start(screen, intent);
			// At 3.5 s, before the hour ends, nothing restarts; by 6.5 s, past it, the waiting
			// screen restarts itself exactly once.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
			assertNull(shadowOf(waiting).getNextStartedActivity());
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
			next(waiting, screen);
			assertNull(shadowOf(waiting).getNextStartedActivity());
		}
	}
}
