/*
 * Binds SearchResultActivityV2's view fields to views found by id under a root view, and routes
 * clicks on eight of those views to the activity's handler methods through debouncing listeners.
 * The constructor does every lookup and type cast in order; a missing id or a wrong view type
 * makes Utils throw, with the field name in the message. The clickable views are also kept in this
 * object so that unbind can detach their listeners. unbind nulls every bound field on the activity
 * and clears those listeners, and a second call throws IllegalStateException.
 */
package com.ss.android.ugc.live.search.v2.view;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.widget.SSPagerSlidingTabStrip;
import com.ss.android.ugc.live.search.v2.view.customviews.GRView;

public class SearchResultActivityV2_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind sets it to null, which is how a repeated
   * unbind is detected.
   */
  private SearchResultActivityV2 target;

  /**
   * Views that received click listeners. They are kept here because unbind nulls the activity's
   * own fields before it removes the listeners.
   */
  private View viewBackBtn;
  private View viewSearchEdit;
  private View viewSearchConfirmBtn;
  private View viewTipLayoutContainer;
  private View viewSuggestContainer;
  private View viewRefreshSuggest;
  private View viewHistoryContainer;
  private View viewDeleteHistoryBtn;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set
   * before this runs, or every lookup fails.
   */
  public SearchResultActivityV2_ViewBinding(SearchResultActivityV2 target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source may be any root that contains all the ids below. Binding stops at the first missing or
   * mistyped view with an exception, and fields assigned before that point stay assigned.
   */
  public SearchResultActivityV2_ViewBinding(final SearchResultActivityV2 target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent. The description string is only used to build
    // that error message.
    view = Utils.findRequiredView(source, R.id.e6v, "field 'mBackView' and method 'onBackBtnClick'");
    // castView checks the view's class, so a layout change that swaps this ImageView for another
    // type fails here at bind time rather than later when the field is used.
    target.mBackView = Utils.castView(view, R.id.e6v, "field 'mBackView'", ImageView.class);
    viewBackBtn = view;
    // The debouncing listener ignores repeat clicks until a reset posted to the main thread has
    // run, so a fast double tap calls onBackBtnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gbf, "field 'mSearchEdit' and method 'onClickSearchEdit'");
    target.mSearchEdit = Utils.castView(view, R.id.gbf, "field 'mSearchEdit'", EditText.class);
    viewSearchEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSearchEdit(p0);
      }
    });
    // onClickSearchBtn takes no argument, so the clicked view is dropped here, unlike in the other
    // handlers.
    view = Utils.findRequiredView(source, R.id.gba, "field 'mSearchConfirmBtn' and method 'onClickSearchBtn'");
    target.mSearchConfirmBtn = Utils.castView(view, R.id.gba, "field 'mSearchConfirmBtn'", TextView.class);
    viewSearchConfirmBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSearchBtn();
      }
    });
    // Views without click handlers are found and cast in one call. They need no field in this
    // object because unbind has no listener to remove from them.
    target.mSearchBarContainer = Utils.findRequiredViewAsType(source, R.id.gb_, "field 'mSearchBarContainer'", LinearLayout.class);
    target.mSearchViewPagerLayout = Utils.findRequiredViewAsType(source, R.id.h6l, "field 'mSearchViewPagerLayout'", LinearLayout.class);
    target.grView = Utils.findRequiredViewAsType(source, R.id.ara, "field 'grView'", GRView.class);
    target.mTabStrip = Utils.findRequiredViewAsType(source, R.id.gkr, "field 'mTabStrip'", SSPagerSlidingTabStrip.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.h6c, "field 'mViewPager'", ViewPager.class);
    target.mSugList = Utils.findRequiredViewAsType(source, R.id.gjd, "field 'mSugList'", RecyclerView.class);
    // The tip container, suggestion container, refresh icon, history container and delete button
    // all call onClickSearchTipAction, and each passes the clicked view as its argument.
    view = Utils.findRequiredView(source, R.id.goy, "field 'tipLayoutContainer' and method 'onClickSearchTipAction'");
    target.tipLayoutContainer = Utils.castView(view, R.id.goy, "field 'tipLayoutContainer'", LinearLayout.class);
    viewTipLayoutContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSearchTipAction(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gjf, "field 'suggestContainer' and method 'onClickSearchTipAction'");
    target.suggestContainer = Utils.castView(view, R.id.gjf, "field 'suggestContainer'", ViewGroup.class);
    viewSuggestContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSearchTipAction(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.g7_, "field 'refreshSuggest' and method 'onClickSearchTipAction'");
    target.refreshSuggest = Utils.castView(view, R.id.g7_, "field 'refreshSuggest'", ImageView.class);
    viewRefreshSuggest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSearchTipAction(p0);
      }
    });
    target.mSuggestionTextView = Utils.findRequiredViewAsType(source, R.id.gjh, "field 'mSuggestionTextView'", TextView.class);
    // RtlWrapLineFlowLayout has no import, so it resolves from this same package.
    target.mSuggestionTextLayout = Utils.findRequiredViewAsType(source, R.id.gjg, "field 'mSuggestionTextLayout'", RtlWrapLineFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.f67, "field 'historyContainer' and method 'onClickSearchTipAction'");
    target.historyContainer = Utils.castView(view, R.id.f67, "field 'historyContainer'", ViewGroup.class);
    viewHistoryContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSearchTipAction(p0);
      }
    });
    target.historyTip = Utils.findRequiredViewAsType(source, R.id.f65, "field 'historyTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.emw, "field 'deleteHistoryBtn' and method 'onClickSearchTipAction'");
    target.deleteHistoryBtn = Utils.castView(view, R.id.emw, "field 'deleteHistoryBtn'", ImageView.class);
    viewDeleteHistoryBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSearchTipAction(p0);
      }
    });
    target.historyLayout = Utils.findRequiredViewAsType(source, R.id.f63, "field 'historyLayout'", RtlWrapLineFlowLayout.class);
    target.topWordLayout = Utils.findRequiredViewAsType(source, R.id.gqq, "field 'topWordLayout'", RtlWrapLineFlowLayout.class);
  }

  /**
   * Must run only once, after which the activity holds no references to the bound views.
   */
  @Override
  public void unbind() {
    SearchResultActivityV2 target = this.target;
    // A second call finds target already null and throws instead of running on cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackView = null;
    target.mSearchEdit = null;
    target.mSearchConfirmBtn = null;
    target.mSearchBarContainer = null;
    target.mSearchViewPagerLayout = null;
    target.grView = null;
    target.mTabStrip = null;
    target.mViewPager = null;
    target.mSugList = null;
    target.tipLayoutContainer = null;
    target.suggestContainer = null;
    target.refreshSuggest = null;
    target.mSuggestionTextView = null;
    target.mSuggestionTextLayout = null;
    target.historyContainer = null;
    target.historyTip = null;
    target.deleteHistoryBtn = null;
    target.historyLayout = null;
    target.topWordLayout = null;

    // Each anonymous listener captures target, so leaving a listener on its view would keep the
    // activity reachable from that view.
    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;
    viewSearchEdit.setOnClickListener(null);
    viewSearchEdit = null;
    viewSearchConfirmBtn.setOnClickListener(null);
    viewSearchConfirmBtn = null;
    viewTipLayoutContainer.setOnClickListener(null);
    viewTipLayoutContainer = null;
    viewSuggestContainer.setOnClickListener(null);
    viewSuggestContainer = null;
    viewRefreshSuggest.setOnClickListener(null);
    viewRefreshSuggest = null;
    viewHistoryContainer.setOnClickListener(null);
    viewHistoryContainer = null;
    viewDeleteHistoryBtn.setOnClickListener(null);
    viewDeleteHistoryBtn = null;
  }
}
