/*
 * Prefetches the author's profile once this block's own media has started playing. A play-success
 * event carrying this media's id triggers initBlock. initBlock starts the prefetch when the media
 * asks for it or the test setting is on, and then forwards visibility changes to the view model.
 */
package com.ss.android.ugc.live.detail.ui.block;

import com.ss.android.ugc.core.lightblock.BlockType;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.live.detail.preprofile.PreProfileViewModel;
import com.ss.android.ugc.live.setting.SettingKeys2;

public class DetailPreProfileBlock extends NoLayoutBlock {

  private PreProfileViewModel preProfileViewModel;

  @Override
  protected BlockType getBlockType() {
    return BlockType.Prefetch.INSTANCE;
  }

  @Override
  protected String getBlockTag() {
    return "DetailPreProfileBlock";
  }

  @Override
  protected void doOnViewCreated() {
    this.register(
            this.getObservable("event_play_success", Long.class).subscribe((playId) -> {
              Media media = getData(Media.class);
              // Events for other media ids are ignored, as are events that arrive before any Media
              // data exists.
              if (media != null && media.getId() == playId) {
                this.initBlock();
              }

            }, PlayEventErrorConsumer.INSTANCE));
  }

  private void initBlock() {
    Media item = getData(Media.class);

    if (item != null && (item.prefetchProfile || SettingKeys2.PREFETCH_PROFILE_TEST.getValue())) {

      User user = item.getAuthor();
      preProfileViewModel = getViewModel(PreProfileViewModel.class);
      if (user != null && preProfileViewModel != null) {
        // The object returned by startPreProfile is attached to the lifecycle owner, so it follows
        // that lifecycle from here on.
        getLifeCyclerOwner().getLifecycle().addObserver(
                preProfileViewModel.startPreProfile(user.getId(), user.getEncryptedId()));
      }
    }
    register(getObservable("FRAGMENT_USE_VISIBLE_HINT", Boolean.class).subscribe(visible -> {
      // If no prefetch was started, the view model is null and visibility changes are dropped.
      if (preProfileViewModel != null) {
        preProfileViewModel.onUserVisible(visible);
      }
    }, VisibleHintErrorConsumer.INSTANCE));
  }
}
