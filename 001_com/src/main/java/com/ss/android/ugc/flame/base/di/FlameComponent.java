/*
 * Assembles the flame feature's object graph with Dagger and hands the results to fragments, view
 * holders and operators through inject methods. FlameComponentBuilder collects module instances,
 * build() fills in a default for any module left unset, and the private constructor keeps three
 * modules before initialize creates every provider field in dependency order. Network APIs all
 * come from one Retrofit service factory and feed request, pager and data source objects, which
 * feed view models that are gathered into a class-keyed map behind a ViewModelProvider.Factory.
 * View holder factories are gathered into an integer-keyed map that the rank adapters receive.
 * Providers wrapped in DoubleCheck hold one shared instance per component, so repeated inject
 * calls on the same component see the same cached objects.
 */
package com.ss.android.ugc.flame.base.di;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.support.v7.util.DiffUtil;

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
import com.peltario.autogen.daggerproxy._LoginapiModule_ProvideILoginFactory;
import com.peltario.autogen.daggerproxy._MainapiModule;
import com.peltario.autogen.daggerproxy._MainapiModule_ProvideISplashInteractManagerFactory;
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
import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.host.HostCombinationModule;
import com.ss.android.ugc.core.depend.host.HostCombinationModule_ApplicationFactory;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.network.provider.NetworkModule2;
import com.ss.android.ugc.core.network.provider.RetrofitServiceFactory;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.core.viewmodel.factory.AndroidViewModelProvisionFactory;
import com.ss.android.ugc.core.viewmodel.di.BlockProviderFactory;
import com.ss.android.ugc.core.viewmodel.di.ViewModelFactoryProvisionFactory;
import com.ss.android.ugc.core.viewmodel.di.ViewModelModule;
import com.ss.android.ugc.flame.authorselfrank.AuthorSelfRankFragment;
import com.ss.android.ugc.flame.authorselfrank.AuthorSelfRankFragment2;
import com.ss.android.ugc.flame.authorselfrank.AuthorSelfRankFragment3;
import com.ss.android.ugc.flame.authorselfrank.AuthorSelfRankMembersInjector;
import com.ss.android.ugc.flame.authorselfrank.adapter.AuthorRankAdapter;
import com.ss.android.ugc.flame.authorselfrank.publish.FlameBulltinViewModel;
import com.ss.android.ugc.flame.authorselfrank.viewmodel.FlameAuthorRankSortViewModel;
import com.ss.android.ugc.flame.authorselfrank.views.AuthorRankViewHolder;
import com.ss.android.ugc.flame.di.BlockViewModelMembersInjector;
import com.ss.android.ugc.flame.di.FlameAuthorRankSortViewModelFactory;
import com.ss.android.ugc.flame.di.FlameEmptyModule;
import com.ss.android.ugc.flame.di.FlameViewModelModule;
import com.ss.android.ugc.flame.di.ProAuthorFlameWalletInfoFactory;
import com.ss.android.ugc.flame.di.ProFlameAuthorReplyViewModelFactory;
import com.ss.android.ugc.flame.di.ProvAuthorDesAndSelectOrderFactory;
import com.ss.android.ugc.flame.di.ProvAuthorSelectOrderFactory;
import com.ss.android.ugc.flame.di.ProvidFlameBulltinViewModelFactory;
import com.ss.android.ugc.flame.di.ProvideAuthorFlameManagerBullFactory;
import com.ss.android.ugc.flame.di.ProvideAuthorRankAdapterFactory;
import com.ss.android.ugc.flame.di.ProvideAuthorRankReViewHolderFactory;
import com.ss.android.ugc.flame.di.ProvideDiffRankFactory;
import com.ss.android.ugc.flame.di.ProvideFlameCloseRankRepoFactory;
import com.ss.android.ugc.flame.di.ProvideFlameCloseRankViewModelFactory;
import com.ss.android.ugc.flame.di.ProvideFlameCloseUserApiFactory;
import com.ss.android.ugc.flame.di.ProvideFlameDesViewHoFactory;
import com.ss.android.ugc.flame.di.ProvideFlameSendCloseRankAdapterFactory;
import com.ss.android.ugc.flame.di.ProvideReceRankRepoFactory;
import com.ss.android.ugc.flame.di.ProvideSendRankRepoFactory;
import com.ss.android.ugc.flame.di.FlameSendCloseUserViewHolderFactory;
import com.ss.android.ugc.flame.di.FlameSendTitleDesFactory;
import com.ss.android.ugc.flame.di.ItemReceRepoFactory;
import com.ss.android.ugc.flame.di.LocalRefreshViewModelFactory;
import com.ss.android.ugc.flame.di.LowQandAViewHolderFactory;
import com.ss.android.ugc.flame.di.RankAdaFactory;
import com.ss.android.ugc.flame.di.RankApiFactory;
import com.ss.android.ugc.flame.di.RankEmptyViewHolderFactory;
import com.ss.android.ugc.flame.di.RankItemReceViewHolderFactory;
import com.ss.android.ugc.flame.di.RankReViewHolderFactory;
import com.ss.android.ugc.flame.di.RankSendViewHolderFactory;
import com.ss.android.ugc.flame.di.RankViewModelFactory;
import com.ss.android.ugc.flame.di.SendFlameRankAdaFactory;
import com.ss.android.ugc.flame.di.SendWithdrawFactory;
import com.ss.android.ugc.flame.di.UserBullWithSupportViewHolderFactory;
import com.ss.android.ugc.flame.di.UserFlameManagerBullFactory;
import com.ss.android.ugc.flame.di.UserSingleSupportBullFactory;
import com.ss.android.ugc.flame.di.FlameFragmentModule;
import com.ss.android.ugc.flame.di.FlameDurRecordViewModelFactory;
import com.ss.android.ugc.flame.di.FlameGetApiFactory;
import com.ss.android.ugc.flame.di.FlameGetViewModelFactory;
import com.ss.android.ugc.flame.di.FlameTaskDataSourceFactory;
import com.ss.android.ugc.flame.di.FlameTimeRecordFactory;
import com.ss.android.ugc.flame.di.ImagePannelViewModelFactory;
import com.ss.android.ugc.flame.di.FlameSendModule;
import com.ss.android.ugc.flame.di.FlameSendViewModelFactory;
import com.ss.android.ugc.flame.di.FlameViewHolderModule;
import com.ss.android.ugc.flame.flameinfo.FlameInfoApi;
import com.ss.android.ugc.flame.flameinfo.FlameInfoModule;
import com.ss.android.ugc.flame.flameinfo.FlameInfoQueryViewModel;
import com.ss.android.ugc.flame.flamepannel.FlamePannelApi;
import com.ss.android.ugc.flame.flamepannel.SendFlamePannelMembersInjector;
import com.ss.android.ugc.flame.flamepannel.SendFlamePannelWidiget;
import com.ss.android.ugc.flame.flamepannel.viewmodel.FlamePannelViewModel;
import com.ss.android.ugc.flame.flamepannel.viewmodel.FlameSendViewModel;
import com.ss.android.ugc.flame.input.FlameImagePannelApi;
import com.ss.android.ugc.flame.input.FlameImagePannelViewModel;
import com.ss.android.ugc.flame.model.api.FlameIntimateRankPager;
import com.ss.android.ugc.flame.model.api.FlameIntimateUserApi;
import com.ss.android.ugc.flame.model.api.FlameRankApi;
import com.ss.android.ugc.flame.model.api.ItemFlameRankRequest;
import com.ss.android.ugc.flame.model.api.ReceiveFlameRankRequest;
import com.ss.android.ugc.flame.model.api.SendFlameRankRequest;
import com.ss.android.ugc.flame.notify.FlameNotifyModule;
import com.ss.android.ugc.flame.notify.FlameOverallNotifyViewModel;
import com.ss.android.ugc.flame.notify.FlameOverallNotifyViewModelFactory;
import com.ss.android.ugc.flame.outsideserviceimp.detailflame.DetailFlameSendOperator;
import com.ss.android.ugc.flame.outsideserviceimp.detailflame.UserCenterInjector;
import com.ss.android.ugc.flame.outsideserviceimp.services.FlameEntryViewHolder;
import com.ss.android.ugc.flame.outsideserviceimp.services.SplashInteractInjector;
import com.ss.android.ugc.flame.rank.FlameRankPannelFragment;
import com.ss.android.ugc.flame.rank.RankFragmentInjector;
import com.ss.android.ugc.flame.rank.RankPanelInjector;
import com.ss.android.ugc.flame.rank.ReceiveRankFragment;
import com.ss.android.ugc.flame.rank.postmessage.FlameAuthorReplyViewModel;
import com.ss.android.ugc.flame.rank.viewholders.FlameRankAdapter;
import com.ss.android.ugc.flame.rank.viewholders.RankItemReceViewHolder;
import com.ss.android.ugc.flame.rank.viewholders.RankItemReceViewHolderInjector;
import com.ss.android.ugc.flame.rank.viewholders.RankReViewHolder;
import com.ss.android.ugc.flame.rank.viewmodel.FlameIntimateRankViewModel;
import com.ss.android.ugc.flame.rank.viewmodel.FlameRankViewModel;
import com.ss.android.ugc.flame.usersend.RankFragment;
import com.ss.android.ugc.flame.usersend.UserSendInjector;
import com.ss.android.ugc.flame.usersend.adapters.UserFlameIntimateRankAdapter;
import com.ss.android.ugc.flame.usersend.viewmodels.FragmentLocalRrefreshViewModel;
import com.ss.android.ugc.flame.usersend.views.FlameViewModelInjector;
import com.ss.android.ugc.flame.usersend.views.FlameWithdrawMoneyViewHolder;
import com.ss.android.ugc.flame.usersend.views.RankSendUserViewHolder;
import com.ss.android.ugc.flame.videodetailflame.FlameBubbleOperator;
import com.ss.android.ugc.flame.videodetailflame.VideoDetailMembersInjector;
import com.ss.android.ugc.flame.videodetailflame.api.FlameVideoGetApi;
import com.ss.android.ugc.flame.videodetailflame.task.FlameTaskDataSource;
import com.ss.android.ugc.flame.videodetailflame.viewmodel.FlameTimeRecordViewModel;
import com.ss.android.ugc.flame.videodetailflame.viewmodel.FlameVideoGetViewModel;
import com.ss.android.ugc.flameapi.pojo.FlameRankStruct;
import com.ss.depend.combination.CombinationModule;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.MapProviderFactory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

