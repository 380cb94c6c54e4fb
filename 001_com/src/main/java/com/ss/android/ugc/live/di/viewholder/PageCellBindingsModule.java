/*
 * Empty class listed among the page cell activity's modules; it declares no bindings.
 */
package com.ss.android.ugc.live.di.viewholder;

public abstract class PageCellBindingsModule {

}
