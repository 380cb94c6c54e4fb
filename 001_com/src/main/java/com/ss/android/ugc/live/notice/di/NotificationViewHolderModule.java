/*
 * Registers one ViewHolderFactory per integer key in a Dagger map multibinding and builds the
 * NotificationAdapter from the resulting Map<Integer, Provider<ViewHolderFactory>>. Each factory
 * is a lambda taking the parent view group and a payload array: it inflates a layout from the
 * parent's context and wraps the view in a holder class, some of which also get injected services
 * or the payload itself. Many keys share one holder class and layout. Keys 31 and 32 first write
 * their own key into a params map carried in the payload's first slot.
 */
package com.ss.android.ugc.live.notice.di;

import android.view.LayoutInflater;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.depend.live.IHSLiveService;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.detail.DetailIntentFactory;
import com.ss.android.ugc.live.notice.ui.NotificationAdapter;
import com.ss.android.ugc.live.notice.ui.NotificationAnchorRemindViewHolder;
import com.ss.android.ugc.live.notice.ui.NotificationAtFromRankListViewHolder;
import com.ss.android.ugc.live.notice.ui.NotificationBannerActivityViewHolder;
import com.ss.android.ugc.live.notice.ui.NotificationCommentParamsViewHolder;
import com.ss.android.ugc.live.notice.ui.NotificationCommentViewHolder;
import com.ss.android.ugc.live.notice.ui.NotificationDuetViewHolder;
import com.ss.android.ugc.live.notice.ui.NotificationFoldedViewHolder;
import com.ss.android.ugc.live.notice.ui.NotificationLikeViewHolder;
import com.ss.android.ugc.live.notice.ui.NotificationMergeFriendActionHolder;
import com.ss.android.ugc.live.notice.ui.NotificationMergeFriendViewHolder;
import com.ss.android.ugc.live.notice.ui.NotificationMergeLikeViewHolder;
import com.ss.android.ugc.live.notice.ui.NotificationMergeUsefulStickerViewHolder;
import com.ss.android.ugc.live.notice.ui.NotificationMergeVisitViewHolder;
import com.ss.android.ugc.live.notice.ui.NotificationMergeVoteViewHolder;
import com.ss.android.ugc.live.notice.ui.NotificationNewOrReadViewHolder;
import com.ss.android.ugc.live.notice.ui.NotificationOrgViewHolder;
import com.ss.android.ugc.live.notice.ui.NotificationRelationViewHolder;
import com.ss.android.ugc.live.notice.ui.NotificationSystemViewHolder;
import com.ss.android.ugc.live.notice.ui.NotificationUsefulStickerViewHolder;
import com.ss.android.ugc.live.notice.ui.NotificationVisitViewHolder;
import com.ss.android.ugc.live.notice.ui.NotificationVoteViewHolder;
import com.ss.android.ugc.live.notice.ui.TextNoticeViewHolder;
import com.ss.android.ugc.live.notice.ui.ProfileNoticeViewHolder;
import com.ss.android.ugc.live.notice.ui.CircleDebateViewHolder;
import com.ss.android.ugc.live.notice.ui.flamenotice.FlameNoticeItemHolder;
import com.ss.android.ugc.live.notice.ui.flamenotice.FlameNoticeViewHolder3;
import com.ss.android.ugc.live.notice.ui.flamenotice.FlameNoticeViewHolder4;
import com.ss.android.ugc.live.notice.ui.flamenotice.FlameReplyNoticeHolder;
import com.ss.android.ugc.live.notice.ui.flamenotice.FlameUserNoticeHolder;
import com.ss.android.ugc.live.notice.ui.flash.FlashCommentHolder;
import com.ss.android.ugc.live.notice.ui.flash.FlashNoticeHolder;
import com.ss.android.ugc.live.notice.ui.vcdnotice.VcdNoticeViewHolder;
import com.ss.android.ugc.live.notice.ui.vcdnotice.VideoNoticeAltViewHolder;
import com.ss.android.ugc.live.notice.ui.vcdnotice.VideoNoticeViewHolder;
import com.ss.android.ugc.live.notice.ui.vcdnotice.TextNoticeAltViewHolder;
import com.ss.android.ugc.live.notice.util.NoticeViewUtils;
import com.ss.android.ugc.live.notice.viewmodel.NotificationViewModelFactory;

