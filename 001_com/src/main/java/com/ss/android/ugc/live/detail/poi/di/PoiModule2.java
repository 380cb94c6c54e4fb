/*
 * Provides the per-fragment objects of a place page. Comments run from a remote and a local
 * CommentApi2 through CommentRepository into CommentViewModel, which also gets the fragment's
 * upload service; a ShareRequestViewModel wraps the item action model. Both view models enter the
 * ViewModel map under their class keys, and the video item factory enters the int-keyed
 * ViewHolderFactory map. @PerFragment bindings give one instance for each fragment component.
 */
package com.ss.android.ugc.live.detail.poi.di;

import android.app.Application;
import android.arch.lifecycle.ViewModel;
import android.view.ViewGroup;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.di.multibinding.ViewModelKey;
import com.ss.android.ugc.core.di.qualifier.Local;
import com.ss.android.ugc.core.di.qualifier.Remote;
import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.core.account.AccountVerifier;
import com.ss.android.ugc.core.viewholder.BaseViewHolder2;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.imageupload.IUploadService;
import com.ss.android.ugc.imageupload.UploadConfig;
import com.ss.android.ugc.imageupload.UploadService;
import com.ss.android.ugc.live.community.playback.ScrollPlayController;
import com.ss.android.ugc.live.community.playback.core.VideoPlayStrategy;
import com.ss.android.ugc.live.community.playback.core.VideoViewStrategy;
import com.ss.android.ugc.live.detail.comment.api.CommentApi;
import com.ss.android.ugc.live.detail.comment.data.CommentApi2;
import com.ss.android.ugc.live.detail.comment.data.CommentDataSource;
import com.ss.android.ugc.live.detail.comment.data.CommentRepository;
import com.ss.android.ugc.live.detail.comment.data.RemoteCommentDataSource;
import com.ss.android.ugc.live.detail.comment.vm.CommentViewModel;
import com.ss.android.ugc.live.detail.poi.PoiVideoListAdapter;
import com.ss.android.ugc.live.detail.poi.PoiVideoViewHolder;
import com.ss.android.ugc.live.detail.poi.api.PoiDetailApi;
import com.ss.android.ugc.live.detail.vm.ShareRequestViewModel;
import com.ss.android.ugc.live.detail.vm.model.MediaDetailActionModel;
import dagger.MembersInjector;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntKey;
import dagger.multibindings.IntoMap;
import java.util.HashMap;
import javax.inject.Provider;

/**
 * Bindings of a place (POI) page fragment: its API, comments, share request, video list items and autoplay.
 */
@Module
public class PoiModule2 {

    /**
     * Static and per fragment, so every CommentViewModel in one fragment shares this single
     * service built with the user app key.
     */
    @PerFragment @Provides public static IUploadService provideUploadService(){
        return new UploadService(UploadConfig.USER_APP_KEY);
    }

    @Provides
    @PerFragment
    public PoiDetailApi providePoiDetailApi(ServiceFactory serviceFactory) {
        return serviceFactory.create(PoiDetailApi.class);
    }

    @Provides
    @Remote
    @PerFragment
    public CommentApi2 provideRemoteCommentDataSource(CommentApi commentApi, Application application) {
        return new RemoteCommentDataSource(commentApi, application);
    }

    /**
     * Remote goes first and local second; swapping the qualifiers would swap the sources inside
     * the repository.
     */
    @Provides
    @PerFragment
    public CommentDataSource provideRepository(@Remote CommentApi2 remote, @Local CommentApi2 local) {
        return new CommentRepository(remote, local);

    }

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

    /**
     * The factory is looked up under this int key; changing it unbinds the video item from whoever
     * asks for that key.
     */
    @Provides
    @IntoMap
    @IntKey(2131690707)
    public ViewHolderFactory provideVideoItem(MembersInjector<PoiVideoViewHolder> injector) {
        return new ViewHolderFactory() {
            @Override
            public BaseViewHolder2 create(ViewGroup parent, Object... args) {
                // Optional args are read by position, and missing or wrongly typed entries keep
                // these defaults of null, null and 1.
                HashMap eventMap = null;
                HashMap extraMap = null;
                int index = 1;
                if (args != null) {
                    if (args.length > 0 && args[0] instanceof HashMap) {
                        eventMap = (HashMap) args[0];
                        // args[1] counts only if args[0] was a map, so (null, map) gives two
                        // nulls.
                        if (args.length > 1 && args[1] instanceof HashMap) {
                            extraMap = (HashMap) args[1];
                        }
                    }

                    // The index is checked on its own: (x, y, 3) yields null maps and index 3.
                    if (args.length > 2 && args[2] instanceof Integer) {
                        index = (int) args[2];
                    }
                }
                // attachToRoot is false, so the holder gets a view that its list attaches later.
                return new PoiVideoViewHolder(LayoutInflaterHelper.createLayoutInflater(parent.getContext()).inflate(R.layout.c1m, parent, false), injector, eventMap, extraMap, index);
            }
        };
    }

    @PerFragment
    @Provides
    ScrollPlayController provideVideoScrollPlayer(VideoViewStrategy viewStrategy, VideoPlayStrategy playStrategy) {
        // playStrategy comes before viewStrategy, the reverse of the parameter order.
        return new ScrollPlayController(playStrategy, viewStrategy);
    }
}
