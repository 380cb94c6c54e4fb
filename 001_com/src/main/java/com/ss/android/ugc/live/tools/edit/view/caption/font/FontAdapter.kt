/*
 * A RecyclerView adapter that shows caption fonts as cells, each made of a FontStyleView and a
 * LoadingView. It reads the fonts list handed over by the container and highlights the font at
 * selectIndex. Tapping a downloaded font, or row 0, selects it and reports the index through
 * callback. Tapping a font that is not downloaded starts a download through CaptionFontProvider
 * and marks it as loading. bind also starts downloads for undownloaded fonts that have a path, so
 * fonts are fetched as their rows are shown, and every state change redraws the whole list.
 */
package com.ss.android.ugc.live.tools.edit.view.caption.font

import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.utils.onClick
import com.ss.android.ugc.live.shortvideo.effect.FilterEffectProvider
import com.ss.android.ugc.live.shortvideo.model.CaptionFont
import com.ss.android.ugc.live.shortvideo.util.EnvUtils
import com.ss.android.ugc.live.tools.edit.TypedAction
import com.ss.android.ugc.live.tools.view.LoadingView

class FontAdapter : RecyclerView.Adapter<FontAdapter.FontViewHolder>() {
    val mLogService = EnvUtils.graph().getLogService()
    /**
     * The container assigns its own list here, so the container and the adapter share one
     * ArrayList.
     */
    var fonts = ArrayList<CaptionFont>()
    /**
     * Index into fonts of the highlighted cell; 0 is the built-in default font.
     */
    var selectIndex = 0
    var callback: TypedAction<Int>? = null

    override fun getItemCount(): Int {
        return fonts.size
    }

    override fun onBindViewHolder(holder: FontViewHolder, position: Int) {
        holder.bind()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FontViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.bnp, parent, false)
        return FontViewHolder(view)
    }

    inner class FontViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var fontView: FontStyleView = itemView.findViewById(R.id.apf)
        var loadingView: LoadingView = itemView.findViewById(R.id.fa2)

        init {

            // Set once per holder, so adapterPosition is read at click time to find the row the
            // recycled holder currently shows.
            fontView.onClick {
                // adapterPosition is -1 while the holder has no position, so such clicks are
                // ignored.
                if (adapterPosition > -1 && adapterPosition < fonts.size) {
                    val font = fonts[adapterPosition]
                    // Row 0 goes straight to selection even though its empty default Effect never
                    // counts as downloaded.
                    if (!CaptionFontProvider.instance.isDownloadEffect(font.effect) && adapterPosition != 0) {
                        font.isShowLoading = true
                        // The selection is not changed here, so a font is only selected by a later
                        // tap once it reports as downloaded.
                        CaptionFontProvider.instance.downloadEffect(
                                font,
                                adapterPosition,
                                object : FilterEffectProvider.EffectItemDownLoadListener {
                                    override fun onDownLoadedFailure(indexInAll: Int) {
                                        font.isShowLoading = true
                                        notifyDataSetChanged()
                                        mLogService.onALogEvent("CameraEdit", "download font fail")
                                    }

                                    override fun onDownLoadedSuccess(indexInAll: Int) {
                                        font.isShowLoading = false
                                        notifyDataSetChanged()
                                        mLogService.onALogEvent("CameraEdit", "download font success")
                                    }
                                })
                    } else {
                        font.isShowLoading = false
                        selectIndex = adapterPosition
                        val effect = font.effect
                        if(effect != null) {
                            // Logs the size of the unzipped font directory for the selected
                            // effect.
                            mLogService.onALogEvent("CameraEdit", "effect size : ${EnvUtils.fileOperation().getDirSize(effect.unzipPath)}")
                        }
                        callback?.run(selectIndex)
                    }
                    // Redraws every row so that the new highlight or loading state appears.
                    notifyDataSetChanged()
                }
            }
        }

        fun bind() {
            // Looks the font up by adapterPosition, not by the position passed to
            // onBindViewHolder.
            val font = fonts[adapterPosition]
            // The default font has an empty path, so it never triggers a download; other fonts
            // start one on each bind until they count as downloaded.
            if (!TextUtils.isEmpty(font.fontPath) && !CaptionFontProvider.instance.isDownloadEffect(font.effect)) {
                mLogService.onALogEvent("CameraEdit", "download font ${font.effect.id}")
                CaptionFontProvider.instance.downloadEffect(
                        font,
                        adapterPosition,
                        object : FilterEffectProvider.EffectItemDownLoadListener {
                            override fun onDownLoadedFailure(indexInAll: Int) {
                                font.isShowLoading = true
                                notifyDataSetChanged()
                            }

                            override fun onDownLoadedSuccess(indexInAll: Int) {
                                font.isShowLoading = false
                                notifyDataSetChanged()
                            }
                        })
            }
            // Until a download reloads it, the typeface may be DEFAULT from the fallback in
            // CaptionFontProvider.
            fontView.typeface = font.typeface
            fontView.text = font.fontName
            fontView.setSelect(selectIndex == adapterPosition)
            if (font.isShowLoading) {
                loadingView.showLoading(true)
            } else {
                loadingView.showLoading(false)
            }
        }
    }
}
