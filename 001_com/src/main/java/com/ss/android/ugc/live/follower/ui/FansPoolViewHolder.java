/*
 * Shows a fans-pool entry whose bound data is a schema URL. Binding logs a show event and installs
 * a click listener. A click opens that URL with event parameters attached and then logs a click
 * event.
 */
package com.ss.android.ugc.live.follower.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.route.UrlEventUtils;
import com.ss.android.ugc.core.utils.StringMapCreator;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.viewholder.BaseViewHolder2;
import com.ss.android.ugc.live.notice.viewmodel.FollowListViewModel;
import com.ss.android.ugc.live.schema.SchemaHelper;

public class FansPoolViewHolder extends BaseViewHolder2<String> {
    FollowListViewModel viewModel;

    public static FansPoolViewHolder genHolder(ViewGroup parent, FollowListViewModel viewModel) {
        LayoutInflater inflater = FansInfluenceInflater.createInflater(parent.getContext());
        View view = inflater.inflate(R.layout.hpe, parent, false);
        return new FansPoolViewHolder(view, viewModel);
    }

    public FansPoolViewHolder(View itemView, FollowListViewModel viewModel) {
        super(itemView);
        this.viewModel = viewModel;
    }


    @Override
    public void bind(String data, int pos) {
        // Fires on every bind, so a row rebound after scrolling logs another show event.
        V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.VIDEO,
                "my_fans").putModule("fans_pool").submit("fans_pool_icon");
        // A fresh listener per bind captures the current URL, so a reused holder never opens an
        // earlier item's URL.
        itemView.setOnClickListener(new FansPoolClickListener(this, data));
    }

    final void handleIconClick(String schemaUrl, View v) {
        // The event, belong, page and source values go to getEventSchemaUrl with the schema URL,
        // and the URL it returns is opened; the click event is logged only after openScheme
        // returns.
        String url = UrlEventUtils.getEventSchemaUrl(schemaUrl,
                StringMapCreator.with("event", "multi_app_guidance_popup")
                        .append("event_belong", "video")
                        .append("event_page", "fans_pool")
                        .append("source", "fans_h5")
                        .create());
        SchemaHelper.openScheme(itemView.getContext(), url, null);
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "my_fans").putModule("fans_pool").submit("fans_pool_icon");
    }
}
