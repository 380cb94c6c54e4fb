/*
 * Shows the first notice banner from the view model's banner stream and reports its show and click
 * events. bind wires two subscriptions: new banners load the image and store the extras and
 * schema, while fragment visibility gates reportShow through mContainerIsShow. Both reports send
 * the current user id together with the extras flattened by parseLogExtra. Show events are
 * throttled by a timestamp shared across all holders.
 */
package com.ss.android.chat.notice

import android.annotation.SuppressLint
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import com.facebook.drawee.view.SimpleDraweeView
import com.google.gson.JsonObject
import com.ss.android.chat.notice.viewmodel.SessionListViewModel
import com.ss.android.chat.utils.getContext
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.model.banner.NewNoticeBanner
import com.ss.android.ugc.core.utils.JsonUtils
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.viewholder.BaseViewHolder2

import io.reactivex.functions.Consumer

class NoticeBannerHolder(view: View, val sessionListViewModel: SessionListViewModel) :
        BaseViewHolder2<Any>(view), View.OnClickListener {

    @JvmField
    var mSchemaUrl: String? = ""
    /**
     * Extras of the current banner; while null, no show or click event is sent.
     */
    @JvmField
    var mLogExtra: JsonObject? = null
    @JvmField
    val mNoticeBannerImage: ImageView = view.findViewById(R.id.b3_) as SimpleDraweeView
    @JvmField
    var mContainerIsShow: Boolean = false
    /**
     * Once set, visibility changes stop calling reportShow, but new banners still call it.
     */
    @JvmField
    var mHasReportShowFirst = false

    fun reportClick() {
        if (mLogExtra != null) {
            val v3Utils = V3Utils.newEvent()
            val combinationGraph = GraphProvider.combinationGraph()
            val userId: Long? = combinationGraph?.provideIUserCenter()?.currentUserId()
            v3Utils.put("uid", userId)
            v3Utils.put(parseLogExtra(mLogExtra))
            v3Utils.submit("pm_message_banner_click")
        }
    }

    /**
     * The first-attempt flag is set before throttling, so a suppressed call still counts as the
     * first attempt.
     */
    fun reportShow() {
        if (mContainerIsShow && mLogExtra != null) {
            mHasReportShowFirst = true

            // throttle show events shared by all holders
            if (lastShowTime == 0L) {
                lastShowTime = System.currentTimeMillis()
            } else {
                // Example with the 150 ms interval: last show at 1000 and a call at 1100 gives a
                // gap of 100, so it returns. A call at 1200 gives 200, so the event goes out and
                // 1200 becomes the new mark. A gap of exactly 150 is still suppressed.
                if (System.currentTimeMillis() - lastShowTime <= showIntervalMillis) {
                    return
                }
                lastShowTime = System.currentTimeMillis()
            }

            val v3Utils = V3Utils.newEvent()
            val combinationGraph = GraphProvider.combinationGraph()
            val userId: Long? = combinationGraph?.provideIUserCenter()?.currentUserId()
            v3Utils.put("uid", userId)
            v3Utils.put(parseLogExtra(mLogExtra))
            v3Utils.submit("pm_message_banner_show")
        }
    }

    @SuppressLint("CheckResult")
    override fun bind(item: Any, position: Int) {

        register(sessionListViewModel.mFragmentIsShow
                .subscribe(Consumer<Boolean> { showBanner: Boolean? ->
                    if (showBanner != null) {
                        mContainerIsShow = showBanner
                        if (!mHasReportShowFirst) {
                            reportShow()
                        }
                    }
                }, NoOpErrorConsumer))


        // Only the first banner is used; a null or empty list keeps the previous banner in place.
        register(sessionListViewModel.noticeBanner
                .subscribe(Consumer<List<NewNoticeBanner>> { newNoticeBanners: List<NewNoticeBanner>? ->
                    val newNoticeBanner = newNoticeBanners?.firstOrNull()
                    if (newNoticeBanner != null) {
                        mNoticeBannerImage.setImageURI(
                                Uri.parse(
                                        (newNoticeBanner.urlList?.get(0))
                                ))
                        // Extras are stored before reportShow because the report reads them.
                        mLogExtra = newNoticeBanner.logExtra
                        reportShow()
                        mSchemaUrl = newNoticeBanner.schemaUrl
                        mNoticeBannerImage.setOnClickListener(this)
                    }
                }, NoticeBannerErrorConsumer))
    }

    /**
     * The click is reported even when no schema is set.
     */
    override fun onClick(v: View) {
        if (mSchemaUrl != null) {
            val combinationGraph = GraphProvider.combinationGraph()
            combinationGraph.provideIHSSchemaHelper().openScheme(getContext(), mSchemaUrl, "")
        }
        reportClick()

    }

    /**
     * Serialises the extras and parses them back as a string map; null input, an empty string or
     * any parse exception yields null.
     */
    fun parseLogExtra(logExtraJO: JsonObject?): Map<String, String>? {
        return if (logExtraJO == null || TextUtils.isEmpty(logExtraJO.toString())) {
            null
        } else try {
            val strIntMap = JsonUtils.parse<Map<String, String>>(logExtraJO.toString(), LogExtraTypeToken().type)
            strIntMap
        } catch (e: Exception) {
            null
        }

    }

    companion object {
        /**
         * Zero means no show has been sent yet; living in the companion, it is shared by every
         * holder.
         */
        private var lastShowTime = 0L
        private var showIntervalMillis = 150
    }
}
