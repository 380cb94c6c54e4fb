// Stand-in for the network SDK's URL dispatcher: receives link monitor events (what 0 carries an ApiResult in obj).
package com.ss.android.dispatcher.monitor;

import android.os.Message;

public interface MonitorListener {
    void onMonitor(Message monitorEvent);
}
