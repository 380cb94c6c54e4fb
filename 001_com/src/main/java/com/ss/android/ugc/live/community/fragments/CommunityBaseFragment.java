/*
 * Base fragment for the community screens that keeps a DataCenter and subscribes to its
 * scroll_to_top key; the change, app bar offset and new intent callbacks are empty here.
 */
package com.ss.android.ugc.live.community.fragments;

import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.support.design.widget.AppBarLayout;

import com.bytedance.ies.sdk.widgets.DataCenter;
import com.bytedance.ies.sdk.widgets.KVData;
import com.ss.android.ugc.core.di.injection.InjectableFragment;
import com.ss.android.ugc.live.community.CommunityActivity;

public class CommunityBaseFragment extends InjectableFragment implements Observer<KVData>,
    CommunityActivity.OnOffsetChangedListener,
    CommunityActivity.OnNewIntentListener {
    protected DataCenter dataCenter;

    public void setDataCenter(DataCenter dataCenter) {
        // A null argument is ignored and keeps any earlier DataCenter; each non-null call
        // registers this fragment as an observer again.
        if (dataCenter != null) {
            this.dataCenter = dataCenter;
            dataCenter.observe("scroll_to_top", this);
        }
    }

    @Override
    public void onChanged(KVData kvData) {

    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {

    }

    @Override
    public void onNewIntent(Intent intent) {

    }
}
