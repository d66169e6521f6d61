/*
 * Connects the game's Lua side to a payment SDK and an analytics agent. init stores the device ID
 * as the role name and starts both SDKs. CheckSpecialProduct queries subscription status, then
 * fetches the shop list, writes both results to Cocos2dx string keys, and then calls the Lua
 * callback. getShopList filters the SDK's products, sorts them and keeps up to three IDs in
 * mShopList. payment refreshes that list before opening the SDK pay UI and reporting to a
 * ChargeListener. mSpecialID and mLeftDays, set by the subscription query, decide whether
 * subscription products survive the shop filter; before any query they keep the empty defaults, so
 * those products are kept.
 */
package com.torvefen.engine.android.pay.ourgame;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.torvefen.engine.android.pay.ChargeBase;
import com.og.unite.charge.OGSdkIPayCenter;
import com.og.unite.main.OGSdkCallback;
import com.og.unite.main.OGSdkPlatform;
import com.og.unite.shop.OGSdkIShopCenter;
import com.og.unite.shop.bean.OGSDKMall;
import com.og.unite.shop.bean.OGSDKShopData;
import com.umeng.analytics.game.UMGameAgent;

import java.util.ArrayList;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONObject;

/**
 * 消消乐SDK
 */
public class ChangeOurGame extends ChargeBase{
	
	private final int mGameID = 26172;  
	/**
	 * init replaces this with the device ID, and it is passed as the role name to the
	 * subscription, shop-list and pay calls, so init must run before any of them.
	 */
	private String mRoleName = "imei"; //这里应该是每个用户不同的ID 
	private final String mExtendData = "extendData";
	/**
	 * The same pay type goes to both the subscription query and payUI.
	 */
	private final String mPayType = "SENDSMS";
	/**
	 * Holds up to three product IDs joined by "|", such as "a|b|c", or "a||" when only one product
	 * was kept. It is empty when the SDK returned no products, and it is written by getShopList
	 * just before that method runs its callback.
	 */
	private String mShopList = "";
	/**
	 * The query sets this from "productid" on success and resets it to the empty literal
	 * otherwise; that empty value is what lets getShopList keep subscription products.
	 */
	private String mSpecialID = ""; //包月ID
	/**
	 * A negative value also lets subscription products through the getShopList filter, just like
	 * an empty mSpecialID.
	 */
	private int mLeftDays = 0; //包月剩余天数
	
	/**
	 * Left empty: the shop list is fetched instead inside the subscription query chain and before
	 * each payment.
	 */
	@Override
	public void GetShopList(final int callBack) {
		
	}
	
	//查询包月
	@Override
	public void CheckSpecialProduct(int callBack){
		
		getSpecialProduct(callBack);
		
	}
	
	/**
	 * Reads the device ID before super.init and before the SDK starts, so mRoleName is already set
	 * when any later SDK call uses it.
	 */
	@Override
	public void init(Activity activity) {
		//这里应该是每个用户不同的ID 
		TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
		mRoleName = tm.getDeviceId();
		
		super.init(activity);
		//为了保护参数，请尽可能的删除掉下面的日志显示代码
		Log.d(" --- 消消乐 --- ", "----- 初始化联众SDK -----" + mRoleName);
        OGSdkPlatform.initSDK(activity);
        
        // Debug mode is turned on before the analytics agent is started; onResume and onPause
        // below forward lifecycle events to the same agent.
        UMGameAgent.setDebugMode(true);  
		UMGameAgent.init(activity);
	}
	
