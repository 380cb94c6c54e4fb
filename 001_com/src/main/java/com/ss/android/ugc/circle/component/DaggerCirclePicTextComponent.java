/*
 * Implements CirclePicTextComponent by wiring its object graph directly. The builder fills in any
 * module not supplied with a new default, the constructor keeps the modules needed later and calls
 * initialize to chain Provider objects for the three ViewModels, and the private helpers build the
 * post service's dependencies on each inject call. Data flows from the network module's
 * ServiceFactory into the image-auth and post APIs, which join the Application-backed database in
 * the repository; the repository and an upload service then make the post manager. This class
 * caches no instances, so each helper call and each Provider.get goes back to the factories.
 */
package com.ss.android.ugc.circle.component;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;

import com.peltario.autogen.daggerproxy._AdtrackerapiModule;
import com.peltario.autogen.daggerproxy._AntispamapiModule;
import com.peltario.autogen.daggerproxy._BrowserapiModule;
import com.peltario.autogen.daggerproxy._CircleapiModule;
import com.peltario.autogen.daggerproxy._CombinationModule;
import com.peltario.autogen.daggerproxy._CommerceapiModule;
import com.peltario.autogen.daggerproxy._FeedbackapiModule;
import com.peltario.autogen.daggerproxy._FlameapiModule;
import com.peltario.autogen.daggerproxy._FlutterapiModule;
import com.peltario.autogen.daggerproxy._ImapiModule;
import com.peltario.autogen.daggerproxy._LaunchapiModule;
import com.peltario.autogen.daggerproxy._LiveapiModule;
import com.peltario.autogen.daggerproxy._LoginapiModule;
import com.peltario.autogen.daggerproxy._MainapiModule;
import com.peltario.autogen.daggerproxy._MiniappapiModule;
import com.peltario.autogen.daggerproxy._MobileapiModule;
import com.peltario.autogen.daggerproxy._MobileoauthapiModule;
import com.peltario.autogen.daggerproxy._PlayerapiModule;
import com.peltario.autogen.daggerproxy._PluginapiModule;
import com.peltario.autogen.daggerproxy._PushapiModule;
import com.peltario.autogen.daggerproxy._QrcodeapiModule;
import com.peltario.autogen.daggerproxy._ShareapiModule;
import com.peltario.autogen.daggerproxy._SmartphoneapiModule;
import com.peltario.autogen.daggerproxy._UserapiModule;
import com.peltario.autogen.daggerproxy._UserapiModule_ProvideIUserCenterFactory;
import com.peltario.autogen.daggerproxy._VerifyapiModule;
import com.peltario.autogen.daggerproxy._WalletapiModule;
import com.peltario.autogen.daggerproxy._WebsocketapiModule;
import com.ss.android.ugc.circle.debate.hotlist.di.CircleDebateApiFactory;
import com.ss.android.ugc.circle.debate.hotlist.di.CircleDebateDataModule;
import com.ss.android.ugc.circle.debate.hotlist.di.CircleDebateRepositoryFactory;
import com.ss.android.ugc.circle.debate.hotlist.di.CircleDebateViewModelFactory;
import com.ss.android.ugc.circle.debate.hotlist.repository.CircleDebateApi;
import com.ss.android.ugc.circle.debate.hotlist.repository.CircleDebateRepository;
import com.ss.android.ugc.circle.debate.hotlist.vm.CircleDebateViewModel;
import com.ss.android.ugc.circle.post.pictext.PicTextPostServiceImpl;
import com.ss.android.ugc.circle.post.pictext.PicTextPostServiceMembersInjector;
import com.ss.android.ugc.circle.post.pictext.cache.PicTextPostDatabase;
import com.ss.android.ugc.circle.post.pictext.di.ImageAuthKeyApiFactory;
import com.ss.android.ugc.circle.post.pictext.di.PicTextPostApiFactory;
import com.ss.android.ugc.circle.post.pictext.di.PicTextPostDatabaseFactory;
import com.ss.android.ugc.circle.post.pictext.di.PicTextPostModule;
import com.ss.android.ugc.circle.post.pictext.di.PicTextPostQueueFactory;
import com.ss.android.ugc.circle.post.pictext.di.PicTextPostRepositoryFactory;
import com.ss.android.ugc.circle.post.pictext.di.PicTextPostViewModelFactory;
import com.ss.android.ugc.circle.post.pictext.di.UploadServiceFactory;
import com.ss.android.ugc.circle.post.pictext.repository.PicTextPostApi;
import com.ss.android.ugc.circle.post.pictext.repository.PicTextPostManager;
import com.ss.android.ugc.circle.post.pictext.repository.PicTextPostRepository;
import com.ss.android.ugc.circle.post.pictext.ui.CirclePicTextPostActivity;
import com.ss.android.ugc.circle.post.pictext.ui.CirclePicTextPostActivity_MembersInjector;
import com.ss.android.ugc.circle.post.pictext.vm.PicTextPostViewModel;
import com.ss.android.ugc.core.depend.host.HostCombinationModule;
import com.ss.android.ugc.core.depend.host.HostCombinationModule_ApplicationFactory;
import com.ss.android.ugc.core.network.provider.NetworkModule2;
import com.ss.android.ugc.core.network.provider.RetrofitServiceFactory;
import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.core.upload.ImageAuthKeyApi;
import com.ss.android.ugc.core.viewmodel.di.ViewModelFactoryProvisionFactory;
import com.ss.android.ugc.core.viewmodel.di.ViewModelModule;
import com.ss.android.ugc.core.viewmodel.di.ViewModelProvisionFactory;
import com.ss.combination.di.CombinationModule;

