/*
 * Shares the name of a debug HTTP header as a constant.
 */
package com.facebook.bidding.core.constants;

public class DebugHeaders {

  public static final String DEBUG_HEADER = "x-fb-debug";
}
