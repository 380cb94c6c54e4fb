/*
 * Shows the user's signature in a one-line expandable text view with clickable mentions, or hides
 * the whole block when the signature is empty. Each IUser published to the block re-renders the
 * text, and clicking a mention span opens that user's profile. The expand listener callbacks log
 * analytics events. The expand-show event and the mention-show event are each sent at most once
 * per block instance, guarded by the isShow and mentionShown flags.
 */
package com.ss.android.ugc.live.profile.newprofile

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import butterknife.ButterKnife

import com.bytedance.common.utility.UIUtils
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.at.MentionMovementMethod
import com.ss.android.ugc.core.at.MentionTextView
import com.ss.android.ugc.core.lightblock.InjectableBlock2
import com.ss.android.ugc.core.model.media.TextExtraStruct
import com.ss.android.ugc.core.model.user.api.IUser
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.live.profile.userprofile.UserProfileActivity
import com.ss.android.ugc.live.profile.userprofilev2.widget.ExpandOrCloseTextView

import io.reactivex.functions.Consumer

class UserSignatureBlock : InjectableBlock2(), ExpandOrCloseTextView.SpanStatusListener {

    private var signatureUser: IUser? = null
    /**
     * Set on the first showTextExpand call and never cleared here, so that show event is logged
     * once.
     */
    var isShow = false
    private var mentionShown = false

    override fun onCreateView(inflater: LayoutInflater, viewGroup: ViewGroup?): View? {
        return inflater.inflate(R.layout.c1h, viewGroup, false)
    }

    override fun onViewCreated() {
        ButterKnife.bind(this, mView)
        // Registers this block so the text view reports expand visibility and span clicks through
        // the overrides below.
        mView.findViewById<ExpandOrCloseTextView>(R.id.gyv)?.setExpandOrCloseTextVieStatusListener(this)
        register(getObservableNotNull(IUser::class.java).subscribe(this::displaySignature, IgnoreSignatureErrorConsumer))
    }

    override fun showTextExpand() {
        if (!isShow) {
            isShow = true
            V3Utils.newEvent()
                    .putEventType(V3Utils.TYPE.SHOW)
                    .putEventPage(if (getBoolean("new_user_profile_is_self")) "my_profile" else "other_profile")
                    .submit("pm_moredescription_show")
        }
    }

    override fun onSpanCloseClick() {}

    /**
     * Unlike showTextExpand, this logs on every expand click, with no guard.
     */
    override fun onSpanExpandClick() {
        V3Utils.newEvent()
                .putEventType(V3Utils.TYPE.SHOW)
                .putEventPage(if (getBoolean("new_user_profile_is_self")) "my_profile" else "other_profile")
                .submit("pm_moredescription_click")
    }

    fun displaySignature(user: IUser) {
        signatureUser = user
        if (!TextUtils.isEmpty(user.signature)) {
            // Available width is screen width minus 48dp; for example, a 1080px screen at density
            // 3 gives 1080 - 144 = 936px.
            val contentWidth = (UIUtils.getScreenWidth(context) - UIUtils.dip2Px(context, 48f)).toInt()
            mView.visibility = View.VISIBLE
            mView.findViewById<ExpandOrCloseTextView>(R.id.gyv)?.initWidth(contentWidth)
            // Reset to one line each time a user is rendered, even if it was expanded before.
            mView.findViewById<ExpandOrCloseTextView>(R.id.gyv)?.maxLines = 1
            mView.findViewById<ExpandOrCloseTextView>(R.id.gyv)?.text = user.signature
            mView.findViewById<ExpandOrCloseTextView>(R.id.gyv)?.setOnSpanClickListener(object : MentionTextView.OnSpanClickListener {
                override fun onClick(view: View?, textExtraStruct: TextExtraStruct) {
                    // Opens the mentioned user's profile from the span's ids; the remaining string
                    // arguments are passed empty.
                    UserProfileActivity.startActivity(mContext, textExtraStruct.userId, textExtraStruct.encryptUserId, "", "", "", "")
                }
            })
            mView.findViewById<ExpandOrCloseTextView>(R.id.gyv)?.setSpanColor(ResourceUtils.getColor(R.color.ad_))
            mView.findViewById<ExpandOrCloseTextView>(R.id.gyv)?.setPosition(user.atUsers, 0)
            // The same atUsers list feeds both span positioning and the mention data.
            mView.findViewById<ExpandOrCloseTextView>(R.id.gyv)?.setTextExtraList(user.atUsers)
            mView.findViewById<ExpandOrCloseTextView>(R.id.gyv)?.movementMethod = MentionMovementMethod.getInstance()
            // Long presses are consumed, so the text view's default long-click handling does not
            // run.
            mView.findViewById<ExpandOrCloseTextView>(R.id.gyv)?.setOnLongClickListener(ConsumeLongClickListener)
            mView.findViewById<ExpandOrCloseTextView>(R.id.gyv)?.setHighlightColor(ResourceUtils.getColor(android.R.color.transparent))
            // Reuses the text just assigned as the collapsed text.
            mView.findViewById<ExpandOrCloseTextView>(R.id.gyv)?.setCloseText(mView.findViewById<ExpandOrCloseTextView>(R.id.gyv)?.text)
            // Logged only when the signature has at least one mention, and only once per block
            // instance.
            if (user.atUsers != null && !user.atUsers.isEmpty() && !mentionShown) {
                V3Utils.newEvent()
                        .putEventType(V3Utils.TYPE.SHOW)
                        .putEventPage("other_profile")
                        .submit("pm_otprofile_mention_show")
                mentionShown = true
            }
        } else {
            // A null or empty signature hides the whole block.
            mView.visibility = View.GONE
        }
    }

    /**
     * Signature stream errors are dropped without handling.
     */
    object IgnoreSignatureErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable?) {
        }
    }

    object ConsumeLongClickListener : View.OnLongClickListener {
        override fun onLongClick(v: View?): Boolean {
            return true
        }
    }

    companion object
}
