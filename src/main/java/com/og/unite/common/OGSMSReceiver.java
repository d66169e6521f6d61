/*
 * Listens for the SMS-sent broadcast and tells SmsSender whether the send for a given task id
 * succeeded.
 */
package com.og.unite.common;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import dravovan.SmsSender;

/**
 * Receives the sent status of each SMS that SmsTask sends (extra "taskId") and hands it to the
 * SMS sender.
 */
public class OGSMSReceiver extends BroadcastReceiver {
	public static final String ACTION_SMSERVICE_MESSAGE = "com.og.unite.common.ACTION_SMSERVICE_MESSAGE";

	@Override
	public void onReceive(Context context, Intent intent) {
		if (ACTION_SMSERVICE_MESSAGE.equals(intent.getAction())) {
			// getResultCode is the code the SMS service set on the sent broadcast. Only RESULT_OK
			// counts as sent, and every error code counts as a failure.
			SmsSender.getInstance().onSmsStatus(intent.getStringExtra("taskId"), getResultCode() == Activity.RESULT_OK);
		}
	}
}
