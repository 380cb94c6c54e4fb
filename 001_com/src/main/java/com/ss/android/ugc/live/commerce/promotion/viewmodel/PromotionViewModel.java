/*
 * A lifecycle-aware ViewModel that holds no state and adds no behavior of its own.
 */
package com.ss.android.ugc.live.commerce.promotion.viewmodel;

import android.arch.lifecycle.ViewModel;

public class PromotionViewModel extends ViewModel {
    public PromotionViewModel() {
    }
}
