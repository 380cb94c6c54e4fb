/*
 * Dagger module that wires the pic-text posting stack: two APIs built by the ServiceFactory and
 * the database feed the repository, the repository and an upload service feed the
 * PicTextPostManager, and the manager feeds PicTextPostViewModel. It also pulls in ViewModelModule
 * and CircleDebateDataModule so their bindings join the same graph.
 */
package com.ss.android.ugc.circle.post.pictext.di;

import android.app.Application;
import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.circle.debate.hotlist.di.CircleDebateDataModule;
import com.ss.android.ugc.circle.post.pictext.cache.PicTextPostDatabase;
import com.ss.android.ugc.circle.post.pictext.repository.PicTextPostApi;
import com.ss.android.ugc.circle.post.pictext.repository.PicTextPostManager;
import com.ss.android.ugc.circle.post.pictext.repository.PicTextPostRepository;
import com.ss.android.ugc.circle.post.pictext.repository.PicTextPostRepositoryImpl;
import com.ss.android.ugc.circle.post.pictext.vm.PicTextPostViewModel;
import com.ss.android.ugc.core.di.multibinding.ViewModelKey;
import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.core.upload.ImageAuthKeyApi;
import com.ss.android.ugc.core.viewmodel.di.ViewModelModule;
import com.ss.android.ugc.imageupload.IUploadService;
import com.ss.android.ugc.imageupload.UploadConfig;
import com.ss.android.ugc.imageupload.UploadService;

import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;

@Module(includes = {ViewModelModule.class, CircleDebateDataModule.class}) public class PicTextPostModule {

    // No scope is declared, so each request builds a new UploadService with the user app key.
    @Provides public static IUploadService provideUploadService() {
        return new UploadService(UploadConfig.USER_APP_KEY);
    }

    @Provides public static PicTextPostDatabase providePicTextPostDatabase(Application application) {
        return PicTextPostDatabase.getDatabase(application);
    }

    // Contributes to a multibound ViewModel map under the PicTextPostViewModel class key rather
    // than exposing a plain ViewModel binding.
    @Provides @ViewModelKey(PicTextPostViewModel.class) @IntoMap
    public static ViewModel providePicTextPostViewModel(PicTextPostManager manager) {
        return new PicTextPostViewModel(manager);
    }

    @Provides public static ImageAuthKeyApi provideImageAuthKeyApi(ServiceFactory retrofit) {
        return retrofit.create(ImageAuthKeyApi.class);
    }

    @Provides public static PicTextPostApi providePicTextPostApi(ServiceFactory retrofit) {
        return retrofit.create(PicTextPostApi.class);
    }

    // The manager comes from PicTextPostManager.getService rather than a constructor, and its
    // inputs are this module's repository and upload service bindings.
    @Provides public static PicTextPostManager providePicTextPostService(PicTextPostRepository repository,
        IUploadService uploadService) {
        return PicTextPostManager.getService(repository, uploadService);
    }

    // This method has no scope annotation, so each request constructs a new
    // PicTextPostRepositoryImpl.
    @Provides
    public static PicTextPostRepository providePicTextRepository(ImageAuthKeyApi imageAuthKeyApi,
        PicTextPostApi api, PicTextPostDatabase database) {
        return new PicTextPostRepositoryImpl(imageAuthKeyApi, api, database);
    }
}
