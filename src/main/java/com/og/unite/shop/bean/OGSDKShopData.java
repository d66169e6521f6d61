/*
 * Process-wide shop list. fill parses the server's JSON and replaces the whole list; the query
 * methods then pick out malls by product id, by group key or by pay type. The list helpers take
 * any list, so callers can chain them, for example getPayTypeMerge on the result of getMallByPid.
 */
package com.og.unite.shop.bean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The loaded shop list: its status (1 is OK), its malls and the md5 the server gave for it.
 */
public class OGSDKShopData {
	private static final OGSDKShopData instance = new OGSDKShopData();

	private int status;
	private ArrayList<OGSDKMall> mallList = new ArrayList<OGSDKMall>();
	private String checkMd5 = "";

	public static OGSDKShopData getInstance() {
		return instance;
	}

	/** Fills this from the server's answer; an answer that does not parse gives status 0. */
	public void fill(String answer) {
		// A fresh list instead of clear(), so a list already handed out by getMallList keeps its
		// old contents.
		mallList = new ArrayList<OGSDKMall>();
		checkMd5 = "";
		try {
			JSONObject obj = new JSONObject(answer);
			// status is required: without it getInt throws and status becomes 0. md5 and malls are
			// optional.
			status = obj.getInt("status");
			checkMd5 = obj.optString("md5");
			JSONArray malls = obj.optJSONArray("malls");
			for (int i = 0; malls != null && i < malls.length(); i++) {
				mallList.add(OGSDKMall.fromJson(malls.getJSONObject(i)));
			}
		} catch (Exception e) {
			// Malls parsed before the failing one stay in the list even though status is 0.
			status = 0;
		}
	}

	public int getStatus() {
		return status;
	}

	public ArrayList<OGSDKMall> getMallList() {
		return mallList;
	}

	public String getCheck_md5_shopdata() {
		return checkMd5;
	}

	public ArrayList<OGSDKMall> getMallByPid(String pid) {
		return getMallByPid(mallList, pid);
	}

	/** The malls of the list whose ProductId is pid, in list order. */
	public ArrayList<OGSDKMall> getMallByPid(List<OGSDKMall> list, String pid) {
		ArrayList<OGSDKMall> out = new ArrayList<OGSDKMall>();
		for (int i = 0; list != null && i < list.size(); i++) {
			// A null pid matches nothing, because equals is called on the mall's ProductId.
			if (list.get(i).getProductId().equals(pid)) {
				out.add(list.get(i));
			}
		}
		return out;
	}

	/** The malls ordered by SdkPackageGroupKey, groups in order of first appearance, each group in list order. */
	public ArrayList<OGSDKMall> getGroup(List<OGSDKMall> list) {
		Map<String, ArrayList<OGSDKMall>> groups = new LinkedHashMap<String, ArrayList<OGSDKMall>>();
		for (OGSDKMall mall : list) {
			if (!groups.containsKey(mall.getSdkPackageGroupKey())) {
				groups.put(mall.getSdkPackageGroupKey(), new ArrayList<OGSDKMall>());
			}
			// LinkedHashMap keeps keys in the order they first appear. For malls A1, B1, A2 by
			// group key, the result is A1, A2, B1.
			groups.get(mall.getSdkPackageGroupKey()).add(mall);
		}
		ArrayList<OGSDKMall> out = new ArrayList<OGSDKMall>();
		for (ArrayList<OGSDKMall> group : groups.values()) {
			out.addAll(group);
		}
		return out;
	}

	/** One mall per pay type (SdkPackageKey, any case): the first in the list. */
	public ArrayList<OGSDKMall> getPayTypeMerge(List<OGSDKMall> list) {
		Map<String, OGSDKMall> merged = new LinkedHashMap<String, OGSDKMall>();
		for (OGSDKMall mall : list) {
			// Upper-casing merges keys that differ only in case, so for alipay followed by ALIPAY
			// only the first is kept.
			String key = mall.getSdkPackageKey().toUpperCase();
			if (!merged.containsKey(key)) {
				merged.put(key, mall);
			}
		}
		return new ArrayList<OGSDKMall>(merged.values());
	}
}
