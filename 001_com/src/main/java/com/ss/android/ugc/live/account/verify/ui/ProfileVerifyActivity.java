/*
 * Read-only screen that shows a real name and an ID card number and closes when its button is
 * tapped. startActivity puts both strings into the intent under two keys, and bindViews reads them
 * back with the same keys. Lifecycle methods are wrapped in ActivityAgent trace calls, true on
 * entry and false on exit.
 */
package com.ss.android.ugc.live.account.verify.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.ui.BaseActivity;

public class ProfileVerifyActivity extends BaseActivity {

  protected void bindViews() {
    TextView realNameText = (TextView) findViewById(R.id.asu);
    TextView idCardText = (TextView) findViewById(R.id.ass);
    Intent intent = getIntent();
    // Without an intent the two text views keep whatever the layout gives them.
    if (intent != null) {
      realNameText.setText(intent.getStringExtra("verify_real_name"));
      idCardText.setText(intent.getStringExtra("verify_id_card"));
    }
    // The button's clicks pass through ProfileVerifyClickListener and its lancet, which end in
    // onCancelClick and then log.
    findViewById(R.id.e6v).setOnClickListener(new ProfileVerifyClickListener(this));
  }

  /**
   * Package-visible so the click listener can call it. The view argument is not used.
   */
  final void onCancelClick(View v) {
    finish();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    ActivityAgent.onTrace("com.ss.android.ugc.live.account.verify.ui.ProfileVerifyActivity", "onCreate", true);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.bt8);
    bindViews();
    ActivityAgent.onTrace("com.ss.android.ugc.live.account.verify.ui.ProfileVerifyActivity", "onCreate", false);
  }

  public static void startActivity(Activity activity, String realName, String idCard) {
    // Nothing is launched unless both values are non-empty. For example, an empty ID card string
    // means no screen opens and no error is raised.
    if (activity != null && !TextUtils.isEmpty(realName) && !TextUtils.isEmpty(idCard)) {
      Intent intent = new Intent(activity, ProfileVerifyActivity.class);
      intent.putExtra("verify_real_name", realName);
      intent.putExtra("verify_id_card", idCard);
      activity.startActivity(intent);
    }
  }

  @Override
  public void onResume() {
    ActivityAgent.onTrace("com.ss.android.ugc.live.account.verify.ui.ProfileVerifyActivity", "onResume", true);
    super.onResume();
    ActivityAgent.onTrace("com.ss.android.ugc.live.account.verify.ui.ProfileVerifyActivity", "onResume", false);
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    ActivityAgent.onTrace("com.ss.android.ugc.live.account.verify.ui.ProfileVerifyActivity", "onWindowFocusChanged", true);
    super.onWindowFocusChanged(hasFocus);
  }
}
