// Stand-in for the live-stream SDK's CommerceEntryCallback.
package com.bytedance.android.livesdkapi.commerce;

public interface CommerceEntryCallback {
}
