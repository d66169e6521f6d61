/*
 * Pays through PaySDKApi. init posts LenovoPayInitTask to the UI thread. orderDetails reads
 * statement and payCode and calls pay, which builds a PayRequest and gives LenovoPayCallback the
 * result. When ChannelInfo names a custom UI, setCustomUi first checks, through hasAsset and
 * hasDrawable, that the background asset and both button drawables exist. Only then does it attach
 * a sized background image and positioned OK and close buttons to the request.
 */
package dravovan;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.lenovo.paysdk.PayRequest;
import com.lenovo.paysdk.PaySDKApi;
import com.og.sdk.util.log.OGSdkLogUtil;

import java.io.File;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class LenovoPayThirdPay extends ThirdPayBase {
	private static LenovoPayThirdPay instance = null;
	public static String customUiPath = "";

	public static LenovoPayThirdPay getInstance() {
		if (instance == null) {
			instance = new LenovoPayThirdPay();
		}
		return instance;
	}
	
	/**
	 * Converts density-independent pixels using the display metrics; for example, 360 dp at
	 * density 2.0 gives 720.0 pixels. Callers truncate the result with an int cast.
	 */
	private static float dpToPx(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, context.getResources().getDisplayMetrics());
    }
	
	
	private void setCustomUi(PayRequest request, String path) {
		// All three resources must exist, or the request keeps the SDK's default dialog. hasAsset
		// looks under len/ in the assets, which matches the assets:/len/ path built below.
		if (hasAsset(path+".png") && hasDrawable("len_button_close") && hasDrawable("len_button_ok")) {
			String vipBgImagePath = "assets:/len/"+path+".png";
			System.out.println("lms setCustomBgWithLayout:" + vipBgImagePath);
			ViewGroup.LayoutParams vipBgImageLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
	                ViewGroup.LayoutParams.WRAP_CONTENT);
			WindowManager windowManager = (WindowManager)activity.getSystemService(Context.WINDOW_SERVICE);
			// The background is fixed at 360 by 257 dp, whatever the image's own size.
			vipBgImageLayoutParams.width = (int) dpToPx(activity, 360);
			vipBgImageLayoutParams.height = (int) dpToPx(activity, 257);
			
			
			Drawable drawableClose = activity.getResources().getDrawable(ResourceUtil.getInstance(activity).getDrawableId("len_button_close"));
			RelativeLayout.LayoutParams closeButtonLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			closeButtonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			closeButtonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			// Negative margins push the close button 8 dp past the top-right corner of the
			// background.
			closeButtonLayoutParams.rightMargin = (int) dpToPx(activity, -8);
			closeButtonLayoutParams.topMargin = (int) dpToPx(activity, -8);
			
			Drawable drawableOk = activity.getResources().getDrawable(ResourceUtil.getInstance(activity).getDrawableId("len_button_ok"));
			RelativeLayout.LayoutParams okButtonLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			okButtonLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			okButtonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			okButtonLayoutParams.bottomMargin = (int) dpToPx(activity, 10);
			
			request.setVipBgImageUI(vipBgImagePath, vipBgImageLayoutParams);
			request.setOKButtonUI(okButtonLayoutParams, drawableOk);
			request.setCancleButtonUI(closeButtonLayoutParams, drawableClose);
            
		}
	}

	/**
	 * 调用sdk包中的接口计费
	 * 
	 * @param payCode
	 * @param statement
	 */
	private void pay(String payCode, String statement) {
		PayRequest request = new PayRequest();
		request.addParam("ChargePoint", payCode); // 计费点
		request.addParam("DisplayResultDialog", false);
		request.addParam("OrderNo", statement); // 传入自己生成的订单号
		request.addParam("CallbackData", statement); // 传入自己生成的订单号
		// Custom UI is applied only when ChannelInfo returns a non-null name. That name becomes
		// the asset file stem, so for example "vip1" needs len/vip1.png in the assets.
		if (ChannelInfo.getInstance(activity).getCustomUiName() != null) {
			setCustomUi(request, ChannelInfo.getInstance(activity).getCustomUiName());
		}
		PaySDKApi.pay(activity, request, new LenovoPayCallback(this));
	}

	/**
	 * 初始化自有SDK
	 */
	private void initSdk() {
		// Only exceptions thrown while posting are caught here. An exception inside PaySDKApi.init
		// happens later on the UI thread, outside this block.
		try {
			activity.runOnUiThread(new LenovoPayInitTask(this));
		} catch (Exception e) {
			System.err.println("LenovoThird init is error..........");
			e.printStackTrace();
		}
	}

	@Override
	public void init(String data) {
		// The JSON argument is not used; initialisation needs only the activity.
		initSdk();
	}

	@Override
	public void orderDetails(String data) {
		super.orderDetails(data);
		try {
			JSONObject jsonObj = new JSONObject(data);
			statement = jsonObj.getString("statement");
			String payCode = jsonObj.getString("payCode");
			if (statement != null && payCode != null) {
				pay(payCode, statement);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// A missing statement or payCode makes getString throw, which reports 3 without a pay
			// call.
			notifyResult(3);
		}

	}
	
	/**
	 * getIdentifier returns 0 when the app's package has no drawable of that name, so any id above
	 * 0 counts as present. Without an activity, it logs and returns false.
	 */
	public boolean hasDrawable(String name)
	  {
	    boolean found = true;
	    if (this.activity != null)
	    {
	      ApplicationInfo appInfo = this.activity.getApplicationInfo();
	      if (this.activity.getResources().getIdentifier(name, "drawable", appInfo.packageName) <= 0)
	        found = false;
	    }
	    else
	    {
	      OGSdkLogUtil.info("OGSDK", "LenovoThird  custom UI checkDrawable acitivity is null");
	      found = false;
	      return found;
	    }
	    return found;
	  }

	  /**
	   * Checks presence by opening len/<fileName> from the assets and closing the stream at once.
	   * An IOException, such as from a missing file, returns false.
	   */
	  public boolean hasAsset(String fileName)
	  {
	    boolean found = true;
	    try
	    {
	      this.activity.getAssets().open("len" + File.separator + fileName).close();
	      return found;
	    }
	    catch (IOException e)
	    {
	      OGSdkLogUtil.info("OGSDK", "LenovoThird custom UI  " + fileName + "  is error...");
	      found = false;
	    }
	    return found;
	  }

}
