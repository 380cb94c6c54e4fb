/*
 * Stops a live start when the current user's childrenManagerForbidCreateLiveRoom() is true,
 * showing the R.string.ixr toast and returning false. Otherwise it returns true, and the start
 * goes ahead.
 */
package com.bytedance.android.livesdkproxy.livehostimpl;

import com.bytedance.android.live.core.utils.ResUtil;
import com.bytedance.android.livesdkapi.host.FeatureSwitch;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.di.GraphProvider;

public class LiveStartInterceptor implements FeatureSwitch {

    @Override
    public boolean onInterceptStartLive() {
        boolean shouldContinue = true;
        if (GraphProvider.combinationGraph().provideIUserCenter().currentUser().childrenManagerForbidCreateLiveRoom()) {
            shouldContinue = false;
            IESUIUtils.displayToast(ResUtil.getContext(), R.string.ixr);
        }
        return shouldContinue;
    }
}
