package dravovan;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Forwards every message on its looper to the channel's handleMessage and holds a strong reference
 * to that channel.
 */
class ChannelHandler extends Handler {
    ChannelHandler(AbstractChannel c, Looper looper) {
        super(looper);
        this.c = c;
    }

    @Override
    public void handleMessage(Message msg) {
        c.handleMessage(msg);
    }

    final AbstractChannel c;
}
