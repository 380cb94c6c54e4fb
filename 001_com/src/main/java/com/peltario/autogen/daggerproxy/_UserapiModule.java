/*
 * Dagger module binding twelve user, follow, block and privacy interfaces, each by calling the
 * same-named method on the UserapiService that Graph.as returns. It has no fields or constructor
 * logic, so one instance can back all its factories. Every provision repeats the Graph.as lookup
 * instead of holding a result.
 */
package com.peltario.autogen.daggerproxy;

import com.ss.android.ugc.core.depend.block.BlockService;
import com.ss.android.ugc.core.depend.faker.Faker;
import com.ss.android.ugc.core.depend.follow.refactor.IFollowServiceCreateFactory;
import com.ss.android.ugc.core.depend.privacy.IPrivacyService;
import com.ss.android.ugc.core.depend.user.IBanUserService;
import com.ss.android.ugc.core.depend.user.IFollowRelationManager;
import com.ss.android.ugc.core.depend.user.ITTAccountUserCenter;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.depend.user.IUserManager;
import com.ss.android.ugc.core.depend.user.IVisitorManager;
import com.ss.android.ugc.core.depend.user.OrgUserService;
import com.ss.android.ugc.core.depend.vcdgrant.IVcdGrant;
import com.ss.android.ugc.graph.Graph;

import dagger.Provides;

@dagger.Module
public class _UserapiModule {
  /**
   * The result reaches injection sites through _UserapiModule_ProvideBlockServiceFactory, which
   * throws NullPointerException if UserapiService hands back null.
   */
  @Provides
  public BlockService provideBlockService() {
    return Graph.as(UserapiService.class).provideBlockService();
  }

  @Provides
  public Faker provideFaker() {
    return Graph.as(UserapiService.class).provideFaker();
  }

  @Provides
  public IBanUserService provideIBanUserService() {
    return Graph.as(UserapiService.class).provideIBanUserService();
  }

  @Provides
  public IFollowRelationManager provideIFollowRelationManager() {
    return Graph.as(UserapiService.class).provideIFollowRelationManager();
  }

  @Provides
  public IFollowServiceCreateFactory provideIFollowServiceCreateFactory() {
    return Graph.as(UserapiService.class).provideIFollowServiceCreateFactory();
  }

  @Provides
  public IPrivacyService provideIPrivacyService() {
    return Graph.as(UserapiService.class).provideIPrivacyService();
  }

  /**
   * ITTAccountUserCenter and IUserCenter are separate bindings; each does its own lookup and
   * returns whatever UserapiService gives for that type.
   */
  @Provides
  public ITTAccountUserCenter provideITTAccountUserCenter() {
    return Graph.as(UserapiService.class).provideITTAccountUserCenter();
  }

  @Provides
  public IUserCenter provideIUserCenter() {
    return Graph.as(UserapiService.class).provideIUserCenter();
  }

  @Provides
  public IUserManager provideIUserManager() {
    return Graph.as(UserapiService.class).provideIUserManager();
  }

  @Provides
  public IVcdGrant provideIVcdGrant() {
    return Graph.as(UserapiService.class).provideIVcdGrant();
  }

  @Provides
  public IVisitorManager provideIVisitorManager() {
    return Graph.as(UserapiService.class).provideIVisitorManager();
  }

  /**
   * OrgUserService is bound under its own type with no qualifier, so a component that installs
   * this module cannot take a second unqualified OrgUserService binding without a
   * duplicate-binding error.
   */
  @Provides
  public OrgUserService provideOrgUserService() {
    return Graph.as(UserapiService.class).provideOrgUserService();
  }
}
