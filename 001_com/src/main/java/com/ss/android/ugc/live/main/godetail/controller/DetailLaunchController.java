/*
 * Decides whether a launch goes straight to the detail view, and exposes values that depend on
 * that choice. setLaunchMode runs every injected DetailEnabler over the launch mode and caches the
 * result in directGoDetail, which directlyGoDetail, detailUpSlide and detailToast then read. Until
 * setLaunchMode is called, all three report the "not direct" values. The local item id comes from
 * the injected cache, and the feed-end decision from the injected gate.
 */
package com.ss.android.ugc.live.main.godetail.controller;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.live.feed.diffstream.model.cache.LocalItemSource;
import com.ss.android.ugc.live.main.godetail.draw.DetailEnabler;
import com.ss.android.ugc.live.main.godetail.draw.GoDetailFeedEndGate;

import java.util.Set;

public class DetailLaunchController implements DetailLaunchState {

    private Set<DetailEnabler> enableRules;
    private GoDetailFeedEndGate feedEndPolicy;
    private LocalItemSource feedItemCache;

    private boolean directGoDetail;

    @Override
    public boolean directlyGoDetail() {
        return directGoDetail;
    }

    @Override
    public long detailLocalId() {
        return feedItemCache.getLocalItemId();
    }

    @Override
    public boolean goDetailOnFeedEnd() {
        return feedEndPolicy.goDetailOnFeedEnd();
    }

    @Override
    public int detailUpSlide() {
        // Three cases: 0 when not going directly, otherwise 10 when AppConfig2.IS_I18N is set and
        // 2 when it is not.
        return directGoDetail ? (AppConfig2.IS_I18N ? 10 : 2) : 0;
    }

    @Override
    public String detailToast() {
        return directGoDetail && AppConfig2.IS_I18N ? ResourceUtils
            .getString(R.string.j5p) : "";
    }

    @Override
    public void setLaunchMode(int launchMode) {
        // Reset first so that a mode no rule accepts clears an earlier true. The flag becomes true
        // if any rule accepts, and stays false for an empty rule set.
        directGoDetail = false;
        for (DetailEnabler rule : enableRules) {
            if (rule.enable(launchMode)) {
                directGoDetail = true;
            }
        }
    }

    public DetailLaunchController(Set<DetailEnabler> enableRules,
        GoDetailFeedEndGate feedEndPolicy, LocalItemSource feedItemCache) {
        this.enableRules = enableRules;
        this.feedEndPolicy = feedEndPolicy;
        this.feedItemCache = feedItemCache;
    }

}
