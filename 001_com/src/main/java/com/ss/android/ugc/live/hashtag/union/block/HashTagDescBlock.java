/*
 * Embeds a web page that describes a hashtag, inside a block whose height follows the page's
 * aspect ratio. onCreate decides whether the block exists at all. onCreateView builds an empty
 * LinearLayout that carries the R.id.h8b id. onViewCreated then waits for a DescH5Struct: an
 * invalid one hides the block, while a valid one is stored, logged as shown, used to size the
 * container and loaded into an IESBrowserFragment placed in that container. The stored struct is
 * reused to resize the container on each "configuration_changed_event".
 */
package com.ss.android.ugc.live.hashtag.union.block;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.browser.live.fragment.IESBrowserFragment;
import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.model.hashtag.DescH5Struct;
import com.ss.android.ugc.core.model.hashtag.HashTag;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.live.hashtag.union.HashTagEventTracker;

/**
 * 话题描述的block
 */

public class HashTagDescBlock extends LightBlock {

    /**
     * Created in onCreateView; its id is the target of the fragment transaction, so it must exist
     * before a valid struct arrives.
     */
    private View container;
    /**
     * Set only after isDataValid passes, so the resize handler never sees an unchecked struct; it
     * stays null until then.
     */
    private DescH5Struct descH5;

    @Override
    protected void onViewCreated() {
        getObservableNotNull(DescH5Struct.class).subscribe(h5Struct -> {
            if (!DescH5Struct.isDataValid(h5Struct)) {
                mView.setVisibility(View.GONE);
            } else {
                descH5 = h5Struct;
                HashTagEventTracker.showActivity(this);

                ViewGroup.LayoutParams params = container.getLayoutParams();
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                // Scales the struct's height to the screen width in integer math, multiplying
                // first so that only the final division truncates; for example, a 750x300 struct
                // on a 1080-wide screen gives 300 * 1080 / 750 = 432 px.
                params.height = h5Struct.getHeight() * ResourceUtils.getScreenWidth() / h5Struct.getWidth();
                container.requestLayout();

                FragmentTransaction transation = getFragmentManager().beginTransaction();
                Fragment browserFragment = new IESBrowserFragment();
                Bundle bundle = new Bundle();
                bundle.putString("url", h5Struct.getUrl());
                browserFragment.setArguments(bundle);
                transation.replace(R.id.h8b, browserFragment);
                // Allows the commit after the host's state is saved, so the fragment may be lost
                // on restore instead of the call throwing.
                transation.commitAllowingStateLoss();
            }
        });

        // A configuration change can change the screen width, so the height is recomputed with the
        // same formula from the stored struct.
        getObservable("configuration_changed_event").subscribe(o -> {
            if (descH5 != null) {
                ViewGroup.LayoutParams params = container.getLayoutParams();
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = descH5.getHeight() * ResourceUtils.getScreenWidth() / descH5.getWidth();
                container.requestLayout();
            }
        });
    }

    @Override
    public boolean onCreate() {
        HashTag hashTag = getData(HashTag.class);
        DescH5Struct descH5Struct = getData(DescH5Struct.class);
        long id = getLong("extra_hashtag_id");
        // && binds tighter than ||, so there is no tag data if there is neither a HashTag nor a
        // positive id, or if the HashTag's own H5 struct is invalid.
        boolean noHashTagData = hashTag == null && id <= 0 || hashTag != null && !DescH5Struct.isDataValid(hashTag.getDescH5());
        boolean noH5Data = descH5Struct == null || !DescH5Struct.isDataValid(descH5Struct);
        // Returns false without calling super only when both sources fail, e.g. no HashTag, id 0
        // and no DescH5Struct; a positive id alone lets the block proceed and wait for data.
        if (noHashTagData && noH5Data) {
            return false;
        }
        return super.onCreate();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        container = new LinearLayout(getContext());
        container.setId(R.id.h8b);
        return container;
    }
}
