/*
 * Exercises AndroidNativeAdapter's static calls under Robolectric and checks them in two ways.
 * Android shadows cover alert dialogs, toasts, the alarm and notification managers, started
 * intents, and the telephony and connectivity services. Call records cover each module's seen
 * list, UMGameAgent.calls and Cocos2dxLuaJavaBridge.calls, whose entries read "function id <-
 * argument". Each test gets setUp, then start() once, then drives the adapter, running the main
 * looper with idle() where the adapter posts work before asserting. Lua calls, the Cocos2dxHelper
 * end flags, the module records and the adapter's language are all static, so setUp and start()
 * reset them for every test.
 */
package com.torvefen.engine.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.Button;

import com.torvefen.engine.android.pay.ourgame.ChangeOurGame;
import com.umeng.analytics.game.UMGameAgent;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Locale;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.PayServer;
import standin.modules.AccountStandIn;
import standin.modules.AdDesignStandIn;
import standin.modules.AdStandIn;
import standin.modules.CollectionStandIn;

/**
 * The bridge's jobs, started through AppActivity and called the way Lua calls the
 * adapter; what Lua received is read back from the Lua stand-in. The adapter's modules are made
 * once per class loader, when AppActivity first starts (nothing may touch the adapter before), so
 * each test clears what they kept.
 */
@RunWith(RobolectricTestRunner.class)
public class AndroidNativeAdapterTest {

	/** A self-signed certificate (serial 0x6a7f6683427f8891) to sign the app with. */
	private static final String CERT = "MIIBMDCB16ADAgECAghqf2aDQn+IkTAKBggqhkjOPQQDAjAMMQowCAYDVQQDEwF0MCAXDTI2MTIxNjA3NDM0MFoYDzIxMjYxMTIyMDc0MzQwWjAMMQowCAYDVQQDEwF0MFkwEwYHKoZIzj0CAQYIKoZIzj0DAQcDQgAE5X8Z5VBT/WLBUtQedeRVWPotT/jbEgNnM7bzagBVPssNlK6w/qZMtqXzlgvbFJj7fDdNV+rNPhVnrQ8qNh5Z76MhMB8wHQYDVR0OBBYEFL8b58qIg9eQq95R87vyth8qJiMoMAoGCCqGSM49BAMCA0gAMEUCIFDAZDc1vpJ/aJa9Xy/+MH8r5beag6XDfDQpxoDdVT2UAiEA9f9Gy7YXepHt8xrCJwoICghffCEuJ1KCB4oBzLgTCTo=";

