// Stand-in for the app log library's anti-spam client interface (not served by any registry).
package com.ss.android.common.applog;

public interface IClient {
}
