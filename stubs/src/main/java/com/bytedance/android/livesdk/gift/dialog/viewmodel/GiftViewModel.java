// Stand-in for the live-stream SDK's GiftViewModel.
package com.bytedance.android.livesdk.gift.dialog.viewmodel;

public class GiftViewModel {
}
