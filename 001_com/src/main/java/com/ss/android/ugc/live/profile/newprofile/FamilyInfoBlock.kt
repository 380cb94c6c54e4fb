/*
 * Shows a profile user's family entry. Each IUser from the block's observable is cached in mUser
 * and passed to updateView, which hides the view when there is no family info. Clicks read the
 * cached mUser, so they act on the newest user. The self flag read at view creation picks the
 * event page name.
 */
package com.ss.android.ugc.live.profile.newprofile

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ss.android.lightblock.BaseLightBlock
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.model.user.api.IUser
import com.ss.android.ugc.core.utils.DoubleClickUtils
import com.ss.android.ugc.core.utils.FrescoImages
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.utils.onClick
import com.ss.android.ugc.core.widget.HSImageView
import com.ss.android.ugc.live.schema.SchemaHelper
import io.reactivex.functions.Consumer

class FamilyInfoBlock : BaseLightBlock() {

    @JvmField
    var mUser: IUser? = null
    private var isSelf = false

    override fun onViewCreated() {
        super.onViewCreated()
        // currentEventPage reads this flag, so it is set before the subscription below can submit
        // a show event.
        isSelf = getBoolean("new_user_profile_is_self")
        register(getObservableNotNull(IUser::class.java).subscribe(Consumer {
            mUser = it
            updateView(it)
        }, FamilyInfoErrorConsumer))

        mView.onClick {
            if (!DoubleClickUtils.isDoubleClick(it.id)) {
                // The url opens only when familyInfo exists and its url is non-empty, but the
                // click event below is submitted either way.
                mUser?.familyInfo?.takeIf { !TextUtils.isEmpty(it.url) }?.let {
                    SchemaHelper.openScheme(context, it.url, "")
                }
                V3Utils.newEvent(V3Utils.TYPE.CLICK, currentEventPage)
                        .submit("pm_profile_family_click")
            }

        }
    }

    fun updateView(user: IUser?) {
        if (user == null) {
            return
        }
        // A null familyInfo hides the view, and a later user that has one makes it visible again.
        if (user.familyInfo == null) {
            mView.visibility = View.GONE
        } else {
            mView.visibility = View.VISIBLE
            FrescoImages.bindImage(HSImageView::class.java.cast(mView.findViewById(R.id.avh)), user.familyInfo.icon)
            TextView::class.java.cast(mView.findViewById(R.id.bfu)).text = user.familyInfo.name
            // Submitted on every update that carries family info, so repeated emissions log
            // repeated show events.
            V3Utils.newEvent(V3Utils.TYPE.SHOW, currentEventPage)
                    .submit("pm_profile_family_show")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?): View {
        return inflater.inflate(R.layout.c0_, parent, false)
    }


    val currentEventPage: String get() = if (isSelf) "my_profile" else "user_profile"
}
