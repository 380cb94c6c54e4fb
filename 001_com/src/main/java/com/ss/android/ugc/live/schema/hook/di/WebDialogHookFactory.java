/*
 * Supplies the web-dialog schema hook: each get call fetches a WebHostService from its provider
 * and passes it to HookModule.provideWebDialogHook, which wraps it in a new
 * WebviewPopupSchemeHandler.
 */
package com.ss.android.ugc.live.schema.hook.di;

import com.ss.android.ugc.core.web.WebHostService;
import com.ss.android.ugc.live.schema.handler.SchemaHook;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WebDialogHookFactory implements Factory<SchemaHook> {
  private final HookModule module;

  /**
   * Read on every get call rather than at construction, so the provider's scoping decides which
   * service each handler receives.
   */
  private final Provider<WebHostService> webEventProvider;

  public WebDialogHookFactory(HookModule module, Provider<WebHostService> webEventProvider) {
    this.module = module;
    this.webEventProvider = webEventProvider;
  }

  @Override
  public SchemaHook get() {
    return provideWebDialogHook(module, webEventProvider.get());
  }

  public static WebDialogHookFactory create(HookModule module,
      Provider<WebHostService> webEventProvider) {
    return new WebDialogHookFactory(module, webEventProvider);
  }

  public static SchemaHook provideWebDialogHook(HookModule instance,
      WebHostService webHandler) {
    // checkNotNull throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideWebDialogHook(webHandler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
