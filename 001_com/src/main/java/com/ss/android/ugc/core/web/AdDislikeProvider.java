/*
 * Returns a PublishSubject of ad dislike events selected by an integer code.
 */
package com.ss.android.ugc.core.web;

import com.ss.android.ugc.core.commerce.AdDislikeEvent;

import io.reactivex.subjects.PublishSubject;

public interface AdDislikeProvider {
    PublishSubject<AdDislikeEvent> adDislikeSubject(int code);
}
