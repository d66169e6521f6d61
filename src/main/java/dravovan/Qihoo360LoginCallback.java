/*
 * Parses the JSON that Matrix returns after a Qihoo360 login and reports the result to
 * Qihoo360Plugin. When errno is 0, it stores data.access_token on the plugin, where getPayIntent
 * later reads it, and uses it as the OGSdkUser third-party name before calling verifyLogin. Empty
 * data fails with 30, a nonzero errno is passed to onLoginFailed unchanged, and malformed JSON
 * fails with 27.
 */
package dravovan;

import android.text.TextUtils;

import com.og.sdk.util.log.OGSdkLogUtil;
import com.og.unite.data.OGSdkUser;
import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;

import org.json.JSONException;
import org.json.JSONObject;

class Qihoo360LoginCallback implements IDispatcherCallback{
    final Qihoo360Plugin owner;
    
	Qihoo360LoginCallback(Qihoo360Plugin owner) {
		this.owner = owner;
	}

	@Override
    public void onFinished(String data) {
		OGSdkLogUtil.log("OGSdk360--->login_onfinish data is "+data);
		if(!TextUtils.isEmpty(data)){
			JSONObject jsonRes,jsonData;
			try {
				jsonRes = new JSONObject(data);
				// getInt throws when errno is missing or not a number, so that case also lands in
				// the catch as code 27.
				int errorCode = jsonRes.getInt("errno");
				if(errorCode==0){
					jsonData = jsonRes.getJSONObject("data");
					owner.accessToken = jsonData.getString("access_token");
					OGSdkUser.getInstance().init();
		            OGSdkUser.getInstance().setThirdDigitalName(owner.accessToken);
		            OGSdkUser.getInstance().setLoginType(owner.loginType);
		            // The check flag is the inverse of verify, so verify "yes" sets it to
		            // false.
		            OGSdkUser.getInstance().setCheck(!owner.verify);
		            owner.verifyLogin(owner.loginUrl);
				}else{
					owner.onLoginFailed(errorCode);
					OGSdkLogUtil.log("OGSdk360--->login_onfinish errorCode = "+errorCode);
				}
			} catch (JSONException e) {
				OGSdkLogUtil.log("OGSdk360-->login_onfinish JSONException");
				owner.onLoginFailed(27);
			}
		}else{
			owner.onLoginFailed(30);
		}
    }
}
