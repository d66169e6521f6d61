/* Stand-in for the WSJ pay SDK's goods request: keeps what it is set to. */
package com.wsj.pay.api.request;

public class APWSJGoodsRequest {
	public String offerId, openId, openKey, sessionId, sessionType, zoneId, pf, pfKey, goodsTokenUrl, reserv;
	public int tokenType;

	public void setOfferId(String v) {
		offerId = v;
	}

	public void setOpenId(String v) {
		openId = v;
	}

	public void setOpenKey(String v) {
		openKey = v;
	}

	public void setSessionId(String v) {
		sessionId = v;
	}

	public void setSessionType(String v) {
		sessionType = v;
	}

	public void setZoneId(String v) {
		zoneId = v;
	}

	public void setPf(String v) {
		pf = v;
	}

	public void setPfKey(String v) {
		pfKey = v;
	}

	public void setGoodsTokenUrl(String v) {
		goodsTokenUrl = v;
	}

	public void setTokenType(int v) {
		tokenType = v;
	}

	public void setReserv(String v) {
		reserv = v;
	}
}
