/*
 * Declares the bindings of the Poi detail fragment graph: the network APIs, comment data sources,
 * list adapter, playback strategies and view models. It also pulls in the bindings of
 * AtNetworkModule, DislikeModule and MusicModule. Most bindings are @PerFragment, so each is
 * shared within one fragment component. Video data flows from ServiceFactory to PoiDetailApi to
 * PoiDetailRepository to PoiVideoListViewModel. Comments flow from ServiceFactory to CommentApi,
 * then to the remote and local CommentApi2 sources, then to CommentRepository and finally
 * CommentViewModel. Each @IntoMap view model lands in a map keyed by its ViewModelKey class.
 */
package com.ss.android.ugc.live.detail.poi.di;

import android.app.Application;
import android.arch.lifecycle.ViewModel;
import android.content.Context;
import android.view.ViewGroup;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.multibinding.ViewModelKey;
import com.ss.android.ugc.core.di.qualifier.Local;
import com.ss.android.ugc.core.di.qualifier.Remote;
import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.core.account.AccountVerifier;
import com.ss.android.ugc.core.viewholder.BaseViewHolder2;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.core.shorturl.ShortUrlService;
import com.ss.android.ugc.imageupload.IUploadService;
import com.ss.android.ugc.imageupload.UploadConfig;
import com.ss.android.ugc.imageupload.UploadService;
import com.ss.android.ugc.live.at.di.AtNetworkModule;
import com.ss.android.ugc.live.at.paging.AtFriendDataSource;
import com.ss.android.ugc.live.at.paging.RecentAtUserDataSource;
import com.ss.android.ugc.live.at.vm.ImShareViewModel;
import com.ss.android.ugc.live.community.playback.AutoPlayPolicy;
import com.ss.android.ugc.live.community.playback.ScrollPlayController;
import com.ss.android.ugc.live.community.playback.DefaultPlayItemFinder;
import com.ss.android.ugc.live.community.playback.core.VideoPlayStrategy;
import com.ss.android.ugc.live.community.playback.core.VideoScrollPlayManager;
import com.ss.android.ugc.live.community.playback.core.VideoViewStrategy;
import com.ss.android.ugc.live.detail.comment.api.CommentApi;
import com.ss.android.ugc.live.detail.comment.api.MocCommentApi;
import com.ss.android.ugc.live.detail.comment.data.CommentApi2;
import com.ss.android.ugc.live.detail.comment.data.CommentDataSource;
import com.ss.android.ugc.live.detail.comment.data.CommentRepository;
import com.ss.android.ugc.live.detail.comment.data.LocalCommentDataSource;
import com.ss.android.ugc.live.detail.comment.data.RemoteCommentDataSource;
import com.ss.android.ugc.live.detail.comment.vm.CommentViewModel;
import com.ss.android.ugc.live.detail.poi.PoiVideoListAdapter;
import com.ss.android.ugc.live.detail.poi.PoiVideoViewHolder;
import com.ss.android.ugc.live.detail.poi.api.PoiDetailApi;
import com.ss.android.ugc.live.detail.poi.videomodel.PoiDetailDataCenter;
import com.ss.android.ugc.live.detail.poi.videomodel.PoiDetailRepository;
import com.ss.android.ugc.live.detail.poi.videomodel.PoiItemLikeViewModel;
import com.ss.android.ugc.live.detail.poi.videomodel.PoiVideoListViewModel;
import com.ss.android.ugc.live.detail.poi.videomodel.PoiVideoModel;
import com.ss.android.ugc.live.detail.vm.ShareRequestViewModel;
import com.ss.android.ugc.live.detail.vm.model.MediaDetailActionModel;
import com.ss.android.ugc.live.dislike.di.DislikeModule;
import com.ss.android.ugc.live.music.di.MusicModule;
import com.ss.android.ugc.live.share.vm.ShareToCopyLinkViewModel;

import dagger.MembersInjector;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntKey;
import dagger.multibindings.IntoMap;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

