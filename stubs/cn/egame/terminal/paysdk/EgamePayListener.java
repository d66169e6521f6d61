/* Stand-in for the Egame pay SDK's listener. */
package cn.egame.terminal.paysdk;

import java.util.Map;

@SuppressWarnings("rawtypes")
public interface EgamePayListener {
	void payCancel(Map params);

	void payFailed(Map params, int errCode);

	void paySuccess(Map params);
}
