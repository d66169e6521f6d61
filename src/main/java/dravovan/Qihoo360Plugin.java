/*
 * Connects the Qihoo360 Matrix SDK to BasePlugin for login, account switching and payment. init
 * reads loginUrl, verify and loginType, then posts Matrix.init to the UI thread. Login runs
 * through doSdkLogin, which builds a ContainerActivity intent and sends its result to the single
 * shared Qihoo360LoginCallback. That callback stores accessToken, which getPayIntent later puts
 * into the payment bundle. orderDetails requires a non-empty user id in the OGSdkUser extend data,
 * then doSdkPay builds the intent and reports through Qihoo360PayCallback.
 */
package dravovan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.og.sdk.util.log.OGSdkLogUtil;
import com.og.unite.data.OGSdkUser;
import com.og.unite.login.OGSdkIUCenter;
import com.qihoo.gamecenter.sdk.activity.ContainerActivity;
import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.qihoo.gamecenter.sdk.matrix.Matrix;

import org.json.JSONException;
import org.json.JSONObject;

public class Qihoo360Plugin  extends BasePlugin {
	
	private static Qihoo360Plugin instance = null;
	protected static boolean orientationPortrait = true;
    public static String userId = "";
    public String accessToken = "";
    /**
     * One login callback object serves both the plain login and account switching.
     */
    private IDispatcherCallback loginCallback = new Qihoo360LoginCallback(this);

    
    public static Qihoo360Plugin getInstance() {
        if (instance == null) {
        	instance = new Qihoo360Plugin();
        }
        return instance;
    }
	
	@Override
	public void switchAccount(Activity activity, OGSdkIUCenter initListener) {
		super.switchAccount(activity, initListener);
		// An account switch always runs in landscape with the switch function code and a closable
		// dialog.
		doSdkLogin(true,true);
	}

	@Override
    public void init(String config){
		OGSdkLogUtil.log("OGSDK360--->init json = "+config);
        try {
        	JSONObject jsonObj = new JSONObject(config);
         	loginUrl = jsonObj.getString("loginUrl");
         	verify = jsonObj.getString("verify").compareTo("yes") == 0;
         	loginType = jsonObj.getInt("loginType");
        	// Matrix.init is posted to the UI thread only after all three config fields parse. A
        	// null activity also lands in the catch below.
        	activity.runOnUiThread(new Qihoo360InitRunnable(this));
		} catch (Exception e) {
			OGSdkLogUtil.log("OGSdk360-->init Exception");
		}
     }
	
	/**
	 * isLandScape goes into the bundle's screen_orientation. Any JSON error from getPayIntent
	 * reports 3 and starts no payment.
	 */
	protected void doSdkPay(final JSONObject jsonObj,final boolean isLandScape) {
        Intent intent;
        try {
	        intent = getPayIntent(jsonObj, isLandScape);
        } catch (Exception e) {
        	OGSdkLogUtil.log("OGSdk360-->doSdkPay Exception");
        	onPayResult(3);
        	return;
        }
        intent.putExtra("function_code", 1025);
        Matrix.invokeActivity(activity, intent, new Qihoo360PayCallback(this));
    } 
	
	protected void doSdkLogin(boolean isLandScape,boolean isSwitchAccount) {
		OGSdkLogUtil.log("doSdkLogin isSwitchAccount = "+isSwitchAccount);
		Intent intent = new Intent(activity, ContainerActivity.class);		
        if(isSwitchAccount){
        	intent.putExtra("function_code", 258);
        }else{
        	intent.putExtra("function_code", 257);
        }
        intent.putExtra("screen_orientation", isLandScape);
        if(isSwitchAccount){
        	// switching account needs a closable login dialog
        	intent.putExtra("login_show_close_icon", true);
	        // A switch opens the login UI through invokeActivity, while a plain login uses
	        // Matrix.execute with the autologin_noui and show_dlg_on_failed_autologin flags set.
	        Matrix.invokeActivity(activity, intent, loginCallback);
        }else{
	        intent.putExtra("autologin_noui", true);
	        intent.putExtra("show_dlg_on_failed_autologin", true);
	        Matrix.execute(activity, intent, loginCallback);
        }
    }
	
