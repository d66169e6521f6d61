package dravovan;

import android.os.Message;
import android.telephony.SmsManager;
import android.telephony.SubscriptionManager;

import com.og.sdk.util.log.OGSdkLogUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * SENDSMS 短信支付：发送订单中的短信，由 OGSMSReceiver 回传每条短信的发送状态。
 */
public class SmsSender extends ThirdPayBase {
	private static SmsSender instance;

	/** 当前短信的端口（数据短信） */
	short port;
	/** 按 index 排序的短信及其任务 */
	private final ArrayList<SmsInfo> infos = new ArrayList<SmsInfo>();
	private final ArrayList<SmsTask> tasks = new ArrayList<SmsTask>();
	/** 尚未收到成功状态的任务 */
	private final ArrayList<SmsTask> pending = new ArrayList<SmsTask>();
	private int next;

	@Override
	protected void handleMessage(Message msg) {
		if (msg.what == 9004) {
			OGSdkLogUtil.log("SmsSender send done: " + msg.getData().getString("address"));
			sendNext();
		}
	}

	public static SmsSender getInstance() {
		if (instance == null) {
			instance = new SmsSender();
		}
		return instance;
	}

	SmsManager getSmsManager() {
		return SmsManager.getSmsManagerForSubscriptionId(SubscriptionManager.getDefaultSmsSubscriptionId());
	}

	@Override
	public void init(String initData) {
	}

	@Override
	public void orderDetails(String order) {
		super.orderDetails(order);
		OGSdkLogUtil.log("SmsSender..orderDetails...order = " + order);
		handler.removeCallbacksAndMessages(null);
		infos.clear();
		tasks.clear();
		pending.clear();
		next = 0;
		try {
			JSONObject orderObject = new JSONObject(order);
			statement = orderObject.getString("statement");
			JSONArray smsList = orderObject.getJSONArray("smsList");
			for (int i = 0; i < smsList.length(); i++) {
				JSONObject sms = smsList.getJSONObject(i);
				SmsInfo info = new SmsInfo(this);
				info.id = sms.getString("id");
				info.index = sms.getInt("index");
				info.delay = sms.getInt("delay");
				info.address = sms.getString("address");
				info.content = sms.getString("content");
				info.smsType = sms.getInt("smsType");
				info.port = (short) sms.getInt("port");
				infos.add(info);
			}
		} catch (JSONException e) {
			OGSdkLogUtil.log("SmsSender..orderDetails...JSONException = " + e.getMessage());
			infos.clear();
		}
		if (infos.isEmpty()) {
			notifyResult(3);
			return;
		}
		Collections.sort(infos, new Comparator<SmsInfo>() {
			@Override
			public int compare(SmsInfo a, SmsInfo b) {
				return a.index - b.index;
			}
		});
		for (SmsInfo info : infos) {
			SmsTask task = new SmsTask(this);
			task.taskId = info.id;
			task.address = info.address;
			task.content = info.content;
			task.smsType = info.smsType;
			// smsType 1: 数据短信（内容为十六进制或Base64）
			task.isMMPJ = info.smsType == 1;
			tasks.add(task);
		}
		pending.addAll(tasks);
		sendNext();
	}

	/** 在短信的 delay（毫秒）后发送下一条 */
	private void sendNext() {
		if (next >= tasks.size()) {
			return;
		}
		final SmsInfo info = infos.get(next);
		final SmsTask task = tasks.get(next);
		next++;
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				port = info.port;
				task.send();
			}
		}, info.delay);
	}

	/** OGSMSReceiver 回传的发送状态 */
	public void onSmsStatus(String taskId, boolean ok) {
		OGSdkLogUtil.log("SmsSender..onSmsStatus..." + taskId + " ok = " + ok);
		int i = 0;
		while (i < pending.size() && !pending.get(i).taskId.equals(taskId)) {
			i++;
		}
		if (i == pending.size()) {
			return;
		}
		if (!ok) {
			handler.removeCallbacksAndMessages(null);
			pending.clear();
			notifyResult(3);
			return;
		}
		pending.remove(i);
		if (pending.isEmpty()) {
			notifyResult(0);
		}
	}
}
