/*
 * Shows a non-cancelable popup with a rounded container, an optional title and two image buttons;
 * confirming opens the stored url in the app's web view. Outside code can only build it through
 * showMarketActivityDialog. onCreate inflates the layout and attaches two listeners that call back
 * into onCancelClick and onConfirmClick, and both of those cancel the dialog first.
 */
package com.ss.android.ugc.live.detail.marketdialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.router.SmartRouter;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.utils.CornerUtils;
import com.ss.android.ugc.core.utils.ResourceUtils;

public class MarketActivityDialog extends Dialog {

  private ViewGroup dialogContainer;
  private TextView titleText;
  private ImageView cancelButton;
  private ImageView confirmButton;

  private String title;
  private String url;

  private MarketActivityDialog(Context context, String url, String title) {
    super(context);
    this.url = url;
    this.title = title;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.hkh);
    if (getWindow() != null) {
      getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
    // Back presses and touches outside the dialog won't close it, so the user leaves through the
    // buttons.
    setCancelable(false);
    dialogContainer = findViewById(R.id.eny);
    CornerUtils.roundCorner(dialogContainer, ResourceUtils.dp2Px(32.0F));

    titleText = findViewById(R.id.gv7);
    // A null or empty title leaves whatever text the layout already gives the title view.
    if (!TextUtils.isEmpty(title)) {
      titleText.setText(title);
    }

    cancelButton = findViewById(R.id.f7b);
    confirmButton = findViewById(R.id.eb9);

    cancelButton.setOnClickListener(new CancelClickListener(this));
    confirmButton.setOnClickListener(new ConfirmClickListener(this));
  }

  final void onCancelClick(View v) {
    cancel();
  }

  final void onConfirmClick(View v) {
    // cancel() runs before the page is launched, so the dialog is already closed if startActivity
    // throws.
    cancel();

    // Opens the activity page in the web view without a navigation bar
    Context context = getContext();
    Intent intent = SmartRouter.buildRoute(context, "//webview")
        .withParam("hide_nav_bar", true)
        .buildIntent();
    // The returned intent is ignored because setData changes this same intent object in place.
    IntentUriHelper.setDataWithFileProvider(intent, Uri.parse(url));
    context.startActivity(intent);
  }

  public static void showMarketActivityDialog(Activity activity, String url, String title) {
    MarketActivityDialog dialog = new MarketActivityDialog(activity, url, title);
    dialog.show();
  }
}
