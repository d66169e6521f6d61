package dravovan;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * The current pay's list mode, custom UI name and product id, and the handler that channels send
 * their result to (message 1004).
 */
public class ChannelInfo {
	private static ChannelInfo instance;

	private final Context context;
	private int listMode;
	private String customUiName;
	private String productId = "";

	public final Handler handler;

	private ChannelInfo(Context context) {
		this.context = context.getApplicationContext();
		handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == 1004) {
					PayResultManager manager = PayResultManager.getInstance(ChannelInfo.this.context);
					String orderId = msg.getData().getString("orderid");
					if (orderId != null) {
						manager.setOrderId(orderId);
					}
					manager.notifyResult(msg.getData().getInt("resultcode"));
				}
			}
		};
	}

	public static synchronized ChannelInfo getInstance(Context context) {
		if (instance == null) {
			instance = new ChannelInfo(context);
		}
		return instance;
	}

	public int getListMode() {
		return listMode;
	}

	public void setListMode(int listMode) {
		this.listMode = listMode;
	}

	/** The custom UI's name, or null when the settings name none. */
	public String getCustomUiName() {
		return customUiName;
	}

	void setCustomUiName(String customUiName) {
		this.customUiName = StringUtils.isEmpty(customUiName) ? null : customUiName;
	}

	public String getProductId() {
		return productId;
	}

	void setProductId(String productId) {
		this.productId = productId;
	}
}
