/*
 * Binds SearchResultActivity's fields to views found by id under a root view, and attaches
 * debounced click handlers to the search edit box and the cancel view. Several fields are bound as
 * plain View with only a presence check. unbind nulls every field, removes both listeners through
 * the references kept here, and throws if it is called twice.
 */
package com.ss.android.ugc.live.search.v2.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bytedance.ies.uikit.layout.WrapLineFlowLayout;
import com.bytedance.ies.uikit.recyclerview.LoadingStatusView;
import com.ss.android.ugc.boom.R;

public class SearchResultActivity_ViewBinding implements Unbinder {
  private SearchResultActivity target;

  private View viewSearchEdit;
  private View viewCancel;

  public SearchResultActivity_ViewBinding(SearchResultActivity target) {
    // Uses the window's decor view as the search root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public SearchResultActivity_ViewBinding(final SearchResultActivity target, View source) {
    this.target = target;

    View view;
    // With no type argument, only the view's presence is checked. The field receives an uncast
    // View.
    target.mWebViewLayout = Utils.findRequiredView(source, R.id.e_o, "field 'mWebViewLayout'");
    view = Utils.findRequiredView(source, R.id.gbf, "field 'mSearchEdit' and method 'onClickSearchEdit'");
    target.mSearchEdit = Utils.castView(view, R.id.gbf, "field 'mSearchEdit'", EditText.class);
    viewSearchEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSearchEdit(p0);
      }
    });
    target.mStatusView = Utils.findRequiredViewAsType(source, R.id.giq, "field 'mStatusView'", LoadingStatusView.class);
    target.mToolPanel = Utils.findRequiredView(source, R.id.goy, "field 'mToolPanel'");
    target.mSuggestion = Utils.findRequiredViewAsType(source, R.id.gjg, "field 'mSuggestion'", WrapLineFlowLayout.class);
    target.mSuggestionTitle = Utils.findRequiredViewAsType(source, R.id.gjh, "field 'mSuggestionTitle'", TextView.class);
    target.mBack = Utils.findRequiredView(source, R.id.e6w, "field 'mBack'");
    target.mSearchIcon = Utils.findRequiredView(source, R.id.gbk, "field 'mSearchIcon'");
    target.mMainLayout = Utils.findRequiredView(source, R.id.foq, "field 'mMainLayout'");
    // mCancel is a plain View, so there is no castView step. The same object goes to the field and
    // to viewCancel.
    view = Utils.findRequiredView(source, R.id.ed4, "field 'mCancel' and method 'onCancelClick'");
    target.mCancel = view;
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick(p0);
      }
    });
    target.mSearchBar = Utils.findRequiredView(source, R.id.gb9, "field 'mSearchBar'");
  }

  @Override
  public void unbind() {
    SearchResultActivity target = this.target;
    // A repeated unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebViewLayout = null;
    target.mSearchEdit = null;
    target.mStatusView = null;
    target.mToolPanel = null;
    target.mSuggestion = null;
    target.mSuggestionTitle = null;
    target.mBack = null;
    target.mSearchIcon = null;
    target.mMainLayout = null;
    target.mCancel = null;
    target.mSearchBar = null;

    // Listeners are removed through the references kept here, because the activity's fields were
    // already nulled above.
    viewSearchEdit.setOnClickListener(null);
    viewSearchEdit = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
