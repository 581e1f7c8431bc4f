package me.cyverix.mneselfcare.widgets;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Started by the repeating alarm that WidgetManager sets. Its only work is a widget refresh.
 */
public class UpdateService extends Service {

    @Override
    public final IBinder onBind(Intent intent) {
        // The service is only started, never bound.
        return null;
    }

    @Override
    public final void onStart(Intent intent, int startId) {
        // Passing false means the 30-minute limit for automatic refreshes applies.
        try {
            // Refresh all widgets
            WidgetManager.refreshWidgets(UpdateService.this.getApplicationContext(), false);
        } catch (Exception e) {}
        super.onStart(intent, startId);
        // The refresh runs on its own thread, so the service is done once it has started it.
        stopSelf(startId);
    }

}
