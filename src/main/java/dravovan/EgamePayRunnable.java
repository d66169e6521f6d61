package dravovan;

import android.app.Activity;

import cn.egame.terminal.paysdk.EgamePay;

import java.util.HashMap;

/**
 * Carries the Egame pay call onto the thread it is posted to. Results reach the plugin through
 * EgamePayCallback.
 */
class EgamePayRunnable implements Runnable {
    final EgameSdkPlugin outer;
    final Activity activity;
    final HashMap params;
    
    EgamePayRunnable(EgameSdkPlugin ref,Activity a, HashMap p) {
    	this.outer = ref;
    	this.activity = a;
    	this.params = p;
    }

	@Override
	public void run() {
		EgamePay.pay(activity, params,new EgamePayCallback(this));
	}
}
