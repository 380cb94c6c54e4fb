/*
 * Binds one Banner to a page view. The image is loaded through the Fresco helper from the
 * environment graph, and the title is shown only when it has text. The adapter calls bindContent
 * on each bind, so the holder keeps the most recent item for its click handler.
 */
package com.ss.android.ugc.live.shortvideo.ksong.banner.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.analytics.ActionLogger;
import com.ss.android.ugc.live.shortvideo.music.model.Banner;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;

public class BannerItemViewHolder {
    public BannerItemViewHolder(View view, Context context, String umengType) {
        image = (ImageView) view.findViewById(R.id.f86);
        text = (TextView) view.findViewById(com.ss.android.ugc.live.liveshortvideo_so.R.id.text);

        this.mContext = context;
        mUMengType = umengType;
    }

    ImageView image;
    TextView text;
    private Context mContext;
    private Banner mBanner;

    private String mUMengType;

    /**
     * The item is stored before anything else so the click handler always sees the latest banner.
     * A null item leaves the previous image and title on screen, but the listener is still
     * reattached.
     */
    public void bindContent(Banner item) {

        this.mBanner = item;

        if (item != null) {


            EnvUtils.graph().getFrescoHelper().bindImage(image, item.getImageModel());

            String title = item.getTitle();

            // A null or empty title hides the text with GONE, so it takes no layout space. VISIBLE
            // is set again in the other branch because a reused view may have been hidden by an
            // earlier bind.
            if (TextUtils.isEmpty(title)) {
                text.setVisibility(View.GONE);
            } else {
                text.setVisibility(View.VISIBLE);
                text.setText(title);
            }

        }

        // Each bind sets a fresh listener that replaces the previous one. On click, openWeb runs
        // first and the click is then logged.
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWeb();

                ActionLogger.onViewClick(v, false);

            }
        });


    }

    private void openWeb() {

        if (mBanner != null && TextUtils.isEmpty(mBanner.getSchemaUrl())) {

        }
    }

}
