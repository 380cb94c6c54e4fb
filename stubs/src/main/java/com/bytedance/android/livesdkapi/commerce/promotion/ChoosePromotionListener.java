// Stand-in for the live-stream SDK's ChoosePromotionListener.
package com.bytedance.android.livesdkapi.commerce.promotion;

public interface ChoosePromotionListener {
}
