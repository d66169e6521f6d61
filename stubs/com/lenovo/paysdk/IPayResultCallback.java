/* Stand-in for the Lenovo pay SDK's result callback. */
package com.lenovo.paysdk;

public abstract class IPayResultCallback {
	public abstract void onPayResult(ResultBean resultBean);

	public static class ResultBean {
		private final boolean success;
		private final String detailCode;

		ResultBean(boolean success, String detailCode) {
			this.success = success;
			this.detailCode = detailCode;
		}

		public boolean isSuccess() {
			return success;
		}

		public String getDetailCode() {
			return detailCode;
		}
	}
}