	//查询包月
	private void getSpecialProduct(final int callback) {
		// The whole query runs on the UI thread of the Cocos2dx activity. Its SDK callback chains
		// into getShopList, so Lua is called back only after both the query and the list fetch
		// have finished.
		Cocos2dxHelper.getActivity().runOnUiThread(new Runnable() {
			public void run() {
				try {
					Log.d(" --- 消消乐【开始查询包月】 --- ", "xxxxx开始查询包月xxxxx");
					OGSdkPlatform.getSpecialProductInfo(Cocos2dxHelper.getActivity(), mPayType, mRoleName, new OGSdkCallback(){

						@Override
						public void onFinished(String data) {
							try {
								JSONObject json = new JSONObject(data);
				        		// Result 1 means a subscription exists. Any other value resets
				        		// both fields, so a subscription seen by an earlier query cannot
				        		// keep filtering the list. For example, productid "P" with
				        		// remaindays 12 gives "P|12", while no subscription gives "|0".
				        		if (json.getInt("result") == 1)
				        		{
									mSpecialID = json.getString("productid");
				        			mLeftDays = json.getInt("remaindays");
				        		}
				        		else
				        		{
				        			mSpecialID = "";
				        			mLeftDays = 0;
				        		}
				                final String _respones = mSpecialID + "|" + mLeftDays;
				                Log.d(" --- 消消乐【月费信息查询】 --- ", _respones);
				                
				                //lua CallBack
				                Cocos2dxHelper.setStringForKey("SDK_SHOPLIST", "");  
				                // SDK_SHOPLIST was cleared just before this call. If the shop-list
				                // status is not 1, this runnable never runs, so the key stays
				                // empty and the Lua callback is not called.
				                getShopList(Cocos2dxHelper.getActivity(), new Runnable() {
			        				public void run() {
			        					Cocos2dxHelper.setStringForKey("SDK_SHOPLIST", mShopList);
			        					Cocos2dxHelper.setStringForKey("SDK_SPECIAL_PRODUCT", _respones);
			        					
			        					// Lua receives an empty string and reads its data from the
			        					// two keys set just above.
			        					Cocos2dxLuaJavaBridge.callLuaFunctionWithString(callback, "");
			        				}
			        			});
							}
							catch (Exception e)
							{
								// Covers a JSON parse failure or a missing field; the failure is
								// only logged and Lua is not called back.
								Log.e(" --- 消消乐 --- ", "----- 解析获取包月信息异常 -----");
							}
						}});
				} catch (Exception e) {
					Log.e(" --- 消消乐 --- ", "----- 获取包月信息异常 -----");
				}
			}
		});
	}
	
	/**
	 * Returns true only when both IDs fall in the same one of ten fixed groups of two or three
	 * IDs. The group is chosen by mID, and cID must be in that group. For example,
	 * ("tgxxdr2.dj.10.1", "tgxxdr2.dj.10.3") gives true and ("tgxxdr2.dj.10.1", "tgxxdr2.dj.15.1")
	 * gives false. Any mID outside the groups gives false, even when both IDs are equal, as with
	 * "tgxxdr2.dj.2.1".
	 */
	private boolean checkGroup(String mID, String cID)
	{
		boolean result = false;
		
		if (mID.equals("tgxxdr2.dj.10.1") || mID.equals("tgxxdr2.dj.10.2") || mID.equals("tgxxdr2.dj.10.3"))
		{
			if (cID.equals("tgxxdr2.dj.10.1") || cID.equals("tgxxdr2.dj.10.2") || cID.equals("tgxxdr2.dj.10.3"))
			{
				result = true;
			}
		}
		else if (mID.equals("tgxxdr2.dj.15.1") || mID.equals("tgxxdr2.dj.15.2") || mID.equals("tgxxdr2.dj.15.3"))
		{
			if (cID.equals("tgxxdr2.dj.15.1") || cID.equals("tgxxdr2.dj.15.2") || cID.equals("tgxxdr2.dj.15.3"))
			{
				result = true;
			}
		}
		else if (mID.equals("tgxxdr2.dj.20.1") || mID.equals("tgxxdr2.dj.20.2") || mID.equals("tgxxdr2.dj.20.3"))
		{
			if (cID.equals("tgxxdr2.dj.20.1") || cID.equals("tgxxdr2.dj.20.2") || cID.equals("tgxxdr2.dj.20.3"))
			{
				result = true;
			}
		}
		else if (mID.equals("tgxxdr2.dj.6.2") || mID.equals("tgxxdr2.dj.6.3") || mID.equals("tgxxdr2.dj.6.4"))
		{
			if (cID.equals("tgxxdr2.dj.6.2") || cID.equals("tgxxdr2.dj.6.3") || cID.equals("tgxxdr2.dj.6.4"))
			{
				result = true;
			}
		}
		else if (mID.equals("tgxxdr2.dj.8.1") || mID.equals("tgxxdr2.dj.8.2") || mID.equals("tgxxdr2.dj.8.3"))
		{
			if (cID.equals("tgxxdr2.dj.8.1") || cID.equals("tgxxdr2.dj.8.2") || cID.equals("tgxxdr2.dj.8.3"))
			{
				result = true;
			}
		}
		else if (mID.equals("tgxxdr2.dj.10.4") || mID.equals("tgxxdr2.dj.10.5") || mID.equals("tgxxdr2.dj.10.6"))
		{
			if (cID.equals("tgxxdr2.dj.10.4") || cID.equals("tgxxdr2.dj.10.5") || cID.equals("tgxxdr2.dj.10.6"))
			{
				result = true;
			}
		}
		else if (mID.equals("tgxxdr2.dj.20.5") || mID.equals("tgxxdr2.dj.20.6") || mID.equals("tgxxdr2.dj.20.7"))
		{
			if (cID.equals("tgxxdr2.dj.20.5") || cID.equals("tgxxdr2.dj.20.6") || cID.equals("tgxxdr2.dj.20.7"))
			{
				result = true;
			}
		}
		else if (mID.equals("tgxxdr2.dj.30.1") || mID.equals("tgxxdr2.dj.30.2") || mID.equals("tgxxdr2.dj.30.3"))
		{
			if (cID.equals("tgxxdr2.dj.30.1") || cID.equals("tgxxdr2.dj.30.2") || cID.equals("tgxxdr2.dj.30.3"))
			{
				result = true;
			}
		}
		else if (mID.equals("tgxxdr2.dj.15.6") || mID.equals("tgxxdr2.dj.15.7"))
		{
			if (cID.equals("tgxxdr2.dj.15.6") || cID.equals("tgxxdr2.dj.15.7"))
			{
				result = true;
			}
		}
		else if (mID.equals("tgxxdr2.dj.2.2") || mID.equals("tgxxdr2.dj.2.3") || mID.equals("tgxxdr2.dj.2.4"))
		{
			if (cID.equals("tgxxdr2.dj.2.2") || cID.equals("tgxxdr2.dj.2.3") || cID.equals("tgxxdr2.dj.2.4"))
			{
				result = true;
			}
		}
		
		return result;
	}
	
