/*
 * Dialog fragment that shows a FlashReceivePopup. newInstance stores the popup. onViewCreated
 * binds views, copies the popup's title, content, button title, receive count text and scheme link
 * into the views, and attaches listeners to the button and the close view. onConfirmClick opens
 * the scheme when one is set, dismisses, and then runs the callback. The dismiss listener runs
 * before the base onDismiss.
 */
package com.ss.android.ugc.live.flash.sendgetflame;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.BaseDialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.model.flash.FlashReceivePopup;
import com.ss.android.ugc.live.schema.SchemaHelper;

public class FlashReceiveDialog extends BaseDialogFragment {
  @BindView(2131497368) TextView titleView;
  @BindView(R.layout.hvn) TextView desView;
  @BindView(R.layout.hp_) View closeView;
  @BindView(R.layout.hjt) TextView btnTextView;
  @BindView(R.layout.htj) ViewGroup headerContainer;
  @BindView(R.layout.tiktok_layout_open_network_error_dialog) TextView flashGetDesTv;
  /**
   * Read only in onViewCreated. If it is null, the views keep their layout content and get no
   * click listeners.
   */
  private FlashReceivePopup popup;
  private DialogInterface.OnDismissListener dismissListener;
  private View.OnClickListener buttonClickListener;
  /**
   * Copied from the popup's button scheme link when the view is created. When it is empty, confirm
   * only dismisses.
   */
  private String schemeUrl;
  private ButtonClickCallback buttonClickCallback;

  public void setButtonClickCallback(ButtonClickCallback buttonClickCallback) {
    this.buttonClickCallback = buttonClickCallback;
  }

  public void setOnDismissListener(DialogInterface.OnDismissListener dismissListener) {
    this.dismissListener = dismissListener;
  }

  public static FlashReceiveDialog newInstance(FlashReceivePopup popup) {
    FlashReceiveDialog dialog = new FlashReceiveDialog();
    dialog.popup = popup;
    return dialog;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setStyle(STYLE_NO_TITLE, R.style.mcg);
  }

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
   * The scheme is opened before dismiss, and the callback runs only when a scheme was opened.
   */
  final void onConfirmClick(View view) {
    if (TextUtils.isEmpty(schemeUrl)) {
      dismiss();
    } else {
      SchemaHelper.openScheme(getContext(), schemeUrl, "");
      dismiss();
      if (buttonClickCallback != null) {
        buttonClickCallback.callback();
      }
    }
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    ButterKnife.bind(this, view);
    // Returns before any text or listener is set, which leaves the close view and button without
    // handlers.
    if (popup == null) return;
    if (popup != null) {
      schemeUrl = popup.getBtnSchmeUrl();
    }
    titleView.setText(popup.getTitle());
    desView.setText(popup.getContent());
    btnTextView.setText(popup.getBtnTitle());
    flashGetDesTv.setText(popup.getReceCountTitle());
    if (buttonClickListener != null) {
      btnTextView.setOnClickListener(buttonClickListener);
    } else {
      btnTextView.setOnClickListener(new FirstReceiveClickListener(this));
    }
    closeView.setOnClickListener(new SecondReceiveClickListener(this));
    // Touching outside still runs onDismiss, so the dismiss listener fires.
    getDialog().setCanceledOnTouchOutside(true);
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Passes the container for layout parameters but does not attach, since the dialog adds the
    // view itself.
    View receiveView = inflater.inflate(R.layout.bsf,container,false);
    return receiveView;
  }
}
