/*
 * Extends the base binding to also bind the app bar and search box of a DiscoveryFragment. unbind
 * clears these two fields and then calls the base unbind, which clears the pager and tab strip.
 */
package com.ss.android.ugc.live.feed.discovery;

import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.view.View;

import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.search.v2.view.FeedSearchBoxView;

public class DiscoveryFragment_ViewBinding extends BaseDiscoverFragment_ViewBinding {
    private DiscoveryFragment target;

    @UiThread
    public DiscoveryFragment_ViewBinding(DiscoveryFragment target, View source) {
        // The base fields are bound first, from the same source view.
        super(target, source);

        this.target = target;

        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.e4g, "field 'appBarLayout'", AppBarLayout.class);
        target.feedSearchBoxView = Utils.findRequiredViewAsType(source, R.id.evb, "field 'feedSearchBoxView'", FeedSearchBoxView.class);
    }

    @Override
    public void unbind() {
        DiscoveryFragment target = this.target;
        // A second unbind throws here, before the base unbind is reached.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.appBarLayout = null;
        target.feedSearchBoxView = null;

        super.unbind();
    }
}
