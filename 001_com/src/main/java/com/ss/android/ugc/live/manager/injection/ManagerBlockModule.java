/*
 * Contributes one MembersInjector per block class to a Dagger map keyed by BlockKey. Code holding
 * that map can look up the injector for a given block class and inject that block's fields. Each
 * provider method returns the injector it receives unchanged; only the @IntoMap and @BlockKey
 * annotations decide the entry's key. The module includes BlockBindingsModule and registers ten
 * blocks.
 */
package com.ss.android.ugc.live.manager.injection;

import com.ss.android.ugc.core.lightblock.BlockKey;
import com.ss.android.ugc.live.manager.block.AccountSwitchBlock;
import com.ss.android.ugc.live.manager.block.CheckUpdateBlock;
import com.ss.android.ugc.live.manager.block.FakerBlock;
import com.ss.android.ugc.live.manager.block.SetDebugInfoBlock;
import com.ss.android.ugc.live.manager.block.SetFeedBackBlock;
import com.ss.android.ugc.live.manager.block.SetIdBlock;
import com.ss.android.ugc.live.manager.block.SetLoginBlock;
import com.ss.android.ugc.live.manager.block.SetLogoutBlock;
import com.ss.android.ugc.live.manager.block.SetWifiSettingsBlock;
import com.ss.android.ugc.live.manager.block.UserProfileAdManagerBlock;

import dagger.MembersInjector;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;

@Module(
        includes = {BlockBindingsModule.class}
)
public class ManagerBlockModule {
    // The raw MembersInjector return type lets every entry share one map value type. The typed
    // parameter is what makes Dagger build an injector for the specific block class.
    @Provides
    @IntoMap
    @BlockKey(SetDebugInfoBlock.class)
    public MembersInjector provideSetDebugInfoBlock(MembersInjector<SetDebugInfoBlock> injector) {
        return injector;
    }

    @Provides
    @IntoMap
    @BlockKey(FakerBlock.class)
    public MembersInjector provideFakerBlock(MembersInjector<FakerBlock> injector) {
        return injector;
    }

    @Provides
    @IntoMap
    @BlockKey(CheckUpdateBlock.class)
    public MembersInjector provideCheckUpdateBlock(MembersInjector<CheckUpdateBlock> injector) {
        return injector;
    }

    // This method is named provideSetAccountSwitchBlock although its key is AccountSwitchBlock.
    // AccountSwitchBlockFactory calls it by this name, so a rename must change both.
    @Provides
    @IntoMap
    @BlockKey(AccountSwitchBlock.class)
    public MembersInjector provideSetAccountSwitchBlock(MembersInjector<AccountSwitchBlock> injector) {
        return injector;
    }

    @Provides
    @IntoMap
    @BlockKey(SetFeedBackBlock.class)
    public MembersInjector provideSetFeedBackBlock(MembersInjector<SetFeedBackBlock> injector) {
        return injector;
    }

    @Provides
    @IntoMap
    @BlockKey(SetIdBlock.class)
    public MembersInjector provideSetIdBlock(MembersInjector<SetIdBlock> injector) {
        return injector;
    }

    @Provides
    @IntoMap
    @BlockKey(SetLoginBlock.class)
    public MembersInjector provideSetLoginBlock(MembersInjector<SetLoginBlock> injector) {
        return injector;
    }

    @Provides
    @IntoMap
    @BlockKey(SetLogoutBlock.class)
    public MembersInjector provideSetLogoutBlock(MembersInjector<SetLogoutBlock> injector) {
        return injector;
    }

    @Provides
    @IntoMap
    @BlockKey(SetWifiSettingsBlock.class)
    public MembersInjector provideSetWifiSettingsBlock(MembersInjector<SetWifiSettingsBlock> injector) {
        return injector;
    }

    // Each BlockKey class may appear only once. A second method with the same key makes Dagger
    // report a duplicate map key.
    @Provides
    @IntoMap
    @BlockKey(UserProfileAdManagerBlock.class)
    public MembersInjector provideUserProfileAdManagerBlock(MembersInjector<UserProfileAdManagerBlock> injector) {
        return injector;
    }
}
