/*
 * Small helpers: one posts message 5001 to the pay UI handler, and one reads the app's label.
 */
package dravovan;

import android.content.Context;
import android.os.Message;

public class AppUtil {

	/** Closes the pay UI's loading and pay-type dialogs. */
	public static void hideLoading() {
		Message msg = new Message();
		msg.what = 5001;
		PayUiControl.getInstance().handler.sendMessage(msg);
	}

	public static String getAppName(Context context) {
		return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
	}
}
