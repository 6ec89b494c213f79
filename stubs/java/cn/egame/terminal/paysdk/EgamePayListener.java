package cn.egame.terminal.paysdk;

import java.util.Map;

/** Stand-in for the Egame pay SDK's answer to a payment. */
public interface EgamePayListener {
	void paySuccess(Map<String, String> params);

	void payFailed(Map<String, String> params, int errorCode);

	void payCancel(Map<String, String> params);
}
