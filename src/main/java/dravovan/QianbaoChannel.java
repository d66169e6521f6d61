/*
 * Lazily created singleton adapter that runs login and payment as web pages inside
 * DelegateActivity. init builds the login page URL from the config. addLoginView and orderDetails
 * launch DelegateActivity with that URL or with the order's thirdStatement. onActivityResult reads
 * the returned JSON to finish login through loadLoginUrl or to report a payment result via
 * notifyResult.
 */
package dravovan;

import android.content.Intent;
import android.os.Bundle;

import com.og.sdk.util.log.OGSdkLogUtil;
import com.og.unite.data.OGSdkUser;
import com.og.unite.third.activity.DelegateActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class QianbaoChannel extends BasePlugin {
    private static QianbaoChannel instance;

    /**
     * The login page URL: the raw mThirdLoginUrl value or, when appid and isTest are also
     * non-empty, an authorize URL carrying appid as client_id and that value as redirect_uri.
     */
    private String thirdPartyUrl;

    public static QianbaoChannel getInstance() {
        if (instance == null)
            instance = new QianbaoChannel();

        return instance;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode 0 with an Intent is handled; any other result is ignored and nothing is
        // reported.
        if (resultCode == 0 && data != null) {
            // requestFrom defaults to 0 when the extra is absent, which falls into the default
            // branch and reports nothing.
            int requestFrom = data.getIntExtra("requestFrom", 0);
            OGSdkLogUtil.log("OGSdkQianBao-->onActivityResult requestFrom = " + requestFrom);

            // requestFrom 1: login page, 2: payment page
            switch (requestFrom) {
                default:
                    break;
                case 1:
                    if (data != null) {
                        String result = data.getStringExtra("result");

                        try {
                            // The result extra is JSON with a code field. A missing code field
                            // throws and reports login result 21.
                            String code = new JSONObject(result).getString("code");
                            // A present but empty code skips the login and reaches the
                            // notifyLoginResult(21) below.
                            if (!StringUtils.isEmpty(code)) {
                                OGSdkLogUtil.log("OGSdkQianBao-->onActivityResult-->code = " + code);
                                OGSdkUser.getInstance().init();
                                // The returned code itself becomes the third-party name, and check
                                // is set true regardless of verify.
                                OGSdkUser.getInstance().setThirdDigitalName(code);
                                OGSdkUser.getInstance().setLoginType(loginType);
                                OGSdkUser.getInstance().setCheck(true);
                                loadLoginUrl(loginUrl);
                                // Returning here skips the failure report that follows the try
                                // block.
                                return;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            notifyLoginResult(21);
                            return;
                        }

                        notifyLoginResult(21);
                    }
                    break;
                case 2:
                    if (data != null) {
                        String resultStr = data.getStringExtra("result");
                        try {
                            JSONObject json = new JSONObject(resultStr);
                            // getBoolean also throws on a missing isSuccess, so that case reports
                            // 3 via the catch; true reports 0 and false reports 24.
                            boolean isSuccess = json.getBoolean("isSuccess");
                            OGSdkLogUtil.log("OGSdkQianBao-->onActivityResult isSuccess = " + isSuccess);

                            if (isSuccess)
                                notifyResult(0);
                            else
                                notifyResult(24);

                        } catch (JSONException e) {
                            e.printStackTrace();
                            OGSdkLogUtil.log("OGSdkQianBao--->onActivityResult JSONException");
                            notifyResult(3);
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void init(String config) {
        OGSdkLogUtil.log("OGSdkQianBao-->init");

        // getString throws on any missing key, which aborts the rest; e.g. a missing
        // mThirdLoginUrl leaves verify and loginType unset.
        try {
            JSONObject json = new JSONObject(config);
            loginUrl = json.getString("loginUrl");
            String appid = json.getString("appid");
            String isTest = json.getString("isTest");
            thirdPartyUrl = json.getString("mThirdLoginUrl");
            if (!StringUtils.isEmpty(thirdPartyUrl) && !StringUtils.isEmpty(appid) && !StringUtils.isEmpty(isTest)) {
                // isTest matches "yes" in any letter case to select the test host; any other value
                // selects the production host.
                if (isTest.equalsIgnoreCase("yes"))
                    thirdPartyUrl = "http://testopen.qbao.com/qbao/authorize?client_id=" + appid + "&redirect_uri=" + thirdPartyUrl;
                else
                    thirdPartyUrl = "http://open.qbao.com/qbao/authorize?client_id=" + appid + "&redirect_uri=" + thirdPartyUrl;
            }
            // verify needs exactly lowercase "yes".
            verify = (json.getString("verify").compareTo("yes") == 0);
            loginType = json.getInt("loginType");
        } catch (Exception e) {
            e.printStackTrace();
            OGSdkLogUtil.log("OGSdkQianBao--->init Error");
        }
    }

    @Override
    public void addLoginView() {
        super.addLoginView();
        Bundle bundle = new Bundle();
        // DelegateActivity receives the page as loadUrl inside a params bundle; requestType 1 is
        // used here and 2 for payment.
        bundle.putString("loadUrl", thirdPartyUrl);
        Intent intent = new Intent(activity, DelegateActivity.class);
        intent.putExtra("params", bundle);
        intent.putExtra("requestType", 1);
        intent.putExtra("thirdType", "qianbao");
        activity.startActivity(intent);
    }

    @Override
    public void orderDetails(String order) {
        super.orderDetails(order);

        try {
            JSONObject json = new JSONObject(order);
            // statement is stored before launching, so the later payment result carries it as
            // orderid.
            statement = json.getString("statement");
            String thirdStatement = json.getString("thirdStatement");
            Bundle bundle = new Bundle();
            // thirdStatement is loaded directly as the payment page URL.
            bundle.putString("loadUrl", thirdStatement);
            Intent intent = new Intent(activity, DelegateActivity.class);
            intent.putExtra("params", bundle);
            intent.putExtra("requestType", 2);
            intent.putExtra("thirdType", "qianbao");
            activity.startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
            OGSdkLogUtil.log("OGSdkQianBao--->orderDetails JSONException");
            // A malformed order reports 3 without opening any page.
            notifyResult(3);
        }
    }
}
