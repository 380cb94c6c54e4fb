/*
 * Shows one movie circle in a list row: its avatar, title and description, hiding either text view
 * when its text is empty. Each bind logs a show event, and a tap logs a click event, stores the
 * circle on the injected MovieCenter, then opens the movie item route with the circle id. Views
 * come from ButterKnife and MovieCenter from the members injector passed to the constructor.
 */
package com.ss.android.ugc.live.movie.adapter

import android.text.TextUtils
import android.view.View
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.bytedance.router.SmartRouter
import com.ss.android.ugc.core.utils.FrescoImages
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.utils.onClick
import com.ss.android.ugc.core.viewholder.BaseViewHolder2
import com.ss.android.ugc.core.widget.HSImageView
import com.ss.android.ugc.live.movie.model.MovieCenter
import com.ss.android.ugc.live.movie.model.MovieCircle

import dagger.MembersInjector

import javax.inject.Inject

class MovieCircleViewHolder(itemView: View, injector: MembersInjector<MovieCircleViewHolder>) : BaseViewHolder2<MovieCircle>(itemView) {

    @BindView(2131495913)
    lateinit var cover: HSImageView
    @BindView(2131495915)
    lateinit var title: TextView
    @BindView(2131495914)
    lateinit var desc: TextView

    private var circle: MovieCircle? = null
    @Inject
    lateinit var movieCenter: MovieCenter

    /**
     * Runs before bind can be called, so the bound views and movieCenter are ready; reading a
     * lateinit field before this would throw.
     */
    init {
        ButterKnife.bind(this, itemView)
        injector.injectMembers(this)
    }

    /**
     * Show and click events carry the same page, module type, id and title fields; only the
     * submitted event name depends on isShow.
     */
    fun mocShowOrClick(movieCircle: MovieCircle, isShow: Boolean) {
        V3Utils.newEvent().put("event_page", "movie_class")
                .put("module_type", "class")
                .put("module_id", movieCircle.id)
                .put("module_name", movieCircle.title)
                .submit(if (isShow) "movie_module_show" else "movie_module_click")
    }

    override fun bind(data: MovieCircle?, position: Int) {
        if (data != null) {
            circle = data
            FrescoImages.bindAvatar(cover, data.avatar)
            if (!TextUtils.isEmpty(data.title)) {
                title.visibility = View.VISIBLE
                title.text = data.title
            } else {
                title.visibility = View.GONE
            }

            if (!TextUtils.isEmpty(data.desc)) {
                desc.visibility = View.VISIBLE
                desc.text = data.desc
            } else {
                desc.visibility = View.GONE
            }
            mocShowOrClick(data, true)
        }

        // The listener is set even when data is null, and in that case a tap does nothing.
        itemView.onClick {
            if (data != null) {
                mocShowOrClick(data, false)
                movieCenter.setCurrentMovieCircle(data)
                SmartRouter.buildRoute(itemView.context, "//movie_item")
                        .withParam("extra_key_id", data.id)
                        .open()
            }
        }
    }
}
