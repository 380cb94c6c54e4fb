/*
 * Fills the fields of a PoiVideoViewHolder from six providers: the user center, a detail action
 * model, and four members injectors for the holder's user, comment, bottom and video view units.
 * injectMembers fetches each provider once per call, in a fixed order, and hands the value to a
 * static setter that writes the holder's field directly. The holder receives members injectors,
 * not view units.
 */
package com.ss.android.ugc.live.detail.poi;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.live.detail.poi.commonviewunit.PoiBottomViewUnit;
import com.ss.android.ugc.live.detail.poi.commonviewunit.PoiCellCommentViewUnit;
import com.ss.android.ugc.live.detail.poi.commonviewunit.PoiUserViewUnit;
import com.ss.android.ugc.live.detail.poi.commonviewunit.PoiVideoViewUnit;
import com.ss.android.ugc.live.detail.vm.model.MediaDetailActionModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PoiVideoViewHolderInjector implements MembersInjector<PoiVideoViewHolder> {
  private final Provider<IUserCenter> userCenter;

  /**
   * Each of these four providers yields a MembersInjector rather than a view unit, so injecting
   * the holder creates no view unit.
   */
  private final Provider<MembersInjector<PoiUserViewUnit>> userHeadInjector;

  private final Provider<MembersInjector<PoiCellCommentViewUnit>> cellCommentInjector;

  private final Provider<MembersInjector<PoiBottomViewUnit>> operateInjector;

  private final Provider<MembersInjector<PoiVideoViewUnit>> videoInjector;

  /**
   * Supplies the MediaDetailActionModel that ends up in the holder's playRepository field.
   */
  private final Provider<MediaDetailActionModel> detailRepository;

  @Override
  public void injectMembers(PoiVideoViewHolder instance) {
    // The setters do not depend on each other; the order only fixes which provider is queried
    // first, and each get() runs once per injectMembers call.
    injectMIUserCenter(instance, userCenter.get());
    injectUserHeadWidgetMembersInjector(instance, userHeadInjector.get());
    injectCellCommentWidigetMembersInjector(instance, cellCommentInjector.get());
    injectOperateWidigetMembersInjector(instance, operateInjector.get());
    injectVideoInjector(instance, videoInjector.get());
    injectDetailRepository(instance, detailRepository.get());
  }

  /**
   * Setter names differ from field names: this one writes commentInjector,
   * injectOperateWidigetMembersInjector writes bottomInjector, injectUserHeadWidgetMembersInjector
   * writes userHeaderInjector and injectDetailRepository writes playRepository.
   */
  public static void injectCellCommentWidigetMembersInjector(PoiVideoViewHolder instance,
      MembersInjector<PoiCellCommentViewUnit> cellCommentWidigetMembersInjector) {
    instance.commentInjector = cellCommentWidigetMembersInjector;
  }

  public static void injectDetailRepository(PoiVideoViewHolder instance,
      MediaDetailActionModel detailRepository) {
    instance.playRepository = detailRepository;
  }

  public static void injectMIUserCenter(PoiVideoViewHolder instance, IUserCenter mIUserCenter) {
    instance.userCenter = mIUserCenter;
  }

  public static void injectOperateWidigetMembersInjector(PoiVideoViewHolder instance,
      MembersInjector<PoiBottomViewUnit> operateWidigetMembersInjector) {
    instance.bottomInjector = operateWidigetMembersInjector;
  }

  public static void injectUserHeadWidgetMembersInjector(PoiVideoViewHolder instance,
      MembersInjector<PoiUserViewUnit> userHeadWidgetMembersInjector) {
    instance.userHeaderInjector = userHeadWidgetMembersInjector;
  }

  public static void injectVideoInjector(PoiVideoViewHolder instance,
      MembersInjector<PoiVideoViewUnit> videoInjector) {
    instance.videoInjector = videoInjector;
  }

  /**
   * Stores the providers without calling them; nothing is resolved until injectMembers.
   */
  public PoiVideoViewHolderInjector(
      Provider<IUserCenter> userCenter,
      Provider<MembersInjector<PoiUserViewUnit>> userHeadInjector,
      Provider<MembersInjector<PoiCellCommentViewUnit>> cellCommentInjector,
      Provider<MembersInjector<PoiBottomViewUnit>> operateInjector,
      Provider<MembersInjector<PoiVideoViewUnit>> videoInjector,
      Provider<MediaDetailActionModel> detailRepository) {
    this.userCenter = userCenter;
    this.userHeadInjector = userHeadInjector;
    this.cellCommentInjector = cellCommentInjector;
    this.operateInjector = operateInjector;
    this.videoInjector = videoInjector;
    this.detailRepository = detailRepository;
  }

  /**
   * Static entry point that only calls the constructor with the same six providers.
   */
  public static MembersInjector<PoiVideoViewHolder> create(
      Provider<IUserCenter> userCenter,
      Provider<MembersInjector<PoiUserViewUnit>> userHeadInjector,
      Provider<MembersInjector<PoiCellCommentViewUnit>> cellCommentInjector,
      Provider<MembersInjector<PoiBottomViewUnit>> operateInjector,
      Provider<MembersInjector<PoiVideoViewUnit>> videoInjector,
      Provider<MediaDetailActionModel> detailRepository) {
    return new PoiVideoViewHolderInjector(userCenter, userHeadInjector, cellCommentInjector, operateInjector, videoInjector, detailRepository);
  }
}
