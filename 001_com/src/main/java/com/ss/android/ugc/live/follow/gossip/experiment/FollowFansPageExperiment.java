package com.ss.android.ugc.live.follow.gossip.experiment;

import com.bytedance.dataplatform.IntegerClientDataSource;

/**
 * The fans page style (follow_page_new_style). 0 keeps the old page without the week statistics
 * and the order menu.
 */
public class FollowFansPageExperiment extends IntegerClientDataSource {
    @Override
    public Integer getDefault() {
        return 0;
    }
}
