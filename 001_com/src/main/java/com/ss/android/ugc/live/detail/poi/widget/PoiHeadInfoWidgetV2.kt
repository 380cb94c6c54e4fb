/*
 * A point-of-interest header widget that extends PoiHeadInfoWidget with a rating label, a
 * horizontal list of recommended items and an arrangement of location and call icons. onCreate
 * looks up the extra views and adds item spacing before the base onCreate runs. bindPoiInfo fills
 * the rating and recommendations from poiStruct.poiExt, then picks one of four icon layouts from
 * showLocation and showCallIcon. Last, it registers a pre-draw listener that drops icon top
 * margins once the address text is known to fit on one line. Tapping a recommended item fills a
 * lazily created image preview dialog and opens it at the tapped index.
 */
package com.ss.android.ugc.live.detail.poi.widget

import android.graphics.Rect
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.support.v4.app.FragmentActivity
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.bytedance.common.utility.UIUtils
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.utils.DisplayCountUtils
import com.ss.android.ugc.core.utils.ResUtil
import com.ss.android.ugc.core.utils.gone
import com.ss.android.ugc.core.utils.invisible
import com.ss.android.ugc.core.utils.visible
import com.ss.android.ugc.live.detail.poi.ImgPreviewDialogFragment
import com.ss.android.ugc.live.detail.poi.PoiRecommendAdapter

class PoiHeadInfoWidgetV2 : PoiHeadInfoWidget() {

    protected lateinit var poiScore: TextView
    protected lateinit var poiRecommendTitle: TextView
    protected lateinit var recylerRecommend: RecyclerView
    /**
     * The dialog is created on first access and then reused for every click, which is why each
     * click clears it before adding images.
     */
    private val dialogDelegate = lazy { ImgPreviewDialogFragment() }
    val dialog: ImgPreviewDialogFragment by dialogDelegate
    override fun getLayoutId(): Int = R.layout.c1l

    override fun onCreate() {
        poiScore = contentView.findViewById(R.id.b76)
        poiRecommendTitle = contentView.findViewById(R.id.b5j)
        recylerRecommend = containerView.findViewById(R.id.g6t)
        // 8dp converted to pixels. Every item, including the first, gets this gap on its left
        // only.
        recylerRecommend.addItemDecoration(SpaceItemDecoration(UIUtils.dip2Px(context, 8f).toInt()))
        // The lateinit fields are assigned before the base onCreate runs, so they are already set
        // by then.
        super.onCreate()
    }

    /**
     * Used when exactly one action is available. It hides ata and atj and empties ata's click
     * handler, so the remaining action always lives in ath. It also anchors the address text left
     * of ath and gives ath a 24dp right and end margin.
     */
    private fun adattUIForSingleIcon() {
        contentView.findViewById<ImageView>(R.id.ata).gone()
        contentView.findViewById<View>(R.id.atj).gone()
        contentView.findViewById<ImageView>(R.id.ata).setOnClickListener { }
        val addressRl = addressTv.layoutParams as RelativeLayout.LayoutParams
        addressRl.addRule(RelativeLayout.LEFT_OF, containerView.findViewById<ImageView>(R.id.ath).id)
        addressTv.layoutParams = addressRl

        val callParams = containerView.findViewById<ImageView>(R.id.ath).layoutParams as RelativeLayout.LayoutParams
        callParams.rightMargin = UIUtils.dip2Px(context, 24F).toInt()
        callParams.marginEnd = UIUtils.dip2Px(context, 24F).toInt()
        contentView.findViewById<ImageView>(R.id.ath).layoutParams = callParams
    }

    /**
     * It returns false, so the current frame is skipped and drawn again with the new margins.
     */
    private val preDrawListener = object : ViewTreeObserver.OnPreDrawListener {
        override fun onPreDraw(): Boolean {
            adaptUIForSingleLine()
            return false
        }
    }

    /**
     * The listener removes itself first, so it runs once per registration. A line count below two,
     * including zero for empty text, zeroes the top margins of ata, atj and ath. At two or more
     * lines, the margins from the layout stay as they are.
     */
    fun adaptUIForSingleLine() {
        addressTv.viewTreeObserver.removeOnPreDrawListener(preDrawListener)
        if (addressTv.lineCount < 2) {
            val params = containerView.findViewById<ImageView>(R.id.ata).layoutParams as RelativeLayout.LayoutParams
            params.topMargin = 0
            contentView.findViewById<ImageView>(R.id.ata).layoutParams = params

            val imageMapParams = containerView.findViewById<View>(R.id.atj).layoutParams as RelativeLayout.LayoutParams
            imageMapParams.topMargin = 0
            contentView.findViewById<View>(R.id.atj).layoutParams = imageMapParams

            val callParams = containerView.findViewById<ImageView>(R.id.ath).layoutParams as RelativeLayout.LayoutParams
            callParams.topMargin = 0
            contentView.findViewById<ImageView>(R.id.ath).layoutParams = callParams
        }
    }


