/*
 * Empty class listed among the gossip feed fragment's modules; it declares no bindings.
 */
package com.ss.android.ugc.live.di.viewholder;

public abstract class GossipFeedBindingsModule {

}
