/*
 * A Handler on the main looper that forwards every message it receives to its owning channel's
 * handleMessage.
 */
package dravovan;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class ChannelHandler extends Handler {
    ChannelHandler(AbstractChannel channel, Looper looper) {
        super(looper);
        this.channel = channel;
    }

    @Override
    public void handleMessage(Message msg) {
        channel.handleMessage(msg);
    }

    final AbstractChannel channel;
}
