/*
 * Entry points for the game. initSDK stores the application context and loads the channel
 * settings. getSpecialProductInfo and getShopList query the server, and payUI packs everything
 * into PayParams for PayUiControl. initSDK has to run first, because the others read AppContext,
 * ChannelConfig and ChannelInfo.
 */
package com.og.unite.main;

import android.app.Activity;

import com.og.sdk.util.log.OGSdkLogUtil;
import com.og.unite.charge.OGSdkIPayCenter;
import com.og.unite.shop.OGSdkIShopCenter;
import com.og.unite.shop.bean.OGSDKShopData;

import java.util.HashMap;
import java.util.Map;

import dravovan.AppContext;
import dravovan.ChannelConfig;
import dravovan.ChannelInfo;
import dravovan.HttpUtil;
import dravovan.PayParams;
import dravovan.PayUiControl;
import dravovan.ShopListLoader;

/**
 * The pay SDK's public calls.
 */
public class OGSdkPlatform {

	/** Reads the settings; channels can be built after this. */
	public static void initSDK(Activity activity) {
		// The application context is kept instead of the activity, so the stored reference
		// outlives the calling screen.
		AppContext.context = activity.getApplicationContext();
		try {
			// A settings failure is only logged; later calls then run on whatever ChannelConfig
			// holds.
			ChannelConfig.load(activity);
		} catch (Exception e) {
			OGSdkLogUtil.error("initSDK: settings not read " + e);
		}
	}

	/** Asks the server for the role's monthly product; the callback gets the answer on the main thread. */
	public static void getSpecialProductInfo(Activity activity, String payType, String roleName, final OGSdkCallback callback) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("payType", payType);
		params.put("roleName", roleName);
		HttpUtil.askServer("/special", params, new HttpUtil.Answer() {
			@Override
			public void onAnswer(String answer) {
				// A null answer reaches the caller as empty text, so onFinished never receives
				// null.
				callback.onFinished(answer == null ? "" : answer);
			}
		});
	}

	public static void getShopList(Activity activity, String roleName, String extendData, OGSdkIShopCenter listener) {
		ShopListLoader.getInstance().loadShopList(activity, roleName, extendData, listener);
	}

	/** Opens the pay UI for the product; an empty payType lets the user choose. */
	public static void payUI(Activity activity, String payType, String roleName, String productId, String orderId,
			String extendData, OGSdkIPayCenter payCenter) {
		// The mall list comes from OGSDKShopData, which stays empty until something fills it. The
		// list mode comes from ChannelInfo and the tips flag from the loaded settings.
		PayParams params = new PayParams(activity, payType, roleName, productId, orderId, extendData, "", payCenter,
				OGSDKShopData.getInstance().getMallList(), ChannelInfo.getInstance(activity).getListMode(),
				ChannelConfig.showTipsFlag);
		PayUiControl.getInstance().startUiActivity(params);
	}
}
