/*
 * Binds one follower entry, showing its count, name and avatar, and decides its click. Items with
 * a schema URL show a badge, log a show event and on click open that URL with event parameters.
 * Items without one hide the badge and on click call postHotsoonClick on the shared view model.
 * The choice is fixed at bind time through FollowerClickListener.
 */
package com.ss.android.ugc.live.follower.ui;

import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.model.follow.UserRelationFollowers;
import com.ss.android.ugc.core.route.UrlEventUtils;
import com.ss.android.ugc.core.utils.DisplayCountUtils;
import com.ss.android.ugc.core.utils.ImageLoadUtils;
import com.ss.android.ugc.core.utils.StringMapCreator;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.viewholder.BaseViewHolder2;
import com.ss.android.ugc.live.notice.viewmodel.FollowListViewModel;
import com.ss.android.ugc.live.schema.SchemaHelper;

import java.util.Map;

public class FollowerViewHolder extends BaseViewHolder2<UserRelationFollowers> {
    FollowListViewModel viewModel;
    long userId;
    ImageView avatarView;
    TextView nameView;
    TextView countView;
    ImageView badgeView;

    public static FollowerViewHolder genHolder(ViewGroup parent, FollowListViewModel viewModel) {
        LayoutInflater inflater = FollowerItemInflater.createInflater(parent.getContext());
        View view = inflater.inflate(R.layout.hp1, parent, false);
        return new FollowerViewHolder(view, viewModel);
    }

    public FollowerViewHolder(View itemView, FollowListViewModel viewModel) {
        super(itemView);
        this.viewModel = viewModel;
        // Read once when the holder is created, so it reflects the view model's user at that
        // moment.
        this.userId = viewModel.getUserId();
        countView = (TextView) itemView.findViewById(R.id.e4c);
        badgeView = (ImageView) itemView.findViewById(R.id.e49);
        avatarView = (ImageView) itemView.findViewById(R.id.e4d);
        nameView = (TextView) itemView.findViewById(R.id.e4f);
    }

    @Override
    public void bind(UserRelationFollowers data, int pos) {
        // A null item is skipped entirely, leaving the views as they were after any earlier bind.
        if (data != null) {
            countView.setText(DisplayCountUtils.getDisplayCount(data.getFansCount()));
            nameView.setText(data.getName());
            ImageLoadUtils.loadImage(avatarView, data.getIconUrl());
            // A null or empty URL counts as no schema, via TextUtils.isEmpty.
            boolean noSchema = TextUtils.isEmpty(data.getSchemaUrl());
            if (noSchema) {
                // INVISIBLE rather than GONE keeps the badge's space, so the layout does not shift
                // between items with and without a schema.
                badgeView.setVisibility(View.INVISIBLE);
            } else {
                badgeView.setVisibility(View.VISIBLE);
            }
            itemView.setOnClickListener(new FollowerClickListener(this, noSchema, data));
            if (!noSchema) {
                // The event page is my_fans when the view model reports the current user and
                // other_fans otherwise; account_type is read from the schema URL's query.
                V3Utils.newEvent(V3Utils.TYPE.SHOW,
                        V3Utils.BELONG.RELATION, viewModel.isCurrentUser() ? "my_fans" : "other_fans").putAccountType(UrlEventUtils.getQueryValue(Uri.parse(data.getSchemaUrl()), "account_type")).submit("multiple_fans_show");
            }
        }
    }

    final void handleClick(boolean noSchema, UserRelationFollowers data, View v) {
        if (noSchema) {
            viewModel.postHotsoonClick();
        } else {
            // The same my_fans or other_fans choice, with source fans_pool, goes to
            // getEventSchemaUrl along with the item's schema URL.
            Map<String, String> params = StringMapCreator
                    .with("event_belong", "video")
                    .append("event_module", "popup")
                    .append("event_page", viewModel.isCurrentUser() ?
                            "my_fans" : "other_fans")
                    .append("source", "fans_pool")
                    .append("event", "multi_app_guidance_popup")
                    .create();
            SchemaHelper.openScheme(itemView.getContext(),
                    UrlEventUtils.getEventSchemaUrl(data.getSchemaUrl(), params), null);
        }
    }

}
