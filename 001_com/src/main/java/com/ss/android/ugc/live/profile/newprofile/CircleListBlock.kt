/*
 * Shows a horizontal list of the circles a profile user has joined, driven by the block's IUser
 * stream. onViewCreated works out whether the profile is the viewer's own, picks the title and
 * subscribes. Each emitted user goes through updataView, which rebuilds the circle list from
 * scratch. The block is hidden when nothing is left or the relation between the users forbids it;
 * otherwise a fresh adapter is installed and a show event is logged at most once.
 */
package com.ss.android.ugc.live.profile.newprofile

import android.support.v4.util.ArraySet
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ss.android.lightblock.BaseLightBlock
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.di.Graph
import com.ss.android.ugc.core.layoutmanager.SSLinearLayoutManager
import com.ss.android.ugc.core.lightblock.CustomFrameLayoutBlockRootView
import com.ss.android.ugc.core.model.user.CircleListStruct
import com.ss.android.ugc.core.model.user.CircleStructBaseObj
import com.ss.android.ugc.core.model.user.api.IUser
import com.ss.android.ugc.core.ui.AutoFontTextView
import com.ss.android.ugc.core.utils.ResUtil
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.live.tools.utils.UserRelationUtils
import io.reactivex.functions.Consumer

class CircleListBlock : BaseLightBlock() {

    /**
     * Rebuilt on every user emission; it is null only before the first one.
     */
    var circles: CircleListStruct? = null
    private var userCenter: IUserCenter? = null
    private var isSelfProfile: Boolean = false
    var title = "TA的加入的圈子"
    /**
     * Names of events this block instance has already submitted, so repeated updates log each
     * event only once.
     */
    private val sentEvents = ArraySet<String>()

    override fun onViewCreated() {
        super.onViewCreated()
        userCenter = Graph.combinationGraph().provideIUserCenter()
        val userId = getLong("user_id")
        // True only when the user_id argument matches the signed-in user; a missing user center
        // yields false.
        isSelfProfile = userId == userCenter?.currentUserId()

        title = if (isSelfProfile) ResUtil.getString(R.string.cq1) else ResUtil.getString(R.string.cq0)
        register(getObservableNotNull(IUser::class.java).subscribe(Consumer {
            updataView(it)
        }, CircleErrorConsumer))
    }

    /**
     * The event_page value comes from the new_user_profile_is_self argument, not from
     * isSelfProfile.
     */
    private fun sendEvent(event: String) {
        if (!sentEvents.contains(event)) {
            sentEvents.add(event)
            V3Utils.newEvent().put("event_page", if (getBoolean("new_user_profile_is_self")) "my_profile" else "other_profile").submit(event)
        }
    }

    fun updataView(user: IUser) {
        circles = CircleListStruct()
        circles?.setCircleList(arrayListOf())
        user.favoriteCircleList?.circleList?.let {
            for (circleList in it) {
                // Entries the server flags as has-more are dropped here; at most one such marker
                // is added back below.
                if (!circleList.isHasMore) circles?.circleList?.add(circleList)
            }
        }
        // In effect this goes ahead only when the filtered list holds at least one circle;
        // otherwise the else branch hides the block.
        if (circles != null && circles?.circleList != null && (circles == null || circles?.circleList == null || circles?.circleList?.size != 0)) {
            // A profile that is private to the viewer, or a block in either direction, hides the
            // block even when circles exist.
            if(UserRelationUtils.isPrivate2Me(user) || user.isCurrentUserBlockedByUser||user.isCurrentUserBlockUser){
                mView.visibility = View.GONE
                return
            }
            // Example: 3 circles kept with a total of 8 gives a 4-item list whose last item is the
            // has-more marker; with 8 of 8, no marker is added.
            if ((circles!!.circleList?.size ?: throw NullPointerException()) < user.favoriteCircleList.total) {
                circles?.circleList?.add(CircleStructBaseObj().setHasMore(true))
            }

            circles?.let({
                mView.visibility = View.VISIBLE
                // The header shows the server total, not the number of items in the list.
                mView.findViewById<AutoFontTextView>(R.id.bg7).setText(title + " (" + user.favoriteCircleList.total + ")")
                mView.findViewById<RecyclerView>(R.id.b7c).layoutManager = SSLinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
                // A new adapter is built on every update and carries the block's tracking
                // arguments.
                mView.findViewById<RecyclerView>(R.id.b7c).adapter = UserCircleAdapter(activity, it.circleList
                        ?: throw NullPointerException(),
                        getString("encryptedId"), isSelfProfile,
                        getLong("media_id"), getString("log_pb"),
                        getString("request_id"))
            })
            sendEvent("hashtag_dynamic_show")
        } else {
            mView.visibility = View.GONE
        }
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View {
        val view = inflater.inflate(R.layout.c12, parent, false)
        (mBlockManager.view as CustomFrameLayoutBlockRootView).addIgnoredView(view.findViewById<RecyclerView>(R.id.b7c))
        return view
    }

    private object CircleErrorConsumer : Consumer<Throwable> {
        /**
         * Stream errors are dropped without action, so the block keeps whatever it last showed.
         */
        override fun accept(t: Throwable) {
        }
    }
}
