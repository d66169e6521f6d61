/*
 * Lazily created singleton adapter for GameCenterSDK. init reads the config and, unless
 * singlePlayer is set, starts the SDK on the UI thread. addLoginView runs the SDK login through
 * LoginCallback. orderDetails turns an order JSON into a PayInfo and pays through the
 * single-player or regular pay API, whose callbacks report back via notifyResult.
 */
package dravovan;

import com.nearme.game.sdk.GameCenterSDK;
import com.nearme.game.sdk.common.model.biz.GameCenterSettings;
import com.nearme.game.sdk.common.model.biz.PayInfo;
import com.og.sdk.util.log.OGSdkLogUtil;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class OppoChannel extends BasePlugin {
    private static OppoChannel instance;

    /**
     * Set from the config's isDanji flag; it decides both the init path and the pay path.
     */
    private boolean singlePlayer;

    public static OppoChannel getInstance() {
        if (instance == null)
            instance = new OppoChannel();

        return instance;
    }

    private void startPay(PayInfo payInfo) {
        if (singlePlayer) {
            GameCenterSDK.getInstance().doSinglePay(activity, payInfo,
                    new OppoSinglePayCallback(this));
        }
        else {
            GameCenterSDK.getInstance().doPay(activity, payInfo, new PayCallback(
                    this));
        }
    }

    @Override
    public void init(String config) {
        OGSdkLogUtil.log("OGSdkOppo --> init json = " + config);

        try {
            JSONObject json = new JSONObject(config);
            this.appId = json.getString("appid");
            this.appKey = json.getString("appKey");
            this.appSecret = json.getString("appsecret");
            // optString yields an empty string for a missing isDanji, so a missing key leaves
            // singlePlayer false instead of throwing.
            this.singlePlayer = json.optString("isDanji").compareTo("yes") == 0;
            this.loginUrl = json.getString("loginUrl");
            this.verify = (json.getString("verify").compareTo("yes") == 0);
            // Any missing key above throws and leaves that field and the ones after it at their
            // prior values.
            this.loginType = json.getInt("loginType");
        } catch (JSONException e) {
            e.printStackTrace();
            OGSdkLogUtil.log("OGSdkOppo --> init JSONException");
        }

        // With singlePlayer set, SDK init is skipped here.
        if (!singlePlayer)
            activity.runOnUiThread(new InitRunnable(this));
    }

    public void initSdk(String appKey, String appSecret) {
        GameCenterSettings settings = new GameCenterSettings(false, appKey, appSecret, false, false);
        GameCenterSDK.init(settings, activity);
    }

    private void startLogin() {
        try {
            GameCenterSDK.getInstance().doLogin(activity, new LoginCallback(this));
        } catch (Exception e) {
            OGSdkLogUtil.log("OGSdkOppo --> startOppoLogin --> onSuccuess Exception");
        }
    }

    @Override
    public void addLoginView() {
        OGSdkLogUtil.log("OGSDK", "OGSdkOppo --> addLoginView");

        super.addLoginView();
        startLogin();
    }

    @Override
    public void orderDetails(String order) {
        super.orderDetails(order);
        OGSdkLogUtil.log("OGSDK", "OGSdkOppo --> orderDetails = order:" + order);
        try {
            JSONObject json = new JSONObject(order);
            JSONObject thirdStatement = new JSONObject(json.getString("thirdStatement"));
            // statement is kept so that every pay callback's notifyResult reports it as orderid.
            statement = json.getString("statement");
            int cost = json.getInt("cost");

            // The pay id is current millis plus a random 0–999, as text; e.g. 5000 ms and 42 give
            // "5042". The amount is the order's cost.
            PayInfo payInfo = new PayInfo((System.currentTimeMillis() + new Random()
                    .nextInt(1000))
                    + "", "自定义字段", cost);
            // productDesc fills both the name and the description; the notify URL and statement go
            // along with the payment.
            payInfo.setProductName(thirdStatement.getString("productDesc"));
            payInfo.setProductDesc(thirdStatement.getString("productDesc"));
            payInfo.setCallbackUrl(thirdStatement.getString("notifyURL"));
            payInfo.setOrder(statement);
            startPay(payInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
