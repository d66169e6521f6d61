package com.acying.dsms;

/** Stand-in for the DSms SDK's pay listener. */
public interface SMSListener {
	void smsOK();

	void smsFail(int errorCode);

	void smsCancel();
}
