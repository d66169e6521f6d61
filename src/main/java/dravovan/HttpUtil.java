package dravovan;

import android.os.Handler;
import android.os.Looper;

import com.og.sdk.util.log.OGSdkLogUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Sends form parameters to a server and returns the answer's body, or null when the call fails.
 */
public class HttpUtil {

	public static String request(String url, Map<String, String> params, String method) {
		HttpURLConnection conn = null;
		try {
			StringBuilder form = new StringBuilder();
			if (params != null) {
				for (Map.Entry<String, String> e : params.entrySet()) {
					if (form.length() > 0) {
						form.append('&');
					}
					form.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
							.append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
				}
			}
			boolean post = "post".equalsIgnoreCase(method);
			String target = post || form.length() == 0 ? url : url + (url.indexOf('?') < 0 ? "?" : "&") + form;
			conn = (HttpURLConnection) new URL(target).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(20000);
			if (post) {
				conn.setRequestMethod("POST");
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
				OutputStream out = conn.getOutputStream();
				out.write(form.toString().getBytes("UTF-8"));
				out.close();
			}
			InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; in != null && (n = in.read(buf)) > 0;) {
				body.write(buf, 0, n);
			}
			return body.toString("UTF-8");
		} catch (Exception e) {
			OGSdkLogUtil.log("OGSDK", "HttpUtil request failed: " + url + " " + e);
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/** Gets a server answer; null when the call failed. */
	public interface Answer {
		void onAnswer(String body);
	}

	/**
	 * Posts the params, with the app id, to the path on the pay server off the main thread; the
	 * answer comes back on the main thread.
	 */
	public static void askServer(final String path, final Map<String, String> params, final Answer answer) {
		final Handler main = new Handler(Looper.getMainLooper());
		params.put("appId", AppInfo.getInstance().getAppId());
		new Thread() {
			@Override
			public void run() {
				final String body = request(AppInfo.getInstance().getServerUrl() + path, params, "post");
				main.post(new Runnable() {
					@Override
					public void run() {
						answer.onAnswer(body);
					}
				});
			}
		}.start();
	}

	public static String sendRequest(String url, Map<String, String> params, String method) {
		return request(url, params, method);
	}
}
