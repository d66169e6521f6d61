package dravovan;

import android.content.Context;

/**
 * Hands a pay result to the listener of the current pay, with the order's cost and statement.
 */
public class PayResultManager {
	private static PayResultManager instance;

	private PayStatusListener listener;
	private double cost;
	private String clientExData = "";
	private String orderId = "";

	public static synchronized PayResultManager getInstance(Context context) {
		if (instance == null) {
			instance = new PayResultManager();
		}
		return instance;
	}

	void start(PayStatusListener listener) {
		this.listener = listener;
		cost = 0;
		clientExData = "";
		orderId = "";
	}

	public void setCost(double cost) {
		this.cost = cost;
	}

	public void setClientExData(String clientExData) {
		this.clientExData = clientExData;
	}

	void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void notifyResult(int code) {
		if (listener != null) {
			listener.onPayResult(code, PayUiControl.getInstance().combinationMsg(code, orderId, cost));
		}
	}
}
