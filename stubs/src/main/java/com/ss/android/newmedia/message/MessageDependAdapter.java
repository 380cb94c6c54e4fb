// Stand-in for the push SDK's adapter from the host's push dependency to its message dependency.
package com.ss.android.newmedia.message;

import com.ss.android.pushmanager.IMessageDepend;

public class MessageDependAdapter implements IMessageDepend {
    private final IESPushDepend pushDepend;

    public MessageDependAdapter(IESPushDepend pushDepend) {
        this.pushDepend = pushDepend;
    }
}
