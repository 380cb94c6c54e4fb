/*
 * Builds the profile page's list of dynamic cells from the DYNAMIC_CELLS data, shows red dots on
 * them, routes their clicks and logs show and click events chosen by cell id. onViewCreated
 * subscribes to the block's data streams. DYNAMIC_CELLS rebuilds the container, fragment returns
 * log the shows again and may reset the show flags, and tab-view changes log one show each for the
 * cells with view ids f71 and g2l once they are on screen. Clicking the cell with id 4 either
 * opens its link or queries CommodityViewModel for two values, and the zipped result opens a
 * webview through openCommerceShop. Red dot state is stored in PreferenceStore, keyed by cell id.
 */
package com.ss.android.ugc.live.profile.myprofile.block;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModel;
import android.graphics.Rect;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.common.utility.UIUtils;
import com.bytedance.frameworks.baselib.network.http.util.UrlBuilder;
import com.bytedance.router.SmartRouter;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.analytics.EventLogger;
import com.ss.android.ugc.core.commerce.commodity.AbsCommodityViewModel;
import com.ss.android.ugc.core.commerce.commodity.CommodityViewModel;
import com.ss.android.ugc.core.commerce.commodity.ICommercialService;
import com.ss.android.ugc.core.commerce.miniapp.MiniAppRedDotAckViewModel;
import com.ss.android.ugc.core.config.PreferenceStore;
import com.ss.android.ugc.core.dialog2.ApiErrorHelper;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.lightblock.InjectableBlock2;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.widget.ProfileCellItem;
import com.ss.android.ugc.live.ad.adapter.AdOpenHelper;
import com.ss.android.ugc.live.profile.myprofile.model.GameCenterInfo;
import com.ss.android.ugc.live.profile.myprofile.model.MyProfileInfo.CellListExtraStruct;
import com.ss.android.ugc.live.schema.SchemaHelper;
import com.ss.android.ugc.live.setting2.PreferenceKeys;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MyProfileOtherItemsBlock extends InjectableBlock2 {

  @BindView(2131495614)
  LinearLayout llCellContainer;
  /**
   * Set once the view with id f71 has been logged as on screen, so trackShopCellShow fires only
   * once; it is cleared on a fragment return that did not follow a cell click.
   */
  private boolean shopCellShown;
  /**
   * Same guard for the view with id g2l and its mocPromotion show event.
   */
  private boolean promotionCellShown;
  /**
   * The last cell with id 99 passed to createCellView; the tab-change handler logs its show event.
   */
  private CellListExtraStruct promotionCell;

  private void trackShopCellShow() {
    V3Utils.newEvent().put("event_type", "show").submit("pm_hotsoon_shop_cell_show");
  }

  @Override
  protected void onViewCreated() {
    ButterKnife.bind(this, mView);
    final AbsCommodityViewModel commerceViewModel = getViewModel(AbsCommodityViewModel.class);
    if (commerceViewModel != null && commerceViewModel instanceof CommodityViewModel) {
      this.commerceViewModel = (CommodityViewModel) commerceViewModel;
      // zip pairs the nth value of each stream, so openCommerceShop runs only after both
      // userAllowSettings and showCommerceSaleStatus have emitted; the click handler for cell id 4
      // calls the two query methods on this same view model.
      Observable.zip(this.commerceViewModel.userAllowSettings(), this.commerceViewModel.showCommerceSaleStatus(), new BiFunction<Boolean, Integer, Pair<Boolean, Integer>>() {
        public Pair<Boolean, Integer> apply(Boolean aBoolean, Integer integer) {
          return new Pair<>(aBoolean, integer);
        }
      }).subscribe(new Consumer<Pair<Boolean, Integer>>() {
        @Override
        public void accept(Pair<Boolean, Integer> booleanIntegerPair) {
          openCommerceShop(booleanIntegerPair);
        }
      }, new Consumer<Throwable>() {
        @Override
        public void accept(Throwable throwable) {
        }
      });
      // Errors from the view model go to ApiErrorHelper, observed with the block's lifecycle
      // owner.
      this.commerceViewModel.error().observe(getLifeCyclerOwner(), new Observer<Throwable>() {
        public void onChanged(Throwable e) {
          onError(e);
        }
      });
    }
    // Each new cell list rebuilds the container from scratch.
    getObservable("DYNAMIC_CELLS", List.class).subscribe(new Consumer<List>() {
      @Override
      public void accept(List list) throws Exception {
        showDynamicCells(list);
      }
    }, new Consumer<Throwable>() {
      @Override
      public void accept(Throwable throwable) {
      }
    });

    // On a return to the fragment, every cell in the current data logs its show event again
    // through trackCellShow.
    getObservable("fragment_fragment_return", Boolean.class).subscribe(new Consumer<Boolean>() {
      @Override
      public void accept(Boolean aBoolean) {
        // A missing or empty list logs nothing.
        List<CellListExtraStruct> data = getData("DYNAMIC_CELLS", List.class);
        if (data != null && data.size() > 0) {
          for (CellListExtraStruct cell : data) {
            trackCellShow(cell);
          }
        }
      }
    }, new Consumer<Throwable>() {
      @Override
      public void accept(Throwable throwable) {
      }
    });

    register(getObservable("fragment_fragment_return")
        .subscribe(new Consumer<Object>() {
          @Override
          public void accept(Object o) {
            // A return that follows a cell click keeps the shown flags, so the next tab change
            // does not log those two cells again; any other return clears the flags so both can be
            // logged once more.
            if (isClickLeave) {
              isClickLeave = false;
            } else {
              shopCellShown = false;
              promotionCellShown = false;
            }
          }
        }));

    register(getObservable("my_profile_tab_view_change")
        .subscribe(new Consumer<Object>() {
          @Override
          public void accept(Object o) {
            View shopCell = mView.findViewById(R.id.f71);
            View promotionCellView = mView.findViewById(R.id.g2l);
            // getGlobalVisibleRect returns true only when part of the view is on screen, so an
            // off-screen cell is not logged until a later tab change finds it visible.
            if (shopCell != null && !shopCellShown && shopCell.getGlobalVisibleRect(new Rect())) {
              shopCellShown = true;
              trackShopCellShow();
            }
            if (promotionCellView != null && !promotionCellShown && promotionCellView.getGlobalVisibleRect(new Rect())) {
              promotionCellShown = true;
              mocPromotion(V3Utils.TYPE.SHOW,promotionCell );
            }
          }
        }));
  }

  private void trackCellShow(CellListExtraStruct cell) {
    dispatchCellEvent(cell, V3Utils.TYPE.SHOW);
  }


  private void onError(Throwable e) {
    ApiErrorHelper.handleException(getContext(), e);
  }

  /**
   * Set in onViewCreated only when the view model is a CommodityViewModel.
   */
  CommodityViewModel commerceViewModel;
  /**
   * Link of the last clicked cell with id 4, read later by openCommerceShop.
   */
  String commerceLink;

  private void trackShopEntry(V3Utils.TYPE type) {
    V3Utils.newEvent(type, V3Utils.BELONG.BUSINESS, "my_profile").putUserId(getLong("user_id")).submit("my_hotsoon_shop");

  }

  private void trackLiveRecord(V3Utils.TYPE type) {
    V3Utils.newEvent(type, V3Utils.BELONG.LIVE_FUNC, "live_record_page").putUserId(getLong("user_id")).submit("live_record_show");
  }

  private void trackGiveFlashEntrance(V3Utils.TYPE type) {
    // Only clicks are logged for this entry; show requests produce no event.
    if (type == V3Utils.TYPE.CLICK) {
      V3Utils.newEvent().putEventPage("my_profile").put("event_module", "bottom_tab").submit("give_flash_entrance_click");
    }
  }

  private void trackSpringFestival(V3Utils.TYPE type) {
    if (type == V3Utils.TYPE.CLICK) {
      V3Utils.newEvent().put("position", "mine_tab").submit("spring_festival_package_click");
    }
    // spring_festival_money is logged for both types, and a click also logs
    // spring_festival_package_click before it.
    V3Utils.newEvent(type, V3Utils.BELONG.ACTIVITY, "").submit("spring_festival_money");
  }

  private void trackManageAd(V3Utils.TYPE type) {
    // SHOW maps to othershow on manage_page; any other type maps to otherclick on corp.
    AdOpenHelper.mobAdCooperation(this.mContext, "manage_ad", type.equals(V3Utils.TYPE.SHOW) ? "othershow" : "otherclick", type.equals(V3Utils.TYPE.SHOW) ? "manage_page" : "corp");
  }


  /**
   * Set by a cell click that had a link; the next fragment return reads it and clears it.
   */
  public boolean isClickLeave;

  public void mocCellClick(final CellListExtraStruct item) {
    // The generic my_profile_cell_click event needs a title, but the per-id event from
    // dispatchCellEvent is sent either way.
    if (item != null && !TextUtils.isEmpty(item.getTitle())) {
      HashMap<String, String> args = new HashMap();
      args.put("event_page", "my_profile");
      args.put("event_belong", "video");
      args.put("event_type", "click");
      args.put("event_module", item.getTitle());
      EventLogger.onEventV3("my_profile_cell_click", args);
    }
    dispatchCellEvent(item, V3Utils.TYPE.CLICK);

  }

  public void showDynamicCells(final List<CellListExtraStruct> cells) {
    // Old cells are removed even when the new list is null or empty, which leaves the container
    // blank.
    llCellContainer.removeAllViews();
    if (cells != null && !cells.isEmpty()) {
      LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
      // One LayoutParams is shared by all cells, and the 0.5dp top margin is truncated to whole
      // pixels: at density 3 it is 1.5, which becomes 1.
      lp.topMargin = (int) UIUtils.dip2Px(getActivity(), 0.5f);
      for (CellListExtraStruct item : cells) {
        // Null cells and cells whose shouldShow is false are skipped, and only cells that are
        // added log a show event.
        if (item != null && item.shouldShow()) {
          boolean hasRedDot = hasRedDot(item);
          llCellContainer.addView(createCellView(item, hasRedDot), lp);
          trackCellShow(item);
        }

      }
    }
  }

  // Opens the shop web page with the sale status and agreement flags appended to its url.
  private void openCommerceShop(Pair<Boolean, Integer> booleanIntegerPair) {
    if (booleanIntegerPair == null) return;
    boolean allowSetting = booleanIntegerPair.first;
    int showStatus = booleanIntegerPair.second;
    ICommercialService service = GraphProvider.combinationGraph().provideICommercialService();
    String fallbackUrl = service.getCommerceEShopRecommendLink();
    // The source link is commerceLink when the status equals the service's on value and the
    // recommend link otherwise; only its url query parameter becomes the page to open.
    String link = Uri.parse((showStatus == service.getCommerceSaleStatusOn()) ? commerceLink : fallbackUrl).getQueryParameter("url");
    UrlBuilder urlBuilder = new UrlBuilder(link);
    // For showStatus 2 and allowSetting false, the page url gains bundle_sale_show_status=2 and
    // bundle_allow_sale_agreement=0 before it is encoded.
    urlBuilder.addParam("bundle_sale_show_status", String.valueOf(showStatus));
    urlBuilder.addParam("bundle_allow_sale_agreement", allowSetting ? "1" : "0");
    String fullLink = urlBuilder.build();
    UrlBuilder schemaBuilder = new UrlBuilder("sslocal://webview");
    try {
      // The whole rebuilt page url is URL-encoded and becomes the url parameter of the webview
      // schema.
      String encodeUrl = URLEncoder.encode(fullLink, "UTF-8");
      schemaBuilder.addParam("url", encodeUrl);
      // Every other query parameter of the same source link is copied to the schema with its value
      // encoded, so a source holding url and title yields a webview schema with the rebuilt url
      // and the same title.
      Uri parseUri = Uri.parse((showStatus == service.getCommerceSaleStatusOn()) ? commerceLink : fallbackUrl);
      Set<String> set = parseUri.getQueryParameterNames();
      if (set != null && set.size() > 0) {
        for (String query : set) {
          if (!TextUtils.equals(query, "url"))
            schemaBuilder.addParam(query, URLEncoder.encode(parseUri.getQueryParameter(query), "UTF-8"));
        }
      }
    } catch (UnsupportedEncodingException encodeException) {

    }
    // This also runs if encoding threw, and then the schema carries only the parameters added
    // before the exception.
    SmartRouter.buildRoute(this.mContext, schemaBuilder.build()).open();
  }

  private boolean hasRedDot(CellListExtraStruct cell) {
    if (cell == null) {
      return false;
    }

    switch (cell.getId()) {
      case 1:
        GameCenterInfo info = cell.getGameCenterInfo();
        // For id 1 the dot shows only when the game center flag equals 1.
        return info != null && info.getShowRedDotGameCenter() == 1;
      case 33:
        boolean result = cell.isMiniappRedDot();
        // Reading the flag for id 33 also acknowledges it through MiniAppRedDotAckViewModel, so
        // the ack happens on every rebuild of the cells, not on click.
        ViewModel redDotAckViewModel = GraphProvider.combinationGraph().provideICommerceService().provideMiniAppRedDotAckViewModel();
        if (redDotAckViewModel != null && redDotAckViewModel instanceof MiniAppRedDotAckViewModel) {
          ((MiniAppRedDotAckViewModel) redDotAckViewModel).miniAppRedDotAck();
        }
        return result;
      // The stored value defaults to 0, so a cell whose red point id is 0 shows no dot, while one
      // with id 7 shows it until a click stores 7.
      default:
        // The red dot stays until the cell's current red point id has been stored on click.
        return PreferenceStore.getInteger("cell_red_point_" + cell.getId(), 0) != cell.getRedPoinId();
    }
  }

  @Override
  protected View onCreateView(LayoutInflater inflater, ViewGroup viewGroup) {
    return inflater.inflate(R.layout.hxr, viewGroup, false);
  }



  /**
   * Only show events are logged, and only for cells that have a title.
   */
  private void trackInvitationCell(final CellListExtraStruct item, V3Utils.TYPE type) {
    if (item == null) {
      return;
    }
    if (!TextUtils.isEmpty(item.getTitle())) {
      if (type == V3Utils.TYPE.SHOW) {
        V3Utils.newEvent()
               .putEventPage("my_profile")
               .putEventType(V3Utils.TYPE.SHOW)
               .putModule(item.getTitle())
               .submit("myprofile_invitation_show");
      }
    }
  }

  private View createCellView(final CellListExtraStruct item, boolean hasRedTip) {
    final ProfileCellItem cell = new ProfileCellItem(this.getActivity());
    cell.setDesc(item.getDescription());
    cell.setTitle(item.getTitle());
    cell.setIcon(item.getIcon());
    cell.setEnterIcon(item.getEnterIcon());
    // Ids 4 and 99 get fixed view ids so the tab-change handler can find them with findViewById.
    if (item.getId() == 4) {
      cell.setId(R.id.f71);
    }

    if (item.getId() == 99) {
      cell.setId(R.id.g2l);
      // Kept so the tab-change visibility check can log its show event.
      promotionCell = item;
    }

    cell.setOnClickListener(new View.OnClickListener() {
      public void onClick(View view) {
        // The click is always logged, but the routing and red-dot steps below need a non-empty
        // link.
        mocCellClick(item);
        if (!TextUtils.isEmpty(item.getLink())) {
          switch (item.getId()) {
            case 4:
              commerceLink = item.getLink();
              // With getEnableShoppingFe false, the page opens later through openCommerceShop once
              // both queried values arrive; otherwise the link opens directly.
              boolean isShop = GraphProvider.combinationGraph().provideICommerceService().getEnableShoppingFe();
              if (!isShop) {
                commerceViewModel.queryCommercialAgreementSetting();
                commerceViewModel.queryShowCommerceSaleStatus();
              } else {
                SchemaHelper.openScheme(getContext(), item.getLink(), item.getTitle());
              }
              V3Utils.newEvent().put("event_type", "click").submit("pm_hotsoon_shop_cell_click");
              break;
            case 33:
              SmartRouter.buildRoute(getContext(), item.getLink()).open();
              break;
            default:
              if (item.getId() == 10) {
                // Opening the cell with id 10 sets HAS_GO_HEALTH_CENTER.
                PreferenceKeys.HAS_GO_HEALTH_CENTER.setValue(true);
              }

              if (item.getId() == 99){
                mocPromotion(V3Utils.TYPE.CLICK,item);
              }

              SchemaHelper.openScheme(getContext(), item.getLink(), item.getTitle());
              break;
          }

          // Hiding the dot and storing the current red point id keep the default branch of
          // hasRedDot false for this id until a new id arrives; isClickLeave keeps the shown flags
          // on the next fragment return.
          cell.setRedTipVisible(View.GONE);
          PreferenceStore.setInteger("cell_red_point_" + item.getId(), item.getRedPoinId());
          isClickLeave = true;
        }

      }
    });
    // The initial red dot state is decided by hasRedDot when the cells are built.
    cell.setRedTipVisible(hasRedTip ? View.VISIBLE : View.GONE);
    return cell;
  }

  public void mocPromotion(V3Utils.TYPE type,CellListExtraStruct item) {
    // behind_title stays 99 when the description matches none of the three strings; a match gives
    // 1, 2 or 3 in the order checked.
    int behind_title = 99;
    // Nothing is logged unless the FRAGMENT_USE_VISIBLE_HINT flag is set and the cell id is 99.
    if(item != null && getBoolean("FRAGMENT_USE_VISIBLE_HINT")){
      if(item.getId() == 99){
        String title = item.getDescription();
        if (TextUtils.equals(title, ResourceUtils.getString(R.string.k97))) {
          behind_title = 1;
        } else if (TextUtils.equals(title, ResourceUtils.getString(R.string.k99))) {
          behind_title = 2;
        } else if (TextUtils.equals(title, ResourceUtils.getString(R.string.k98))) {
          behind_title = 3;
        }


        // Only CLICK and SHOW are logged; other types are ignored.
        if (type == V3Utils.TYPE.CLICK) {
          V3Utils.newEvent(type, V3Utils.BELONG.BUSINESS, "my_profile")
                 .put("behind_title",behind_title)
                 .submit("pm_hit_headline_cell_click");
        } else if (type == V3Utils.TYPE.SHOW) {
          V3Utils.newEvent()
                 .put("event_type", "show")
                 .put("behind_title",behind_title)
                 .submit("pm_hit_headline_cell_show");
        }
      }
    }
  }

  private void dispatchCellEvent(CellListExtraStruct cell, V3Utils.TYPE type) {
    if (cell == null || type == null) {
      return;
    }
    // Ids without a case log nothing, and each tracker decides which of SHOW and CLICK it reports.
    switch (cell.getId()) {
      case 4:
        trackShopEntry(type);
        break;
      case 20:
        trackLiveRecord(type);
        break;
      case 12:
        trackSpringFestival(type);
        break;
      case 24:
        trackGiveFlashEntrance(type);
        break;
      case 5:
        trackManageAd(type);
        break;
      case 25:
        trackInvitationCell(cell, type);
        break;
      case 1:
        trackGameCenterCell(cell, type);
    }
  }

  private void trackGameCenterCell(CellListExtraStruct cell, V3Utils.TYPE type) {
    if (cell == null || cell.getGameCenterInfo() == null) {
      return;
    }

    // As in mocPromotion, nothing is logged without the FRAGMENT_USE_VISIBLE_HINT flag.
    if (!getBoolean("FRAGMENT_USE_VISIBLE_HINT")) {
      return;
    }
    GameCenterInfo info = cell.getGameCenterInfo();
    GameCenterInfo.RedDotData redDot = info.getRedDotData();
    // Any type other than SHOW is logged under the click event name.
    String event = type.equals(V3Utils.TYPE.SHOW) ? "ad_game_center_show" : "ad_game_center_click";
    Map<String, String> args = new HashMap<>();
    args.put("vid", info.getVid());
    args.put("position", "game_center_entry");
    args.put("is_red_dot", String.valueOf(info.getShowRedDotGameCenter()));
    // Red dot data with both a title and an icon sets is_tag and show_red_dot_icon to 1; with no
    // red dot data both are 0 and plan_id is 0.
    args.put("is_tag", (redDot == null || TextUtils.isEmpty(redDot.getRedDotTitle())) ? "0" : "1");
    args.put("plan_id", redDot != null ? String.valueOf(redDot.getRedDotId()) : "0");
    args.put("show_red_dot_icon", (redDot != null && !TextUtils.isEmpty(redDot.getRedDotIcon())) ? "1" : "0");
    args.put("log_extra", info.getLogExtra());
    EventLogger.onEventV3(event, args);
  }

}
