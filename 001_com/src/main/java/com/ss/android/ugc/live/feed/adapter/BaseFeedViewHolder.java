/*
 * Base feed cell offering a dislike action: it decides whether dislike is allowed, shows a popup
 * over the visible part of the cell, and when an option is tapped sends the dislike request and
 * removes the item from the feed. The click listener classes in this package call back into the
 * package-private onDislike and dismiss methods, and subclasses supply the cover view and the
 * hooks run around each dislike. Whether dislike is supported is fixed once, in the constructor.
 */
package com.ss.android.ugc.live.feed.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.dialog2.ApiErrorHelper;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.model.feed.Item;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.viewholder.BaseViewHolder2;
import com.ss.android.ugc.live.dislike.b.DislikeRepository;
import com.ss.android.ugc.live.feed.data.FeedDataManager;
import com.ss.android.ugc.live.feed.listener.FeedListener;
import com.ss.android.ugc.live.feed.repository.FeedRepository;
import com.ss.android.ugc.live.main.tab.data.TabRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;

public abstract class BaseFeedViewHolder extends BaseViewHolder2<FeedItem> {
  protected DislikeRepository dislikeController;
  protected FeedDataManager feedDataManager;
  public FeedDataKey feedDataKey;
  /**
   * Set in the constructor; false when the key or the tab repository is null or the tab does not
   * support dislike for this key's id.
   */
  protected boolean dislikeSupported;

  protected abstract void onDislikeWithReason(Item item);

  protected abstract void onReportDislike(Item item);

  protected abstract void onDislikeCompleted(Item item);

  protected void onDislikeStarted() {
  }

  /**
   * The default hides the report button in the popup menu.
   */
  protected boolean shouldShowReportOption(Item item) {
    return false;
  }

  protected abstract View getCoverView();

  protected boolean handleDislike(Item item) {
    // Returns true only when a menu was actually shown; without network or dislike support it
    // returns false and shows nothing.
    return NetworkUtils.isNetworkAvailable(this.itemView.getContext()) && this.dislikeSupported ? this.showDislikeMenu(item, true) : false;
  }

