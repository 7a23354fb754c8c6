/*
 * Checks that the home-screen widget opens the main screen only when its button is clicked, not
 * when the system sends an update.
 */
package drareno.supercharger.fastcharger.batterycharging.batterysaver;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class WidgetTest {
	Application app = RuntimeEnvironment.getApplication();

	@Test
	public void buttonClickOpensSuperChargerButSystemUpdateDoesNot() {
		ShadowAppWidgetManager manager = shadowOf(AppWidgetManager.getInstance(app));
		// Creating the widget inflates its layout, which the click below uses.
		int id = manager.createWidget(Widget.class, R.layout.widget_layout);
		Intent update = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setClass(app, Widget.class);
		update.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {id});
		// The update is sent explicitly to Widget with this widget's id, as the system would send
		// it. Handling it must not start any activity.
		app.sendBroadcast(update);
		ShadowLooper.idleMainLooper();
		assertNull(shadowOf(app).getNextStartedActivity());
		// The click fires the intent the widget attached to its button, and idling delivers the
		// resulting activity start.
		manager.getViewFor(id).findViewById(R.id.widget_button).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(SuperCharger.class.getName(),
				shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}
}
