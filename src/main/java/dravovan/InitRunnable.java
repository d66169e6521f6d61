/*
 * Runs the channel's SDK init with its appKey and appSecret when posted to the UI thread; any
 * exception is logged, not rethrown.
 */
package dravovan;

import com.og.sdk.util.log.OGSdkLogUtil;

class InitRunnable implements Runnable {
    InitRunnable(OppoChannel channel) {
        this.channel = channel;
    }

    @Override
    public void run() {
        try {
            channel.initSdk(channel.appKey, channel.appSecret);
        } catch (Exception e) {
            OGSdkLogUtil.log("OGSdkOppo-->init Exception");
        }
    }

    final OppoChannel channel;
}
