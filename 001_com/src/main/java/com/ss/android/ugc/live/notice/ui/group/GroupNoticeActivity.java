/*
 * Shows the notification list for one group. onCreate sets the layout, shows the title from the
 * launching intent, makes the back button finish the activity, and then calls showFragment.
 * showFragment writes the group ids, the title and two boolean list flags back into the intent
 * extras and gives all of them to a new GroupNoticeFragment placed in the fragment container. If
 * the activity is its task's root when it is destroyed, it starts MainActivity first.
 */
package com.ss.android.ugc.live.notice.ui.group;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.di.injection.InjectableActivity;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.live.main.MainActivity;

public class GroupNoticeActivity extends InjectableActivity {
   private TextView titleView;
   private TextView backButton;
   private String titleStr;
   /**
    * Read once from a string resource when the class loads. showFragment uses it as an extras key
    * for the title, and onCreate uses it as the fallback title text.
    */
   private static final String TITLE_KEY;

   static {
      TITLE_KEY = ResourceUtils.getString(R.string.group_notice_title);
   }

   public String getTitleStr() {
      return this.titleStr;
   }

   private Fragment createFragment() {
      return GroupNoticeFragment.newInstance();
   }

   @Override
   protected void onDestroy() {
      // MainActivity is launched only when this activity is the root of its task; the launch flags
      // are passed as a single integer.
      if (this.isTaskRoot()) {
         Intent intent = new Intent(this, MainActivity.class);
         intent.addFlags(603979776);
         this.startActivity(intent);
      }

      super.onDestroy();
   }

   protected void showFragment() {
      Intent intent = this.getIntent();
      // getExtras() must not be null here, or this line throws NullPointerException. A missing
      // GROUP_ID reads as 0.
      long groupId = intent.getExtras().getLong("GROUP_ID");
      long realGroupId = intent.getExtras().getLong("REAL_GROUP_ID", 0L);
      this.getResources().getString(R.string.notification_title);
      // The TITLE extra takes priority; without it, the value stored under TITLE_KEY is used, and
      // that value may be null.
      String title = intent.getExtras().getString("TITLE", intent.getExtras().getString(TITLE_KEY));
      // Writing the values back makes every key present with its default value. For example, a
      // launch with only GROUP_ID=5 gains REAL_GROUP_ID=0 and both flags set to false, so the
      // fragment arguments are always complete.
      intent.putExtra("GROUP_ID", groupId);
      intent.putExtra("REAL_GROUP_ID", realGroupId);
      intent.putExtra(TITLE_KEY, title);
      intent.putExtra("enter_action_list", intent.getExtras().getBoolean("enter_action_list", false));
      intent.putExtra("second_list", intent.getExtras().getBoolean("second_list", false));
      Fragment fragment = this.createFragment();
      // If no fragment is created, the activity closes rather than leaving the container empty.
      if (fragment != null) {
         fragment.setArguments(intent.getExtras());
         FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
         transaction.replace(R.id.fragment_container, fragment);
         transaction.commit();
      } else {
         this.finish();
      }

   }

   public void setTitleStr(String titleStr) {
      this.titleStr = titleStr;
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      // The start and end trace markers enclose all of onCreate, so view setup and the fragment
      // commit count toward the traced time.
      ActivityAgent.onTrace("com.ss.android.ugc.live.notice.ui.group.GroupNoticeActivity", "onCreate", true);
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_group_notice);
      this.getWindowManager().getDefaultDisplay();
      this.titleView = (TextView)this.findViewById(com.ss.android.ugc.live.R.id.title);
      this.backButton = (TextView)this.findViewById(R.id.back_button);
      // Here the fallback is the TITLE_KEY string itself, so the header shows that text when the
      // TITLE extra is absent.
      String title = this.getIntent().getExtras().getString("TITLE", TITLE_KEY);
      this.titleView.setText(title);
      this.backButton.setOnClickListener(new View.OnClickListener() {
         public void onClickOriginal(View view) {
            GroupNoticeActivity.this.finish();
         }

         @Override
         public void onClick(View view) {
            // finish() is requested first, and the click is logged afterward.
            onClickOriginal(view);
            ViewClickLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(view);
         }
      });
      // This runs after the views are bound, so the fragment transaction is committed during
      // onCreate.
      this.showFragment();
      ActivityAgent.onTrace("com.ss.android.ugc.live.notice.ui.group.GroupNoticeActivity", "onCreate", false);
   }

   @Override
   public void onResume() {
      ActivityAgent.onTrace("com.ss.android.ugc.live.notice.ui.group.GroupNoticeActivity", "onResume", true);
      super.onResume();
      ActivityAgent.onTrace("com.ss.android.ugc.live.notice.ui.group.GroupNoticeActivity", "onResume", false);
   }

   @Override
   public void onWindowFocusChanged(boolean hasFocus) {
      ActivityAgent.onTrace("com.ss.android.ugc.live.notice.ui.group.GroupNoticeActivity", "onWindowFocusChanged", true);
      super.onWindowFocusChanged(hasFocus);
   }
}
