package dravovan;

import android.content.Context;
import android.telephony.TelephonyManager;

/** Reads the device's phone number (null when it cannot) and the app's package name. */
class PhoneNumberReader {
	static String getPhoneNumber(Context context) {
		try {
			return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getLine1Number();
		} catch (SecurityException e) {
			return null;
		}
	}

	static String getPackageName(Context context) {
		return context.getPackageName();
	}
}
