package dravovan;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;

/**
 * The pay UI's loading spinner; setTimeout hides it after the given time.
 */
public class LoadingDialog {
	private final Activity activity;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private ProgressDialog dialog;

	public LoadingDialog(Activity activity) {
		this.activity = activity;
	}

	public void showLoading() {
		if (activity == null || activity.isFinishing()) {
			return;
		}
		dialog = new ProgressDialog(activity);
		dialog.setCancelable(false);
		dialog.show();
	}

	public void hideLoading() {
		handler.removeCallbacksAndMessages(null);
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	public void setTimeout(long millis) {
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				hideLoading();
			}
		}, millis);
	}
}
