/*
 * Reacts to battery broadcasts by reading level, plug type, temperature and voltage from the
 * intent extras and showing them in the SuperCharger screen's views, which it reaches through
 * statically imported fields. While the device charges it only refreshes those readings. On any
 * other plug state it undoes the charging mode: it hides the outer circle, turns fast charging
 * off, re-enables the radios whose flags are set, and writes back the saved screen timeout and
 * brightness.
 */
package drareno.supercharger.fastcharger.batterycharging.batterysaver;

import static drareno.supercharger.fastcharger.batterycharging.batterysaver.SuperCharger.*;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.provider.Settings;
import android.view.View;

//Broadcast reciever for battery notifications
public class SuperChargerReciever extends BroadcastReceiver {

	public static int batteryLevel;

	/**
	 * The argument is not kept; every field this receiver touches is reached statically.
	 */
	public SuperChargerReciever(SuperCharger superCharger) {

	}

	@Override
	public void onReceive(Context context, Intent intent) {

		// Get current battery level.
		batteryLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
		// Copies the reading into the shared SuperCharger field; a missing extra yields 0.
		mBatteryLevel = batteryLevel;

		// Get plugged or unplugged

		final int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);

		// Get temperature of the battery
		final int t = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE,
				0);
		int v = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
		// The voltage extra is in millivolts, so 4200 shows as 4.2 V.
		float volt = v / 1000f;

		// Only AC, USB or wireless counts as charging. Any other value, including 0 for unplugged,
		// takes the restore branch.
		if (plugged == BatteryManager.BATTERY_PLUGGED_AC ||
				plugged == BatteryManager.BATTERY_PLUGGED_USB ||
				plugged == BatteryManager.BATTERY_PLUGGED_WIRELESS) 
		{
			tvBatteryLevel.setText(batteryLevel+" %");
			tvBatteryvoltage.setText(volt+ " V");
			// Temperature comes in tenths of a degree; integer division truncates, so 315 shows as
			// 31 °C.
			tvBatterytemp.setText((t/10) + " °C");
			
		}
		else
		{
			
				batteryOuterCircle.clearAnimation();
				batteryOuterCircle.setVisibility(View.INVISIBLE);
				// Toggle only when checked, so the switch always ends up off.
				if (fastCharger.isChecked()) 
				{
					fastCharger.toggle();
				}

				if (wifiCheck) 
				{
					WifiManager wifi = (WifiManager) act
							.getSystemService(Context.WIFI_SERVICE);
					wifi.setWifiEnabled(true);
					// Toggle only when unchecked, so the switch matches the radio that was just
					// enabled.
					if (!wifiToggle.isChecked()) 
					{
						wifiToggle.toggle();
					}
				}
				if (btCheck) 
				{
					bluetooth.enable();
					if (!blueToothToggle.isChecked()) {
						blueToothToggle.toggle();
					}
				}
				if (mobDataCheck) 
				{
					act.turnOnDataConnection(true, act);
					if (!mobileData.isChecked()) {
						mobileData.toggle();
					}
				}
				Settings.System.putInt(act.getContentResolver(),
						Settings.System.SCREEN_OFF_TIMEOUT, curScreenTimeout);
				if (!screenTimeout.isChecked()) {
					screenTimeout.toggle();
				}
				Settings.System.putInt(act.getContentResolver(),
						Settings.System.SCREEN_BRIGHTNESS, curBrightnessValue);
				if (!screenBrightness.isChecked()) {
					screenBrightness.toggle();
				}

				tvBatteryLevel.setText(batteryLevel+" %");
				tvBatteryvoltage.setText(volt+ " V");
				tvBatterytemp.setText((t/10) + " °C");
			}
		}

}
