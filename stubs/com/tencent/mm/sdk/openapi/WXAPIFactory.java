/*
 * Stand-in for WeChat's API factory. WeChat counts as installed; sendReq answers by starting the
 * app's wxapi.WXPayEntryActivity with errCode -1 (failed) unless StandIn.pay (0), which
 * handleIntent hands to the handler as a PayResp.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

import standin.StandIn;

public class WXAPIFactory {
	/** Last request passed to sendReq. */
	public static PayReq last;

	public static IWXAPI createWXAPI(final Context context, String appId) {
		return new IWXAPI() {
			// Ignores the id and always answers true, where WeChat's SDK registers the id with the
			// WeChat app.
			public boolean registerApp(String id) {
				return true;
			}

			public boolean isWXAppInstalled() {
				return true;
			}

			public boolean isWXAppSupportAPI() {
				return true;
			}

			public boolean sendReq(PayReq req) {
				last = req;
				Intent intent = new Intent().setClassName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity");
				intent.putExtra("wx_errCode", StandIn.pay ? 0 : -1);
				context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
				return true;
			}

			public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
				if (!intent.hasExtra("wx_errCode")) {
					return false;
				}
				PayResp resp = new PayResp();
				resp.errCode = intent.getIntExtra("wx_errCode", -1);
				handler.onResp(resp);
				return true;
			}
		};
	}
}
