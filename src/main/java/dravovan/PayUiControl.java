/*
 * Runs one pay flow at a time through an activity page: startUiActivity stores the request and
 * launches PayUIActivity, and that page's dialogs and the pay SDK report back through onPayResult
 * or notifyPayResult. Those results, and every UI step, become messages on one main-looper
 * handler, and handlePayMessage acts on them: it shows the pay-type picker, starts the pay through
 * PayUiCenter, reloads the shop list, shows the result dialog and reports the final JSON text to
 * the caller's payCenter. All state is held in the fields of one shared instance, so
 * startUiActivity must run first and bindActivity must supply the page before the picker or a pay
 * request is handled. When a result arrives after the page has closed, the page is reopened and a
 * timer waits for it to be bound again.
 */
package dravovan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.og.sdk.util.log.OGSdkLogUtil;
import com.og.unite.charge.OGSdkIPayCenter;
import com.og.unite.charge.PayUIActivity;
import com.og.unite.shop.OGSdkIShopCenter;
import com.og.unite.shop.bean.OGSDKMall;
import com.og.unite.shop.bean.OGSDKShopData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * 支付UI控制类
 */

public class PayUiControl implements OGSdkIPayCenter, PayStatusListener {
    /**
     * Activity that started the pay; it is used to relaunch PayUIActivity and to run result
     * dialogs on the UI thread when the page had already closed.
     */
    Activity hostActivity;
    /**
     * Caller's callback; each final outcome reaches it as a code plus the text built by
     * combinationMsg.
     */
    OGSdkIPayCenter payCenter;
    /**
     * Page bound by bindActivity and cleared by finishActivity; the result branches treat null as
     * "page closed" and relaunch it before showing anything.
     */
    Activity payActivity;
    PayParams payParams;
    public Handler handler;
    /**
     * Eager singleton, so every pay shares these fields and startUiActivity must overwrite them at
     * the start of each pay.
     */
    private static PayUiControl instance = new PayUiControl();
    /**
     * Set by finishWithResult and finishWithMessage, reset by startUiActivity; the timeout paths
     * (messages 33 and 34) read it so they do not show a second result for the same pay.
     */
    boolean resultShown;

    /**
     * Raw mall list from the request; checkPid and message 2 narrow it by product, and a shop-list
     * reload may replace it.
     */
    List mallList;

    /**
     * Counts shop-list reloads within one pay; startUiActivity resets it to 0.
     */
    private int retryCount = 0;
    private String username = "";
    private String productName = "";
    /**
     * Compared with the checksum of reloaded shop data; when they differ, the pay's list mode
     * decides whether mallList is replaced or the caller gets code 50.
     */
    String shopMd5 = "";
    private String orderId = "";
    private String clientExData = "";
    private String extendData = "";
    /**
     * Empty means the user picks a pay type in the picker; a picked mall overwrites it with its
     * sdk package key.
     */
    String payType = "";
    /**
     * Gate for WEIXIN and WEIXIN_V3 results: message 1 sets it false, the first result (3 or 32)
     * sets it back to true and is handled, and any later result finds it true and is dropped.
     * Because it starts true, such a result that arrives before any pay request is also dropped.
     */
    private boolean weixinPending = true;
    float price;
    private LoadingDialog loadingDialog;
    private PayTypeDialog payTypeDialog;

