/*
 * Screen that hosts a single profile edit fragment in its container. onCreate sets the layout,
 * then places the fragment, so the container view exists before the replace.
 */
package com.ss.android.ugc.live.account.verify.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.di.injection.InjectableActivity;

public class ProfileEditActivity extends InjectableActivity {
  public int getLayoutResource() {
    return R.layout.hb8;
  }

  @Override
  protected void onDestroy() {
    // Anti-spam collection tied to this activity is stopped before the base class tears the
    // activity down.
    GraphProvider.combinationGraph().provideIAntiSpam().stopCollect(this);
    super.onDestroy();
  }

  private void initFragment() {
    Fragment fragment = createFragment();
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    // The tag lets later code find this fragment by name.
    transaction.replace(R.id.ez1, fragment, "user_profile_edit_fragment");
    transaction.commit();
  }

  public static void startActivity(Activity source) {
    if (source != null) {
      source.startActivity(new Intent(source, ProfileEditActivity.class));
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(getLayoutResource());
    initFragment();
  }

  /**
   * Hook that supplies the hosted fragment; this version returns null.
   */
  protected Fragment createFragment() {
    return null;
  }
}