@Module(includes = {AtNetworkModule.class, DislikeModule.class, MusicModule.class})
public class PoiFragmentModule {
    // Keyed by PoiItemLikeViewModel.class, so a lookup by that class gets this object.
    // PoiItemLikeViewModelFactory calls this method with the five arguments in the same order.
    @ViewModelKey(PoiItemLikeViewModel.class)
    @PerFragment
    @Provides
    @IntoMap
    public ViewModel provideLikeViewModel(Context context, MediaDetailActionModel itemModel, IUserCenter userCenter, AccountVerifier service, PoiDetailDataCenter poiItemModel) {
        return new PoiItemLikeViewModel(context, itemModel, userCenter, service, poiItemModel);
    }

    // Static, so it is called without a module instance. Each fragment scope gets one
    // UploadService built with UploadConfig.USER_APP_KEY, which is later handed to
    // CommentViewModel.
    @PerFragment @Provides public static IUploadService provideUploadService(){
        return new UploadService(UploadConfig.USER_APP_KEY);
    }

    @Provides
    @PerFragment
    public PoiDetailApi providePoiDetailApi(ServiceFactory serviceFactory) {
        // Being @PerFragment, this one PoiDetailApi is shared by the repository and anything else
        // in the fragment that asks for it.
        return serviceFactory.create(PoiDetailApi.class);
    }

    @Provides
    @PerFragment
    public PoiVideoListAdapter provideAdapter(Map<Integer, Provider<ViewHolderFactory>> map) {
        return new PoiVideoListAdapter(map);
    }

    @PerFragment
    @Provides
    public PoiDetailRepository provideContentRepo(PoiDetailApi api) {
        return new PoiDetailRepository(api);
    }

    // Contributes PoiVideoListViewModel, built on the fragment's single PoiDetailRepository, to
    // the view-model map.
    @ViewModelKey(PoiVideoListViewModel.class)
    @PerFragment
    @Provides
    @IntoMap
    public ViewModel provideListViewModel(PoiDetailRepository videoCategoryRepo, MediaDetailActionModel itemModel, AccountVerifier service) {
        return new PoiVideoListViewModel(videoCategoryRepo, itemModel, service);
    }

    // The @Local and @Remote qualifiers let two CommentApi2 bindings coexist. Without them Dagger
    // would report a duplicate binding for CommentApi2.
    @Provides
    @Local
    @PerFragment
    public CommentApi2 provideLocalCommentDataSource(Application application) {
        return new LocalCommentDataSource(application);
    }

    // The remote source receives the wrapped CommentApi from provideCommentApi, not the raw
    // service.
    @Provides
    @Remote
    @PerFragment
    public CommentApi2 provideRemoteCommentDataSource(CommentApi commentApi, Application application) {
        return new RemoteCommentDataSource(commentApi, application);
    }

    @Provides
    @PerFragment
    public CommentDataSource provideRepository(@Remote CommentApi2 remote, @Local CommentApi2 local) {
        // Argument order matters: CommentRepository takes the remote source first and the local
        // one second.
        return new CommentRepository(remote, local);

    }

    @PerFragment
    @Provides
    public CommentApi provideCommentApi(ServiceFactory serviceFactory) {
        // Wraps the ServiceFactory-created CommentApi in MocCommentApi, so every consumer of
        // CommentApi in this graph gets the wrapper.
        return new MocCommentApi(serviceFactory.create(CommentApi.class));
    }

    // CommentViewModel receives the comment repository, the account verifier, the scoped upload
    // service and a MembersInjector for its own type.
    @ViewModelKey(CommentViewModel.class)
    @PerFragment
    @Provides
    @IntoMap
    public ViewModel provideViewModel(CommentDataSource commentDataSource, AccountVerifier accountVerifier, IUploadService uploadService, MembersInjector<CommentViewModel> injector) {
        return new CommentViewModel(commentDataSource, accountVerifier, uploadService, injector);
    }

