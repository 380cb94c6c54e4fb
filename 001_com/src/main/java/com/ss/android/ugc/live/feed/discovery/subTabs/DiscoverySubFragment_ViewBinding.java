/*
 * Binds and clears DiscoverySubFragment's surface container and texture view, after and before the
 * base class's own bindings.
 */
package com.ss.android.ugc.live.feed.discovery.subTabs;

import android.view.TextureView;
import android.view.View;

import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class DiscoverySubFragment_ViewBinding extends BaseDiscoverySubFragment_ViewBinding {
  private DiscoverySubFragment target;

  public DiscoverySubFragment_ViewBinding(DiscoverySubFragment target, View source) {
    // The superclass binds its views first.
    super(target, source);

    this.target = target;

    // findRequiredView throws if the id is missing, and the message names the field.
    target.surfaceContainer = Utils.findRequiredView(source, R.id.gjl, "field 'surfaceContainer'");
    target.textureView = Utils.findRequiredViewAsType(source, R.id.gjj, "field 'textureView'", TextureView.class);
  }

  @Override
  public void unbind() {
    DiscoverySubFragment target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.surfaceContainer = null;
    target.textureView = null;

    // The subclass fields are cleared before the superclass unbinds its own.
    super.unbind();
  }
}
