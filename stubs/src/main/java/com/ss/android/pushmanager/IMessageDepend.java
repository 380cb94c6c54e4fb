// Stand-in for the push SDK's message-dependency interface (not served by any registry).
package com.ss.android.pushmanager;

public interface IMessageDepend {
}
