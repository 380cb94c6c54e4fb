/*
 * Bottom action button for an ad on a detail page. It inflates a layout holding a progress bar, a
 * button, an icon and a label, and remembers the current ad from a FeedItem. updateAdBtn asks
 * AdEventReporter to fill formatParams from the ad, download status and progress, then applies the
 * label, icon, background and progress visibility. updateDownloadProgress runs updateAdBtn and
 * then adjusts the progress bar for the given percentage. The colour methods tint the button
 * background and the progress layer, and ignore any failure.
 */
package com.ss.android.ugc.live.ad.widget;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ss.android.download.api.model.DownloadShortInfo;
import com.ss.android.socialbase.downloader.constants.DownloadStatus;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.model.ad.SSAd;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.live.ad.adapter.AdEventReporter;
import com.ss.android.ugc.live.feed.ad.AdHelper;

public class DetailBottomADActionView extends RelativeLayout {
    /**
     * These view references are assigned by initViews, which every constructor calls, so they are
     * set once construction finishes.
     */
    ProgressBar progressBar;
    View actionButton;
    ImageView actionIcon;
    TextView actionText;
    private SSAd currentAd;
    /**
     * A single instance reused on every update. formatAdBtnParams fills it and its fields are read
     * straight afterwards.
     */
    private AdEventReporter.AdButtonState formatParams = new AdEventReporter.AdButtonState();

    public DetailBottomADActionView(Context context) {
        super(context);
        this.initViews(context);
    }

    public DetailBottomADActionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initViews(context);
    }

    public DetailBottomADActionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initViews(context);
    }

    public void tryBindDownloadManager() {
    }

    public void tryUnBindDownloadManager() {
    }

    public void updateItem(FeedItem feedItem) {
        this.currentAd = AdHelper.fromFeed(feedItem);
    }

    public void updateBtnBg(int bgColor) {
        try {
            Drawable background = this.actionButton.getBackground();
            // A GradientDrawable is recoloured in place, which keeps its shape. Any other
            // background is replaced by a plain colour.
            if (background instanceof GradientDrawable) {
                ((GradientDrawable)background).setColor(bgColor);
            } else {
                this.actionButton.setBackgroundColor(bgColor);
            }
        } catch (Exception ignored) {
            ;
        }

    }

    public void updateActionColor(int color) {
        try {
            this.updateBtnBg(color);
            // Expects the progress drawable to be a LayerDrawable with at least two layers. A
            // ClassCastException or an index error is caught, which leaves the button recoloured
            // but the progress layer unchanged.
            LayerDrawable layerDrawable = (LayerDrawable)this.progressBar.getProgressDrawable();
            Drawable layerDrawablecover = layerDrawable.getDrawable(1);
            layerDrawablecover.setColorFilter(color, PorterDuff.Mode.SRC_OVER);

        } catch (Exception ignored) {
            ;
        }

    }

    private void initViews(Context context) {
        LayoutInflater inflater = AdInflaterHelper.createInflater(context);
        // Passing this as the root attaches the inflated layout directly to this view before the
        // child lookups below.
        inflater.inflate(R.layout.ie8, this);
        this.progressBar = (ProgressBar)this.findViewById(R.id.ezz);
        this.actionButton =  this.findViewById(R.id.ezv);
        this.actionIcon = (ImageView)this.findViewById(R.id.ezw);
        this.actionText = (TextView)this.findViewById(R.id.ezx);
    }

    public boolean isCurrentItem(FeedItem feedItem) {
        SSAd ad = AdHelper.fromFeed(feedItem);
        // Matches by ad id and only for custom or native ads. It expects currentAd to have been
        // set by updateItem or setCurrentItem.
        return feedItem != null && ad != null && (AdHelper.isCustomAd(feedItem) || AdHelper.isNativeAd(feedItem)) && this.currentAd.getId() == ad.getId();
    }

    public boolean setCurrentItem(FeedItem feedItem) {
        boolean returnCanReAttach = false;
        // A null or non-ad item leaves the previously stored ad in place.
        if (feedItem != null && AdHelper.isAd(feedItem.item)) {
            this.currentAd = AdHelper.fromFeed(feedItem);
        }
        return returnCanReAttach;
    }

    protected int getDisplayPosition() {
        return 6;
    }

    /**
     * Returns false for a null ad and true for any non-app ad. An app ad hides the icon only while
     * it is downloading and its pause-button style is 2. For example, status downloading with
     * style 2 gives false, and status paused with style 2 gives true.
     */
    public boolean showActionIcon(SSAd ad, int status) {
        boolean shouldShow = false;
        if(ad!=null){
            if(!ad.isAppAd()){
                shouldShow = true;
            }else if(!DownloadStatus.isDownloading(status) || ad.getPauseDownloadButtonStyle() != 2){
                shouldShow = true;
            }
        }
        return shouldShow;
    }

    public void updateAdBtn(SSAd ad, int downloadStatus, int progress) {
        if (ad != null) {
            // Fills formatParams in place with the label, icon and progress visibility for this
            // status and progress.
            AdEventReporter.formatAdBtnParams(this.getContext(), ad, this.formatParams, downloadStatus, progress, AdEventReporter.RESOURCE_COLOR_WHITE, false, false);
            this.progressBar.setVisibility(this.formatParams.isProgressShown ? View.VISIBLE: View.GONE);
            // With no progress shown, the bar is reset to 0 and the ad's learn-more colour is
            // used. With progress shown, the background is set to 0, which as an ARGB int is fully
            // transparent.
            if (!this.formatParams.isProgressShown ) {
                this.progressBar.setProgress(0);
                this.updateBtnBg(ad.getLearnMoreBgColor());
            } else {
                this.updateBtnBg(0);
            }

            this.actionText.setText(this.formatParams.content);
            // Only a non-negative icon id is applied, so a negative value keeps whatever image was
            // set before.
            if (this.formatParams.icon > -1) {
                this.actionIcon.setImageResource(this.formatParams.icon);
            }

            if(!showActionIcon(ad,downloadStatus)){
                actionIcon.setVisibility(GONE);
            }else{
                actionIcon.setVisibility(VISIBLE);
            }

        }
    }


    /**
     * Does nothing if any argument is null. After updateAdBtn, the bar is hidden for negative
     * progress and for 100 or more, and shown otherwise. For example, 45 shows the bar at 45,
     * while 100 hides it but still sets the progress to 100.
     */
    public void updateDownloadProgress(SSAd ad, DownloadShortInfo info, Integer progress) {
        if (ad != null && info != null && progress != null) {
            this.updateAdBtn(ad, info.status, progress.intValue());
            if (progress.intValue() < 0) {
                this.progressBar.setVisibility(View.GONE);
            } else {
                if (progress.intValue() >= 100) {
                    this.progressBar.setVisibility(View.GONE);
                } else if (this.progressBar.getVisibility() != View.VISIBLE) {
                    this.progressBar.setVisibility(View.VISIBLE);
                }

                this.progressBar.setProgress(progress.intValue());
            }

        }
    }
}
