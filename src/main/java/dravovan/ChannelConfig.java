package dravovan;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import org.json.JSONObject;

/**
 * The pay types on offer ("|"-separated), the notify URL and each pay type's init settings.
 */
public class ChannelConfig {
	public static String payTypes = "";
	public static String payNotifyUrl = "";
	public static int showTipsFlag = 0;
	static JSONObject channels = new JSONObject();

	/** The settings asset. */
	public static final String SETTINGS = "ogsdk_config.json";

	/**
	 * Reads the settings asset into AppInfo, ChannelConfig and ChannelInfo.
	 */
	public static void load(Context context) throws Exception {
		InputStream in = context.getAssets().open(SETTINGS);
		ByteArrayOutputStream text = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) > 0;) {
			text.write(buf, 0, n);
		}
		in.close();
		JSONObject cfg = new JSONObject(text.toString("UTF-8"));
		AppInfo.setInstance(new AppInfo(cfg.getString("appId"), cfg.getString("serverUrl")));
		payTypes = cfg.getString("payTypes");
		payNotifyUrl = cfg.optString("payNotifyUrl");
		showTipsFlag = cfg.optInt("showTipsFlag");
		channels = cfg.optJSONObject("channels") == null ? new JSONObject() : cfg.getJSONObject("channels");
		ChannelInfo info = ChannelInfo.getInstance(context);
		info.setListMode(cfg.optInt("listMode"));
		info.setCustomUiName(cfg.optString("customUiName"));
	}

	/** True when the key (any case) is one of payTypes. */
	static boolean offers(String key) {
		for (String type : payTypes.split("\\|")) {
			if (type.equalsIgnoreCase(key)) {
				return true;
			}
		}
		return false;
	}

	/** The settings object that the channel's init reads, as text ("{}" when there is none). */
	static String initData(String key) {
		JSONObject obj = channels.optJSONObject(key);
		return obj == null ? "{}" : obj.toString();
	}
}
