/*
 * Represents one outgoing SMS job owned by an SmsSender, and borrows that sender's activity,
 * SmsManager, port and handler. send posts work to the UI thread that builds a per-task broadcast
 * PendingIntent carrying taskId. That work then sends the content either as a data message or as
 * divided text parts. Afterwards it posts message 9004 with the address and a WLAN flag back to
 * the owner's handler. Tasks compare equal by taskId.
 */
package dravovan;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.telephony.SmsManager;
import android.util.Base64;

import com.og.sdk.util.log.OGSdkLogUtil;
import com.og.unite.common.OGSMSReceiver;

import java.util.ArrayList;

/**
 * 短信发送任务
 * 
 */
class SmsTask
{

	String taskId;
	/** 接收短信的号码 */
	String address;
	/** 短信内容 */
	String content;
	/** 短信类型 */
	int smsType;
	/** 附加信息 */
	String extraInfo;
	
	boolean isYdbaseLogin;
	
	boolean isMMPJ;
	/**
	 * 是否正在发送
	 */
	boolean isSending;

	final SmsSender owner;

	SmsTask(SmsSender owner)
	{
		this.owner = owner;
	}

	/**
	 * 在UI线程上发送短信
	 */
	public void send()
	{
		try
		{
			owner.activity.runOnUiThread(new Runnable()
			{
				public void run()
				{
					boolean isWlan = false;
					PendingIntent sentIntent = null;
				    Intent intent = new Intent(OGSMSReceiver.ACTION_SMSERVICE_MESSAGE);
				    intent.setPackage(owner.activity.getPackageName());
				    Bundle bundle = new Bundle();
				    bundle.putString("taskId", taskId);
				    intent.putExtras(bundle);
					// One PendingIntent per task (request code from taskId), so each broadcast
					// carries its own taskId.
					sentIntent = PendingIntent.getBroadcast(owner.activity, taskId.hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
					SmsManager smsManager = owner.getSmsManager();
					short port = owner.port;
					
					OGSdkLogUtil.log("taskId = " + taskId);
					OGSdkLogUtil.log("sms_type = " + smsType);
					OGSdkLogUtil.log("phone = " + address);
					OGSdkLogUtil.log("sendData = " + port);
					OGSdkLogUtil.log("mmpj: " + isMMPJ + " content = " + content);
					// MMPJ短信内容为十六进制或Base64编码，以数据短信发送
					if (isMMPJ)
					{
						// Empty MMPJ content sends nothing, yet the 9004 message below is still
						// posted.
						if (!StringUtils.isEmpty(content))
						{
							boolean isUpperCase = StringUtils.isUpperCase(content);
							// Content accepted by StringUtils.isUpperCase is decoded as hex;
							// anything else is decoded as Base64.
							byte[] byteContent = isUpperCase ? StringUtils.hexToBytes(content) : Base64.decode(content, Base64.DEFAULT);
							OGSdkLogUtil.log("isUpperCase: " + isUpperCase + " byteContent = " + byteContent);
							smsManager.sendDataMessage(address, null, port, byteContent, sentIntent, null);
						}
					}
					else
					{
						// Long text is split into parts, and every part goes out with the same
						// sentIntent. isWlan becomes true if any part contains WLAN.
						ArrayList<String> texts = smsManager.divideMessage(content);
						for (String text : texts)
						{
							OGSdkLogUtil.log("text = " + text);
							if (!StringUtils.isEmpty(text) && text.indexOf("WLAN") > -1)
							{
								isWlan = true;
							}
							smsManager.sendTextMessage(address, null, text, sentIntent, null);
						}
					}
					
					// The owner's handler receives the address and the WLAN flag; for MMPJ content
					// isWlan is always false.
					Message msg = new Message();
					msg.what = 9004;
					msg.getData().putString("address", address);
					msg.getData().putBoolean("isWlan", isWlan);
					owner.handler.sendMessage(msg);
				}
			});
			
		}
		catch (Exception e)
		{
			OGSdkLogUtil.log("create Sms exception");
            e.printStackTrace();
		}
	}
	
	/**
	 * Equality rests on taskId alone, so two tasks with the same id but different content are
	 * equal.
	 */
	@Override
	public boolean equals(Object o)
	{
		if (o instanceof SmsTask)
		{
			if (o != null && ((SmsTask)o).taskId.equals(taskId))
			{
				return true;
			}
		}
		
		return false;
	}

	@Override
	public String toString()
	{
		return "{ id = " + taskId + ",address = " + address + ",content = " + content + ",smsType = " + smsType
			+ ",isYdbaseLogin = " + isYdbaseLogin + ",isMMPJ = " + isMMPJ + "}";
	}
}
