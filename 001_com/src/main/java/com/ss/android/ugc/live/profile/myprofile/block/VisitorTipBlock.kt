/*
 * Shows a bind-phone tip card only to visitor accounts and hides it for all others. Visibility is
 * set once from the current user when the view is created. It is then recomputed on every account
 * refresh and on every user emitted by observerUser. Tapping the button hands the block to
 * VisitorTipClickListener.
 */
package com.ss.android.ugc.live.profile.myprofile.block

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ss.android.ugc.core.depend.ILogin
import com.ss.android.ugc.core.depend.mobile.IMobileManager
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.lightblock.InjectableBlock2
import com.ss.android.ugc.core.model.user.api.IUser
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.live.R
import io.reactivex.functions.Consumer
import javax.inject.Inject

class VisitorTipBlock : InjectableBlock2() {

    @Inject
    lateinit var login: ILogin
    @Inject
    lateinit var userCenter: IUserCenter
    @Inject
    lateinit var mobileManager: IMobileManager

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?): View {
        val view = inflater.inflate(R.layout.c0v, parent, false)
        // On each account refresh the user is re-read from userCenter.currentUser(), because the
        // event itself carries no user; visitor accounts see the card, others have it hidden.
        this.register(login.onAccountRefresh()
            .subscribe(Consumer {
                val currentUser = userCenter.currentUser()
                if (!currentUser.isVisitorAccount) {
                    mView.visibility = View.GONE
                } else {
                    mView.visibility = View.VISIBLE
                }
            }))
        // This path uses the emitted user rather than re-reading currentUser, so the card follows
        // whichever user observerUser delivers.
        this.register(userCenter.observerUser().subscribe(Consumer { iUser ->
            if (!iUser.isVisitorAccount) {
                mView.visibility = View.GONE
            } else {
                mView.visibility = View.VISIBLE
            }
        }))
        return view
    }

    override fun onViewCreated() {
        super.onViewCreated()
        // The initial check makes the card correct before any refresh or user event arrives.
        val currentUser: IUser = userCenter.currentUser()
        if (!currentUser.isVisitorAccount) {
            mView.visibility = View.GONE
        } else {
            mView.visibility = View.VISIBLE
        }
        val title = mView.findViewById<TextView>(R.id.title)
        title.text = ResourceUtils.getString(R.string.cij)
        val desc = mView.findViewById<TextView>(R.id.content)
        desc.text = ResourceUtils.getString(R.string.cir)
        val btnTxt = mView.findViewById<TextView>(R.id.bind_now)
        btnTxt.text = ResourceUtils.getString(R.string.ipt)
        // The listener keeps a reference to this block so it can later reach the activity, view,
        // mobile manager and user center.
        mView.findViewById<TextView>(R.id.bind_now).setOnClickListener(
            VisitorTipClickListener(this)
        )

    }

}
