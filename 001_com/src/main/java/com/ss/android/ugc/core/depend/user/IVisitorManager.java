/*
 * Decides from a code whether a visitor has to bind an account, and starts the binding.
 */
package com.ss.android.ugc.core.depend.user;

public interface IVisitorManager {
    void bindAccount();

    boolean needVisitorBindAccount(int code);
}
