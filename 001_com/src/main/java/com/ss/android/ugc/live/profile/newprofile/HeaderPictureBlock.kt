/*
 * Shows the profile header picture, lets the profile owner replace it, and stretches and fades the
 * header images while the page is pulled down. Each IUser emission goes to updataView, which
 * stores the user, the org/enterprise flag and the is-self flag that later clicks depend on. A tap
 * on the view or a "click_header_image" event runs handlerHeaderImage, which opens a scheme, asks
 * for a large preview or starts the avatar picker, whose success result is uploaded through the
 * view model. Offsets from the scroll layout's LiveData drive the translationY observer, and the
 * pulling flag limits the pull event to one per pull.
 */
package com.ss.android.ugc.live.profile.newprofile

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProvider
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import butterknife.ButterKnife

import com.bytedance.ies.uikit.util.IESUIUtils
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.avatar.AvatarPicker
import com.ss.android.ugc.core.config.AppConfig2
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.lightblock.InjectableBlock2
import com.ss.android.ugc.core.model.ImageModel
import com.ss.android.ugc.core.model.user.AvatarUri
import com.ss.android.ugc.core.model.user.api.IUser
import com.ss.android.ugc.core.setting.QualitySettingKeys
import com.ss.android.ugc.core.ui.BaseActivity
import com.ss.android.ugc.core.utils.ImageLoadUtils
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.UrlSchemeHandler
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.widget.DampScrollableLayout
import com.ss.android.ugc.live.profile.newprofile.model.NewUserProfileResponse
import com.ss.android.ugc.live.profile.orgentprofile.model.OrgEntResponse
import com.ss.android.ugc.live.profile.orgentprofile.viewmodel.OrgEntMemberViewModel
import com.ss.android.ugc.live.tools.utils.ZoomAnimationUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

import javax.inject.Inject

class HeaderPictureBlock : InjectableBlock2() {

    companion object

    /**
     * Set in updataView from the account type; the picker's success callback uses it to choose
     * between the org/enterprise and the ordinary upload request.
     */
    var isOrgEnt = false
    /**
     * True when the shown user's id equals the current user id; only then does a click start the
     * picker instead of showing the large picture.
     */
    private var isSelf = false
    var factory: ViewModelProvider.Factory? = null
    /**
     * Built once on first use and reused, so onDestroyView can remove the same instance it added.
     */
    private var activityResultHook: BaseActivity.ActivityResultHook? = null
    internal var viewModel: OrgEntMemberViewModel? = null
    var mAvatarUploadService: AvatarPicker? = null
    private var user: IUser? = null
    private var pulling = false
    var isPulling: Boolean
        get() = pulling
        set(pulling) {
            this.pulling = pulling
        }

    @Inject
    lateinit var schemaHelper: UrlSchemeHandler
    @Inject
    lateinit var userCenter: IUserCenter

