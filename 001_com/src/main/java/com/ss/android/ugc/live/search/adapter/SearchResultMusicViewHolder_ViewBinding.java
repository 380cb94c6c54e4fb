/*
 * Wires the views of a search-result music card to SearchResultMusicViewHolder and clears them
 * again later. The constructor looks up five views by id in the card's root view, stores each in a
 * field of the holder, and gives each a click listener that calls the holder's
 * jumpToMusicAggreationPage, so a tap anywhere on the card takes the same action. It also keeps
 * its own reference to each view so that unbind can detach those listeners later. unbind must be
 * called at most once, after construction.
 */
package com.ss.android.ugc.live.search.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bytedance.ies.uikit.rtl.AutoRTLTextView;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.widget.HSImageView;

public class SearchResultMusicViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private SearchResultMusicViewHolder target;

  /**
   * Each of these view fields exists only so unbind can remove the listener that the constructor
   * installed on it.
   */
  private View coverView;

  private View musicTitleView;

  private View musicAuthorView;

  private View tagDesView;

  private View containerView;

  /**
   * Each lookup throws if the id is missing from the layout, and each castView throws if the view
   * has an unexpected type, so a mismatched layout fails here rather than at first use.
   */
  public SearchResultMusicViewHolder_ViewBinding(final SearchResultMusicViewHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ftj, "field 'cover' and method 'jumpToMusicAggreationPage'");
    target.cover = Utils.castView(view, R.id.ftj, "field 'cover'", HSImageView.class);
    coverView = view;
    // The same handler is used for the cover, title, author, tag text and container. ButterKnife's
    // debouncing listener ignores a repeat tap that arrives right after the first one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.jumpToMusicAggreationPage();
      }
    });
    view = Utils.findRequiredView(source, R.id.fu0, "field 'musicTitle' and method 'jumpToMusicAggreationPage'");
    target.musicTitle = Utils.castView(view, R.id.fu0, "field 'musicTitle'", TextView.class);
    musicTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.jumpToMusicAggreationPage();
      }
    });
    view = Utils.findRequiredView(source, R.id.fth, "field 'musicAuthor' and method 'jumpToMusicAggreationPage'");
    target.musicAuthor = Utils.castView(view, R.id.fth, "field 'musicAuthor'", TextView.class);
    musicAuthorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.jumpToMusicAggreationPage();
      }
    });
    view = Utils.findRequiredView(source, R.id.gl3, "field 'tagDesTextView' and method 'jumpToMusicAggreationPage'");
    target.tagDesTextView = Utils.castView(view, R.id.gl3, "field 'tagDesTextView'", AutoRTLTextView.class);
    tagDesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.jumpToMusicAggreationPage();
      }
    });
    view = Utils.findRequiredView(source, R.id.ftr, "field 'container' and method 'jumpToMusicAggreationPage'");
    target.container = Utils.castView(view, R.id.ftr, "field 'container'", ViewGroup.class);
    containerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.jumpToMusicAggreationPage();
      }
    });
  }

  @Override
  public void unbind() {
    SearchResultMusicViewHolder target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cover = null;
    target.musicTitle = null;
    target.musicAuthor = null;
    target.tagDesTextView = null;
    target.container = null;

    // Removing the listeners drops the anonymous classes that still reference the holder, so the
    // views no longer keep it alive.
    coverView.setOnClickListener(null);
    coverView = null;
    musicTitleView.setOnClickListener(null);
    musicTitleView = null;
    musicAuthorView.setOnClickListener(null);
    musicAuthorView = null;
    tagDesView.setOnClickListener(null);
    tagDesView = null;
    containerView.setOnClickListener(null);
    containerView = null;
  }
}
