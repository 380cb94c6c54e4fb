/*
 * Provides the app's Faker as a UserFaker. The method is static and @PerApplication-scoped, so no
 * module instance is needed.
 */
package com.ss.android.ugc.live.faker;

import com.ss.android.ugc.core.depend.faker.Faker;
import com.ss.android.ugc.core.di.scope.PerApplication;
import com.ss.android.ugc.user.faker.UserFaker;

import dagger.Module;
import dagger.Provides;

@Module
public class FakerModule {

    @Provides
    @PerApplication
    public static Faker provideFaker() {
        return new UserFaker();
    }
}
