/*
 * An empty module with no bindings and no included modules; installing it adds nothing to a graph.
 */
package com.ss.android.ugc.live.notice.di;

import dagger.Module;

@Module
abstract public class NoticeDiModuleBase {
}
