/*
 * Binds the container into which SetGudieSettingsBlock adds its rows and clears it on unbind.
 * There is no click binding here because each row sets its own listener.
 */
package com.ss.android.ugc.live.manager.block;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class SetGudieSettingsBlock_ViewBinding
  implements Unbinder
{
  private SetGudieSettingsBlock target;
  
  public SetGudieSettingsBlock_ViewBinding(SetGudieSettingsBlock paramSetGudieSettingsBlock, View paramView)
  {
    this.target = paramSetGudieSettingsBlock;
    paramSetGudieSettingsBlock.mGuiderSettings = Utils.findRequiredViewAsType(paramView, R.id.f38, "field 'mGuiderSettings'", LinearLayout.class);
  }
  
  @Override
  public void unbind()
  {
    SetGudieSettingsBlock localSetGudieSettingsBlock = this.target;
    // Unbinding twice throws because target is null after the first call.
    if (localSetGudieSettingsBlock == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    localSetGudieSettingsBlock.mGuiderSettings = null;
  }
}
