/*
 * Shows a hidden retry view when the activity's detail-list network state reports a failure, and
 * logs a launch event each time it is shown. A click publishes a retry flag to the block's shared
 * data and hides the view again. onCreateView must run before onViewCreated, because the observer
 * and the click listener both use the view it inflates.
 */
package com.ss.android.ugc.live.minor.detail.block;

import android.arch.lifecycle.LiveData;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ss.android.ugc.boom.R;
import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.network.NetworkStat;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.live.detail.vm.DetailListViewModel;

public class DetailErrorRetryBlock extends LightBlock {

    private View retryView;

    private void reportLaunch() {
        V3Utils.newEvent(V3Utils.TYPE.OTHER, "", "video_detail").submit("launch_video_block");
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        DetailListViewModel listViewModel = getViewModelActivity(DetailListViewModel.class);
        LiveData<NetworkStat> autoGoDetailNetWorkState = listViewModel.autoGoDetailNetWorkstate();
        // The observer is tied to the block's lifecycle owner. A null state or any state that is
        // not failed leaves the view as it is, so a later success does not hide it.
        autoGoDetailNetWorkState.observe(getLifeCyclerOwner(), networkStat -> {
            if (networkStat != null && networkStat.isFailed()) {
                retryView.setVisibility(View.VISIBLE);
                reportLaunch();
            }
        });
        retryView.setOnClickListener(new MinorAutoGoDetailErrorBlockClickListener(this));
    }

    /**
     * The flag put under this key is the only output of a retry click. Hiding the view lets the
     * next reported failure show it again.
     */
    final void onRetryClick(final View view) {
        putData("go_detail_error_retry", 1);
        retryView.setVisibility(View.GONE);
    }

    @Override
    protected View onCreateView(final LayoutInflater inflater, final ViewGroup parent) {
        retryView = inflater.inflate(R.layout.f, parent, false);
        retryView.setVisibility(View.GONE);
        return retryView;
    }
}
