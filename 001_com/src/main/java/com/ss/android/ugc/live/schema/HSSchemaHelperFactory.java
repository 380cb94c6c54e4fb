/*
 * Dagger factory for the UrlSchemeHandler binding: each get() asks schemaHookProvider for an
 * ISchemaHook and hands it to SchemaModule.provideHSSchemaHelper through the static helper, which
 * throws instead of returning a null result.
 */
package com.ss.android.ugc.live.schema;

import com.ss.android.ugc.core.depend.host.ISchemaHook;
import com.ss.android.ugc.core.utils.UrlSchemeHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HSSchemaHelperFactory implements Factory<UrlSchemeHandler> {
    private final SchemaModule module;

    private final Provider<ISchemaHook> schemaHookProvider;

    public HSSchemaHelperFactory(SchemaModule module, Provider<ISchemaHook> schemaHookProvider) {
        this.module = module;
        this.schemaHookProvider = schemaHookProvider;
    }

    @Override
    public UrlSchemeHandler get() {
        return provideHSSchemaHelper(module, schemaHookProvider.get());
    }

    public static HSSchemaHelperFactory create(SchemaModule module, Provider<ISchemaHook> schemaHookProvider) {
        return new HSSchemaHelperFactory(module, schemaHookProvider);
    }

    /**
     * Callable without a factory instance; Preconditions.checkNotNull throws a
     * NullPointerException carrying the message below when the module method returns null.
     */
    public static UrlSchemeHandler provideHSSchemaHelper(SchemaModule instance, ISchemaHook schemaHook) {
        return Preconditions.checkNotNull(instance.provideHSSchemaHelper(schemaHook),
            "Cannot return null from a non-@Nullable @Provides method");
    }
}
