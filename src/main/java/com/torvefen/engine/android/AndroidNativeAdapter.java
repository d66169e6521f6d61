/*
 * Connects the game's Lua scripts, through the cocos2d-x Lua-Java bridge, to Android services and
 * to up to five plug-in modules: account, charge, ad, ad design and collection. The static
 * initializer reads each module's class name from manifest meta-data, creates it by reflection and
 * calls its init. The static methods then pass Lua calls, user data and activity lifecycle events
 * to whichever modules are non-null. Lua callbacks arrive as int handles, and results go back
 * through callLuaFunctionWithString, usually posted to the GL thread. The class also shows dialogs
 * and toasts on the UI thread, reads device and signing-certificate details, and schedules an
 * alarm from a "|"-separated "alarmData" string kept in the Cocos2dx preferences.
 */
package com.torvefen.engine.android;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.torvefen.engine.android.account.AccountBase;
import com.torvefen.engine.android.ad.ADBase;
import com.torvefen.engine.android.ad.ADBaseDesign;
import com.torvefen.engine.android.collection.CollectionBase;
import com.torvefen.engine.android.pay.ChargeBase;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Method;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

public class AndroidNativeAdapter {

	public final static String TAG = AndroidNativeAdapter.class.getName();
	
	/**
	 * Sub-type values that luaInit reads only when the bundle type is BUNDLE_TYPE_AD; any other
	 * value does nothing.
	 */
	public final static int AD_TYPE_BANNER = 0x01;
	public final static int AD_TYPE_FULLSCREEN = 0x02;
	
	/**
	 * Selector values for addUserDataForInteger, addUserDataForString, addCallback and luaInit;
	 * any other value falls through those switches and does nothing.
	 */
	public final static int BUNDLE_TYPE_CHARGE = 0x01;
	public final static int BUNDLE_TYPE_ACCOUNT = 0x02;
	public final static int BUNDLE_TYPE_AD = 0x03;
	public static ProgressDialog mPd = null;
	
	/**
	 * Set just before a dialog of that kind is shown and cleared by its buttons; while it is true,
	 * a new request of the same kind is dropped, not queued.
	 */
	public static boolean isBaseDialogShow = false;
	public static boolean isCustomDialogShow = false;
	
	/**
	 * 24 * 60 * 60 * 1000 = 86,400,000 milliseconds; the product fits in an int before it is
	 * widened to long.
	 */
	public static long DAY_OF_MILLISECOND = 24 * 60 * 60 * 1000;
	
	/**
	 * 支付模块
	 */
	public static ChargeBase mCharge = null;
	
	/**
	 * 融合模块
	 */
	public static AccountBase mAccount = null;
	
	/**
	 * 广告模块
	 */
	public static ADBase mADBase = null;
	
	/**
	 * Loaded from the AD_DESIGN_PATH meta-data key; it gets the same lifecycle calls as the other
	 * modules but is reached only through the showDesign and fillDesign methods.
	 */
	public static ADBaseDesign mADBaseDesign = null;
	
	/**
	 * 数据收集模块
	 */
	public static CollectionBase mCollection = null;
	
	/**
	 * 返回按钮时候的事件
	 */
	public static int mbackKeyFun = 0;
	
	/**
	 * Created in the static initializer, so it is bound to the Looper of the thread that first
	 * loads this class; startShare posts its work here.
	 */
	public static Handler mHandler = null;
	
	/**
	 * Replaced on every showLoading call and set back to null by hideLoading only when the dialog
	 * is still showing.
	 */
	public static ProgressDialog mProgressDialog = null;
	
	public static boolean _isVaildSign = false;
	static {
		// Each module takes the same steps: read a class name, create it with its no-argument
		// constructor, cast it to the module base type and init it with the current activity. A
		// missing key leaves that module null, and every forwarder below checks for null. Any
		// exception, such as a bad class name, a failed cast or a throwing init, ends the whole
		// block, so the modules after it in the order account, charge, ad, ad design, collection
		// stay null.
		try {
			mHandler = new Handler();

			// GET_META_DATA is needed for appInfo.metaData to hold the manifest's meta-data
			// entries; Cocos2dxHelper must already have an activity when this class is first used.
			ApplicationInfo appInfo = Cocos2dxHelper.getActivity().getPackageManager().getApplicationInfo(Cocos2dxHelper.getActivity().getPackageName(), PackageManager.GET_META_DATA);
			String className = appInfo.metaData.getString("ACCOUNT_PATH");
			if (className != null) 
			{
				mAccount = (AccountBase)(Class.forName(className).newInstance());
			}
			if (mAccount != null) 
			{
				mAccount.init(Cocos2dxHelper.getActivity());
			}
			
			className = appInfo.metaData.getString("CHARGE_PATH");
			if (className != null) 
			{
				mCharge = (ChargeBase)(Class.forName(className).newInstance());
			}
			if (mCharge != null) 
			{
				mCharge.init(Cocos2dxHelper.getActivity());
			}
			
			className = appInfo.metaData.getString("AD_PATH");
			if (className != null) 
			{
				mADBase = (ADBase)(Class.forName(className).newInstance());
			}
			if (mADBase != null) 
			{
				mADBase.init(Cocos2dxHelper.getActivity());
			}
			
			className = appInfo.metaData.getString("AD_DESIGN_PATH");
			if (className != null) 
			{
				mADBaseDesign = (ADBaseDesign)(Class.forName(className).newInstance());
			}
			if (mADBaseDesign != null) 
			{
				mADBaseDesign.init(Cocos2dxHelper.getActivity());
			}
			
			className = appInfo.metaData.getString("COLLECTION_PATH");
			if (className != null) 
			{
				mCollection = (CollectionBase)(Class.forName(className).newInstance());
			}
			if (mCollection != null) 
			{
				mCollection.init(Cocos2dxHelper.getActivity());
			}
			
	
		} catch ( Exception e) {
			e.printStackTrace();
		}
	}
	
