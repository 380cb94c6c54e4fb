/*
 * Header view holder for a movie circle page: shows the circle's avatar, cover image, title and
 * description. Its back control calls onBackPressed on the activity that ActivityUtils.getActivity
 * finds for the item view.
 */
package com.ss.android.ugc.live.movie.adapter

import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.utils.ActivityUtils
import com.ss.android.ugc.core.utils.FrescoImages
import com.ss.android.ugc.core.widget.HSImageView
import com.ss.android.ugc.live.movie.model.MovieCircle

class MovieHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    @BindView(R.layout.bvc)
    lateinit var descPre: View
    @BindView(R.layout.hfb)
    lateinit var avatar: HSImageView
    @BindView(R.layout.htd)
    lateinit var cover: HSImageView
    @BindView(2131497368)
    lateinit var title: TextView
    @BindView(R.layout.hvs)
    lateinit var desc: TextView

    init {
        ButterKnife.bind(this, itemView)
    }

    @OnClick(2131493147)
    fun onBackClick() {
        ActivityUtils.getActivity(this.itemView).onBackPressed()
    }

    /**
     * A null circle leaves every view as it was after the last bind.
     */
    fun bind(movieCircle: MovieCircle?) {
        if (movieCircle != null) {
            FrescoImages.bindAvatar(avatar, movieCircle.avatar)
            FrescoImages.bindImage(cover, movieCircle.headImg)
            bindText(title, movieCircle.title)
            bindText(desc, movieCircle.desc)
            // Must run after bindText on desc, so descPre copies its fresh visibility and hides
            // whenever the description is empty.
            descPre.visibility = desc.visibility
        }
    }


    /**
     * Null or empty text hides the view with GONE so it takes no space; otherwise the text is set
     * and the view is shown.
     */
    private fun bindText(view: TextView, text: String?) {
        if (TextUtils.isEmpty(text)) {
            view.visibility = View.GONE
        } else {
            view.visibility = View.VISIBLE
            view.text = text
        }
    }
}
