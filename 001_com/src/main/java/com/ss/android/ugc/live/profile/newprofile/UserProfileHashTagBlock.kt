/*
 * Lists the hashtag challenges of an organization or enterprise user as a horizontal strip on the
 * profile. On view creation it works out whether the profile belongs to the signed-in user, and
 * uses that to pick the section title. For each IUser emitted, it hides the section when the user
 * has no tags; otherwise it shows the title with a count and installs a fresh adapter. Tapping a
 * tag opens the hashtag page, behind a double-click guard.
 */
package com.ss.android.ugc.live.profile.newprofile

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.di.Graph
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.lightblock.CustomFrameLayoutBlockRootView
import com.ss.android.ugc.core.lightblock.InjectableBlock2
import com.ss.android.ugc.core.model.user.OrgEntHashTag
import com.ss.android.ugc.core.model.user.api.IUser
import com.ss.android.ugc.core.ui.AutoFontTextView
import com.ss.android.ugc.core.utils.ResUtil
import com.ss.android.ugc.core.widget.SimpleRecyclerAdapter
import com.ss.android.ugc.core.widget.simple.SimpleViewHolder2
import com.ss.android.ugc.live.follow.gossip.widget.HorizonRecycleView
import com.ss.android.ugc.live.hashtag.union.HashTagUnionActivity
import com.ss.android.ugc.live.tools.utils.ClickGuard

class UserProfileHashTagBlock : InjectableBlock2() {
    companion object {
        /**
         * A mutable static, passed to ClickGuard.isDoubleClick as the interval for repeated tag
         * taps.
         */
        @JvmField
        var DURATION = 1000
    }

    private var userCenter: IUserCenter? = null
    private var isSelf: Boolean = false
    /**
     * The default is overwritten in onViewCreated before the subscription starts, so rows show one
     * of the two resource strings.
     */
    var title = "TA发起的挑战"

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?): View {
        val view = inflater.inflate(R.layout.c1b, parent, false)
        // Keep the horizontal list's touches away from the block root
        (mBlockManager.getView() as CustomFrameLayoutBlockRootView).addIgnoredView(view.findViewById<HorizonRecycleView>(R.id.b7d))
        return view
    }

    override fun onViewCreated() {
        userCenter = Graph.combinationGraph().provideIUserCenter()
        val userId = getLong("user_id")
        // The profile counts as self only when a user center exists and the user_id argument
        // equals its current user id.
        isSelf = userCenter != null && userId == userCenter!!.currentUserId()

        title = if (isSelf) { ResUtil.getString(R.string.cq5) } else { ResUtil.getString(R.string.cq4) }

        register(getObservableNotNull(IUser::class.java).subscribe {
            val tagList = it.orgEntInfo?.orgEntHashTagList
            // A null or empty list hides the section and returns before any adapter is set, so an
            // adapter from an earlier emission stays attached but hidden.
            if (tagList == null || tagList.size == 0) {
                mView.findViewById<LinearLayout>(R.id.azh).visibility = View.GONE
                return@subscribe
            }

            mView.findViewById<LinearLayout>(R.id.azh).visibility = View.VISIBLE

            val hashTagTitle = mView.findViewById<AutoFontTextView>(R.id.biv)
            // For example, three tags give the text "title (3)".
            hashTagTitle.text = "$title (${tagList.size})"
            // A new adapter wraps each emitted list and replaces the previous one on the recycler
            // view.
            val adapter = object : SimpleRecyclerAdapter<OrgEntHashTag>(mContext, tagList) {
                override fun getLayoutResId(viewType: Int): Int = R.layout.hza
                override fun convert(holder: SimpleViewHolder2, tag: OrgEntHashTag?, pos: Int) {
                    // Tags with an empty title leave the row's text untouched.
                    if (tag != null && !TextUtils.isEmpty(tag.title)) {
                        holder.setText(R.id.f4c, tag.title)
                    }
                }

                override fun onItemClick(v: SimpleViewHolder2, t: OrgEntHashTag?, position: Int) {
                    // The guard key is one fixed id for every row, so taps on two different tags
                    // within DURATION also count as a double click.
                    if (ClickGuard.isDoubleClick(R.id.f47, DURATION)) {
                        return
                    }
                    // Tags with a non-positive id are not opened.
                    if (t != null && t.id > 0) {
                        HashTagUnionActivity.startHashTag(mContext, t.id, -1, "organization_profile", "")
                    }
                }
            }
            val recyclerView: HorizonRecycleView = mView.findViewById(R.id.b7d)
            recyclerView.adapter = adapter

        })
    }
}
