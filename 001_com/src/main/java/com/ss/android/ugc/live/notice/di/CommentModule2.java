/*
 * Declares the Dagger bindings for comments: an upload service, an injector for CommentInputBlock,
 * local and remote CommentApi2 sources, a CommentApi wrapper, a CommentDataSource repository and a
 * CommentViewModel. The bindings feed one another. provideCommentApi feeds
 * provideRemoteCommentDataSource, the two qualified sources feed provideRepository, and the
 * repository feeds provideViewModel. Every binding except provideUploadService is @PerFragment;
 * that one is static and unscoped, so each request for it builds a new UploadService.
 */
package com.ss.android.ugc.live.notice.di;

import android.app.Application;
import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.core.account.AccountVerifier;
import com.ss.android.ugc.core.di.multibinding.ViewModelKey;
import com.ss.android.ugc.core.di.qualifier.Local;
import com.ss.android.ugc.core.di.qualifier.Remote;
import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.core.lightblock.BlockKey;
import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.imageupload.IUploadService;
import com.ss.android.ugc.imageupload.UploadConfig;
import com.ss.android.ugc.imageupload.UploadService;
import com.ss.android.ugc.live.detail.comment.CommentInputBlock;
import com.ss.android.ugc.live.detail.comment.api.CommentApi;
import com.ss.android.ugc.live.detail.comment.api.MocCommentApi;
import com.ss.android.ugc.live.detail.comment.data.CommentApi2;
import com.ss.android.ugc.live.detail.comment.data.CommentDataSource;
import com.ss.android.ugc.live.detail.comment.data.LocalCommentDataSource;
import com.ss.android.ugc.live.detail.comment.data.CommentRepository;
import com.ss.android.ugc.live.detail.comment.data.RemoteCommentDataSource;
import com.ss.android.ugc.live.detail.comment.vm.CommentViewModel;

import dagger.MembersInjector;
import dagger.Provides;
import dagger.multibindings.IntoMap;

@dagger.Module
public class CommentModule2 {

  @Provides
  public static IUploadService provideUploadService() {
    return new UploadService(UploadConfig.USER_APP_KEY);
  }

  /**
   * Returns the given injector unchanged and adds it to a map under the CommentInputBlock class
   * key, so code that reads the map can look up that block's injector by class.
   */
  @PerFragment @Provides @IntoMap @BlockKey(CommentInputBlock.class) public MembersInjector provideCommentInputBlock(
      MembersInjector<CommentInputBlock> injector) {
    return injector;
  }

  @PerFragment @Provides @Local public CommentApi2 provideLocalCommentDataSource(
      Application application) {
    return new LocalCommentDataSource(application);
  }

  /**
   * Asks the ServiceFactory for a CommentApi implementation and wraps it in MocCommentApi, so
   * consumers of CommentApi get the wrapper rather than the service itself.
   */
  @PerFragment @Provides public CommentApi provideCommentApi(ServiceFactory retrofit) {
    return new MocCommentApi(retrofit.create(CommentApi.class));
  }

  @PerFragment @Provides @Remote public CommentApi2 provideRemoteCommentDataSource(
      CommentApi commentApi, Application application) {
    return new RemoteCommentDataSource(commentApi, application);
  }

  @PerFragment @Provides
  public CommentDataSource provideRepository(@Remote CommentApi2 remote,
      @Local CommentApi2 local) {
    return new CommentRepository(remote, local);
  }

  /**
   * Adds the CommentViewModel to the ViewModel map under its class key, so a lookup by
   * CommentViewModel.class finds this instance within the fragment scope.
   */
  @PerFragment @Provides @ViewModelKey(CommentViewModel.class) @IntoMap public ViewModel provideViewModel(
      CommentDataSource dataSource, AccountVerifier accountVerifier, IUploadService uploadService,
      MembersInjector<CommentViewModel> injector) {
    return new CommentViewModel(dataSource, accountVerifier, uploadService, injector);
  }
}
