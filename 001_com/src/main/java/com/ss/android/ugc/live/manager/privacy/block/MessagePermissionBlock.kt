/*
 * Shows a privacy row with a title from the privacy settings and a label for the current user's
 * message permission. onViewCreated finds the views in the layout that onCreateView inflated and
 * fills both texts. A tap opens PrivacyPermissionActivity with type 2 in its extras. It also
 * subscribes to user changes so the label is redrawn on the main thread. That subscription is
 * passed to register, and its errors go to ErrorIgnoringConsumer.
 */
package com.ss.android.ugc.live.manager.privacy.block

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.lightblock.InjectableBlock2
import com.ss.android.ugc.core.model.user.api.IUser
import com.ss.android.ugc.core.utils.ResUtil
import com.ss.android.ugc.core.utils.onClick
import com.ss.android.ugc.live.manager.privacy.PrivacyPermissionActivity
import com.ss.android.ugc.live.setting.PrivacySettings
import com.ss.android.ugc.live.widget.RedDotTextView

import io.reactivex.android.schedulers.AndroidSchedulers

import javax.inject.Inject

class MessagePermissionBlock : InjectableBlock2() {

    /**
     * This is lateinit, so reading it before injection has run throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var userCenter: IUserCenter

    lateinit var messagePermissionContainer: ViewGroup
    lateinit var messagePermissionTitle: RedDotTextView
    lateinit var currentMessagePermission: TextView

    override fun onViewCreated() {
        messagePermissionContainer = mView.findViewById(R.id.gm_)
        messagePermissionTitle = mView.findViewById(R.id.gmg)
        currentMessagePermission = mView.findViewById(R.id.gmk)
        messagePermissionTitle.text = PrivacySettings.USER_PRIVACY().getMessagePermissionTitle()
        // This fills the label once from the current user, so it shows a value before the
        // subscription below emits anything.
        currentMessagePermission.text = getCurrentMessagePermissionText(userCenter.currentUser())
        messagePermissionContainer.onClick {
            startActivity(Intent(activity, PrivacyPermissionActivity::class.java).apply {
                putExtras(Bundle().apply {
                    putInt("privacy_permission_type", 2)
                })
            })
        }
        // observeOn is needed because the callback writes to a TextView. After an error the stream
        // ends quietly, so the label keeps its last value.
        register(userCenter.observerUser().observeOn(AndroidSchedulers.mainThread()).subscribe({
            currentMessagePermission.text = getCurrentMessagePermissionText(it)
        }, ErrorIgnoringConsumer))
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?): View {
        return inflater.inflate(R.layout.i2c, parent, false)
    }

    /**
     * Maps the user's messagePermission code to a string resource. Code 1 and any code other than
     * 2 or 3 give the same string; for example, 0 or 4 falls to else and shows R.string.cv7.
     */
    fun getCurrentMessagePermissionText(user: IUser): String {
        return when (user.messagePermission) {
            1 -> ResUtil.getString(R.string.cv7)
            2 -> ResUtil.getString(R.string.c8b)
            3 -> ResUtil.getString(R.string.jmj)
            else -> ResUtil.getString(R.string.cv7)
        }
    }
}
