/*
 * Builds the pages of the preview pager, one inflated layout with a single ImageView each, and
 * reuses a view holder kept in the view's tag. Positions wrap modulo the item count, so position 5
 * with 3 items shows item 2. The items, the inflater and the click consumer come from
 * BannerPagerAdapter.
 */
package com.ss.android.ugc.live.detail.poi

import android.content.Context
import android.support.v4.util.Consumer
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.model.ImageModel
import com.ss.android.ugc.core.utils.ImageLoadUtils
import com.ss.android.ugc.core.utils.ResourceUtils

class ImgPreviewPagerAdapter(context: Context) : BannerPagerAdapter(context) {
    val context: Context

    init {
        this.context = context
    }

    /**
     * Inflates a new page only when there is no view to reuse, and returns the view unbound when
     * there are no items.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var holder: ImgPreviewViewHolder?
        var rootView: View
        if (convertView == null) {
            rootView = mInflater.inflate(R.layout.btx, parent, false)!!
            holder = ImgPreviewViewHolder(rootView)
            rootView.tag = holder
        } else {
            rootView = convertView
            holder = rootView.tag as ImgPreviewViewHolder
        }
        if (items == null || items.isEmpty()) {
            return rootView
        }
        holder!!.bindContent(items.get(position % items.size), position % items.size, itemClickConsumer)
        return rootView
    }


    class ImgPreviewViewHolder(val mView: View) {
        var imageModel: ImageModel? = null
        var mPosition: Int = 0
        var mConsumer: Consumer<Int>? = null
        var image: ImageView = mView.findViewById(R.id.f86)

        fun bindContent(imageModel: ImageModel?, position: Int, consumer: Consumer<Int>?) {
            this.imageModel = imageModel
            this.mPosition = position
            this.mConsumer = consumer

            if (imageModel != null) {
                ImageLoadUtils.loadImage(image, imageModel, object : ImageLoadUtils.ImageLoadListener {
                    override fun onLoadStarted(imageModel: ImageModel?) {
                    }

                    override fun onLoadFailed(imageModel: ImageModel?, e: Exception?) {
                    }

                    // Scales the view to screen width while keeping the image's aspect ratio, e.g.
                    // screen 1080 with an 800x600 image gives height 810.
                    override fun onLoadSuccess(imageModel: ImageModel?, width: Int, height: Int) {
                        var screeWidth = ResourceUtils.getScreenWidth()
                        var viewHeight = (screeWidth * height / width)
                        var layoutParams = image.getLayoutParams()
                        layoutParams.width = screeWidth
                        layoutParams.height = viewHeight
                        image.layoutParams = layoutParams
                    }
                })
            }

            // A recycled view gets its listener replaced or cleared, so it never reports a
            // position it no longer shows.
            if (mConsumer != null) {
                mView.setOnClickListener {
                    mConsumer!!.accept(mPosition)
                }
            } else {
                mView.setOnClickListener(null)
            }
        }
    }
}
