/*
 * Base for payment-channel adapters. It holds the credentials, the host activity and the current
 * order id, and reports results to the shared ChannelInfo handler. Lifecycle callbacks default to
 * no-ops for subclasses to override.
 */
package dravovan;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

/**
 * 渠道管理的支持类
 */
public abstract class AbstractChannel implements ChannelLifecycle {
	protected String appId;
	protected String appKey;
	protected String appSecret;
	
	protected Activity activity;
	
	protected String statement;

	/**
	 * Created when the channel is constructed, on the main looper, so AppContext.context must
	 * already be set; its messages reach handleMessage below.
	 */
	protected Handler handler = new ChannelHandler(this, AppContext.context
			.getMainLooper());

	/**
	 * 提供处理渠道的回调
	 * 
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

	}

	/**
	 * 设置上下文的activity
	 * 
	 * @param activity
	 */
	@Override
	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	public void onOrder(String order) {
	}

	@Override
	public void orderDetails(String order) { 
		
	}

	@Override
	public void onDestroy() {
		
	}

	protected void handleMessage(Message msg) {
	}

	/**
	 * Needs activity set first. The orderid entry carries statement, which is null until an order
	 * has been placed.
	 */
	protected void notifyResult(int resultCode) {
		Message msg = new Message();
		msg.what = 1004;
		msg.getData().putInt("resultcode", resultCode);
		msg.getData().putString("orderid", statement);
		ChannelInfo.getInstance(activity).handler.sendMessage(msg);
	}

}
