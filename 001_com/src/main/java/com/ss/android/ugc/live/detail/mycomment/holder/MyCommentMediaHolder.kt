/*
 * Binds a media comment row in two lines: a title line made of a clickable, coloured "@nickname"
 * prefix followed by the item title, and a circle line that puts the circle title into a format
 * string. When the item is missing, or is a circle post that is no longer valid, bind hides the
 * cover and circle views and shows only a placeholder. getAuthorAtStyle builds the spanned prefix
 * that bind uses.
 */
package com.ss.android.ugc.live.detail.mycomment.holder

import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.at.MentionMovementMethod
import com.ss.android.ugc.core.at.MentionTextView
import com.ss.android.ugc.core.model.user.api.IUser
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.widget.HSImageView
import com.ss.android.ugc.live.detail.mycomment.MyCommentInfo
import com.ss.android.ugc.live.detail.mycomment.UserClickableSpan
import dagger.MembersInjector

class MyCommentMediaHolder constructor(itemView: View,
                                       val injector: MembersInjector<MyCommentMediaHolder>) : MyCommentHolder(itemView) {

    init {
        injector.injectMembers(this)
    }

    /**
     * Both spans cover the whole string from 0 to its length. SPAN_EXCLUSIVE_EXCLUSIVE keeps text
     * appended after the prefix (the title) from taking on the click or colour.
     */
    fun getAuthorAtStyle(author: IUser, str: String): SpannableString {
        val spannableString = SpannableString(str)
        spannableString.setSpan(UserClickableSpan(author, itemView.context, "myComment"), 0, str.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(ForegroundColorSpan(ResourceUtils.getColor(R.color.ajg)), 0, str.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannableString
    }

    override fun bind(myCommentInfo: MyCommentInfo?, position: Int) {
        super.bind(myCommentInfo, position)
        val item = myCommentInfo?.item
        // Missing media, or a circle post that is no longer valid, shows only a placeholder title
        if (item == null || (item.isCircle && !item.isValid)) {
            itemView.findViewById<HSImageView>(R.id.el2).visibility = View.GONE
            itemView.findViewById<TextView>(R.id.ezr).visibility = View.GONE
            // A null item gives empty text, and an invalid circle post gives string j35.
            itemView.findViewById<MentionTextView>(R.id.goc).text = if (item == null) "" else ResourceUtils.getString(R.string.j35)
            return
        }
        val author = item.author
        val content = item.title()
        // With an empty title the text is only "@nickname" with no colon, or null when there is no
        // author. With a title, author "ann" and title "hi" give "@ann:hi", with no space added.
        if (content.isNullOrEmpty()) {
            itemView.findViewById<MentionTextView>(R.id.goc).text = if (author == null) null else getAuthorAtStyle(author, "@" + author.nickName)
        } else {
            val builder = SpannableStringBuilder()
            if (author != null)
                builder.append(getAuthorAtStyle(author, "@${author.nickName}:"))
            builder.append(content)
            itemView.findViewById<MentionTextView>(R.id.goc).text = builder
        }
        itemView.findViewById<MentionTextView>(R.id.goc).movementMethod = MentionMovementMethod.getInstance()
        val circle = item.circle
        val value = circle?.title
        // Visibility is restored here because the placeholder path hides this view. An empty
        // circle title keeps the view visible with empty text.
        itemView.findViewById<TextView>(R.id.ezr).visibility = View.VISIBLE
        if (value.isNullOrEmpty()) {
            itemView.findViewById<TextView>(R.id.ezr).text = ""
        } else {
            itemView.findViewById<TextView>(R.id.ezr).text = String.format(itemView.resources.getString(R.string.juv), value)
        }
    }
}
