// Stand-in for the live-stream SDK's PromotionListParams.
package com.bytedance.android.livesdkapi.commerce;

public class PromotionListParams {
}
