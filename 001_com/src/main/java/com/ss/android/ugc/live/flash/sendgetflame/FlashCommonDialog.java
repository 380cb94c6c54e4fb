/*
 * Dialog fragment that shows a title, a description and a button, with a header view chosen by an
 * int type. newInstance stores the type, user, texts and optional link on fields. onViewCreated
 * then binds views, builds the header for types 1 to 4, fills the texts and attaches click
 * listeners. The button either dismisses, or opens the link in a WebDialogFragment and runs the
 * callback, or starts login for type 4. Closing also goes through dismiss, and the dismiss
 * listener runs before the base onDismiss.
 */
package com.ss.android.ugc.live.flash.sendgetflame;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.browser.live.fragment.halfscreen.WebDialogFragment;
import com.ss.android.ugc.core.dialog.AppDialogFragment;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.live.profile.userprofile.UserProfileActivity;

public class FlashCommonDialog extends AppDialogFragment {
  @BindView(2131497368) TextView titleView;
  @BindView(R.layout.hvn) TextView desView;
  @BindView(R.layout.hjt) TextView btnTextView;
  @BindView(R.layout.htj) ViewGroup headerContainer;
  @BindView(R.layout.hp_) View closeView;
  public IUser user;
  private View headView;
  private String descriptionText;
  private String buttonText;
  private String titleText;
  private DialogInterface.OnDismissListener dismissListener;
  /**
   * Chooses the header in onViewCreated. Values other than 1 to 4 leave the header container
   * empty.
   */
  private int type;
  /**
   * Only type 4 assigns this in the code shown, replacing the confirm handler with login handling.
   */
  private View.OnClickListener buttonClickListener;
  /**
   * Set only by the six-argument newInstance. When it is empty, the button just dismisses.
   */
  private String webUrl;
  private ButtonClickCallback buttonClickCallback;

  public void setButtonClickCallback(ButtonClickCallback buttonClickCallback) {
    this.buttonClickCallback = buttonClickCallback;
  }

  public void setOnDismissListener(DialogInterface.OnDismissListener dismissListener) {
    this.dismissListener = dismissListener;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setStyle(STYLE_NO_TITLE, R.style.mcg);
  }

  /**
   * Calls the caller's listener before the base dismissal handling.
   */
  @Override public void onDismiss(DialogInterface dialog) {
    if (dismissListener != null) {
      dismissListener.onDismiss(dialog);
    }
    super.onDismiss(dialog);
  }

  final void onCloseClick(View view) {
    dismiss();
  }

  /**
   * Reads user.getId() before anything checks for null, so the user must be set for this click.
   */
  final void onProfileClick(View view) {
    UserProfileActivity.startActivity(getActivity(), user.getId(), user.getEncryptedId(), "",
        "", false);
    mockUserDialog("pm_flash_followpopup_avatar", user);
  }

  /**
   * The web dialog is shown before this one is dismissed, and the callback runs last and only on
   * the link path.
   */
  final void onConfirmClick(View view) {
    if (TextUtils.isEmpty(webUrl)) {
      dismiss();
    } else {
      WebDialogFragment webDialogFragment = WebDialogFragment.newInstance(webUrl);
      webDialogFragment.show(getFragmentManager(), "web");
      dismiss();
      if (buttonClickCallback != null) {
        buttonClickCallback.callback();
      }
    }
  }

  /**
   * Sends an event with the user id, and does nothing when the user is null.
   */
  public void mockUserDialog(String event, IUser user) {
    if (user == null) return;

    V3Utils.newEvent()
        .putIfNotNull("user_id", user.getId())
        .submit(event);
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    ButterKnife.bind(this, view);
    // Only type 2 onward passes the user to the header builder, and type 4 also gets a profile
    // click listener.
    switch (type) {
      case 1:
        headView = FlashHeadViews.Companion.getReceiveHeadView(getActivity());
        break;
      case 2:
        headView = FlashHeadViews.Companion.getSendHeadView(getActivity(), user);
        break;
      case 3:
        headView = FlashHeadViews.Companion.getRankHeadView(getActivity(), user);
        break;
      case 4:
        buttonClickListener = new LoginClickListener(this);
        headView =
            FlashHeadViews.Companion.getRecommendHead(getActivity(), user, new ProfileClickListener(this));
        break;
    }
    if (headView != null) {
      headerContainer.addView(headView, ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.MATCH_PARENT);
    }
    titleView.setText(titleText);
    desView.setText(descriptionText);
    btnTextView.setText(buttonText);
    // The login listener for type 4 takes the place of ConfirmClickListener, so onConfirmClick is
    // not reached then.
    if(buttonClickListener!= null){
      btnTextView.setOnClickListener(buttonClickListener);
    }else {
      btnTextView.setOnClickListener(new ConfirmClickListener(this));
    }

    closeView.setOnClickListener(new CloseClickListener(this));
    // Touching outside cancels the dialog, which still runs onDismiss and the dismiss listener.
    getDialog().setCanceledOnTouchOutside(true);
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflated with no parent, so the layout's root layout parameters are not applied from a
    // container.
    View recommendView = inflater.inflate(R.layout.hlx,null,false);
    return recommendView;
  }

  /**
   * Leaves webUrl null, so the confirm button only dismisses.
   */
  public static FlashCommonDialog newInstance(int type, IUser user, String headerText,
                                              String descriptionText, String buttonText) {
    FlashCommonDialog dialog = new FlashCommonDialog();
    dialog.type = type;
    dialog.descriptionText = descriptionText;
    dialog.buttonText = buttonText;
    dialog.titleText = headerText;
    dialog.user = user;
    return dialog;
  }

  public static FlashCommonDialog newInstance(int type, IUser user, String headerText,
      String descriptionText, String buttonText, String webUrl) {
    FlashCommonDialog dialog = new FlashCommonDialog();
    dialog.type = type;
    dialog.webUrl = webUrl;
    dialog.descriptionText = descriptionText;
    dialog.buttonText = buttonText;
    dialog.titleText = headerText;
    dialog.user = user;
    return dialog;
  }
}
