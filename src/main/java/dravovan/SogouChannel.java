package dravovan;

import android.app.Activity;

import com.og.sdk.util.log.OGSdkLogUtil;
import com.og.unite.login.OGSdkIUCenter;
import com.sogou.gamecenter.sdk.SogouGamePlatform;
import com.sogou.gamecenter.sdk.listener.InitCallbackListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SogouChannel extends BasePlugin {
    private static SogouChannel instance;

    /**
     * Static, so it is shared by every instance. It is set only by SogouInitCallback.initSuccess
     * and never reset.
     */
    static boolean initialized;

    private SogouGamePlatform platform = SogouGamePlatform.getInstance();

    InitCallbackListener initCallback = new SogouInitCallback(this);

    public static SogouChannel getInstance() {
        if (instance == null)
            instance = new SogouChannel();

        return instance;
    }

    private void pay(String goodsName, Long billno, int amount, String appData) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("currency", "1个" + goodsName);
        params.put("rate", 1 / amount);
        params.put("amount", amount);
        params.put("product_name", goodsName);
        params.put("app_data", appData);
        SogouPayCallback cb = new SogouPayCallback(this);
        platform.pay(activity, params, cb, false);
    }

    private void startLogin() {
        // Before init succeeds, a login request only retries init and does not log in.
        // addLoginView has to be called again after initSuccess.
        if (!initialized) {
            initSdk();
        } else {
            SogouLoginCallback callback = new SogouLoginCallback(this);
            platform.login(activity, callback);
        }
    }

    private void initSdk() {
        platform.init(activity, initCallback);
    }

    @Override
    public void switchUser(Activity paramActivity, OGSdkIUCenter paramOGSdkIUCenter) {
        super.switchUser(paramActivity, paramOGSdkIUCenter);
        // The result comes through SogouSwitchUserCallback.
        platform.switchUser(paramActivity, new SogouSwitchUserCallback(this));
    }

    @Override
    public void init(String paramString) {
        OGSdkLogUtil.log("OGSDK", "OGSdkSogou-->init");

        try {
            JSONObject json = new JSONObject(paramString);
            this.loginUrl = json.getString("loginUrl");
            this.verify = (json.getString("verify").compareTo("yes") == 0);
            this.loginType = json.getInt("loginType");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // SDK init starts even when the config parse above failed.
        try {
            initSdk();
        } catch (Exception localException) {
            OGSdkLogUtil.log("OGSDK", "OGSdkSogou-->init Exception");
            localException.printStackTrace();
        }
    }

    @Override
    public void addLoginView() {
        super.addLoginView();
        startLogin();
    }

    @Override
    public void orderDetails(String order) {
        try {
            JSONObject json = new JSONObject(order);
            // This local shadows the statement field until it is copied in below.
            String statement = json.getString("statement");
            long coins = json.getLong("coins");
            int cost = json.getInt("cost");
            // Set before paying so that notifyResult carries this order's id.
            this.statement = statement;
            String thirdStatementStr = json.getString("thirdStatement");
            JSONObject thirdStatement = new JSONObject(thirdStatementStr);
            String toast = thirdStatement.getString("productName");
            // A zero coins or cost skips payment, and no result is reported.
            if ((statement != null) && (coins != 0L) && (cost != 0) && (toast != null)) {
                pay(toast, Long.valueOf(coins), cost, statement);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            OGSdkLogUtil.log("OGSDK", "OGSdkSogou-->orderDetails-->JSONException");
            notifyResult(3);
        }
    }
}
