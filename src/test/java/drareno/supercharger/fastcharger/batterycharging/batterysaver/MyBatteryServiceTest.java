/*
 * Checks that a power-connected broadcast reaches the battery service and makes it open the main
 * screen.
 */
package drareno.supercharger.fastcharger.batterycharging.batterysaver;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MyBatteryServiceTest {

	@Test
	public void powerConnectedOpensSuperCharger() {
		Application app = RuntimeEnvironment.getApplication();
		// Creating the service is what registers its power-connected receiver; without it the
		// broadcast below would have no listener.
		Robolectric.buildService(MyBatteryService.class).create();
		app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
		// Broadcasts are queued on the main looper, so idling it is what delivers the intent
		// before the check.
		ShadowLooper.idleMainLooper();
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(SuperCharger.class.getName(), started.getComponent().getClassName());
		// A service has no task of its own, so the screen it opens must carry
		// FLAG_ACTIVITY_NEW_TASK.
		assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
	}
}
