/*
 * Binds a feed card that promotes recommended users: the first user fills the cover, name and
 * follow button, and up to four users fill the avatar row. Dependencies are injected in init
 * before the views are looked up, and bind then wires the follow button, the card click and the
 * dislike click. The follow button gets two interrupters, login first and then one that sends any
 * non-follow action to the recommend user page. A card click also opens that page, and a dislike
 * removes the item from the feed data and logs an "exit" click.
 */
package com.ss.android.ugc.live.feed.adapter.follow

import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.depend.ILogin
import com.ss.android.ugc.core.depend.follow.refactor.FollowAction
import com.ss.android.ugc.core.depend.follow.refactor.FollowState
import com.ss.android.ugc.core.depend.follow.refactor.IFollowInterrupter
import com.ss.android.ugc.core.depend.follow.refactor.InterruptAction
import com.ss.android.ugc.core.depend.follow.refactor.Interruptable
import com.ss.android.ugc.core.depend.follow.refactor.PageParams
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.model.feed.FeedDataKey
import com.ss.android.ugc.core.model.feed.FeedItem
import com.ss.android.ugc.core.model.feed.Item
import com.ss.android.ugc.core.model.user.api.IUser
import com.ss.android.ugc.core.utils.FrescoImages
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.utils.gone
import com.ss.android.ugc.core.utils.visible
import com.ss.android.ugc.core.widget.HSImageView
import com.ss.android.ugc.core.widget.VHeadView
import com.ss.android.ugc.live.dislike.b.DislikeRepository
import com.ss.android.ugc.live.feed.adapter.BaseFeedViewHolder
import com.ss.android.ugc.live.feed.data.FeedDataManager
import com.ss.android.ugc.live.feed.model.RecommendUserCardItem
import com.ss.android.ugc.live.follow.interrupt.LoginInterrupter
import com.ss.android.ugc.live.follow.recommend.RecommendUserActivity
import com.ss.android.ugc.live.main.tab.data.TabRepository
import com.ss.android.ugc.live.tools.utils.ClickGuard
import com.ss.android.ugc.live.widget.FollowButton
import com.ss.android.ugc.live.widget.FollowStateListener
import dagger.MembersInjector
import javax.inject.Inject

