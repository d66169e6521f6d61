/*
 * Lazily created singleton adapter for SogouGamePlatform. init reads the config and starts
 * platform init, whose SogouInitCallback sets the static initialized flag; login runs only after
 * that flag is set, and otherwise init is retried. Pay, login and user-switch results come back
 * through their callback classes, which report via notifyResult or finish login with loadLoginUrl.
 */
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
     * Static, so it is shared by all instances and survives a new instance; only SogouInitCallback
     * sets it.
     */
    static boolean initialized;

    private SogouGamePlatform platform = SogouGamePlatform.getInstance();

    /**
     * Reused for every init call, whether it comes from init or from startLogin.
     */
    InitCallbackListener initCallback = new SogouInitCallback(this);

    public static SogouChannel getInstance() {
        if (instance == null)
            instance = new SogouChannel();

        return instance;
    }

    private void pay(String goodsName, Long billno, int amount, String appData) {
        Map<String, Object> params = new HashMap<String, Object>();
        // The currency label is "1个" plus the goods name; app_data carries the order statement.
        params.put("currency", "1个" + goodsName);
        params.put("rate", 1 / amount);
        params.put("amount", amount);
        params.put("product_name", goodsName);
        params.put("app_data", appData);
        platform.pay(activity, params, new SogouPayCallback(this), false);
    }

    private void startLogin() {
        // Until initSuccess fires, a login request only reruns init and shows no login; a later
        // addLoginView then logs in.
        if (!initialized) {
            initSdk();
        } else {
            platform.login(activity, new SogouLoginCallback(this));
        }
    }

    private void initSdk() {
        platform.init(activity, initCallback);
    }

    @Override
    public void switchUser(Activity activity, OGSdkIUCenter listener) {
        super.switchUser(activity, listener);
        // The result goes to SogouSwitchUserCallback, which finishes login like a normal login or
        // reports 21 on failure.
        platform.switchUser(activity, new SogouSwitchUserCallback(this));
    }

    @Override
    public void init(String config) {
        OGSdkLogUtil.log("OGSDK", "OGSdkSogou-->init");

        try {
            JSONObject json = new JSONObject(config);
            this.loginUrl = json.getString("loginUrl");
            this.verify = (json.getString("verify").compareTo("yes") == 0);
            this.loginType = json.getInt("loginType");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs in its own try, so SDK init still happens after a config parse error.
        try {
            initSdk();
        } catch (Exception e) {
            OGSdkLogUtil.log("OGSDK", "OGSdkSogou-->init Exception");
            e.printStackTrace();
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
            String statement = json.getString("statement");
            long coins = json.getLong("coins");
            int cost = json.getInt("cost");
            // A local statement shadows the field; this line copies it so that pay results report
            // it as orderid.
            this.statement = statement;
            String thirdStatementStr = json.getString("thirdStatement");
            JSONObject thirdStatement = new JSONObject(thirdStatementStr);
            String productName = thirdStatement.getString("productName");
            // Zero coins or zero cost skips pay without any result being reported.
            if ((statement != null) && (coins != 0L) && (cost != 0) && (productName != null)) {
                pay(productName, Long.valueOf(coins), cost, statement);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            OGSdkLogUtil.log("OGSDK", "OGSdkSogou-->orderDetails-->JSONException");
            notifyResult(3);
        }
    }
}