  protected void dislikeItem(Item item) {
    // On success, handled on the main thread: the span service may intercept, the item is deleted
    // by mix id, a toast is shown and, if the feed repository is a FeedRepository, the new item
    // list is reported with reason "dislike". Errors go to ApiErrorHelper.
    this.register(this.dislikeController.dislikeMedia(item.getId(), "feed_video").observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
      this.interceptDislike(item.getMixId());
      this.feedDataManager.deleteItem(this.feedDataKey, item.getMixId());
      IESUIUtils.displayToast(this.itemView.getContext(), R.string.j79);
      FeedListener feedSpanService = this.feedDataManager.getFeedSpanService();
      if (feedSpanService != null && this.feedDataManager.getFeedRepository(this.feedDataKey) != null && this.feedDataManager.getFeedRepository(this.feedDataKey) instanceof FeedRepository) {
        feedSpanService.onLayoutChanged(this.feedDataKey, ((FeedRepository)this.feedDataManager.getFeedRepository(this.feedDataKey)).getFeedItems(), "dislike");
      }

    }, throwable -> {
      ApiErrorHelper.handleException(this.itemView.getContext(), throwable);
    }));
  }

  protected void interceptDislike(String mixId) {
    FeedListener feedSpanService = this.feedDataManager.getFeedSpanService();
    if (feedSpanService != null) {
      // The last argument is the cell height relative to half the screen width; for example a 540
      // px tall cell on a 1080 px wide screen gives 540 / 540 = 1.0.
      feedSpanService.interceptDislike(this.feedDataManager, this.feedDataKey, mixId, this.itemView.getHeight() * 1.0F / (ResourceUtils.getScreenWidth() / 2));
    }

  }

  /**
   * Called by PopupDismissClickListener when the menu background is tapped; closes the popup
   * without disliking.
   */
  static final void dismissPopup(PopupWindow popupWindow, View view) {
    popupWindow.dismiss();
  }

  /**
   * Called by DislikeConfirmClickListener for the report button: runs the onDislikeStarted hook,
   * then closes the popup.
   */
  final void onDislikeCancel(PopupWindow popupWindow, View view) {
    this.onDislikeStarted();
    popupWindow.dismiss();
  }

  /**
   * When the view is null or dislike is unsupported nothing changes, so the icon keeps whatever
   * visibility the layout gave it; otherwise it is made visible.
   */
  protected void bindDislikeButton(ImageView dislikeView, Item item) {
    if (dislikeView != null && this.dislikeSupported) {
      dislikeView.setVisibility(0);
      dislikeView.setOnClickListener(new DislikeIconClickListener(this, item));
    }

  }

  /**
   * Used by the dislike icon: dislikes at once without a popup, but only with network; without it
   * a toast is shown and nothing else happens.
   */
  final void onDislikeMenuClick(Item item, View view) {
    if (!NetworkUtils.isNetworkAvailable(this.itemView.getContext())) {
      IESUIUtils.displayToast(this.itemView.getContext(), R.string.k1v);
    } else {
      this.dislikeItem(item);
      this.onDislikeCompleted(item);
    }

  }

  /**
   * Returns false, showing nothing, when less than half the cell plus half the button is visible,
   * because the button is centred on the cell. Example: height 400, button 80, cell top 60 px
   * above the parent, no bottom overflow: visibleHeight 340 is at least 240, and topMargin 200 −
   * 40 − 60 = 100 keeps the button at the cell centre inside a popup that starts at the visible
   * top.
   */
  protected boolean showDislikeMenu(Item item, boolean withReason) {
    int[] itemLocation = new int[2];
    this.itemView.getLocationInWindow(itemLocation);
    int[] parentLocation = new int[2];
    // Assumes the item view's parent is a View; the parent bounds decide how much of the cell
    // counts as visible.
    View parent = (View)this.itemView.getParent();
    parent.getLocationInWindow(parentLocation);
    int buttonSize = this.itemView.getContext().getResources().getDimensionPixelSize(R.dimen.bfz);
    // Parts of the item clipped above and below the parent
    int topOverflow = Math.max(0, parentLocation[1] - itemLocation[1]);
    int bottomOverflow = Math.max(0, itemLocation[1] + this.itemView.getHeight() - parentLocation[1] - parent.getHeight());
    int visibleHeight = this.itemView.getHeight() - topOverflow - bottomOverflow;
    if (visibleHeight < this.itemView.getHeight() / 2.0F + buttonSize / 2.0F) {
      return false;
    } else {
      View menuView = View.inflate(this.itemView.getContext(), R.layout.i0b, null);
      View dislikeButton = menuView.findViewById(R.id.eom);
      ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)dislikeButton.getLayoutParams();
      layoutParams.topMargin = (int)(this.itemView.getHeight() / 2.0F - buttonSize / 2.0F - topOverflow);
      // The popup covers only the visible part of the cell and is focusable, so it takes touches
      // until it is dismissed.
      PopupWindow popupWindow = new PopupWindow(menuView, this.itemView.getWidth(), visibleHeight, true);
      popupWindow.setOutsideTouchable(true);
      dislikeButton.setOnClickListener(new DislikeItemClickListener(this, item, withReason, popupWindow));
      menuView.setOnClickListener(new PopupDismissClickListener(popupWindow));
      // Posted to the item view's message queue; gravity 51 is Gravity.TOP | Gravity.LEFT, so the
      // offsets are window coordinates matching getLocationInWindow.
      this.itemView.post(() -> {
        popupWindow.showAtLocation(this.itemView, 51, itemLocation[0], itemLocation[1] + topOverflow);
      });
      View reportButton = menuView.findViewById(R.id.eon);
      if (this.shouldShowReportOption(item)) {
        reportButton.setVisibility(0);
        reportButton.setOnClickListener(new DislikeConfirmClickListener(this, popupWindow));
      } else {
        reportButton.setVisibility(8);
      }

      return true;
    }
  }

  /**
   * handleDislike passes true for withReason; the dislike request is sent before the hook runs and
   * the popup closes.
   */
  final void onDislikeReasonClick(Item item, boolean withReason, PopupWindow popupWindow, View view) {
    this.dislikeItem(item);
    if (withReason) {
      this.onDislikeWithReason(item);
    } else {
      this.onReportDislike(item);
    }

    popupWindow.dismiss();
  }

  public BaseFeedViewHolder(View itemView, DislikeRepository dislikeController, FeedDataManager feedDataManager, FeedDataKey feedDataKey, TabRepository tabRepository) {
    super(itemView);
    this.dislikeController = dislikeController;
    this.feedDataManager = feedDataManager;
    this.feedDataKey = feedDataKey;
    this.dislikeSupported = feedDataKey != null && tabRepository != null && tabRepository.supportDisLike(feedDataKey.getId());
  }
}
