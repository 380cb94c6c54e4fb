/*
 * Fills the save field of a VideoDowloadWidget with a MediaSaver taken from its provider.
 * injectMembers fetches that saver at injection time, so each injection can receive a fresh
 * instance.
 */
package com.ss.android.ugc.live.horizentalplayer.functions;

import com.ss.android.ugc.core.download.MediaSaver;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoDowloadWidgetMembersInjector implements MembersInjector<VideoDowloadWidget> {
  private final Provider<MediaSaver> saveProvider;

  public VideoDowloadWidgetMembersInjector(Provider<MediaSaver> saveProvider) {
    this.saveProvider = saveProvider;
  }

  public static MembersInjector<VideoDowloadWidget> create(Provider<MediaSaver> saveProvider) {
    return new VideoDowloadWidgetMembersInjector(saveProvider);
  }

  @Override
  public void injectMembers(VideoDowloadWidget instance) {
    injectSave(instance, saveProvider.get());
  }

  /**
   * Writes straight to the field, so save must stay non-private and visible within this package.
   */
  public static void injectSave(VideoDowloadWidget instance, MediaSaver save) {
    instance.save = save;
  }
}