	/**
	 * The Robolectric application; tests use it for preferences and system services, and
	 * livesAlarmAndReceivers passes it as the context once no activity runs.
	 */
	private Application app;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		// Static records shared by every test, cleared here so assertLua and the ended and
		// terminated checks see only what this test caused.
		Cocos2dxLuaJavaBridge.calls.clear();
		Cocos2dxHelper.ended = false;
		Cocos2dxHelper.terminated = false;
	}

	private ActivityController<AppActivity> start() {
		// setup() takes the activity through create, start and resume, so the records are cleared
		// only after it and each seen list begins with the first step the test itself drives, as
		// the lifecycle lists in the first test show.
		ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
		account().seen.clear();
		ad().seen.clear();
		adDesign().seen.clear();
		collection().seen.clear();
		UMGameAgent.calls.clear();
		// Fixed to "cn" for every test: dialogsToastsAndLoading shows that with "cn" the exit
		// dialog takes its texts from the EXIT_DIALOG_* keys, and with "en" it shows "Exit" and
		// "Exit Game?".
		AndroidNativeAdapter.language = "cn";
		return controller;
	}

	/**
	 * Casts the adapter's static module fields to the classes that record calls; another module
	 * class would fail here with a ClassCastException rather than in an assertion.
	 */
	private static AccountStandIn account() { return (AccountStandIn) AndroidNativeAdapter.mAccount; }
	private static AdStandIn ad() { return (AdStandIn) AndroidNativeAdapter.mADBase; }
	private static AdDesignStandIn adDesign() { return (AdDesignStandIn) AndroidNativeAdapter.mADBaseDesign; }
	private static CollectionStandIn collection() { return (CollectionStandIn) AndroidNativeAdapter.mCollection; }

	/**
	 * Runs every task queued on the main looper; adapter calls that post work, such as login's Lua
	 * callback, show no result until this has run.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Always acts on the most recent alert dialog, so it must follow the call that showed the
	 * dialog meant; the idle afterwards runs what the button's listener posted, such as a Lua
	 * callback.
	 */
	private static void click(int which) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		Button button = dialog.getButton(which);
		button.performClick();
		idle();
	}

	/**
	 * Compares the whole call list in order, so a missing, extra or reordered Lua call fails; "31
	 * <- 0" is function 31 called with "0", and "77 <- " a call with an empty argument.
	 */
	private static void assertLua(String... expected) {
		assertEquals(Arrays.asList(expected), Cocos2dxLuaJavaBridge.calls);
	}

	@Test
	public void modulesAreMadeFromTheManifestAndGetTheLifecycle() {
		// An empty alarmData sets no alarm, at the start or at destroy.
		app.getSharedPreferences("Cocos2dxPrefsFile", Context.MODE_PRIVATE).edit().putString("alarmData", "").commit();
		ActivityController<AppActivity> controller = start();
		// The charge module is checked by type; the other four only need to exist here, since
		// their seen lists are checked below.
		assertTrue(AndroidNativeAdapter.mCharge instanceof ChangeOurGame);
		assertNotNull(account());
		assertNotNull(ad());
		assertNotNull(adDesign());
		assertNotNull(collection());

		controller.pause().stop().restart().resume();
		// Request code 5 reaches the account, ad and ad-design modules as "onActivityResult 5",
		// but the collection module's list below has no such entry.
		shadowOf(controller.get()).callOnActivityResult(5, 0, null);
		controller.pause().stop().destroy();
		assertNull(shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm());
		String[] lifecycle = {"onPause", "onStop", "onRestart", "onResume", "onActivityResult 5", "onPause", "onStop", "onDestroy"};
		assertEquals(Arrays.asList(lifecycle), account().seen);
		assertEquals(Arrays.asList(lifecycle), ad().seen);
		assertEquals(Arrays.asList(lifecycle), adDesign().seen);
		assertEquals(Arrays.asList("onPause", "onStop", "onRestart", "onResume", "onPause", "onStop", "onDestroy"), collection().seen);
		// Of the eight steps driven above, analytics records only onPause, onResume, onPause:
		// nothing for stop, restart, activity result or destroy.
		assertEquals(Arrays.asList("onPause", "onResume", "onPause"), UMGameAgent.calls);
		// The first field written into the empty list is kept.
		AndroidNativeAdapter.setAlarmData(app, "5", AndroidNativeAdapter.ALARMDATA_MAXLIVE);
		assertEquals("5", app.getSharedPreferences("Cocos2dxPrefsFile", 0).getString("alarmData", null));

		// Each BUNDLE_TYPE_* constant picks one module's user data: role and level land in the
		// charge module's bundle, slot in the ad module's, and addCallback stores 33 under key 3
		// in the charge module's mCustomCallbacks.
		AndroidNativeAdapter.addUserDataForString(AndroidNativeAdapter.BUNDLE_TYPE_CHARGE, "role", "tom");
		AndroidNativeAdapter.addUserDataForInteger(AndroidNativeAdapter.BUNDLE_TYPE_CHARGE, "level", 7);
		AndroidNativeAdapter.addUserDataForString(AndroidNativeAdapter.BUNDLE_TYPE_AD, "slot", "top");
		AndroidNativeAdapter.addCallback(AndroidNativeAdapter.BUNDLE_TYPE_CHARGE, 3, 33);
		assertEquals("tom", AndroidNativeAdapter.mCharge.getUserData().getString("role"));
		assertEquals(7, AndroidNativeAdapter.mCharge.getUserData().getInt("level"));
		assertEquals("top", ad().userData().getString("slot"));
		assertEquals(33, AndroidNativeAdapter.mCharge.mCustomCallbacks.get(3));
	}

	@Test
	public void standInModulesSignInShowAdsKeepCollectionsAndExit() {
		ActivityController<AppActivity> controller = start();
		AndroidNativeAdapter.addUserDataForString(AndroidNativeAdapter.BUNDLE_TYPE_ACCOUNT, "userName", "tom");
		// The account module's user data reaches login's Lua function as JSON: userName "tom"
		// becomes {"userName":"tom"} for function 21, once the looper has run.
		AndroidNativeAdapter.login(21);
		idle();
		assertLua("21 <- {\"userName\":\"tom\"}");
		assertTrue(AndroidNativeAdapter.isLogin(0));

		// Ad calls are forwarded in order; of the int arguments only showFullScreenAD's is
		// recorded ("showFullScreenAD 2"), and luaInit with BUNDLE_TYPE_AD and AD_TYPE_FULLSCREEN
		// arrives as initAdFullScreenParams.
		AndroidNativeAdapter.initBannerParams(0);
		AndroidNativeAdapter.showBannerAD(0);
		AndroidNativeAdapter.showFullScreenAD(2);
		AndroidNativeAdapter.removeBannerAD(0);
		AndroidNativeAdapter.luaInit(AndroidNativeAdapter.BUNDLE_TYPE_AD, AndroidNativeAdapter.AD_TYPE_FULLSCREEN);
		assertEquals(Arrays.asList("initAdBannerParams", "showBannerAD", "showFullScreenAD 2", "removeBannerAD", "initAdFullScreenParams"), ad().seen);
		// The count passes through for the two design show calls, while fillDesignInterstitialAd
		// records no argument.
		AndroidNativeAdapter.showDesignBannerAd(3);
		AndroidNativeAdapter.fillDesignInterstitialAd(0);
		AndroidNativeAdapter.showDesignInterstitialAd(4);
		assertEquals(Arrays.asList("showDesignBannerAd 3", "fillDesignInterstitialAd", "showDesignInterstitialAd 4"), adDesign().seen);
		// Collection strings pass through unchanged, and thirdFunction records its id before its
		// JSON.
		AndroidNativeAdapter.initCollectionLua("{\"a\":1}");
		AndroidNativeAdapter.sendCollection("{\"b\":2}");
		AndroidNativeAdapter.collectionThirdFunction(5, "{}");
		assertEquals(Arrays.asList("initLua {\"a\":1}", "sendCollection {\"b\":2}", "thirdFunction 5 {}"), collection().seen);

		// Exit goes to the account module: the adapter's dialog, then ExitThisGame.
		Cocos2dxHelper.setStringForKey("EXIT_DIALOG_TITLE", "Bye");
		AndroidNativeAdapter.showExitDialog(0);
		assertEquals("Bye", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		// Nothing ends until OK: ended stays false while the dialog is up, and the click then sets
		// both Cocos2dxHelper flags and finishes the activity.
		assertFalse(Cocos2dxHelper.ended);
		click(AlertDialog.BUTTON_POSITIVE);
		assertTrue(Cocos2dxHelper.ended);
		assertTrue(Cocos2dxHelper.terminated);
		assertTrue(controller.get().isFinishing());
	}

	@Test
	public void backKeyGoesToLuaFunctionWhenSet() {
		AppActivity activity = start().get();
		// A non-zero id turns back into a Lua call with an empty argument and keeps the activity;
		// setting 0 switches it off, so the second press adds no call and finishes the activity.
		AndroidNativeAdapter.setBackKeyFun(77);
		pressBack(activity);
		assertLua("77 <- ");
		assertFalse(activity.isFinishing());
		AndroidNativeAdapter.setBackKeyFun(0);
		pressBack(activity);
		assertLua("77 <- ");
		assertTrue(activity.isFinishing());
	}

	/**
	 * Sends both the down and the up event of one press, so the test holds whichever of them the
	 * activity acts on, then runs what it posted.
	 */
	private static void pressBack(AppActivity activity) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		idle();
	}

	@Test
	public void dialogsToastsAndLoading() {
		AppActivity activity = start().get();
		AndroidNativeAdapter.showBaseDialog("T", "M");
		assertEquals("M", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// isBaseDialogShow is true while the base dialog is up, and OK clears it.
		assertTrue(AndroidNativeAdapter.isBaseDialogShow);
		click(AlertDialog.BUTTON_POSITIVE);
		assertFalse(AndroidNativeAdapter.isBaseDialogShow);
		// Back leaves a base dialog up, so the next one still shows once it is closed.
		AndroidNativeAdapter.showBaseDialog("T", "M2");
		AlertDialog base = ShadowAlertDialog.getLatestAlertDialog();
		// Back does not dismiss the base dialog; the OK below is still needed before another base
		// dialog appears.
		base.onBackPressed();
		assertTrue(base.isShowing());
		click(AlertDialog.BUTTON_POSITIVE);
		AndroidNativeAdapter.showBaseDialog("T", "M3");
		assertEquals("M3", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		click(AlertDialog.BUTTON_POSITIVE);

		// OK without a listener lets the next custom dialog show.
		AndroidNativeAdapter.showCustomDialog("T", "no listener", 0);
		click(AlertDialog.BUTTON_POSITIVE);
		// With listener 31, OK sends "0"; with 32, cancel sends "1"; the dialog with listener 0
		// sent nothing, since the list holds only these two entries.
		AndroidNativeAdapter.showCustomDialog("T", "ok?", 31);
		assertEquals("ok?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		click(AlertDialog.BUTTON_POSITIVE);
		AndroidNativeAdapter.showCustomDialog("T", "ok?", 32);
		click(AlertDialog.BUTTON_NEGATIVE);
		assertLua("31 <- 0", "32 <- 1");

		AndroidNativeAdapter.showToast("hello");
		assertEquals("hello", ShadowToast.getTextOfLatestToast());
		AndroidNativeAdapter.showLoading();
		assertTrue(AndroidNativeAdapter.mProgressDialog.isShowing());
		// hideLoading leaves mProgressDialog null, not merely dismissed.
		AndroidNativeAdapter.hideLoading();
		assertNull(AndroidNativeAdapter.mProgressDialog);

		// The built-in exit dialog: texts from the EXIT_DIALOG_* keys, or English.
		Cocos2dxHelper.setStringForKey("EXIT_DIALOG_TITLE", "Leave");
		Cocos2dxHelper.setStringForKey("EXIT_DIALOG_MESSAGE", "Sure?");
		// With language "cn" the no-argument showExitDialog reads both EXIT_DIALOG_* keys; after
		// language becomes "en" the same call ignores them.
		AndroidNativeAdapter.showExitDialog();
		assertEquals("Leave", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		AndroidNativeAdapter.language = "en";
		AndroidNativeAdapter.showExitDialog();
		assertEquals("Exit", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		assertEquals("Exit Game?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// Four of five lives with the exit time now, written before OK, so the exit path schedules
		// an alarm, unlike the empty alarmData of the first test.
		Cocos2dxHelper.setStringForKey("alarmData", "5|4|" + (System.currentTimeMillis() / 1000));
		click(AlertDialog.BUTTON_POSITIVE);
		assertTrue(Cocos2dxHelper.ended);
		assertNotNull(shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm());
	}

	@Test
	public void deviceAndAppFacts() throws Exception {
		AppActivity activity = start().get();
		TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		// Only the subscriber ID changes between these three calls, so each provider name comes
		// from the current ID rather than an earlier call.
		shadowOf(tm).setSubscriberId("460010000000001");
		assertEquals("CUCC", AndroidNativeAdapter.getProviderName());
		shadowOf(tm).setSubscriberId("460030000000001");
		assertEquals("CTCC", AndroidNativeAdapter.getProviderName());
		shadowOf(tm).setSubscriberId("460020000000001");
		assertEquals("MM", AndroidNativeAdapter.getProviderName());
		shadowOf(tm).setLine1Number("13800000000");
		assertEquals("13800000000", AndroidNativeAdapter.getSIMLineNumber());

		// The UUID round-trips through UUID.fromString unchanged, so it is in canonical lower-case
		// form, and a second call with the same device data gives the same value.
		String uuid = AndroidNativeAdapter.getUUID(0);
		assertEquals(uuid, java.util.UUID.fromString(uuid).toString());
		assertEquals(uuid, AndroidNativeAdapter.getUUID(0));
		// Each Android ID gives its own UUID, whatever the sign of the serial's hash.
		Settings.System.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60708");
		String first = AndroidNativeAdapter.getUUID(0);
		Settings.System.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "ffeeddccbbaa9988");
		assertFalse(first.equals(AndroidNativeAdapter.getUUID(0)));
		assertEquals(Build.MODEL + "/" + Build.VERSION.RELEASE, AndroidNativeAdapter.getModel(0));
		assertEquals(Locale.getDefault().toString(), AndroidNativeAdapter.getLocale());
		// hasSdcard follows the external storage state: mounted gives true, removed gives false.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		assertTrue(AndroidNativeAdapter.hasSdcard());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		assertFalse(AndroidNativeAdapter.hasSdcard());
		assertEquals(app.getPackageName(), AndroidNativeAdapter.getCurrentProcessName(activity));

		byte[] cert = Base64.decode(CERT, Base64.DEFAULT);
		PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
		// The certificate bytes become the package's only signature, so both signature calls below
		// read them.
		info.signatures = new Signature[] {new Signature(cert)};
		// setSignMD5(41) sends function 41 the MD5 of those bytes as lower-case hex, two digits
		// per byte (32 characters), built here the same way for comparison.
		StringBuilder md5 = new StringBuilder();
		for (byte b : MessageDigest.getInstance("MD5").digest(cert)) {
			md5.append(String.format("%02x", b));
		}
		AndroidNativeAdapter.setSignMD5(41);
		assertLua("41 <- " + md5);
		// getSingInfo gives the certificate's serial number in decimal; BigInteger turns the hex
		// serial into that form for the comparison.
		assertEquals(new java.math.BigInteger("6a7f6683427f8891", 16).toString(), AndroidNativeAdapter.getSingInfo());
	}

	@Test
	public void networkStateAndWebTime() throws Exception {
		start();
		// Under Robolectric's default active network the call writes "1" to the Cocos2dx key
		// "network"; with no active network the same call writes "0".
		AndroidNativeAdapter.checkNetworkConnected(0);
		assertEquals("1", Cocos2dxHelper.getStringForKey("network", null));
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		AndroidNativeAdapter.checkNetworkConnected(0);
		assertEquals("0", Cocos2dxHelper.getStringForKey("network", null));

		int port;
		// Binds port 0 on loopback to learn a free port, then closes the socket so PayServer can
		// take that port.
		try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			port = free.getLocalPort();
		}
		PayServer server = PayServer.start(port, PayServer.defaultCatalog());
		try {
			// The result arrives without the main looper being run, so the test polls the Lua list
			// every 50 ms for at most 100 × 50 ms = 5 s, and stops the server whether or not a
			// call came.
			AndroidNativeAdapter.getWebTime("http://127.0.0.1:" + port + "/time", 51);
			for (int i = 0; i < 100 && Cocos2dxLuaJavaBridge.calls.isEmpty(); i++) {
				Thread.sleep(50);
			}
		} finally {
			server.stop();
		}
		// Success reaches function 51 as "1", and the fetched time is stored under "Time" as a
		// string that Date's string constructor parses to within 60 s of now.
		assertLua("51 <- 1");
		String time = Cocos2dxHelper.getStringForKey("Time", null);
		assertTrue(time, Math.abs(new java.util.Date(time).getTime() - System.currentTimeMillis()) < 60000);
	}

	@Test
	public void shareOpensJumpUrlAndWebClientKeepsLinks() {
		AppActivity activity = start().get();
		// startShare opens the JUMP_URL value with an ACTION_VIEW intent once the looper has run.
		Cocos2dxHelper.setStringForKey("JUMP_URL", "http://127.0.0.1:18980/share");
		AndroidNativeAdapter.startShare();
		idle();
		Intent opened = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		assertEquals("http://127.0.0.1:18980/share", opened.getDataString());

		WebView view = new WebView(activity);
		// Returning true keeps the WebView from loading the link itself; the client loads the URL
		// into the same view, as the last loaded URL shows.
		assertTrue(new AndroidNativeAdapter.myWebClient().shouldOverrideUrlLoading(view, "http://127.0.0.1:18980/next"));
		assertEquals("http://127.0.0.1:18980/next", shadowOf(view).getLastLoadedUrl());
	}

	@Test
	public void livesAlarmAndReceivers() {
		long now = System.currentTimeMillis();
		// alarmData fields are "|"-separated: maximum lives 5, lives 2, and an exit time in
		// seconds set 120 s in the past, read when the activity starts.
		long time = now / 1000 - 120;
		app.getSharedPreferences("Cocos2dxPrefsFile", Context.MODE_PRIVATE).edit().putString("alarmData", "5|2|" + time).commit();
		ActivityController<AppActivity> controller = start();
		ShadowAlarmManager alarms = shadowOf((AlarmManager) controller.get().getSystemService(Context.ALARM_SERVICE));
		// Next life in 3 minutes, then 5 for each of the two lives after it.
		long at = alarms.getNextScheduledAlarm().getTriggerAtMs();
		// In numbers: 300 − 120 = 180 s to the next life and two more 300 s apart, so 180000 + 2 ×
		// 300000 = 780000 ms, with 5 s allowed for the time the test takes.
		assertTrue(String.valueOf(at - now), Math.abs(at - now - 780000) < 5000);

		// With the activity: one field changes, the ones after it stay.
		AndroidNativeAdapter.setAlarmData(controller.get(), "4", AndroidNativeAdapter.ALARMDATA_LIVES);
		// Only field 1 changes (2 to 4); fields 0 and 2 are kept, and getAlarmData reads field 2
		// back as the exit time.
		assertEquals("5|4|" + time, Cocos2dxHelper.getStringForKey("alarmData", null));
		assertEquals(String.valueOf(time), AndroidNativeAdapter.getAlarmData(controller.get(), AndroidNativeAdapter.ALARMDATA_EXIT_TIME));
		AndroidNativeAdapter.setAlarm();
		at = alarms.getNextScheduledAlarm().getTriggerAtMs();
		// With 4 of 5 lives a single life is left, so setAlarm now schedules 180000 ms ahead, the
		// same 300 − 120 s as before.
		assertTrue(String.valueOf(at - now), Math.abs(at - now - 180000) < 5000);
		AndroidNativeAdapter.setAlarmToggle(controller.get(), false);
		assertEquals("0", AndroidNativeAdapter.getAlarmToggle(controller.get()));

		// Without a running activity, as the receivers run.
		controller.pause().stop().destroy();
		// After destroy Cocos2dxHelper has no activity, so the calls below run with the
		// application context, as the receivers do, and still use the Cocos2dxPrefsFile
		// preferences.
		assertNull(Cocos2dxHelper.getActivity());
		// ALARMDATA_AFK_COUNT + 1 is index 4 here; writing there pads the list, so field 3 reads
		// back as an empty string.
		AndroidNativeAdapter.setAlarmData(app, "1", AndroidNativeAdapter.ALARMDATA_AFK_COUNT + 1);
		assertEquals("1", AndroidNativeAdapter.getAlarmData(app, 4));
		assertEquals("", AndroidNativeAdapter.getAlarmData(app, AndroidNativeAdapter.ALARMDATA_AFK_COUNT));
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// With the toggle at "0" the receiver still adds a life, 4 to 5, as the stored string
		// shows, but posts no notification 10086.
		new AlarmReceiver().onReceive(app, new Intent());
		assertEquals("5|5|" + time + "||1", app.getSharedPreferences("Cocos2dxPrefsFile", 0).getString("alarmData", null));
		assertNull(shadowOf(nm).getNotification(10086));
		AndroidNativeAdapter.setAlarmToggle(app, true);
		assertEquals("1", AndroidNativeAdapter.getAlarmToggle(app));
		// Once the toggle is "1" the same receiver posts notification 10086, and TimeAlarmReceiver
		// posts its own under 10087.
		new AlarmReceiver().onReceive(app, new Intent());
		Notification n = shadowOf(nm).getNotification(10086);
		assertEquals("Torvefen", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		new TimeAlarmReceiver().onReceive(app, new Intent());
		assertNotNull(shadowOf(nm).getNotification(10087));
	}
}
