/*
 * Shows a media item's hashtag as a tappable title line and starts CommunityActivity for that
 * hashtag when tapped. onCreate gates the block on a boolean flag, onCreateView inflates the
 * layout, and onViewCreated binds the title view and listens for CommunityFeedItem values. Each
 * item either fills the title and records the hashtag id or hides the whole view, and onClick
 * later reads that recorded id.
 */
package com.ss.android.ugc.live.detail.poi.videodetail.block;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.lightblock.ViewLightBlock;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.live.community.CommunityActivity;
import com.ss.android.ugc.live.community.model.api.item.CommunityFeedItem;

import io.reactivex.functions.Consumer;

import java.util.HashMap;

public class PoiVideoFromBlock extends ViewLightBlock {

    @BindView(2131497387)
    TextView title;

    private long hashTagId;

    @Override
    public boolean onCreate() {
        // When the KEY_MOMENT_NEED_SHOW_HASH flag is false this returns false and super.onCreate
        // is never called.
        return !getBoolean("KEY_MOMENT_NEED_SHOW_HASH") ? false :super.onCreate();
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        // Binding has to happen before the subscription, since the consumer writes to title.
        ButterKnife.bind(this, this.mView);
        getObservableNotNull(CommunityFeedItem.class).subscribe(new Consumer<CommunityFeedItem>() {
            @Override
            public void accept(CommunityFeedItem communityFeedItem) throws Exception {
                Media media = communityFeedItem.getMedia();
                // An item without a hashtag hides the entire block rather than leaving an empty
                // title.
                if (media.getHashTag() != null) {
                    String coolTitle = ResourceUtils.getString(R.string.j0i) + " #" + media.getHashTag().getTitle();
                    title.setText(coolTitle);
                    hashTagId = media.getHashTag().getId();
                } else {
                    mView.setVisibility(View.GONE);
                }
            }
        });
    }

    @OnClick(2131496752)
    public void onClick(View view) {
        HashMap<String, String> map = new HashMap<>();
        map.put("enter_from", "cell_detail");
        // hashTagId stays 0 until an item with a hashtag arrives, so taps before then do nothing.
        if (hashTagId > 0) {
            CommunityActivity.start(mContext, hashTagId, map);
        }
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.hxb, container, false);
    }
}