	// 计算应用签名的MD5值。
	private static String getSignMD5() {
		// Returns the MD5 of the encoded first signing certificate as produced by MD5.md5sum, or
		// null if any step throws.
		String md5 = null;
		try {
			PackageInfo packageInfo = Cocos2dxHelper.getActivity().getPackageManager()
					.getPackageInfo(Cocos2dxHelper.getActivity().getPackageName(), PackageManager.GET_SIGNATURES);
			// Only the first signature is used, even if the package has more than one.
			Signature sign = packageInfo.signatures[0];

			md5 = MD5.md5sum(sign.toByteArray());

		} catch ( Exception e) {
			e.printStackTrace();
		}

		return md5;
	}

	/**
	 * Sends the lower-cased hash to the Lua handle checkSign; a handle of zero or below makes the
	 * call do nothing.
	 */
	public static void setSignMD5(int checkSign) {

		if (checkSign > 0) {
			
			String md5 = null;
			md5 = getSignMD5();

			Cocos2dxLuaJavaBridge.callLuaFunctionWithString(checkSign, md5.toLowerCase());
		}

	}
		
	/**
	 * Picks a label from the leading digits of the subscriber ID. The default label is kept for
	 * the first two prefixes, an unmatched prefix, a missing ID or any exception, so the result is
	 * never null.
	 */
	public static String getProviderName() 
	{
		TelephonyManager tm  = (TelephonyManager)Cocos2dxHelper.getActivity().getSystemService(Context.TELEPHONY_SERVICE);
		String providersName = "MM";
		try {
			String IMSI = tm.getSubscriberId();
			if(IMSI==null)
			{
				// An empty ID fails every startsWith test below, so the default label stays.
				IMSI = "";
			}
			System.out.println(IMSI);
			if(IMSI.startsWith("46000") || IMSI.startsWith("46002"))
			{
				providersName = "MM";
			}
			else if(IMSI.startsWith("46001"))
			{
				providersName = "CUCC";
			}
			else if(IMSI.startsWith("46003"))
			{
				providersName = "CTCC";
			}
		} 
		catch ( Exception e) 
		{
			e.printStackTrace();
		}

		return providersName;
	}
	
	public static String getSIMLineNumber() {
		// This default is returned only if the lookup throws; a null from getLine1Number is passed
		// back to the caller as is.
		String line1Number = "10000000000";

		try {
			TelephonyManager tm = (TelephonyManager) Cocos2dxHelper.getActivity().getSystemService(Context.TELEPHONY_SERVICE);
			line1Number = tm.getLine1Number();
		} catch ( Exception ex) {
			ex.printStackTrace();
		}
		return line1Number;
	}
	

	public static boolean hasSdcard() 
	{
		// True only for the MEDIA_MOUNTED state, so storage mounted read-only counts as absent.
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}

	public static String pathForFile(String path) {
		return "";
	}

	public static void startShare() {
		// The URL is read on the calling thread, and the intent is started later on the handler's
		// thread; an empty or missing JUMP_URL opens nothing.
		final String _url = Cocos2dxHelper.getActivity().getSharedPreferences("Cocos2dxPrefsFile", Context.MODE_PRIVATE).getString("JUMP_URL", "");
		
		mHandler.post(new Runnable() {
			
			@Override
			public void run() {
				if (!_url.equals("")) {
			    	Uri uri = Uri.parse(_url);   
				    Intent intent = new Intent(Intent.ACTION_VIEW, uri);   
				    Cocos2dxHelper.getActivity().startActivity(intent);
			    }
			}
		});
	
	}

	public static String getLocale() {
		// Locale.toString joins language and country with an underscore, for example "en_US"; a
		// locale with no country gives just "en".
		Locale locale = Locale.getDefault();

		return locale.toString();

	}

	public static String getUUID(int callback ) {
		
		// "35" followed by one digit per Build field, each being that field's length modulo 10,
		// for 15 characters in all; for example, a MODEL of 7 characters adds the digit 7.
		String devIdShort = "35" + 
			Build.BOARD.length()%10 + Build.BRAND.length()%10 + 
			Build.CPU_ABI.length()%10 + Build.DEVICE.length()%10 + 
			Build.DISPLAY.length()%10 + Build.HOST.length()%10 + 
			Build.ID.length()%10 + Build.MANUFACTURER.length()%10 + 
			Build.MODEL.length()%10 + Build.PRODUCT.length()%10 + 
			Build.TAGS.length()%10 + Build.TYPE.length()%10 + 
			Build.USER.length()%10; //13 digits
		
		String _AndroidId = Settings.System.getString(Cocos2dxHelper.getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);

		// A null ID becomes empty so that hashCode below cannot fail.
		if(_AndroidId == null)
		{
			_AndroidId = "";
		}
		String serial = null; 
		
		try {  
			// Calls the platform's hidden SystemProperties.get(key, default) by reflection;
			// "unknown" comes back when ro.serialno is unset. The method is static, so the
			// receiver passed to invoke is not used.
			Class<?> c = Class.forName("android.os.SystemProperties");  
			Method get = c.getMethod("get", String.class, String.class );  
			serial = (String) ( get.invoke(c, "ro.serialno", "unknown" ) );  
		} catch (Exception ignored) {  
			// If the reflection fails, the low 64 bits are just the Android ID hash widened from
			// int, so a negative hash sets every bit of the upper half.
			return new UUID(devIdShort.hashCode(), _AndroidId.hashCode()).toString();	
		}

		// The high 64 bits come from the short device string hash. The low 64 bits come from the
		// Android ID hash in the upper 32 bits, ORed with the serial hash as 32 unsigned bits.
		return new UUID(devIdShort.hashCode(), ((long)_AndroidId.hashCode() << 32) | (serial.hashCode() & 0xffffffffL)).toString();	
	}
	