	/**
	 * Whitelist used by getShopList: a product whose ID is not listed here is dropped before
	 * sorting, whatever its OrderNum.
	 */
	private boolean checkIDExist(String mID)
	{
		if (mID.equals("tgxxdr2.dj.2.1") ||
			mID.equals("tgxxdr2.dj.6.1") ||
			mID.equals("tgxxdr2.dj.15.4") ||
			mID.equals("tgxxdr2.dj.20.4") ||
			
			mID.equals("tgxxdr2.dj.6.2") ||
			mID.equals("tgxxdr2.dj.6.3") ||
			mID.equals("tgxxdr2.dj.6.4") ||
			
			mID.equals("tgxxdr2.dj.8.1") ||
			mID.equals("tgxxdr2.dj.8.2") ||
			mID.equals("tgxxdr2.dj.8.3") ||
			
			mID.equals("tgxxdr2.dj.10.4") ||
			mID.equals("tgxxdr2.dj.10.5") ||
			mID.equals("tgxxdr2.dj.10.6") ||
			
			mID.equals("tgxxdr2.dj.15.5") ||
			mID.equals("tgxxdr2.dj.15.6") ||
			mID.equals("tgxxdr2.dj.15.7") ||
			
			mID.equals("tgxxdr2.dj.20.5") ||
			mID.equals("tgxxdr2.dj.20.6") ||
			mID.equals("tgxxdr2.dj.20.7") ||
			
			mID.equals("tgxxdr2.dj.30.1") ||
			mID.equals("tgxxdr2.dj.30.2") ||
			
			mID.equals("tgxxdr2.dj.20.3") ||
			
			mID.equals("tgxxdr2.dj.10.1") || 
			mID.equals("tgxxdr2.dj.10.2") || 
			mID.equals("tgxxdr2.dj.10.3") || 
			
			mID.equals("tgxxdr2.dj.15.1") || 
			mID.equals("tgxxdr2.dj.15.2") || 
			mID.equals("tgxxdr2.dj.15.3") || 
			
			mID.equals("tgxxdr2.dj.20.1") || 
			mID.equals("tgxxdr2.dj.20.2") || 
			
			mID.equals("tgxxdr2.dj.2.2") || 
			mID.equals("tgxxdr2.dj.2.3") || 
			mID.equals("tgxxdr2.dj.2.4"))
		{
			return true;
		}
		return false;
	}
	
	
	/**
	 * Asks the SDK for the shop list, then on status 1 builds mShopList and runs callBack inside
	 * the SDK's result handler. On any other status it only logs through shopListError, and
	 * callBack is not run. The try block catches only exceptions thrown while starting the
	 * request, not those raised later inside the handler.
	 */
	private void getShopList(final Activity activity, final Runnable callBack) {
		
		try {
			Log.d(" --- 消消乐 --- ", "----- 获取商品列表 -----" + mRoleName);
            OGSdkPlatform.getShopList(activity, mRoleName, mExtendData, new OGSdkIShopCenter() {
                @Override
                public void onGetShopListResult(OGSDKShopData resultData) {
                    int _status = resultData.getStatus();
                    
                    Log.d(" --- 消消乐 --- ", "----- 获取商品列表状态 -----    " + _status);

                    if (_status == 1) {
                    	ArrayList _mallList  = resultData.getMallList();
                    	
                    	Log.d(" --- 消消乐 --- ", "----- 商品队列 -----    " + _mallList.size());
                    	// A null or empty list still runs callBack, but with mShopList set to "".
                    	if (_mallList != null && _mallList.size() > 0)
                    	{
                    		OGSDKMall _first = null;
                    		OGSDKMall _second = null;
                    		OGSDKMall _third = null;
                    		OGSDKMall _currentMall = null;
                    		ArrayList<OGSDKMall> _mallTempList = new ArrayList<OGSDKMall>();

                    		for(int i=0; i < _mallList.size(); i++)
                    		{
                    			OGSDKMall _mall = (OGSDKMall)_mallList.get(i);
                    			
                    			if (_mall != null)
                        		{
                    				String _id = _mall.getProductId();

                                	//只保留已知的商品
                                	if (checkIDExist(_id))
                                	{
                                		// Inside the condition below, "no subscription known"
                                		// means mSpecialID still holds the empty default or reset
                                		// value, or mLeftDays is negative. Only then are IDs 10.1
                                		// to 10.3, 15.1 to 15.3 and 20.1 to 20.3 kept; the other
                                		// whitelisted IDs pass the subscription test in every
                                		// case.
                                		Log.d(" --- 消消乐 --- ", " --- 商品信息 --- " + _id);
                                				
                                		//已有包月时舍弃包月商品，2.1、6.1、15.4、20.4 始终舍弃
                                    	if ((mSpecialID == "" || mLeftDays < 0 || 
                                    			(!_id.equals("tgxxdr2.dj.10.1") &&
                                    			!_id.equals("tgxxdr2.dj.10.2") &&
                                    			!_id.equals("tgxxdr2.dj.10.3") &&
                                    			!_id.equals("tgxxdr2.dj.15.1") &&
                                    			!_id.equals("tgxxdr2.dj.15.2") &&
                                    			!_id.equals("tgxxdr2.dj.15.3") &&
                                    			!_id.equals("tgxxdr2.dj.20.1") &&
                                    			!_id.equals("tgxxdr2.dj.20.2") &&
                                    			!_id.equals("tgxxdr2.dj.20.3"))) &&
                                    			
                                    			!_id.equals("tgxxdr2.dj.2.1") && 
                                    			!_id.equals("tgxxdr2.dj.6.1") && 
                                    			!_id.equals("tgxxdr2.dj.15.4") && 
                                    			!_id.equals("tgxxdr2.dj.20.4"))
                                    	{
                                    		//按 OrderNum 从大到小插入
                                    		if (_mallTempList.size() > 0)
                                    		{
                                    			// insertAt starts at the end and moves to the first
                                    			// entry whose OrderNum is smaller, so equal
                                    			// OrderNums keep their arrival order. For example,
                                    			// with OrderNums [9,5,5], a new 5 goes to index 3
                                    			// and a new 7 to index 1, giving [9,7,5,5].
                                    			int insertAt = _mallTempList.size();
                                    			
                                    			for (int k = 0; k < _mallTempList.size(); k++)
                                    			{									
                                    				OGSDKMall _tempMall = _mallTempList.get(k);
                                    				
                                    				if (_tempMall.OrderNum < _mall.OrderNum)
                                    				{
                                    					insertAt = k;
                                    					break;
                                    				}
                                    			}
                                    			
                                    			ArrayList<OGSDKMall> _temp = new ArrayList<OGSDKMall>(); 
                                    			
                                    			// Rebuilds the list one longer, with _mall at index
                                    			// insertAt and later entries shifted right by one.
                                    			for (int k = 0; k < _mallTempList.size() + 1; k++)
                                    			{									
                                    				if (k < insertAt)
                                    				{
                                    					_temp.add(k, _mallTempList.get(k));
                                    				}
                                    				else if (k == insertAt)
                                    				{
                                    					_temp.add(insertAt, _mall);
                                    				}
                                    				else if (k > insertAt)
                                    				{
                                    					_temp.add(k, _mallTempList.get(k - 1));
                                    				}
                                    			}
                                    			_mallTempList = _temp;
                                    			
                                    		}
                                    		else{
                                				// The first kept product starts the list at index 0.
                                				_mallTempList.add(_mallTempList.size(), _mall);
                                			}
                                    	}
                                	}
                        		}
                    		}
                			
                			// After sorting, _first is the kept product with the highest OrderNum.
                			_first = _mallTempList.get(0);
                			String _firstID = _first.getProductId();
                			String _secondID = "";
                			String _thirdID = "";
                			// Records whether the top product is a subscription product; this
                			// decides whether the second pick must be a subscription product or
                			// must not be one.
                			Boolean _isSpecial = false;
                			
                			//包月商品
                			if (_firstID.equals("tgxxdr2.dj.10.1")||
                				_firstID.equals("tgxxdr2.dj.10.2")|| 
                				_firstID.equals("tgxxdr2.dj.10.3")||
                				
                				_firstID.equals("tgxxdr2.dj.15.1")||
                				_firstID.equals("tgxxdr2.dj.15.2")|| 
                				_firstID.equals("tgxxdr2.dj.15.3")||
                				
                				_firstID.equals("tgxxdr2.dj.20.1")||
                				_firstID.equals("tgxxdr2.dj.20.2")|| 
                				_firstID.equals("tgxxdr2.dj.20.3"))
                			{
                				_isSpecial = true;
                			}
                			
                			// Scans indices 1 through size minus 2. If _first is not a
                			// subscription product, the second pick is the first subscription
                			// product outside _first's group; otherwise it is the first
                			// non-subscription product outside that group. The third pick is then
                			// the next entry outside both groups. For example, with [6.2, 10.1,
                			// 6.3, 8.1, X], 10.1 is picked second, 6.3 is skipped because it
                			// shares 6.2's group, and 8.1 is picked third, giving
                			// "tgxxdr2.dj.6.2|tgxxdr2.dj.10.1|tgxxdr2.dj.8.1".
                			for (int i = 1; i < _mallTempList.size() - 1; i++)
                        	{
                				_currentMall = _mallTempList.get(i);
                				
                				String _id = _currentMall.getProductId();
                			
                				if (_id.equals("tgxxdr2.dj.10.1")||
                					_id.equals("tgxxdr2.dj.10.2")|| 
                					_id.equals("tgxxdr2.dj.10.3")||
                					
                					_id.equals("tgxxdr2.dj.15.1")||
                					_id.equals("tgxxdr2.dj.15.2")|| 
                					_id.equals("tgxxdr2.dj.15.3")||
                					
                					_id.equals("tgxxdr2.dj.20.1")||
                					_id.equals("tgxxdr2.dj.20.2")|| 
                					_id.equals("tgxxdr2.dj.20.3"))
                				{
                					if (!_isSpecial && !checkGroup(_id, _firstID))
                					{
                						_second = _currentMall;
                        				_secondID = _second.ProductId;
                        				
                        				for (int k = i + 1; k < _mallTempList.size() - 1; k++)
                                    	{
                        					// _thirdID may still hold a rejected ID when this loop
                        					// ends. Whenever the list has more than two entries,
                        					// _third gets set and _thirdID is overwritten below;
                        					// with fewer entries the outer loop never runs at all.
                        					_thirdID = _mallTempList.get(k).ProductId;
                        					
                        					if (!checkGroup(_thirdID, _secondID) && !checkGroup(_thirdID, _firstID))
                        					{
                        						_third = _mallTempList.get(k);
                        						break;
                        					}
                                    	}
                        				
                						break;
                					}
                				}
                				else
                				{
                					if (_isSpecial && !checkGroup(_id, _firstID))
                					{
                						_second = _currentMall;
                        				_secondID = _second.ProductId;
                        				
                        				for (int k = i + 1; k < _mallTempList.size() - 1; k++)
                                    	{
                        					_thirdID = _mallTempList.get(k).ProductId;
                        					
                        					if (!checkGroup(_thirdID, _secondID) && !checkGroup(_thirdID, _firstID))
                        					{
                        						_third = _mallTempList.get(k);
                        						break;
                        					}
                                    	}
                        				
                						break;
                					}
                				}
                        	}
                			
                			// Fallbacks take positions 1 and 2 of the sorted list without any
                			// group check, so with two or more products the result always has a
                			// second ID.
                			if (_second == null && _mallTempList.size() > 1)
                			{
                				_second = _mallTempList.get(1);
                			}
                			
                			if (_second != null)
                			{
                				_secondID = _second.ProductId;
                			}
                			
                			if (_third == null && _mallTempList.size() > 2)
                			{
                				_third = _mallTempList.get(2);
                			}
                			
                			if (_third != null)
                			{
                				_thirdID = _third.ProductId;
                			}
                			
                			// When only one product was kept, the result keeps its separators, for
                			// example "tgxxdr2.dj.8.1||".
                			mShopList = _firstID + "|" + _secondID + "|" + _thirdID;
                			
                			Log.d(" --- 消消乐 --- ", "----- 商品列表 -----" + mShopList);
                			// callBack runs synchronously on whatever thread the SDK delivers its
                			// result on.
                			callBack.run();
                    	}
                    	else
                    	{
                    		mShopList = "";
                			callBack.run();
                    	}
                    }
                    else {
                        // On this path mShopList is left as it was, and callBack is not run.
                        shopListError(_status);
                    }
                }
            });
		} catch (Exception e) {
			Log.d(" --- 消消乐 --- ", "----- shoplist -----"  + e.getMessage());
		}
	}

