/*
 * Stand-in for the pay SDK's server (shop list, monthly product, orders, login check, pay
 * notifications). JDK HttpServer on loopback only; answers from catalog.json beside it and from
 * what it was sent. Every answer carries a Date header.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONObject;

public class PayServer {
	/** Every request, in order: its path under "path" and its form parameters. */
	public final List<Map<String, String>> requests = Collections.synchronizedList(new ArrayList<Map<String, String>>());
	/** The catalog it answers from; a caller may change it while the server runs. */
	public final JSONObject catalog;

	private final HttpServer http;
	private final AtomicInteger statements = new AtomicInteger();

	private PayServer(int port, JSONObject catalog) throws Exception {
		this.catalog = catalog;
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		http.createContext("/", this::handle);
		http.start();
	}

	/** Starts a server on loopback at the port, answering from the catalog. */
	public static PayServer start(int port, JSONObject catalog) throws Exception {
		return new PayServer(port, catalog);
	}

	/** The catalog file beside this class. */
	public static JSONObject defaultCatalog() throws Exception {
		return new JSONObject(new String(Files.readAllBytes(new File("stubs/server/catalog.json").toPath()), "UTF-8"));
	}

	/** The port of the settings' serverUrl. */
	public static int settingsPort() throws Exception {
		String text = new String(Files.readAllBytes(new File("src/main/assets/ogsdk_config.json").toPath()), "UTF-8");
		return URI.create(new JSONObject(text).getString("serverUrl")).getPort();
	}

	/** The port it listens on. */
	public int port() {
		return http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
	}

	public static void main(String[] args) throws Exception {
		int port = settingsPort();
		start(port, defaultCatalog());
		System.out.println("pay server stand-in on http://127.0.0.1:" + port);
	}

	private void handle(HttpExchange ex) {
		try {
			Map<String, String> params = form(ex);
			String path = ex.getRequestURI().getPath();
			params.put("path", path);
			requests.add(params);
			String body;
			switch (path) {
			case "/shoplist":
				body = shopList(params).toString();
				break;
			case "/special":
				body = special(params).toString();
				break;
			case "/order":
				body = order(params).toString();
				break;
			case "/login":
				body = login(params).toString();
				break;
			case "/notify":
				body = "success";
				break;
			default:
				body = "ok";
			}
			byte[] bytes = body.getBytes("UTF-8");
			SimpleDateFormat date = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
			date.setTimeZone(TimeZone.getTimeZone("GMT"));
			ex.getResponseHeaders().set("Date", date.format(new Date()));
			ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
			ex.sendResponseHeaders(200, bytes.length);
			OutputStream out = ex.getResponseBody();
			out.write(bytes);
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
			ex.close();
		}
	}

	private static Map<String, String> form(HttpExchange ex) throws Exception {
		InputStream in = ex.getRequestBody();
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		byte[] b = new byte[4096];
		for (int n; (n = in.read(b)) > 0;) {
			buf.write(b, 0, n);
		}
		String text = buf.toString("UTF-8");
		if (ex.getRequestURI().getRawQuery() != null) {
			text = ex.getRequestURI().getRawQuery() + (text.isEmpty() ? "" : "&" + text);
		}
		Map<String, String> params = new HashMap<String, String>();
		for (String pair : text.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return params;
	}

	private boolean knownApp(Map<String, String> params) {
		return catalog.optString("appId").equals(params.get("appId"));
	}

	/** Status 1 with the malls and the md5 of their text; -1 for an unknown app id. */
	private JSONObject shopList(Map<String, String> params) throws Exception {
		if (!knownApp(params)) {
			return new JSONObject().put("status", -1);
		}
		JSONArray malls = catalog.optJSONArray("malls");
		String text = malls == null ? "[]" : malls.toString();
		StringBuilder md5 = new StringBuilder();
		for (byte x : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
			md5.append(String.format("%02x", x & 0xff));
		}
		return new JSONObject().put("status", 1).put("malls", new JSONArray(text)).put("md5", md5.toString());
	}

	/** The role's monthly product from the catalog's "monthly", or result 0. */
	private JSONObject special(Map<String, String> params) throws Exception {
		JSONObject monthly = catalog.optJSONObject("monthly");
		JSONObject product = monthly == null ? null : monthly.optJSONObject(String.valueOf(params.get("roleName")));
		if (!knownApp(params) || product == null) {
			return new JSONObject().put("result", 0);
		}
		return new JSONObject().put("result", 1).put("productid", product.getString("productid"))
				.put("remaindays", product.getInt("remaindays"));
	}

	/**
	 * An order for the product: result 1 for an unknown app, -4 for a role in "blockedRoles", -5
	 * when no mall sells the product; else 0 with a fresh statement, the mall's price and the
	 * catalog's fields for the pay type ("${statement}" in them becomes the statement).
	 */
	private JSONObject order(Map<String, String> params) throws Exception {
		String payType = String.valueOf(params.get("payType"));
		JSONObject order = new JSONObject().put("payType", payType).put("productId", params.get("productId"))
				.put("clientExData", String.valueOf(params.get("clientExData")));
		JSONArray blocked = catalog.optJSONArray("blockedRoles");
		JSONObject mall = null;
		JSONArray malls = catalog.optJSONArray("malls");
		for (int i = 0; malls != null && i < malls.length(); i++) {
			JSONObject m = malls.getJSONObject(i);
			if (m.optString("ProductId").equals(params.get("productId"))
					&& (mall == null || m.optString("SdkPackageKey").equalsIgnoreCase(payType))) {
				mall = m;
			}
		}
		int result = !knownApp(params) ? 1
				: blocked != null && blocked.toString().contains("\"" + params.get("roleName") + "\"") ? -4
				: mall == null ? -5 : 0;
		order.put("result", result).put("cost", mall == null ? 0 : mall.optDouble("Price", 0))
				.put("price", mall == null ? 0 : mall.optInt("Price", 0));
		if (result != 0) {
			return order;
		}
		String statement = "OG" + System.currentTimeMillis() + statements.incrementAndGet();
		order.put("statement", statement);
		JSONObject orders = catalog.optJSONObject("orders");
		JSONObject fields = orders == null ? null : orders.optJSONObject(payType.toLowerCase());
		if (fields != null) {
			JSONObject filled = new JSONObject(fields.toString().replace("${statement}", statement));
			for (Iterator<String> keys = filled.keys(); keys.hasNext();) {
				String key = keys.next();
				order.put(key, filled.get(key));
			}
		}
		return order;
	}

	/**
	 * A login check: result 0 with a role name and extend data made from the user sent (uid, or
	 * else thirdDigitalName), or result 1 when neither was sent.
	 */
	private JSONObject login(Map<String, String> params) throws Exception {
		String uid = params.containsKey("uid") && !params.get("uid").isEmpty() ? params.get("uid") : params.get("thirdDigitalName");
		if (uid == null || uid.isEmpty()) {
			return new JSONObject().put("result", 1);
		}
		return new JSONObject().put("result", 0).put("rolename", "role_" + uid)
				.put("extendData", "loginType=" + params.get("loginType"));
	}
}