	public static void ExitThisGame()
	{
		// The alarm is rescheduled first because nothing runs after terminateProcess; the engine
		// is then ended and the activity finished before the process is killed.
		AndroidNativeAdapter.setAlarm();
		Cocos2dxHelper.end();
		Cocos2dxHelper.getActivity().finish();
		Cocos2dxHelper.terminateProcess();
	}

	public static void showExitDialogWithCallBack()
	{
		// The four texts come from the Cocos2dx preferences and default to empty strings. This
		// variant does not switch to the UI thread itself.
		SharedPreferences settings = Cocos2dxHelper.getActivity().getSharedPreferences("Cocos2dxPrefsFile", Context.MODE_PRIVATE);
		String _title = settings.getString("EXIT_DIALOG_TITLE", "");
		String _desc = settings.getString("EXIT_DIALOG_MESSAGE", "");
		String _ok = settings.getString("EXIT_DIALOG_COMFIRM", "");
		String _cancel = settings.getString("EXIT_DIALOG_CANCEL", "");
		
		AlertDialog.Builder builder = new AlertDialog.Builder(Cocos2dxHelper.getActivity()).setTitle(_title).setMessage(_desc);
		// OK hands the exit over to the account module's exitGame, and does nothing when no
		// account module is loaded; Cancel only closes the dialog.
		builder.setPositiveButton(_ok, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (mAccount != null)
				{
					mAccount.exitGame();
				}
			}
		}).setNegativeButton(_cancel,new DialogInterface.OnClickListener()
	    {
	      public void onClick(DialogInterface dialog, int which)
	      {
	      }
	    });
	    builder.create().show();
	}
	
	public static void showExitDialog()
	{
		SharedPreferences settings = Cocos2dxHelper.getActivity().getSharedPreferences("Cocos2dxPrefsFile", Context.MODE_PRIVATE);
		String _title = settings.getString("EXIT_DIALOG_TITLE", "");
		String _desc = settings.getString("EXIT_DIALOG_MESSAGE", "");
		String _ok = settings.getString("EXIT_DIALOG_COMFIRM", "");
		String _cancel = settings.getString("EXIT_DIALOG_CANCEL", "");
		// When this comparison holds, fixed English texts replace the stored ones.
		if(language == "en") {
			 _title = "Exit";
			 _desc = "Exit Game?";
			 _ok = "YES";
			 _cancel = "NO";
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(Cocos2dxHelper.getActivity()).setTitle(_title).setMessage(_desc);
		// OK reschedules the alarm, ends the engine and terminates the process without finishing
		// the activity, unlike ExitThisGame; Cancel only closes the dialog.
		builder.setPositiveButton(_ok, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				AndroidNativeAdapter.setAlarm();
				Cocos2dxHelper.end();
				Cocos2dxHelper.terminateProcess();
				
			}
		}).setNegativeButton(_cancel,new DialogInterface.OnClickListener()
	    {
	      public void onClick(DialogInterface dialog, int which)
	      {
	      }
	    });
	    builder.create().show();
	}
	
	public static void showExitConfirmDialog() {
		final Activity activity =  Cocos2dxHelper.getActivity();
	    // Runs on the UI thread so that the module's exit or the built-in dialog can show views. A
	    // loaded account module takes over the exit flow completely.
	    activity.runOnUiThread(new Runnable()
	    {
			@Override
			public void run() 
			{
				
				if (mAccount != null)
				{
					mAccount.exit();
				}
				else {
					AndroidNativeAdapter.showExitDialog();
				}
			}
	    });
		
	}
	
	public static String getModel(int callback) {
				
		// The result has the form "model/release", for example "ModelA/9"; only a null model is
		// replaced.
		String product = Build.MODEL;
		String version = Build.VERSION.RELEASE;
		
		if (product == null)
		{
			product = "Unknow Android";
		}
		
		return product + "/" +version;
	}
	
	public static void luaLog(String log)
	{
		// Goes to standard output, which Android redirects to logcat.
		System.out.println(log);
	}
	
	/**
	 * Nothing happens and no handle is released unless a charge module is loaded. Each of the
	 * three outcomes is posted to the GL thread before Lua is called.
	 */
	public static void buy(String itemID, int sucFunc,int failFunc,int cancelFunc) {
		
		final int _sucFunc = sucFunc;
		final int _failFunc = failFunc;
		final int _cancelFunc = cancelFunc;

		if (mCharge != null) {
			Bundle bundle = mCharge.getUserData();
			if( bundle == null )
				bundle = new Bundle();
			
			
			mCharge.payment(itemID, new ChargeBase.ChargeListener() {
				public void onSuccess(final String value) {
					Cocos2dxHelper.runOnGLThread(new Runnable()
				    {
								public void run() 
								{		
									System.out.println("success!!!!");
									System.out.println(_sucFunc);
									System.out.println(value);
									Cocos2dxLuaJavaBridge.callLuaFunctionWithString(_sucFunc, value);
									// Each outcome releases the three Lua functions after calling
									// its own, so no handle can be called again.
									Cocos2dxLuaJavaBridge.releaseLuaFunction(_sucFunc);
									Cocos2dxLuaJavaBridge.releaseLuaFunction(_failFunc);
									Cocos2dxLuaJavaBridge.releaseLuaFunction(_cancelFunc);
									System.out.println("success!!!!");
								}
						});
					
				}
				
				// Reports the failure text to the failure handle, then releases all three handles,
				// as the success path does.
				public void onFailed(final String value) {
					Cocos2dxHelper.runOnGLThread(new Runnable()
				    {
								public void run() 
								{	
									System.out.println("failed!!!!");
									Cocos2dxLuaJavaBridge.callLuaFunctionWithString(_failFunc, value);
									System.out.println("failed!!!!");
									Cocos2dxLuaJavaBridge.releaseLuaFunction(_sucFunc);
									Cocos2dxLuaJavaBridge.releaseLuaFunction(_failFunc);
									Cocos2dxLuaJavaBridge.releaseLuaFunction(_cancelFunc);
								}
						});
				}
				
				// Reports the cancel text to the cancel handle, then releases all three handles.
				public void onCancel(final String value) {
					Cocos2dxHelper.runOnGLThread(new Runnable()
				    {
								public void run() 
								{	
									System.out.println("cancel!!!!");
									Cocos2dxLuaJavaBridge.callLuaFunctionWithString(_cancelFunc, value);
									System.out.println("cancel!!!!");
									Cocos2dxLuaJavaBridge.releaseLuaFunction(_sucFunc);
									Cocos2dxLuaJavaBridge.releaseLuaFunction(_failFunc);
									Cocos2dxLuaJavaBridge.releaseLuaFunction(_cancelFunc);
								}
						});
				}
			});
		} 
		
		
	}
	
	public static void CheckSpecialProduct(int callback) {
		final int _callback = callback;
		
		if (mCharge != null) 
		{
			// The handle is passed to the charge module, which decides when and how to answer Lua.
			mCharge.CheckSpecialProduct(_callback);
		}
	}
	
	public static void CheckShopList(int callback) {
		
		if (mCharge != null) 
		{
			// Same as above, but it calls the module's GetShopList.
			mCharge.GetShopList(callback);
		}
	}
	
	/**
	 * Overload for Lua calls; the handle is not passed on, and the exit flow is the same as in
	 * showExitConfirmDialog.
	 */
	public static void showExitDialog(int callback) {
		
		showExitConfirmDialog();
	}
	
	
    // 该方法用于弹出对话框（与lua通信）
	public static void showBaseDialog(String title, String msg) {
		
		// A call made while a base dialog is showing is dropped; only the OK button clears the
		// flag.
		if (AndroidNativeAdapter.isBaseDialogShow)
		{
			return ;
		}
		final String dlgTitle;
		final String dlgMsg;
		// A null message becomes empty, and a null title gets the fixed default title.
		if (msg == null )
		{
			dlgMsg = "";
		}
		else 
		{
			dlgMsg = msg;
		}
		
		if (title == null) 
		{
			dlgTitle = "\u6dc7\u2103\u4f05";
		}
		else 
		{
			dlgTitle = title;
		}

		
		Cocos2dxHelper.getActivity().runOnUiThread(new Runnable() {

			@Override
			public void run() {
				AlertDialog.Builder builder = new AlertDialog.Builder(Cocos2dxHelper.getActivity());
				builder.setMessage(dlgMsg);
				builder.setTitle(dlgTitle);
				builder.setPositiveButton("\u7ead\ue1bc\u757e", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						AndroidNativeAdapter.isBaseDialogShow = false;
					}
				});
				// With the dialog not cancelable, the OK button is the only way to close it, and
				// that button is the only code that clears isBaseDialogShow; if the dialog could
				// close any other way, the flag would stay set and block every later base dialog.
				builder.setCancelable(false);
				AndroidNativeAdapter.isBaseDialogShow = true;
				builder.create().show();
			}
		});
	}
	
	
	/**
	 * Lua gets "0" for the positive button and "1" for the negative button or a cancel. The
	 * negative button is added only when listener is positive. OK clears the isCustomDialogShow
	 * flag at once; the negative button and a cancel clear it inside the GL-thread callback.
	 */
	public static void showCustomDialog(String title, String msg, final int listener) {
		
		// A call made while a custom dialog is showing is dropped.
		if (AndroidNativeAdapter.isCustomDialogShow)
		{
			return ;
		}
		final String dlgTitle;
		final String dlgMsg;
		if (msg == null )
		{
			dlgMsg = "";
		}
		else 
		{
			dlgMsg = msg;
		}
		
		if (title == null) 
		{
			dlgTitle = "\u6dc7\u2103\u4f05";
		}
		else 
		{
			dlgTitle = title;
		}

		
		Cocos2dxHelper.getActivity().runOnUiThread(new Runnable() {

			@Override
			public void run() {
				AlertDialog.Builder builder = new AlertDialog.Builder(Cocos2dxHelper.getActivity());
				builder.setMessage(dlgMsg);
				// A whitespace-only title leaves the dialog without a title; a null title was
				// already replaced by the default.
				if (!dlgTitle.trim().equalsIgnoreCase("")) {
					builder.setTitle(dlgTitle);				
				}
				
				builder.setPositiveButton("\u7ead\ue1bc\u757e", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						AndroidNativeAdapter.isCustomDialogShow = false;
						// A handle of zero or below closes the dialog without calling Lua.
						if (listener > 0 )
						{
							Cocos2dxHelper.runOnGLThread(new Runnable()
						    {
										public void run() 
										{	
											
											Cocos2dxLuaJavaBridge.callLuaFunctionWithString(listener, "0");
										}
								});
						}
					}
				});
				if (listener > 0 )
				{
					builder.setNegativeButton("\u9359\u6828\u79f7", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							Cocos2dxHelper.runOnGLThread(new Runnable()
					    	    {
									public void run() 
		   								{	
										Cocos2dxLuaJavaBridge.callLuaFunctionWithString(listener, "1");
										AndroidNativeAdapter.isCustomDialogShow = false;
									}
							   });
								
						}
					});
				}
				// Because the dialog is not cancelable, the back key and outside touches do not
				// cancel it, so the cancel listener fires only when code cancels the dialog
				// directly.
				builder.setCancelable(false);
				builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
					
					@Override
					public void onCancel(DialogInterface dialog) {
						Cocos2dxHelper.runOnGLThread(new Runnable()
					    {
									public void run() 
									{	
										Cocos2dxLuaJavaBridge.callLuaFunctionWithString(listener, "1");
										AndroidNativeAdapter.isCustomDialogShow = false;
									}
							});
					}
				});
				AndroidNativeAdapter.isCustomDialogShow = true;
				builder.create().show();
			}
		});
		
	}
	
	public static void showToast(final String comment)
	{
		// Posted to the UI thread so that it can be called from the GL thread.
		Cocos2dxHelper.getActivity().runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				Toast.makeText(Cocos2dxHelper.getActivity(), comment, Toast.LENGTH_SHORT).show();
			}
		});
	}

	public static void addUserDataForInteger(int bundleType, String name, int value) {
		// Routes the value by bundle type; the collection and ad-design modules cannot be reached
		// here, and an unknown type or a missing module drops the value.
		switch(bundleType){
			case BUNDLE_TYPE_CHARGE:
				if (mCharge != null) {
					mCharge.addUserDataForInteger(name, value);
				}
				break;
			case BUNDLE_TYPE_ACCOUNT:
				if (mAccount != null) {
					mAccount.addUserDataForInteger(name, value);
				}
				break;
			case BUNDLE_TYPE_AD:
				if (mADBase != null) {
					mADBase.addUserDataForInteger(name, value);
				}
				break;
		}
	}

	public static void addUserDataForString(int bundleType, String name, String value) {
		// Same routing as addUserDataForInteger, for string values.
		switch(bundleType){
			case BUNDLE_TYPE_CHARGE:
				if (mCharge != null) {
					mCharge.addUserDataForString(name, value);
				}
				break;
			case BUNDLE_TYPE_ACCOUNT:
				if (mAccount != null) {
					mAccount.addUserDataForString(name, value);
				}
				break;
			case BUNDLE_TYPE_AD:
				if (mADBase != null) {
					mADBase.addUserDataForString(name, value);
				}
				break;
		}
	}
	
	public static void addCallback(int bundleType, int id, int callback) {
		// Only the charge bundle type is accepted; any other type drops the callback.
		switch(bundleType){
			case BUNDLE_TYPE_CHARGE:
				if (mCharge != null) {
					mCharge.addCustomCallback(id, callback);
				}
				break;
		}
	}
	
	public static void thirdFunction(int value, String json){
		// The same value and JSON go to both the account and the charge module, account first;
		// either may be missing.
		if(mAccount != null){
			mAccount.thirdFunction(value, json);
		}
		if(mCharge != null){
			mCharge.thirdFunction(value, json);
		}
	}
	
	public static void collectionThirdFunction(int flag, String json){
		// Like the other collection calls below, this does nothing when no collection module is
		// loaded.
		if(mCollection != null){
			mCollection.thirdFunction(flag, json);
		}
	}
	
	public static void sendCollection(String json){
		if(mCollection != null){
			mCollection.sendCollection(json);
		}
	}
	
	public static void initCollectionLua(String json){
		if(mCollection != null){
			mCollection.initLua(json);
		}
	}
	
	public static void checkNetworkConnected(int flag){
		// The answer is not returned; "1" or "0" is written under the "network" key in the
		// Cocos2dx store, for Lua to read. Only an active network that reports isAvailable writes
		// "1"; no activity, no active network or an unavailable one all write "0".
		Context context = Cocos2dxHelper.getActivity();
        // 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
		if(context != null){
	        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
	        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
	        if (networkInfo != null) {
	        	 if (networkInfo.isAvailable()) {
	        		 Cocos2dxHelper.setStringForKey("network", "1");
	        		 return;
	        	 }
	        	 Cocos2dxHelper.setStringForKey("network", "0");
	        	 return;
	        }
		}

		Cocos2dxHelper.setStringForKey("network", "0");
	}
	
	public static void getWebTime(String url, final int callback){
		final HttpClient client  = new DefaultHttpClient();
		final HttpGet get = new HttpGet(url);
		// The request runs on a new thread so that the caller does not block on the network.
		Thread thread = new Thread(new Runnable(){
			public void run() {
				try{
					HttpResponse response = client.execute(get);
					Header[] headers = response.getAllHeaders();
					for(int i=0;i<headers.length;i++) {
						// The raw Date header text is stored under "Time", and Lua gets "1" once
						// for each Date header found. If the request throws, nothing is stored and
						// no callback is made.
						if(headers[i].getName().equalsIgnoreCase("Date")) {
							String value = headers[i].getValue();
							Cocos2dxHelper.setStringForKey("Time", value);
							if(callback > 0) {
								Cocos2dxLuaJavaBridge.callLuaFunctionWithString(callback, "1");								
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					// Shutting down in finally releases the connection on both success and
					// failure.
					client.getConnectionManager().shutdown();
				}
			}

		});
		thread.start();
	}
	
	public static void onPause()
	{
		// Every lifecycle forwarder uses the same order: account, charge, ad, collection, ad
		// design.
		if (mAccount != null)
		{
			mAccount.onPause();
		}
		
		if (mCharge != null)
		{
			mCharge.onPause();
		}
		
		if (mADBase!= null) {
			mADBase.onPause();
		}
		
		if (mCollection!= null) {
			mCollection.onPause();
		}
		
		if (mADBaseDesign != null) {
			mADBaseDesign.onPause();
		}
	}
	
	public static void onStop()
	{
		if (mAccount != null)
		{
			mAccount.onStop();
		}
		
		if (mCharge != null)
		{
			mCharge.onStop();
		}
		
		if (mADBase!= null) {
			mADBase.onStop();
		}
		
		if (mCollection!= null) {
			mCollection.onStop();
		}
		
		if (mADBaseDesign != null) {
			mADBaseDesign.onStop();
		}
	}
	
	public static void onResume()
	{
		if (mAccount != null)
		{
			mAccount.onResume();
		}
		
		if (mCharge != null)
		{
			mCharge.onResume();
		}
		
		if (mADBase!= null) {
			mADBase.onResume();
		}
		
		if (mCollection!= null) {
			mCollection.onResume();
		}
		
		if (mADBaseDesign != null) {
			mADBaseDesign.onResume();
		}
	}
	
	public static void onRestart()
	{
		if (mAccount != null)
		{
			mAccount.onRestart();
		}
		
		if (mCharge != null)
		{
			mCharge.onRestart();
		}
		
		if (mADBase!= null) {
			mADBase.onRestart();
		}
		
		if (mCollection!= null) {
			mCollection.onRestart();
		}
		
		if (mADBaseDesign != null) {
			mADBaseDesign.onRestart();
		}
	}
	
	public static void onActivityResult(int requestCode, int resultCode, Intent returnIntent)
	{
		
		// The collection module is left out of activity results.
		if (mAccount != null)
		{
			mAccount.onActivityResult(requestCode, resultCode, returnIntent);
		}
		
		if (mCharge != null)
		{
			mCharge.onActivityResult(requestCode, resultCode, returnIntent);
		}
		
		if (mADBase!= null) {
			mADBase.onActivityResult(requestCode, resultCode, returnIntent);
		}
		
		if (mADBaseDesign != null) {
			mADBaseDesign.onActivityResult(requestCode, resultCode, returnIntent);
		}
	}
	
	public static void onDestroy()
	{
		if (mAccount != null)
		{
			mAccount.onDestroy();
		}
		
		if (mCharge != null)
		{
			mCharge.onDestroy();
		}
		
		if (mADBase!= null) {
			mADBase.onDestroy();
		}
		
		if (mCollection!= null) {
			mCollection.onDestroy();
		}
		
		if (mADBaseDesign != null) {
			mADBaseDesign.onDestroy();
		}
		
		// Runs after every module has had onDestroy, so the alarm is set again from the stored
		// data.
		AndroidNativeAdapter.setAlarm();
	}
	
	public static void showLoading() {
		
		Cocos2dxHelper.getActivity().runOnUiThread(new Runnable(){
	    	 public void run() {
	    		// Each call creates a new dialog and overwrites the reference; the message is a
	    		// fixed string.
	    		mProgressDialog = new ProgressDialog(Cocos2dxHelper.getActivity());
	    		mProgressDialog.setMessage("\u59dd\uff45\u6e6a\u9354\u72ba\u6d47...");
	    		mProgressDialog.setIndeterminate(true);
		    	mProgressDialog.setCancelable(false);
	 	    	mProgressDialog.show();
	 		}
	    });
	}

	public static void hideLoading() {

		// The reference is cleared only when the dialog is showing, so a dialog that is not yet
		// shown keeps it.
		if(mProgressDialog != null) {
			if(mProgressDialog.isShowing()) {
				mProgressDialog.dismiss();
				mProgressDialog = null;
			}
		}
	}
	
	public static void setBackKeyFun(int fun) {
		mbackKeyFun = fun;
	}
	
	
	public static void showDesignBannerAd(int id) {
		if (mADBaseDesign != null) {
			// The id is passed to the design module as is.
			mADBaseDesign.showDesignBannerAd(id);
		}
	}
	
	public static void showDesignInterstitialAd(int callback) {
		Log.d("", "   ----------     showDesignInterstitialAd     -----------   ");
		if (mADBaseDesign != null) {
			// The callback handle goes to the design module, which decides when to answer Lua.
			mADBaseDesign.showDesignInterstitialAd(callback);
		}
	}
	
	public static void fillDesignInterstitialAd(int callback) {
		Log.d("", "   ----------     fillDesignInterstitialAd     ----------   ");
		if (mADBaseDesign != null) {
			// The callback handle is not passed on.
			mADBaseDesign.fillDesignInterstitialAd();
		}
	}
	
	public static void showBannerAD(int id) {
		if (mADBase != null) {
			// The id is not passed on; the module uses its own banner settings.
			mADBase.showBannerAD();
		}
	}
	
	public static void showFullScreenAD(int id) {
		if (mADBase != null) {
			// Unlike the banner calls, the id is passed to the module.
			mADBase.showFullScreenAD(id);
		}
	}
	
	
	
	public static void removeBannerAD(int id) {
		if (mADBase != null) {
			mADBase.removeBannerAD();
		}
	}
	
	public static void initBannerParams(int id) {
		if (mADBase != null) {
			mADBase.initAdBannerParams();
		}
	}
	
	public static void initFullScreenParams(int id) {
		if (mADBase != null) {
			mADBase.initAdFullScreenParams();
		}
	}
	
	public static void luaInit(int initID, int initType) {
		// initType is read only for the ad bundle type; unknown IDs or sub-types do nothing.
		switch (initID) {
		case BUNDLE_TYPE_CHARGE:
			if (mCharge != null) {
				mCharge.luaInit();
			}
			break;
		case BUNDLE_TYPE_ACCOUNT:
			if (mAccount != null) {
				mAccount.luaInit();
			}
			break;
		case BUNDLE_TYPE_AD:
			if (mADBase != null) {
				switch (initType) {
				case AD_TYPE_BANNER:
					mADBase.initAdBannerParams();
					break;
				case AD_TYPE_FULLSCREEN:
					mADBase.initAdFullScreenParams();
					break;
				}
			}
			break;
		}
	}
	
	public static void login(int callback) {
		if (mAccount != null) {
			// The listener passed here does nothing, so results reach Lua, if they do, only
			// through the callback handle the module receives.
			mAccount.login(new AccountBase.AccountLoginListener() {
				
				@Override
				public void onSuccess(String jsonResult) {
				
				}
				
				@Override
				public void onFailed(String jsonResult) {
				}
				
				@Override
				public void onCancel(String jsonResult) {
				}
			}, callback);
		}
	}
	
	public static void logout(int callback) {
		
	}

	public static boolean isLogin(int callback) {
		if (mAccount != null) {
			// With no account module this reports false, meaning not logged in.
			return mAccount.isLogin();
		}
		return false;	
	}
	
	/**
	 * Read by showExitDialog to decide whether the English texts are used.
	 */
	public static String language = "cn";
	
	/**
	 * Alarm,发送消息
	 */
	public static AlarmManager _am = null;
	/**
	 * Field positions inside alarmData, usable as pos in getAlarmData and setAlarmData; setAlarm
	 * reads fields 0 to 2 in this order.
	 */
	public static int ALARMDATA_MAXLIVE = 0; 
	public static int ALARMDATA_LIVES = 1;
	public static int ALARMDATA_EXIT_TIME = 2;
	public static int ALARMDATA_AFK_COUNT = 3;
	/**
	 * Must run before any path that reaches setAlarm, because setPowerAlarm uses _am without
	 * creating it.
	 */
	public static void init(Activity context)
	{
		_am = (AlarmManager) context.getSystemService(Activity.ALARM_SERVICE);
		setAlarm();
	}
	
	/**
	 * Parses "maxLive|lives|time", for example "5|3|1000", and schedules the alarm from it; a
	 * missing key or an empty string schedules nothing. Fewer than three fields or a non-numeric
	 * field throws out of this method, since nothing here catches it.
	 */
	public static void setAlarm() 
	{
		String alarmData = Cocos2dxHelper.getStringForKey("alarmData", null);
		if (alarmData != null) 
		{
			System.out.println("Start alarm string = "+alarmData);
			String[] data = alarmData.split("\\|");
			if (alarmData != null && !alarmData.equalsIgnoreCase("")) {
				int maxLive = Integer.parseInt(data[0]);
				int lives = Integer.parseInt(data[1]);
				int time = Integer.parseInt(data[2]);
				AndroidNativeAdapter.setPowerAlarm(maxLive, lives, time);
			}	
		}
	}
	
	
	/**
	 * Reads the same Cocos2dxPrefsFile through the given context when Cocos2dxHelper has no
	 * activity. Returns "" for missing data or an out-of-range pos; because split drops trailing
	 * empty fields, "5|3||" has two fields, so pos 2 gives "".
	 */
	public static String getAlarmData(Context context, int pos) {
		String alarmData = null;
		String s = null;
		if (Cocos2dxHelper.getActivity() == null) {
			SharedPreferences settings = context.getSharedPreferences("Cocos2dxPrefsFile",Context.MODE_PRIVATE);
			alarmData = settings.getString("alarmData", null);
		} else {
			alarmData = Cocos2dxHelper.getStringForKey("alarmData", null);
		}
		if (alarmData == null) {
			s = "";
		} else {
			String[] tempData = alarmData.split("\\|");
			if(pos >= 0 && pos < tempData.length) {
				s = tempData[pos];
			} else {
				s = "";
			}
		}

		return s;
	}
	
	/**
	 * Rewrites one field of "alarmData" and does nothing if the key is absent or pos is negative.
	 * The rebuilt list keeps every field: a list shorter than pos+1 is padded with empty
	 * fields, and fields after pos stay.
	 */
	public static void setAlarmData(Context context, String data, int pos) {
		String alarmData = null;
		if (Cocos2dxHelper.getActivity() == null) {
			SharedPreferences settings = context.getSharedPreferences("Cocos2dxPrefsFile",  Context.MODE_PRIVATE);
			alarmData = settings.getString("alarmData", null);
		} else {
			alarmData = Cocos2dxHelper.getStringForKey("alarmData", null);
		}
		if (alarmData == null) {
			return;
		} else {
			String[] tempData = alarmData.split("\\|");
			if(pos >= 0) {
				// Both branches build the same array of max(pos+1, length) fields. For example,
				// "5|3" with pos 3 becomes 5, 3, "", data and is written as "5|3||data", while pos
				// 0 on "5|3|1000" gives "x|3|1000" for data x.
				if(pos > tempData.length) {
					String[] temp = new String[pos+1];
					for(int i = 0; i < temp.length; i++) {
						if(i < tempData.length) {
							temp[i] = tempData[i];
						} else {
							temp[i] = "";
						}
					}
					tempData = temp;
				} else {
					String[] temp = new String[Math.max(pos+1, tempData.length)];
					for(int i = 0; i < temp.length; i++) {
						if(i < tempData.length) {
							temp[i] = tempData[i];
						} else {
							temp[i] = "";
						}
					}
					tempData = temp;
				}
			} else {		
				return;
			}
			tempData[pos] = data;
			alarmData = "";
			for(int i = 0; i < tempData.length - 1; i++) {
				alarmData += tempData[i]+"|";
			}
			if(tempData.length > 0) {
				alarmData += tempData[tempData.length - 1];
			}
		}
		// The result is written back to the store it was read from; commit writes synchronously
		// before returning.
		if (Cocos2dxHelper.getActivity() == null) {
			SharedPreferences settings = context.getSharedPreferences("Cocos2dxPrefsFile", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = settings.edit();
			editor.putString("alarmData", alarmData);
			editor.commit();
		} else {
			Cocos2dxHelper.setStringForKey("alarmData", alarmData);
		}
	}
	
	private static void setPowerAlarm(final int maxLive, final int lives, final int time) 
	{
			
			// The receiver class and request code 0 identify this alarm, and FLAG_UPDATE_CURRENT
			// reuses any earlier PendingIntent, so the cancel below removes an alarm set by an
			// earlier call.
			Intent alarmIntent = new Intent(Cocos2dxHelper.getActivity(), AlarmReceiver.class);
			PendingIntent alarmPI = PendingIntent.getBroadcast(Cocos2dxHelper.getActivity(), 0, 
					alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);

			_am.cancel(alarmPI); // cancel any existing alarm
			NotificationManager notificationManager = (NotificationManager) Cocos2dxHelper.getActivity().getSystemService(Activity.NOTIFICATION_SERVICE);
			notificationManager.cancel(10086);

			try {
				// time is in seconds. The alarm fires once the remaining minutes have passed: five
				// minutes from time for the next unit, clamped at zero, plus five minutes for each
				// further unit up to maxLive. Example: maxLive 5, lives 3, time 120 seconds ago
				// gives 300,000 − 120,000 = 180,000, plus (5 − 4) × 300,000, so 480,000 ms, which
				// is 8 minutes.
				if(maxLive > lives && time > 0) {

	                long leftTime = 5 * 60 * 1000 - (System.currentTimeMillis() - time * 1000L);
	                int i = lives + 1;
	                leftTime = (leftTime < 0 ? 0 :leftTime) + (long)((maxLive - i) * 5 * 60 * 1000);
					// RTC alarms use wall-clock time and do not wake the device; the broadcast is
					// delivered once the device is awake.
					_am.set(AlarmManager.RTC, System.currentTimeMillis() + leftTime, alarmPI);
					Calendar c = Calendar.getInstance();
					c.setTimeInMillis(System.currentTimeMillis() + leftTime); 
					System.out.println("Alarm at :" + c.get(Calendar.HOUR_OF_DAY) + " hours " + 
							c.get(Calendar.MINUTE) +" minutes " + c.get(Calendar.SECOND) + " seconds");
				} else {
					_am.cancel(alarmPI);
				}
			
			} catch (Exception e) {
				e.printStackTrace();
			}

	}
	

	private static void setTimeAlarm(final int time) 
	{
		
		// A different receiver class makes this PendingIntent distinct from the one in
		// setPowerAlarm, even with the same request code.
		Intent alarmIntent = new Intent(Cocos2dxHelper.getActivity(), TimeAlarmReceiver.class);
		PendingIntent alarmPI = PendingIntent.getBroadcast(Cocos2dxHelper.getActivity(), 0, 
				alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);

		_am.cancel(alarmPI); // cancel any existing alarm
		NotificationManager notificationManager = (NotificationManager) Cocos2dxHelper.getActivity().getSystemService(Activity.NOTIFICATION_SERVICE);
		notificationManager.cancel(10087);

		try {
			// Here time is a delay in milliseconds added to the current time; a negative value
			// leaves only the two cancellations done.
			if(time >= 0) {
				_am.set(AlarmManager.RTC, time + System.currentTimeMillis(), alarmPI);
				Calendar c = Calendar.getInstance();
				c.setTimeInMillis(time + System.currentTimeMillis()); 
				System.out.println("Alarm at :" + c.get(Calendar.HOUR_OF_DAY) + " hours " + 
						c.get(Calendar.MINUTE) +" minutes " + c.get(Calendar.SECOND) + " seconds");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

}
	
	public static void setAlarmToggle(Context context, boolean isAlarm) {
		// Always writes through the given context, whether or not Cocos2dxHelper has an activity;
		// the value is stored as "1" or "0".
		SharedPreferences settings = context.getSharedPreferences("Cocos2dxPrefsFile", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		if(isAlarm) {
			editor.putString("isAlarm", "1");
		} else {
			editor.putString("isAlarm", "0");
		}
		editor.commit();

	}
	
	public static String getAlarmToggle(Context context) {
		SharedPreferences settings = context.getSharedPreferences("Cocos2dxPrefsFile", Context.MODE_PRIVATE);
		// "0" is returned when the flag was never written.
		return settings.getString("isAlarm", "0");
	}
	

	public static class myWebClient extends WebViewClient 
	{  
		@Override  
	    public void onPageStarted(WebView view, String url, Bitmap favicon) 
	    {  
	        super.onPageStarted(view, url, favicon);  
	  
	    }  
	  
	    @Override  
	    public boolean shouldOverrideUrlLoading(WebView view, String url) 
	    { 
	    	
	    	view.loadUrl(url);
	        return true;  
	    }  
	}

	/**
	 * Returns the serial number of the first signing certificate as a decimal string, or "" if any
	 * step fails.
	 */
	public static String getSingInfo() {
		String key = "";
		try {
			PackageInfo packageInfo = Cocos2dxHelper.getActivity().getPackageManager()
					.getPackageInfo(Cocos2dxHelper.getActivity().getPackageName(), PackageManager.GET_SIGNATURES);
	        Signature sign = packageInfo.signatures[0];
	        key = parseSignature(sign.toByteArray());
		} catch ( Exception e) {
			e.printStackTrace();
		}
		return key;
	}

	public static String parseSignature(byte[] signature) {
		String serialNumber = "";
		try {
			CertificateFactory certFactory = CertificateFactory.getInstance("X.509");
			// The signature bytes are parsed as one encoded X.509 certificate; the fields printed
			// below are for logging only.
			X509Certificate cert = (X509Certificate) certFactory.generateCertificate(new ByteArrayInputStream(signature));

			String publicKey = cert.getPublicKey().toString(); // 公匙
			serialNumber = cert.getSerialNumber().toString(); // 序列号
			System.out.println("signName:" + cert.getSigAlgName());
			System.out.println("pubKey:" + publicKey);
			System.out.println("signNumber:" + serialNumber);
			System.out.println("subjectDN:" + cert.getSubjectDN().toString());
		} catch (CertificateException e) {
			e.printStackTrace();
		}
		return serialNumber;
	}

	
	
	/**
	 * Finds the name of this process by matching its pid in the list of running processes; returns
	 * "" if the list is null or empty, or if no entry matches.
	 */
	static public String getCurrentProcessName(Context context) {
		int pid = android.os.Process.myPid();
		ActivityManager activityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> infos = activityManager
				.getRunningAppProcesses();
		if (infos == null || infos.size() <= 0)
			return "";
		for (ActivityManager.RunningAppProcessInfo appProcess : infos) {
			if (appProcess.pid == pid) {
				return appProcess.processName;
			}
		}
		return "";
	}
	
	public static void luaJsonInit(String json) {
		// Does nothing when no account module is loaded.
		if (mAccount != null) {
			mAccount.luaJsonInit(json);
		}
	}

}
