/*
 * Runs a battery screen whose "fast mode" toggle, while the device is charging, switches off
 * Bluetooth, brightness, screen timeout, GPS and sync, offers to cut mobile data, and kills
 * background processes of installed apps. Turning fast mode off, or destroying the activity, puts
 * those settings back. The restore uses static flags that checkNetworkStatus captures and the
 * brightness and timeout values read in onCreate. In onCreate each toggle's starting state is set
 * from those values before its listener is attached, so setting it runs no listener. Later
 * toggle() calls do fire listeners, and several handlers rely on that chaining. Several listeners
 * also show an interstitial ad.
 */
package drareno.supercharger.fastcharger.batterycharging.batterysaver;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.provider.Settings.SettingNotFoundException;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

public class SuperCharger extends Activity {

	/** Battery Level */
	static int mBatteryLevel;
	/** Used to restore the defaults when fast charging is turned off */
	static int curBrightnessValue, curScreenTimeout;
	/** Check the Network Status on Start So when Fast Charging Off back to default */
	public static boolean mobDataCheck, wifiCheck;
	/** Bluetooth Check to turn it off when Fast Charging On */
	static BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
	/**
	 * Set by checkNetworkStatus to whether Bluetooth was enabled; turning fast mode off and
	 * onDestroy re-enable Bluetooth only when this is true.
	 */
	static boolean btCheck = false;
	/** Check for Master Sync Status */
	boolean isMasterSyncEnabled;
	/**
	 * Registered in onCreate for battery-changed broadcasts and unregistered in onDestroy, so the
	 * two calls must stay paired.
	 */
	public BroadcastReceiver batteryInfoReceiver;
	BluetoothAdapter btEnable = BluetoothAdapter.getDefaultAdapter();
	/**
	 * Only used to build the "Plug Charger" dialog when fast mode is requested without a charger.
	 */
	AlertDialog.Builder builder;
	AlertDialog alertDialog;

	ImageButton imgMore, imgShare;
	/** ToggleButton Objects */
	static ToggleButton fastCharger, wifiToggle, gpsToggle, mobileData, autoSync, blueToothToggle;
	/** GPS Check Status */
	static boolean gpsCheck;
	/** Battery Objects */
	static ImageView batteryOuterCircle;
	/** Battery Data (Level, Voltage, Temp) */
	static TextView tvBatteryLevel, tvBatterytemp, tvBatteryvoltage;
	static ToggleButton screenBrightness;
	static ToggleButton screenTimeout;
	/**
	 * Static handle to the current instance, set in onCreate, used by listeners and
	 * checkNetworkStatus as the Context for content-resolver calls.
	 */
	static SuperCharger act;
	private PublisherInterstitialAd interstitialAd;


