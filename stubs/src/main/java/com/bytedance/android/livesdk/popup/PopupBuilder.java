// Stand-in for the live-stream SDK's PopupBuilder.
package com.bytedance.android.livesdk.popup;

public interface PopupBuilder {
}
