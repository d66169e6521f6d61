/*
 * Lazily created singleton adapter for QbaoSdk. Login and SDK init are one step: addLoginView
 * calls initSDK with a fresh 20-digit random value and QbaoLoginCallback, which sets initialized
 * on success. orderDetails pays only once initialized; until then it restarts login and drops the
 * order.
 */
package dravovan;

import com.og.sdk.util.log.OGSdkLogUtil;
import com.qbao.sdk.api.QbaoSdk;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class QbaoChannel extends BasePlugin {
    private static QbaoChannel instance;

    /**
     * Written by QbaoLoginCallback on login code 1; never reset in this class.
     */
    boolean initialized;

    /**
     * One callback object per channel, reused for every pay and login.
     */
    QbaoSdk.IPayCallback payCallback = new QbaoPayCallback(this);

    QbaoSdk.ILoginCallback loginCallback = new QbaoLoginCallback(this);

    public static QbaoChannel getInstance() {
        if (instance == null)
            instance = new QbaoChannel();

        return instance;
    }

    /**
     * Returns count random decimal digits, e.g. 3 gives "407". A value of 0 or less gives "".
     */
    private static String randomDigits(int count) {
        char[] digits = "0123456789".toCharArray();
        Random random = new Random();
        StringBuffer buffer = new StringBuffer();
        // Each pass picks an index 0–9 into digits, so every character is a decimal digit.
        for (int i = 0;; i++) {
            if (i >= count)
                return buffer.toString();
            buffer.append(String.valueOf(digits[random.nextInt(10)]));
        }
    }

    /**
     * An exception from the SDK pay call reports failure (3).
     */
    private void qbaoPay(String param) {
        try {
            QbaoSdk.pay(activity, param, payCallback);
        } catch (Exception e) {
            e.printStackTrace();
            notifyResult(3);
        }
    }

    @Override
    public void init(String config) {
        OGSdkLogUtil.log("OGSdkQBSdk--->init json = " + config);

        try {
            JSONObject json = new JSONObject(config);
            appId = json.getString("appid");
            loginUrl = json.getString("loginUrl");
            // Any missing key throws and is only logged, leaving the later fields at their prior
            // values.
            verify = json.getString("verify").compareTo("yes") == 0;
            loginType = json.getInt("loginType");
        } catch (Exception e) {
            OGSdkLogUtil.log("OGSdkQBSdk-->init Exception");
        }
    }

    @Override
    public void addLoginView() {
        OGSdkLogUtil.log("OGSdkQBSdk--->addLoginView mAppID = " + appId);
        super.addLoginView();

        try {
            // A new 20-digit random string is passed on every login attempt.
            QbaoSdk.initSDK(activity, appId, randomDigits(20),
                    loginCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void orderDetails(String order) {
        OGSdkLogUtil.log("OGSdkQBSdk--->orderDetails order = " + order);
        // Before login code 1 arrives, the order is not paid and no pay result is reported; login
        // is started instead.
        if (initialized) {
            try {
                JSONObject json = new JSONObject(order);
                statement = json.optString("statement");
                // thirdStatement is handed to the SDK as is; optString gives empty strings for
                // missing keys instead of throwing.
                qbaoPay(json.optString("thirdStatement"));
            } catch (JSONException e) {
                e.printStackTrace();
                notifyResult(3);
            }
        } else {
            addLoginView();
        }
    }
}