/**
 * Instances come only from builder() or create(), because the constructor is private. Provider
 * fields are assigned once, by initialize during construction, and nothing reassigns them, so
 * inject methods may be called any number of times.
 */
public final class FlameComponent implements FlameFragmentComponent {

  /**
   * Holds the twelve modules the component actually reads; a setter left uncalled means build()
   * creates a default instance. Every setter returns this for chaining and passes its argument
   * through Preconditions.checkNotNull, which throws NullPointerException on null, so null can
   * never replace a default.
   */
  public static final class FlameComponentBuilder {
    private FlameSendModule flamePannelModule;

    private FlameViewModelModule flameCommonProvideModule;

    private _LoginapiModule loginApiModule;

    private _UserapiModule userApiModule;

    private _MainapiModule mainApiModule;

    /**
     * Source of the Retrofit service factory from which every network API provider in initialize
     * is built.
     */
    private NetworkModule2 networkModule;

    /**
     * Supplies the Application behind the AndroidViewModel entry of the view model map.
     */
    private HostCombinationModule hostCombinationModule;

    /**
     * Also kept by the component after construction, because viewModelFactory() calls into it on
     * every fragment injection.
     */
    private ViewModelModule viewModelFactoryModule;

    private FlameNotifyModule flameNotifyModule;

    /**
     * Backs most rank objects: the rank API, the three requests, several view models, all
     * seventeen view holder factories, the diff callback and all four adapters.
     */
    private FlameViewHolderModule flameRankModule;

    private FlameInfoModule flameQueryModule;

    /**
     * Backs the video detail objects: the get API, the task data source, the time record and the
     * two view models injected into FlameBubbleOperator.
     */
    private FlameFragmentModule flameVideoGetModule;

    /**
     * Private so that callers go through FlameComponent.builder() or create().
     */
    private FlameComponentBuilder() {
    }

    /**
     * Declared to return the interface type rather than FlameComponent. Modules never set by the
     * caller are built with their no-argument constructors, so builder().build() and create()
     * yield the same wiring.
     */
    public FlameFragmentComponent build() {
      // Each null check is independent, so a caller may supply any subset of the twelve modules
      // and the rest fall back to defaults.
      if (flamePannelModule == null) {
        this.flamePannelModule = new FlameSendModule();
      }
      if (flameCommonProvideModule == null) {
        this.flameCommonProvideModule = new FlameViewModelModule();
      }
      if (loginApiModule == null) {
        this.loginApiModule = new _LoginapiModule();
      }
      if (userApiModule == null) {
        this.userApiModule = new _UserapiModule();
      }
      if (mainApiModule == null) {
        this.mainApiModule = new _MainapiModule();
      }
      if (networkModule == null) {
        this.networkModule = new NetworkModule2();
      }
      if (hostCombinationModule == null) {
        this.hostCombinationModule = new HostCombinationModule();
      }
      if (viewModelFactoryModule == null) {
        this.viewModelFactoryModule = new ViewModelModule();
      }
      if (flameNotifyModule == null) {
        this.flameNotifyModule = new FlameNotifyModule();
      }
      if (flameRankModule == null) {
        this.flameRankModule = new FlameViewHolderModule();
      }
      if (flameQueryModule == null) {
        this.flameQueryModule = new FlameInfoModule();
      }
      if (flameVideoGetModule == null) {
        this.flameVideoGetModule = new FlameFragmentModule();
      }
      // Argument order must match the constructor's parameter list; all twelve are non-null here
      // because of the checks above.
      return new FlameComponent(flamePannelModule, flameCommonProvideModule, loginApiModule, userApiModule, mainApiModule, networkModule, hostCombinationModule, viewModelFactoryModule, flameNotifyModule, flameRankModule, flameQueryModule, flameVideoGetModule);
    }

