/*
 * Profile block that inflates a small layout and opens EditProfileActivity when the R.id.equ view
 * is tapped.
 */
package com.ss.android.ugc.live.minor.profile.block;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.lightblock.InjectableBlock2;
import com.ss.android.ugc.live.profile.edit.EditProfileActivity;

public class MinorMyProfileEditBlock extends InjectableBlock2 {
  @Override protected void onViewCreated() {
    // Binding installs the click listener built in MinorMyProfileEditBlock_ViewBinding; without it
    // the handler below never fires.
    ButterKnife.bind(this, mView);
  }

  @OnClick(R.id.equ)
  public void toEditProfileActivity() {
    EditProfileActivity.newInstance(mContext);
  }

  @Override protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
    return inflater.inflate(R.layout.i, container, false);
  }
}
