// Stand-in for the push SDK's registry of the host's message dependency; only keeps it.
package com.ss.android.pushmanager;

public class MessageDependRegistry {
    private static IMessageDepend messageDepend;

    public static void setIMessageDepend(IMessageDepend depend) {
        messageDepend = depend;
    }
}
