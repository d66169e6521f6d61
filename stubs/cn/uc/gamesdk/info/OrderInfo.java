/* Stand-in for the UC game SDK's paid order: the CP's transaction number and amount that were paid. */
package cn.uc.gamesdk.info;

public class OrderInfo {
	private final String orderId;
	private final float amount;

	public OrderInfo(PaymentInfo paid) {
		orderId = paid.transactionNumCP;
		amount = paid.amount;
	}

	public String getOrderId() {
		return orderId;
	}

	public float getOrderAmount() {
		return amount;
	}

	public int getPayWay() {
		return 0;
	}

	public String getPayWayName() {
		return "standin";
	}
}
