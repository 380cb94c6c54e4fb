// Stand-in for the live-stream SDK's Dagger module of the host proxy; it provides nothing.
package com.bytedance.android.livesdkproxy.di.sdk;

import dagger.Module;

@Module
public class LiveSdkProxyModule {
}
