package cn.egame.terminal.paysdk;

import java.util.Map;

/** Stand-in for the Egame pay SDK's listener. */
@SuppressWarnings("rawtypes")
public interface EgamePayListener {
	void payCancel(Map params);

	void payFailed(Map params, int errCode);

	void paySuccess(Map params);
}
