/*
 * An activity that shows no screen of its own: it plays an open animation, passes its launch
 * extras to CircleCreateNavigator's H5 page, then finishes.
 */
package com.ss.android.ugc.live.community.create

import android.os.Bundle
import com.bytedance.ies.uikit.base.ActivityTransUtils
import com.ss.android.ugc.core.ui.BaseActivity

/**
 * 创建圈子
 */
class CircleCreateActivity : BaseActivity() {

    companion object HashtagUrls {
        /**
         * For id 12 and title "abc" this yields //hashtag_create?id=12&title=abc, with the title
         * inserted as given.
         */
        fun create(id: Long, title: String): String {
            return String.format("//hashtag_create?id=%s&title=%s", id, title)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityTransUtils.startActivityAnim(this, 1)
        super.onCreate(savedInstanceState)
        CircleCreateNavigator.goCircleCreateH5(this@CircleCreateActivity,
                intent?.getStringExtra("enter_from"),
                intent?.getLongExtra("id", -1),
                intent?.getStringExtra("title")
        )
        finish()
    }

    override fun onResume() {
        super.onResume()
    }

}
