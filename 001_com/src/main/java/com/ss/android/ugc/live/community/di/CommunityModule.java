/*
 * Wires the circle feed fragment. It adds row ViewHolderFactory entries to an integer-keyed map,
 * which the per-fragment CircleFeedAdapter receives as providers, and it registers the feed,
 * comment, share and like ViewModels in the ViewModel-class map. Each row factory inflates its
 * layout against the parent and passes on optional extras when the first vararg is a HashMap.
 * Comment data flows from the ServiceFactory-built CommentApi through remote and local CommentApi2
 * sources into one CommentRepository, which CommentViewModel is built from. Most bindings are
 * @PerFragment, so within one fragment the comment repository, feed model and adapter are each
 * single instances.
 */
package com.ss.android.ugc.live.community.di;

import android.app.Application;
import android.arch.lifecycle.ViewModel;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.account.AccountVerifier;
import com.ss.android.ugc.core.depend.data.IRecallService;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.multibinding.ViewModelKey;
import com.ss.android.ugc.core.di.qualifier.Local;
import com.ss.android.ugc.core.di.qualifier.Remote;
import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.core.viewholder.BaseViewHolder2;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.imageupload.IUploadService;
import com.ss.android.ugc.imageupload.UploadConfig;
import com.ss.android.ugc.imageupload.UploadService;
import com.ss.android.ugc.live.community.fragment.di.VideoViewModule;
import com.ss.android.ugc.live.community.model.CircleFeedModel;
import com.ss.android.ugc.live.community.model.api.CircleFeedApi;
import com.ss.android.ugc.live.community.model.api.MocCircleFeedApi;
import com.ss.android.ugc.live.community.model.join.CommunityMediaRepository;
import com.ss.android.ugc.live.community.videorecord.di.CircleVideoUploadModule;
import com.ss.android.ugc.live.community.videorecord.view.CircleVideoUploadViewHolder;
import com.ss.android.ugc.live.community.viewmodel.CircleFeedViewModel;
import com.ss.android.ugc.live.community.viewmodel.CommunityItemLikeViewModel;
import com.ss.android.ugc.live.community.widgets.adapter.CircleFeedAdapter;
import com.ss.android.ugc.live.community.widgets.viewholders.CircleFeedBannerViewHolder;
import com.ss.android.ugc.live.community.widgets.viewholders.CirclePicTextUploadViewHolder;
import com.ss.android.ugc.live.community.widgets.viewholders.CirclePicViewHolder;
import com.ss.android.ugc.live.community.widgets.viewholders.CircleVideoViewHolder;
import com.ss.android.ugc.live.community.ban.di.CircleBanModule;
import com.ss.android.ugc.live.detail.comment.api.CommentApi;
import com.ss.android.ugc.live.detail.comment.api.MocCommentApi;
import com.ss.android.ugc.live.detail.comment.data.CommentApi2;
import com.ss.android.ugc.live.detail.comment.data.CommentDataSource;
import com.ss.android.ugc.live.detail.comment.data.CommentRepository;
import com.ss.android.ugc.live.detail.comment.data.LocalCommentDataSource;
import com.ss.android.ugc.live.detail.comment.data.RemoteCommentDataSource;
import com.ss.android.ugc.live.detail.comment.vm.CommentViewModel;
import com.ss.android.ugc.live.detail.vm.ShareRequestViewModel;
import com.ss.android.ugc.live.detail.vm.model.MediaDetailActionModel;
import com.ss.android.ugc.live.follow.publish.notify.PublishNotifyService;
import com.ss.android.ugc.live.music.di.MusicModule;

import dagger.MembersInjector;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntKey;
import dagger.multibindings.IntoMap;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

@Module(includes = {CircleVideoUploadModule.class, MusicModule.class,
    CircleBanModule.class, VideoViewModule.class})
public class CommunityModule {

    // The map key is the same layout resource id that this factory inflates.
    @Provides
    @IntoMap
    @IntKey(R.layout.hh_)
    ViewHolderFactory provideCircleFeedBannerViewHolder() {
        return new ViewHolderFactory() {
            @Override
            public BaseViewHolder2 create(ViewGroup parent, Object... objects) {
                // Extras are optional. A null, empty or non-HashMap first argument leaves map
                // null, and the view holder receives null.
                HashMap map = null;
                if (objects != null && objects.length > 0 && objects[0] instanceof HashMap) {
                    map = (HashMap) objects[0];
                }

                // BannerInflaterHelper picks the prefixed or the standard inflater from the
                // quality setting. Passing false for attachToRoot uses the parent only for layout
                // params and leaves the view unattached.
                LayoutInflater inflater = BannerInflaterHelper.createInflater(parent.getContext());
                View view = inflater.inflate(R.layout.hh_, parent, false);
                return new CircleFeedBannerViewHolder(view, map);
            }
        };
    }

