/*
 * Turns AliTvSdk payment outcomes into AliTvPlugin.onPayResult codes: cancel gives 24, error gives
 * 3 and success gives 0. These are the same codes the plugin uses for its own pay failures. Each
 * callback logs the goods detail and layout code before reporting.
 */
package dravovan;

import com.de.aligame.api.IPayListener;
import com.og.sdk.util.log.OGSdkLogUtil;

class AliPayListener implements IPayListener {
    final AliTvPlugin owner;
    
    AliPayListener(AliTvPlugin owner) {
        this.owner = owner;
    }
    
	public void onCancel(String goodsDetail, int layoutStyleCode) {
		OGSdkLogUtil.log("AliTvSdk buy onCancel Title = "+goodsDetail+" amount = "+layoutStyleCode);
		owner.onPayResult(24);
	}

	public void onError(String goodsDetail, int layoutStyleCode, String errMsg) {
		OGSdkLogUtil.log("AliTvSdk buy onCancel Title = "+goodsDetail+" amount = "+layoutStyleCode+"  errMsg"+errMsg);
		owner.onPayResult(3);
	}

	public void onSuccess(String goodsDetail, int layoutStyleCode) {
		OGSdkLogUtil.log("AliTvSdk buy onSuccess Title = "+goodsDetail+" amount = "+layoutStyleCode);
		owner.onPayResult(0);
	}

}