import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class DaggerCirclePicTextComponent implements CirclePicTextComponent {
  /**
   * Kept as fields because the helper methods call provide methods on these modules again for
   * every injection, long after the constructor has returned.
   */
  private final NetworkModule2 networkModule;

  private final _UserapiModule userapiModule;

  private final HostCombinationModule hostCombinationModule;

  private final ViewModelModule viewModelFactoryModule;

  /**
   * Provider chain assigned once in initialize; each field is read by a later create call, so the
   * fields must be set in dependency order. None of them is wrapped in a caching provider here.
   */
  private Provider<ServiceFactory> retrofitProvider;

  private Provider<ImageAuthKeyApi> imageAuthKeyApiProvider;

  private Provider<PicTextPostApi> picTextPostApiProvider;

  private Provider<Application> applicationProvider;

  private Provider<PicTextPostDatabase> picTextPostDatabaseProvider;

  private Provider<PicTextPostRepository> picTextRepositoryProvider;

  private Provider<PicTextPostManager> picTextPostServiceProvider;

  /**
   * The three ViewModel providers end up as values in the class-keyed map behind the activity's
   * ViewModelProvider.Factory.
   */
  private Provider<ViewModel> picTextPostViewModelProvider;

  private Provider<ViewModel> androidViewModelProvider;

  private Provider<CircleDebateApi> circleDebateApiProvider;

  private Provider<CircleDebateRepository> circleDebateRepositoryProvider;

  private Provider<ViewModel> circleDebateViewModelProvider;

  /**
   * The debate data module is not stored as a field, because only the providers built in
   * initialize read it.
   */
  private DaggerCirclePicTextComponent(
      ViewModelModule viewModelFactoryModuleParam,
      CircleDebateDataModule circleDebateApiModuleParam,
      _UserapiModule userapiModuleParam,
      NetworkModule2 networkModuleParam,
      HostCombinationModule hostCombinationModuleParam) {
    // Fields are assigned before initialize runs, although initialize reads its parameters and not
    // these fields.
    this.networkModule = networkModuleParam;
    this.userapiModule = userapiModuleParam;
    this.hostCombinationModule = hostCombinationModuleParam;
    this.viewModelFactoryModule = viewModelFactoryModuleParam;
    initialize(
        viewModelFactoryModuleParam,
        circleDebateApiModuleParam,
        userapiModuleParam,
        networkModuleParam,
        hostCombinationModuleParam);
  }

  /**
   * Equivalent to builder().build() with nothing set, so every module is a default no-arg
   * instance.
   */
  public static CirclePicTextComponent create() {
    return new DaggerCirclePicTextComponentBuilder().build();
  }

  public static DaggerCirclePicTextComponentBuilder builder() {
    return new DaggerCirclePicTextComponentBuilder();
  }

  /**
   * Calls RetrofitServiceFactory.retrofit on the network module each time instead of reading
   * retrofitProvider, so each call makes its own provide request.
   */
  private ImageAuthKeyApi imageAuthKeyApi() {
    return ImageAuthKeyApiFactory.provideImageAuthKeyApi(
        RetrofitServiceFactory.retrofit(networkModule));
  }

  private PicTextPostApi picTextPostApi() {
    return PicTextPostApiFactory.providePicTextPostApi(
        RetrofitServiceFactory.retrofit(networkModule));
  }

  /**
   * The database is built from the Application that the host combination module provides, asked
   * for again on each call.
   */
  private PicTextPostDatabase picTextPostDatabase() {
    return PicTextPostDatabaseFactory.providePicTextPostDatabase(
        HostCombinationModule_ApplicationFactory.application(hostCombinationModule));
  }

  /**
   * Calls the three helpers in turn, so every repository request also triggers new requests for
   * the image-auth API, the post API and the database.
   */
  private PicTextPostRepository picTextPostRepository() {
    return PicTextPostRepositoryFactory.providePicTextRepository(
        imageAuthKeyApi(), picTextPostApi(), picTextPostDatabase());
  }

  /**
   * Example: a single injection of the post service calls this once, building one repository, and
   * then calls picTextPostRepository again, so the manager's repository and the service's
   * repository come from two separate provide calls.
   */
  private PicTextPostManager picTextPostManager() {
    return PicTextPostQueueFactory.providePicTextPostService(
        picTextPostRepository(), UploadServiceFactory.provideUploadService());
  }

  /**
   * Keys are the ViewModel classes the factory can resolve, and the builder is sized for exactly
   * three entries. Values are the providers from initialize, so this must only run after
   * initialize, otherwise every value would be null.
   */
  private Map<Class<? extends ViewModel>, Provider<ViewModel>>
      getMapOfClassOfAndProviderOfViewModel() {
    return MapBuilder
        .<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(3)
        .put(PicTextPostViewModel.class, picTextPostViewModelProvider)
        .put(AndroidViewModel.class, androidViewModelProvider)
        .put(CircleDebateViewModel.class, circleDebateViewModelProvider)
        .build();
  }

  /**
   * Each activity injection gets a new factory over a new map, but the map values are the same
   * Provider objects held in the fields.
   */
  private ViewModelProvider.Factory getViewModelFactory() {
    return ViewModelFactoryProvisionFactory.provideViewModelFactory(
        viewModelFactoryModule, getMapOfClassOfAndProviderOfViewModel());
  }

  @Override
  public void inject(PicTextPostServiceImpl postService) {
    injectPicTextPostServiceImpl(postService);
  }

  @Override
  public void inject(CirclePicTextPostActivity activity) {
    injectCirclePicTextPostActivity(activity);
  }

  /**
   * The manager and the repository are built independently of each other, so the order of the two
   * setters does not matter for the values passed in.
   */
  private PicTextPostServiceImpl injectPicTextPostServiceImpl(
      PicTextPostServiceImpl instance) {
    PicTextPostServiceMembersInjector.injectPostManager(
        instance, picTextPostManager());
    PicTextPostServiceMembersInjector.injectPostRepository(
        instance, picTextPostRepository());
    return instance;
  }

  private CirclePicTextPostActivity injectCirclePicTextPostActivity(
      CirclePicTextPostActivity instance) {
    // The activity receives a factory able to create any of the three mapped ViewModels, plus a
    // user center taken from _UserapiModule on each injection.
    CirclePicTextPostActivity_MembersInjector.injectFactory(
        instance, getViewModelFactory());
    CirclePicTextPostActivity_MembersInjector.injectUserCenter(
        instance, _UserapiModule_ProvideIUserCenterFactory.provideIUserCenter(userapiModule));
    return instance;
  }

  /**
   * Order matters: every create call reads providers assigned on earlier lines, so moving a line
   * above its inputs would pass a null provider. Example: picTextRepositoryProvider reads the
   * image-auth, post API and database providers, which in turn read retrofitProvider and
   * applicationProvider.
   */
  private void initialize(
      final ViewModelModule viewModelFactoryModuleParam,
      final CircleDebateDataModule circleDebateApiModuleParam,
      final _UserapiModule userapiModuleParam,
      final NetworkModule2 networkModuleParam,
      final HostCombinationModule hostCombinationModuleParam) {
    this.retrofitProvider =
        RetrofitServiceFactory.create(networkModuleParam);
    this.imageAuthKeyApiProvider =
        ImageAuthKeyApiFactory.create(retrofitProvider);
    this.picTextPostApiProvider =
        PicTextPostApiFactory.create(retrofitProvider);
    // applicationProvider is shared by the database chain and by the AndroidViewModel entry
    // further down.
    this.applicationProvider =
        HostCombinationModule_ApplicationFactory.create(hostCombinationModuleParam);
    this.picTextPostDatabaseProvider =
        PicTextPostDatabaseFactory.create(applicationProvider);
    this.picTextRepositoryProvider =
        PicTextPostRepositoryFactory.create(
            imageAuthKeyApiProvider, picTextPostApiProvider, picTextPostDatabaseProvider);
    // The upload service provider is created inline and not stored, since no other provider here
    // depends on it.
    this.picTextPostServiceProvider =
        PicTextPostQueueFactory.create(picTextRepositoryProvider, UploadServiceFactory.create());
    // The post ViewModel depends only on the manager provider, which reaches the repository and
    // upload service through the chain above.
    this.picTextPostViewModelProvider =
        PicTextPostViewModelFactory.create(picTextPostServiceProvider);
    // The AndroidViewModel entry needs only the view-model module and the Application.
    this.androidViewModelProvider =
        ViewModelProvisionFactory.create(viewModelFactoryModuleParam, applicationProvider);
    // The debate API reuses retrofitProvider, so the post APIs and the debate API all come from
    // the same network module.
    this.circleDebateApiProvider =
        CircleDebateApiFactory.create(circleDebateApiModuleParam, retrofitProvider);
    this.circleDebateRepositoryProvider =
        CircleDebateRepositoryFactory.create(circleDebateApiModuleParam, circleDebateApiProvider);
    // The debate data module supplies all three debate links, so it must be set before the first
    // of them, as it is here.
    this.circleDebateViewModelProvider =
        CircleDebateViewModelFactory.create(
            circleDebateApiModuleParam, circleDebateRepositoryProvider);
  }

  /**
   * Collects the modules the component needs. Any module still null when build runs is replaced by
   * a new default, so a setter is needed only to pass in a specific instance.
   */
  public static final class DaggerCirclePicTextComponentBuilder {
    private NetworkModule2 networkModule;

    private _UserapiModule userapiModule;

    private HostCombinationModule hostCombinationModule;

    private ViewModelModule viewModelFactoryModule;

    private CircleDebateDataModule circleDebateApiModule;

    private DaggerCirclePicTextComponentBuilder() {}

    /**
     * Defaults are written back into the builder's fields, so a second build on the same builder
     * reuses the module objects created by the first.
     */
    public CirclePicTextComponent build() {
      if (viewModelFactoryModule == null) {
        this.viewModelFactoryModule = new ViewModelModule();
      }
      if (circleDebateApiModule == null) {
        this.circleDebateApiModule = new CircleDebateDataModule();
      }
      if (userapiModule == null) {
        this.userapiModule = new _UserapiModule();
      }
      if (networkModule == null) {
        this.networkModule = new NetworkModule2();
      }
      if (hostCombinationModule == null) {
        this.hostCombinationModule = new HostCombinationModule();
      }
      // The argument order matches the private constructor: view-model, debate data, user,
      // network, host combination.
      return new DaggerCirclePicTextComponent(
          viewModelFactoryModule,
          circleDebateApiModule,
          userapiModule,
          networkModule,
          hostCombinationModule);
    }

    /**
     * Only rejects null and returns the builder; the argument is not stored, so nothing that build
     * creates reads it.
     */
    public DaggerCirclePicTextComponentBuilder picTextPostModule(PicTextPostModule picTextPostModule) {
      Preconditions.checkNotNull(picTextPostModule);
      return this;
    }

    /**
     * Same as the method above: the argument is checked for null and then dropped.
     */
    public DaggerCirclePicTextComponentBuilder combinationModule(CombinationModule combinationModule) {
      Preconditions.checkNotNull(combinationModule);
      return this;
    }

    /**
     * One of five setters that store their module; build passes these five on to the component.
     */
    public DaggerCirclePicTextComponentBuilder hostCombinationModule(
        HostCombinationModule hostCombinationModule) {
      this.hostCombinationModule = Preconditions.checkNotNull(hostCombinationModule);
      return this;
    }

    /**
     * Stored: this network module is the source of every ServiceFactory, both for the provider
     * chain and for the direct helper calls.
     */
    public DaggerCirclePicTextComponentBuilder _NetWorkModule(NetworkModule2 networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    /**
     * Like every setter below that does not assign a field, this throws on null and otherwise
     * leaves build unaffected.
     */
    public DaggerCirclePicTextComponentBuilder _AdtrackerapiModule(
        _AdtrackerapiModule _AdtrackerapiModule) {
      Preconditions.checkNotNull(_AdtrackerapiModule);
      return this;
    }

    public DaggerCirclePicTextComponentBuilder _AntispamapiModule(
        _AntispamapiModule _AntispamapiModule) {
      Preconditions.checkNotNull(_AntispamapiModule);
      return this;
    }

    public DaggerCirclePicTextComponentBuilder _BrowserapiModule(
        _BrowserapiModule _BrowserapiModule) {
      Preconditions.checkNotNull(_BrowserapiModule);
      return this;
    }

    public DaggerCirclePicTextComponentBuilder _CircleapiModule(
        _CircleapiModule _CircleapiModule) {
      Preconditions.checkNotNull(_CircleapiModule);
      return this;
    }

    /**
     * Stored: the debate data module reaches initialize, where it is given to the debate API,
     * repository and ViewModel factories.
     */
    public DaggerCirclePicTextComponentBuilder circleDebateApiModule(
        CircleDebateDataModule circleDebateApiModule) {
      this.circleDebateApiModule = Preconditions.checkNotNull(circleDebateApiModule);
      return this;
    }

    public DaggerCirclePicTextComponentBuilder _CombinationModule(
        _CombinationModule _CombinationModule) {
      Preconditions.checkNotNull(_CombinationModule);
      return this;
    }

    public DaggerCirclePicTextComponentBuilder _CommerceapiModule(
        _CommerceapiModule _CommerceapiModule) {
      Preconditions.checkNotNull(_CommerceapiModule);
      return this;
    }

    public DaggerCirclePicTextComponentBuilder _FeedbackapiModule(
        _FeedbackapiModule _FeedbackapiModule) {
      Preconditions.checkNotNull(_FeedbackapiModule);
      return this;
    }

    public DaggerCirclePicTextComponentBuilder _FlameapiModule(_FlameapiModule _FlameapiModule) {
      Preconditions.checkNotNull(_FlameapiModule);
      return this;
    }

    public DaggerCirclePicTextComponentBuilder _FlutterapiModule(
        _FlutterapiModule _FlutterapiModule) {
      Preconditions.checkNotNull(_FlutterapiModule);
      return this;
    }

    public DaggerCirclePicTextComponentBuilder _ImapiModule(_ImapiModule _ImapiModule) {
      Preconditions.checkNotNull(_ImapiModule);
      return this;
    }

    public DaggerCirclePicTextComponentBuilder _LaunchapiModule(
        _LaunchapiModule _LaunchapiModule) {
      Preconditions.checkNotNull(_LaunchapiModule);
      return this;
    }

    public DaggerCirclePicTextComponentBuilder _LiveapiModule(_LiveapiModule _LiveapiModule) {
      Preconditions.checkNotNull(_LiveapiModule);
      return this;
    }

    public DaggerCirclePicTextComponentBuilder _LoginapiModule(_LoginapiModule _LoginapiModule) {
      Preconditions.checkNotNull(_LoginapiModule);
      return this;
    }

    public DaggerCirclePicTextComponentBuilder _MainapiModule(_MainapiModule _MainapiModule) {
      Preconditions.checkNotNull(_MainapiModule);
      return this;
    }

    public DaggerCirclePicTextComponentBuilder _MiniappapiModule(
        _MiniappapiModule _MiniappapiModule) {
      Preconditions.checkNotNull(_MiniappapiModule);
      return this;
    }

    public DaggerCirclePicTextComponentBuilder _MobileapiModule(
        _MobileapiModule _MobileapiModule) {
      Preconditions.checkNotNull(_MobileapiModule);
      return this;
    }

    public DaggerCirclePicTextComponentBuilder _MobileoauthapiModule(
        _MobileoauthapiModule _MobileoauthapiModule) {
      Preconditions.checkNotNull(_MobileoauthapiModule);
      return this;
    }

    public DaggerCirclePicTextComponentBuilder _PlayerapiModule(
        _PlayerapiModule _PlayerapiModule) {
      Preconditions.checkNotNull(_PlayerapiModule);
      return this;
    }

    public DaggerCirclePicTextComponentBuilder _PluginapiModule(
        _PluginapiModule _PluginapiModule) {
      Preconditions.checkNotNull(_PluginapiModule);
      return this;
    }

    public DaggerCirclePicTextComponentBuilder _PushapiModule(_PushapiModule _PushapiModule) {
      Preconditions.checkNotNull(_PushapiModule);
      return this;
    }

    public DaggerCirclePicTextComponentBuilder _QrcodeapiModule(
        _QrcodeapiModule _QrcodeapiModule) {
      Preconditions.checkNotNull(_QrcodeapiModule);
      return this;
    }

    public DaggerCirclePicTextComponentBuilder _ShareapiModule(_ShareapiModule _ShareapiModule) {
      Preconditions.checkNotNull(_ShareapiModule);
      return this;
    }

    public DaggerCirclePicTextComponentBuilder _SmartphoneapiModule(
        _SmartphoneapiModule _SmartphoneapiModule) {
      Preconditions.checkNotNull(_SmartphoneapiModule);
      return this;
    }

    /**
     * Stored: the activity's user center is requested from this module on each injection.
     */
    public DaggerCirclePicTextComponentBuilder _UserapiModule(_UserapiModule _UserapiModule) {
      this.userapiModule = Preconditions.checkNotNull(_UserapiModule);
      return this;
    }

    /**
     * Stored: the module feeds the AndroidViewModel provider and also builds the
     * ViewModelProvider.Factory given to the activity.
     */
    public DaggerCirclePicTextComponentBuilder viewModelFactoryModule(
        ViewModelModule viewModelFactoryModule) {
      this.viewModelFactoryModule = Preconditions.checkNotNull(viewModelFactoryModule);
      return this;
    }

    public DaggerCirclePicTextComponentBuilder _VerifyapiModule(
        _VerifyapiModule _VerifyapiModule) {
      Preconditions.checkNotNull(_VerifyapiModule);
      return this;
    }

    public DaggerCirclePicTextComponentBuilder _WalletapiModule(
        _WalletapiModule _WalletapiModule) {
      Preconditions.checkNotNull(_WalletapiModule);
      return this;
    }

    public DaggerCirclePicTextComponentBuilder _WebsocketapiModule(
        _WebsocketapiModule _WebsocketapiModule) {
      Preconditions.checkNotNull(_WebsocketapiModule);
      return this;
    }
  }
}
