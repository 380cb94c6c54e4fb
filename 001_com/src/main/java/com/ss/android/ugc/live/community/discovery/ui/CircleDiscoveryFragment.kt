/*
 * Builds a circle discovery page with a row of the user's own circles, a banner pager and a pager
 * of tag pages, each filled by LiveData observers set up in onViewCreated. The layout comes from
 * an async inflater when the host supplied one before onCreateView, otherwise from normal
 * inflation. Reloads come from tab clicks, login events, the error view and an event view model
 * scoped to the activity. A custom scroller is put into the tag pager by reflection so that
 * programmatic page switches can use a fixed 500 ms duration, and it is set back to -1 whenever
 * scrolling goes idle. Analytics events go out through V3Utils on page show, search entry and
 * circle clicks.
 */
package com.ss.android.ugc.live.community.discovery.ui

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.res.Configuration
import android.graphics.Typeface
import android.os.Bundle
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.bytedance.ies.uikit.recyclerview.LoadingStatusView
import com.bytedance.ies.uikit.util.IESUIUtils
import com.bytedance.ies.utility.SharedPrefHelper
import com.bytedance.router.SmartRouter
import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.di.injection.InjectableFragment
import com.ss.android.ugc.core.model.banner.FeedBanner
import com.ss.android.ugc.core.model.circle.Circle
import com.ss.android.ugc.core.nav.RedPointKeys
import com.ss.android.ugc.core.nav.RedPointManager
import com.ss.android.ugc.core.screen.FoldableScreen
import com.ss.android.ugc.core.ui.SingleFragmentActivity
import com.ss.android.ugc.core.utils.CornerUtils
import com.ss.android.ugc.core.utils.FrescoImages
import com.ss.android.ugc.core.utils.OverdrawOptimizer
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.utils.gone
import com.ss.android.ugc.core.utils.isTrue
import com.ss.android.ugc.core.utils.onClick
import com.ss.android.ugc.core.utils.visible
import com.ss.android.ugc.core.widget.HSImageView
import com.ss.android.ugc.core.widget.SimpleRecyclerAdapter
import com.ss.android.ugc.core.widget.simple.SimpleViewHolder2
import com.ss.android.ugc.live.ad.detail.scroll.DurationScroller
import com.ss.android.ugc.live.community.CommunityActivity
import com.ss.android.ugc.live.community.discovery.model.CircleTagData
import com.ss.android.ugc.live.community.discovery.model.CircleTopItem
import com.ss.android.ugc.live.community.discovery.vm.CircleDiscoveryEventViewModel
import com.ss.android.ugc.live.community.discovery.vm.CircleDiscoveryPreViewModel
import com.ss.android.ugc.live.community.moment.MomentReadStore
import com.ss.android.ugc.live.feed.banner.adapter.BannerPagerAdapter
import com.ss.android.ugc.live.main.fragment.PrimaryFragmentListener
import com.ss.android.ugc.live.main.fragment.TabBottomClickListener
import com.ss.android.ugc.live.main.fragment.TabTopClickListener
import com.ss.android.ugc.live.moment.mine.vm.MomentMineViewModel
import com.ss.android.ugc.live.moment.widget.SpaceItemDecoration
import com.ss.android.ugc.live.tools.utils.ClickGuard

import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate

import javax.inject.Inject

import kotlinx.android.synthetic.main.bw4.*

