// Stand-in for the push SDK's host-dependency interface (not served by any registry).
package com.ss.android.newmedia.message;

public interface IESPushDepend {
}
