/*
 * Carries one payment's activity and params so that EgameSdkPlugin.doPay can run EgamePay.pay on
 * the UI thread, with an EgamePayCallback that reports back through this runnable's plugin.
 */
package dravovan;

import android.app.Activity;

import cn.egame.terminal.paysdk.EgamePay;

import java.util.HashMap;

class EgamePayRunnable implements Runnable {
    final EgameSdkPlugin plugin;
    final Activity activity;
    final HashMap params;
    
    EgamePayRunnable(EgameSdkPlugin plugin,Activity activity, HashMap params) {
    	this.plugin = plugin;
    	this.activity = activity;
    	this.params = params;
    }

	@Override
	public void run() {
		EgamePay.pay(activity, params,new EgamePayCallback(this));
	}
}
