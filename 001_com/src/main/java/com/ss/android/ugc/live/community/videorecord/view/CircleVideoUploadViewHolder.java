/*
 * Renders one pending video upload in the circle feed: a local thumbnail, a status line, a
 * progress bar and delete and retry controls. bind() stores the feed item and its upload item,
 * loads the thumbnail from local storage and calls refreshStatus(), which maps the upload status
 * onto the views. Clicks and a finished upload are reported to the PublishNotifyService given to
 * the constructor, which has to be non-null because it is never checked.
 */
package com.ss.android.ugc.live.community.videorecord.view;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.utils.FrescoImages;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.viewholder.BaseViewHolder2;
import com.ss.android.ugc.core.widget.HSImageView;
import com.ss.android.ugc.live.community.model.api.feed.CommunityFeedItem;
import com.ss.android.ugc.live.community.widgets.customviews.AnimateHorizontalProgressBar;
import com.ss.android.ugc.live.follow.publish.model.bean.UploadItem;
import com.ss.android.ugc.live.follow.publish.notify.PublishNotifyService;

public class CircleVideoUploadViewHolder extends BaseViewHolder2<CommunityFeedItem> {

    @BindView(2131496212)
    HSImageView preloadImage;

    @BindView(2131496374)
    TextView publishText;

    @BindView(R.layout.hvf)
    View deleteItem;

    @BindView(2131496567)
    View refreshPublish;

    @BindView(R.layout.bn7)
    AnimateHorizontalProgressBar progressBar;

    /**
     * Receives remove, retry and success events for this row.
     */
    PublishNotifyService actionListener;
    /**
     * Both upload fields stay null until bind() gets an item carrying an upload item; a click
     * before that passes null to the listener.
     */
    private UploadItem uploadItem;
    private CommunityFeedItem videoItem;

    @OnClick(2131493921)
    public void onDelete(){
        // Passes the upload item, not the feed item, so the listener identifies the upload to
        // remove.
        actionListener.notifyVideoRemove(uploadItem);
    }

    @OnClick(2131496567)
    public void onRefresh(){
        actionListener.notifyPublishRetry(uploadItem);
    }

    /**
     * Reads status and progress once from the bound upload item; it does nothing if no upload item
     * has been bound.
     */
    private void refreshStatus() {

        if (uploadItem != null) {
            int progress = uploadItem.getProgress();

            UploadItem.UploadStatus uploadStatus = uploadItem.getUploadStatus();

            if (uploadStatus == UploadItem.UploadStatus.SUCCESS) {
                // A finished upload only notifies the listener with the feed item; no view is
                // updated here.
                actionListener.notifySuccess(videoItem);
            } else {
                if (uploadStatus == UploadItem.UploadStatus.SYNTHING || uploadStatus == UploadItem.UploadStatus.UPLOADING) {
                    // SYNTHING always shows 0 whatever the stored progress, e.g. a stored 40 still
                    // displays 0%.
                    if (uploadStatus == UploadItem.UploadStatus.SYNTHING) {
                        progress = 0;
                    }

                    // Clamps progress into 0 to 100, e.g. 130 becomes 100 and -5 becomes 0, so the
                    // text and bar stay in range.
                    if (progress < 0) {
                        progress = 0;
                    }

                    if (progress > 100) {
                        progress = 100;
                    }

                    publishText.setText(ResourceUtils.getString(R.string.j2w, progress));
                    // Delete and retry are hidden while work is in progress, so neither click
                    // handler can fire mid-upload.
                    deleteItem.setVisibility(View.INVISIBLE);
                    refreshPublish.setVisibility(View.INVISIBLE);
                } else {
                    // Any other status, including null, shows a fixed message and reveals delete
                    // and retry.
                    publishText.setText(ResourceUtils.getString(R.string.j2v));
                    deleteItem.setVisibility(View.VISIBLE);
                    refreshPublish.setVisibility(View.VISIBLE);
                }
                // In the other-status branch no clamping runs, so the raw stored progress reaches
                // the bar.
                progressBar.setProgress(progress);
            }
        }
    }

    public CircleVideoUploadViewHolder(View itemView, PublishNotifyService actionListener) {
        super(itemView);
        // Fills the annotated view fields and wires the click handlers through the matching
        // _ViewBinding class.
        ButterKnife.bind(this, this.itemView);
        this.actionListener = actionListener;
    }

    @Override
    public void bind(CommunityFeedItem item, int position) {
        // A null item, or one without an upload item, leaves the previously bound item and views
        // unchanged.
        if (item != null && item.getUploadItem() != null) {
            this.videoItem = item;
            this.uploadItem = item.getUploadItem();
            // The thumbnail is read from local storage, since the upload has not finished yet.
            FrescoImages.loadSdcardImage(preloadImage, uploadItem.getThumb());
            refreshStatus();
        }
    }
}
