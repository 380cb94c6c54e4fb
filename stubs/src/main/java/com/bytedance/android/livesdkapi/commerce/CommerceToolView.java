// Stand-in for the live-stream SDK's CommerceToolView.
package com.bytedance.android.livesdkapi.commerce;

public class CommerceToolView {
}
