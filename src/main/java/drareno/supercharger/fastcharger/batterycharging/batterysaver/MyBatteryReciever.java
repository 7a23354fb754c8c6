/*
 * Launches the SuperCharger activity on every broadcast it gets, checking neither action nor
 * extras; the filter used when registering decides what triggers it.
 */
package drareno.supercharger.fastcharger.batterycharging.batterysaver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

// BroadcastReceiver that opens SuperCharger when power is connected.
class MyBatteryReciever extends BroadcastReceiver

{

	MyBatteryReciever(MyBatteryService batteryservice) {
		super();
	}

	public void onReceive(Context context, Intent intent) 
	{
		Intent superChargerIntent = new Intent(context, SuperCharger.class);
		// Needed because a receiver's context is not an activity, and starting an activity from it
		// without a new task fails.
		superChargerIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(superChargerIntent);
	}
}
