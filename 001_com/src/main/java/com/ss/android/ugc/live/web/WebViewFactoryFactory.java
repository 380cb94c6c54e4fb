/*
 * Stateless provider for the web view factory: every get() calls the static web module method and
 * throws a NullPointerException if it returns null. create() always returns the same shared
 * instance.
 */
package com.ss.android.ugc.live.web;

import com.ss.android.ugc.core.depend.web.IWebViewFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WebViewFactoryFactory implements Factory<IWebViewFactory>
{
  private static final WebViewFactoryFactory INSTANCE = new WebViewFactoryFactory();

  public static WebViewFactoryFactory create()
  {
    return INSTANCE;
  }

  public static IWebViewFactory provideWebViewFactory()
  {
    return Preconditions.checkNotNull(WebModule.provideWebViewFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public IWebViewFactory get()
  {
    return provideWebViewFactory();
  }
}
