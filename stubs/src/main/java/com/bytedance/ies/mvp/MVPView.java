// Stand-in for the ies mvp library's view marker (not served by any registry).
package com.bytedance.ies.mvp;

public interface MVPView {
}
