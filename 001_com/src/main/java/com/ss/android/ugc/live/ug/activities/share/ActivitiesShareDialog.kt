/*
 * Shows a full-screen dialog built from clipboard share data: a description, the sharing user's
 * name and avatar, a picture and an action button. The companion show() puts the data and the
 * helper objects into public fields, then adds the fragment in a transaction that tolerates state
 * loss. onViewCreated dismisses at once if no data was set. Otherwise a tap on the button opens
 * the data's scheme link when the user is logged in. If not, it starts login, and after a
 * successful login it requests a share reward on the IO scheduler, ignores the reply, opens the
 * link and dismisses.
 */
package com.ss.android.ugc.live.ug.activities.share

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.ss.android.agilelogger.ALog
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.depend.ILogin
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.dialog.SafeDialogFragment
import com.ss.android.ugc.core.dialog2.ApiErrorHelper
import com.ss.android.ugc.core.model.ImageModel
import com.ss.android.ugc.core.model.share.ClipBoardData
import com.ss.android.ugc.core.model.user.api.IUser
import com.ss.android.ugc.core.retrofit.ServiceFactory
import com.ss.android.ugc.core.utils.FrescoImages
import com.ss.android.ugc.core.utils.UrlSchemeHandler
import com.ss.android.ugc.core.utils.isTrue
import com.ss.android.ugc.core.widget.HSImageView
import com.ss.android.ugc.core.widget.VHeadView
import com.ss.android.ugc.live.ac.utils.view.ViewClickListener
import com.ss.android.ugc.live.ug.api.ActivityShareApi

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ActivitiesShareDialog : SafeDialogFragment() {

    /**
     * Source of every text, image and link in the dialog; it must be set before the view is
     * created, or the dialog dismisses itself.
     */
    @JvmField
    var clipData: ClipBoardData? = null

    /**
     * The helper fields are filled only by show(); each use goes through a safe call, so a missing
     * helper silently skips its step.
     */
    @JvmField
    var login: ILogin? = null

    @JvmField
    var userCenter: IUserCenter? = null

    @JvmField
    var retrofit: ServiceFactory? = null

    @JvmField
    var schemaHelper: UrlSchemeHandler? = null

    override fun dismiss() {
        super.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // No title bar, on a black no-title theme; with the transparent window background set in
        // onCreateView, only the inflated layout is drawn.
        setStyle(android.support.v4.app.DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Fields are not saved in the arguments or the instance state, so a fragment created
        // without show() arrives here with null data and closes.
        if (clipData == null) {
            //数据异常
            ALog.d("Activities Share Show Fail", "Command dialog show fail cause response is null")
            dismiss()
            return
        }
        view.findViewById<TextView>(R.id.ejw).text = clipData?.description
        // Name and avatar are bound only when the share carries a user; otherwise those views keep
        // their layout defaults.
        clipData?.fromUser?.let {
            view.findViewById<TextView>(R.id.h34).text = it.nickName
            FrescoImages.bindAvatar(view.findViewById<VHeadView>(R.id.h2s), it.avatarThumb)
        }
        FrescoImages.load(ImageModel.genBy(clipData?.picUrlList)).bmp565(false).into(view.findViewById<HSImageView>(R.id.f8j))
        view.findViewById<TextView>(R.id.aec).text = clipData?.button
        view.findViewById<TextView>(R.id.aec)?.setOnClickListener(ViewClickListener { view: View? ->
            if (isTrue(userCenter?.isLogin())) {
                schemaHelper?.openScheme(activity, clipData?.schemaUrl, "")
                dismiss()
            } else {
                // Only the one-argument onSuccess continues the flow; on cancel, on error or from
                // the two-argument onSuccess, the dialog stays open.
                login?.login(activity, object : ILogin.Callback {
                    override fun onError(bundle: Bundle?) {
                        super.onError(bundle)
                    }

                    override fun onCancel() {

                    }

                    override fun onSuccess(user: IUser?, bundle: Bundle?) {
                        super.onSuccess(user, bundle)
                    }

                    override fun onSuccess(user: IUser?) {
                        retrofit?.create(ActivityShareApi::class.java)?.let {
                            // A missing share command is sent as an empty string, and the reward
                            // reply goes to a consumer that does nothing with it.
                            it.getShareReward(clipData?.shareCommand ?: "")?.subscribeOn(Schedulers.io())
                                    ?.observeOn(AndroidSchedulers.mainThread())
                                    ?.subscribe(ShareRewardConsumer)
                        }
                        // The link opens and the dialog closes right after the request is started,
                        // without waiting for the reward reply.
                        schemaHelper?.openScheme(activity, clipData?.schemaUrl, "")
                        dismiss()
                    }

                }, ILogin.LoginInfo.EMPTY)

            }
        })
        view.findViewById<ImageView>(R.id.egu)?.setOnClickListener(ViewClickListener { it ->
            dismiss()
        })
        // The container gets a handler that does nothing, so taps on the card's body are taken
        // without any action.
        view.findViewById<RelativeLayout>(R.id.aj1)?.setOnClickListener(ViewClickListener(EmptyClickHandler))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Inflated with no parent, so layout parameters on the root are not resolved against a
        // container.
        return inflater.inflate(R.layout.bqp, null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        fun show(activity: FragmentActivity, clipData: ClipBoardData,
                 retrofit: ServiceFactory,
                 userCenter: IUserCenter,
                 login: ILogin, schemaHelper: UrlSchemeHandler) {
            // Any exception from building or committing the transaction goes to ApiErrorHelper
            // instead of propagating to the caller.
            try {
                val manager = activity.supportFragmentManager.beginTransaction()
                ActivitiesShareDialog().apply {
                    this.clipData = clipData
                    this.userCenter = userCenter
                    this.login = login
                    this.retrofit = retrofit
                    this.schemaHelper = schemaHelper
                    manager.add(this, "ActivitiesShareDialog")
                    // Allowing state loss lets the dialog show even after the activity has saved
                    // its state.
                    manager.commitAllowingStateLoss()
                }
            } catch (e: Exception) {
                ApiErrorHelper.handleException(activity, e)
            }


        }
    }

}
