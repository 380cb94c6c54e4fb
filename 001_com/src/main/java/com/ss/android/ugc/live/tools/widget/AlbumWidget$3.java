/*
 * A Runnable bound to an AlbumWidget that may show a tip popup anchored to the album thumbnail, at
 * most once per MS_LIMIT_DAY window, and records when it was shown.
 */
package com.ss.android.ugc.live.tools.widget;

import android.os.Build;
import android.view.View;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.setting.CoreSettingKeys;
import com.ss.android.ugc.live.shortvideo.sp.Properties;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.ugc.live.tools.flowmemory.TabTipPopup;

class AlbumWidget$3 implements Runnable {
   final AlbumWidget widget;

   public void run() {
      // All conditions must hold: the server flow-memory setting is 1, the local flag is on, the
      // API level is above 22, more than MS_LIMIT_DAY has passed since the last popup, and the
      // user is logged in.
      if(((Integer)CoreSettingKeys.ENABLE_FLOW_MEMORY.getValue()).intValue() == 1 && ((Boolean)Properties.ENABLE_FLOW_MEMORY.getValue()).booleanValue() && Build.VERSION.SDK_INT > 22 && System.currentTimeMillis() - ((Long)Properties.FLOW_MEMORY_POP_LAST_TIME.getValue()).longValue() > AlbumWidget.MS_LIMIT_DAY && EnvUtils.liveStreamService().isLogin()) {
         View contentView = View.inflate(this.widget.context, R.layout.bnv, null);
         this.widget.pop = new TabTipPopup(contentView, this.widget.albumIv, 0);
         // The timestamp is saved before show(), so the next window is counted from this attempt
         // even if showing throws.
         Properties.FLOW_MEMORY_POP_LAST_TIME.setValue(Long.valueOf(System.currentTimeMillis()));
         this.widget.pop.show();
      }

   }

   AlbumWidget$3(AlbumWidget widget) {
      this.widget = widget;
   }
}
