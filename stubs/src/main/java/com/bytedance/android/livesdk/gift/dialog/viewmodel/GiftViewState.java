// Stand-in for the live-stream SDK's GiftViewState.
package com.bytedance.android.livesdk.gift.dialog.viewmodel;

public class GiftViewState {
}
