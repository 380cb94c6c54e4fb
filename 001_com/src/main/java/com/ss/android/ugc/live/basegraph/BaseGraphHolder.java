/*
 * An empty GraphFacade subclass, like BaseGraph, whose static lookups work under this name.
 */
package com.ss.android.ugc.live.basegraph;

public class BaseGraphHolder extends GraphFacade {
}
