/*
 * Drives payment through the UnipayThirdChannel SDK. init configures that SDK on the UI thread.
 * orderDetails parses the server order JSON and posts message 85555 to the handler. handleMessage
 * unpacks that message's bundle and calls pay. pay probes the loaded SDK by reflection, calls
 * whichever of three UnipayThirdChannel pay entry points exists, and forwards the SDK's result
 * code to notifyResult. The class is a lazily created singleton, and payType and the inherited
 * statement persist between calls.
 */
package dravovan;

import android.os.Message;

import com.example.unipaychannel.CallLister;
import com.example.unipaychannel.UnipayThirdChannel;
import com.og.sdk.util.log.OGSdkLogUtil;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 联通Apk 渠道实现类
 */
public class UnipayChannel extends ThirdPayBase {

    private static UnipayChannel instance;

	public int payType =-1;
	SimpleDateFormat  dateFormat = new SimpleDateFormat("yyyyMMddHHmmssyyyyMMddHH");
	
	public static UnipayChannel getInstance(){
		if(UnipayChannel.instance == null){
			UnipayChannel.instance = new UnipayChannel();
		}
		return UnipayChannel.instance;
	}
	/**
	 * Only methods declared directly on the class count, and only the name is compared, so any
	 * parameter list matches. Returns true on the first match, or false when nothing matches or
	 * the class cannot be loaded; that exception is only logged.
	 */
	private boolean hasMethod(String className,String methodName){
		boolean isfound = false;
		try{
			Method[] methodslist = Class.forName(className).getDeclaredMethods();
			for(Method method:methodslist){
				if(method.getName().equals(methodName)){
					return true;
				}
			}
		}catch(Exception e){
			OGSdkLogUtil.log("liantong check is nofound "+className);
		}
		return isfound;
	}
	
