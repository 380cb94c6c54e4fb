/*
 * Butterknife binding for EditProfileActivity. The constructor looks up every required view under
 * a root, stores the typed views in the activity's fields and attaches debouncing click listeners
 * that call the matching activity methods. It also reads one dimension into target.size. Every
 * view that gets a listener is also kept in a field here so that unbind can detach it. unbind
 * nulls the activity's view fields and removes those listeners, and it may run only once per
 * binding.
 */
package com.ss.android.ugc.live.profile.edit;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.core.at.MentionEditText;
import com.ss.android.ugc.core.widget.VHeadView;
import com.ss.android.ugc.live.R;

public class EditProfileActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; a null value means the bindings have
   * already been released.
   */
  private EditProfileActivity target;

  /**
   * Each field from here on holds a view with a click listener, so unbind can remove it. Five of
   * them (changeHotsoonIdView, copySpecialIdView, headerEntryView, backView, genderView) have no
   * matching field on the activity and are reachable only through this binding.
   */
  private View clearNameView;

  private View copyHotsoonIdView;

  private View saveView;

  private View signatureView;

  private View signatureAtView;

  private View headerView;

  private View birthdayLayoutView;

  private View locationView;

  private View dataHelperLayoutView;

  private View clearHeadCardView;

  private View changeHotsoonIdView;

  private View copySpecialIdView;

  private View headerEntryView;

  private View backView;

  private View genderView;

  /**
   * Binds against the window's decor view, so the layout must already be set on the activity when
   * this runs.
   */
  public EditProfileActivity_ViewBinding(EditProfileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Bindings are made in a fixed order. The first required view that is missing, or has an
   * unexpected type, stops the constructor with an exception whose message holds the description
   * string, and later fields are then left unset.
   */
  public EditProfileActivity_ViewBinding(final EditProfileActivity target, View source) {
    this.target = target;

    View view;
    // This id comes from com.ss.android.ugc.live.R, while every other id in this binding comes
    // from com.ss.android.ugc.boom.R.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", TextView.class);
    target.nicknameEt = Utils.findRequiredViewAsType(source, com.ss.android.ugc.boom.R.id.fvc, "field 'nicknameEt'", EditText.class);
    // findRequiredView then castView, rather than findRequiredViewAsType, because the same view is
    // needed both as a typed field and as the holder of a click listener.
    view = Utils.findRequiredView(source, com.ss.android.ugc.boom.R.id.egl, "field 'clearNameTv' and method 'clearName'");
    target.clearNameTv = Utils.castView(view, com.ss.android.ugc.boom.R.id.egl, "field 'clearNameTv'", TextView.class);
    clearNameView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // debounced, so rapid taps call clearName once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearName();
      }
    });
    target.nicknameWordCount = Utils.findRequiredViewAsType(source, com.ss.android.ugc.boom.R.id.h9_, "field 'nicknameWordCount'", TextView.class);
    view = Utils.findRequiredView(source, com.ss.android.ugc.boom.R.id.egp, "field 'copyHotsoonIdTv' and method 'clickToCopy'");
    target.copyHotsoonIdTv = Utils.castView(view, com.ss.android.ugc.boom.R.id.egp, "field 'copyHotsoonIdTv'", TextView.class);
    copyHotsoonIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickToCopy();
      }
    });
    // Save goes through the same debounce, so a quick double tap does not call saveProfile twice.
    view = Utils.findRequiredView(source, com.ss.android.ugc.boom.R.id.gmd, "field 'saveTv' and method 'saveProfile'");
    target.saveTv = Utils.castView(view, com.ss.android.ugc.boom.R.id.gmd, "field 'saveTv'", TextView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveProfile();
      }
    });
    // The signature field is a MentionEditText that is also clickable, with taps routed to
    // onSignatureClick.
    view = Utils.findRequiredView(source, com.ss.android.ugc.boom.R.id.gd0, "field 'signatureEt' and method 'onSignatureClick'");
    target.signatureEt = Utils.castView(view, com.ss.android.ugc.boom.R.id.gd0, "field 'signatureEt'", MentionEditText.class);
    signatureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSignatureClick();
      }
    });
    view = Utils.findRequiredView(source, com.ss.android.ugc.boom.R.id.gfv, "field 'signatureAt' and method 'onSignatureAt'");
    target.signatureAt = Utils.castView(view, com.ss.android.ugc.boom.R.id.gfv, "field 'signatureAt'", TextView.class);
    signatureAtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSignatureAt();
      }
    });
    target.hotsoonIdTv = Utils.findRequiredViewAsType(source, com.ss.android.ugc.boom.R.id.f4s, "field 'hotsoonIdTv'", TextView.class);
    target.genderTv = Utils.findRequiredViewAsType(source, com.ss.android.ugc.boom.R.id.f03, "field 'genderTv'", TextView.class);
    // The header image calls onHeaderClick. The view bound further down with method
    // 'onHeaderClick' calls the same method, giving two entry points to one action.
    view = Utils.findRequiredView(source, com.ss.android.ugc.boom.R.id.f54, "field 'headerIv' and method 'onHeaderClick'");
    target.headerIv = Utils.castView(view, com.ss.android.ugc.boom.R.id.f54, "field 'headerIv'", VHeadView.class);
    headerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHeaderClick();
      }
    });
    target.signatureCount = Utils.findRequiredViewAsType(source, com.ss.android.ugc.boom.R.id.gfw, "field 'signatureCount'", TextView.class);
    target.hideLayout = Utils.findRequiredViewAsType(source, com.ss.android.ugc.boom.R.id.f5l, "field 'hideLayout'", ViewGroup.class);
    target.rootView = Utils.findRequiredViewAsType(source, com.ss.android.ugc.boom.R.id.g_u, "field 'rootView'", RelativeLayout.class);
    target.birthdayText = Utils.findRequiredViewAsType(source, com.ss.android.ugc.boom.R.id.e96, "field 'birthdayText'", TextView.class);
    // Kept as a plain View with no cast, because only its click behaviour and field reference are
    // used.
    view = Utils.findRequiredView(source, com.ss.android.ugc.boom.R.id.e97, "field 'birthdayLayout' and method 'onBirthdayLayoutClick'");
    target.birthdayLayout = view;
    birthdayLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBirthdayLayoutClick();
      }
    });
    // The location layout is stored without a listener; only locationTv below reacts to clicks.
    target.locationLayout = Utils.findRequiredView(source, com.ss.android.ugc.boom.R.id.b04, "field 'locationLayout'");
    view = Utils.findRequiredView(source, com.ss.android.ugc.boom.R.id.b0b, "field 'locationTv' and method 'onClickLocation'");
    target.locationTv = Utils.castView(view, com.ss.android.ugc.boom.R.id.b0b, "field 'locationTv'", TextView.class);
    locationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLocation();
      }
    });
    target.specialCardLayout = Utils.findRequiredView(source, com.ss.android.ugc.boom.R.id.gh4, "field 'specialCardLayout'");
    target.specialIdTv = Utils.findRequiredViewAsType(source, com.ss.android.ugc.boom.R.id.gh5, "field 'specialIdTv'", TextView.class);
    // Like birthdayLayout, stored as a plain View and made clickable through
    // onDataHelperLayoutClick.
    view = Utils.findRequiredView(source, com.ss.android.ugc.boom.R.id.ai3, "field 'dataHelperLayout' and method 'onDataHelperLayoutClick'");
    target.dataHelperLayout = view;
    dataHelperLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDataHelperLayoutClick();
      }
    });
    target.mEditChangeHeadCard = Utils.findRequiredViewAsType(source, com.ss.android.ugc.boom.R.id.as1, "field 'mEditChangeHeadCard'", EditText.class);
    // The clear button beside mEditChangeHeadCard calls clearHotsoonUniqueId when tapped.
    view = Utils.findRequiredView(source, com.ss.android.ugc.boom.R.id.aga, "field 'mTvClearHeadCard' and method 'clearHotsoonUniqueId'");
    target.mTvClearHeadCard = Utils.castView(view, com.ss.android.ugc.boom.R.id.aga, "field 'mTvClearHeadCard'", TextView.class);
    clearHeadCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearHotsoonUniqueId();
      }
    });
    target.dataHelperTitle = Utils.findRequiredViewAsType(source, com.ss.android.ugc.boom.R.id.ai5, "field 'dataHelperTitle'", TextView.class);
    target.dataHelperSubTitle = Utils.findRequiredViewAsType(source, com.ss.android.ugc.boom.R.id.ai4, "field 'dataHelperSubTitle'", TextView.class);
    // Views bound only for a method are found but not stored on the activity. The binding field is
    // the only reference used to detach them later.
    view = Utils.findRequiredView(source, com.ss.android.ugc.boom.R.id.f4r, "method 'clickToChangeHotsoonId'");
    changeHotsoonIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickToChangeHotsoonId();
      }
    });
    view = Utils.findRequiredView(source, com.ss.android.ugc.boom.R.id.ekq, "method 'clickToCopySpecialId'");
    copySpecialIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickToCopySpecialId();
      }
    });
    view = Utils.findRequiredView(source, com.ss.android.ugc.boom.R.id.gte, "method 'onHeaderClick'");
    headerEntryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHeaderClick();
      }
    });
    // Tapping this view runs the activity's own onBackPressed, the same path as the system back
    // key.
    view = Utils.findRequiredView(source, com.ss.android.ugc.boom.R.id.e6w, "method 'onBackPressed'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPressed();
      }
    });
    view = Utils.findRequiredView(source, com.ss.android.ugc.boom.R.id.f04, "method 'onClickGender'");
    genderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGender();
      }
    });

    // Uses the root view's context to read the dimension, converted to whole pixels for the
    // current screen density.
    Context context = source.getContext();
    target.size = context.getResources().getDimensionPixelSize(com.ss.android.ugc.boom.R.dimen.bgd);
  }

  /**
   * Releases the view references and listeners. It must be called only once; a second call throws.
   */
  @Override
  public void unbind() {
    EditProfileActivity target = this.target;
    // The guard relies on target being set to null on the next line, so repeated calls fail fast
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 25 view fields set in the constructor are nulled here, so the activity holds no stale
    // views. size is left as it is.
    target.titleTv = null;
    target.nicknameEt = null;
    target.clearNameTv = null;
    target.nicknameWordCount = null;
    target.copyHotsoonIdTv = null;
    target.saveTv = null;
    target.signatureEt = null;
    target.signatureAt = null;
    target.hotsoonIdTv = null;
    target.genderTv = null;
    target.headerIv = null;
    target.signatureCount = null;
    target.hideLayout = null;
    target.rootView = null;
    target.birthdayText = null;
    target.birthdayLayout = null;
    target.locationLayout = null;
    target.locationTv = null;
    target.specialCardLayout = null;
    target.specialIdTv = null;
    target.dataHelperLayout = null;
    target.mEditChangeHeadCard = null;
    target.mTvClearHeadCard = null;
    target.dataHelperTitle = null;
    target.dataHelperSubTitle = null;

    // Removing each listener drops the anonymous listener objects that capture the activity,
    // before the binding's own references are cleared.
    clearNameView.setOnClickListener(null);
    clearNameView = null;
    copyHotsoonIdView.setOnClickListener(null);
    copyHotsoonIdView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    signatureView.setOnClickListener(null);
    signatureView = null;
    signatureAtView.setOnClickListener(null);
    signatureAtView = null;
    headerView.setOnClickListener(null);
    headerView = null;
    birthdayLayoutView.setOnClickListener(null);
    birthdayLayoutView = null;
    locationView.setOnClickListener(null);
    locationView = null;
    dataHelperLayoutView.setOnClickListener(null);
    dataHelperLayoutView = null;
    clearHeadCardView.setOnClickListener(null);
    clearHeadCardView = null;
    changeHotsoonIdView.setOnClickListener(null);
    changeHotsoonIdView = null;
    copySpecialIdView.setOnClickListener(null);
    copySpecialIdView = null;
    headerEntryView.setOnClickListener(null);
    headerEntryView = null;
    backView.setOnClickListener(null);
    backView = null;
    genderView.setOnClickListener(null);
    genderView = null;
  }
}
