/*
 * Shows the author row of a live room under a detail view: avatar with a live ring, nickname and
 * room title. doOnViewCreated wires the click listeners, takes two activity-scoped view models and
 * subscribes to the Item stream, keeping only Room items, and to the FRAGMENT_PRIMARY and
 * is_Live_end flags. The room saved from the Item stream is state shared by the click handlers and
 * updateAuthorLiveStatus. Until a Room arrives, those paths do nothing. The bottom padding follows
 * the full-screen adapt value, through an observer that onDestroyView removes.
 */
package com.ss.android.ugc.live.detail.ui.block

import android.arch.lifecycle.Observer
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.bytedance.ies.uikit.util.IESUIUtils
import com.ss.android.common.util.NetworkUtils
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.lightblock.BlockType
import com.ss.android.ugc.core.model.feed.Item
import com.ss.android.ugc.core.utils.FrescoImages
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.exec
import com.ss.android.ugc.core.widget.LiveHeadView
import com.ss.android.ugc.live.detail.vm.DetailAdaptFullScreenViewModel
import com.ss.android.ugc.live.detail.vm.DetailAndProfileViewModel
import com.ss.android.ugc.live.live.model.Room
import com.ss.android.ugc.live.live.provider.RoomListProviders
import com.ss.android.ugc.live.live.ui.LiveDetailActivity
import com.ss.android.ugc.live.setting.SettingKeys
import com.ss.android.ugc.live.tools.utils.ClickGuard
import com.ss.android.ugc.live.tools.utils.UserVerifyUtils

import javax.inject.Inject

class DetailSimpleLiveBottomBlock : ReusableViewBlock(), View.OnClickListener {

    @JvmField
    var room: Room? = null
    @Inject
    lateinit var userCenter: IUserCenter
    override fun getBlockType(): BlockType.DefaultBlockType2 = BlockType.DefaultBlockType2
    private var profileViewModel: DetailAndProfileViewModel? = null
    private var fullScreenViewModel: DetailAdaptFullScreenViewModel? = null

    /**
     * Null values are ignored. Any positive value counts as adapted, so 0 or a negative value
     * restores the 4dp padding.
     */
    private val adaptObserver = Observer<Int> {
        if (it != null) {
            initAdaptFullScreen(it > 0)
        }
    }

    /**
     * Reads the current value without subscribing. It is false when the view model or its value is
     * missing.
     */
    private val isFullScreenAdapted: Boolean
        get() {
            return fullScreenViewModel?.adaptRes?.value?.let { it > 0 } ?: false
        }

    override fun doOnViewCreated() {
        profileViewModel =
                getViewModelActivity(DetailAndProfileViewModel::class.java)
        fullScreenViewModel =
                getViewModelActivity(DetailAdaptFullScreenViewModel::class.java)
        mView.findViewById<View>(R.id.aby).setOnClickListener(this)
        mView.findViewById<TextView>(R.id.ful).setOnClickListener(this)
        // Only the adapted case is applied right away. The observer registered next handles later
        // changes.
        if (isFullScreenAdapted) {
            initAdaptFullScreen(true)
        }
        fullScreenViewModel?.adaptRes?.observe(lifeCyclerOwner, adaptObserver)
        // The Item stream can carry other item types. Only a Room is cast and saved in room,
        // before the views are bound to it.
        autoDispose(
            this.getObservableNotNull(Item::class.java).filter { it is Room }.exec {
                room = it as Room
                initUserView(it)
            }
        )

        // The live animation is refreshed only when this fragment becomes primary. False values
        // are ignored.
        autoDispose(
            this.getObservableNotNull("FRAGMENT_PRIMARY", Boolean::class.java).exec {
                if (it) updateAuthorLiveStatus()
            }
        )
        autoDispose(getObservableNotNull("is_Live_end", Boolean::class.java).exec { isEnd ->
            if (isEnd) {
                disableAnimation()
            }
        })

    }