	/**
	 * Drops the first character of itemID and splits the rest on commas. For example, "x12,3"
	 * gives itemValue "12,3" and s "12". payUI receives the whole itemValue, and an empty itemID
	 * makes substring throw.
	 */
	@Override
	public void payment(String itemID, ChargeListener listener) {
		final String itemValue = itemID.substring(1, itemID.length());
		String[] split = itemValue.split(",");
		final String s = split[0];
		Cocos2dxHelper.getActivity().runOnUiThread(new Runnable() {
			public void run() {
				// The shop list is fetched again before every payment. listener is called only
				// inside this runnable, so it receives no result when the shop-list status is not
				// 1.
				getShopList(Cocos2dxHelper.getActivity(), new Runnable() {
					@Override
					public void run() {
						// An empty list fails the payment without opening the pay UI.
						if (!mShopList.equals(""))
						{   
						    Cocos2dxHelper.setStringForKey("SDK_SHOPLIST", mShopList);
						    
							// payUI gets itemValue as the product argument together with the same
							// pay type, role name and extend data used by the other SDK calls.
							OGSdkPlatform.payUI(Cocos2dxHelper.getActivity(), mPayType, mRoleName, itemValue, null, mExtendData, new OGSdkIPayCenter() {
							    @Override
							    public void onPayResult(int resultCode, String resultInfo) {
							        // Only code 0 counts as success. Any other code is logged
							        // through payError and reported as a failure, with an empty
							        // message in both cases.
							        if (resultCode == 0) { //支付成功
							        	Log.d(" --- 消消乐 ---  ", "Pay resultCode = " + resultCode + " resultInfo = " + resultInfo);
							        	listener.onSuccess("");
							        } else {
							        	payError(resultCode);
							        	listener.onFailed("");
							        }
							    }
							});
						}
						else
						{
							Log.d(" --- 消消乐 ---  ", "支付列表是空的");
							listener.onFailed("");
						}
					}
				});
			}
		});	
	}
	
