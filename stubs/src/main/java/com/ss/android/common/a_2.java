// Stand-in for the common library's app information interface under its short name (not served by any registry).
package com.ss.android.common;

public interface a_2 extends AppContext {
}
