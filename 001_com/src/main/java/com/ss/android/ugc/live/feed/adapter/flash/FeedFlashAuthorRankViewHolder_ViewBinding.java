/*
 * ButterKnife binding for FeedFlashAuthorRankViewHolder. The constructor looks up four views by id
 * in the source view and assigns them to the holder's fields; unbind releases them.
 */
package com.ss.android.ugc.live.feed.adapter.flash;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.widget.HSImageView;
import com.ss.android.ugc.live.search.v2.view.RoundHeaderListLayout;

public class FeedFlashAuthorRankViewHolder_ViewBinding implements Unbinder {
    private FeedFlashAuthorRankViewHolder target;

    public FeedFlashAuthorRankViewHolder_ViewBinding(FeedFlashAuthorRankViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has a different type, so a
        // layout mismatch fails as soon as the binding is built.
        target.title = Utils.findRequiredViewAsType(source, R.id.aot, "field 'title'", TextView.class);
        target.flashNumLeft = Utils.findRequiredViewAsType(source, R.id.aoo, "field 'flashNumLeft'", TextView.class);
        target.flashIcon = Utils.findRequiredViewAsType(source, R.id.exe, "field 'flashIcon'", HSImageView.class);
        target.roundHeaderListLayout = Utils.findRequiredViewAsType(source, R.id.b9n, "field 'roundHeaderListLayout'", RoundHeaderListLayout.class);
    }

    @Override
    public void unbind() {
        FeedFlashAuthorRankViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so a second call to unbind finds null and
        // throws IllegalStateException.
        this.target = null;

        // Setting the fields to null stops the holder from keeping references to the views after
        // unbinding.
        target.title = null;
        target.flashNumLeft = null;
        target.flashIcon = null;
        target.roundHeaderListLayout = null;
    }
}
