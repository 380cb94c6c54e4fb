package com.ss.android.ugc.live.ad.detail.jedicomment

import com.ss.android.ugc.core.jedi.BaseJediWidget

/**
 * 详情页广告评论页底部样式
 **/
class CommentAdConvertBottomWidget : BaseJediWidget() {

}