    /**
     * Forwards the activity's results to the avatar picker, which needs them to finish choosing an
     * image; nothing is added when the host is not a BaseActivity.
     */
    private fun registerActivityResultHook() {
        if (activity is BaseActivity) {
            val baseActivity = activity as BaseActivity?
            if (activityResultHook == null) {
                activityResultHook = object : BaseActivity.ActivityResultHook {
                    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
                        mAvatarUploadService?.hookActivityResult(requestCode, resultCode, data)
                    }
                }
            }
            baseActivity!!.addActivityResultHook(activityResultHook)
        }
    }

    fun mocHeadClick() {
        V3Utils.newEvent().put("event_type", "click").put("event_page", pageType()).submit("pm_profile_headpic_action")

    }

    fun mocHeadPicUpdate() {
        V3Utils.newEvent().put("event_page", pageType()).submit("pm_profile_headpic_update")
    }

    /**
     * Clearing viewModel makes later upload calls skip the request, because both upload methods
     * reach it through a safe call.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        viewModel = null
        if (activityResultHook != null) {
            if (activity is BaseActivity) {
                val baseActivity = activity as BaseActivity?
                baseActivity!!.removeActivityResultHook(activityResultHook)
            }
        }
    }

    /**
     * Nothing happens when the user has no top image info or its schema URL is empty.
     */
    private fun openTopImageScheme() {
        val info = user?.vigoTopImageInfo
        if (info != null && !TextUtils.isEmpty(info.schemaUrl)) {
            schemaHelper.openScheme(mContext, info.schemaUrl, "")
        }
    }

    /**
     * "my_profile" comes from the block's boolean argument rather than isSelf; otherwise a
     * merchant account wins over enterprise or organization, and the result stays empty while no
     * user has arrived yet.
     */
    private fun pageType(): String {
        var pageType = ""
        if (getBoolean("new_user_profile_is_self")) {
            pageType = "my_profile"
        } else {
            user?.let {
                if (it.isMerchantAccount) {
                    pageType = "merchant_profile"
                } else if (it.isEntAccount || it.isOrganizationAccount) {
                    pageType = "enterprise_profile"
                } else {
                    pageType = "other_profile"
                }
            }
        }
        return pageType
    }

    fun mocHeadPicPull() {
        if (pulling) {
            return
        }
        pulling = true
        V3Utils.newEvent().put("event_type", "pull").put("event_page", pageType()).submit("pm_profile_headpic_action")
    }

    /**
     * Branch order matters: in the international build every click opens the top image scheme,
     * even on one's own profile, and only the other build separates viewers from owners.
     */
    fun handlerHeaderImage() {
        if (AppConfig2.IS_I18N) {
            openTopImageScheme()
        } else {
            if (!isSelf) {
                putData("EVENT_SHOW_LARGE_HEADER_PICTURE", ZoomAnimationUtils.getZoomInfo(mView.findViewById<ImageView>(R.id.aw5)))
            } else {
                val user = user
                if (user != null) {
                    if (user.orgEntInfo != null) {
                        val orgEntInfo = user.orgEntInfo
                        // When the owner's org/enterprise profileStatus is 1, a toast is shown and
                        // the picker is never opened.
                        if (orgEntInfo != null && orgEntInfo.profileStatus == 1L) {
                            IESUIUtils.displayToast(mContext, R.string.cny)
                            return
                        }
                    }
                }
                // The hook must be in place before the picker starts, or the chosen image's
                // activity result would not reach the picker.
                registerActivityResultHook()
                mAvatarUploadService?.startChooseAvatar(activity, object : AvatarPicker.AvatarCallback {
                    override fun onCancel() {

                    }

                    override fun onFail(e: Exception) {
                        IESUIUtils.displayToast(mContext, R.string.cnz)
                    }

                    override fun onSuccess(avatarUri: AvatarUri) {
                        if (isOrgEnt) {
                            updataOrgEntUserPicture(avatarUri)
                        } else {
                            updataOrdinaryUserPicture(avatarUri)
                        }
                        // Posted as soon as an image is chosen, before the upload request has
                        // answered.
                        putData("updata_user_info", true)
                    }
                }, 750, 422, null, ResourceUtils.getString(R.string.k74))
            }
        }
    }

    /**
     * The click listener and the "click_header_image" stream both lead to handlerHeaderImage; only
     * the stream also logs the click event.
     */
    override fun onViewCreated() {
        ButterKnife.bind(this, mView)
        mView.setOnClickListener {
            handlerHeaderImage()
        }
        viewModel = getViewModel(OrgEntMemberViewModel::class.java)
        mAvatarUploadService = GraphProvider.combinationGraph().provideIAvatarUploadService()
        register(
                getObservableNotNull(IUser::class.java)
                        .subscribe({ iUser -> updataView(iUser) }, UserErrorIgnorer))
        // Switching to the main thread first is needed because LiveData.observe must be called on
        // the main thread.
        register(getObservableNotNull("scroll_layout", DampScrollableLayout::class.java)
                .observeOn(AndroidSchedulers.mainThread()).subscribe { dampScrollableLayout ->
            dampScrollableLayout.currentYLiveData.observe(lifeCyclerOwner,
                    translationY)
        })
        register(getObservableNotNull("click_header_image", Boolean::class.javaPrimitiveType).subscribe({
            handlerHeaderImage()
            mocHeadClick()
        }, ClickErrorIgnorer))
    }

    /**
     * Passing an error consumer keeps RxJava from treating a stream error as unhandled; the error
     * is simply dropped.
     */
    private object UserErrorIgnorer : Consumer<Throwable> {
        @Throws(Exception::class)
        override fun accept(throwable: Throwable) {

        }

    }

    private object ClickErrorIgnorer : Consumer<Throwable> {
        @Throws(Exception::class)
        override fun accept(throwable: Throwable) {

        }
    }

    var sHandler = Handler(Looper.getMainLooper())
    /**
     * Maps the scroll layout's vertical offset onto the three header images; a positive offset
     * only ends the current pull, while zero or a negative offset resets translation, sets the top
     * edge as pivot so scaling grows downward, and scales and fades.
     */
    val translationY = Observer<Int> { b ->
        val physicsHeight =
                if (QualitySettingKeys.OPT_NEW_PROFILE.value as Boolean)
                    // Both branches below divide by 240dp, so the setting does not change the
                    // resulting values.
                    ResourceUtils.dp2Px(240f)
                else 0
        // The view changes run in a later main-looper message, after the current one finishes.
        sHandler.post {
            if (b == null) {
                return@post
            }
            val floatValue = b.toFloat()
            // Resetting pulling here lets the next pull log its event again.
            if (floatValue > 0) {
                isPulling = false
            } else {
                mView.findViewById<ImageView>(R.id.aw5).setTranslationY(0f)
                mView.findViewById<ImageView>(R.id.aw5).pivotY = 0f
                mView.findViewById<ImageView>(R.id.as7).setTranslationY(0f)
                mView.findViewById<ImageView>(R.id.as7).pivotY = 0f
                mView.findViewById<ImageView>(R.id.aw6).setTranslationY(0f)
                mView.findViewById<ImageView>(R.id.aw6).pivotY = 0f
                // Pulling down (negative offset) enlarges the header images
                val ratio = if (physicsHeight > 0)
                    -floatValue / physicsHeight * 0.6f + 1f
                else
                    -floatValue / ResourceUtils.dp2Px(240f) * 0.6f + 1f
                mView.findViewById<ImageView>(R.id.aw5).scaleX = ratio
                mView.findViewById<ImageView>(R.id.aw5).scaleY = ratio
                if (physicsHeight > 0) {
                    mView.findViewById<ImageView>(R.id.as7).alpha = floatValue / physicsHeight + 1f
                } else {
                    mView.findViewById<ImageView>(R.id.as7).alpha = floatValue / ResourceUtils.dp2Px(240f) + 1f
                }
                mView.findViewById<ImageView>(R.id.as7).scaleX = ratio
                mView.findViewById<ImageView>(R.id.as7).scaleY = ratio
                mView.findViewById<ImageView>(R.id.aw6).scaleX = ratio
                mView.findViewById<ImageView>(R.id.aw6).scaleY = ratio
                // Zero offsets also reach here, so the first zero or negative offset after a
                // positive one logs the pull event.
                mocHeadPicPull()
            }

        }
    }


    /**
     * A response with a status code other than 1 shows the co0 toast and logs the update event; a
     * status of 1, or a null response, shows cnx instead, and a failed request shows cnz.
     */
    fun updataOrdinaryUserPicture(avatarUri: AvatarUri) {
        val observable = viewModel?.updateOrdinaryUserPicture(avatarUri.uri)
        val disposable = observable?.subscribe(Consumer<NewUserProfileResponse> { data ->
            if (data != null) {
                if (data.statusCode != 1) {
                    IESUIUtils.displayToast(mContext, R.string.co0)
                    mocHeadPicUpdate()
                    return@Consumer
                }
            }
            IESUIUtils.displayToast(mContext, R.string.cnx)
        }, Consumer<Throwable> { throwable -> IESUIUtils.displayToast(mContext, R.string.cnz) })
        // Registering the subscription ties it to the block so it is disposed with it.
        register(disposable)
    }

    /**
     * Same response handling as the ordinary upload, but sent through the org/enterprise request
     * and typed as OrgEntResponse.
     */
    fun updataOrgEntUserPicture(avatarUri: AvatarUri) {
        val observable = viewModel?.updatePicture(avatarUri.uri)
        val disposable = observable?.subscribe(Consumer<OrgEntResponse> { data ->
            if (data != null) {
                if (data.statusCode != 1) {
                    IESUIUtils.displayToast(mContext, R.string.co0)
                    mocHeadPicUpdate()
                    return@Consumer
                }
            }
            IESUIUtils.displayToast(mContext, R.string.cnx)
        }, Consumer<Throwable> { throwable -> IESUIUtils.displayToast(mContext, R.string.cnz) })
        register(disposable)
    }

    /**
     * Image source by priority: the header image for org/enterprise accounts, then the top image
     * in the international build, then the user cover; when none exists a fallback drawable is
     * used, picked by account type.
     */
    fun updataView(user: IUser) {
        isOrgEnt = user.isOrganizationAccount || user.isEntAccount
        this.user = user
        isSelf = userCenter.currentUserId() == user.id
        var imageModel: ImageModel? = null
        if (isOrgEnt) {
            imageModel = user.headerImage
        } else if (AppConfig2.IS_I18N) {
            val info = user.vigoTopImageInfo
            if (info != null)
                imageModel = info.topImage
        } else {
            imageModel = user.userCover
        }
        if (imageModel != null) {
            ImageLoadUtils.loadImage(mView.findViewById<ImageView>(R.id.aw5), imageModel)
        } else {
            if (isOrgEnt) {
                mView.findViewById<ImageView>(R.id.aw5).setImageResource(R.drawable.nt)
            } else {
                mView.findViewById<ImageView>(R.id.aw5).setImageResource(R.drawable.nu)
            }
        }
    }

    /**
     * Inflated without attaching to the parent; the returned view becomes mView, which the other
     * methods search for the header images.
     */
    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?): View {
        return inflater.inflate(R.layout.c0y, parent, false)
    }

}
