/*
 * Binds the header cell of the circle discovery list, which holds an optional banner carousel and
 * an optional entrance row with an icon and a description. The carousel is hidden when the banner
 * list is null or empty; otherwise it gets a new adapter, a horizontal margin, the banners and
 * rounded corners. When the entrance entry is missing, the row is hidden and the cell gets its own
 * bottom padding. When the entry is present, tapping the row opens the entry's URL through the
 * router and logs a click event. The injected user center must be set in the constructor before
 * any click, because logging reads the current user id.
 */
package com.ss.android.ugc.live.community.discovery.ui

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.bytedance.router.SmartRouter
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.utils.CornerUtils
import com.ss.android.ugc.core.utils.DoubleClickUtils
import com.ss.android.ugc.core.utils.FrescoImages
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.utils.gone
import com.ss.android.ugc.core.utils.onClick
import com.ss.android.ugc.core.utils.visible
import com.ss.android.ugc.core.viewholder.BaseViewHolder2
import com.ss.android.ugc.core.widget.HSImageView
import com.ss.android.ugc.live.community.discovery.model.CircleDiscoveryBannerData
import com.ss.android.ugc.live.feed.banner.adapter.BannerPagerAdapter
import com.ss.android.ugc.live.ac.utils.view.setPaddingBottom
import com.ss.android.ugc.live.search.v2.view.BannerView
import dagger.MembersInjector
import javax.inject.Inject

class CircleDiscoveryBannerViewHolder(itemView: View, diInjector: MembersInjector<CircleDiscoveryBannerViewHolder>)
    : BaseViewHolder2<CircleDiscoveryBannerData>(itemView) {
    /**
     * Filled by diInjector in init; mocEntranceClick reads the current user id from it.
     */
    @Inject
    lateinit var userCenter: IUserCenter

    /**
     * The views are looked up once when the holder is built and are reused on every bind.
     */
    private val bannerView = itemView.findViewById<BannerView>(R.id.e7z)
    private val entranceView = itemView.findViewById<LinearLayout>(R.id.ali)
    private val iconView = itemView.findViewById<HSImageView>(com.ss.android.ugc.live.R.id.icon)
    private val descView = itemView.findViewById<TextView>(R.id.enc)

    /**
     * Injection runs during construction, so userCenter is set before bind can attach a click
     * handler that uses it.
     */
    init {
        diInjector.injectMembers(this)
    }

    /**
     * Logs pm_function_entrance_click on page circle_discovery. It is called only from the
     * entrance click handler, after the route has been opened.
     */
    fun mocEntranceClick() {
        V3Utils.newEvent().putUserId(userCenter.currentUserId())
                .putEventPage("circle_discovery")
                .submit("pm_function_entrance_click")
    }

    override fun bind(data: CircleDiscoveryBannerData, position: Int) {
        // isNullOrEmpty treats a null list and an empty list the same way, so the carousel is
        // hidden in both cases.
        if (data.banners.isNullOrEmpty()) {
            bannerView.gone()
        } else {
            bannerView.visible()
            // A new adapter is built on every bind, so a recycled holder never shows the previous
            // item's banners.
            bannerView.adapter = BannerPagerAdapter(
                itemView.context,
                DiscoveryInflaterHelper.createInflater(itemView.context),
                "circle_discovery"
            )
            bannerView.setHorizontalMargin(horizontalMarginPx)
            bannerView.setBanner(data.banners)
            CornerUtils.roundCorner(bannerView, cornerRadiusPx)
        }

        val circleUniversityEntry = data.circleUniversityEntry
        // Both branches set the bottom padding: 16dp with no entrance and 0 with one. A recycled
        // holder therefore never keeps padding from an earlier item.
        if (circleUniversityEntry == null) {
            entranceView.gone()
            itemView.setPaddingBottom(bottomPadding)
        } else {
            itemView.setPaddingBottom(0)
            entranceView.visible()
            FrescoImages.load(circleUniversityEntry.icon)
                    .bmp565(true)
                    .into(iconView)
            descView.text = circleUniversityEntry.description

            // The listener is replaced on every bind and captures this bind's entry, so a tap
            // opens the current URL. Taps that DoubleClickUtils flags for this view id are
            // dropped.
            entranceView.onClick {
                if (!DoubleClickUtils.isDoubleClick(it.id)) {
                    SmartRouter.buildRoute(it.context, circleUniversityEntry.url).open()
                    mocEntranceClick()
                }
            }
        }
    }

    companion object {
        /**
         * These pixel sizes are computed once, when the companion object is first used, and all
         * holders share them.
         */
        private val horizontalMarginPx: Int = ResourceUtils.dp2Px(32f)

        private val cornerRadiusPx: Int = ResourceUtils.dp2Px(8f)

        private val bottomPadding: Int = ResourceUtils.dp2Px(16f)
    }
}
