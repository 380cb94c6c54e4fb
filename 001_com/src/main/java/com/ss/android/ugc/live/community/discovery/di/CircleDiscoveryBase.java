/*
 * Empty abstract class that declares no fields or methods of its own.
 */
package com.ss.android.ugc.live.community.discovery.di;

public abstract class CircleDiscoveryBase {}
