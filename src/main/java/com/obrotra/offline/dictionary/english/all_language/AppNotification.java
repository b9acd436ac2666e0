/*
 * Builds, but does not post, the "word of the day" notification, which opens WordOfDayActivity
 * when tapped; the caller must hand the returned Notification to the system itself. The tap
 * PendingIntent is created on the first call and kept in a field, so every later call on the same
 * instance reuses it. On Android O and later, a low-importance channel is registered before the
 * notification is built for it. Older versions have no channels, so they use minimum priority
 * instead.
 */
package com.obrotra.offline.dictionary.english.all_language;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

public class AppNotification {
    /**
     * Created on the first setNotification call and reused afterwards, so the first call's context
     * decides which package the intent targets.
     */
    private PendingIntent notificationPendingIntent;

    public Notification setNotification(Context context, String message, String body, int icon) {
        Notification notification;
        if (this.notificationPendingIntent == null) {
            Intent intent = new Intent(context, WordOfDayActivity.class);
            // SINGLE_TOP reuses WordOfDayActivity if it is already on top, and CLEAR_TOP removes
            // any activities above an existing copy, so repeated taps do not stack copies.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            this.notificationPendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
        }
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String CHANNEL_ID = "com.obrotra.offline.dictionary.english.all_language";
            // The platform lets an existing channel id be registered again, so creating it on
            // every call does not make duplicate channels.
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, "Permanent Notification", NotificationManager.IMPORTANCE_LOW);
            mChannel.setDescription("word of the day:");
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(mChannel);
            }
            // The accent colour is only applied on this branch.
            notification = builder.setSmallIcon(icon).setColor(ContextCompat.getColor(context, R.color.colorAccent)).setContentTitle(message).setContentText(body).setContentIntent(this.notificationPendingIntent).build();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Below O the "channel" id is ignored by the platform, and the minimum priority keeps
            // the notification unobtrusive.
            notification = new NotificationCompat.Builder(context, "channel").setSmallIcon(icon).setContentTitle(message).setContentText(body).setPriority(NotificationCompat.PRIORITY_MIN).setContentIntent(this.notificationPendingIntent).build();
        } else {
            notification = new NotificationCompat.Builder(context, "channel").setSmallIcon(icon).setContentTitle(message).setContentText(body).setPriority(NotificationCompat.PRIORITY_MIN).setContentIntent(this.notificationPendingIntent).build();
        }
        return notification;
    }
}
