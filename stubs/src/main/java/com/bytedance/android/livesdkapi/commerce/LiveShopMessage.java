// Stand-in for the live-stream SDK's LiveShopMessage.
package com.bytedance.android.livesdkapi.commerce;

public class LiveShopMessage {
}