class RecommendUserCardViewHolder(
    itemView: View,
    injector: MembersInjector<RecommendUserCardViewHolder>,
    dislikeRepository: DislikeRepository,
    feedDataManager: FeedDataManager,
    key: FeedDataKey?,
    tabRepository: TabRepository?
) :
    BaseFeedViewHolder(itemView, dislikeRepository, feedDataManager, key, tabRepository) {

  private val coverImage: HSImageView
  private val dislikeView: ImageView
  /**
   * Replaced on each bind and used as the Item passed to dislikeItem.
   */
  var cardItem: RecommendUserCardItem? = null
  private var feedItem: FeedItem? = null
  private var recommendUser: IUser? = null
  private val avatarViews: List<VHeadView>
  private val nameView: TextView
  private val followButton: FollowButton
  @Inject
  lateinit var userCenter: IUserCenter
  @Inject
  lateinit var login: ILogin

  init {
    // Injection runs first, so userCenter and login are set before bind builds the login
    // interrupter and mocFollow reads the user id.
    injector.injectMembers(this)
    coverImage = itemView.findViewById(R.id.aev)
    dislikeView = itemView.findViewById(R.id.avz)
    avatarViews = listOf(
        itemView.findViewById<VHeadView>(R.id.be0),
        itemView.findViewById<VHeadView>(R.id.be2),
        itemView.findViewById<VHeadView>(R.id.be3),
        itemView.findViewById<VHeadView>(R.id.be4))
    nameView = itemView.findViewById<TextView>(R.id.be1)
    followButton = itemView.findViewById<FollowButton>(R.id.exo)
  }


  override fun getCoverView(): View {
    return coverImage
  }

  override fun onViewAttachedToWindow() {
    super.onViewAttachedToWindow()
    V3Utils.newEvent(V3Utils.TYPE.SHOW, "moment").submit("moment_recommend_card_show")
  }

  private fun updateCardSize() {
    // The card is half the screen wide and 1.61 times that tall; a 1080 px screen gives 540 by 869
    // (869.4 truncated).
    val width = ResourceUtils.getScreenWidth() / 2
    val height = (width * 1.61f).toInt()
    val lp = itemView.layoutParams
    // The layout params are reassigned only when the size differs, so a rebind at the same size
    // changes nothing.
    if (lp.width != width || lp.height != height) {
      lp.width = width
      lp.height = height
      itemView.layoutParams = lp
    }
  }

  fun goRecommendUserPage() {
    // When feedItem is null, empty strings are passed for the request id and log_pb.
    RecommendUserActivity.start(itemView.context, feedItem?.resId ?: "", feedItem?.logPb ?: "")
  }

  /**
   * Runs from the follow-state listener set in bind, once a follow starts. The recommended user id
   * is logged as 0 when no user is bound.
   */
  fun mocFollow() {
    if (!FollowButton.allowAutoMoc()) { // 不允许自动moc
      V3Utils.newEvent(
              V3Utils.TYPE.CLICK,
              V3Utils.BELONG.RELATION,
              "moment"
          )
              .putEnterFrom("moment")
              .putUserId(userCenter.currentUserId())
              .put("recommend_user_id", recommendUser?.id ?: 0L)
              .putRequestId(feedItem?.resId ?: "").putLogPB(feedItem?.logPb ?: "")
              .submit("follow")
    }
  }

  override fun onDislikeWithReason(item: Item) {
    // do nothing
  }

  override fun onReportDislike(item: Item) {
    // do nothing
  }

  override fun onDislikeCompleted(item: Item) {
    // The dislike-with-reason and report callbacks are no-ops, so completing a dislike only logs
    // the "exit" click.
    mocClick("exit")
  }

  override fun dislikeItem(item: Item) {
    // The item is intercepted, then deleted from the feed data under this holder's key, and only
    // then is the completion logged.
    interceptDislike(item.mixId)
    feedDataManager.deleteItem(feedDataKey, item.mixId)
    onDislikeCompleted(item)
  }

  fun mocClick(iconName: String) {
    V3Utils.newEvent()
        .putEventPage("moment")
        .putType("click")
        .put("icon_name", iconName)
        .submit("moment_recommend_card_click")
  }

  override fun bind(data: FeedItem?, position: Int) {
    updateCardSize()
    feedItem = data
    // The cast is to a non-null type, so bind expects a non-null item that is a
    // RecommendUserCardItem.
    cardItem = data?.item as RecommendUserCardItem
    val userList = cardItem?.userListData
    val userData = userList?.users
    // With no users, bind stops here, and the follow button, avatars and click listeners keep
    // their state from any earlier bind.
    if (userData.isNullOrEmpty()) return
    recommendUser = userData[0]
    visible(followButton)
    recommendUser?.let {user ->
      FrescoImages.load(user.avatarLarge).bmp565(true).into(coverImage)
      // A null or blank nickname falls back to a string resource.
      nameView.text = if (user.nickName.isNullOrBlank()) {
        ResourceUtils.getString(R.string.k1x)
      } else {
        user.nickName
      }

      followButton.setFollowTips(user)
      // This cast requires the item view's context to be an AppCompatActivity.
      val activity = itemView.context as AppCompatActivity
      val loginRequest = ILogin.LoginInfo.builder(2)
          .extraInfoActionType("follow").build()
      // The login interrupter is listed before the recommend-page interrupter.
      val interruptList = listOf(LoginInterrupter(activity, userCenter, login, loginRequest),
          object : IFollowInterrupter {
            override fun id(): Int {
              return 0
            }

            override fun doInterrupt(followAction: FollowAction, pageParams: PageParams): InterruptAction? {
              // Any action other than FOLLOW logs "view_more", opens the recommend page and
              // cancels itself. A FOLLOW gets null, so the follow goes on.
              if (followAction != FollowAction.FOLLOW) {
                return object : InterruptAction {
                  override fun interrupt(it: Interruptable): Boolean {
                    mocClick("view_more")
                    goRecommendUserPage()
                    it.cancel()
                    return true
                  }

                }
              }
              return null
            }
          })
      // The video id falls back to 0 when the feed item or its item is missing.
      val params = PageParams.Builder().queryLabel("moment").eventPage("moment")
          .module("recommend_card").enterfrom("moment").vid(feedItem?.item()?.id ?: 0L)
          .requestIdlogPb(feedItem?.requestId(), feedItem?.logPb()).autoMoc()

      followButton.bind(user, interruptList, params, object : FollowStateListener {
        override fun onStateChanged(followState: FollowState) {
          // Only the start of a follow is logged; other state changes are ignored.
          if (followState.isFollowStart()) {
            mocFollow()
          }
        }
      })
    }

    // at most four avatars are shown
    for ((index, user) in userData.withIndex()) {
      FrescoImages.load(user.avatarMedium).bmp565(true).into(avatarViews[index])
      // The loop stops after index 3, so avatarViews, which holds four views, is never indexed
      // past its end.
      if (index == 3) break
    }
    // The first avatar view is never hidden. Views 1 to 3 show only when the list has more than i
    // users; with 2 users, view 1 shows and views 2 and 3 are gone.
    for (i in 1..3) {
      if (userData.size > i) {
        visible(avatarViews[i])
      } else {
        gone(avatarViews[i])
      }
    }

    val onCardClick: (View?) -> Unit = { v ->
      if (!ClickGuard.isDoubleClick(v?.id ?: 0)) {
        mocClick("view_more")
        goRecommendUserPage()
      }
    }
    itemView.setOnClickListener(onCardClick)
    val onDislikeClick: (View?) -> Unit = { v ->
      if (!ClickGuard.isDoubleClick(v?.id ?: 0)) {
        // Dislike does nothing when cardItem is null.
        cardItem?.let {
          dislikeItem(it)
        }
      }
    }
    dislikeView.setOnClickListener(onDislikeClick)
  }

  companion object
}
