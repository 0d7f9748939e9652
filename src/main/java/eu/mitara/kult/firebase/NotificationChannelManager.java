/*
 * Registers one notification channel whose id, DEFAULT_CHANNEL_ID, posted notifications must
 * carry; calling createChannels again with the same id only refreshes the channel's name.
 */
package eu.mitara.kult.firebase;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import eu.mitara.kult.R;

/**
 * Creates the channel the app's notifications are posted on (Android 8 and later need one).
 */
public class NotificationChannelManager {

    public static final String DEFAULT_CHANNEL_ID = "kblue_default";

    public static void createChannels(Context context) {
        // NotificationChannel does not exist below API 26, so nothing is done there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return;
        // The name users see comes from a string resource, so it follows the device language.
        NotificationChannel channel = new NotificationChannel(DEFAULT_CHANNEL_ID,
                context.getString(R.string.notification_channel_default), NotificationManager.IMPORTANCE_DEFAULT);
        context.getSystemService(NotificationManager.class).createNotificationChannel(channel);
    }
}
