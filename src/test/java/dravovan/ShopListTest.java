/*
 * Checks how the shop list is fetched and stored: CheckSpecialProduct goes from the native adapter
 * through the SDK's shop list to the test server, stores the product ids and the monthly product
 * under Cocos2dxHelper keys, and answers Lua with the callback id. Other tests cover a server that
 * is down, when a loaded list is reloaded, and OGSDKShopData's grouping, merging and filtering of
 * malls.
 */
package dravovan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.og.unite.shop.bean.OGSDKMall;
import com.og.unite.shop.bean.OGSDKShopData;
import com.torvefen.engine.android.AndroidNativeAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Lua's CheckSpecialProduct through ChangeOurGame, the SDK's shop list and the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ShopListTest {

	@Before
	public void setUp() throws Exception {
		PayTestSupport.host();
		Cocos2dxLuaJavaBridge.calls.clear();
		// Both keys start as unset so a test can tell whether anything was written.
		Cocos2dxHelper.setStringForKey("SDK_SHOPLIST", "unset");
		Cocos2dxHelper.setStringForKey("SDK_SPECIAL_PRODUCT", "unset");
	}

	private void checkSpecialProduct() throws InterruptedException {
		AndroidNativeAdapter.CheckSpecialProduct(7);
		// 7 is the Lua callback id passed above; the bridge records "7 <- " once the check has
		// answered.
		PayTestSupport.idleUntil(() -> Cocos2dxLuaJavaBridge.calls.contains("7 <- "));
	}

	@Test
	public void noMonthlyProductPicksTheThreeIds() throws Exception {
		checkSpecialProduct();
		assertEquals("tgxxdr2.dj.10.1|tgxxdr2.dj.6.2|tgxxdr2.dj.15.1", Cocos2dxHelper.getStringForKey("SDK_SHOPLIST", ""));
		// With no monthly product the special entry is an empty product id and 0 days.
		assertEquals("|0", Cocos2dxHelper.getStringForKey("SDK_SPECIAL_PRODUCT", ""));
		assertEquals(1, OGSDKShopData.getInstance().getStatus());
		// 32 characters is the length of an MD5 digest written in hex.
		assertEquals(32, OGSDKShopData.getInstance().getCheck_md5_shopdata().length());
	}

	@Test
	public void monthlyProductDropsMonthlyItems() throws Exception {
		checkSpecialProduct();
		String role = null;
		// The role name the first check sent to /special is the key the test server looks monthly
		// products up by.
		for (Map<String, String> request : PayTestSupport.server.requests) {
			if ("/special".equals(request.get("path"))) {
				role = request.get("roleName");
			}
		}
		PayTestSupport.server.catalog.getJSONObject("monthly").put(role,
				new JSONObject().put("productid", "tgxxdr2.dj.15.1").put("remaindays", 12));
		Cocos2dxLuaJavaBridge.calls.clear();
		checkSpecialProduct();
		assertEquals("tgxxdr2.dj.6.2|tgxxdr2.dj.8.1|tgxxdr2.dj.10.4", Cocos2dxHelper.getStringForKey("SDK_SHOPLIST", ""));
		// Stored as product id and remaining days joined by |.
		assertEquals("tgxxdr2.dj.15.1|12", Cocos2dxHelper.getStringForKey("SDK_SPECIAL_PRODUCT", ""));
	}

	@Test
	public void serverDownStoresNothing() throws Exception {
		PayTestSupport.server.stop();
		AndroidNativeAdapter.CheckSpecialProduct(7);
		// With the server down no callback arrives to wait for, so the main looper is run for
		// about 1.5 s of real time instead.
		long end = System.currentTimeMillis() + 1500;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		// Restarted on the same port with the same catalog before the asserts, so a failing assert
		// does not leave the server stopped.
		PayTestSupport.server = server.PayServer.start(PayTestSupport.server.port(), PayTestSupport.server.catalog);
		assertTrue(Cocos2dxLuaJavaBridge.calls.isEmpty());
		assertEquals("unset", Cocos2dxHelper.getStringForKey("SDK_SHOPLIST", ""));
		assertEquals("unset", Cocos2dxHelper.getStringForKey("SDK_SPECIAL_PRODUCT", ""));
	}

	@Test
	public void shopListIsKeptUntilReloadAndAnUnknownAppFails() throws Exception {
		android.app.Activity host = PayTestSupport.host();
		PayTestSupport.loadShopList(host);
		PayTestSupport.server.catalog.put("appId", "other");
		// The list already loaded is kept, so the changed appId has no effect until reload is set.
		PayTestSupport.loadShopList(host);
		assertEquals(1, OGSDKShopData.getInstance().getStatus());
		ShopListLoader.getInstance().setReload(true);
		PayTestSupport.loadShopList(host);
		assertEquals(-1, OGSDKShopData.getInstance().getStatus());
		assertTrue(OGSDKShopData.getInstance().getMallList().isEmpty());
	}

	private static OGSDKMall mall(String pid, String key, String group) {
		OGSDKMall mall = new OGSDKMall();
		mall.ProductId = pid;
		mall.SdkPackageKey = key;
		mall.SdkPackageGroupKey = group;
		return mall;
	}

	@Test
	public void groupMergeAndFilterRules() {
		OGSDKMall a = mall("p", "SENDSMS", "sms"), b = mall("p", "ALIPAY2", "third"), c = mall("p", "sendsms", "sms"),
				d = mall("q", "WEIXIN", "third"), e = mall("p", "WEIXIN", "");
		OGSDKShopData data = OGSDKShopData.getInstance();
		ArrayList<OGSDKMall> list = new ArrayList<OGSDKMall>(Arrays.asList(a, b, c, d, e));
		// getMallByPid keeps the pid's entries in list order; getGroup orders by first appearance
		// of the group key (sms, third, empty); getPayTypeMerge drops an entry whose pay key
		// repeats an earlier one ignoring case (c after a, e after d); filterByPayType keeps
		// entries whose key matches any given name ignoring case.
		assertEquals(Arrays.asList(a, b, c, e), data.getMallByPid(list, "p"));
		assertEquals(Arrays.asList(a, c, b, d, e), data.getGroup(list));
		assertEquals(Arrays.asList(a, b, d), data.getPayTypeMerge(list));
		assertEquals(Arrays.asList(b, d, e), MallFilter.filterByPayType(list, "WEIXIN", "alipay2"));
		assertFalse(data.getPayTypeMerge(data.getGroup(data.getMallByPid(list, "q"))).isEmpty());
	}
}
