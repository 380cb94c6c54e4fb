package com.ss.android.ugc.core.utils;

import java.util.HashMap;

/**
 * Named values that an adapter passes to its view holders as a bind payload.
 */
public class DataStore extends HashMap<String, Object> {
}
