/*
 * Holder for one banner page. bindContent loads the banner image and shows its text only when it
 * is non-empty, and a click on the image opens the banner's schema through SmartRouter. A click
 * travels from OpenWebClickListener.onClick to BannerItemClickLancet, then to handleClick and
 * openWeb, and the lancet logs the click afterwards.
 */
package com.ss.android.ugc.live.wallet.ui;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.router.SmartRouter;
import com.ss.android.ugc.core.model.banner.FeedBanner;
import com.ss.android.ugc.core.utils.ImageLoadUtils;
import com.ss.android.ugc.live.wallet.R;
import com.ss.android.ugc.live.wallet.view.UrlUtils;

public class BannerItemViewHolder
{
    private Context context;
    private FeedBanner banner;

    TextView bannerText;
    ImageView bannerImage;

    /**
     * Does nothing without a banner or a schema URL. HTTP URLs are turned into a Uri by UrlUtils
     * together with the title. Other schemas pass the title to addParam under the key "title", and
     * the built string is parsed into a Uri.
     */
    public void openWeb() {
        if (banner != null && banner.getSchemaUrl() != null) {
            String schemaUrl = banner.getSchemaUrl();

            String title = banner.getTitle();

            Uri uri;

            if (UrlUtils.isHttpUrl(schemaUrl)) {
                uri = UrlUtils.httpUrl2Uri(schemaUrl, title);
            } else {
                com.bytedance.frameworks.baselib.network.http.util.k urlBuilder = new com.bytedance.frameworks.baselib.network.http.util.k(schemaUrl);
                urlBuilder.addParam("title", title);

                uri = Uri.parse(urlBuilder.build());
            }

            SmartRouter.buildRoute(context, uri.toString()).open();
        }
    }

    public void bindContent(FeedBanner banner)
    {
        // Stored before the null check, so binding null makes later clicks do nothing.
        this.banner = banner;

        if (banner == null) {
            return;
        }

        ImageLoadUtils.loadImage(bannerImage, banner.getImageModel());

        String text = banner.getText();

        if (TextUtils.isEmpty(text)) {
            bannerText.setVisibility(View.GONE);
        } else {
            bannerText.setVisibility(View.VISIBLE);
            bannerText.setText(text);
        }
    }

    public BannerItemViewHolder(View view, Context context) {
        this.bannerText = ((TextView)view.findViewById(R.id.text));

        this.bannerImage = ((ImageView)view.findViewById(com.ss.android.ugc.boom.R.id.f86));
        // Only the image is clickable, not the text.
        this.bannerImage.setOnClickListener(new OpenWebClickListener());

        this.context = context;
    }

    class OpenWebClickListener implements View.OnClickListener {
        public OpenWebClickListener() {
        }

        @Override
        public void onClick(View view) {
            BannerItemClickLancet.onClickView(this, view);
        }

        public void handleClick(View view) {
            BannerItemViewHolder.this.openWeb();
        }
    }
}