    /**
     * This setter and the others through flameGlobalProvideInjectModule only null-check their
     * argument and then drop it: no field is set, so the built component is identical whether or
     * not they are called, yet passing null still throws.
     */
    public FlameComponentBuilder _AdtrackerapiModule(_AdtrackerapiModule module) {
      Preconditions.checkNotNull(module);
      return this;
    }

    public FlameComponentBuilder _AntispamapiModule(_AntispamapiModule module) {
      Preconditions.checkNotNull(module);
      return this;
    }

    public FlameComponentBuilder _BrowserapiModule(_BrowserapiModule module) {
      Preconditions.checkNotNull(module);
      return this;
    }

    public FlameComponentBuilder _CircleapiModule(_CircleapiModule module) {
      Preconditions.checkNotNull(module);
      return this;
    }

    public FlameComponentBuilder _CombinationModule(_CombinationModule module) {
      Preconditions.checkNotNull(module);
      return this;
    }

    public FlameComponentBuilder _CommerceapiModule(_CommerceapiModule module) {
      Preconditions.checkNotNull(module);
      return this;
    }

    public FlameComponentBuilder _FeedbackapiModule(_FeedbackapiModule module) {
      Preconditions.checkNotNull(module);
      return this;
    }

    public FlameComponentBuilder _FlameapiModule(_FlameapiModule module) {
      Preconditions.checkNotNull(module);
      return this;
    }

    public FlameComponentBuilder _FlutterapiModule(_FlutterapiModule module) {
      Preconditions.checkNotNull(module);
      return this;
    }

    public FlameComponentBuilder _ImapiModule(_ImapiModule module) {
      Preconditions.checkNotNull(module);
      return this;
    }

    public FlameComponentBuilder _LaunchapiModule(_LaunchapiModule module) {
      Preconditions.checkNotNull(module);
      return this;
    }

    public FlameComponentBuilder _LiveapiModule(_LiveapiModule module) {
      Preconditions.checkNotNull(module);
      return this;
    }

    public FlameComponentBuilder _MiniappapiModule(_MiniappapiModule module) {
      Preconditions.checkNotNull(module);
      return this;
    }

    public FlameComponentBuilder _MobileapiModule(_MobileapiModule module) {
      Preconditions.checkNotNull(module);
      return this;
    }

    public FlameComponentBuilder _MobileoauthapiModule(_MobileoauthapiModule module) {
      Preconditions.checkNotNull(module);
      return this;
    }

    public FlameComponentBuilder _PlayerapiModule(_PlayerapiModule module) {
      Preconditions.checkNotNull(module);
      return this;
    }

    public FlameComponentBuilder _PluginapiModule(_PluginapiModule module) {
      Preconditions.checkNotNull(module);
      return this;
    }

    public FlameComponentBuilder _PushapiModule(_PushapiModule module) {
      Preconditions.checkNotNull(module);
      return this;
    }

    public FlameComponentBuilder _QrcodeapiModule(_QrcodeapiModule module) {
      Preconditions.checkNotNull(module);
      return this;
    }

    public FlameComponentBuilder _ShareapiModule(_ShareapiModule module) {
      Preconditions.checkNotNull(module);
      return this;
    }

    public FlameComponentBuilder _SmartphoneapiModule(_SmartphoneapiModule module) {
      Preconditions.checkNotNull(module);
      return this;
    }

    public FlameComponentBuilder _VerifyapiModule(_VerifyapiModule module) {
      Preconditions.checkNotNull(module);
      return this;
    }

    public FlameComponentBuilder _WalletapiModule(_WalletapiModule module) {
      Preconditions.checkNotNull(module);
      return this;
    }

    public FlameComponentBuilder _WebsocketapiModule(_WebsocketapiModule module) {
      Preconditions.checkNotNull(module);
      return this;
    }

    public FlameComponentBuilder combinationModule(CombinationModule module) {
      Preconditions.checkNotNull(module);
      return this;
    }

