/*
 * Runs the main screen through launch, battery broadcasts, toggle clicks, dialogs, activity
 * results and quitting, then checks the device settings and toggle states it leaves behind. Most
 * checked views and values are static members of SuperCharger, imported directly, so each test
 * reads whatever the latest launch stored there. The helpers below set up the device, push battery
 * and network state, and find dialogs by title. Nearly every step idles the main looper
 * afterwards, because the screen posts its toasts, dialogs and broadcast handling instead of
 * running them at once.
 */
package drareno.supercharger.fastcharger.batterycharging.batterysaver;

import static drareno.supercharger.fastcharger.batterycharging.batterysaver.SuperCharger.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.provider.Settings;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** Drives the main screen the way Android does: launched, fed battery broadcasts, clicked. */
@RunWith(RobolectricTestRunner.class)
public class SuperChargerTest {
	Application app = RuntimeEnvironment.getApplication();
	ContentResolver resolver = app.getContentResolver();
	/**
	 * Tests switch Wi-Fi on and off through this manager and compare it with the Wi-Fi toggle.
	 */
	WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
	ActivityController<SuperCharger> controller;

	@Before
	public void device() {
		// SuperCharger's static state outlives one test; these start each test as a fresh load would.
		wifiCheck = mobDataCheck = false;
		// The screen toggles the Bluetooth adapter held in its static field, so the field is set
		// to the default adapter and switched on, and Bluetooth starts on.
		bluetooth = BluetoothAdapter.getDefaultAdapter();
		bluetooth.enable();
		// Brightness 120 and timeout 30000 are the values assertRestored and the single-toggle
		// test expect back after the screen changes them.
		Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, 120);
		Settings.System.putInt(resolver, Settings.System.SCREEN_OFF_TIMEOUT, 30000);
		// The default device is 57% on AC and charging, so fast mode can go on unless a test
		// unplugs first.
		battery(57, BatteryManager.BATTERY_PLUGGED_AC, BatteryManager.BATTERY_STATUS_CHARGING);
	}

	/**
	 * Sends battery readings as a sticky broadcast, so a screen launched later still gets the last
	 * reading when it registers. Voltage 4200 mV appears as "4.2 V", and temperature 315 in tenths
	 * of a degree appears as "31 °C".
	 */
	void battery(int level, int plugged, int status) {
		Intent intent = new Intent(Intent.ACTION_BATTERY_CHANGED);
		intent.putExtra(BatteryManager.EXTRA_LEVEL, level);
		intent.putExtra(BatteryManager.EXTRA_PLUGGED, plugged);
		intent.putExtra(BatteryManager.EXTRA_STATUS, status);
		intent.putExtra(BatteryManager.EXTRA_VOLTAGE, 4200);
		intent.putExtra(BatteryManager.EXTRA_TEMPERATURE, 315);
		app.sendStickyBroadcast(intent);
		ShadowLooper.idleMainLooper();
	}

	/**
	 * setup() takes the activity through create, start and resume, and the idle then runs anything
	 * those callbacks posted.
	 */
	SuperCharger launch() {
		controller = Robolectric.buildActivity(SuperCharger.class).setup();
		ShadowLooper.idleMainLooper();
		return controller.get();
	}

	/**
	 * Returns the text of the latest toast, or null if none was shown.
	 */
	static String toast() {
		ShadowLooper.idleMainLooper();
		return ShadowToast.getTextOfLatestToast();
	}

	/**
	 * Returns the first dialog that is still showing with exactly this title. It returns null when
	 * none matches, which lets tests check that a dialog closed or never opened.
	 */
	static AlertDialog dialog(String title) {
		ShadowLooper.idleMainLooper();
		for (Dialog d : ShadowDialog.getShownDialogs())
			if (d.isShowing() && title.equals(shadowOf(d).getTitle().toString()))
				return (AlertDialog) d;
		return null;
	}

	/**
	 * The dialog must be showing, because a null from dialog makes this call fail.
	 */
	static void click(String title, int which) {
		dialog(title).getButton(which).performClick();
		ShadowLooper.idleMainLooper();
	}

	int setting(String name) {
		// Returns -1 when the setting is absent, which is never one of the values tests expect.
		return Settings.System.getInt(resolver, name, -1);
	}

	Intent started() {
		// Each call takes the next recorded activity start, or null when there is none.
		return shadowOf(app).getNextStartedActivity();
	}

	/**
	 * Sets both the detailed state and the connected flag for one network type, which drives the
	 * screen's Wi-Fi, mobile-data and internet checks.
	 */
	void network(int type, boolean connected) {
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(type,
				ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED
						: NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, connected));
	}

	void fastModeOn() {
		launch();
		// With the default charging battery from device(), this click turns fast mode on.
		fastCharger.performClick();
	}

	@Test
	public void launchSavesSettingsSetsTogglesAndStartsService() {
		// Sync is on before launch, so the sync toggle has to start checked.
		ContentResolver.setMasterSyncAutomatically(true);
		launch();
		assertEquals(120, curBrightnessValue);
		assertEquals(30000, curScreenTimeout);
		assertTrue(screenBrightness.isChecked() && screenTimeout.isChecked());
		assertTrue(mobileData.isChecked() && blueToothToggle.isChecked());
		assertTrue(gpsToggle.isChecked() && autoSync.isChecked());
		assertFalse(wifiToggle.isChecked() || fastCharger.isChecked());
		assertEquals(MyBatteryService.class.getName(),
				shadowOf(app).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void launchWithoutBrightnessSettingStillOpens() {
		// A missing brightness setting must not stop launch from reaching the service start.
		Settings.System.putString(resolver, Settings.System.SCREEN_BRIGHTNESS, null);
		launch();
		assertNotNull(shadowOf(app).getNextStartedService());
	}

	@Test
	public void batteryReadoutWhilePluggedKeepsFastMode() {
		// USB and wireless both count as plugged, so neither reading ends fast mode.
		fastModeOn();
		battery(80, BatteryManager.BATTERY_PLUGGED_USB, BatteryManager.BATTERY_STATUS_CHARGING);
		assertTrue(fastCharger.isChecked());
		battery(80, BatteryManager.BATTERY_PLUGGED_WIRELESS, BatteryManager.BATTERY_STATUS_CHARGING);
		assertTrue(fastCharger.isChecked());
		assertEquals("80 %", tvBatteryLevel.getText().toString());
		assertEquals("4.2 V", tvBatteryvoltage.getText().toString());
		assertEquals("31 °C", tvBatterytemp.getText().toString());
	}

	/**
	 * While fast mode is on, brightness drops to 0 and the timeout to Integer.MIN_VALUE. The
	 * activity manager records the app's own package as the one whose background processes were
	 * killed.
	 */
	@Test
	public void fastModeWhileChargingSwitchesOffAndKillsBackgroundApps() {
		fastModeOn();
		assertEquals("FAST MODE is ON", toast());
		assertTrue(fastCharger.isChecked());
		assertEquals(View.VISIBLE, batteryOuterCircle.getVisibility());
		assertNotNull(batteryOuterCircle.getAnimation());
		assertFalse(bluetooth.isEnabled() || blueToothToggle.isChecked());
		assertFalse(gpsToggle.isChecked() || autoSync.isChecked());
		assertFalse(ContentResolver.getMasterSyncAutomatically());
		assertEquals(0, setting(Settings.System.SCREEN_BRIGHTNESS));
		assertEquals(Integer.MIN_VALUE, setting(Settings.System.SCREEN_OFF_TIMEOUT));
		ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
		assertEquals(app.getPackageName(), shadowOf(am).getBackgroundPackage());
	}

	@Test
	public void mobileDataDialogYesKeepsDataOff() {
		fastModeOn();
		click("Want to turn Off Mobile Data..?", AlertDialog.BUTTON_NEGATIVE);
		assertFalse(mobDataCheck || mobileData.isChecked());
		assertNull(dialog("Want to turn Off Mobile Data..?"));
	}

	@Test
	public void batteryFullOkTurnsFastModeOff() {
		// The battery broadcast comes after launch, so the running screen sees 100% before fast
		// mode is clicked.
		launch();
		battery(100, BatteryManager.BATTERY_PLUGGED_AC, BatteryManager.BATTERY_STATUS_CHARGING);
		fastCharger.performClick();
		click("Battery is Full!", AlertDialog.BUTTON_POSITIVE);
		assertFalse(fastCharger.isChecked());
		assertTrue(ShadowToast.showedToast("FAST MODE is OFF"));
		// Leaving fast mode through the full-battery dialog restores the brightness of 120 that
		// was saved at launch.
		assertEquals(120, setting(Settings.System.SCREEN_BRIGHTNESS));
	}

	@Test
	public void fastModeWithoutChargerAsksToPlugIn() {
		// The reading is sent before launch, so the sticky unplugged state is what the screen sees
		// when it registers.
		battery(57, 0, BatteryManager.BATTERY_STATUS_DISCHARGING);
		fastModeOn();
		assertFalse(fastCharger.isChecked());
		assertEquals(View.INVISIBLE, batteryOuterCircle.getVisibility());
		AlertDialog plug = dialog("Plug Charger");
		assertEquals("Please Connect Charger!", shadowOf(plug).getMessage().toString());
		assertEquals(R.drawable.icon, shadowOf(plug).getIconId());
	}

	@Test
	public void fastModeOffRestoresSettings() {
		fastModeOnWithWifiOff();
		fastCharger.performClick();
		assertTrue(ShadowToast.showedToast("FAST MODE is OFF"));
		assertRestored();
	}

	void fastModeOnWithWifiOff() {
		// Wifi was connected when fast mode went on and is off now: leaving fast mode switches it back on.
		ContentResolver.setMasterSyncAutomatically(true);
		// Wi-Fi reads as connected when fast mode goes on, so leaving fast mode has to switch it
		// back on.
		network(ConnectivityManager.TYPE_WIFI, true);
		fastModeOn();
		wifi.setWifiEnabled(false);
	}

	/**
	 * Checks the state expected after leaving fast mode: every toggle checked except fast mode,
	 * the animation cleared, and the settings from device() and fastModeOnWithWifiOff restored.
	 */
	void assertRestored() {
		assertFalse(fastCharger.isChecked());
		assertNull(batteryOuterCircle.getAnimation());
		assertTrue(wifi.isWifiEnabled());
		assertTrue(bluetooth.isEnabled() && blueToothToggle.isChecked());
		assertTrue(wifiToggle.isChecked() && mobileData.isChecked());
		assertEquals(120, setting(Settings.System.SCREEN_BRIGHTNESS));
		assertEquals(30000, setting(Settings.System.SCREEN_OFF_TIMEOUT));
		assertTrue(screenBrightness.isChecked() && screenTimeout.isChecked());
		assertTrue(ContentResolver.getMasterSyncAutomatically() && autoSync.isChecked());
	}

	@Test
	public void unpluggingTurnsFastModeOffAndRestoresSettings() {
		fastModeOnWithWifiOff();
		// Only the unplugged broadcast ends fast mode here, and the same broadcast updates the
		// level readout to 57%.
		battery(57, 0, BatteryManager.BATTERY_STATUS_DISCHARGING);
		assertRestored();
		assertEquals("57 %", tvBatteryLevel.getText().toString());
	}

	@Test
	public void wifiAndDataTurnedOffStayOff() {
		network(ConnectivityManager.TYPE_WIFI, true);
		launch();
		// Off through the toggles: neither a battery broadcast while unplugged nor quitting turns them on.
		wifiToggle.performClick();
		mobileData.performClick();
		battery(56, 0, BatteryManager.BATTERY_STATUS_DISCHARGING);
		// Destroying the activity stands for quitting; the assertion then checks that quitting did
		// not turn Wi-Fi or data back on.
		controller.destroy();
		assertFalse(wifi.isWifiEnabled() || wifiToggle.isChecked() || mobileData.isChecked());
		// Off elsewhere before fast mode goes on: leaving fast mode leaves them off.
		battery(57, BatteryManager.BATTERY_PLUGGED_AC, BatteryManager.BATTERY_STATUS_CHARGING);
		// The new launch reads the charging state from the sticky broadcast above.
		launch();
		wifi.setWifiEnabled(false);
		// With both networks disconnected, fast mode has nothing to turn off, so no mobile-data
		// dialog appears.
		network(ConnectivityManager.TYPE_WIFI, false);
		network(ConnectivityManager.TYPE_MOBILE, false);
		fastCharger.performClick();
		assertNull(dialog("Want to turn Off Mobile Data..?"));
		fastCharger.performClick();
		assertFalse(wifi.isWifiEnabled());
	}

	@Test
	public void singleTogglesSwitchTheirSettingBothWays() {
		// Sync starts off, so the first sync click turns it on.
		ContentResolver.setMasterSyncAutomatically(false);
		launch();
		wifiToggle.performClick();
		assertTrue(wifi.isWifiEnabled());
		assertEquals("Wifi is ON", toast());
		wifiToggle.performClick();
		assertFalse(wifi.isWifiEnabled());
		blueToothToggle.performClick();
		assertFalse(bluetooth.isEnabled());
		blueToothToggle.performClick();
		assertTrue(bluetooth.isEnabled());
		assertEquals("BlueTooth is ON", toast());
		mobileData.performClick();
		mobileData.performClick();
		assertEquals("Mobile Data is ON", toast());
		autoSync.performClick();
		assertTrue(ContentResolver.getMasterSyncAutomatically());
		assertEquals("AutoSync is ON", toast());
		autoSync.performClick();
		assertFalse(ContentResolver.getMasterSyncAutomatically());
		screenBrightness.performClick();
		// Turning the brightness toggle off sets 0, and turning it back on writes the saved 120.
		// The timeout toggle works the same way between Integer.MIN_VALUE and 30000.
		assertEquals(0, setting(Settings.System.SCREEN_BRIGHTNESS));
		screenBrightness.performClick();
		assertEquals(120, setting(Settings.System.SCREEN_BRIGHTNESS));
		assertEquals("Screen Brightness is Default", toast());
		screenTimeout.performClick();
		assertEquals(Integer.MIN_VALUE, setting(Settings.System.SCREEN_OFF_TIMEOUT));
		screenTimeout.performClick();
		assertEquals(30000, setting(Settings.System.SCREEN_OFF_TIMEOUT));
		assertEquals("Screen Timeout is Default", toast());
	}

	@Test
	public void gpsToggleOpensLocationSettingsAndFollowsTheResult() {
		SuperCharger activity = launch();
		gpsToggle.performClick();
		// The GPS toggle opens the location settings for a result instead of changing location
		// itself.
		Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.getAction());
		// Both results are canceled, so the toggle follows the location setting read when the
		// result comes back, not the result code. It shows ON at first and OFF after only
		// "network" is allowed.
		shadowOf(activity).receiveResult(settings, SuperCharger.RESULT_CANCELED, null);
		assertTrue(gpsToggle.isChecked());
		assertEquals("Location is ON", toast());
		Settings.Secure.putString(resolver, Settings.Secure.LOCATION_PROVIDERS_ALLOWED, "network");
		shadowOf(activity).receiveResult(settings, SuperCharger.RESULT_CANCELED, null);
		assertFalse(gpsToggle.isChecked());
		assertEquals("Location is OFF", toast());
	}

	@Test
	public void shareOffersTheStoreLink() {
		SuperCharger activity = launch();
		activity.findViewById(R.id.share).performClick();
		Intent chooser = started();
		assertEquals("Share using", chooser.getStringExtra(Intent.EXTRA_TITLE));
		// The chooser wraps the send intent, whose text carries a store link built from the
		// package name.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("Hey,\nDownload this awesome and useful tool here https://play.google.com/store/apps/details?id="
				+ app.getPackageName() + "&feature=search_result", send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void moreOpensTheStoreOnlyWhenConnected() {
		SuperCharger activity = launch();
		activity.findViewById(R.id.more).performClick();
		// The default network state counts as connected, so the first click opens the store
		// search.
		assertEquals("market://search?q=pub:Example+Publisher", started().getDataString());
		// A disconnected mobile network makes the second click show a toast instead of starting an
		// activity.
		network(ConnectivityManager.TYPE_MOBILE, false);
		activity.findViewById(R.id.more).performClick();
		assertNull(started());
		assertEquals("Please Check Internet Connection..", toast());
	}

	@Test
	public void backAsksToQuitAndYesRestoresSettings() {
		ContentResolver.setMasterSyncAutomatically(true);
		SuperCharger activity = launch();
		activity.onBackPressed();
		// Negative keeps the activity open and neutral opens the store page. Only positive
		// finishes it.
		click("Are you sure to Quit!", AlertDialog.BUTTON_NEGATIVE);
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		click("Are you sure to Quit!", AlertDialog.BUTTON_NEUTRAL);
		assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName(),
				started().getDataString());
		// Fast mode goes on before quitting, so destroy has to restore the brightness, timeout and
		// sync that fast mode changed.
		fastCharger.performClick();
		activity.onBackPressed();
		click("Are you sure to Quit!", AlertDialog.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
		controller.destroy();
		assertEquals(120, setting(Settings.System.SCREEN_BRIGHTNESS));
		assertEquals(30000, setting(Settings.System.SCREEN_OFF_TIMEOUT));
		assertTrue(ContentResolver.getMasterSyncAutomatically());
		// The battery receiver must be unregistered once the activity is destroyed.
		assertFalse(shadowOf(app).hasReceiverForIntent(new Intent(Intent.ACTION_BATTERY_CHANGED)));
	}
}