    private fun checkNetworkAvailable(): Boolean {
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            IESUIUtils.displayToast(context, R.string.k0t)
            return false
        }
        return true
    }

    /**
     * Guarded because the flag streams can still deliver after the block is destroyed.
     */
    fun disableAnimation() {
        if (!this.isDestroyed) {
            mView.findViewById<LiveHeadView>(R.id.aby).disableAllLiveEffect()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        fullScreenViewModel?.adaptRes?.removeObserver(adaptObserver)
    }

    /**
     * Posts 0 to userProfile only for a room whose id is above 2 and which has an owner. Any other
     * room posts nothing.
     */
    private fun resetUserProfile() {
        val room = this.room
        if (room != null && room.id > 2 && room.owner != null) {
            profileViewModel?.userProfile()?.postValue(0)
        }
    }

    private fun onAvatarClicked() {
        val room = this.room
        // A click is dropped unless the room has an owner with a positive ownerId.
        if (room == null || room.owner == null || room.ownerId <= 0) return
        // The avatar's current live state picks the action: open the live room when it is showing
        // as live, otherwise the profile path.
        if (mView.findViewById<LiveHeadView>(R.id.aby).isShowLiving) {
            openLiveRoom()
        } else {
            resetUserProfile()
        }
    }

    private fun openLiveRoom() {
        // A local copy allows the smart cast. A room with a non-positive id counts as no room.
        var room = room
        if (room != null && room.id > 0) {
        } else {
            room = null
        }
        if (room == null) {
            return
        }
        val intent = LiveDetailActivity.buildIntent(
            mContext,
            room.id,
            "video",
            RoomListProviders.buildRoomArgs(this.room).apply {
                putString("enter_from_merge", "video")
                putString("enter_method", "live_cell")
                putString("live.intent.extra.ENTER_TYPE", "click")
                putString("enter_from", "video_live_cell")
            }
        )
        // The activity starts only when buildIntent returned an intent.
        if (intent != null) {
            mContext.startActivity(intent)
        }
    }

    fun updateAuthorLiveStatus() {
        if (!this.isDestroyed) {
            room?.let {
                if (!Room.isValid(it)) {
                    return
                }
                val avatar = mView.findViewById<LiveHeadView>(R.id.aby)
                // This runs before the live-end check, so it applies to ended rooms too.
                avatar.headView.setVAble(false)
                if (!getBoolean("is_Live_end")) {
                    // A setting value of exactly 1 turns on the last showLiveAnimation argument.
                    // Any other value leaves it off.
                    val mChange = SettingKeys.HOTSOON_LIVE_DETAIL_HEAD_STYLE.value == 1
                    mView.findViewById<LiveHeadView>(R.id.aby)
                        .showLiveAnimation(
                            LiveHeadView.LiveAnimationColor.WHITE,
                            true,
                            1600,
                            mChange
                        )
                }
            }
        }
    }

    override fun onClick(v: View?) {
        // The double-click guard is keyed by view id, with 0 for a null view. Because of
        // short-circuiting, the network check and its toast run only for clicks that are not
        // repeats.
        if (!ClickGuard.isDoubleClick(v?.id ?: 0)
            && checkNetworkAvailable()) {
            when (v?.id) {
                R.id.aby -> {
                    onAvatarClicked()
                }
                // A nickname tap always takes the profile path, whatever the avatar's live state.
                R.id.ful -> {
                    resetUserProfile()
                }
            }
        }
    }

    /**
     * For example, adapt true gives padding 0; false gives 4dp converted to pixels.
     */
    fun initAdaptFullScreen(adapt: Boolean) {
        val rl = mView.findViewById<LinearLayout>(R.id.g_r)
        val paddingBottom =
                if (adapt) 0 else ResourceUtils.dp2Px(4.0f)
        rl.setPadding(0, 0, 0, paddingBottom)
    }

    fun initUserView(it: Room) {
        // A room without an author leaves the views as they are. The author is cached only when
        // the user center has no entry for that id, so an existing entry is kept.
        it.author()?.let { user ->
            if (userCenter.getCacheUser(user.id) == null) {
                userCenter.cache(user)
            }

            val size = ResourceUtils.getDimension(R.dimen.bfr)
            mView.findViewById<LiveHeadView>(R.id.aby).apply {
                FrescoImages.bindAvatar(headView, user.avatarThumb, size, size)

                // A room with a non-positive id or no owner is treated as not live: live effects
                // are turned off, and the pendant and verification badge are shown instead.
                if (it.id <= 0 || it.owner == null) {
                    disableAnimation()
                    mView.findViewById<LiveHeadView>(R.id.aby).showAvatarPendant(user.marketBorderDetail)
                    UserVerifyUtils.addAvatarV(user, mView.findViewById<LiveHeadView>(R.id.aby).headView)
                }
            }
            mView.findViewById<TextView>(R.id.ful).text = user.nickName
            // A null or empty title hides the title view. A non-empty title only sets the text.
            if (it.title.isNullOrEmpty()) {
                mView.findViewById<TextView>(R.id.b9h).visibility = View.GONE
            } else {
                mView.findViewById<TextView>(R.id.b9h).text = it.title
            }
        }
    }

    override fun getBlockTag(): String {
        return this::class.java.simpleName
    }

    override fun getLayoutResource(): Int = R.layout.bqe

    companion object

}
