// Stand-in for the live-stream SDK's CommerceToolbarBehavior.
package com.bytedance.android.livesdkapi.commerce;

public class CommerceToolbarBehavior {
}
