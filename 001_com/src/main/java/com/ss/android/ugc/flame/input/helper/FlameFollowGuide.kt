/*
 * Shows a toggle row inside a given container that lets the user choose to also follow when
 * sending a flame comment or reply, and remembers that choice. Comment and reply choices are kept
 * in two separate persisted preferences, picked by flameInputType, and both take their default
 * from the same experiment config. initViewState must run first to inflate the row. After that,
 * each click flips the matching preference, repaints the checkbox image and logs an event.
 */
package com.ss.android.ugc.flame.input.helper

import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bytedance.dataplatform.experiments.ExperimentConfigs
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.config.PreferenceItem
import com.ss.android.ugc.core.operators.base.FragmentOperator
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.utils.gone
import com.ss.android.ugc.core.utils.visible
import com.ss.android.ugc.flameapi.util.FlameConstants

class FlameFollowGuide(private val localView: ViewGroup, frag: Fragment, val flameInputType: Int) : FragmentOperator(frag) {
    /**
     * Any input type other than USER_COMMENT uses the reply preference.
     */
    private fun currentRecord(): PreferenceItem<Boolean> {
        return if (flameInputType == FlameConstants.CommentType.USER_COMMENT) {
            isCommentFollowRecord
        } else {
            isReplyRecord
        }
    }

    /**
     * True only when the stored choice is on and the experiment value is not 0; a null config
     * value counts as enabled, so a stored true with no config still returns true.
     */
    fun isSelectFollowed(): Boolean {
        val ret = currentRecord().value
        if (ret) {
            val success = ExperimentConfigs.getSendFlameWithFollowGuide(true)
            if (success == null || success != 0) {
                return true
            }
        }
        return false
    }

    fun triggerSwith() {
        with(currentRecord()) {
            // The persisted value is flipped first, so the logged choose_state is the new state,
            // not the old one.
            value = !value
            V3Utils.newEvent().put("type", if (flameInputType == FlameConstants.CommentType.USER_COMMENT) "send" else "reply")
                    .put("choose_state", if (value) "1" else "0")
                    .submit("flame_thank_comment_and_follow_click")
        }
    }

    fun initViewState() {
        val success = ExperimentConfigs.getSendFlameWithFollowGuide(true)
        // A config value of 0 disables the follow guide
        if (success == 0) {
            localView.gone()
            return
        }
        // Clearing the container first keeps repeated calls from stacking duplicate rows.
        localView.removeAllViews()
        val contentView = LayoutInflater.from(activity).inflate(R.layout.brk, null)
        // The row height is LAYOUT_HEIGHT (32) converted from dp to pixels.
        localView.addView(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ResourceUtils.dp2Px(LAYOUT_HEIGHT))
        contentView.visible()
        localView.visible()
        setSelectedState(contentView)

        contentView.findViewById<LinearLayout>(R.id.ego).setOnClickListener {
            triggerSwith()
            setSelectedState(contentView)
        }
        if (flameInputType == FlameConstants.CommentType.USER_COMMENT)
            localView.findViewById<TextView>(R.id.arp).text = ResourceUtils.getString(R.string.ce_)
        else
            localView.findViewById<TextView>(R.id.arp).text = ResourceUtils.getString(R.string.ce9)

        V3Utils.newEvent().put("type", if (flameInputType == FlameConstants.CommentType.USER_COMMENT) "send" else "reply")
                .submit("flame_thank_comment_and_follow_show")

    }

    /**
     * Reads the same preference that currentRecord picks, so the image matches what
     * isSelectFollowed will report.
     */
    fun setSelectedState(contentView: View) {
        if (flameInputType == FlameConstants.CommentType.USER_COMMENT)
            contentView.findViewById<ImageView>(R.id.b_c).isSelected = isCommentFollowRecord.value
        else
            contentView.findViewById<ImageView>(R.id.b_c).isSelected = isReplyRecord.value
    }

    companion object {
        val LAYOUT_HEIGHT = 32f
        val isCommentFollowRecord = PreferenceItem("flame_comment_follow_guide_selected", isDefaultSelected())
        var isReplyRecord = PreferenceItem("flame_reply_follow_guide_selected", isDefaultSelected())
        /**
         * The row starts selected only when the experiment value is exactly 1; 0, null or any
         * other value start it unselected. This runs once, when the companion object's preference
         * defaults are built.
         */
        fun isDefaultSelected() = ExperimentConfigs.getSendFlameWithFollowGuide(true) == 1
    }
}
