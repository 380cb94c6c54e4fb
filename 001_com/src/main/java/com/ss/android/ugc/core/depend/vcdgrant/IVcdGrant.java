package com.ss.android.ugc.core.depend.vcdgrant;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;

import io.reactivex.Observable;

/**
 * Asks users to let their account or follow relations be shared with the linked app.
 */
public interface IVcdGrant {
    Observable<Boolean> vcdGrantReadyEvent();

    VcdGrantStyle getVcdGrantStyle(VcdGrantScene vcdGrantScene);

    View buildVcdGrantBottomView(Context context, VcdGrantScene scene);

    void showVcdGrantFragment(FragmentManager manager, VcdGrantScene vcdGrantScene, DialogShowSource dialogShowSource, Callback callback);

    void showLiveVcdAccountGrant(FragmentActivity fragmentActivity, String content, String source, Callback callback);

    void showLiveVcdRelationGrant(FragmentActivity fragmentActivity, String content, String source, Callback callback);

    interface Callback {
        void onSuccess(VcdGrantType vcdGrantType);

        void onCancel();
    }

    /**
     * Decides whether a prompt is due (the grant type, from {@link VcdGrantTypeSource}) and in
     * which form.
     */
    interface Strategy extends VcdGrantTypeSource {
        Observable<Boolean> vcdGrantReadyEvent();

        VcdGrantStyle getVcdGrantStyle(VcdGrantScene vcdGrantScene);
    }

    enum VcdGrantScene {
        FEED, FOLLOW_TAB, FOLLOW_LIST, FOLLOW_LIST_EMPTY, MESSAGE, LIVE
    }

    enum VcdGrantStyle {
        DIALOG, BAR
    }

    enum VcdGrantType {
        ACCOUNT, RELATION
    }

    enum DialogShowSource {
        AUTO, CLICK
    }
}