    public FlameComponentBuilder flameGlobalProvideInjectModule(FlameEmptyModule module) {
      Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Unlike the setters above, this one stores the module, and build() uses it in place of a
     * default; it is the source of loginProvider.
     */
    public FlameComponentBuilder _LoginapiModule(_LoginapiModule loginApiModule) {
      this.loginApiModule = Preconditions.checkNotNull(loginApiModule);
      return this;
    }

    /**
     * The stored module outlives construction and is read on every FlameEntryViewHolder injection.
     */
    public FlameComponentBuilder _MainapiModule(_MainapiModule mainApiModule) {
      this.mainApiModule = Preconditions.checkNotNull(mainApiModule);
      return this;
    }

    /**
     * The method name differs from the module type. Replacing this module changes where every
     * network API provider in initialize gets its Retrofit services.
     */
    public FlameComponentBuilder _NetWorkModule(NetworkModule2 networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    /**
     * Kept past construction because several inject methods ask this module for an IUserCenter
     * directly on each call.
     */
    public FlameComponentBuilder _UserapiModule(_UserapiModule userApiModule) {
      this.userApiModule = Preconditions.checkNotNull(userApiModule);
      return this;
    }

    public FlameComponentBuilder flameCommonProvideModule(
        FlameViewModelModule flameCommonProvideModule) {
      this.flameCommonProvideModule = Preconditions.checkNotNull(flameCommonProvideModule);
      return this;
    }

    public FlameComponentBuilder flameNotifyModule(FlameNotifyModule flameNotifyModule) {
      this.flameNotifyModule = Preconditions.checkNotNull(flameNotifyModule);
      return this;
    }

    public FlameComponentBuilder flamePannelModule(FlameSendModule flamePannelModule) {
      this.flamePannelModule = Preconditions.checkNotNull(flamePannelModule);
      return this;
    }

    public FlameComponentBuilder flameQueryModule(FlameInfoModule flameQueryModule) {
      this.flameQueryModule = Preconditions.checkNotNull(flameQueryModule);
      return this;
    }

    public FlameComponentBuilder flameRankModule(FlameViewHolderModule flameRankModule) {
      this.flameRankModule = Preconditions.checkNotNull(flameRankModule);
      return this;
    }

    public FlameComponentBuilder flameVideoGetModule(FlameFragmentModule flameVideoGetModule) {
      this.flameVideoGetModule = Preconditions.checkNotNull(flameVideoGetModule);
      return this;
    }

    public FlameComponentBuilder hostCombinationModule(
        HostCombinationModule hostCombinationModule) {
      this.hostCombinationModule = Preconditions.checkNotNull(hostCombinationModule);
      return this;
    }

    /**
     * This module backs both viewModelFactoryProvider and viewModelFactory(), so one replacement
     * affects both factories.
     */
    public FlameComponentBuilder viewModelFactoryModule(
        ViewModelModule viewModelFactoryModule) {
      this.viewModelFactoryModule = Preconditions.checkNotNull(viewModelFactoryModule);
      return this;
    }
  }

  /**
   * Not wrapped in DoubleCheck, so each get goes back to the login module; two member injectors
   * share it.
   */
  private javax.inject.Provider<ILogin> loginProvider;

  private javax.inject.Provider<IUserCenter> userCenterProvider;

  private javax.inject.Provider<Application> applicationProvider;

  /**
   * Not cached itself; every network API built from it is cached except flameInfoApiProvider.
   */
  private javax.inject.Provider<com.ss.android.ugc.core.retrofit.ServiceFactory> serviceFactoryProvider;

  private javax.inject.Provider<FlamePannelApi> flamePannelApiProvider;

  /**
   * Typed as plain ViewModel so the entry fits the class-keyed view model maps.
   */
  private javax.inject.Provider<ViewModel> flameSendViewModelProvider;

  private javax.inject.Provider<FlameImagePannelApi> flameImagePannelApiProvider;

  private javax.inject.Provider<ViewModel> imagePannelViewModelProvider;

  /**
   * Holds a no-op injector; the panel view model factory still takes an injector parameter.
   */
  private javax.inject.Provider<MembersInjector<FlamePannelViewModel>> flamePannelViewModelInjectorProvider;

  private javax.inject.Provider<ViewModel> flamePannelViewModelProvider;

  private javax.inject.Provider<FlameRankApi> flameRankApiProvider;

  private javax.inject.Provider<ItemFlameRankRequest> itemFlameRankRequestProvider;

  private javax.inject.Provider<ReceiveFlameRankRequest> receiveFlameRankRequestProvider;

  private javax.inject.Provider<SendFlameRankRequest> sendFlameRankRequestProvider;

  private javax.inject.Provider<ViewModel> flameRankViewModelProvider;

  private javax.inject.Provider<ViewModel> flameAuthorReplyViewModelProvider;

  private javax.inject.Provider<FlameIntimateUserApi> flameIntimateUserApiProvider;

  private javax.inject.Provider<FlameIntimateRankPager> flameIntimateRankPagerProvider;

  private javax.inject.Provider<ViewModel> flameIntimateRankViewModelProvider;

  private javax.inject.Provider<ViewModel> flameBulltinViewModelProvider;

  private javax.inject.Provider<FlameInfoApi> flameInfoApiProvider;

  private javax.inject.Provider<ViewModel> flameInfoQueryViewModelProvider;

  /**
   * Raw MembersInjector type; it becomes the only value in the map returned by blockInjectors().
   */
  private javax.inject.Provider<MembersInjector> blockInjectorProvider;

  /**
   * One cached diff callback shared by the two rank adapters that take one.
   */
  private javax.inject.Provider<DiffUtil.ItemCallback<FlameRankStruct>> rankItemCallbackProvider;

  private javax.inject.Provider<MembersInjector<RankItemReceViewHolder>> rankItemViewHolderInjectorProvider;

  private javax.inject.Provider<ViewHolderFactory> rankItemViewHolderProvider;

  private javax.inject.Provider<MembersInjector<RankReViewHolder>> rankReViewHolderInjectorProvider;

  private javax.inject.Provider<ViewHolderFactory> rankReViewHolderProvider;

  private javax.inject.Provider<MembersInjector<AuthorRankViewHolder>> authorRankViewHolderInjectorProvider;

  private javax.inject.Provider<ViewHolderFactory> authorRankViewHolderProvider;

  private javax.inject.Provider<ViewHolderFactory> proAuthorFlameWalletInfoProvider;

  private javax.inject.Provider<ViewHolderFactory> provideAuthorFlameManagerBullProvider;

  private javax.inject.Provider<ViewHolderFactory> flameSendTitleDesProvider;

  private javax.inject.Provider<ViewHolderFactory> userFlameManagerBullProvider;

  private javax.inject.Provider<ViewHolderFactory> lowQandAViewHolderProvider;

  private javax.inject.Provider<ViewHolderFactory> userSingleSupportBullProvider;

  private javax.inject.Provider<ViewHolderFactory> userBullWithSupportProvider;

  private javax.inject.Provider<ViewHolderFactory> provAuthorSelectOrderProvider;

  private javax.inject.Provider<ViewHolderFactory> provAuthorDesAndSelectOrderProvider;

  private javax.inject.Provider<MembersInjector<RankSendUserViewHolder>> rankSendViewHolderInjectorProvider;

  private javax.inject.Provider<ViewHolderFactory> rankSendViewHolderProvider;

  private javax.inject.Provider<ViewHolderFactory> rankEmptyViewHolderProvider;

  /**
   * A provider of a map of providers: obtaining the map builds no view model, and an entry creates
   * its object only when get is called on it.
   */
  private javax.inject.Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapOfClassOfAndProviderOfViewModelProvider;

  /**
   * Factory given to the withdraw view holder injector and the send panel injector; fragments
   * instead receive the one built by viewModelFactory().
   */
  private javax.inject.Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private javax.inject.Provider<MembersInjector<FlameWithdrawMoneyViewHolder>> flameWithdrawViewHolderInjectorProvider;

  private javax.inject.Provider<ViewHolderFactory> flameWithdrawViewHolderProvider;

  private javax.inject.Provider<ViewHolderFactory> flameSendCloseUserViewHolderProvider;

  private javax.inject.Provider<ViewHolderFactory> flameDesViewHolderProvider;

  /**
   * Read by all four adapter providers.
   */
  private javax.inject.Provider<Map<Integer, Provider<ViewHolderFactory>>> mapOfIntegerAndProviderOfViewHolderFactoryProvider;

  private javax.inject.Provider<FlameRankAdapter> rankAdapterProvider;

  private javax.inject.Provider<AuthorRankAdapter> authorRankAdapterProvider;

  /**
   * A different class from the FlameRankAdapter imported at the top; the full name keeps the two
   * apart.
   */
  private javax.inject.Provider<com.ss.android.ugc.flame.usersend.adapters.FlameRankAdapter> flameRankAdapterProvider;

  private javax.inject.Provider<UserFlameIntimateRankAdapter> userFlameIntimateRankAdapterProvider;

  /**
   * Injector for SendFlamePannelWidiget, handed as an object to FlameRankPannelFragment.
   */
  private javax.inject.Provider<MembersInjector<SendFlamePannelWidiget>> injectorProvider;

  private javax.inject.Provider<FlameVideoGetApi> flameVideoGetApiProvider;

  private javax.inject.Provider<FlameTaskDataSource> flameTaskDataSourceProvider;

  private javax.inject.Provider<com.ss.android.ugc.flame.videodetailflame.task.FlameTimeRecord> flameTimeRecordProvider;

  private javax.inject.Provider<FlameTimeRecordViewModel> flameTimeRecordViewModelProvider;

  private javax.inject.Provider<FlameVideoGetViewModel> flameVideoGetViewModelProvider;

  /**
   * Kept after construction because viewModelFactory() needs it on each call.
   */
  private final ViewModelModule viewModelModule;

  /**
   * Read by the inject methods that obtain an IUserCenter straight from the module instead of
   * through userCenterProvider.
   */
  private final _UserapiModule userApiModule;

  /**
   * Read only by injectFlameEntryViewHolder.
   */
  private final _MainapiModule mainApiModule;

  /**
   * Builds a new map on every call, with the same twelve keys and the same provider objects as
   * mapOfClassOfAndProviderOfViewModelProvider, so both view model factories resolve a given class
   * to the same provider. It reads provider fields, so its entries are non-null only after
   * initialize has run.
   */
  private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
      ) {
    // Twelve is the expected size and matches the twelve puts below.
    return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(12)
        .put(FlameSendViewModel.class, flameSendViewModelProvider)
        .put(FlameImagePannelViewModel.class, imagePannelViewModelProvider)
        .put(FlamePannelViewModel.class, flamePannelViewModelProvider)
        .put(FlameAuthorRankSortViewModel.class, flameAuthorRankSortViewModelProvider)
        .put(AndroidViewModel.class, androidViewModelProvider)
        .put(FlameOverallNotifyViewModel.class, flameOverallNotifyViewModelProvider)
        .put(FragmentLocalRrefreshViewModel.class, fragmentLocalRefreshViewModelProvider)
        .put(FlameRankViewModel.class, flameRankViewModelProvider)
        .put(FlameAuthorReplyViewModel.class, flameAuthorReplyViewModelProvider)
        .put(FlameIntimateRankViewModel.class, flameIntimateRankViewModelProvider)
        .put(FlameBulltinViewModel.class, flameBulltinViewModelProvider)
        .put(FlameInfoQueryViewModel.class, flameInfoQueryViewModelProvider)
        .build();
  }

