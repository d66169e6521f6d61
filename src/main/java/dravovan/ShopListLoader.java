package dravovan;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.og.unite.shop.OGSdkIShopCenter;
import com.og.unite.shop.bean.OGSDKShopData;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the shop list from the server off the main thread and answers on the main thread. A loaded
 * list is kept until setReload(true).
 */
public class ShopListLoader {
	private static final ShopListLoader instance = new ShopListLoader();

	private boolean loaded;

	public static ShopListLoader getInstance() {
		return instance;
	}

	public void setReload(boolean reload) {
		if (reload) {
			loaded = false;
		}
	}

	public void loadShopList(Activity activity, String username, String extendData, final OGSdkIShopCenter listener) {
		if (loaded) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					listener.onGetShopListResult(OGSDKShopData.getInstance());
				}
			});
			return;
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("roleName", username);
		params.put("extendData", extendData == null ? "" : extendData);
		HttpUtil.askServer("/shoplist", params, new HttpUtil.Answer() {
			@Override
			public void onAnswer(String answer) {
				OGSDKShopData data = OGSDKShopData.getInstance();
				data.fill(answer == null ? "" : answer);
				loaded = data.getStatus() == 1;
				listener.onGetShopListResult(data);
			}
		});
	}
}
