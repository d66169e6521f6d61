/*
 * Stand-in for 360's SDK screen: by function_code, login (257, 258) signs in a user made from the
 * app's package; pay (1025) answers error_code -1 unless StandIn.pay (0). The answer goes to
 * Matrix's callback.
 */
package com.qihoo.gamecenter.sdk.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.qihoo.gamecenter.sdk.matrix.Matrix;

import standin.StandIn;

public class ContainerActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String data = answer(this, getIntent());
		finish();
		Matrix.callback.onFinished(data);
	}

	public static String answer(Context context, Intent intent) {
		if (intent.getIntExtra("function_code", 0) == 1025) {
			return StandIn.pay ? "{\"error_code\":0}" : "{\"error_code\":-1,\"error_msg\":\"cancel\"}";
		}
		return "{\"errno\":0,\"data\":{\"access_token\":\"token-" + context.getPackageName() + "\"}}";
	}
}
