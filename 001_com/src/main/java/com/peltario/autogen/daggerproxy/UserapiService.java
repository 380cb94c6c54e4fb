/*
 * Declares twelve no-argument accessors for user-related objects: the user manager and user
 * center, follow relations and a factory for follow services, visitors, the Faker, blocking,
 * privacy, bans, organisation users, IVcdGrant and a second user center. The interface holds no
 * state, and each accessor stands alone.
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

public interface UserapiService {
  IUserManager provideIUserManager();

  IFollowRelationManager provideIFollowRelationManager();

  IUserCenter provideIUserCenter();

  IVisitorManager provideIVisitorManager();

  Faker provideFaker();

  /**
   * Returns a factory rather than a follow service, so callers create follow services through it.
   */
  IFollowServiceCreateFactory provideIFollowServiceCreateFactory();

  BlockService provideBlockService();

  IPrivacyService provideIPrivacyService();

  IBanUserService provideIBanUserService();

  OrgUserService provideOrgUserService();

  IVcdGrant provideIVcdGrant();

  /**
   * Returns an ITTAccountUserCenter, a separate type from the IUserCenter that provideIUserCenter
   * returns.
   */
  ITTAccountUserCenter provideITTAccountUserCenter();
}
