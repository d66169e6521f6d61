/* Stand-in for the UC game SDK's order to pay. */
package cn.uc.gamesdk.info;

public class PaymentInfo {
	float amount;
	String transactionNumCP;

	public void setCustomInfo(String v) {
	}

	public void setServerId(int v) {
	}

	public void setRoleId(String v) {
	}

	public void setRoleName(String v) {
	}

	public void setGrade(String v) {
	}

	public void setNotifyUrl(String v) {
	}

	public void setAmount(float v) {
		amount = v;
	}

	public void setTransactionNumCP(String v) {
		transactionNumCP = v;
	}
}
