/*
 * Attaches FeedLiveFragment's required views by id in the constructor, and nulls them in unbind
 * before handing off to the base binding.
 */
package com.ss.android.ugc.live.feed;

import android.view.TextureView;
import android.view.View;

import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.feed.adapter.BaseTabFeedFragment_ViewBinding;
import com.ss.android.ugc.live.feed.widget.LiveFeedFloatTabView;

public class FeedLiveFragment_ViewBinding extends BaseTabFeedFragment_ViewBinding {
    private FeedLiveFragment target;

    public FeedLiveFragment_ViewBinding(FeedLiveFragment target, View source) {
        super(target, source);

        this.target = target;

        target.surfaceContainer = Utils.findRequiredView(source, R.id.gjl, "field 'surfaceContainer'");
        target.textureView = Utils.findRequiredViewAsType(source, R.id.gjj, "field 'textureView'", TextureView.class);
        target.floatTabView = Utils.findRequiredViewAsType(source, R.id.exk, "field 'floatTabView'", LiveFeedFloatTabView.class);
    }

    @Override
    public void unbind() {
        FeedLiveFragment target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.surfaceContainer = null;
        target.textureView = null;
        target.floatTabView = null;

        super.unbind();
    }
}
