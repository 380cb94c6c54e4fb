/*
 * Builds one LoadingStatusView that the list decorator shows in place of comment rows. All setup
 * happens once in init. The empty view shows the media author's avatar and a hint title. The error
 * view calls an optional retry callback when tapped. After that, showEmptyStatus switches the view
 * between idle, empty and error by status code.
 */
package com.ss.android.ugc.live.detail.jedicomment.view

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bytedance.ies.uikit.recyclerview.LoadingStatusView
import com.bytedance.jedi.ext.adapter.decorator.c
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.model.user.api.IUser
import com.ss.android.ugc.core.utils.FrescoImages
import com.ss.android.ugc.core.widget.HSImageView
import com.ss.android.ugc.live.detail.comment.guide.CommentGuideHelper

class CommentEmptyStatusDecorator(parent: ViewGroup, onErrorRetry: (() -> Unit)? = null, mediaAuthor: IUser?) :
    c {

    private val loadingView: LoadingStatusView = LoadingStatusView(parent.context)

    init {
        // Matching the parent makes the status view cover the whole list area.
        loadingView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT)
        val builder = LoadingStatusView.Builder(parent.context)
        val emptyView: View
        val errorView: View

        emptyView = NewCommentStyleInflaterHelper.createInflater(parent.context).inflate(R.layout.bxc, null)
        val commentEmptyUserHeadIv = emptyView.findViewById<HSImageView>(R.id.abp)
        val commentEmptyHintTv = emptyView.findViewById<TextView>(R.id.es6)
        // With no author, the avatar view is left with its layout default.
        if (mediaAuthor != null) FrescoImages.load(mediaAuthor.avatarThumb).bmp565(true).into(commentEmptyUserHeadIv)
        commentEmptyHintTv.text = CommentGuideHelper.newEmptyTitle

        errorView = NewCommentStyleInflaterHelper.createInflater(parent.context).inflate(R.layout.i0v, null)

        builder.setEmptyView(emptyView).setErrorView(errorView)
        loadingView.setBuilder(builder)

        // With no callback, the error view gets no click listener, so tapping it does nothing.
        onErrorRetry?.let {
            errorView.setOnClickListener(RetryClickListener(it))
        }

    }

    override fun getView(): View {
        // Returns the same instance each time, built once in init.
        return loadingView
    }

    // 241: idle, 242: empty, 243: error
    override fun showEmptyStatus(status: Int) {
        // Any code other than these three is ignored, and the current view stays as it is.
        when (status) {
            241 -> loadingView.reset()
            242 -> loadingView.showEmpty()
            243 -> loadingView.showError()
        }
    }

}