  /**
   * Declared after the method that reads them, which Java allows for fields; initialize assigns
   * them along with the rest.
   */
  private javax.inject.Provider<ViewModel> flameAuthorRankSortViewModelProvider;

  private javax.inject.Provider<ViewModel> androidViewModelProvider;

  private javax.inject.Provider<ViewModel> flameOverallNotifyViewModelProvider;

  private javax.inject.Provider<ViewModel> fragmentLocalRefreshViewModelProvider;

  /**
   * Creates every provider in dependency order. Each create call captures the provider objects it
   * is given at that moment, so a provider must be assigned before it is passed on: moving the
   * serviceFactoryProvider line below flamePannelApiProvider would hand a null to the API factory.
   * DoubleCheck providers build their object on the first get and return that same object
   * afterwards; the others call back into their module each time.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final FlameSendModule flamePannelModule,
      final FlameViewModelModule flameCommonProvideModule,
      final _LoginapiModule loginApiModule,
      final _UserapiModule userApiModule,
      final _MainapiModule mainApiModule,
      final NetworkModule2 networkModule,
      final HostCombinationModule hostCombinationModule,
      final ViewModelModule viewModelFactoryModule,
      final FlameNotifyModule flameNotifyModule,
      final FlameViewHolderModule flameRankModule,
      final FlameInfoModule flameQueryModule,
      final FlameFragmentModule flameVideoGetModule) {
    // Unscoped; shared by the receive rank item view holder injector and the send panel injector.
    this.loginProvider = _LoginapiModule_ProvideILoginFactory.create(loginApiModule);
    // Used by two member injectors; the inject methods of this component call the module's provide
    // method directly instead.
    this.userCenterProvider = _UserapiModule_ProvideIUserCenterFactory.create(userApiModule);
    // Feeds only androidViewModelProvider.
    this.applicationProvider = HostCombinationModule_ApplicationFactory.create(hostCombinationModule);
    // Every network API below is built from this one provider, so it has to come first.
    this.serviceFactoryProvider = RetrofitServiceFactory.create(networkModule);
    // Cached, so the send, panel and author reply view models all share one FlamePannelApi.
    this.flamePannelApiProvider = DoubleCheck.provider(com.ss.android.ugc.flame.di.FlamePannelApiFactory.create(flameCommonProvideModule, serviceFactoryProvider));
    this.flameSendViewModelProvider = DoubleCheck.provider(FlameSendViewModelFactory.create(flamePannelModule, flamePannelApiProvider));
    this.flameImagePannelApiProvider = DoubleCheck.provider(com.ss.android.ugc.flame.di.FlameImagePannelApiFactory.create(flameCommonProvideModule, serviceFactoryProvider));
    this.imagePannelViewModelProvider = DoubleCheck.provider(ImagePannelViewModelFactory.create(flameCommonProvideModule, flameImagePannelApiProvider));
    // A no-op injector wrapped by InstanceFactory as a provider that always returns that same
    // injector.
    this.flamePannelViewModelInjectorProvider = InstanceFactory.create(MembersInjectors.<FlamePannelViewModel>noOp());
    this.flamePannelViewModelProvider = DoubleCheck.provider(com.ss.android.ugc.flame.di.FlamePanViewModelFactory.create(flameCommonProvideModule, flamePannelApiProvider, flamePannelViewModelInjectorProvider));
    // Not cached: each get calls back into the module, unlike most entries of the view model map.
    this.flameAuthorRankSortViewModelProvider = FlameAuthorRankSortViewModelFactory.create(flameCommonProvideModule);
    // Also unscoped and built from the Application provider; this is the entry keyed by
    // AndroidViewModel.class.
    this.androidViewModelProvider = AndroidViewModelProvisionFactory.create(viewModelFactoryModule, applicationProvider);
    this.flameOverallNotifyViewModelProvider = DoubleCheck.provider(FlameOverallNotifyViewModelFactory.create(flameNotifyModule));
    this.fragmentLocalRefreshViewModelProvider = DoubleCheck.provider(LocalRefreshViewModelFactory.create(flameRankModule));
    // Cached rank API shared by the three request objects and the bulletin view model.
    this.flameRankApiProvider = DoubleCheck.provider(RankApiFactory.create(flameRankModule, serviceFactoryProvider));
    // None of the three requests depends on another, so their order is free, but all must follow
    // flameRankApiProvider.
    this.itemFlameRankRequestProvider = DoubleCheck.provider(ItemReceRepoFactory.create(flameRankModule, flameRankApiProvider));
    this.receiveFlameRankRequestProvider = DoubleCheck.provider(ProvideReceRankRepoFactory.create(flameRankModule, flameRankApiProvider));
    this.sendFlameRankRequestProvider = DoubleCheck.provider(ProvideSendRankRepoFactory.create(flameRankModule, flameRankApiProvider));
    // Combines the item, receive and send request providers, so it has to follow all three.
    this.flameRankViewModelProvider = DoubleCheck.provider(RankViewModelFactory.create(flameRankModule, itemFlameRankRequestProvider, receiveFlameRankRequestProvider, sendFlameRankRequestProvider));
    this.flameAuthorReplyViewModelProvider = DoubleCheck.provider(ProFlameAuthorReplyViewModelFactory.create(flameRankModule, flamePannelApiProvider));
    // Intimate rank chain: user API, then pager, then view model, each cached and each fed by the
    // one before it.
    this.flameIntimateUserApiProvider = DoubleCheck.provider(ProvideFlameCloseUserApiFactory.create(flameRankModule, serviceFactoryProvider));
    this.flameIntimateRankPagerProvider = DoubleCheck.provider(ProvideFlameCloseRankRepoFactory.create(flameRankModule, flameIntimateUserApiProvider));
    this.flameIntimateRankViewModelProvider = DoubleCheck.provider(ProvideFlameCloseRankViewModelFactory.create(flameRankModule, flameIntimateRankPagerProvider));
    // Not cached, unlike the other view models built from flameRankModule.
    this.flameBulltinViewModelProvider = ProvidFlameBulltinViewModelFactory.create(flameRankModule, flameRankApiProvider);
    // The only network API here not wrapped in DoubleCheck; the query view model that consumes it
    // is cached.
    this.flameInfoApiProvider = com.ss.android.ugc.flame.flameinfo.FlameInfoApiFactory.create(flameQueryModule, serviceFactoryProvider);
    this.flameInfoQueryViewModelProvider = DoubleCheck.provider(com.ss.android.ugc.flame.flameinfo.FlameQueryViewModelFactory.create(flameQueryModule, flameInfoApiProvider));
    // Block injector from the view model module; it is the single value of blockInjectors().
    this.blockInjectorProvider = BlockProviderFactory.create(viewModelFactoryModule);
    this.rankItemCallbackProvider = DoubleCheck.provider(ProvideDiffRankFactory.create(flameRankModule));
    // Injector carrying the login and user center providers for receive rank item view holders,
    // wrapped as a provider that always returns it.
    this.rankItemViewHolderInjectorProvider = InstanceFactory.create(RankItemReceViewHolderInjector.create(loginProvider, userCenterProvider));
    this.rankItemViewHolderProvider = RankItemReceViewHolderFactory.create(flameRankModule, rankItemViewHolderInjectorProvider);
    // No-op injectors for these view holder types; their factories still take an injector
    // parameter.
    this.rankReViewHolderInjectorProvider = InstanceFactory.create(MembersInjectors.<RankReViewHolder>noOp());
    this.rankReViewHolderProvider = RankReViewHolderFactory.create(flameRankModule, rankReViewHolderInjectorProvider);
    this.authorRankViewHolderInjectorProvider = InstanceFactory.create(MembersInjectors.<AuthorRankViewHolder>noOp());
    this.authorRankViewHolderProvider = ProvideAuthorRankReViewHolderFactory.create(flameRankModule, authorRankViewHolderInjectorProvider);
    // This factory and the next eight take only flameRankModule and are not cached, so each get
    // asks the module again.
    this.proAuthorFlameWalletInfoProvider = ProAuthorFlameWalletInfoFactory.create(flameRankModule);
    this.provideAuthorFlameManagerBullProvider = ProvideAuthorFlameManagerBullFactory.create(flameRankModule);
    this.flameSendTitleDesProvider = FlameSendTitleDesFactory.create(flameRankModule);
    this.userFlameManagerBullProvider = UserFlameManagerBullFactory.create(flameRankModule);
    this.lowQandAViewHolderProvider = LowQandAViewHolderFactory.create(flameRankModule);
    this.userSingleSupportBullProvider = UserSingleSupportBullFactory.create(flameRankModule);
    this.userBullWithSupportProvider = UserBullWithSupportViewHolderFactory.create(flameRankModule);
    this.provAuthorSelectOrderProvider = ProvAuthorSelectOrderFactory.create(flameRankModule);
    this.provAuthorDesAndSelectOrderProvider = ProvAuthorDesAndSelectOrderFactory.create(flameRankModule);
    this.rankSendViewHolderInjectorProvider = InstanceFactory.create(MembersInjectors.<RankSendUserViewHolder>noOp());
    this.rankSendViewHolderProvider = RankSendViewHolderFactory.create(flameRankModule, rankSendViewHolderInjectorProvider);
    this.rankEmptyViewHolderProvider = RankEmptyViewHolderFactory.create(flameRankModule);
    // Must follow all twelve view model providers it lists and precede viewModelFactoryProvider,
    // which captures it. Keys are view model classes and values stay providers, so assembling the
    // map builds no view model.
    this.mapOfClassOfAndProviderOfViewModelProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(12)
        .put(FlameSendViewModel.class, flameSendViewModelProvider)
        .put(FlameImagePannelViewModel.class, imagePannelViewModelProvider)
        .put(FlamePannelViewModel.class, flamePannelViewModelProvider)
        .put(FlameAuthorRankSortViewModel.class, flameAuthorRankSortViewModelProvider)
        .put(AndroidViewModel.class, androidViewModelProvider)
        .put(FlameOverallNotifyViewModel.class, flameOverallNotifyViewModelProvider)
        .put(FragmentLocalRrefreshViewModel.class, fragmentLocalRefreshViewModelProvider)
        .put(FlameRankViewModel.class, flameRankViewModelProvider)
        .put(FlameAuthorReplyViewModel.class, flameAuthorReplyViewModelProvider)
        .put(FlameIntimateRankViewModel.class, flameIntimateRankViewModelProvider)
        .put(FlameBulltinViewModel.class, flameBulltinViewModelProvider)
        .put(FlameInfoQueryViewModel.class, flameInfoQueryViewModelProvider)
        .build();
    // Consumed by the withdraw view holder injector and the send panel injector, which is why the
    // view model map is built before the view holder map.
    this.viewModelFactoryProvider = ViewModelFactoryProvisionFactory.create(viewModelFactoryModule, mapOfClassOfAndProviderOfViewModelProvider);
    // Injects the view model factory into withdraw view holders; it must come after
    // viewModelFactoryProvider.
    this.flameWithdrawViewHolderInjectorProvider = InstanceFactory.create(FlameViewModelInjector.create(viewModelFactoryProvider));
    this.flameWithdrawViewHolderProvider = SendWithdrawFactory.create(flameRankModule, flameWithdrawViewHolderInjectorProvider);
    this.flameSendCloseUserViewHolderProvider = FlameSendCloseUserViewHolderFactory.create(flameRankModule);
    this.flameDesViewHolderProvider = ProvideFlameDesViewHoFactory.create(flameRankModule);
    // view holder factories keyed by resource id
    this.mapOfIntegerAndProviderOfViewHolderFactoryProvider = MapProviderFactory.<Integer, ViewHolderFactory>builder(17)
        .put(2131689566, rankItemViewHolderProvider)
        .put(2131689580, rankReViewHolderProvider)
        .put(2131689547, authorRankViewHolderProvider)
        .put(2131689548, proAuthorFlameWalletInfoProvider)
        .put(2131689613, provideAuthorFlameManagerBullProvider)
        .put(2131689587, flameSendTitleDesProvider)
        .put(2131689593, userFlameManagerBullProvider)
        .put(2131689615, lowQandAViewHolderProvider)
        .put(2131689588, userSingleSupportBullProvider)
        .put(2131689555, userBullWithSupportProvider)
        .put(2131689549, provAuthorSelectOrderProvider)
        .put(2131689556, provAuthorDesAndSelectOrderProvider)
        .put(2131689594, rankSendViewHolderProvider)
        .put(2131689583, rankEmptyViewHolderProvider)
        .put(2131689597, flameWithdrawViewHolderProvider)
        .put(2131689584, flameSendCloseUserViewHolderProvider)
        .put(2131689559, flameDesViewHolderProvider)
        .build();
    // Cached, so every ReceiveRankFragment injected by this component receives the same adapter
    // object; it shares the diff callback with the author rank adapter.
    this.rankAdapterProvider = DoubleCheck.provider(RankAdaFactory.create(flameRankModule, rankItemCallbackProvider, mapOfIntegerAndProviderOfViewHolderFactoryProvider));
    this.authorRankAdapterProvider = DoubleCheck.provider(ProvideAuthorRankAdapterFactory.create(flameRankModule, rankItemCallbackProvider, mapOfIntegerAndProviderOfViewHolderFactoryProvider));
    // These two adapters take only the view holder map, no diff callback.
    this.flameRankAdapterProvider = DoubleCheck.provider(SendFlameRankAdaFactory.create(flameRankModule, mapOfIntegerAndProviderOfViewHolderFactoryProvider));
    this.userFlameIntimateRankAdapterProvider = DoubleCheck.provider(ProvideFlameSendCloseRankAdapterFactory.create(flameRankModule, mapOfIntegerAndProviderOfViewHolderFactoryProvider));
    // Provider that always returns one send panel widget injector, built from the view model
    // factory, user center and login providers.
    this.injectorProvider = InstanceFactory.create(SendFlamePannelMembersInjector.create(viewModelFactoryProvider, userCenterProvider, loginProvider));
    // Video detail chain: the get API from the shared service factory, then the task data source
    // built on it.
    this.flameVideoGetApiProvider = DoubleCheck.provider(FlameGetApiFactory.create(flameVideoGetModule, serviceFactoryProvider));
    this.flameTaskDataSourceProvider = DoubleCheck.provider(FlameTaskDataSourceFactory.create(flameVideoGetModule, flameVideoGetApiProvider));
    // The time record provider is unscoped; the duration record view model that consumes it is
    // cached.
    this.flameTimeRecordProvider = FlameTimeRecordFactory.create(flameVideoGetModule);
    this.flameTimeRecordViewModelProvider = DoubleCheck.provider(FlameDurRecordViewModelFactory.create(flameVideoGetModule, flameTimeRecordProvider));
    // Needs the task data source and the time record view model providers, so both must be
    // assigned first.
    this.flameVideoGetViewModelProvider = DoubleCheck.provider(FlameGetViewModelFactory.create(flameVideoGetModule, flameTaskDataSourceProvider, flameTimeRecordViewModelProvider));
  }

  /**
   * Sets the operator's two view models from cached providers and its user center straight from
   * the user module. Because both providers are DoubleCheck, injecting several operators on one
   * component gives them the same two view model objects.
   */
  private com.ss.android.ugc.flame.videodetailflame.FlameBubbleOperator injectFlameBubbleOperator(
      com.ss.android.ugc.flame.videodetailflame.FlameBubbleOperator instance) {
    VideoDetailMembersInjector.injectFlameVideoGetViewModel(instance, flameVideoGetViewModelProvider.get());
    VideoDetailMembersInjector.injectFlameTimeRecordViewModel(instance, flameTimeRecordViewModelProvider.get());
    VideoDetailMembersInjector.injectUserCenter(instance, _UserapiModule_ProvideIUserCenterFactory.provideIUserCenter(userApiModule));
    return instance;
  }

