package com.ss.android.ugc.core.depend;

/**
 * Marks a screen opened only to authorize a sign-in platform; it closes when the user cancels.
 */
public interface IAuthorizeListener {
}
