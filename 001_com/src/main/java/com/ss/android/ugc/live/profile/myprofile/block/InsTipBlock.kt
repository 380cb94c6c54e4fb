/*
 * Shows a bind-phone tip card for accounts where ttAccountCenter.isOnlyBindIns holds, and hides it
 * otherwise. Visibility is updated on each TT account user event, while the texts come from fixed
 * string resources. Tapping the button hands the block to InsTipClickListener, which starts phone
 * binding.
 */
package com.ss.android.ugc.live.profile.myprofile.block

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ss.android.ugc.core.depend.ILogin
import com.ss.android.ugc.core.depend.mobile.IMobileManager
import com.ss.android.ugc.core.depend.user.ITTAccountUserCenter
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.lightblock.InjectableBlock2
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.live.R
import io.reactivex.functions.Consumer
import javax.inject.Inject

class InsTipBlock : InjectableBlock2() {

    @Inject
    lateinit var userCenter: IUserCenter
    @Inject
    lateinit var login: ILogin
    @Inject
    lateinit var ttAccountCenter: ITTAccountUserCenter
    @Inject
    lateinit var mobileManager: IMobileManager

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?): View {
        return inflater.inflate(R.layout.c0v, parent, false)
    }

    override fun onViewCreated() {
        super.onViewCreated()

        // No visibility is set before this subscription fires, so the card keeps its layout's
        // default visibility until the first TT account user event arrives. Each event then
        // rechecks isOnlyBindIns.
        this.register(ttAccountCenter.getTTAccountUserEvent().subscribe(Consumer {
            mView.visibility = if (ttAccountCenter.isOnlyBindIns) View.VISIBLE else View.GONE
        }))
        val title = mView.findViewById<TextView>(R.id.title)
        title.text = ResourceUtils.getString(R.string.czy)
        val desc = mView.findViewById<TextView>(R.id.content)
        desc.text = ResourceUtils.getString(R.string.czx)
        val btnTxt = mView.findViewById<TextView>(R.id.bind_now)
        btnTxt.text = ResourceUtils.getString(R.string.czv)
        // The listener keeps a reference to this block so that, after the tap, it can reach the
        // activity, the view and the injected managers.
        mView.findViewById<TextView>(R.id.bind_now).setOnClickListener(InsTipClickListener(this))

    }

}
