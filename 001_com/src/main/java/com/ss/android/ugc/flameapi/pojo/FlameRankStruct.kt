/*
 * Holds one row of a flame rank list. Gson fills the rank, user, flame count, timestamp, comment,
 * reply flags and circle nickname from JSON. The @Expose-marked fields carry local display data
 * such as totals, wallet info, banners and bulletin text. viewType tags the row with one of the
 * ViewType layouts. Rows are identified by rank plus user id, and equality also compares wallet
 * info.
 */
package com.ss.android.ugc.flameapi.pojo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.core.model.SimpleBannerStruct
import com.ss.android.ugc.core.model.common.TextAndUrlModel
import com.ss.android.ugc.core.model.media.ItemComment
import com.ss.android.ugc.core.model.user.User
import com.ss.android.ugc.core.utils.ObjectUtils
import com.ss.android.ugc.flameapi.wallet.FlameAuthorInfo
import com.ss.android.ugc.flameapi.wallet.FlameWalletInfo

class FlameRankStruct {
    @SerializedName("rank")
    var rank: Int = 0
    @SerializedName("user")
    var user: User? = null
    @SerializedName("flame")
    var flameCount: Int = 0
    @SerializedName("timestamp")
    var timeStamp: Long = 0
    @SerializedName("can_reply")
    var canReply: Boolean = false
    @SerializedName("comment")
    var comment: ItemComment? = null // 评论信息
    @SerializedName("can_comment")
    var canAppendComment: Boolean = false // 是否可以评论
    /**
     * Server flag; canShowFlameReturn reads its negation.
     */
    @SerializedName("is_disabled_flame_return")
    var isDisableFlameReturn: Boolean = false

    // 读取时只由isDisableFlameReturn决定，写入的值不会被读出
    var canShowFlameReturn: Boolean = false
        get() = !isDisableFlameReturn

    // 枚举类型用来区分各个view类型
    enum class ViewType {
        RANK_VIEW,  //普通的秀礼物榜单UI
        AUTHOR_RANK_VIEW,  //主页作者自己上的秀礼物榜单UI
        SEND_VIEW,  //右侧秀礼物按钮+已绑定礼物栏
        TOTAL_PEOPLE_DES,  //总共X个人甩过币的详情说明
        AUTHOR_FLAME_WALLET_INFO,  //作者看到自己的甩钱排行榜的钱包信息部分
        AUTHOR_FLAME_BULLTIN_EDIT,  //作者编辑自己的打赏公告的view
        SINGLE_USER_BLLIT_INFO,  //普通人点击已甩过币后，UI中展示用户的打赏公告
        USER_BULLTIN_WITH_SUPPORT_AUTHOR,  //普通用户（在甩UI中显示，甩完后显示）
        USER_SINGLE_SUPPORT_AUTHOR_BANNER,  //普通用户点击已打赏banner
        AUTHOR_FLAME_ORDER_MENU_TYPE,  //作者甩UI中，关于排序的菜单UI
        AUTHOR_QUESTION_ABOUT_LOW_FLAME,  //作者看到有用户甩币时，展示“甩币是什么”的文字
        ITEM_RANK_VIEW,  //点击当前用户头像，展示他秀过的所有礼物
        AUTHOR_VIDEO_DES_AND_ORDER_COMBINE, //作者专属侧边栏集合页，包含视频描述与甩币排序条
        FLAME_SEND_TITLE_DES, // 侧边栏title
        FLAME_WITHDRAW_VIEW_TYPE
    }

    @Expose(serialize = false, deserialize = false)
    var viewType: ViewType? = null
    @Expose(serialize = false, deserialize = false)
    var totoalPeopleSendCount: Long = 0

    /**
     * Local flame totals for the media and overall, filled by calling code.
     */
    @Expose(serialize = false, deserialize = false)
    var mediaFlameCount: Long = 0
    @Expose(serialize = false, deserialize = false)
    var totalFlameCount: Long = 0
    @Expose(serialize = false, deserialize = false)
    var flameWalletInfo: FlameWalletInfo? = null
    // 在右侧秀礼物界面，作者看到的钱包信息
    @Expose(serialize = false, deserialize = false)
    var publishWalletInfo: FlameAuthorInfo? = null
    @Expose(serialize = false, deserialize = false)
    var flameSupportBanner: SimpleBannerStruct? = null
    @Expose(serialize = false, deserialize = false)
    var lowFlameQuestionModel: TextAndUrlModel? = null

    /**
     * Unlike the fields around it, this one is read from JSON, under the key circle_nickname.
     */
    @SerializedName("circle_nickname")
    var circleNickName: String? = ""
    @Expose(serialize = false, deserialize = false)
    var bulltinContent: String? = ""
    @Expose(serialize = false, deserialize = false)
    var flameFeedOrderType: String = ""
    //点击秀礼物返回的用户id
    @Expose(serialize = false, deserialize = false)
    var sendToUserId: String = ""

    /**
     * Hashes rank and user id only; equals also checks flameWalletInfo, so rows that are equal
     * still share a hash.
     */
    override fun hashCode(): Int {
        return ObjectUtils.hash(rank, user?.id)
    }

    override fun equals(other: Any?): Boolean {
        return if (other is FlameRankStruct) {
            // For example, two rows with rank 3 and user id 42 but different wallet info hash
            // alike yet compare unequal; two rows whose users are both null pass the user check.
            other.rank == this.rank && this.user?.id == other.user?.id && other.flameWalletInfo == this.flameWalletInfo
        } else {
            false
        }
    }

}
