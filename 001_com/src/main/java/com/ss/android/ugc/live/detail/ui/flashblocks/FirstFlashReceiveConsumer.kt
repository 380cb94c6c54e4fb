package com.ss.android.ugc.live.detail.ui.flashblocks

import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.live.setting2.PreferenceKeys

import io.reactivex.functions.Consumer

// Adds the stored "first receive" flag to the event, then clears it
internal object FirstFlashReceiveConsumer : Consumer<V3Utils.EventBuilder> {
    override fun accept(t: V3Utils.EventBuilder) {
        t.put("is_first", PreferenceKeys.IS_FIRST_FLASH_RECEIVE_SUCCESS.value)
        // Reset to 0, so only the first success event reports the stored value.
        PreferenceKeys.IS_FIRST_FLASH_RECEIVE_SUCCESS.value = 0
    }
}
