/* Stand-in for the Unicom channel SDK (callback versions): pay answers 3 (failed) unless StandIn.pay (0). */
package com.example.unipaychannel;

import android.app.Activity;

import standin.StandIn;

public class UnipayThirdChannel {
	private static final UnipayThirdChannel instance = new UnipayThirdChannel();
	/** Last pay: pid, cost, statement, game, channel, productDesc, company. */
	public static Object[] last;

	public static UnipayThirdChannel getInstance() {
		return instance;
	}

	public void setmActivity(Activity activity) {
	}

	public void init(String json) {
	}

	/** The old entry without a callback; not in this version, so a look-up by six Strings finds none. */
	public void UnipayThirdChannelPay(String... args) {
		throw new UnsupportedOperationException();
	}

	public void UnipayThirdChannelPay(Activity activity, String pid, String cost, String statement, String game,
			String channel, String productDesc, CallLister lister) {
		UnipayThirdChannelPay320(activity, pid, cost, statement, game, channel, productDesc, "", lister);
	}

	public void UnipayThirdChannelPay320(Activity activity, String pid, String cost, String statement, String game,
			String channel, String productDesc, String company, CallLister lister) {
		last = new Object[] { pid, cost, statement, game, channel, productDesc, company };
		lister.result(StandIn.pay ? 0 : 3);
	}
}
