/*
 * A block whose whole inflated view acts as a close control that finishes the host activity, and
 * which stops its own creation when no extra URL string was supplied.
 */
package com.ss.android.ugc.live.hashtag.union.block;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.lightblock.InjectableBlock2;

public class HashTagCloseBlock extends InjectableBlock2 {
    @Override
    public boolean onCreate() {
        final String url = getString("com.ss.android.ugc.live.intent.extra_url");
        // An empty or missing URL returns false here without calling super.onCreate().
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        return super.onCreate();
    }

    final void onCloseClick(View view) {
        // Finishing is skipped when the block is no longer attached to an activity.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.ht2, container, false);
        view.setOnClickListener(this::onCloseClick);
        return view;
    }
}
