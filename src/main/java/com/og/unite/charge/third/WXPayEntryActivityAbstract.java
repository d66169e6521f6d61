/*
 * Receives WeChat's pay response through the WeChat API's handleIntent, maps it to a result code,
 * posts it to ChannelInfo's handler as message 1004 with the order id, then closes. appId and
 * orderStatement are static and must be set before WeChat starts the activity.
 */
package com.og.unite.charge.third;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;

import com.tencent.mm.sdk.modelpay.PayResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import dravovan.ChannelInfo;

/**
 * Base of the app's wxapi.WXPayEntryActivity, which WeChat starts with its pay response. The
 * response for orderStatement goes to ChannelInfo as message 1004: 0 when paid, else 3.
 */
public abstract class WXPayEntryActivityAbstract extends Activity implements IWXAPIEventHandler {
	public static String appId;
	public static String orderStatement;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WXAPIFactory.createWXAPI(this, appId).handleIntent(getIntent(), this);
	}

	@Override
	public void onResp(PayResp resp) {
		Message msg = new Message();
		msg.what = 1004;
		// Every nonzero errCode maps to 3, so failures and cancels are not told apart.
		msg.getData().putInt("resultcode", resp.errCode == 0 ? 0 : 3);
		msg.getData().putString("orderid", orderStatement);
		ChannelInfo.getInstance(this).handler.sendMessage(msg);
		finish();
	}
}
