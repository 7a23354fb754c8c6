/*
 * Keeps a receiver for power-connected broadcasts registered for as long as this started service
 * lives.
 */
package drareno.supercharger.fastcharger.batterycharging.batterysaver;

import android.app.AlertDialog;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.IBinder;

public class MyBatteryService extends Service{
	BatteryManager BM;
    AlertDialog alertDialog;
    AlertDialog.Builder builder;
	public BroadcastReceiver batteryInfoReceiver = new MyBatteryReciever(this);
    
	@Override
	public IBinder onBind(Intent intent) {
		// Null refuses binding, so the service runs only when started.
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		

		this.registerReceiver(batteryInfoReceiver,
		        new IntentFilter(Intent.ACTION_POWER_CONNECTED));
	}

	@Override
	public void onDestroy() {
		// Pairs with the registration in onCreate so the receiver does not outlive the service.
		unregisterReceiver(batteryInfoReceiver);
		super.onDestroy();
	}

	
}
