/* Stand-in for the UC game SDK's paid order. */
package cn.uc.gamesdk.info;

public class OrderInfo {
	public String getOrderId() {
		return "uc-order";
	}

	public float getOrderAmount() {
		return 0f;
	}

	public int getPayWay() {
		return 0;
	}

	public String getPayWayName() {
		return "standin";
	}
}
