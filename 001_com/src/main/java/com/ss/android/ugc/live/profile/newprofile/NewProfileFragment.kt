/*
 * Builds a profile screen as a tree of blocks run by a BlockManager instead of from a layout id.
 * onCreate subscribes to current-user changes and creates the async inflater. onCreateView then
 * hands that inflater's single-thread executor to a new BlockManager, works out from the "user_id"
 * argument whether the profile belongs to the signed-in user, and picks blocks by that flag and by
 * AppConfig2.IS_I18N before building them onto a root view. The user-change subscription pushes
 * fresh user data into the BlockManager only while its stored "user_id" matches the current user's
 * id.
 */
package com.ss.android.ugc.live.profile.newprofile

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.config.AppConfig2
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.lightblock.BlockManager
import com.ss.android.ugc.core.setting.QualitySettingKeys
import com.ss.android.ugc.core.ui.SingleFragmentActivity
import com.ss.android.ugc.core.utils.OverdrawOptimizer
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.live.feed.BaseFeedFragment2
import com.ss.android.ugc.live.notice.realtimemsg.RealtimeToastCompanion
import com.ss.android.ugc.live.profile.block.UserProfileAvatarBlock
import com.ss.android.ugc.live.profile.block.UserProfileMainBlock
import com.ss.android.ugc.live.profile.block.UserProfilePagerBlock
import com.ss.android.ugc.live.profile.block.UserProfileRankBlock
import com.ss.android.ugc.live.profile.block.UserProfileUserSignatureBlock
import com.ss.android.ugc.live.profile.block.UserProfileWatchAllRecUserBlock
import com.ss.android.ugc.live.profile.myprofile.block.EditProfileGuideBlock
import com.ss.android.ugc.live.profile.orgentprofile.block.OrgEntPagerTabBlock
import com.ss.android.ugc.live.profile.userprofilev2.block.UserFlashAndTopFollowerCombineBlock
import com.ss.android.ugc.live.profile.userprofilev2.block.UserFlashGifRankBlock
import com.ss.android.ugc.live.profile.userprofilev2.block.UserProfileSignatureBlockV2
import com.ss.android.ugc.live.profile.userprofilev2.block.UserProfileSingleGiftRankBlock
import io.reactivex.functions.Consumer
import javax.inject.Inject

/**
 * Fragment lifecycle runs onCreate before onCreateView, so asyncInflater and the user subscription
 * exist before any block is built.
 */
