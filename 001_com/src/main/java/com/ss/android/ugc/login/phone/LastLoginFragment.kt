/*
 * Builds a login screen that puts the last-used login platform in the prominent slot and shows the
 * previously logged-in user's avatar, nickname and verified badge. initPlatformList merges the
 * scene's first two platform groups, drops the last-used platform and keeps the rest in
 * platformNames, which showLowPlatforms later hands over as the expanded list. initViews inflates
 * a stub and fills it when the asynchronous user lookup returns, with lookup errors discarded.
 */
package com.ss.android.ugc.login.phone

import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.model.user.api.IUser
import com.ss.android.ugc.core.utils.FrescoImages
import com.ss.android.ugc.core.widget.SquareImageView
import com.ss.android.ugc.livemobile.prefs.LastLoginStore
import com.ss.android.ugc.login.LoginPlatforms
import io.reactivex.functions.Consumer

internal class LastLoginFragment : FullScreenMainLoginFragment() {
    /**
     * Holds every platform for the scene except the last-used one; it is filled by
     * initPlatformList, so showLowPlatforms relies on that call having run first.
     */
    private val platformNames = ArrayList<String>()

    override fun showLowPlatforms() {
        platformView.initLowList(platformNames)
    }

    override fun initPlatformList() {
        val loginInfo = mViewModel.loginInfo
        val groups = LoginPlatforms.getLoginPlatform(loginInfo.loginScene)
        // Expects the scene to yield at least two groups, and both are merged in order.
        platformNames.addAll(groups[0])
        platformNames.addAll(groups[1])
        var lastLogin = LastLoginStore.LAST_LOGIN_PLATFORM.value
        // Only the first matching entry is removed, and nothing changes if the stored platform is
        // not in the list.
        platformNames.remove(lastLogin)
        val highPlatforms: MutableList<String> = arrayListOf("last")
        val lowPlatforms: MutableList<String> = arrayListOf()
        // show at most three platforms, the rest goes behind "more"
        if (platformNames.size > 3) {
            // For example, five remaining names give the first three plus "more", while three
            // names are all shown with no "more" entry.
            for (index in 0..2) {
                lowPlatforms.add(platformNames[index])
            }
            lowPlatforms.add("more")
        } else {
            lowPlatforms.addAll(platformNames)
        }
        platformView.init(highPlatforms, lowPlatforms)
    }

    override fun initViews(root: View?) {
        val view: View? = (root?.findViewById(R.id.h2u) as ViewStub?)?.inflate()
        val avatar = view?.findViewById(R.id.aby) as SquareImageView?
        val avatarVerified = view?.findViewById(R.id.abu) as ImageView?
        val nickName = view?.findViewById(R.id.h34) as TextView?
        addDisposable(userCenter.getSimpleUser(LastLoginStore.LAST_LOGIN_UID.value, LastLoginStore.LAST_LOGIN_ENCRYPTED_ID.value)
                .subscribe(Consumer<IUser> {
                    // The badge is only ever made visible here, never hidden, so it keeps whatever
                    // visibility the layout gives it.
                    if (it.isHotSoonVerified) {
                        avatarVerified?.visibility = View.VISIBLE
                    }
                    nickName?.text = it.nickName
                    FrescoImages.bindAvatar(avatar, it.avatarThumb, avatarSize, avatarSize)
                }, NoOpErrorConsumer))
    }

    /**
     * Swallows lookup failures, so the stub simply keeps its layout defaults.
     */
    private object NoOpErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            //nothing
        }
    }

}
