/*
 * Sets the four data-source and messaging fields of a ChatMediaShareDialog through Dagger's
 * MembersInjector contract. The providers are stored by the constructor or by create and are
 * resolved in a fixed order each time injectMembers runs. Each result is written straight into a
 * package-visible field. The dialog's loadArguments reads the feed service, the POI and community
 * data centers and IM, so this injection has to run before the dialog builds its view.
 */
package com.ss.android.ugc.live.at;

import com.ss.android.ugc.core.depend.data.IFeedDataProvideService;
import com.ss.android.ugc.core.depend.im.IM;
import com.ss.android.ugc.live.community.model.join.CommunityMediaRepository;
import com.ss.android.ugc.live.detail.poi.videomodel.PoiDetailDataCenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatMediaShareDialog_MembersInjector implements MembersInjector<ChatMediaShareDialog> {
  private final Provider<IFeedDataProvideService> feedDataServiceProvider;

  private final Provider<IM> imProvider;

  private final Provider<CommunityMediaRepository> communityDataCenterProvider;

  private final Provider<PoiDetailDataCenter> poiVideoDataCenterProvider;

  public ChatMediaShareDialog_MembersInjector(
      Provider<IFeedDataProvideService> feedDataServiceProvider,
      Provider<IM> imProvider,
      Provider<CommunityMediaRepository> communityDataCenterProvider,
      Provider<PoiDetailDataCenter> poiVideoDataCenterProvider) {
    this.feedDataServiceProvider = feedDataServiceProvider;
    this.imProvider = imProvider;
    this.communityDataCenterProvider = communityDataCenterProvider;
    this.poiVideoDataCenterProvider = poiVideoDataCenterProvider;
  }

  public static MembersInjector<ChatMediaShareDialog> create(
      Provider<IFeedDataProvideService> feedDataServiceProvider,
      Provider<IM> imProvider,
      Provider<CommunityMediaRepository> communityDataCenterProvider,
      Provider<PoiDetailDataCenter> poiVideoDataCenterProvider) {
    // Returns a new injector on every call. No state is shared between instances beyond the
    // providers passed in.
    return
        new ChatMediaShareDialog_MembersInjector(
            feedDataServiceProvider, imProvider, communityDataCenterProvider, poiVideoDataCenterProvider);
  }

  @Override
  public void injectMembers(ChatMediaShareDialog instance) {
    // Each provider is read on every injection, so whether two dialogs share an IM or a repository
    // depends on the providers' scope, not on this class.
    injectFeedDataService(instance, feedDataServiceProvider.get());
    injectIm(instance, imProvider.get());
    injectCommunityDataCenter(instance, communityDataCenterProvider.get());
    injectPoiVideoDataCenter(instance, poiVideoDataCenterProvider.get());
  }

  /**
   * The static setters let a caller set one field without the injector. They do no null check, so
   * a null dependency is stored as it is.
   */
  public static void injectFeedDataService(
      ChatMediaShareDialog instance, IFeedDataProvideService feedDataService) {
    instance.feedDataService = feedDataService;
  }

  public static void injectIm(ChatMediaShareDialog instance, IM im) {
    instance.im = im;
  }

  public static void injectCommunityDataCenter(
      ChatMediaShareDialog instance, CommunityMediaRepository communityDataCenter) {
    instance.communityDataCenter = communityDataCenter;
  }

  public static void injectPoiVideoDataCenter(
      ChatMediaShareDialog instance, PoiDetailDataCenter poiVideoDataCenter) {
    instance.poiVideoDataCenter = poiVideoDataCenter;
  }
}