  /**
   * Entry point for callers that want to supply some of their own modules.
   */
  public static FlameComponentBuilder builder() {
    return new FlameComponentBuilder();
  }

  /**
   * Builds a new factory from a fresh map on every call instead of reading
   * viewModelFactoryProvider; the providers inside are the same objects, so cached view models are
   * still shared.
   */
  private ViewModelProvider.Factory viewModelFactory() {
    return ViewModelFactoryProvisionFactory.provideViewModelFactory(viewModelModule, mapOfClassOfAndProviderOfViewModel());
  }

  /**
   * One-entry immutable map keyed by LightBlock.class; a new map wrapping the same
   * blockInjectorProvider is made on each call.
   */
  private Map<Class<? extends LightBlock>, Provider<MembersInjector>> blockInjectors() {
    return Collections.<Class<? extends LightBlock>, Provider<MembersInjector>>singletonMap(LightBlock.class, blockInjectorProvider);
  }

  /**
   * Builds with default instances of all twelve modules.
   */
  public static FlameFragmentComponent create() {
    return builder().build();
  }

  /**
   * Each public inject forwards to a private method that fills the given instance and returns it;
   * that return value is not used here.
   */
  @Override
  public void inject(AuthorSelfRankFragment authorSelfRankFragment) {
      injectAuthorSelfRankFragment(authorSelfRankFragment);
    }

