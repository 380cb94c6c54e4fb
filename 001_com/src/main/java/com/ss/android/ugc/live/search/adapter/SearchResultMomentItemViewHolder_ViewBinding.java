/*
 * Looks up the four views that SearchResultMomentItemViewHolder shows and stores them in its
 * fields, and each lookup fails at once if its view is missing or has another type. unbind nulls
 * those fields so the holder drops its views and throws on a second call. It clears no listeners,
 * since none are set here.
 */
package com.ss.android.ugc.live.search.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.widget.HSImageView;

public class SearchResultMomentItemViewHolder_ViewBinding implements Unbinder {
    private SearchResultMomentItemViewHolder target;

    @Override
    public void unbind() {
        SearchResultMomentItemViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes any repeat call fail the check above.
        this.target = null;

        target.mMomentIcon = null;
        target.mMomentTitle = null;
        target.mMomentMemberItem = null;
        target.mMomentDesc = null;

    }

    public SearchResultMomentItemViewHolder_ViewBinding(SearchResultMomentItemViewHolder target,
                                                        View source) {
        this.target = target;

        target.mMomentIcon = Utils.findRequiredViewAsType(source, R.id.fs1, "field 'mMomentIcon'", HSImageView.class);
        target.mMomentTitle = Utils.findRequiredViewAsType(source, R.id.fss, "field 'mMomentTitle'", TextView.class);
        target.mMomentMemberItem = Utils.findRequiredViewAsType(source, R.id.fs6, "field 'mMomentMemberItem'", TextView.class);
        target.mMomentDesc = Utils.findRequiredViewAsType(source, R.id.frt, "field 'mMomentDesc'", TextView.class);
    }
}