class NewProfileFragment : BaseFeedFragment2(), SingleFragmentActivity.SupportAsyncInflate,
    RealtimeToastCompanion {

    /**
     * lateinit, so it must be injected before onCreate; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var userCenter: IUserCenter

    /**
     * Set from arguments in both onCreateView and onViewCreated; only the onCreateView value
     * reaches UserAvatarBlock, because the tree is already built when onViewCreated runs.
     */
    private var isFromMediaFeedLiveRoom: Boolean = false

    /**
     * Null until onCreate; if still null, setSingleThreadScheduler receives null.
     */
    private var asyncInflater: LifecycleAsyncInflater? = null

    /**
     * Stays false when there are no arguments; otherwise true only if the "user_id" argument
     * equals currentUserId(), and getLong yields 0 when that key is absent.
     */
    private var isMyProfile = false

    /**
     * No layout resource is used because onCreateView builds the whole view from blocks.
     */
    override fun getLayoutId(): Int = 0

    private fun isI18nMyProfile() = AppConfig2.IS_I18N && isMyProfile

    /**
     * Passed to UserFlashGifRankBlock so it can tell the two profile kinds apart.
     */
    private fun getProfileTypeName() = if (isMyProfile) "my_profile" else "other_profile"

    private fun isI18nOtherProfile() = AppConfig2.IS_I18N && !isMyProfile

    /**
     * Non-I18N builds always get UserSignatureBlock whatever isMyProfile is; in I18N builds, the
     * own profile gets UserProfileUserSignatureBlock and others get UserProfileSignatureBlockV2.
     */
    private fun createSignatureBlock() = when {
        !AppConfig2.IS_I18N -> UserSignatureBlock()
        isMyProfile -> UserProfileUserSignatureBlock()
        else -> UserProfileSignatureBlockV2()
    }

    private fun createHeaderBlock() = if (!AppConfig2.IS_I18N) {
        NewUserProfileExtraInfoBlock()
    } else {
        ProfileStatsBlock()
    }

    /**
     * ProfileInfoBlock captures isMyProfile when it is built, so this must run after onCreateView
     * has read the arguments.
     */
    private fun createUserInfoBlock() = if (!AppConfig2.IS_I18N) {
        ProfileVerifyInfoBlock()
    } else {
        ProfileInfoBlock(isMyProfile)
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before refreshing, so later resumes skip the refresh until something
        // marks the user out of date again.
        if (userCenter.isOutOfDate) {
            userCenter.markOutOfDate(false)
            userCenter.tryRefreshUser()
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }

    override fun setAsyncLayoutInflater(inflater: LifecycleAsyncInflater) {

    }

    override fun getPageTab() = "other_profile"

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs once the activity exists so its window can be reached; a null activity passes a
        // null window.
        OverdrawOptimizer.removeWindowBackground(activity?.window)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Errors from the stream go to IgnoreErrorConsumer, so a failing user stream does not
        // reach the default error handler.
        register(userCenter.currentUserStateChange().subscribe(Consumer {
            if (blockManager != null && it.isUpdate) {
                // Events may arrive before onCreateView, so blockManager is null-checked; updated
                // users are pushed only when the stored "user_id" equals the current user's id.
                if (blockManager?.getData("user_id") == GraphProvider.combinationGraph().provideIUserCenter().currentUser().id) {
                    blockManager?.putData(it.user)
                }
            }
        }, IgnoreErrorConsumer))
        V3Utils.newEvent().submit("pm_enterprofile_type")
        // The activity is passed as both arguments; its single-thread executor is read in
        // onCreateView.
        asyncInflater = LifecycleAsyncInflater.of(activity, activity)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            // Overwrites the value read in onCreateView with the same argument.
            isFromMediaFeedLiveRoom = it.getBoolean("com.ss.android.ugc.live.intent.extra.EXTRA_IS_FROM_MEDIA_FEED_LIVE_ROOM", false)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A new BlockManager is created on every view creation and replaces the previous one.
        blockManager = BlockManager(this)
        blockManager?.let {
            // Arguments are read first because most addBlockIf conditions below depend on
            // isMyProfile; for example, user_id 42 with current user 42 adds
            // NewUserProfileEditBlock instead of the follow, phone and recommend blocks.
            arguments?.let {
                isFromMediaFeedLiveRoom = it.getBoolean("com.ss.android.ugc.live.intent.extra.EXTRA_IS_FROM_MEDIA_FEED_LIVE_ROOM", false)
                val userId = it.getLong("user_id")
                isMyProfile = userId == userCenter.currentUserId()
            }
            it.setSingleThreadScheduler(asyncInflater?.singleThreadExecutor)
            // Makes viewModelFactory available as data to every block in the tree.
            it.putData(viewModelFactory)
            it.addBlock(UserProfileMainBlock())
            it.addBlock(ProfessionalCertPopupBlock())
            it.addBlock(HeaderPictureBlock())
            // ProfileScrollBlock holds BusinessProfileHeaderBlock, which holds UserInfoBlock with
            // its region-specific children; the non-I18N shop, circle and hashtag blocks or the
            // I18N family block come next, then the pager tab and pager blocks.
            it.addBlock(
                    ProfileScrollBlock().addBlock(
                            BusinessProfileHeaderBlock().addBlock(
                                    UserInfoBlock().addBlock(
                                            ProfileLinearBlock().addBlock(
                                                    UserAvatarBlock(isFromMediaFeedLiveRoom)
                                            ).addBlockIf(
                                                    !isMyProfile,
                                                    NewUserProfileFollowBlock()
                                            ).addBlockIf(
                                                    !isMyProfile,
                                                    UserProfilePhoneBlock()
                                            ).addBlockIf(
                                                    !isMyProfile,
                                                    RecommendButtonBlock()
                                            ).addBlockIf(
                                                    isMyProfile,
                                                    NewUserProfileEditBlock()
                                            )
                                    ).addBlock(NewUserProfileRecommendListBlock())
                                            .addBlock(UserProfileWatchAllRecUserBlock())
                                            .addBlock(UserNameHeaderBlock())
                                            .addBlock(createUserInfoBlock())
                                            .addBlock(createSignatureBlock())
                                            .addBlock(createHeaderBlock())
                                            .addBlockIf(
                                                    isI18nOtherProfile(),
                                                    UserProfileSingleGiftRankBlock()
                                            )
                                            .addBlockIf(
                                                    isI18nMyProfile(),
                                                    UserProfileRankBlock(true)
                                            )
                                            .addBlockIf(
                                                    AppConfig2.IS_I18N,
                                                    UserFlashGifRankBlock(getProfileTypeName())
                                            )
                                            .addBlockIf(
                                                    AppConfig2.IS_I18N,
                                                    UserFlashAndTopFollowerCombineBlock()
                                            )
                                            .addBlock(
                                                    OrgEntInfoBlock()
                                            )

                            ).addBlockIf(!AppConfig2.IS_I18N,NewUserProfileCommerceShopBlock())
                                    .addBlockIf(!AppConfig2.IS_I18N, CircleListBlock())
                                    .addBlockIf(!AppConfig2.IS_I18N, UserProfileHashTagBlock())
                                    .addBlockIf(AppConfig2.IS_I18N, FamilyInfoBlock())

                    ).addBlock((OrgEntPagerTabBlock())).addBlock(UserProfilePagerBlock(true))
            )
            // These top-level blocks are added after the scroll tree, alongside it rather than
            // inside it.
            it.addBlock(ProfileTitleBarBlock())
            it.addBlock(UserProfileAvatarBlock())
            it.addBlock(NewUserProfileAvatarBlock())
            // Only I18N builds showing the user's own profile get the edit guide.
            it.addBlockIf(AppConfig2.IS_I18N && isMyProfile, EditProfileGuideBlock())

            // With OPT_NEW_PROFILE on, the root is made in code with match_parent size, no child
            // clipping and a light grey background; otherwise it is inflated from a layout, and
            // the cast throws if that root is not a NewprofileRootView.
            val root = when {
                QualitySettingKeys.OPT_NEW_PROFILE.value -> {
                    // Throws NullPointerException if the fragment has no context when this runs.
                    val context = context!!
                    val rootView = NewprofileRootView(context)
                    rootView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    rootView.clipChildren = false
                    rootView.setBackgroundColor(Color.parseColor("#f8f8f8"))
                    rootView
                }
                else -> NewprofileInflaterFactory.createInflater(context).inflate(R.layout.c0z, null, false) as NewprofileRootView
            }
            // The built view is the fragment's view, so blocks attach under the chosen root.
            return blockManager?.build(root) ?: null
        }
        return null
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Swallows every throwable from the user-change subscription.
     */
    private object IgnoreErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable) {

        }
    }

    /**
     * Public and nullable, because it stays null until onCreateView and the user subscription may
     * read it earlier.
     */
    var blockManager: BlockManager? = null

    override fun needAsyncInflate() = false

    companion object

}