	protected Intent getPayIntent(final JSONObject jsonObj, final boolean isLandScape) throws JSONException {
		Intent intent = null;
		// Role name and extend data are read from the shared OGSdkUser; orderDetails has already
		// checked that the extend data is non-empty.
		String roleName = OGSdkUser.getInstance().getRolename();
        String userId = OGSdkUser.getInstance().getExtendData();
        OGSdkLogUtil.log("getPayIntent roleName = "+roleName+" userId = "+userId);
        // thirdStatement is a JSON string nested inside the order, so it is parsed a second time
        // to read notifyUri and productName.
        String thirdStatement = jsonObj.getString("thirdStatement");
        JSONObject jsonThirdStatement = new JSONObject(thirdStatement);
        double cost = jsonObj.getDouble("cost");
        int coins = jsonObj.getInt("coins");
        String notifyUri = jsonThirdStatement.getString("notifyUri");
        String productName = jsonThirdStatement.getString("productName");
        Bundle bundle = new Bundle();

        bundle.putBoolean("screen_orientation", isLandScape);
        bundle.putString("access_token", accessToken);
        bundle.putString("qihoo_user_id", userId);
        // Rounded to the nearest cent: cost 6 gives "600", and cost 19.99 gives "1999".
        int amountCent = (int)Math.round(cost*100);
        OGSdkLogUtil.log("360Pay amount = "+amountCent);
        bundle.putString("amount", amountCent+"");
        // rate is coins divided by cost, truncated toward zero: coins 600 at cost 6 gives "100",
        // and coins 100 at cost 3 gives "33".
        bundle.putString("rate", ((int)(coins/cost)) + "");

        bundle.putString("product_name", productName);
        bundle.putString("product_id", ChannelInfo.getInstance(activity).getProductId());
        bundle.putString("app_name", AppUtil.getAppName(activity));
        bundle.putString("app_user_name", roleName);
        bundle.putString("app_user_id", roleName);
        // app_order_id is the statement that orderDetails stored just before it called doSdkPay.
        bundle.putString("app_order_id", statement);
        bundle.putString("notify_uri", notifyUri);
        OGSdkLogUtil.log("OGSdk360--->getPayIntent bundle = "+bundle.toString());
        intent = new Intent(activity, ContainerActivity.class);

        intent.putExtras(bundle);
        return intent;
    }
	
	@Override
	public void addLoginView() {
		OGSdkLogUtil.log("OGSdk360-->addLoginView()");
		super.addLoginView();
		// A plain login runs in landscape and is not an account switch.
		doSdkLogin(true,false);
	}

	@Override
    public void orderDetails(String order) {
      	super.orderDetails(order);
      	String userId = OGSdkUser.getInstance().getExtendData();
      	OGSdkLogUtil.log("OGSdk360--->orderDetails order = "+order+"   userId = "+userId);
        // With no user id from a finished login, no payment starts and 3 is reported.
        if(!StringUtils.isEmpty(userId)) {
            try {
                JSONObject jsonObj = new JSONObject(order);
                this.statement = jsonObj.getString("statement");
                String thirdStatementData = jsonObj.getString("thirdStatement");
                
                // A missing statement or thirdStatement makes getString throw, and the catch
                // reports that as 3.
                if(statement!=null&&thirdStatementData!=null){
                    // Payment is always requested in landscape.
                    doSdkPay(jsonObj,true);
                }else{
                	onPayResult(3);
                }               
            } catch (JSONException e) {
                e.printStackTrace();
                OGSdkLogUtil.log("OGSdk360-->orderDetails JSONException");
                onPayResult(3);
            }
        }else{
        	onPayResult(3);
        }
    }
}
