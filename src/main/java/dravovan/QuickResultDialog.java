package dravovan;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

/**
 * A dialog on the named layout, in a confirm form (OK and cancel) or a result form (one close button).
 */
public class QuickResultDialog {
	private final Activity activity;
	private final ResourceUtil res;
	private final Dialog dialog;

	public QuickResultDialog(Activity activity, String layoutName) {
		this.activity = activity;
		res = ResourceUtil.getInstance(activity);
		dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(res.getLayoutId(layoutName));
		dialog.setCancelable(false);
	}

	private Button prepare(String title, String message) {
		((TextView) dialog.findViewById(res.getId("thransdk_title"))).setText(title);
		((TextView) dialog.findViewById(res.getId("thransdk_message"))).setText(message);
		return (Button) dialog.findViewById(res.getId("thransdk_ok"));
	}

	/** Confirm form: OK answers onAction(text, 0), cancel answers onAction(text, 3). */
	public void show(String title, String message, boolean cancelable, final DialogCallback callback) {
		final Button ok = prepare(title, message);
		final Button cancel = (Button) dialog.findViewById(res.getId("thransdk_cancel"));
		dialog.setCancelable(cancelable);
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				callback.onAction(ok.getText().toString(), 0);
			}
		});
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				callback.onAction(cancel.getText().toString(), 3);
			}
		});
		dialog.show();
	}

	/** Result form: the message, or the success or failure text when it is empty; closing answers onCallBack. */
	public void showResult(String title, String message, final boolean success, final DialogCallback callback) {
		if (StringUtils.isEmpty(message)) {
			message = success ? "支付成功" : "支付失败";
		}
		final Button ok = prepare(title, message);
		dialog.findViewById(res.getId("thransdk_cancel")).setVisibility(View.GONE);
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				callback.onCallBack(ok.getText().toString(), success ? 0 : 1);
			}
		});
		if (!activity.isFinishing()) {
			dialog.show();
		}
	}
}
