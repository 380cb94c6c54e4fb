/*
 * Exposes a raw, untyped PublishSubject that callers can both subscribe to and emit into.
 */
package com.ss.android.ugc.core.share;

import io.reactivex.subjects.PublishSubject;

public interface ShareResultSource {
    PublishSubject getResult();
}