    // This method is static and has no scope, so each injection point gets a new UploadService
    // built with UploadConfig's user app key.
    @Provides
    public static IUploadService provideUploadService(){
        return new UploadService(UploadConfig.USER_APP_KEY);
    }

    @Provides
    @IntoMap
    @IntKey(R.layout.hh4)
    public ViewHolderFactory proPicTextUploadViewHolder(final MembersInjector<CirclePicTextUploadViewHolder> injector){
        return new ViewHolderFactory() {
            @Override
            public BaseViewHolder2 create(ViewGroup parent, Object... objects) {
                LayoutInflater inflater = BannerInflaterHelper.createInflater(parent.getContext());
                View view = inflater.inflate(R.layout.hh4, parent, false);
                return new CirclePicTextUploadViewHolder(view,injector);
            }
        };
    }


    // There is one adapter per fragment. It receives providers rather than factories, so a row
    // factory is only built when its provider's get() is called.
    @PerFragment
    @Provides
    public CircleFeedAdapter provideCircleFeedAdapter(Map<Integer, Provider<ViewHolderFactory>> factories) {
        return new CircleFeedAdapter(factories);
    }

    // This entry uses the plain integer key 5 rather than a layout id, so any lookup must use 5 to
    // reach this factory. Extras are handled as in the banner row.
    @Provides
    @IntoMap
    @IntKey(5)
    public ViewHolderFactory providePicItem(final MembersInjector<CirclePicViewHolder> membersInjector) {
        return new ViewHolderFactory() {
            @Override
            public BaseViewHolder2 create(ViewGroup parent, Object... objects) {
                HashMap map = null;
                if (objects != null && objects.length > 0 && objects[0] instanceof HashMap) {
                    map = (HashMap) objects[0];
                }
                View rootView = null;
                // The parent's context is cast to FragmentActivity, so this factory only works
                // under a context of that type; any other context throws ClassCastException.
                LifecycleAsyncInflater inflater = LifecycleAsyncInflater.of(parent.getContext(), (FragmentActivity) parent.getContext());
                // The preload is requested first so that getView can return a view the async
                // inflater already holds. If it has none, rootView stays null and the check below
                // inflates synchronously.
                inflater.preloadView(R.layout.bpm, parent);
                rootView = inflater.getView(R.layout.bpm);
                if (rootView == null) {
                    // PicItemInflaterHelper makes the same setting-based choice between the
                    // prefixed and the standard inflater.
                    LayoutInflater layoutInflater = PicItemInflaterHelper.createInflater(parent.getContext());
                    rootView = layoutInflater.inflate(R.layout.bpm, parent, false);
                }
                return new CirclePicViewHolder(rootView, membersInjector, map);
            }
        };
    }


    // The key 4 entry follows the picture row's path: it casts to FragmentActivity, preloads, and
    // falls back when getView returns null. It differs only in using ItemInflaterHelper for the
    // fallback and in building a CircleVideoViewHolder.
    @Provides
    @IntoMap
    @IntKey(4)
    public ViewHolderFactory provideVideoItem(final MembersInjector<CircleVideoViewHolder> membersInjector) {
        return new ViewHolderFactory() {
            @Override
            public BaseViewHolder2 create(ViewGroup parent, Object... objects) {
                HashMap map = null;
                if (objects != null && objects.length > 0 && objects[0] instanceof HashMap) {
                    map = (HashMap) objects[0];
                }
                View rootView = null;
                LifecycleAsyncInflater inflater = LifecycleAsyncInflater.of(parent.getContext(), (FragmentActivity) parent.getContext());
                inflater.preloadView(R.layout.bpm, parent);
                rootView = inflater.getView(R.layout.bpm);
                if (rootView == null) {
                    LayoutInflater layoutInflater = ItemInflaterHelper.createInflater(parent.getContext());
                    rootView = layoutInflater.inflate(R.layout.bpm, parent, false);
                }
                return new CircleVideoViewHolder(rootView, membersInjector, map);
            }
        };
    }

