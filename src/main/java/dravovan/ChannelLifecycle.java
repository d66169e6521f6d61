package dravovan;

import android.app.Activity;
import android.content.Intent;

/**
 * What the pay centre calls on a channel.
 */
public interface ChannelLifecycle {
	void init(String initData);

	void setActivity(Activity activity);

	void orderDetails(String order);

	void onActivityResult(int requestCode, int resultCode, Intent data);

	void onDestroy();

	default void attach(Activity activity) {
		setActivity(activity);
	}

	default void startPay(String order) {
		orderDetails(order);
	}
}
