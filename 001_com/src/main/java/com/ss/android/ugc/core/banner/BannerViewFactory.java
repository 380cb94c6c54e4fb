/*
 * Creates a BannerView2 for a Context, chosen by a String type.
 */
package com.ss.android.ugc.core.banner;

import android.content.Context;

public interface BannerViewFactory {

    BannerView2 createBannerView(Context context, String type);

}
