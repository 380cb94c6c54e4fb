/*
 * Search result card for a mini app. bind shows the icon with 4dp rounded corners, plus the name
 * and description from a MicroAppCell. openMiniApp opens the cell's scheme URL through the schema
 * helper obtained from GraphProvider and logs a launch event. The item view's click listener is a
 * MiniAppShowClickListener built with this holder, and onItemClick is the entry that opens the
 * app.
 */
package com.ss.android.ugc.live.search.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.utils.ImageLoadUtils;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.viewholder.BaseViewHolder2;
import com.ss.android.ugc.live.search.v2.model.card.MicroAppCell;

import dagger.MembersInjector;

public class SearchResultMiniAppShowViewHolder extends BaseViewHolder2<FeedItem> {
    @BindView(R.id.fqz)
    TextView mItemDescription;
    @BindView(R.id.fr4)
    ImageView mItemImageView;
    @BindView(R.id.fr5)
    TextView mItemName;

    private Context context;
    private MicroAppCell miniApp;
    private FeedItem feedItem;

    public boolean fullSpan() {
        return true;
    }

    /**
     * A null itemView skips injection, view binding and the listener, leaving context null, so
     * openMiniApp never opens anything.
     */
    public SearchResultMiniAppShowViewHolder(View itemView, MembersInjector<SearchResultMiniAppShowViewHolder> injector, Object... extras) {
        super(itemView);
        if (itemView != null) {
            injector.injectMembers(this);
            ButterKnife.bind(this, itemView);
            this.context = itemView.getContext();
            itemView.setOnClickListener(new MiniAppShowClickListener(this));
        }
    }

    /**
     * A cell with an empty schemeUrl is skipped and leaves the previous content and miniApp in
     * place. data.object is cast to MicroAppCell before any type check.
     */
    public void bind(FeedItem data, int position) {
        if (data != null && !((MicroAppCell) data.object).schemeUrl.isEmpty()) {
            this.feedItem = data;
            this.miniApp = (MicroAppCell) data.object;
            ImageLoadUtils.loadImageWithCornersRadius(this.mItemImageView, this.miniApp.icon, ResourceUtils.dp2Px(4.0F));
            this.mItemName.setText(this.miniApp.name);
            this.mItemDescription.setText(this.miniApp.description);
        }

    }

    private void openMiniApp() {
        // Opens only when a cell has been bound, its scheme URL is non-empty and a context exists.
        if (this.miniApp != null && !this.miniApp.schemeUrl.isEmpty() && this.context != null) {
            GraphProvider.combinationGraph().provideIHSSchemaHelper().openScheme(this.context, this.miniApp.schemeUrl, "");
            // The app id is read from the scheme URL's app_id query parameter: a URL ending in
            // "?app_id=abc" gives "abc", and a URL without it gives null.
            V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.EMPTY, "search_result").put("miniPro_btfr", "sech").put("miniPro_ID", Uri.parse(this.miniApp.schemeUrl).getQueryParameter("app_id")).put("miniPro_type", this.miniApp.type).put("miniPro_name", this.miniApp.name).submit("pm_miniPro_boot");
        }
    }

    final void onItemClick(View v) {
        this.openMiniApp();
    }
}