  @Override
  public void inject(AuthorSelfRankFragment2 authorSelfRankFragment2) {
      injectAuthorSelfRankFragment2(authorSelfRankFragment2);
    }

  /**
   * Receives only the view model factory and the block injectors, as AuthorSelfRankFragment2 does;
   * AuthorSelfRankFragment3 also gets an adapter.
   */
  private AuthorSelfRankFragment injectAuthorSelfRankFragment(AuthorSelfRankFragment instance) {
    BlockViewModelMembersInjector.injectViewModelFactory(instance, viewModelFactory());
    BlockViewModelMembersInjector.injectBlockInjectors(instance, blockInjectors());
    return instance;
  }

  @Override
  public void inject(AuthorSelfRankFragment3 authorSelfRankFragment3) {
      injectAuthorSelfRankFragment3(authorSelfRankFragment3);
    }

  @Override
  public void inject(DetailFlameSendOperator detailFlameSendOperator) {
      injectDetailFlameSendOperator(detailFlameSendOperator);
    }

  private AuthorSelfRankFragment2 injectAuthorSelfRankFragment2(
      AuthorSelfRankFragment2 instance) {
    BlockViewModelMembersInjector.injectViewModelFactory(instance, viewModelFactory());
    BlockViewModelMembersInjector.injectBlockInjectors(instance, blockInjectors());
    return instance;
  }

