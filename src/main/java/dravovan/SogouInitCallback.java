/*
 * Records a successful platform init in the static SogouChannel.initialized flag that gates login.
 * A failed init is only logged, so the next login attempt retries init.
 */
package dravovan;

import com.og.sdk.util.log.OGSdkLogUtil;
import com.sogou.gamecenter.sdk.listener.InitCallbackListener;

class SogouInitCallback implements InitCallbackListener {
    SogouInitCallback(SogouChannel channel) {
        this.channel = channel;
    }

    public void initFail(int code, String msg) {
        OGSdkLogUtil.log("OGSdkSogou-->sogouInitCallbackListener initFail arg0 = " + code + " arg1 = " + msg);
    }

    public void initSuccess() {
        SogouChannel.initialized = true;
    }

    final SogouChannel channel;
}