import dagger.MembersInjector;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntKey;
import dagger.multibindings.IntoMap;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

@Module
public class NotificationViewHolderModule {

    @PerFragment
    @Provides
    public NotificationAdapter provideNotificationAdapter(Map<Integer, Provider<ViewHolderFactory>> factories) {
        // The adapter gets Providers rather than factories, so a factory binding is resolved only
        // when get() is called on its entry. These bindings are unscoped, so each get() builds a
        // new lambda.
        return new NotificationAdapter(factories);
    }

    /**
     * Key 400 shares its layout and holder class with keys 1, 2 and 3, and like them passes the
     * payload array through to the holder unchanged.
     */
    @Provides
    @IntoMap
    @IntKey(400)
    ViewHolderFactory provideSystemHolder400() {
        // Inflating with the parent and attachToRoot false applies the parent's layout params but
        // leaves attaching the view to whoever adds the holder.
        return (parent, obj) -> new NotificationSystemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.iff, parent, false), obj);
    }

    /**
     * Keys 300, 301, 304 and 305 all inflate the same layout but wrap it in four different
     * vcdnotice holder classes, so the key alone decides which holder drives that layout. None of
     * them receives the payload.
     */
    @Provides
    @IntoMap
    @IntKey(300)
    ViewHolderFactory provideVcdNoticeTextHolder300() {
        return (parent, obj) -> new TextNoticeAltViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.c71, parent, false));
    }

    @Provides
    @IntoMap
    @IntKey(305)
    ViewHolderFactory provideVcdNoticeLiveHolder305() {
        return (parent, obj) -> new VideoNoticeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.c71, parent, false));
    }

    @Provides
    @IntoMap
    @IntKey(301)
    ViewHolderFactory provideVcdNoticeVideoHolder301() {
        return (parent, obj) -> new VideoNoticeAltViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.c71, parent, false));
    }

    @Provides
    @IntoMap
    @IntKey(304)
    ViewHolderFactory provideVcdNoticeImageHolder304() {
        // Fully qualified because the simple name TextNoticeViewHolder is imported from the
        // notice.ui package for key -100; the two are distinct classes.
        return (parent, obj) -> new com.ss.android.ugc.live.notice.ui.vcdnotice.TextNoticeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.c71, parent, false));
    }

    /**
     * Keys 260 and 77 build identical comment holders with an empty string second argument and
     * ignore the payload. Key 48 uses another constructor of the same class that takes the payload
     * instead.
     */
    @Provides
    @IntoMap
    @IntKey(260)
    ViewHolderFactory provideCommentHolder260(DetailIntentFactory detailIntentFactory) {
        return (parent, obj) -> new NotificationCommentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.if_, parent, false), "", detailIntentFactory);
    }

    @Provides
    @IntoMap
    @IntKey(77)
    ViewHolderFactory provideCommentHolder77(DetailIntentFactory detailIntentFactory) {
        return (parent, obj) -> new NotificationCommentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.if_, parent, false), "", detailIntentFactory);
    }

    // Tags the params map in the first payload slot with the notification type.
    private Object[] withNotificationType(Object[] payloads, int notificationType) {
        // The map is changed in place, so the caller's HashMap, and anything else holding that
        // reference, sees the new entry. Nothing changes when the array is null or empty or its
        // first slot is not a HashMap. A LinkedHashMap is tagged because it extends HashMap; a
        // TreeMap is not. Example: payloads {map{}} with type 31 gives
        // map{notification_type="31"}. A later call with 32 on the same map overwrites the value
        // with "32".
        if (payloads != null && payloads.length > 0 && payloads[0] instanceof HashMap) {
            HashMap params = (HashMap) payloads[0];
            // Stored as a String, so code reading the map gets "31", not the integer 31.
            params.put("notification_type", String.valueOf(notificationType));
            payloads[0] = params;
        }
        return payloads;
    }

    /**
     * Keys 31 and 32 differ only in the type they write before delegating. Key 46 delegates the
     * same way but leaves the payload untagged. All three pass the members injector and
     * DetailIntentFactory to NoticeViewUtils.createCommentHolder instead of constructing the
     * holder here.
     */
    @Provides
    @IntoMap
    @IntKey(31)
    ViewHolderFactory provideCommentHolder31(MembersInjector<NotificationCommentParamsViewHolder> memberInjector, DetailIntentFactory detailIntentFactory) {
        return (parent, obj) -> {
            // Tagging must come before createCommentHolder so that the holder receives the updated
            // map. The array returned is the same array object that was passed in.
            obj = withNotificationType(obj, 31);
            return NoticeViewUtils.createCommentHolder(parent, memberInjector, detailIntentFactory, obj);
        };
    }

    @Provides
    @IntoMap
    @IntKey(32)
    ViewHolderFactory provideCommentHolder32(MembersInjector<NotificationCommentParamsViewHolder> memberInjector, DetailIntentFactory detailIntentFactory) {
        return (parent, obj) -> {
            obj = withNotificationType(obj, 32);
            return NoticeViewUtils.createCommentHolder(parent, memberInjector, detailIntentFactory, obj);
        };
    }

    @Provides
    @IntoMap
    @IntKey(46)
    ViewHolderFactory provideCommentHolder46(MembersInjector<NotificationCommentParamsViewHolder> memberInjector, DetailIntentFactory detailIntentFactory) {
        return (parent, obj) -> NoticeViewUtils.createCommentHolder(parent, memberInjector, detailIntentFactory, obj);
    }

    /**
     * Keys 55, 33 and 85 build identical relation holders. Unlike most holders here, these get
     * both the user center and the raw payload.
     */
    @Provides
    @IntoMap
    @IntKey(55)
    ViewHolderFactory provideRelationHolder55(IUserCenter userCenter) {
        return (parent, obj) -> new NotificationRelationViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.if2, parent, false), userCenter, obj);
    }

    @Provides
    @IntoMap
    @IntKey(33)
    ViewHolderFactory provideRelationHolder33(IUserCenter userCenter) {
        return (parent, obj) -> new NotificationRelationViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.if2, parent, false), userCenter, obj);
    }

    @Provides
    @IntoMap
    @IntKey(85)
    ViewHolderFactory provideRelationHolder85(IUserCenter userCenter) {
        return (parent, obj) -> new NotificationRelationViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.if2, parent, false), userCenter, obj);
    }

    /**
     * Uses the same layout as the system holders but a different holder class, which gets the user
     * center and the view model factory but not the payload.
     */
    @Provides
    @IntoMap
    @IntKey(110)
    ViewHolderFactory provideOrgHolder110(IUserCenter userCenter, NotificationViewModelFactory viewModelFactory) {
        return (parent, obj) -> new NotificationOrgViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.iff, parent, false), userCenter, viewModelFactory);
    }

    /**
     * Keys 110 and 62 are the only bindings that take NotificationViewModelFactory, and they pass
     * the factory itself to the holder, not a view model.
     */
    @Provides
    @IntoMap
    @IntKey(62)
    ViewHolderFactory provideFoldedHolder62(NotificationViewModelFactory viewModelFactory) {
        return (parent, obj) -> new NotificationFoldedViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.if0, parent, false), viewModelFactory);
    }

    /**
     * Keys 41 and 42 use the two-argument like holder and drop the payload. Key 47 passes the
     * payload through a three-argument constructor of the same class.
     */
    @Provides
    @IntoMap
    @IntKey(41)
    ViewHolderFactory provideLikeHolder41(DetailIntentFactory detailIntentFactory) {
        return (parent, obj) -> new NotificationLikeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.if_, parent, false), detailIntentFactory);
    }

    /**
     * The only binding that depends on IHSLiveService. Key 79 shares this layout but uses the
     * merged visit holder, which does not get that service.
     */
    @Provides
    @IntoMap
    @IntKey(78)
    ViewHolderFactory provideVisitHolder78(DetailIntentFactory detailIntentFactory, IHSLiveService liveService) {
        return (parent, obj) -> new NotificationVisitViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.iex, parent, false), "", detailIntentFactory, liveService);
    }

    /**
     * Keys 90, 91 and 100 inflate with a null root, unlike the others, which pass the parent with
     * attachToRoot false. The inflated root therefore gets no layout params from the parent at
     * inflation time.
     */
    @Provides
    @IntoMap
    @IntKey(90)
    ViewHolderFactory provideAnchorRemindHolder90() {
        return (parent, obj) -> new NotificationAnchorRemindViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.iey, null));
    }

    @Provides
    @IntoMap
    @IntKey(91)
    ViewHolderFactory provideAnchorRemindHolder91() {
        return (parent, obj) -> new NotificationAnchorRemindViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.iey, null));
    }

    @Provides
    @IntoMap
    @IntKey(100)
    ViewHolderFactory provideBannerHolder100() {
        return (parent, obj) -> new NotificationBannerActivityViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.iez, null));
    }

    @Provides
    @IntoMap
    @IntKey(245)
    ViewHolderFactory provideSingleNoticeHolder245() {
        // Fully qualified, with no payload and no services passed.
        return (parent, obj) -> new com.ss.android.ugc.live.notice.ui.UserNoticeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.c75, parent, false));
    }

    @Provides
    @IntoMap
    @IntKey(1)
    ViewHolderFactory provideSystemHolder1() {
        return (parent, obj) -> new NotificationSystemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.iff, parent, false), obj);
    }

    @Provides
    @IntoMap
    @IntKey(3)
    ViewHolderFactory provideSystemHolder3() {
        return (parent, obj) -> new NotificationSystemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.iff, parent, false), obj);
    }

    /**
     * Keys 220 and 221 build the same flash comment holder from the same layout and ignore the
     * payload.
     */
    @Provides
    @IntoMap
    @IntKey(220)
    ViewHolderFactory provideFlashHolder220() {
        return (parent, obj) -> new FlashCommentHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.bs_, parent, false));
    }

    @Provides
    @IntoMap
    @IntKey(221)
    ViewHolderFactory provideFlashHolder221() {
        return (parent, obj) -> new FlashCommentHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.bs_, parent, false));
    }

    /**
     * Keys 240, 242 and 243 share one layout across three flame holder classes. Keys 65 through 68
     * share a second layout with a single class, and key 69 has a layout of its own.
     */
    @Provides
    @IntoMap
    @IntKey(240)
    ViewHolderFactory provideFlameLinkHolder240() {
        return (parent, obj) -> new FlameNoticeViewHolder4(LayoutInflater.from(parent.getContext()).inflate(R.layout.brx, parent, false));
    }

    @Provides
    @IntoMap
    @IntKey(242)
    ViewHolderFactory provideFlameImageHolder242() {
        return (parent, obj) -> new FlameReplyNoticeHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.brx, parent, false));
    }

    @Provides
    @IntoMap
    @IntKey(243)
    ViewHolderFactory provideFlameCardHolder243() {
        return (parent, obj) -> new FlameNoticeItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.brx, parent, false));
    }

    @Provides
    @IntoMap
    @IntKey(65)
    ViewHolderFactory provideFlameTextHolder65() {
        return (parent, obj) -> new FlameNoticeViewHolder3(LayoutInflater.from(parent.getContext()).inflate(R.layout.hli, parent, false));
    }

    @Provides
    @IntoMap
    @IntKey(67)
    ViewHolderFactory provideFlameTextHolder67() {
        return (parent, obj) -> new FlameNoticeViewHolder3(LayoutInflater.from(parent.getContext()).inflate(R.layout.hli, parent, false));
    }

    @Provides
    @IntoMap
    @IntKey(69)
    ViewHolderFactory provideFlameHeaderHolder69() {
        return (parent, obj) -> new FlameUserNoticeHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.brw, parent, false));
    }

    @Provides
    @IntoMap
    @IntKey(68)
    ViewHolderFactory provideFlameTextHolder68() {
        return (parent, obj) -> new FlameNoticeViewHolder3(LayoutInflater.from(parent.getContext()).inflate(R.layout.hli, parent, false));
    }

    @Provides
    @IntoMap
    @IntKey(66)
    ViewHolderFactory provideFlameTextHolder66() {
        return (parent, obj) -> new FlameNoticeViewHolder3(LayoutInflater.from(parent.getContext()).inflate(R.layout.hli, parent, false));
    }

    /**
     * Keys 1000, 99 and 98 build the same holder from the same layout and take neither services
     * nor the payload.
     */
    @Provides
    @IntoMap
    @IntKey(1000)
    ViewHolderFactory provideNewOrReadHolder1000() {
        return (parent, obj) -> new NotificationNewOrReadViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ifb, parent, false));
    }

    @Provides
    @IntoMap
    @IntKey(99)
    ViewHolderFactory provideNewOrReadHolder99() {
        return (parent, obj) -> new NotificationNewOrReadViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ifb, parent, false));
    }

    @Provides
    @IntoMap
    @IntKey(98)
    ViewHolderFactory provideNewOrReadHolder98() {
        return (parent, obj) -> new NotificationNewOrReadViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ifb, parent, false));
    }

    /**
     * The merged friend holder takes no injected services. Key 54's action holder, by contrast,
     * gets DetailIntentFactory and a different layout.
     */
    @Provides
    @IntoMap
    @IntKey(86)
    ViewHolderFactory provideMergeFriendHolder86() {
        return (parent, obj) -> new NotificationMergeFriendViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.if3, parent, false));
    }

    /**
     * Keys 51 and 52 build identical merged-like holders on the shared layout.
     */
    @Provides
    @IntoMap
    @IntKey(51)
    ViewHolderFactory provideMergeLikeHolder51(DetailIntentFactory detailIntentFactory) {
        return (parent, obj) -> new NotificationMergeLikeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.if_, parent, false), detailIntentFactory);
    }

    @Provides
    @IntoMap
    @IntKey(79)
    ViewHolderFactory provideMergeVisitHolder79(DetailIntentFactory detailIntentFactory) {
        return (parent, obj) -> new NotificationMergeVisitViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.iex, parent, false), "", detailIntentFactory);
    }

    @Provides
    @IntoMap
    @IntKey(47)
    ViewHolderFactory provideLikeHolderWithOs47(DetailIntentFactory detailIntentFactory) {
        return (parent, obj) -> new NotificationLikeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.if_, parent, false), detailIntentFactory, obj);
    }

    /**
     * The three-argument constructor here hands the payload to the comment holder; keys 260 and 77
     * instead pass an empty string and no payload.
     */
    @Provides
    @IntoMap
    @IntKey(48)
    ViewHolderFactory provideCommentHolderWithOs48(DetailIntentFactory detailIntentFactory) {
        return (parent, obj) -> new NotificationCommentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.if_, parent, false), detailIntentFactory, obj);
    }

    @Provides
    @IntoMap
    @IntKey(54)
    ViewHolderFactory provideMergeFriendActionHolder54(DetailIntentFactory detailIntentFactory) {
        return (parent, obj) -> new NotificationMergeFriendActionHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.if1, parent, false), detailIntentFactory);
    }

    @Provides
    @IntoMap
    @IntKey(42)
    ViewHolderFactory provideLikeHolder42(DetailIntentFactory detailIntentFactory) {
        return (parent, obj) -> new NotificationLikeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.if_, parent, false), detailIntentFactory);
    }

    /**
     * Keys 43 and 53 build identical duet holders from the shared layout, with no services or
     * payload passed to the holder.
     */
    @Provides
    @IntoMap
    @IntKey(43)
    ViewHolderFactory provideDuetHolder43(DetailIntentFactory detailIntentFactory) {
        return (parent, obj) -> new NotificationDuetViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.if_, parent, false));
    }

    /**
     * The profile notice holder gets only the user center; key 245 uses a different layout and
     * takes nothing.
     */
    @Provides
    @IntoMap
    @IntKey(244)
    ViewHolderFactory provideProfileNoticeHolder244(IUserCenter userCenter) {
        return (parent, obj) -> new ProfileNoticeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.c76, parent, false), userCenter);
    }

    @Provides
    @IntoMap
    @IntKey(53)
    ViewHolderFactory provideDuetHolder53(DetailIntentFactory detailIntentFactory) {
        return (parent, obj) -> new NotificationDuetViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.if_, parent, false));
    }

    /**
     * Keys 210/211 and 212/213 each pair a plain holder class with a Merge holder class on the
     * same shared layout, and all four get the DetailIntentFactory.
     */
    @Provides
    @IntoMap
    @IntKey(210)
    ViewHolderFactory provideVoteHolder210(DetailIntentFactory detailIntentFactory) {
        return (parent, obj) -> new NotificationVoteViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.if_, parent, false), detailIntentFactory);
    }

    @Provides
    @IntoMap
    @IntKey(211)
    ViewHolderFactory provideMergeVoteHolder211(DetailIntentFactory detailIntentFactory) {
        return (parent, obj) -> new NotificationMergeVoteViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.if_, parent, false), detailIntentFactory);
    }

    @Provides
    @IntoMap
    @IntKey(52)
    ViewHolderFactory provideMergeLikeHolder52(DetailIntentFactory detailIntentFactory) {
        return (parent, obj) -> new NotificationMergeLikeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.if_, parent, false), detailIntentFactory);
    }

    @Provides
    @IntoMap
    @IntKey(212)
    ViewHolderFactory provideUsefulStickerHolder212(DetailIntentFactory detailIntentFactory) {
        return (parent, obj) -> new NotificationUsefulStickerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.if_, parent, false), detailIntentFactory);
    }

    /**
     * Unlike the other DetailIntentFactory holders, this one uses a layout of its own.
     */
    @Provides
    @IntoMap
    @IntKey(250)
    ViewHolderFactory provideAtRankListHolder250(DetailIntentFactory detailIntentFactory) {
        return (parent, obj) -> new NotificationAtFromRankListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.c0d, parent, false), detailIntentFactory);
    }

    @Provides
    @IntoMap
    @IntKey(213)
    ViewHolderFactory provideMergeUsefulStickerHolder213(DetailIntentFactory detailIntentFactory) {
        return (parent, obj) -> new NotificationMergeUsefulStickerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.if_, parent, false), detailIntentFactory);
    }

    @Provides
    @IntoMap
    @IntKey(230)
    ViewHolderFactory provideFlashUserMessageHolder230() {
        // This layout comes from com.ss.android.ugc.live.R, not from the imported
        // com.ss.android.ugc.boom.R that every other binding here uses.
        return (parent, obj) -> new FlashNoticeHolder(LayoutInflater.from(parent.getContext()).inflate(com.ss.android.ugc.live.R.layout.flash_user_messager_noti_layout, parent, false));
    }

    @Provides
    @IntoMap
    @IntKey(-100)
    ViewHolderFactory provideHeaderHolder100Neg() {
        return (parent, obj) -> new TextNoticeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.byp, parent, false));
    }

    /**
     * Same holder class and layout as keys 1, 2, 3 and 400, but built through the one-argument
     * constructor, so this holder never sees the payload array.
     */
    @Provides
    @IntoMap
    @IntKey(101)
    ViewHolderFactory provideSystemHolderNoOs101() {
        return (parent, obj) -> new NotificationSystemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.iff, parent, false));
    }

    /**
     * Key 261 builds the debate holder from a layout of its own, with no services or payload.
     */
    @Provides
    @IntoMap
    @IntKey(261)
    ViewHolderFactory provideNoticeCardHolder261() {
        return (parent, obj) -> new CircleDebateViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.c6w, parent, false));
    }

    @Provides
    @IntoMap
    @IntKey(2)
    ViewHolderFactory provideSystemHolder2() {
        return (parent, obj) -> new NotificationSystemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.iff, parent, false), obj);
    }

    /**
     * The only binding that passes a MembersInjector straight into a holder constructor. The
     * injector is handed over and not called here.
     */
    @Provides
    @IntoMap
    @IntKey(401)
    ViewHolderFactory provideVcdNoticeInjectedHolder401(MembersInjector<VcdNoticeViewHolder> memberInjector) {
        return (parent, obj) -> new VcdNoticeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.iff, parent, false), memberInjector);
    }
}
