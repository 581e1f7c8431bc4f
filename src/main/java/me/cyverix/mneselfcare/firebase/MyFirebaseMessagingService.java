/*
 * Turns each received push message into a notification on the "push" channel, titled from the
 * message's notification part when present, else from its data.
 */
package me.cyverix.mneselfcare.firebase;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import me.cyverix.mneselfcare.MEMainActivity;
import me.cyverix.mneselfcare.R;

/**
 * Posts each push message as a notification. Tapping it opens MEMainActivity with the message's
 * "pushDeepLink" data as an extra, which onNewIntent routes to the linked page.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {
    public static final String CHANNEL_ID = "push";

    /**
     * Flags of the notification's PendingIntent.
     */
    public static int defaultFlags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        String title = data.get("title");
        String body = data.get("body");
        RemoteMessage.Notification notification = remoteMessage.getNotification();
        // The notification part wins outright: its title and body replace the data values even
        // when one of them is null.
        if (notification != null) {
            title = notification.getTitle();
            body = notification.getBody();
        }

        Intent intent = new Intent(this, MEMainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("pushDeepLink", data.get("pushDeepLink"));
        // A time-based request code gives each notification its own PendingIntent, because extras
        // don't count when PendingIntents are matched; with a shared code, FLAG_UPDATE_CURRENT
        // would overwrite earlier notifications' deep links.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, (int) System.currentTimeMillis(), intent, defaultFlags);

        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels exist only from API 26; creating one again with the same id adds no second
            // channel.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.bell)
                .setContentTitle(title)
                .setContentText(body)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        // A time-based id keeps notifications posted in different milliseconds from replacing each
        // other.
        manager.notify((int) System.currentTimeMillis(), builder.build());
    }
}