    /**
     * Binding the handler to the main looper makes messages posted from SDK callbacks, timer
     * threads or dialogs run one at a time on the UI thread, where the dialogs must be created.
     */
    private PayUiControl() {

        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                handlePayMessage(msg);
            }
        };

    }


    /**
     * 通过pid获取商品价格
     * 
     * @param pid
     * @return
     */
    public static float getPidPrice(String pid) {
        // Returns the price of the first mall matching the pid, or 0.0 when the pid is empty or no
        // mall matches.
        float pidPrice = 0.0f;
        if (!StringUtils.isEmpty(pid)) {
            ArrayList list = OGSDKShopData.getInstance().getMallByPid(pid);
            if (list.size() > 0) {
                OGSDKMall mall = (OGSDKMall) list.get(0);
                pidPrice = mall.getPrice();
            } else {
                OGSdkLogUtil.d("PayUIControl-->getPidPrice  list.size is 0......");
            }
        }
        return pidPrice;
    }

    /**
     * 获取支付实例对象
     * 
     * @return
     */
    public static PayUiControl getInstance() {
        return instance;
    }


    /**
     * Finishes the page only if it is not already finishing, but always drops the reference, so
     * later results take the relaunch path instead of using a dead activity.
     */
    final void finishActivity() {
        if (payActivity != null) {
            if (!payActivity.isFinishing()) {
                payActivity.finish();
                OGSdkLogUtil.log("OGSDK", "[Show] finish Activity......");
            }
            payActivity = null;
        }
    }



    /**
     * Posts what=4 to PayUIActivity's static uiHandler; when that handler is null, it only logs.
     */
    private void dismissQuickTips() {
        if (PayUIActivity.uiHandler != null) {
            Message msg = new Message();
            msg.what = 4;
            PayUIActivity.uiHandler.sendMessage(msg);
        } else {
            OGSdkLogUtil.d("PayUIControl-->dissQuickTips  uiHandler is null......");
        }
    }


    /**
     * 组装支付结果
     * 
     * @param plateformOrder
     *            ：CP支付流水
     * @param price
     *            ：支付金额
     * @param paycode
     *            : 返回码
     * @return
     */
    public String combinationMsg(int paycode, String plateformOrder, double price) {
        if (plateformOrder == null) {
            plateformOrder = "";
        }
        String msg = "";
        // Builds the result string by concatenation; every value, numbers included, is quoted,
        // and the text values are JSON-escaped.
        // Example: combinationMsg(43, null, 0.0) gives "result":"43", "cost":"0.0" and
        // "thranorder":"". Note that the price argument shadows the field.
        msg = "{\"result\":" + "\"" + paycode + "\"" + ",";
        // String.valueOf turns a null field into the text "null", so a null username is reported
        // as "username":"null" rather than as an empty string.
        msg += "\"username\":" + JSONObject.quote(String.valueOf(username)) + ",";
        msg += "\"product\":" + JSONObject.quote(String.valueOf(productName)) + ",";
        msg += "\"cost\":" + "\"" + price + "\"" + ",";
        msg += "\"orderid\":" + JSONObject.quote(String.valueOf(orderId)) + ",";
        msg += "\"extendData\":" + JSONObject.quote(String.valueOf(extendData)) + ",";
        msg += "\"clientExData\":" + JSONObject.quote(String.valueOf(clientExData)) + ",";
        msg += "\"thranorder\":" + JSONObject.quote(plateformOrder) + "}";
        OGSdkLogUtil.log("OGSDK", "[combinationMsg]msg = " + msg);
        return msg;
    }

    @Override
    public void notifyPayResult(int resultCode) {
        // Forwards with empty data, so results reported this way follow the same message path as
        // results from the pay SDK.
        this.onPayResult(resultCode, "");
    }

    /**
     * Binds the page and gives it a fresh loading dialog; the picker, the pay request and the
     * result dialogs all use payActivity, so this must run before they are handled.
     */
    public void bindActivity(Activity activity) {
        this.payActivity = activity;
        loadingDialog = new LoadingDialog(payActivity);
    }

    /**
     * Narrows mallList to the product's malls, then groups them and merges pay types. It reports
     * code 43 if nothing matches, and code 44 if every remaining mall lacks an sdk package group
     * key. It returns false after reporting, so the caller stops. With a null center it still
     * returns false but reports nothing.
     */
    private boolean checkPid(String productName, String orderId, OGSdkIPayCenter center) {
        OGSDKShopData shopData = OGSDKShopData.getInstance();
        ArrayList<OGSDKMall> malls = shopData.getPayTypeMerge(shopData.getGroup(shopData.getMallByPid(mallList, productName)));
        if (malls.size() < 1) {
            if (center != null) {
                OGSdkLogUtil.logMessage("payUI is shoplist null");
                center.onPayResult(43, getInstance().combinationMsg(43, orderId, 0.0));
            }
            return false;
        } else {
            Iterator<OGSDKMall> iterator = malls.iterator();
            while (iterator.hasNext()) {
                OGSDKMall mall = iterator.next();
                if (StringUtils.isEmpty(mall.getSdkPackageGroupKey())) {
                    iterator.remove();
                }
            }
            if (malls.size() < 1) {
                if (center != null) {
                    center.onPayResult(44, getInstance().combinationMsg(44, orderId, 0.0));
                }

                return false;
            }
        }
        OGSdkLogUtil.log("OGSDK", "[PayUICenter] checkPid end");
        return true;

    }

    private void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.hideLoading();
        }
    }

    private void dismissPayTypeDialog() {
        if (payTypeDialog != null) {
            payTypeDialog.dismissDialog();
        }
    }


    /**
     * Starts a pay. With an empty pay type it first validates the product and sets uiMode 0 so the
     * page shows the picker; otherwise it sets uiMode 1 and passes the given type to the page.
     */
    public void startUiActivity(PayParams params) {
        OGSdkLogUtil.trace("OGSDK", "startUIAcitivity:" + params.getMallList().size());
        // All per-pay fields are overwritten before checkPid runs because combinationMsg inside
        // checkPid reads username, productName, orderId and the extra data from these fields.
        payParams = params;
        resultShown = false;
        retryCount = 0;
        hostActivity = params.getActivity();
        payCenter = params.getPayCenter();
        username = params.getUsername();
        productName = params.getProduct();
        orderId = params.getOrderId();
        clientExData = params.getClientExData();
        extendData = params.getExtendData();
        payType = params.getPayType();
        mallList = params.getMallList();

        Intent intent = new Intent();
        intent.setClass(params.getActivity(), PayUIActivity.class);
        if (StringUtils.isEmpty(params.getPayType())) {
            if (!checkPid(params.getProduct(), params.getOrderId(), params.getPayCenter())) {
                return;
            }
            params.setUiMode(0);
            intent.putExtra("payType", "");
        } else {
            params.setUiMode(1);
            intent.putExtra("payType", params.getPayType());
        }
        params.getActivity().startActivity(intent);
        // Zero animation resources suppress the transition, so the page opens over the host
        // without a visible slide.
        params.getActivity().overridePendingTransition(0, 0);
    }

    public PayParams getPayParams(){

    	return payParams;

    }

    /**
     * Reopens the page with isAgain=true; the result branches use it when a result arrives after
     * finishActivity has cleared payActivity.
     */
    private void startPayUi(Activity activity, boolean isAgain) {
        Intent intent = new Intent();
        intent.setClass(hostActivity, PayUIActivity.class);
        intent.putExtra("isAgain", isAgain);
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }


    /**
     * Dispatches on msg.what. The values come from onPayResult, from this handler's own posts and
     * from other senders, and each branch either advances the flow or ends it with a report to
     * payCenter.
     */
    private void handlePayMessage(Message msg) {
        Message message;
        final String resultData;
        switch (msg.what) {
            // Closes both dialogs without reporting anything or finishing the page.
            case 5001:
                OGSdkLogUtil.log("OGSDK", "[Show] = PAY_DIALOG_DISMISS ");
                dismissPayTypeDialog();
                dismissLoading();
                break;
            case 1:
                OGSdkLogUtil.log("OGSDK", "[Show] = PAY_REQUEST ");
                // A new loading dialog with a 25-second timeout is created for the current page;
                // this needs payActivity to be bound.
                loadingDialog = new LoadingDialog(payActivity);
                loadingDialog.showLoading();
                loadingDialog.setTimeout(25000L);
                // 微信支付：只处理第一次结果回调
                if ("WEIXIN".equals(payType) || "WEIXIN_V3".equals(payType)) {
                    // Arms the WEIXIN gate, so the next result message for this pay is the one
                    // that is handled.
                    weixinPending = false;
				}
                ChannelInfo.getInstance(payActivity).setListMode(payParams.getListMode());
                // Passes this object as the listener, so the SDK's outcome comes back through
                // onPayResult and is turned into a message.
                PayUiCenter.getInstance().pay(payActivity, payType, username, productName, orderId, extendData, clientExData, this);
                break;
            case 2:
                {

                	OGSdkLogUtil.log("OGSDK", "[Show] = PAY_UI");
                    dismissLoading();
                    // isFail comes from the bundle that the shop-reload callback attaches; any
                    // failure to read it leaves false, and the picker then shows no failure state.
                    boolean isFail = false;
                    try {
                        isFail = msg.getData().getBoolean("isFail");
                    } catch (Exception e) {
                    }
                    OGSDKShopData shopData = OGSDKShopData.getInstance();
                    // Same narrowing as checkPid, but malls without a group key are not removed
                    // here.
                    ArrayList<OGSDKMall> list = shopData.getPayTypeMerge(shopData.getGroup(shopData.getMallByPid(mallList, productName)));

                    if (list.size() < 1) {
                        if (payCenter != null) {
                            // An empty list ends the pay with code 43; the page is finished only
                            // when payCenter is set.
                            payCenter.onPayResult(43, getInstance().combinationMsg(43, orderId, 0.0));
                            finishActivity();
                        }
                        break;
                    }

                	payTypeDialog = new PayTypeDialog(payActivity, "thransdk_malliteam");
                    payTypeDialog.setFailed(isFail);
                    payTypeDialog.setPayStatusListener(PayUiControl.this);
                    payTypeDialog.showPayTypes(list, false, payParams, new MallSelectListener() {
                            @Override
                            public void onMallSelected(OGSDKMall mall) {
                                // Ignores a null or zero-priced mall. Otherwise it records the
                                // price and pay type and posts message 1, so the pay starts on a
                                // later handler pass, after this selection callback returns.
                                if (mall != null && mall.getPrice() != 0) {
                                    price = mall.getPrice();
                                    Message message = new Message();
                                    message.what = 1;
                                    payType = mall.getSdkPackageKey();
                                    handler.sendMessage(message);
                                }
                            }

                        }
                    );
                }
                break;

            // Reached through code 62 in onPayResult; closes the dialogs, reports cancel code 24
            // and closes the page.
            case 4:
                OGSdkLogUtil.log("OGSDK", "[Show] = PAY_UI_CANCEL");
                dismissPayTypeDialog();
                dismissLoading();
                payCenter.onPayResult(24, combinationMsg(24, "", 0.0));
                finishActivity();
                break;

            // Reached through code 501. It swaps in a fresh 25-second loading dialog and posts 34,
            // which arms the SMS timeout check.
            case 11:
                OGSdkLogUtil.log("OGSDK", "[Show] = PAY_DIALOG_DISMISS_SENDSMS ");
                dismissLoading();
                loadingDialog = new LoadingDialog(payActivity);
                loadingDialog.showLoading();
                loadingDialog.setTimeout(25000L);
                message = new Message();
                message.what = 34;
                handler.sendMessage(message);
                break;

            case 31:

                OGSdkLogUtil.log("OGSDK", "[Show] = PAY_RESULT_SHOPLIST");
                dismissPayTypeDialog();
                dismissLoading();
                resultData = (String) msg.obj;
                // Only a pay's first -5 triggers a shop-list reload (startUiActivity resets
                // retryCount for each pay). Once retryCount is 1, later ones go through
                // onPayResult as code 3, which its default branch turns into message 32.
                if (retryCount == 1) {
                    onPayResult(3, resultData);
                }
                else
                {
                    // The 20-second loading dialog covers the reload; retryCount is raised before
                    // loading starts, so a -5 that arrives while the reload runs already takes the
                    // code 3 path above.
                    loadingDialog = new LoadingDialog(payActivity);
                    loadingDialog.showLoading();
                    loadingDialog.setTimeout(20000L);
                    retryCount++;

                    // 重新获取商品列表
                    ShopListLoader.getInstance().setReload(true);
                    // On reload it reopens the picker marked as failed by posting message 2 with
                    // isFail true. If the new data's checksum differs from shopMd5, list mode
                    // above 1 swaps in a mall list filtered to the five listed pay-type keys, and
                    // list mode 1 reports code 50 to the caller.
                    ShopListLoader.getInstance().loadShopList(payActivity, username, extendData, new OGSdkIShopCenter() {
                        @Override
                        public void onGetShopListResult(OGSDKShopData shopData)// 得到商品列表回调函数
                        {
                            Message message;
                            message = new Message();
                            message.what = 2;
                            msg.obj = true;
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isFail", true);
                            message.setData(bundle);
                            handler.sendMessage(message);

                            if (!shopData.getCheck_md5_shopdata().equals(shopMd5)) {
                                OGSdkLogUtil.log("OGSDK", "[Show] = PAY_RESULT_SHOPLIST_CALLCLENT");
                                if (payParams.getListMode() > 1) {

                                    mallList = MallFilter.filterByPayType(shopData.getMallList(), "WEIXIN", "WEIXIN_V3", "UNIONPAYBANK", "ALIPAY2", "ALIPAY");
                                }
                                if (payParams.getListMode() == 1) {
                                    payCenter.onPayResult(50, getInstance().combinationMsg(50, "", 0.0));
                                }

                            }

                        }
                    });
                }
                break;

            // Failure path. For example, a WEIXIN pay posts 1 (gate false); its first 32 sets the
            // gate true and shows the result, and a second 32 for the same pay finds the gate true
            // and is dropped here.
            case 32:
                OGSdkLogUtil.log("OGSDK", "[Show] = PAY_RESULT_FAI");
                if (("WEIXIN".equals(payType) || "WEIXIN_V3".equals(payType)) && weixinPending) {
                    OGSdkLogUtil.log("OGSDK", "[Show] = PAY_RESULT_FAI:" + payType + "--" + weixinPending);
                    break;
                }
                else if ("WEIXIN".equals(payType) || "WEIXIN_V3".equals(payType)) {
                	weixinPending = true;
                	OGSdkLogUtil.log("OGSDK", "[Show] = PAY_RESULT_FAI set:" + payType + "--" + weixinPending);
				}

                resultData = (String) msg.obj;
                // arg1 carries the original SDK code set in onPayResult, such as 24 or any
                // unmapped code, and that code is what payCenter finally receives.
                final int code = msg.arg1;
                if(payActivity != null)
                {
                	finishWithResult(resultData, false, code);
                }else{ // 支付页面已关闭，重新打开后再显示结果
                	OGSdkLogUtil.log("OGSDK", "[Show] = PAY_RESULT_FAI is finish");
                    startPayUi(hostActivity, true);
                    final Timer timer = new Timer();
                    timer.schedule(new TimerTask()
                    {
                        public void run()
                        {

                            if(payActivity != null)
                            {
                                hostActivity.runOnUiThread(new Runnable()
                                {
                                    public void run()
                                    {
                                    	finishWithResult(resultData, false, code);
                                    }
                                });
                                timer.cancel();
                            }
                        }
                    }, 0L, 500L);
                }
                break;

            // Success path, gated the same way as 32; the result is shown as success and reported
            // with code 0.
            case 3:
                OGSdkLogUtil.log("OGSDK", "[Show] = PAY_RESULT_SUC");
                if (("WEIXIN".equals(payType) || "WEIXIN_V3".equals(payType)) && weixinPending) {
                	OGSdkLogUtil.log("OGSDK", "[Show] = PAY_RESULT_SUC:" + payType + "--" + weixinPending);
                    break;
                }else if ("WEIXIN".equals(payType) || "WEIXIN_V3".equals(payType)) {
                	weixinPending = true;
                	OGSdkLogUtil.log("OGSDK", "[Show] = PAY_RESULT_SUC set:" + payType + "--" + weixinPending);
				}

                final String successData = (String) msg.obj;
                if(payActivity != null){
	                finishWithResult(successData, true, 0);
                }else{
                	OGSdkLogUtil.log("OGSDK", "[Show] = PAY_RESULT_SUC is finish");
                	startPayUi(hostActivity, true);
                    final Timer timer = new Timer();
                    timer.schedule(new TimerTask()
                    {
                        public void run()
                        {

                            if(payActivity != null)
                            {
                                hostActivity.runOnUiThread(new Runnable()
                                {
                                    public void run()
                                    {
                                    	finishWithResult(successData, true, 0);
                                    }
                                });
                                timer.cancel();
                            }
                        }
                    }, 0L, 500L);
                }
                break;

            // Timeout result. If a result has already been shown, nothing happens. If the page is
            // open, the 310 result is shown. If neither holds, the page is relaunched and polled
            // as in the failure path.
            case 33:
                OGSdkLogUtil.log("OGSDK", "[Show] = PAY_RESULT_FAI_OUTTIME");
                if (resultShown || payActivity != null) {
                	if(!resultShown)
                		finishWithMessage(msg, false, 310);
                } else {// 支付页面已关闭，重新打开后再显示结果
                    OGSdkLogUtil.log("OGSDK", "[Show] = PAY_RESULT_FAI is finish");
                    startPayUi(hostActivity, true);
                    final Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        public void run() {
                            if (payActivity != null) {
                                hostActivity.runOnUiThread(new Runnable() {
                                    public void run() {
                                    	finishWithMessage(msg, false, 310);
                                    }
                                });
                                timer.cancel();
                            }
                        }
                    }, 0L, 500L);
                }
                break;

            // Only SENDSMS arms the check. After 25 seconds it posts 33 with a code-310 message,
            // unless the page is gone or finishing or a result has already been shown.
            // finishWithResult and finishWithMessage remove this pending runnable, so an earlier
            // result cancels it.
            case 34:
                OGSdkLogUtil.log("OGSDK", "[Show] = PAY_RESULT_FAI_OUTTIME_START" + payType);

                if ("SENDSMS".equals(payType)) { // 发送短信超时回调
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (payActivity == null || resultShown || payActivity.isFinishing())
                                return;
                            Message message = new Message();
                            message.obj = combinationMsg(310, "", 0.0);
                            message.what = 33;
                            handler.sendMessage(message);
                        }
                    }, 25000L);
                }
                break;

            // onPayResult maps code 24 to message 32, so this branch runs only for a what=24
            // message posted straight to the handler; it reports cancel and closes the page.
            case 24:
                OGSdkLogUtil.log("OGSDK", "[Show] = PAY_ERR_PAYCANCEL");
                dismissPayTypeDialog();
                dismissLoading();
                payCenter.onPayResult(24, getInstance().combinationMsg(24, "", 0.0));
                finishActivity();
                break;

            // Closes the dialogs; the page itself is finished only for WEIXIN and WEIXIN_V3.
            case 50:
                OGSdkLogUtil.log("OGSDK", "[Show] = PAY_ACTDISMISS_WEIXIN ");
                dismissPayTypeDialog();
                dismissLoading();
                if ("WEIXIN".equals(payType)|| "WEIXIN_V3".equals(payType)) {
                    OGSdkLogUtil.log("OGSDK", "[Show] = PAY_ACTDISMISS_WEIXIN activity is finish ");

                    finishActivity();
                }

                if ("AIMEI".equals(payType)) {

                }
                break;

            // Same report as a cancel, but all pending handler work, including the SMS timeout, is
            // dropped before the page closes.
            case 61:
                OGSdkLogUtil.log("OGSDK", "[Show] = PAY_DIALOG_AGAIN_CANCEL");
                dismissPayTypeDialog();
                dismissLoading();
                payCenter.onPayResult(24, getInstance().combinationMsg(24, "", 0.0));
                handler.removeCallbacksAndMessages(null);
                finishActivity();
                break;

            default:
                break;
        }

    }


    /**
     * Marks the result as shown first, so the timeout checks stop, then clears the dialogs, quick
     * tips and all pending handler work. payCenter is told the code and data only when the user
     * closes the result dialog, and the page is finished right after.
     */
    private void finishWithResult(final String resultCallClient,boolean result, int code) {
    	resultShown = true;
        dismissPayTypeDialog();
        dismissLoading();

        dismissQuickTips();

        handler.removeCallbacksAndMessages(null);
        QuickResultDialog payResultDialog = new QuickResultDialog(payActivity, "thransdk_quickresult");
        payResultDialog.showResult("\u652f\u4ed8\u7ed3\u679c", "", result, new DialogCallback() {
	            @Override
	            public void onCallBack(String s, int i) {
	             	payCenter.onPayResult(code, resultCallClient);
	             	OGSdkLogUtil.log("OGSDK", "[Show] = resultCallClient:" + resultCallClient);
	                finishActivity();
	            }

	        }
	    );

   }

    /**
     * Same sequence as finishWithResult, but the data is read from msg.obj; the timeout path uses
     * it with code 310.
     */
    private void finishWithMessage(Message msg, boolean success, int code) {
    	resultShown = true;
        dismissPayTypeDialog();
        dismissLoading();
        final String resultCallClient = (String) msg.obj;
        dismissQuickTips();

        handler.removeCallbacksAndMessages(null);
        QuickResultDialog payResultDialog = new QuickResultDialog(payActivity, "thransdk_quickresult");
        payResultDialog.showResult("\u652f\u4ed8\u7ed3\u679c", "", success, new DialogCallback() {
	            @Override
	            public void onCallBack(String s, int i) {
	             	payCenter.onPayResult(code, resultCallClient);
	                finishActivity();
	            }

	        }
	    );
    }

    @Override
    public void onPayResult(int code, String data) {
        Message message;
        OGSdkLogUtil.log("OGSDK", "pay call:" + code);
        switch (code) {
            case -5: // 重新获取商品列表
                // Quick tips on the page are closed before the reload starts.
                dismissQuickTips();
                message = new Message();
                message.what = 31;
                message.obj = data;
                handler.sendMessage(message);
                break;
            case 0:
                message = new Message();
                message.what = 3;
                message.obj = data;
                handler.sendMessage(message);
                break;
            // Handled exactly like the default branch; it is listed only to make the mapping
            // explicit.
            case 24:
                message = new Message();
                message.what = 32;
                message.arg1 = code;
                message.obj = data;
                handler.sendMessage(message);
                break;
            case 61:
                message = new Message();
                message.what = 61;
                handler.sendMessage(message);
                break;
            case 62:
                message = new Message();
                message.what = 4;
                handler.sendMessage(message);
                break;
            case 501:
                message = new Message();
                message.what = 11;
                handler.sendMessage(message);
                break;
            default:
                message = new Message();
                message.what = 32;
                message.arg1 = code;
                message.obj = data;
                handler.sendMessage(message);
                break;
        }

    }

}