    /**
     * Example: cost "50" and subType ["Cafe", "Bakery"] give "50  Cafe Bakery  " followed by the
     * formatted user count. A null userCount is shown as 0, and a null poiExt leaves only the
     * count part.
     */
    protected override fun getExtraInfo(): String {
        val poiExt = poiStruct?.poiExt

        val builder = StringBuilder()
        if (poiExt != null) {
            if (poiExt.cost != null) {
                builder.append(poiExt.cost).append("  ")
            }
            if (poiExt.subType != null) {
                poiExt.subType.forEach { t -> builder.append(t).append(" ") }
                builder.append(" ")
            }
        }
        return builder.append(String.format(ResUtil.getString(R.string.k7z), DisplayCountUtils.getDisplayCount(poiStruct?.userCount ?: 0L))).toString()
    }

    override fun bindPoiInfo() {
        super.bindPoiInfo()
        poiStruct?.poiExt?.let { poiExt ->
            poiScore.text = poiExt.rating.toString()
            if (poiExt.rating > 0) {
                poiScore.visibility = View.VISIBLE
            }
            // A null or empty list leaves the title and list untouched. A blank recommendTitle
            // keeps the title's existing text.
            poiExt.recommendNewItems?.takeIf { it.isNotEmpty() }?.let {
                poiRecommendTitle.visibility = View.VISIBLE
                recylerRecommend.visibility = View.VISIBLE
                if (!TextUtils.isEmpty(poiExt.recommendTitle)) {
                    poiRecommendTitle.text = poiExt.recommendTitle
                }
                val adapter = PoiRecommendAdapter()
                // On every tap the dialog is rebuilt with all items, then opened at the tapped
                // index. show() casts context to FragmentActivity, so the widget must be hosted by
                // one.
                adapter.setItemClickConsumer { index ->
                    dialog.clear()
                    poiExt.recommendNewItems.forEach {
                        dialog.addImage(it.image, it.name)
                    }
                    dialog.setCurrentPosition(index)
                    dialog.show((context as FragmentActivity).supportFragmentManager, "")
                }
                recylerRecommend.adapter = adapter
                val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                recylerRecommend.layoutManager = layoutManager
                adapter.setList(poiExt.recommendNewItems)
            }
        }

        // Show the location and call icons depending on which of the two actions are available
        contentView.findViewById<ImageView>(R.id.ata).visible()
        contentView.findViewById<ImageView>(R.id.ath).visible()
        contentView.findViewById<View>(R.id.atj).visible()
        // With both actions, ata opens the map chooser and ath opens the phone dialog. In the
        // single-action branches, ath takes whichever action remains, using background oi for
        // phone and oj for map. b03 is visible exactly when showLocation is true.
        if (showLocation && showCallIcon) {
            contentView.findViewById<ImageView>(R.id.b03).visible()
            contentView.findViewById<ImageView>(R.id.ata).run {
                setBackgroundResource(R.drawable.oj)
                setOnClickListener {
                    showMapChooser()
                }
            }
            contentView.findViewById<ImageView>(R.id.ath).run {
                setBackgroundResource(R.drawable.oi)
                setOnClickListener {
                    showPhoneDialog()
                }
            }

        } else if (showLocation.not() && showCallIcon) {
            contentView.findViewById<ImageView>(R.id.b03).invisible()
            adattUIForSingleIcon()
            contentView.findViewById<ImageView>(R.id.ath).run {
                setBackgroundResource(R.drawable.oi)
                setOnClickListener {
                    showPhoneDialog()
                }
            }

        } else if (showLocation && showCallIcon.not()) {
            contentView.findViewById<ImageView>(R.id.b03).visible()
            adattUIForSingleIcon()
            contentView.findViewById<ImageView>(R.id.ath).run {
                setBackgroundResource(R.drawable.oj)
                setOnClickListener {
                    showMapChooser()
                }
            }

        } else {
            // Neither action: ata and atj are removed from layout, while ath is only made
            // invisible, so it still takes up space. Both click handlers are replaced with empty
            // ones.
            contentView.findViewById<ImageView>(R.id.b03).invisible()
            contentView.findViewById<ImageView>(R.id.ata).gone()
            contentView.findViewById<View>(R.id.atj).gone()
            contentView.findViewById<ImageView>(R.id.ath).invisible()
            contentView.findViewById<ImageView>(R.id.ata).setOnClickListener { }
            contentView.findViewById<ImageView>(R.id.ath).setOnClickListener { }
        }
        // Added at the end of every bind, so the margin check runs on the next draw, after the
        // address text has been laid out and its line count is known.
        addressTv.viewTreeObserver.addOnPreDrawListener(preDrawListener)
    }

    /**
     * Only the left offset is set; the top, right and bottom offsets stay zero.
     */
    class SpaceItemDecoration(val space: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            outRect.left = space
        }
    }

    companion object
}
