/*
 * Emits a one-time signal on showSlideAni that asks the view to play the slide animation. Two
 * triggers lead to the same check: returning to tab 0 after visiting another tab, and a feed
 * fragment loading more for the third time or later. Once it fires, the check stores a preference,
 * so no further signal is sent while that preference stays true.
 */
package com.ss.android.ugc.live.main.guide;

import android.content.Context;

import com.bytedance.ies.uikit.util.RTLUtil;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.rxutils.RxViewModel;
import com.ss.android.ugc.live.feed.FeedFragment;
import com.ss.android.ugc.live.setting.SettingKeys2;
import com.ss.android.ugc.live.setting2.PreferenceKeys;

import io.reactivex.subjects.PublishSubject;

public class SlideGideViewModel extends RxViewModel {
    private PublishSubject<Boolean> showSlideAni = PublishSubject.create();
    private Context context;

    public PublishSubject<Boolean> getShowSlideAni() {
        return showSlideAni;
    }

    private void showSlideAnimationIfNeeded(){
        // Skips when the animation was already shown, when the slide-to-search setting is off,
        // outside the i18n build, or in a right-to-left layout.
        if (PreferenceKeys.SLIDE_ANIMATE_IS_SHOW.getValue() || !SettingKeys2.I18N_SLIDE_TO_SEARCH
            .getValue() || !AppConfig2.IS_I18N || RTLUtil.isAppRTL
            (context)){
            return;
        }
        // The signal is emitted before the flag is persisted; only current subscribers of the
        // PublishSubject receive it.
        showSlideAni.onNext(true);
        PreferenceKeys.SLIDE_ANIMATE_IS_SHOW.setValue(true);
    }

    public SlideGideViewModel(Context context) {
        this.context = context;
    }

    public void slideTabChange(int position) {
        if (position != 0) {
            PreferenceKeys.SLIDE_POSITION_OTHER.setValue(true);
        } else if (PreferenceKeys.SLIDE_POSITION_OTHER.getValue() && position == 0) {
            showSlideAnimationIfNeeded();
        }
    }

    public void feedLoadMoreTimes(int times, Class fragmentClass) {
        // isAssignableFrom is true when fragmentClass is FeedFragment or one of its supertypes.
        if (times >= 3 && fragmentClass.isAssignableFrom(FeedFragment.class)) {
            showSlideAnimationIfNeeded();
        }
    }
}