  @Override
  public void inject(FlameEntryViewHolder flameEntryViewHolder) {
      injectFlameEntryViewHolder(flameEntryViewHolder);
    }

  private AuthorSelfRankFragment3 injectAuthorSelfRankFragment3(
      AuthorSelfRankFragment3 instance) {
    BlockViewModelMembersInjector.injectViewModelFactory(instance, viewModelFactory());
    BlockViewModelMembersInjector.injectBlockInjectors(instance, blockInjectors());
    // The adapter provider is cached, so every AuthorSelfRankFragment3 injected by this component
    // receives the same AuthorRankAdapter object.
    AuthorSelfRankMembersInjector.injectAdapter(instance, authorRankAdapterProvider.get());
    return instance;
  }

  /**
   * Receives only the user center, fetched from the module on each injection.
   */
  private DetailFlameSendOperator injectDetailFlameSendOperator(DetailFlameSendOperator instance) {
    UserCenterInjector.injectUserCenter(instance, _UserapiModule_ProvideIUserCenterFactory.provideIUserCenter(userApiModule));
    return instance;
  }

  @Override
  public void inject(ReceiveRankFragment rankReceivedFragment) {
      injectReceiveRankFragment(rankReceivedFragment);
    }

  /**
   * Receives only the splash interact manager, from the main module kept at construction.
   */
  private FlameEntryViewHolder injectFlameEntryViewHolder(FlameEntryViewHolder instance) {
    SplashInteractInjector.injectSplashInteractManager(instance, _MainapiModule_ProvideISplashInteractManagerFactory.provideISplashInteractManager(mainApiModule));
    return instance;
  }

  @Override
  public void inject(FlameRankPannelFragment fragment) {
      injectFlameRankPannelFragment(fragment);
    }

  /**
   * Adds the cached rank adapter on top of the view model factory and block injectors.
   */
  private ReceiveRankFragment injectReceiveRankFragment(ReceiveRankFragment instance) {
    BlockViewModelMembersInjector.injectViewModelFactory(instance, viewModelFactory());
    BlockViewModelMembersInjector.injectBlockInjectors(instance, blockInjectors());
    RankFragmentInjector.injectAdapter(instance, rankAdapterProvider.get());
    return instance;
  }

  @Override
  public void inject(RankFragment rankFragment) {
      injectRankFragment(rankFragment);
    }

  /**
   * Receives the send panel widget injector object itself, not a widget, plus a user center taken
   * from the module.
   */
  private FlameRankPannelFragment injectFlameRankPannelFragment(FlameRankPannelFragment instance) {
    BlockViewModelMembersInjector.injectViewModelFactory(instance, viewModelFactory());
    BlockViewModelMembersInjector.injectBlockInjectors(instance, blockInjectors());
    RankPanelInjector.injectInjector(instance, injectorProvider.get());
    RankPanelInjector.injectUserCenter(instance, _UserapiModule_ProvideIUserCenterFactory.provideIUserCenter(userApiModule));
    return instance;
  }

  @Override
  public void inject(FlameBubbleOperator flameBubbleOperator) {
      injectFlameBubbleOperator(flameBubbleOperator);
    }

  /**
   * Receives two cached adapters: the usersend FlameRankAdapter and the intimate rank adapter.
   */
  private RankFragment injectRankFragment(RankFragment instance) {
    BlockViewModelMembersInjector.injectViewModelFactory(instance, viewModelFactory());
    BlockViewModelMembersInjector.injectBlockInjectors(instance, blockInjectors());
    UserSendInjector.injectAdapter(instance, flameRankAdapterProvider.get());
    UserSendInjector.injectIntimateAdapter(instance, userFlameIntimateRankAdapterProvider.get());
    return instance;
  }

  /**
   * Private; reached only through FlameComponentBuilder.build().
   */
  private FlameComponent(final FlameSendModule flamePannelModule,
      final FlameViewModelModule flameCommonProvideModule,
      final _LoginapiModule loginApiModule,
      final _UserapiModule userApiModule,
      final _MainapiModule mainApiModule,
      final NetworkModule2 networkModule,
      final HostCombinationModule hostCombinationModule,
      final ViewModelModule viewModelFactoryModule,
      final FlameNotifyModule flameNotifyModule,
      final FlameViewHolderModule flameRankModule,
      final FlameInfoModule flameQueryModule,
      final FlameFragmentModule flameVideoGetModule) {
    // Only these three modules are stored; the others are used inside initialize and stay
    // reachable only through the providers that captured them.
    this.viewModelModule = viewModelFactoryModule;
    this.userApiModule = userApiModule;
    this.mainApiModule = mainApiModule;
    // After this returns every provider field is set, so any inject method can run.
    initialize(flamePannelModule, flameCommonProvideModule, loginApiModule, userApiModule, mainApiModule, networkModule, hostCombinationModule, viewModelFactoryModule, flameNotifyModule, flameRankModule, flameQueryModule, flameVideoGetModule);

  }

}
