/*
 * Decides whether the discovery tab red dot should show. The LiveData starts false, and
 * setCurrentVisiblePos can only turn it true, once scrolling and the persisted and server flags
 * allow it.
 */
package com.ss.android.ugc.live.main.redpoint.discovery;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.live.setting.SettingKeys2;
import com.ss.android.ugc.live.setting2.PreferenceKeys;

public class DisRedDotShowStrategyViewModel extends ViewModel {
    private MutableLiveData<Boolean> disRedDotShow = new MutableLiveData<>();

    public MutableLiveData<Boolean> getDisRedDotShow() {
        return disRedDotShow;
    }

    private boolean isEnterDetail() {
        return PreferenceKeys.DIS_IS_ENTER_DETAIL.getValue();
    }

    /**
     * Persists the flag, so every later setCurrentVisiblePos call fails its isEnterDetail check.
     */
    public void enterDetailFragment(){
        PreferenceKeys.DIS_IS_ENTER_DETAIL.setValue(true);
    }

    public DisRedDotShowStrategyViewModel(){
        disRedDotShow.setValue(false);
    }

    public void setCurrentVisiblePos(int visible_pos) {
        // Non-international builds only. The dot must not be recorded as shown and the detail page
        // must never have been entered. A position of 9 does nothing, while 10 or more sets true.
        if (!AppConfig2.IS_I18N && !PreferenceKeys.DIS_TAB_RED_DOT_SHOWED.getValue() && SettingKeys2.DIS_RED_DOT_SHOW_SWITCH.getValue() && visible_pos >= 10 && !isEnterDetail() && !PreferenceKeys.DIS_TAB_RED_DOT_SHOWED.getValue()) {
            disRedDotShow.setValue(true);
        }
    }
}