    @ViewModelKey(ShareRequestViewModel.class)
    @PerFragment
    @Provides
    @IntoMap
    public ViewModel provideShareRequestViewModel(MediaDetailActionModel itemModel) {

        return new ShareRequestViewModel(itemModel);
    }


    // Unscoped, unlike its neighbours, so each request to the map entry yields a new
    // ViewHolderFactory. The entry is stored under the @IntKey value.
    @Provides
    @IntoMap
    @IntKey(2131690707)
    public ViewHolderFactory provideVideoItem(MembersInjector<PoiVideoViewHolder> injector) {
        return new ViewHolderFactory() {
            @Override
            public BaseViewHolder2 create(ViewGroup parent, Object... args) {
                // These defaults apply when args is null, too short or holds other types: no event
                // map, no extra map and index 1.
                HashMap eventMap = null;
                HashMap extraMap = null;
                int index = 1;
                if (args != null) {
                    // extraMap is read only when args[0] is a HashMap. For args ("x", map), both
                    // maps stay null.
                    if (args.length > 0 && args[0] instanceof HashMap) {
                        eventMap = (HashMap) args[0];
                        if (args.length > 1 && args[1] instanceof HashMap) {
                            extraMap = (HashMap) args[1];
                        }
                    }

                    // The index check is independent of the maps. For example, args (null, null,
                    // 5) gives index 5 with both maps null.
                    if (args.length > 2 && args[2] instanceof Integer) {
                        index = (int) args[2];
                    }
                }
                // LayoutInflaterHelper decides which inflater builds R.layout.c1m. attachToRoot is
                // false, so parent only supplies layout params and the view is returned
                // unattached.
                return new PoiVideoViewHolder(LayoutInflaterHelper.createLayoutInflater(parent.getContext()).inflate(R.layout.c1m, parent, false), injector, eventMap, extraMap, index);
            }
        };
    }

    @PerFragment
    @Provides
    ScrollPlayController provideVideoScrollPlayer(VideoViewStrategy viewStrategy, VideoPlayStrategy playStrategy) {
        // The constructor takes the play strategy first and the view strategy second, the reverse
        // of this method's parameters.
        return new ScrollPlayController(playStrategy, viewStrategy);
    }

    @PerFragment
    @Provides
    VideoScrollPlayManager provideVideoScrollPlayManager(ScrollPlayController scrollPlayController) {
        // Returns the same scoped ScrollPlayController. Code asking for VideoScrollPlayManager and
        // code asking for ScrollPlayController in one fragment therefore share one object.
        return scrollPlayController;
    }

    @PerFragment
    @Provides
    VideoPlayStrategy provideVideoPlayStrategy(Context context) {
        // AutoPlayPolicy, built from the injected Context, serves as the play strategy handed to
        // ScrollPlayController.
        return new AutoPlayPolicy(context);
    }

    @PerFragment
    @Provides
    VideoViewStrategy provideVideoViewStrategy() {
        return new DefaultPlayItemFinder();
    }

    // Takes no inputs, so PoiVideoModel depends only on the fragment scope for its lifetime.
    @ViewModelKey(PoiVideoModel.class)
    @PerFragment
    @Provides
    @IntoMap
    public ViewModel provideCommunityVideoModel() {
        return new PoiVideoModel();
    }

    //share
    @ViewModelKey(ImShareViewModel.class)
    @PerFragment
    @Provides
    @IntoMap
    public ViewModel provideImShareViewModel(AtFriendDataSource imService, RecentAtUserDataSource shareService, IUserCenter userCenter) {
        // AtFriendDataSource and RecentAtUserDataSource have no provider in this module, so they
        // must come from elsewhere in the graph.
        return new ImShareViewModel(imService, shareService, userCenter);
    }

    @ViewModelKey(ShareToCopyLinkViewModel.class)
    @PerFragment
    @Provides
    @IntoMap
    public ViewModel provdieShareCopyLink(IUserCenter userCenter, ShortUrlService service) {

        return new ShareToCopyLinkViewModel(userCenter, service);
    }
}
