/*
 * Posts the shared app-named notification with its own id 10087, so it does not replace the lives
 * alarm's 10086.
 */
package com.torvefen.engine.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** The timed alarm: posts notification 10087. */
public class TimeAlarmReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		AlarmReceiver.notify(context, 10087);
	}
}