    // This is the per-fragment feed model. CircleFeedViewModel below receives this same instance
    // within the fragment.
    @PerFragment
    @Provides
    public CircleFeedModel provideCircleFeedRepository(MembersInjector<CircleFeedModel> injector) {
        return new CircleFeedModel(injector);
    }

    // The @Local and @Remote qualifiers keep the two CommentApi2 bindings apart, since both have
    // the same type. provideRepository asks for each one by its qualifier.
    @Local
    @PerFragment
    @Provides
    public CommentApi2 provideLocalCommentDataSource(Application application) {
        return new LocalCommentDataSource(application);
    }

    @Remote
    @PerFragment
    @Provides
    public CommentApi2 provideRemoteCommentDataSource(CommentApi api, Application application) {
        // The CommentApi here is the MocCommentApi wrapper that provideCommentApi binds.
        return new RemoteCommentDataSource(api, application);
    }

    // Combines the remote and local sources, in that argument order, into the single per-fragment
    // CommentDataSource that CommentViewModel is built from.
    @PerFragment
    @Provides
    public CommentDataSource provideRepository(@Remote CommentApi2 remote, @Local CommentApi2 local) {
        return new CommentRepository(remote, local);
    }

    @PerFragment
    @Provides
    public CommentApi provideCommentApi(ServiceFactory serviceFactory) {
        // The CommentApi that ServiceFactory creates is wrapped in MocCommentApi before it is
        // bound, so every consumer in this fragment gets the wrapper.
        return new MocCommentApi(serviceFactory.create(CommentApi.class));
    }

    // Registered under CommentViewModel's class key. It is built from the shared
    // CommentDataSource, the account verifier, the IUploadService from provideUploadService, and a
    // MembersInjector for its own type.
    @ViewModelKey(CommentViewModel.class)
    @PerFragment
    @Provides
    @IntoMap
    public ViewModel provideViewModel(CommentDataSource commentDataSource, AccountVerifier accountVerifier,
                                      IUploadService uploadService, MembersInjector<CommentViewModel> injector) {
        return new CommentViewModel(commentDataSource, accountVerifier, uploadService, injector);
    }

    @PerFragment
    @Provides
    CircleFeedApi provideCircleFeedApi(ServiceFactory serviceFactory) {
        // Like the comment API, the feed API from ServiceFactory is wrapped, here in
        // MocCircleFeedApi, before it is bound.
        return new MocCircleFeedApi(serviceFactory.create(CircleFeedApi.class));
    }

    @ViewModelKey(CircleFeedViewModel.class)
    @PerFragment
    @Provides
    @IntoMap
    public ViewModel provideListViewModel(CircleFeedModel circleFeedModel,
                                          CommunityMediaRepository mediaRepository, AccountVerifier accountVerifier, IRecallService recallService) {
        // The view model takes the fragment's single CircleFeedModel, so the feed model and this
        // view model stay paired for the fragment's lifetime.
        return new CircleFeedViewModel(circleFeedModel, mediaRepository, accountVerifier, recallService);
    }

    @ViewModelKey(ShareRequestViewModel.class)
    @PerFragment
    @Provides
    @IntoMap
    public ViewModel provideShareRequestViewModel(MediaDetailActionModel actionModel) {
        return new ShareRequestViewModel(actionModel);
    }

    @ViewModelKey(CommunityItemLikeViewModel.class)
    @PerFragment
    @Provides
    @IntoMap
    public ViewModel provideLikeViewModel(Context context, MediaDetailActionModel actionModel,
                                          IUserCenter userCenter, AccountVerifier accountVerifier,
                                          CommunityMediaRepository mediaRepository) {
        return new CommunityItemLikeViewModel(context, actionModel, userCenter, accountVerifier, mediaRepository);
    }

    // This entry is keyed by its own layout id and inflated through BannerInflaterHelper, like the
    // banner row. The captured PublishNotifyService is passed to every CircleVideoUploadViewHolder
    // it creates.
    @Provides
    @IntoMap
    @IntKey(R.layout.hh9)
    public ViewHolderFactory provideVideoUploadViewHolder(final PublishNotifyService service){
        return new ViewHolderFactory() {
            @Override
            public BaseViewHolder2 create(ViewGroup parent, Object... objects) {
                LayoutInflater inflater = BannerInflaterHelper.createInflater(parent.getContext());
                View view = inflater.inflate(R.layout.hh9, parent, false);
                return new CircleVideoUploadViewHolder(view,service);
            }
        };
    }

}
