/*
 * Provides a home-screen widget whose button sends an intent with no action back to this provider.
 * onUpdate binds that button to the layout. onReceive sees the action-less click, opens the
 * SuperCharger activity, rebinds the layout, and passes every broadcast on to the base class.
 */
package drareno.supercharger.fastcharger.batterycharging.batterysaver;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

public class Widget extends AppWidgetProvider {
	private void updateWidget(Context context) throws InterruptedException {
		
        // An explicit intent with no action lets onReceive tell a button press apart from system
        // widget broadcasts, which carry an action.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, new Intent(context, Widget.class), 0);
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_layout);
        remoteViews.setOnClickPendingIntent(R.id.widget_button, pendingIntent); 
               
        Intent i=new Intent(context,SuperCharger.class);
    	// NEW_TASK is required because the activity is started from a receiver context, not an
    	// activity.
    	i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    	context.startActivity(i);
  
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        // Updates every instance of this provider at once through its ComponentName.
        appWidgetManager.updateAppWidget(new ComponentName(context, getClass()), remoteViews);
    }
     
    @Override 
    public void onReceive(Context pContext, Intent pIntent) {
        // Only the button's own intent has a null action.
        if(pIntent.getAction() == null) {
        	
            try {
				updateWidget(pContext);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
        } 
 
        // Passes the broadcast to the base class, which sends update broadcasts on to onUpdate.
        super.onReceive(pContext, pIntent);
    }
     
    @Override
    public void onUpdate(Context pContext, AppWidgetManager pAppWidgetManager, int[] pAppWidgetIds) { 
        
        PendingIntent pendingIntent = PendingIntent.getBroadcast(pContext, 0, new Intent(pContext, Widget.class), 0);
        RemoteViews remoteViews = new RemoteViews(pContext.getPackageName(), R.layout.widget_layout);
        remoteViews.setOnClickPendingIntent(R.id.widget_button, pendingIntent); 
 
        // Instruct the widget manager to update the widget
        pAppWidgetManager.updateAppWidget(pAppWidgetIds, remoteViews);
    } 
}
