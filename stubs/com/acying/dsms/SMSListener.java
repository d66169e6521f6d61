/* Stand-in for the DSms SDK's pay listener. */
package com.acying.dsms;

public interface SMSListener {
	void smsOK();

	void smsFail(int errorCode);

	void smsCancel();
}