	/**
	 * Maps a shop-list status to a description for the log only. Unlisted codes log an empty
	 * reason. getShopList calls this only when the status is not 1, so the case for 1 is never
	 * reached from there.
	 */
	private void shopListError(int error)
	{
		String _errorDesc = "";
		
		switch (error)
    	{
	    	case -1:
	    		_errorDesc = "参数错误，检查是否为空或参数类型是否异常";
	    		break;
	    	case -2:
	    		_errorDesc = "程序异常";
	    		break;
	    	case -3:
	    		_errorDesc = "Token匹配错误";
	    		break;
	    	case -4:
	    		_errorDesc = "用户被禁止充值";
	    		break;
	    	case -5:
	    		_errorDesc = "档位过期，已经不能充值，需要客户端重新获得商品列表";
	    		break;
	    	case -6:
	    		_errorDesc = "黑名单用户";
	    		break;
	    	case -7:
	    		_errorDesc = "外放订单的用户IP被过滤掉了";
	    		break;
	    	case 0:
	    		_errorDesc = "失败";
	    		break;
	    	case 1:
	    		_errorDesc = "查询成功";
	    		break;
	    	default:
	    		break;
    	}
		
		Log.d(" --- 消消乐 ---  ", "对不起，商品列表获取失败！原因：  " + _errorDesc);
	}
	
