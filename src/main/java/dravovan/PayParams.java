package dravovan;

import android.app.Activity;

import com.og.unite.charge.OGSdkIPayCenter;
import com.og.unite.shop.bean.OGSDKMall;

import java.util.List;

/**
 * One payUI call's parameters.
 */
public class PayParams {
	private final Activity activity;
	private final String payType;
	private final String username;
	private final String product;
	private final String orderId;
	private final String extendData;
	private final String clientExData;
	private final OGSdkIPayCenter payCenter;
	private final List<OGSDKMall> mallList;
	private final int listMode;
	private final int showTipsFlag;
	private int uiMode;

	public PayParams(Activity activity, String payType, String username, String product, String orderId,
			String extendData, String clientExData, OGSdkIPayCenter payCenter, List<OGSDKMall> mallList,
			int listMode, int showTipsFlag) {
		this.activity = activity;
		this.payType = payType;
		this.username = username;
		this.product = product;
		this.orderId = orderId;
		this.extendData = extendData;
		this.clientExData = clientExData;
		this.payCenter = payCenter;
		this.mallList = mallList;
		this.listMode = listMode;
		this.showTipsFlag = showTipsFlag;
	}

	public Activity getActivity() {
		return activity;
	}

	public String getPayType() {
		return payType;
	}

	public String getUsername() {
		return username;
	}

	public String getProduct() {
		return product;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getExtendData() {
		return extendData;
	}

	public String getClientExData() {
		return clientExData;
	}

	public OGSdkIPayCenter getPayCenter() {
		return payCenter;
	}

	public List<OGSDKMall> getMallList() {
		return mallList;
	}

	public int getListMode() {
		return listMode;
	}

	public int getShowTipsFlag() {
		return showTipsFlag;
	}

	public void setUiMode(int uiMode) {
		this.uiMode = uiMode;
	}
}
