/*
 * Row holder for gossip items that carry a list of media. bind() writes a like-style sentence and
 * the receive time, then fills a nested cover list through an anonymous SimpleRecyclerAdapter.
 * Video media show their medium cover, and other media show their first picture. Tapping a video
 * opens the detail page and logs events; tapping anything else opens the moment detail. context,
 * user, detailHost, gossipType and gossipItem come from BaseGossipViewHolder.
 */
package com.ss.android.ugc.live.follow.gossip.ui.adapter;

import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bytedance.common.utility.Lists;
import com.bytedance.ies.uikit.rtl.AutoRTLTextView;
import com.bytedance.ies.uikit.util.RTLUtil;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.analytics.EventLogger;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.model.feed.Item;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.media.PicTextModel;
import com.ss.android.ugc.core.model.media.VideoModel;
import com.ss.android.ugc.core.utils.ImageLoadUtils;
import com.ss.android.ugc.core.widget.SimpleRecyclerAdapter;
import com.ss.android.ugc.core.widget.simple.SimpleViewHolder2;
import com.ss.android.ugc.live.detail.DetailIntentFactory;
import com.ss.android.ugc.live.follow.gossip.model.gossipitem.GossipItem;
import com.ss.android.ugc.live.follow.gossip.util.GossipNavigator;
import com.ss.android.ugc.live.follow.gossip.util.GossipTextBuilder;
import com.ss.android.ugc.live.notice.util.NoticeTextUtils;
import com.ss.android.ugc.live.tools.utils.ClickGuard;

import java.util.ArrayList;
import java.util.List;

public class GossipVideoViewHolder extends BaseGossipViewHolder {
    /**
     * Both fields are assigned by GossipVideoViewHolder_ViewBinding and cleared again on unbind.
     */
    @BindView(R.layout.hsm)
    AutoRTLTextView contentView;
    @BindView(R.layout.htn)
    RecyclerView mCoverList;

    @Override
    public void bind(final GossipItem item) {
        List<Media> mediaList = item.getContent().getMediaList();
        // With a null media list nothing in the row is touched, so its views keep what the
        // previous bind set.
        if (mediaList != null) {
            // The count covers every media entry, not only videos, and feeds the sentence built by
            // likeText.
            int count = mediaList.size();
            GossipTextBuilder textBuilder = new GossipTextBuilder(this.context, "following");
            this.contentView.setText(textBuilder.likeText(user, item, count));
            contentView.setOnTouchListener(NoticeTextUtils.getLister());
            // setTextDirection exists only from API 17, so the version check guards it alongside
            // the app's RTL flag.
            if (RTLUtil.isAppRTL(context) && Build.VERSION.SDK_INT >= 17) {
                contentView.setTextDirection(View.TEXT_DIRECTION_RTL);
            }
            this.contentViewTime.setText(item.howOldReceive());

            // An empty list hides the cover list instead of attaching an adapter with no cells.
            if (mediaList.size() > 0) {
                // items is built per bind and captured by the click handler. It holds only this
                // row's video media. For media [video, picture, video] it gets two entries, while
                // the cover list still shows all three.
                final List<FeedItem> items = new ArrayList<>();
                // only video media (type 4) are collected for the detail feed
                for (int i = 0; i < mediaList.size(); i++) {
                    Media media = mediaList.get(i);
                    FeedItem feedItem = new FeedItem();
                    if (media.getMediaType() == 4) {
                        feedItem.type = 3;
                        // The cast requires video media to also be Item instances; otherwise bind
                        // throws ClassCastException.
                        feedItem.item = (Item) mediaList.get(i);
                        items.add(feedItem);
                    }
                }
                mCoverList.setVisibility(View.VISIBLE);
                // A new adapter is attached on every bind, so the nested list is built only from
                // the current item's media.
                mCoverList.setAdapter(new SimpleRecyclerAdapter<Media>(context, mediaList) {
                    @Override
                    public int getLayoutResId(int viewType) {
                        return R.layout.if9;
                    }

                    @Override
                    public void convert(SimpleViewHolder2 viewHolder, Media media, int position) {
                        if (media != null) {
                            VideoModel videoModel = media.getVideoModel();
                            // A video cover loads only when a medium cover model exists; the cover
                            // type is set to MEDIUM before loading from it.
                            if (media.getMediaType() == 4) {
                                if (videoModel != null && videoModel.getCoverMediumModel() != null) {
                                    videoModel.setCoverType(VideoModel.CoverType.MEDIUM);
                                    ImageLoadUtils.loadImage((ImageView) viewHolder.getView(R.id.f86), media.getVideoModel().getCoverMediumModel());
                                }
                            } else {
                                // Non-video media without a picture-text model, or with an empty
                                // picture list, leave the cell's image as it was. Otherwise only
                                // the first picture is loaded.
                                if (media.getPicTextModel() == null) return;
                                List<PicTextModel.SinglePicModel> singlePicModelList = media.getPicTextModel().getSinglePicModelList();
                                if (!Lists.isEmpty(singlePicModelList)) {
                                    ImageLoadUtils.loadImage((ImageView) viewHolder.getView(R.id.f86), singlePicModelList.get(0).getRealImage());
                                }
                            }
                        }
                    }

                    @Override
                    public void onItemClick(SimpleViewHolder2 viewHolder, final Media media, int position) {
                        // Returns early when ClickGuard reports a repeat tap on the cover view
                        // within the 1000 ms window.
                        if (ClickGuard.isDoubleClick(R.id.f86, 1000L)) return;
                        if (media == null) {
                            return;
                        }
                        if (media.getMediaType() == 4) {
                            // When videos were collected, the detail page receives the whole list
                            // together with the tapped media; otherwise it gets only the tapped
                            // media.
                            if (items.size() > 0) {
                                GossipNavigator.goToDetail(detailHost, itemView.getContext(), media, items);
                            } else {
                                GossipNavigator.goToDetail(detailHost, itemView.getContext(), media);
                            }
                            // The cell_click event needs the user's id, so it is logged only when
                            // the row has a user.
                            if (user != null) {
                                EventLogger.onEvent(mContext, "following", "cell_click", user.getId(), gossipType);
                            }
                            BaseGossipViewHolder.mobVideo(media, gossipItem);
                        } else {
                            // Other media open the moment detail using the media id, the author's
                            // id and the media type.
                            GossipNavigator.goToMomentDetail(mContext, media.getId(), media.getAuthor().getId(), media.getMediaType());
                        }
                    }
                });
            } else {
                mCoverList.setVisibility(View.GONE);
            }
        }
    }


    /**
     * The DetailIntentFactory is handed to BaseGossipViewHolder; this class keeps no reference of
     * its own.
     */
    public GossipVideoViewHolder(View view, DetailIntentFactory detailIntentFactory) {
        super(view, detailIntentFactory);
    }
}