    @Override
	protected void handleMessage(Message msg) {
		super.handleMessage(msg);
		OGSdkLogUtil.log("UnipayThird2...msg.what == "+msg.what);
		 // 85555 is the what code orderDetails posts. The bundle keys read below must match the
		 // keys it puts there, including the capitalised "Statement".
		 switch(msg.what){
			case  85555:
				int cost = msg.getData().getInt("cost");
				final String productDesc = msg.getData().getString("productDesc");
				final String statementId = msg.getData().getString("Statement");
				pay(msg.getData().getString("pid"), cost,statementId,msg.getData().getString("game"),msg.getData().getString("channel"),productDesc,msg.getData().getString("company"));
			default:
		}
	
	}

/**
 * 初始化联通渠道
 * @param json  含 type 联通渠道支付类型
 */
	@Override
	public void init(final String json) {
		OGSdkLogUtil.log("UnipayThird2..init...Json ="+json);
		// Runs later on the UI thread, so payType is set only after init has returned. The whole
		// json, not just type, is passed on to UnipayThirdChannel. A JSON error is only logged:
		// payType stays -1 and the SDK gets no activity or init call.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					JSONObject config = new JSONObject(json);
					payType = config.getInt("type");
					OGSdkLogUtil.log("UnipayThird2..type ="+payType);
					UnipayThirdChannel.getInstance().setmActivity(activity);
					UnipayThirdChannel.getInstance().init(json);
				
				} catch (JSONException e) {
					e.printStackTrace();
					OGSdkLogUtil.log("UnipayThird2-->init JSONException");
				}
			}
		});
	}
	
  /**
   * pid  paycode 
   * cost 	
   * statement
   * game 
   * channel 
   * productDesc  商品名称
   * company   只有3.2.0的渠道才会使用
   */
	public void pay( final String pid , final int cost,final String statementId,final String game,final String channel
			,final String productDesc,final String company){
		
		// Keeps the last three characters of pid, so "ABC123" gives "123"; it is used only in the
		// log lines below. A pid shorter than three characters makes substring throw.
		final String paycode=pid.substring(pid.length()-3, pid.length());
		
	
	/**
	 * 如果找到旧版 UnipayThirdChannelPay 接口
	 */
	if(hasPayMethod()){
		// First choice is the six-String UnipayThirdChannelPay found by hasPayMethod. It takes no
		// callback, so this method never calls notifyResult on this path.
		OGSdkLogUtil.log("liantong UnipayThird2-old  pay  statement = "+statementId+"  paycode = "+paycode
				+" type = "+payType+
				" cost ="+cost+" game = "+game+
				" channel = "+channel+
				" productname = "+productDesc);
		UnipayThirdChannel.getInstance().UnipayThirdChannelPay(pid, String.valueOf(cost),statementId, game, channel, productDesc);
	}
	/**
	 * 有 company 且找到 3.2.0 的接口
	 */
	else if (!company.equals("")&&hasMethod("com.example.unipaychannel.UnipayThirdChannel","UnipayThirdChannelPay320")){
		// Second choice applies only when company is non-empty; orderDetails passes "" when the
		// order has none. The method is found by name alone, so its signature is not checked
		// beforehand.
		OGSdkLogUtil.log("unipay_channel 3.2.0" );
		UnipayThirdChannel.getInstance().UnipayThirdChannelPay320(activity,pid, String.valueOf(cost),statementId, game, channel, productDesc,company,new CallLister(){
			@Override
			public void result(int resultcode) {
				// Only codes 0, 24 and 3 are forwarded; any other result code reaches no
				// notifyResult.
				switch(resultcode){
					case 0:
						notifyResult(0);
						break;
					case 24:
						notifyResult(24);
						break;
					case 3:
						notifyResult(3);
						break;
				}
			}
		});
	}	
	else {
		OGSdkLogUtil.log("liantong UnipayThird2-2.1.1  pay statement = "+statementId+"  paycode = "+paycode+
				" type = "+payType+
				" cost ="+cost+" game = "+game+
				" channel = "+channel+
				" productname = "+productDesc);
		// Fallback entry taking the activity and a callback. Catching Error as well as Exception
		// turns a linkage failure, such as the loaded library lacking this overload, into
		// notifyResult(3) instead of a crash.
		try{
		UnipayThirdChannel.getInstance().UnipayThirdChannelPay(activity, pid, String.valueOf(cost),statementId, game, channel, productDesc,new CallLister(){
			@Override
			public void result(int resultcode) {
				switch(resultcode){
					case 0:
						notifyResult(0);
						break;
					case 24:
						notifyResult(24);
						break;
					case 3:
						notifyResult(3);
						break;
				}
			}
			});
		}catch(Exception e){
			OGSdkLogUtil.log("UnipayThirdChannelPay is error......");
			notifyResult(3);
		}catch(Error error){
			OGSdkLogUtil.log("UnipayThirdChannelPay is error............");
			notifyResult(3);
		}
		
	}
	}


	/**
	 * A missing required key, in the order or in the nested thirdStatement, throws JSONException
	 * and ends in notifyResult(3). company is optional and stays "" when absent, which steers pay
	 * away from the 3.2.0 entry.
	 */
	@Override
	public void orderDetails(final String order) {
		super.orderDetails(order);
		OGSdkLogUtil.log("UnipayThird2-->orderDetails order = "+order);
					try {
						JSONObject orderjson = new JSONObject(order);
						this.statement = orderjson.getString("statement");
						final String sendCode =orderjson.getString("sendCode");
						final String payCode = orderjson.getString("payCode");
						final  int cost = orderjson.getInt("cost");
						final String thirdStatement = orderjson.getString("thirdStatement");
						final JSONObject thirdStatementJson =new JSONObject(thirdStatement);
						final String notifyURL = thirdStatementJson.getString("notifyURL");
						final String  productDesc =thirdStatementJson.getString("productDesc");
						final String  game =thirdStatementJson.getString("gameName");
						final String channel = thirdStatementJson.getString("channel");
						String company="";
						try{
							company = thirdStatementJson.getString("company");
						}catch(Exception e){
							OGSdkLogUtil.log("UnipayChannel 320 company is null");
						}
						
					
						// Only the first comma-separated code is used, so "A001,B002" gives
						// "A001"; a string without commas yields itself.
						String payCodeArr[] = payCode.split(",");//如果后台配置有两个paycode，选第1个
						final String pid = payCodeArr[0];
						if (this.statement !=null) {
							final Message msg = new Message();
							msg.what = 85555;	
							msg.getData().putInt("cost", cost);
							msg.getData().putString("productDesc", productDesc);
							msg.getData().putString("game", game);
							msg.getData().putString("channel", channel);
							msg.getData().putString("Statement", this.statement);
							msg.getData().putString("pid", pid);
							msg.getData().putString("company", company);
							// pay runs later from handleMessage on the handler's thread, not
							// inside this call.
							handler.sendMessage(msg); 
						

						}else{
							OGSdkLogUtil.log("UnipayThird2.2.mStatement is null");
						}
					} catch (JSONException e) {
						notifyResult(3);
						OGSdkLogUtil.log("UnipayThird2-->orderDetails JSONException");
						e.printStackTrace();	
					}
	}
	
	/**
	 * True only if UnipayThirdChannel loads and has a public method UnipayThirdChannelPay taking
	 * exactly six Strings; getMethod also finds inherited ones. A missing class or signature is
	 * logged and gives false.
	 */
	public boolean hasPayMethod(){
		boolean ishas =true;
		try{
		 Class<?> clazz = Class.forName("com.example.unipaychannel.UnipayThirdChannel");
           try{
        	    clazz.getMethod("UnipayThirdChannelPay", String.class,String.class,String.class,String.class,String.class,String.class);
        	    }catch (NoSuchMethodException e) {
        		       OGSdkLogUtil.log("liantong NoSuchMethodException");
        	               ishas = false;
        	   }
        
        }catch (ClassNotFoundException e) {
            OGSdkLogUtil.log("liantong ClassNotFoundException");
            ishas = false;
        }
		OGSdkLogUtil.log("liantong check");
		return  ishas;
		
	}
}
