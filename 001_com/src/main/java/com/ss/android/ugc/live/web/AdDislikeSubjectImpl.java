/*
 * Routes ad-dislike events to one of five hot RxJava PublishSubjects, chosen by an integer type.
 * Publishers and subscribers that pass the same type therefore meet on the same stream.
 */
package com.ss.android.ugc.live.web;

import com.ss.android.ugc.core.commerce.AdDislikeEvent;
import com.ss.android.ugc.core.web.AdDislikeProvider;

import io.reactivex.subjects.PublishSubject;

public class AdDislikeSubjectImpl implements AdDislikeProvider {
  /**
   * A PublishSubject forwards only to observers subscribed at the time of emission, so an event
   * sent before anyone subscribes is lost.
   */
  private PublishSubject<AdDislikeEvent> defaultSubject = PublishSubject.create();
  private PublishSubject<AdDislikeEvent> subject6 = PublishSubject.create();
  private PublishSubject<AdDislikeEvent> subject7 = PublishSubject.create();
  private PublishSubject<AdDislikeEvent> subject8 = PublishSubject.create();
  private PublishSubject<AdDislikeEvent> subject12 = PublishSubject.create();

  /**
   * For example, adDislikeSubject(7) always returns subject7, while adDislikeSubject(2) falls
   * through to defaultSubject and so shares its events with types 1 and 13.
   */
  @Override public PublishSubject<AdDislikeEvent> adDislikeSubject(int type) {
    PublishSubject<AdDislikeEvent> subject;
    // Types 1, 13 and any unknown type share the default subject.
    switch (type) {
      case 1:
      case 13:
        subject = defaultSubject;
        break;
      case 12:
        subject = subject12;
        break;
      case 7:
        subject = subject7;
        break;
      case 8:
        subject = subject8;
        break;
      case 6:
        subject = subject6;
        break;
      default:
        subject = defaultSubject;
    }
    return subject;
  }
}
