/*
 * Adds no members, so callers reach GraphFacade's static lookups through this class name.
 */
package com.ss.android.ugc.live.basegraph;

public class BaseGraph extends GraphFacade {
}