	/** onCreate Method */
	@Override
	protected void onCreate (Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.supercharger);
		/** Init objects */
		batteryOuterCircle = (ImageView) findViewById(R.id.battery_info_outermost_circle);
		tvBatteryLevel = (TextView) findViewById(R.id.tvLevel);
		tvBatteryvoltage = (TextView) findViewById(R.id.tvVoltage);
		tvBatterytemp = (TextView) findViewById(R.id.tvTemperature);
		fastCharger = (ToggleButton) findViewById(R.id.btn_charging_fast);
		screenBrightness = (ToggleButton) findViewById(R.id.tbScreenBrightness);
		screenTimeout = (ToggleButton) findViewById(R.id.tbScreenTimeout);
		wifiToggle = (ToggleButton) findViewById(R.id.tbWireless);
		gpsToggle = (ToggleButton) findViewById(R.id.tbGPS);
		mobileData = (ToggleButton) findViewById(R.id.tbMobileData);
		autoSync = (ToggleButton) findViewById(R.id.tbAutoSync);
		blueToothToggle = (ToggleButton) findViewById(R.id.tbBluetooth);
		// Must be assigned before checkNetworkStatus below, which reads act's content resolver;
		// without it that call throws, and the catch leaves gpsCheck and isMasterSyncEnabled at
		// their old values.
		act = this;
		try {
			// If brightness is not found, the exception skips the timeout read too, so both keep
			// their previous static values (0 on a first launch).
			curBrightnessValue = Settings.System.getInt(getContentResolver(),
					Settings.System.SCREEN_BRIGHTNESS); 
			curScreenTimeout = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT); 
		} catch (SettingNotFoundException e) {
			e.printStackTrace();
		}
		imgMore = (ImageButton) findViewById(R.id.more);
		imgShare = (ImageButton) findViewById(R.id.share);

		InitAdmobBanner();
		// Requested up front so an ad may already be loaded when a toggle first calls
		// InitAdmobInterstitial.
		interstitialAd = new PublisherInterstitialAd(this);
		interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		interstitialAd.loadAd(new PublisherAdRequest.Builder().build());
		/** Checking Network Status */
		checkNetworkStatus();

		// Passing a null receiver returns the current sticky battery intent without registering
		// anything.
		Intent batteryStatus = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
		// Yields -1 when the extra is absent. The full-battery check in the fast-mode listener
		// compares this field with 100.
		mBatteryLevel = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);


		batteryInfoReceiver = new SuperChargerReciever(this);
		registerReceiver(batteryInfoReceiver, new IntentFilter( Intent.ACTION_BATTERY_CHANGED));
		/** Locking Screen Rotation */
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        /** Starting Service  */
		Intent intent=new Intent(this, MyBatteryService.class);
		// Started on every onCreate.
		startService(intent);

		/** Fast Charger OnCheckedChanged Method For Fast Charging On and Deactivate All Connections */
		fastCharger.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			// On check, proceeds only if the fresh battery status is CHARGING; otherwise it flips
			// itself back off, which re-enters this method with isChecked false.
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				InitAdmobInterstitial();
				if (isChecked) {
					Intent batteryStatus = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
					int status = batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, -1);

					if(status == BatteryManager.BATTERY_STATUS_CHARGING){

						// Refreshes the flags right before anything is switched off, so the later
						// restore reflects what was on when fast mode began.
						checkNetworkStatus();


						/** Battery Full Notification */
						if(mBatteryLevel==100){

							// The dialog does not block; the steps below still run at once, and Ok
							// later unchecks fast mode, which runs the restore branch.
							AlertDialog alertDialog = new AlertDialog.Builder(act).create();
							alertDialog.setIcon(act.getResources().getDrawable(R.drawable.icon));
							alertDialog.setCancelable(false);
							alertDialog.setTitle("Battery is Full!");
							alertDialog.setButton(DialogInterface.BUTTON1, "Ok",
									new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog, int which) {

											batteryOuterCircle.clearAnimation();
											batteryOuterCircle.setVisibility(View.INVISIBLE);
											fastCharger.toggle();

											dialog.cancel();
										}
									});

							alertDialog.show();
						}
						batteryOuterCircle.setVisibility(View.VISIBLE);
						batteryOuterCircle.startAnimation(AnimationUtils.loadAnimation(SuperCharger.this,R.anim.rotator));
						Toast.makeText(getApplicationContext(), "FAST MODE is ON", Toast.LENGTH_SHORT).show();

						/** Mobile Data Off Alert and Dialog */
						if(mobDataCheck) {

							// "No" leaves mobDataCheck true, so turning fast mode off later calls
							// turnOnDataConnection(true); "Yes" clears it so data stays off.
							AlertDialog alertDialog = new AlertDialog.Builder(SuperCharger.this).create();
							alertDialog.setIcon(getResources().getDrawable(R.drawable.icon));
							alertDialog.setCancelable(false);
							alertDialog.setTitle("Want to turn Off Mobile Data..?");
							alertDialog.setButton(DialogInterface.BUTTON1, "No",
									new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog, int which) {

											dialog.cancel();
										}
									});
						
							alertDialog.setButton(DialogInterface.BUTTON2, "Yes",
									new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog, int which) {

											mobDataCheck = false;
											// Unchecking fires the mobile-data listener, which
											// also clears the flag and turns data off, so a
											// checked toggle leads to two off calls.
											if (mobileData.isChecked()) {
												mobileData.toggle();
											}
											turnOnDataConnection(false, SuperCharger.this);
											dialog.cancel();
										}
									});

							alertDialog.show();

						}
						/** Bluetooth OFF*/
						if(bluetooth.isEnabled())
						{
							// btCheck was already set by the checkNetworkStatus call above, so the
							// restore still knows Bluetooth was on.
							bluetooth.disable();
							if(blueToothToggle.isChecked())
							blueToothToggle.toggle();
							


						}

						/** GPS off Method */
						if(gpsToggle.isChecked()){
							// Unchecking fires the GPS listener, which only opens the location
							// settings screen; location itself is not switched here.
							gpsToggle.toggle();
						}
						/** Screen Brightness to 0 */
						Settings.System.putInt(getContentResolver(),Settings.System.SCREEN_BRIGHTNESS, 0);
						// Unchecking fires the brightness listener, which writes 0 again.
						if(screenBrightness.isChecked())
						{
							screenBrightness.toggle();
								
						}
						/** Screen Timeout to minimum */
						Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, Integer.MIN_VALUE);
						// Unchecking fires the timeout listener, which writes the same minimum
						// value again.
						if(screenTimeout.isChecked())
						{
							screenTimeout.toggle();
								
						}

						/** Auto Sync and Master Sync deactivate */
						if (autoSync.isChecked()) {
							// Unchecking fires the sync listener, which also turns master sync
							// off; the next line sets it off whatever the toggle showed.
							autoSync.toggle();
						}
						ContentResolver.setMasterSyncAutomatically(false);

						// Get a list of installed apps
						List<ApplicationInfo> packages =getPackageManager().getInstalledApplications(0);
						ActivityManager mActivityManager =(ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
						// FLAG_SYSTEM is bit 1, so the masked value equals 1 exactly for system
						// apps. Each other package except the named one gets
						// killBackgroundProcesses.
						for (ApplicationInfo packageInf : packages) {

							// Ignore System Apps
							if ((packageInf.flags & ApplicationInfo.FLAG_SYSTEM) == 1)
								continue;

							// Skip the excluded package
							if (packageInf.packageName.equals("mypackage"))
								continue;

							// Kill background processes
							mActivityManager.killBackgroundProcesses(packageInf.packageName);
						}


					} else {
						batteryOuterCircle.clearAnimation();
						// Inside this listener, toggle() unchecks the button and re-enters it with
						// isChecked false, so the restore branch and its toast also run.
						fastCharger.toggle();
						batteryOuterCircle.setVisibility(View.INVISIBLE);
						builder = new AlertDialog.Builder(SuperCharger.this);
						builder.setTitle("Plug Charger");
						builder.setIcon(R.drawable.icon);
						builder.setMessage("Please Connect Charger!");
						builder.setCancelable(false);
						builder.setPositiveButton("OK", null);
						alertDialog = builder.create();
						alertDialog.show();
					}

				} else {

					/** Fast Charging Disabled Notification */
					batteryOuterCircle.clearAnimation();
					// Restore branch: it brings back only what the flags recorded, then writes
					// back the timeout and brightness values captured in onCreate.
					batteryOuterCircle.setVisibility(View.INVISIBLE);
					Toast.makeText(getApplicationContext(), "FAST MODE is OFF", Toast.LENGTH_SHORT).show();

					/** Wireless Or Wifi (Toggle Button) Method */
					if (wifiCheck) {
						// The fast-on branch never turns Wi-Fi off, so this only re-enables Wi-Fi
						// that was connected at the last check and not unchecked since.
						WifiManager wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
						wifiManager.setWifiEnabled(true);
						
						// Checking fires the Wi-Fi listener, which enables Wi-Fi a second time and
						// toasts.
						if(!wifiToggle.isChecked())
						{
							wifiToggle.toggle();
								
						}
					}

					/** BLUETOOTH On METHOD */
					if(btCheck)
					{
						bluetooth.enable();		

						if(!blueToothToggle.isChecked())
						{
							blueToothToggle.toggle();
								
						}

					}

					/** Mobile Data ON */
					if(mobDataCheck)
					{
						// mobDataCheck is still true only if the user answered "No" or the toggle
						// was never unchecked since the last check.
						turnOnDataConnection(true, SuperCharger.this);
						if(!mobileData.isChecked())
						{
							mobileData.toggle();
								
						}
					}

					/** Auto Sync ON */
					if(isMasterSyncEnabled && !autoSync.isChecked())
					{
						// Checking fires the sync listener, which is what turns master sync back
						// on here.
						autoSync.toggle();
					}

					/** Screen Timeout */
					Settings.System.putInt(act.getContentResolver(), 
							Settings.System.SCREEN_OFF_TIMEOUT, 
							curScreenTimeout);
					// Checking fires the timeout listener, which writes curScreenTimeout again and
					// toasts.
					if(!screenTimeout.isChecked())
					{
						screenTimeout.toggle();
							
					}

					/** Screen Brightness */
					Settings.System.putInt(act.getContentResolver(),
							Settings.System.SCREEN_BRIGHTNESS,
							SuperCharger.curBrightnessValue);
					if(!screenBrightness.isChecked())
					{
						screenBrightness.toggle();
							
					}
				}
			}
		});

		/** Screen Brightness Check and Toggle Button Method */
		if(curBrightnessValue >0)
		{
			// Starting states are set before the listeners are attached, so these toggles run no
			// listener. Brightness starts checked for any captured value above 0.
			screenBrightness.toggle();
		}
		// Checked restores the value captured in onCreate; unchecked writes 0.
		screenBrightness.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				InitAdmobInterstitial();
				if(isChecked)
				{
					Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, curBrightnessValue);
					Toast.makeText(getApplicationContext(), "Screen Brightness is Default", Toast.LENGTH_SHORT).show();
				}
				else
				{
					Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0);

					
				}

			}
		});

		/** Screen Timeout Check and Toggle Button Method */
		if(curScreenTimeout > Integer.MIN_VALUE)
		{
			// Any captured value except Integer.MIN_VALUE counts as the default.
			screenTimeout.toggle();
		}
		screenTimeout.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked)
				{
					Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, curScreenTimeout);
					Toast.makeText(getApplicationContext(), "Screen Timeout is Default", Toast.LENGTH_SHORT).show();
				}
				else
				{
					Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, Integer.MIN_VALUE);


				}

			}
		});

		/** Wifi Check and Toggle Button Method */
		if(wifiCheck)
		{
			wifiToggle.toggle();
		}
		// Unchecking also clears wifiCheck so nothing turns Wi-Fi back on later.
		wifiToggle.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				WifiManager wifiManager = (WifiManager)
						act.getSystemService(Context.WIFI_SERVICE);

				if(isChecked)
				{
					wifiManager.setWifiEnabled(true);
					Toast.makeText(getApplicationContext(), "Wifi is ON", Toast.LENGTH_SHORT).show();
				}
				else
				{
					// Cleared so neither turning fast mode off nor onDestroy turns wifi back on.
					wifiCheck = false;
					wifiManager.setWifiEnabled(false);


				}

			}
		});

		/** GPS Settings Check and Toggle Button Method */
		if(gpsCheck)
		{
			gpsToggle.toggle();
		}
		// Both directions open the same location settings screen; the toggle is reconciled with
		// the real state in onActivityResult.
		gpsToggle.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				InitAdmobInterstitial();
				Intent settingsIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
				// Request code 0 is the only one this activity starts for a result.
				startActivityForResult( settingsIntent,0 );
			}
		});

		/** Mobile Data Check and Toggle Button Method */
		if(mobDataCheck)
		{
			mobileData.toggle();
		}
		mobileData.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {


				// Only unchecking clears mobDataCheck; checking does not set it, so a later
				// restore relies on the last network check.
				if(isChecked)
				{

					turnOnDataConnection(true, SuperCharger.this);
					Toast.makeText(getApplicationContext(), "Mobile Data is ON", Toast.LENGTH_SHORT).show();
				}
				else
				{
					mobDataCheck = false;
					turnOnDataConnection(false, SuperCharger.this);

				}

			}
		});

		/** Auto Sync Check and Toggle Button Method */
		if(isMasterSyncEnabled)
		{
			autoSync.toggle();           
		}
		// Writes the global master-sync switch directly; isMasterSyncEnabled itself is only
		// updated by checkNetworkStatus.
		autoSync.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				InitAdmobInterstitial();
				if(isChecked)
				{
					ContentResolver.setMasterSyncAutomatically(true);
					Toast.makeText(getApplicationContext(), "AutoSync is ON", Toast.LENGTH_SHORT).show();
				}
				else
				{
					ContentResolver.setMasterSyncAutomatically(false);

				}

			}
		});

		/** BlueTooth Check and Toggle Button Method */
		if(btCheck)
		{
			blueToothToggle.toggle();          
		}
		// Turning off calls disable only when the adapter reports enabled; the interstitial is
		// tried only on that path.
		blueToothToggle.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

				if(isChecked)
				{
					Toast.makeText(getApplicationContext(), "BlueTooth is ON", Toast.LENGTH_SHORT).show();
					bluetooth.enable();

				}
				else
				{
					InitAdmobInterstitial();
					if(bluetooth.isEnabled())
					{
						bluetooth.disable();  
					}}

					}
				});

		imgShare.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				// Shares the app's own store link built from its package name.
				showShareOption("Download this awesome and useful tool here ",getApplicationContext().getPackageName());
			}
		});

		imgMore.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Goes through actionView, so without a connected network only a toast appears.
				actionView("market://search?q=pub:Example+Publisher");
			}
		});

	}


	/** onActivityResult Method */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// requestCode is not checked; any returning result re-reads the allowed-providers string
		// and syncs gpsCheck and the toggle.
		super.onActivityResult(requestCode, resultCode, data);

		String provider = Settings.Secure.getString(act.getContentResolver(),
				Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
		if (provider.contains("gps")) { //if gps is enabled
			gpsCheck=true;

		}
		else{
			gpsCheck=false;
		}

		if(gpsCheck){
			if(!gpsToggle.isChecked()){
				Toast.makeText(getApplicationContext(), "Location is ON", Toast.LENGTH_SHORT).show();
				// The listener is attached, so this toggle also fires it and opens the location
				// settings screen again.
				gpsToggle.toggle();

			}
		}
		else{

			if(gpsToggle.isChecked()){
				Toast.makeText(getApplicationContext(), "Location is OFF", Toast.LENGTH_SHORT).show();
				gpsToggle.toggle();

			}
		}
	}

	/** Main Method for Checking of Net and set Boolean values */

	public void checkNetworkStatus() {
		// Any exception skips the remaining checks and leaves those fields as they were, including
		// isMasterSyncEnabled.
		try {


			// Each flag records whether that connection was on, for use when fast mode is turned
			// off and in onDestroy.
			ConnectivityManager connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

			NetworkInfo info = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			if (info.isConnected()) {
				wifiCheck = true;
			} else {
				wifiCheck = false;
			}
			// Pauses the calling thread for one second; the callers are onCreate and the fast-mode
			// listener.
			Thread.sleep(1000);


			info = connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			// Mobile data counts as on while still connecting, unlike Wi-Fi, which must be
			// connected.
			if (info.isConnectedOrConnecting()) {
				mobDataCheck = true;
			} else {
				mobDataCheck = false;
			}

			if(BluetoothAdapter.getDefaultAdapter().isEnabled()) {
				btCheck = true;
			}
			else{
				btCheck=false;
			}

			
			 // gpsCheck is true when the comma-separated allowed-providers string contains "gps".
			 String provider = Settings.Secure.getString(act.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED); 
			 if(provider.contains("gps")){ //if gps is enabled 
				gpsCheck=true; 

			 }
			 else{
			 gpsCheck=false;


			 }
			
			


			isMasterSyncEnabled = ContentResolver.getMasterSyncAutomatically();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** Turn on/off Mobile Data Connection */
	boolean turnOnDataConnection(boolean on, SuperCharger superCharger) {
		try {

			// The telephony path runs only on API level 8 (Froyo); the ConnectivityManager path
			// below runs on every version, Froyo included.
			if (Build.VERSION.SDK_INT == Build.VERSION_CODES.FROYO) {
				TelephonyManager telephonyService = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

				// Get the internal ITelephony object
				Method m = Class.forName(telephonyService.getClass().getName()).getDeclaredMethod("getITelephony");

				m.setAccessible(true);
				Object telephonyInterface = m.invoke(telephonyService);

				m = Class.forName(telephonyInterface.getClass().getName()).getDeclaredMethod(on ? "enableDataConnectivity" : "disableDataConnectivity");

				m.setAccessible(false);
				m.invoke(telephonyInterface);
			}

			final ConnectivityManager conman = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			// Reads the manager's private mService field and calls its hidden
			// setMobileDataEnabled(boolean) with the requested state.
			final Field conmanField = Class.forName(conman.getClass().getName()).getDeclaredField("mService");
			conmanField.setAccessible(true);
			final Object conmanInstance = conmanField.get(conman);
			final Class<?> conmanClass = Class.forName(conmanInstance.getClass().getName());
			final Method setMobileDataEnabledMethod = conmanClass.getDeclaredMethod("setMobileDataEnabled", Boolean.TYPE);
			setMobileDataEnabledMethod.setAccessible(true);
			setMobileDataEnabledMethod.invoke(conmanInstance, on);

		} catch (Exception e) {
			// Reflection failures are ignored
		}
		// Returns true even when reflection failed, so callers cannot tell whether the change took
		// effect.
		return true;
	}

	/** Main on Destroy Method */
	@Override
	protected void onDestroy(){
		// Restores only what was on at the last network check (sync only while fast mode has it
		// off), while timeout and brightness are always rewritten with the captured values.
		batteryOuterCircle.clearAnimation();
		batteryOuterCircle.setVisibility(View.INVISIBLE);
		if(wifiCheck)
		{
			WifiManager wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
			wifiManager.setWifiEnabled(true);
		}
		if(btCheck)
		{
			bluetooth.enable(); 
		}
		if(mobDataCheck)
		{
			turnOnDataConnection(true, this);
		}
		// Master sync is turned back on here only if it was on at the last check and fast mode is
		// still checked.
		if(isMasterSyncEnabled && fastCharger.isChecked())
		{
			ContentResolver.setMasterSyncAutomatically(true);
		}
		Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, curScreenTimeout);
		Settings.System.putInt(getContentResolver(),Settings.System.SCREEN_BRIGHTNESS, curBrightnessValue);
		// Pairs with the registration in onCreate.
		unregisterReceiver(batteryInfoReceiver);
		super.onDestroy();

	}


	/** Main Back Button on Pressed Method */
	@Override
	public void onBackPressed() {
		// Back never closes the screen directly; it shows the quit dialog.
		quit();
	}


	// To run Intent.ACTION_VIEW on a URL
	private void actionView(String url) {
		// The same toast covers two cases: no connected network, and no app able to open the URL.
		if (this.isConnectedToInternet()) {
			// Open in Browser
			try {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(url));
				startActivity(intent);
			} catch (Exception ex) {
				Toast.makeText(this, "Please Check Internet Connection..", Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(this, "Please Check Internet Connection..", Toast.LENGTH_SHORT).show();
		}
	}

	// To check Internet Connection
	private boolean isConnectedToInternet() {
		boolean status = false;
		try {
			ConnectivityManager cm = (ConnectivityManager) this
					.getSystemService(Activity.CONNECTIVITY_SERVICE);
			if (cm != null) {
				NetworkInfo[] netInfoList = cm.getAllNetworkInfo();
				// Returns true if any reported network is CONNECTED; a null manager, a null list
				// or an exception gives false.
				if (netInfoList != null)
					for (NetworkInfo netInfo : netInfoList)
						if (netInfo.getState() == NetworkInfo.State.CONNECTED)
							status = true;
			}
		} catch (Exception ex) {
			status = false;
		}
		return status;
	}


	/** Quit Method */
	public void quit()
	{
		// "Yes" finishes the activity, which runs onDestroy and its restore; "No" just closes the
		// dialog.
		AlertDialog alertDialog = new AlertDialog.Builder(this).create();
		alertDialog.setIcon(getResources().getDrawable(R.drawable.icon));
		alertDialog.setCancelable(false);
		alertDialog.setTitle("Are you sure to Quit!");
		alertDialog.setButton(DialogInterface.BUTTON1, "Yes",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
						finish();

					}
				});
		alertDialog.setButton(DialogInterface.BUTTON2, "No",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				});
		alertDialog.setButton(DialogInterface.BUTTON3, "Rate us",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						try {
							// If no app opens the store page, actionView's toast shows instead of a
							// crash.
							Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + SuperCharger.this.getApplication().getPackageName()));
							startActivity(rateIntent);
						} catch (ActivityNotFoundException e) {
							actionView("https://play.google.com/store/apps/details?id=" + SuperCharger.this.getApplication().getPackageName());
						}
					}
				});
		alertDialog.show();
	}

	private void InitAdmobBanner() {
		AdView mAdView;     
		mAdView = (AdView) findViewById(R.id.adViewBottom);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
	}

	private void InitAdmobInterstitial(){
		// Shows a ready ad and then requests the next; when none is ready it only starts a load,
		// so nothing is shown on that call.
		if (interstitialAd.isLoaded()) {
			interstitialAd.show();
			interstitialAd.loadAd(new PublisherAdRequest.Builder().build());


		} else {

			interstitialAd.loadAd(new PublisherAdRequest.Builder().build());


		}

	}
	private  String showShareOption(String MyShareMsz, String packagename) {
		String shareText = "";
		shareText += "Hey,\n";
		shareText += MyShareMsz;
		shareText += "https://play.google.com/store/apps/details?id=";
		shareText +=packagename;
		shareText +="&feature=search_result";

		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, shareText);
		startActivity(Intent.createChooser(intent,"Share using"));
		return shareText;
	}
}
