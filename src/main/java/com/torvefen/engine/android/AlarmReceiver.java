/*
 * When the lives alarm fires, it sets the stored lives to the stored maximum. If the alarm toggle
 * reads 1, it also posts notification 10086. notify is shared with TimeAlarmReceiver and builds a
 * notification titled with the app name.
 */
package com.torvefen.engine.android;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/** The next-life alarm: by now lives are full. */
public class AlarmReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		String maxLive = AndroidNativeAdapter.getAlarmData(context, AndroidNativeAdapter.ALARMDATA_MAXLIVE);
		// The maximum is copied as stored text, so lives equal the maximum without any parsing.
		AndroidNativeAdapter.setAlarmData(context, maxLive, AndroidNativeAdapter.ALARMDATA_LIVES);
		if ("1".equals(AndroidNativeAdapter.getAlarmToggle(context))) {
			notify(context, 10086);
		}
	}

	/** Posts notification id titled with the app's name. */
	static void notify(Context context, int id) {
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		CharSequence name = context.getApplicationInfo().loadLabel(context.getPackageManager());
		Notification.Builder builder;
		// From Android O a notification needs a channel. Creating an existing channel id again
		// changes nothing, so this runs on every notify.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			nm.createNotificationChannel(new NotificationChannel("alarm", name, NotificationManager.IMPORTANCE_DEFAULT));
			builder = new Notification.Builder(context, "alarm");
		} else {
			builder = new Notification.Builder(context);
		}
		builder.setSmallIcon(R.drawable.alarm_icon).setContentTitle(name);
		nm.notify(id, builder.build());
	}
}
