package dravovan;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.og.unite.shop.bean.OGSDKMall;

import java.util.List;

/**
 * Lets the user pick a pay type: one row per mall with its price. Closing answers 62 to the pay
 * status listener.
 */
public class PayTypeDialog {
	private final ResourceUtil res;
	private final Dialog dialog;
	private boolean failed;
	private PayStatusListener statusListener;

	public PayTypeDialog(Activity activity, String layoutName) {
		res = ResourceUtil.getInstance(activity);
		dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(res.getLayoutId(layoutName));
		dialog.setCancelable(false);
	}

	public void setFailed(boolean failed) {
		this.failed = failed;
	}

	public void setPayStatusListener(PayStatusListener listener) {
		statusListener = listener;
	}

	public void showPayTypes(List<OGSDKMall> malls, boolean cancelable, PayParams params, final MallSelectListener listener) {
		dialog.setCancelable(cancelable);
		dialog.findViewById(res.getId("thransdk_fail")).setVisibility(failed ? View.VISIBLE : View.GONE);
		LinearLayout rows = (LinearLayout) dialog.findViewById(res.getId("thransdk_list"));
		rows.removeAllViews();
		for (final OGSDKMall mall : malls) {
			Button row = new Button(dialog.getContext());
			row.setText(mall.getSdkPackageKey() + "  " + mall.getPrice() + "元");
			row.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismissDialog();
					listener.onMallSelected(mall);
				}
			});
			rows.addView(row);
		}
		((TextView) dialog.findViewById(res.getId("thransdk_title"))).setText(params.getProduct());
		dialog.findViewById(res.getId("thransdk_close")).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismissDialog();
				if (statusListener != null) {
					statusListener.onPayResult(62, "");
				}
			}
		});
		dialog.show();
	}

	public void dismissDialog() {
		if (dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}
