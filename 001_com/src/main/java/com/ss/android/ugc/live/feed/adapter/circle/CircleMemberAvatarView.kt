/*
 * A horizontal row that shows up to a given number of member avatars. setupView inflates byc into
 * this layout and gives b11 a reversed horizontal LinearLayoutManager plus
 * AvatarSpacingDecoration. setData keeps the first maxShowCount members, reverses their medium
 * avatars and installs a new AvatarAdapter each time it is called.
 */
package com.ss.android.ugc.live.feed.adapter.circle

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.util.AttributeSet
import android.widget.LinearLayout
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.model.ImageModel
import com.ss.android.ugc.core.model.user.User
import kotlinx.android.synthetic.main.byc.view.*

class CircleMemberAvatarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        setupView(context)
    }

    private fun setupView(context: Context) {
        orientation = LinearLayout.HORIZONTAL
        AvatarLayoutInflaterFactory.createInflater(context).inflate(R.layout.byc, this, true)
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        layoutManager.reverseLayout = true
        b11.addItemDecoration(AvatarSpacingDecoration())
        b11.layoutManager = layoutManager
    }

    fun setData(memberList: List<User>, maxShowCount: Int) {
        val showList = ArrayList<User>()
        // With 5 members and maxShowCount 3, only the first three are kept. A count at or above
        // the list size keeps everyone.
        if (memberList.size > maxShowCount)
            showList.addAll(memberList.subList(0, maxShowCount))
        else
            showList.addAll(memberList)
        val imageList: ArrayList<ImageModel> = arrayListOf()
        showList.forEach { imageList.add(it.avatarMedium) }
        // Together with reverseLayout, this keeps the members in order from the start edge. For
        // example, members A, B, C become C, B, A at positions 0 to 2, and position 0 is placed at
        // the end edge, so A lands at the start.
        imageList.reverse()
        b11.adapter = AvatarAdapter(imageList)
    }

}