class CircleDiscoveryFragment : InjectableFragment(), SingleFragmentActivity.SupportAsyncInflate, TabBottomClickListener,
    PrimaryFragmentListener, TabTopClickListener {
  
  @Inject
  lateinit var userCenter: IUserCenter
  
  @Inject
  lateinit var circleReadService: MomentReadStore
  
  @Inject
  lateinit var redPointManager: RedPointManager
  
  // The three view models are null until onViewCreated assigns them, so tab clicks or visibility
  // changes that arrive earlier are skipped by the safe calls.
  private var circleMineViewModel: MomentMineViewModel? = null
  
  private var preViewModel: CircleDiscoveryPreViewModel? = null
  
  private var eventViewModel: CircleDiscoveryEventViewModel? = null
  
  // Assigned only if the host calls setAsyncLayoutInflater, and onCreateView checks isInitialized
  // before using it.
  private lateinit var lifecycleAsyncInflater: LifecycleAsyncInflater
  
  private lateinit var bannerPageAdapter: BannerPagerAdapter
  
  // Created in onViewCreated on the child fragment manager, and its tag list is replaced every
  // time the tag LiveData emits.
  private lateinit var findPagerAdapter: CircleTagPagerAdapter
  
  override fun getLayoutId(): Int {
    return R.layout.bw4
  }
  
  override fun needAsyncInflate(): Boolean {
    return true
  }
  
  // Each time this fragment becomes primary, another page show event is sent.
  override fun onSetAsPrimaryFragment() {
    sendPageShowEvent()
  }
  
  override fun onUnsetAsPrimaryFragment() {
  }
  
  // A refresh-all is posted on the shared event view model, and this fragment's own observer of it
  // force-reloads the circle tops.
  override fun onTabBottomClick() {
    eventViewModel?.notifyRefreshAll()
  }
  
  override fun onTabTopClick() {
    eventViewModel?.notifyRefreshAll()
  }
  
  // Only login events pass, so logouts and other status changes never reach the subscriber.
  private object LoginEventPredicate : Predicate<IUserCenter.UserEvent> {
    override fun test(t: IUserCenter.UserEvent): Boolean {
      return IUserCenter.Status.Login == t.status
    }
  }
  
  // The lazy body reads bch on first access, so it must not run before the view exists; the
  // scroller uses the pager's context.
  private val customScroller: DurationScroller by lazy {
    val mViewPager : SwipeCtrlViewPager = bch
    DurationScroller(mViewPager.context)
  }
  
  // Errors from the user state stream are dropped so that the subscription does not crash the app.
  private object IgnoreErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
    }
  }
  
  // After a login, and only if the mine view model reports it has started, the tops are
  // force-reloaded, e4a is expanded with animation and the tag pager jumps to page 0.
  private fun registerUserStateListener() {
    register(
        userCenter.currentUserStateChange()
            .filter(LoginEventPredicate)
            .subscribe(object : Consumer<IUserCenter.UserEvent> {
              override fun accept(t: IUserCenter.UserEvent) {
                if (isTrue(circleMineViewModel?.isStarted)) {
                  circleMineViewModel?.requestCircleMineTopsForce()
                  e4a.setExpanded(true, true)
                  bch.currentItem = 0
                }
              }
            }, IgnoreErrorConsumer)
    )
  }
  
  private fun sendPageShowEvent() {
    // When arguments or "page_from" are missing, circle_from is sent as an empty string.
    val fromPage = arguments?.getString("page_from") ?: ""
    V3Utils.newEvent()
        .put("circle_from", fromPage)
        .put("event_module", "circle_discovery")
        .submit("pm_circle_homepage")
  }
  
  // Puts customScroller in place of ViewPager's private mScroller through reflection, starting at
  // duration -1. Any exception leaves the pager's existing scroller in place. It runs again after
  // every tag list update.
  fun setCustomScroller() {
    try {
      customScroller.setCustomDuration(-1)
      val cls = ViewPager::class.java
      val interpolator = cls.getDeclaredField("mScroller")
      interpolator.isAccessible = true
      interpolator.set(bch, customScroller)
    } catch (e: Exception) {
    }
  }
  
  companion object {
    /**
     * can_scroll and hide_search default to false, and onViewCreated reads all three keys back
     * from the arguments.
     */
    @JvmStatic
    fun newInst(
        pageFrom: String,
        canScroll: Boolean = false,
        hideSearch: Boolean = false
    ): CircleDiscoveryFragment {
      val bundle = Bundle()
      bundle.putString("page_from", pageFrom)
      bundle.putBoolean("can_scroll", canScroll)
      bundle.putBoolean("hide_search", hideSearch)
      return CircleDiscoveryFragment().apply { arguments = bundle }
    }
  }
  
  // Opens search results tagged with enter_from circle_discovery, then logs a search_enter click
  // event.
  fun startSearchActivityForMoment() {
    SmartRouter.buildRoute(context, "//search/result/v2")
        .withParam("enter_from", "circle_discovery")
        .open()
    V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.FUNCTION, "circle_discovery").put(
        "module_type",
        "frame"
    ).submit("search_enter")
  }
  
  // Does nothing unless the "mine" red point is valid; in that case it marks the point clicked and
  // saves the current time under circle_mine_tab_red_point.
  private fun clickMineRedPoint() {
    if (redPointManager.get(RedPointKeys.RP_MOMENT_DISCOVERY_MINE.id).isValid) {
      redPointManager.click(RedPointKeys.RP_MOMENT_DISCOVERY_MINE.id)
      SharedPrefHelper.from(context)
          .putEnd("circle_mine_tab_red_point", System.currentTimeMillis())
    }
  }
  
  override fun setAsyncLayoutInflater(inflater: LifecycleAsyncInflater) {
    this.lifecycleAsyncInflater = inflater
  }
  
  // 500 is used for the drag-triggered page change, and -1 is set again when the pager goes idle.
  fun setCustomScrollDuration(ms: Int) {
    customScroller.setCustomDuration(ms)
  }
  
  override fun onConfigurationChanged(newConfig: Configuration) {
    super.onConfigurationChanged(newConfig)
    // On foldable screens e7z is resized after every configuration change.
    if (FoldableScreen.isFoldableScreen()) {
      e7z.resize()
    }
  }
  
  // This can run before onViewCreated, when both view models are still null; onViewCreated later
  // passes the current userVisibleHint to them itself.
  override fun setUserVisibleHint(isVisibleToUser: Boolean) {
    super.setUserVisibleHint(isVisibleToUser)
    circleMineViewModel?.requestCircleMineTops(isVisibleToUser)
    preViewModel?.onFragmentUserVisibleHint(isVisibleToUser)
  }
  
  // An empty list hides both ag2 and ag1; a non-empty one makes both visible and installs a new
  // adapter on each update.
  fun updateCircleMineUI(circleTops: List<CircleTopItem>) {
    if (circleTops.isEmpty()) {
      gone(ag2)
      gone(ag1)
    } else {
      visible(ag2)
      visible(ag1)
      ag1.adapter =
        object : SimpleRecyclerAdapter<CircleTopItem>(context, circleTops) {
          override fun getLayoutResId(type: Int): Int {
            return R.layout.bw6
          }
          
          // Opens the circle's community page with source "pm_circle_homepage"/"my_circle", marks
          // the circle as read, then logs my_circle_click.
          override fun onItemClick(holder: SimpleViewHolder2, item: CircleTopItem, position: Int) {
            val circle = item.circle
            CommunityActivity.start(
                this@CircleDiscoveryFragment.context,
                circle,
                0,
                "",
                "",
                "pm_circle_homepage",
                "my_circle",
                ""
            )
            circleReadService.updateRead(circle.id)
            V3Utils.newEvent().putEventType(V3Utils.TYPE.CLICK)
                .putEventPage("pm_circle_homepage")
                .submit("my_circle_click")
          }
          
          override fun convert(holder: SimpleViewHolder2, item: CircleTopItem, position: Int) {
            val icon = holder.getView(R.id.afq) as HSImageView
            val text = holder.getView(R.id.ag7) as TextView
            val subTitle = holder.getView(R.id.b0q) as TextView
            val updateCount = holder.getView(R.id.bjb) as TextView
            
            val circle = item.circle
            FrescoImages.load(circle.backgroundImage)
              .bmp565(true)
              .into(icon)
            text.text = circle.title
            // The subtitle is shown only for items where the user is a manager.
            if (item.isManager) {
              visible(subTitle)
            } else {
              gone(subTitle)
            }
            // The badge appears only for at least one update not yet read today: 5 shows "5", 150
            // shows "99+", and 0 or already-read hides it.
            if (circle.updateCount >= 1 && !circleReadService.isTodayRead(circle.id)) {
              visible(updateCount)
              if (circle.updateCount <= 99) {
                updateCount.text = "${circle.updateCount}"
              } else {
                updateCount.text = "99+"
              }
            } else {
              gone(updateCount)
            }
            
            // Every bind registers another momentHasRead subscription, which hides this row's
            // badge when that circle is reported read.
            register(
                circleReadService.momentHasRead()
                    .subscribe(
                        UnreadBadgeHider(
                            circle,
                            updateCount
                        )
                    )
            )
          }
        }
      for (i in 0 until ag1.itemDecorationCount) {
        ag1.removeItemDecorationAt(i)
      }
      // The spacing decoration gets the item count, 0 and 6 dp converted to pixels.
      ag1.addItemDecoration(
          SpaceItemDecoration(
              circleTops.size,
              0,
              ResourceUtils.dp2Px(6f)
          )
      )
    }
  }
  
  // Hides the badge view only when the emitted id equals this circle's id; null emissions are
  // ignored.
  private class UnreadBadgeHider(private val circle: Circle, private val view: TextView) :
      Consumer<Long?> {
    override fun accept(t: Long?) {
      val circleId = circle.id
      if (t != null && t == circleId) {
        gone(view)
      }
    }
  }
  
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    OverdrawOptimizer.removeViewBackground(view.findViewById<View>(R.id.e4a))
    
    clickMineRedPoint()
    
    // The mine tops observer skips null lists, so a null emission leaves the row as it was.
    circleMineViewModel = getViewModel(MomentMineViewModel::class.java)
    circleMineViewModel?.getCircleMineTops()?.observe(this, object : Observer<List<CircleTopItem>?> {
      override fun onChanged(circleTops: List<CircleTopItem>?) {
        if (circleTops != null) {
          updateCircleMineUI(circleTops)
        }
      }
    })
    // The first request passes the current visibility, which matters when setUserVisibleHint ran
    // before the view model existed.
    circleMineViewModel?.requestCircleMineTops(userVisibleHint)
    
    aqr.onClick {
      // ClickGuard drops repeat clicks on the same view id before routing to the mine circles
      // page.
      if (!ClickGuard.isDoubleClick(it.id)) {
        SmartRouter.buildRoute(context, "//moment_mine")
            .withParam("circle_from", "circle_discovery")
            .open()
        V3Utils.newEvent().putEventType(V3Utils.TYPE.CLICK)
            .putEventPage("pm_circle_homepage")
            .submit("my_circle_all_click")
      }
    }
    
    val mInflater = LayoutInflater.from(context)
    bannerPageAdapter = BannerPagerAdapter(context, mInflater, "circle_discovery")
    e7z.adapter = bannerPageAdapter
    findPagerAdapter = CircleTagPagerAdapter(childFragmentManager, true)
    bch.adapter = findPagerAdapter
    // The can_scroll argument is passed negated to bch.setCanScroll.
    val canScroll = arguments?.getBoolean("can_scroll") ?: false
    bch.setCanScroll(!canScroll)
    gli.setTypeface(null, Typeface.NORMAL)
    
    preViewModel = getViewModel(CircleDiscoveryPreViewModel::class.java)
    preViewModel?.getBannerData()?.observe(this, object : Observer<List<FeedBanner>?> {
      override fun onChanged(banners: List<FeedBanner>?) {
        if (banners != null) {
          // The banner is shown only after non-null data arrives, with a 32 dp horizontal margin
          // and 7.8 dp rounded corners.
          visible(e7z)
          e7z.setHorizontalMargin(ResourceUtils.dp2Px(32f))
          e7z.setBanner(banners)
          CornerUtils.roundCorner(e7z, ResourceUtils.dp2Px(7.8f))
        }
      }
    })
    // Captured by both the tag observer, which writes it, and the drag observer, which reads it;
    // it stays 0 until tags arrive, and that keeps the modulo below from dividing by zero.
    var tagCount = 0
    preViewModel?.getTagData()?.observe(this,
        object : Observer<List<CircleTagData>?> {
          override fun onChanged(tags: List<CircleTagData>?) {
            findPagerAdapter.setTagList(tags)
            gli.setViewPager(bch)
            // Setting the offscreen limit to the tag count keeps every tag page alive; null tags
            // give 0, and the scroller is put in place again after each update.
            bch.offscreenPageLimit =
              tags?.size ?: 0
            tagCount = tags?.size ?: 0
            setCustomScroller()
          }
        })
    
    preViewModel?.getFetchSuccess()?.observe(this,
        object : Observer<Boolean?> {
          // The emitted value is ignored, so any emission, true or false, resets azw.
          override fun onChanged(isFetchSuccess: Boolean?) {
            azw.reset()
          }
        })
    preViewModel?.getException()?.observe(this,
        object : Observer<Throwable?> {
          // Every error shows a toast and switches azw to its error state.
          override fun onChanged(throwable: Throwable?) {
            IESUIUtils.displayToast(context,
                R.string.jr_)
            visible(azw)
            azw.showError()
          }
        })
    // Inflated with no parent and handed to azw's builder; tapping it force-reloads both the
    // circle tops and the banner and tag data.
    val errorView = LayoutInflater.from(context)
        .inflate(
            R.layout.i0v,
            null
        )
    azw.setBuilder(LoadingStatusView.Builder.createDefaultBuilder(context)
        .setErrorView(errorView))
    errorView.setOnClickListener {
      circleMineViewModel?.requestCircleMineTopsForce()
      preViewModel?.getBannerAndTagForce()
    }
    
    preViewModel?.onFragmentUserVisibleHint(userVisibleHint)
    
    val hideSearch = arguments?.getBoolean("hide_search") ?: false
    // hide_search only hides b_4, and its click listener is still attached.
    if (hideSearch) {
      gone(b_4)
    }
    b_4.setOnClickListener {
      startSearchActivityForMoment()
    }
    
    // Scoped to the activity, so other fragments in the same activity share these events;
    // activity!! throws if the fragment is detached.
    eventViewModel =
      ViewModelProviders.of(activity!!).get(CircleDiscoveryEventViewModel::class.java)
    // The refresh and refresh-all events both lead only to a forced reload of the circle tops.
    eventViewModel!!.getRefreshEvent().observe(this, Observer {
      circleMineViewModel?.requestCircleMineTopsForce()
    })
    eventViewModel!!.getRefreshAllEvent().observe(this, Observer {
      circleMineViewModel?.requestCircleMineTopsForce()
    })
    
    // 底部向上拖动，切换到下一页
    eventViewModel!!.detectBottomUpDrag().observe(this, Observer {
      // Advances with wrap-around: with 3 tags on page 2, (2 + 1) % 3 gives page 0. The 500 ms
      // duration applies only while this switch runs.
      if (tagCount > 0 && it == true) {
        setCustomScrollDuration(500)
        bch.currentItem = (bch.currentItem + 1) % tagCount
      }
    })
    
    bch.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
      override fun onPageScrollStateChanged(state: Int) {
        super.onPageScrollStateChanged(state)
        // ScrollState_IDLE
        if (state == 0) {
          // Idle puts the duration back to -1, the value setCustomScroller starts with, so later
          // swipes do not keep the 500 ms duration.
          setCustomScrollDuration(-1)
        }
      }
    })
    
    // Registered last, after the view models and the pager it touches are set up.
    registerUserStateListener()
  }
  
  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View {
    // 接入异步创建view
    return if (this::lifecycleAsyncInflater.isInitialized) {
      // The async inflater builds or returns the layout; without one, normal inflation is used and
      // the view is not attached to the container.
      lifecycleAsyncInflater.getOrCreateView(layoutId, container)
    } else {
      inflater.inflate(layoutId, container, false)
    }
  }
  
  override fun onDestroyView() {
    super.onDestroyView()
  }
}
