/*
 * Builds the current user's minor-mode profile screen as a tree of blocks inside a GestureBlock,
 * and keeps it in step with the user center. onCreate subscribes to user state changes and pushes
 * updated users into the block manager, and onResume refreshes the user when it is marked out of
 * date. onCreateView puts the event page, user id and encrypted id into the block manager, then
 * adds blocks in a fixed order and builds the view. onViewCreated adds status-bar padding when the
 * window is translucent.
 */
package com.ss.android.ugc.live.minor.profile

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater
import com.ss.android.lightblock.group.HeadBlockGroup
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.di.injection.InjectableFragment
import com.ss.android.ugc.core.lightblock.CoordinatorBlockGroup
import com.ss.android.ugc.core.lightblock.GestureBlock
import com.ss.android.ugc.core.ui.SingleFragmentActivity
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.StatusBarUtils2
import com.ss.android.ugc.live.minor.profile.block.MinorMyProfileEditBlock
import com.ss.android.ugc.live.minor.profile.block.MinorUserProfileAvatarBlock
import com.ss.android.ugc.live.minor.profile.block.MinorUserProfileLocationBlock
import com.ss.android.ugc.live.minor.profile.block.MinorUserProfilePagerBlock
import com.ss.android.ugc.live.minor.profile.block.MinorUserProfileRotateHeadBlock
import com.ss.android.ugc.live.minor.profile.block.MinorUserProfileToolBarBlock
import com.ss.android.ugc.live.minor.profile.block.MinorUserProfileUserSignatureBlock
import com.ss.android.ugc.live.minor.profile.block.MinorUserProfileViewpagerHeaderBlock
import com.ss.android.ugc.live.profile.block.UserProfileMainBlock

import io.reactivex.functions.Consumer

import javax.inject.Inject

class MinorMyProfileActivity : InjectableFragment(), SingleFragmentActivity.SupportAsyncInflate {

    private var lf: LifecycleAsyncInflater? = null

    override fun getLayoutId() = 0

    /**
     * Async inflation is off and the layout id is 0; the view comes entirely from the block tree
     * built in onCreateView.
     */
    override fun needAsyncInflate() = false

    override fun setAsyncLayoutInflater(inflater: LifecycleAsyncInflater) {
        lf = inflater
    }

    @Inject
    lateinit var userCenter: IUserCenter


    /**
     * Created lazily on first use and shared by onCreateView and handleUserEvent, so both work on
     * the same block tree.
     */
    val blockManager: GestureBlock by lazy { GestureBlock(this) }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before the refresh, so later resumes do not refresh again until
        // something marks the user out of date once more.
        if (userCenter.isOutOfDate) {
            userCenter.markOutOfDate(false)
            userCenter.tryRefreshUser()
        }
    }

    protected fun handleUserEvent(userEvent: IUserCenter.UserEvent) {
        if (blockManager != null) {
            // Only update events pass the new user to the blocks; other user events are ignored.
            if (userEvent.isUpdate) {
                blockManager.putData(userEvent.user)
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An error consumer that does nothing means a stream error ends the subscription silently
        // instead of going to RxJava's default error handling.
        register(userCenter.currentUserStateChange().subscribe(
            Consumer<IUserCenter.UserEvent> { handleUserEvent(it) },
            ThrowableIgnoringConsumer)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (activity != null && activity?.window != null) {
            // Masks the window flags to test only FLAG_TRANSLUCENT_STATUS; when it is set, the
            // content would lie under the status bar, so the top is padded by its height and the
            // padding is filled white.
            if ((activity?.window?.attributes?.flags?.and(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)) == WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) {
                view.setPadding(0, StatusBarUtils2.getStatusBarHeight(context), 0, 0)
                view.setBackgroundColor(Color.WHITE)
            }
        }

    }

    companion object {
        /**
         * A mutable companion value shared by every instance; its current value is put into the
         * blocks as "event_page" when the view is created.
         */
        var EVENT_PAGE = "my_profile"

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        blockManager.putData("event_page", EVENT_PAGE)
        blockManager.putData("user_id", userCenter.currentUserId())
        blockManager.putData("encryptedId", userCenter.currentEncryptedId())
        blockManager.addBlock(UserProfileMainBlock())
        blockManager.supportGesture(true)
        val coordinatorBlockGroup = CoordinatorBlockGroup()
        // The head group gets a top padding from a dimension resource and holds one HeadBlockGroup
        // that stacks the rotate head, edit, location, signature and viewpager header blocks, then
        // takes a background color.
        coordinatorBlockGroup.headBlockGroup.setPadding(0, ResourceUtils.getDimension(R.dimen.bmb), 0, 0)
                .addBlock(HeadBlockGroup()
                        .addBlock(MinorUserProfileRotateHeadBlock())
                        .addBlock(MinorMyProfileEditBlock())
                        .addBlock(MinorUserProfileLocationBlock())
                        .addBlock(MinorUserProfileUserSignatureBlock())
                        .addBlock(MinorUserProfileViewpagerHeaderBlock(true)))
                .setBackgroundColor(resources.getColor(R.color.ai7))
        // The scrolling part of the coordinator holds only the pager block, under the header
        // configured above.
        coordinatorBlockGroup.scrollBlockGroup.addBlock(MinorUserProfilePagerBlock(true))
        blockManager.addBlock(coordinatorBlockGroup)
        // Toolbar and avatar blocks are added after the coordinator group, so they come last in
        // the manager's block order.
        blockManager.addBlock(MinorUserProfileToolBarBlock()).addBlock(MinorUserProfileAvatarBlock())
        return blockManager.build(-3)

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
