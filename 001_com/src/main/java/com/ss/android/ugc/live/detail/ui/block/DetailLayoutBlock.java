/*
 * LightBlock whose view comes from a layout resource. Passing false returns the inflated root
 * without adding it to container.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.boom.R;

public class DetailLayoutBlock extends LightBlock {
  @Override protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
    return inflater.inflate(R.layout.hia, container, false);
  }
}