	/**
	 * Maps a pay result code to a description for the log only; unlisted codes log an empty
	 * reason. payment calls this only for non-zero codes, so the case for 0 is not reached from
	 * there.
	 */
	private void payError(int error)
	{
		String _errorDesc = "";
		
		switch (error)
    	{
	    	case -5:
	    		_errorDesc = "需要强制刷新商品列表 [这个需要刷新商品列表，商品列表中有商品已被下架]";
	    		break;
	    	case -4:
	    		_errorDesc = "用户被禁止充值 [此错误依赖于rolename，其中主要是针对短信支付，短信支付有日限月限，以及地方区域差异等来控制用户是否还能不能充值]";
	    		break;
	    	case 0:
	    		_errorDesc = "成功";
	    		break;
	    	case 1:
	    		_errorDesc = "app信息不存在";
	    		break;
	    	case 2:
	    		_errorDesc = "服务器错误";
	    		break;
	    	case 3:
	    		_errorDesc = "购买失败";
	    		break;
	    	case 4:
	    		_errorDesc = "添加商品服务错误";
	    		break;
	    	case 20:
	    		_errorDesc = "本地没有相应的支付类型";
	    		break;
	    	case 21:
	    		_errorDesc = "必填字段参数有为空";
	    		break;
	    	case 22:
	    		_errorDesc = "参数详情解析错误组JSON串错误";
	    		break;
	    	case 23:
	    		_errorDesc = "参数详情解析错误组JSON串错误MD5";
	    		break;
	    	case 24:
	    		_errorDesc = "支付被取消";
	    		break;
	    	case 25:
	    		_errorDesc = "充值地址错误，检查初始化";
	    		break;
	    	case 26:
	    		_errorDesc = "本地没有对应的支付方式，SDK会调起本地的支付安装";
	    		break;
	    	case 40:
	    		_errorDesc = "上次购买支付流程未结束";
	    		break;
	    	case 41:
	    		_errorDesc = "参数Activity为null或者Activity已Finish";
	    		break;
	    	case 42:
	    		_errorDesc = "用户名或pid为空字符串或null";
	    		break;
	    	case 43:
	    		_errorDesc = "根据PID查找产品信息，商品列表为空";
	    		break;
	    	case 44:
	    		_errorDesc = "在用payUI接口时传入的pid，在新过滤系统的商城列表里没找到";
	    		break;
	    	case 50:
	    		_errorDesc = "当进行支付时结果是-5后，sdk会再次刷新商品列表，刷新成功通知客户端";
	    		break;
	    	case 203:
	    		_errorDesc = "调用payUICount()接口时，商品信息中无可用的产品信息\t可用的产品信息的支付方式有5种WEIXIN, WEIXIN_V3, UNIONPAYBANK, ALIPAY2, ALIPAY";
	    		break;
	    	case 310:
	    		_errorDesc = "sendsms支付时拒绝后（20S），SDK返回的失败状态（因Android手机而异)";
	    		break;
	    	case 1000:
	    		_errorDesc = "未知";
	    		break;
	    	case 1001:
	    		_errorDesc = "无网络";
	    		break;
	    	case 1002:
	    		_errorDesc = "目标地址不合法";
	    		break;
	    	case 1003:
	    		_errorDesc = "服务器回应错误";
	    		break;
	    	case 1004:
	    		_errorDesc = "服务器没有响应";
	    		break;
	    	case 1005:
	    		_errorDesc = "访问接口传递的参数不合法";
	    		break;

	    	default:
	    		break;
    	}
		
		Log.d(" --- 消消乐 ---  ", "对不起，支付失败！原因：  " + _errorDesc);
	}

	/**
	 * The base class handles the event first, then the analytics agent is told using the current
	 * Cocos2dx activity.
	 */
	@Override
	public void onResume() {
		super.onResume();
		UMGameAgent.onResume(Cocos2dxHelper.getActivity());
	}
	
	@Override
	public void onPause() {
		super.onPause();
		UMGameAgent.onPause(Cocos2dxHelper.getActivity());
	}
}
