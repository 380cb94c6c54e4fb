/*
 * Fills the bottom of the detail page with an ad link and a share-source strip, redone for each
 * Media emission. For each media, doOnViewCreated shows the ad title when the ad info has a schema
 * URL and the media has a description. It also shows the share source, with an app shortcut that
 * is hidden when the source app is installed. onAdInfoClick opens the ad's schema and then logs
 * the know_more click through logKnowMoreClick.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.lightblock.BlockType;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.media.ShareSourceInfo;
import com.ss.android.ugc.core.utils.AppUtils;
import com.ss.android.ugc.core.utils.ImageLoadUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.live.detail.style.DetailStyleHelper;
import com.ss.android.ugc.live.schema.SchemaHelper;

public class DetailBottomShareSourceBlock extends ReusableViewBlock {
    @BindView(R.layout.hc9)
    TextView mAdInfoView;
    @BindView(2131496955)
    TextView mShareSourceFrom;
    /**
     * Container for the source app's icon and download label; it is visible and clickable only
     * when the source app is not installed.
     */
    @BindView(2131496953)
    View mShareSourceAppInfoLayout;
    @BindView(2131496952)
    ImageView mShareSourceAppIcon;
    @BindView(2131496954)
    TextView mShareSourceAppDownLoad;

    @Override
    protected BlockType getBlockType() {
        return BlockType.LightBlockTypeDefault.INSTANCE;
    }

    @Override protected String getBlockTag() {
        return "DetailBottomShareSourceBlock";
    }

    @Override protected void doOnViewCreated() {
        ButterKnife.bind(this, mView);
        // Each branch sets visibility both ways, so every media overwrites the state left by the
        // previous one.
        register(getObservableNotNull(Media.class).subscribe(media -> {
            if (media.getAdInfo() != null && !TextUtils.isEmpty(media.getAdInfo().getSchemaUrl()) && !TextUtils.isEmpty(media.getDescription())) {
                // An empty ad title falls back to the ikf string.
                String linkTitle = TextUtils.isEmpty(media.getAdInfo().getTitle()) ? mView.getContext().getString(R.string.ikf) : media.getAdInfo().getTitle();
                mAdInfoView.setText(linkTitle);
                mAdInfoView.setVisibility(View.VISIBLE);
                mAdInfoView.setOnClickListener(new ShareSourceClickListener(this, media));
            } else {
                mAdInfoView.setVisibility(View.GONE);
            }
            if (media.getShareSourceInfo() == null) {
                mShareSourceFrom.setVisibility(View.GONE);
                mShareSourceAppInfoLayout.setVisibility(View.GONE);
            } else {
                mShareSourceFrom.setVisibility(View.VISIBLE);
                mShareSourceAppInfoLayout.setVisibility(View.VISIBLE);
                ShareSourceInfo shareSourceInfo = media.getShareSourceInfo();
                // The title and the image title are set only when non-empty; an empty value leaves
                // the view's existing text.
                if (!TextUtils.isEmpty(shareSourceInfo.getTitle())) {
                    mShareSourceFrom.setText(shareSourceInfo.getTitle());
                }
                // show_app_tab is submitted for every media that has share source info, even when
                // the app strip is hidden below.
                V3Utils.newEvent(V3Utils.TYPE.SHOW, "video", "video").
                  putModule("app_tab").
                  put("video_id", media.getId()).
                  put("app_name", shareSourceInfo.getAppName()).
                  submit("show_app_tab");

                ImageLoadUtils.loadImage(mShareSourceAppIcon, shareSourceInfo.getImgUrl());
                if (!TextUtils.isEmpty(shareSourceInfo.getImgTitle())) {
                    mShareSourceAppDownLoad.setText(shareSourceInfo.getImgTitle());
                }
                // If the app is installed, the strip and its download label are hidden and clicks
                // do nothing. If not, both are shown, and a click logs click_app_tab and then
                // opens the share source schema URL with an empty title.
                if (AppUtils.isAppInstalled(shareSourceInfo.getPkgName())) {
                    mShareSourceAppInfoLayout.setVisibility(View.GONE);
                    mShareSourceAppDownLoad.setVisibility(View.GONE);
                    mShareSourceAppInfoLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //do nothing
                        }
                    });
                } else {
                    mShareSourceAppInfoLayout.setVisibility(View.VISIBLE);
                    mShareSourceAppDownLoad.setVisibility(View.VISIBLE);
                    mShareSourceAppInfoLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            V3Utils.newEvent(V3Utils.TYPE.CLICK, "video", "video").
                              putModule("app_tab").
                              put("video_id", media.getId()).
                              put("app_name", shareSourceInfo.getAppName()).
                              submit("click_app_tab");
                            SchemaHelper.openScheme(v.getContext(), shareSourceInfo.getSchemaUrl(), "");
                        }
                    });
                }
            }
        }, NoOpConsumer17.INSTANCE));
    }

    @Override
    public int getLayoutResource() {
        int layoutId;
        // Styles 9 through 16 share hja; all other styles, including 8, use hj_.
        switch (DetailStyleHelper.getDetailStyle()) {
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
                layoutId = R.layout.hja;
                break;
            default:
                layoutId = R.layout.hj_;
        }
        return layoutId;
    }

    /**
     * A null media logs nothing, and a missing author is sent as user id 0.
     */
    private void logKnowMoreClick(Media media) {
        if (media != null) {
            V3Utils.newEvent(V3Utils.TYPE.CLICK,
                    V3Utils.BELONG.VIDEO, "video_detail")
                    .putModule("video_window")
                    .putEnterFrom(getString("enter_from"))
                    .putVideoId(media.getId())
                    .putUserId(media.getAuthor() == null ? 0 : media.getAuthor().getId())
                    .submit("know_more");
        }
    }

    final void onAdInfoClick(Media media, View v) {
        // Needs media, ad info and a non-empty schema URL. The scheme opens before the click is
        // logged, and nothing is logged when this check fails.
        if (media != null && media.getAdInfo() != null && !TextUtils.isEmpty(media.getAdInfo().getSchemaUrl())) {
            SchemaHelper.openScheme(v.getContext(), media.getAdInfo().getSchemaUrl(), media.getAdInfo().getTitle());
            logKnowMoreClick(media);
        }
    }
}
