/*
 * Builds a notification channel by passing id, display name and importance straight to the
 * platform constructor.
 */
package app.device;

import android.app.NotificationChannel;

public abstract class NotificationChannelFactory {
	public static NotificationChannel create(String channelId, CharSequence name, int importance) {
		return new NotificationChannel(channelId, name, importance);
	}
}
