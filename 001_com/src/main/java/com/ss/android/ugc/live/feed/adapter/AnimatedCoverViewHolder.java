/*
 * Plays a feed item's animated cover only while four things hold together: the item is attached to
 * the window, its animated image has finished loading, the feed reports it visible, and the cover
 * view has a controller. A Fresco controller listener on the image load sets or clears
 * mAnimatedReady. Attach and detach callbacks and the visibility, resume and pause streams change
 * the other conditions and then call tryStartAnimation or stopAnimation. Subclasses load the cover
 * through bindImage so the listener is attached, and bind must run for the streams to be
 * subscribed.
 */
package com.ss.android.ugc.live.feed.adapter;

import android.graphics.drawable.Animatable;
import android.view.View;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.utils.FrescoImages;
import com.ss.android.ugc.core.widget.HSImageView;
import com.ss.android.ugc.live.dislike.b.DislikeRepository;
import com.ss.android.ugc.live.feed.data.FeedDataManager;
import com.ss.android.ugc.live.main.tab.data.TabRepository;

import io.reactivex.Observable;

public abstract class AnimatedCoverViewHolder extends DislikeReasonViewHolder {
  /**
   * True only after the latest load delivered a final image that came with an Animatable;
   * tryStartAnimation does nothing while it is false.
   */
  public boolean mAnimatedReady;
  private Observable<Boolean> visibilityObservable;
  private Observable<Object> resumeObservable;
  private Observable<Object> pauseObservable;
  /**
   * Last visibility taken from the streams; bind sets it to true before any stream value arrives.
   */
  private boolean visible;
  /**
   * A release, a failure or an intermediate image clears readiness, so a reused or half-loaded
   * cover is not started until a new animated final image arrives.
   */
  private ControllerListener animationListener = new BaseControllerListener() {
    @Override
    public void onRelease(String id) {
      super.onRelease(id);
      AnimatedCoverViewHolder.this.mAnimatedReady = false;
    }

    @Override
    public void onFailure(String id, Throwable throwable) {
      super.onFailure(id, throwable);
      AnimatedCoverViewHolder.this.mAnimatedReady = false;
    }

    @Override
    public void onIntermediateImageSet(String id, Object imageInfo) {
      super.onIntermediateImageSet(id, imageInfo);
      AnimatedCoverViewHolder.this.mAnimatedReady = false;
    }

    @Override
    public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
      // A null Animatable means the final image is static, so readiness stays false. An animated
      // image starts at once if the holder is already attached, and onAnimatedImageReady runs in
      // both the attached and the detached case.
      if (animatable != null) {
        AnimatedCoverViewHolder.this.mAnimatedReady = true;
        if (AnimatedCoverViewHolder.this.isAttached()) {
          AnimatedCoverViewHolder.this.tryStartAnimation();
        }

        AnimatedCoverViewHolder.this.onAnimatedImageReady();
      } else {
        AnimatedCoverViewHolder.this.mAnimatedReady = false;
      }

    }
  };

  /**
   * Hook for subclasses, called after each animated final image whether or not the animation could
   * start at that moment.
   */
  protected void onAnimatedImageReady() {
  }

  private HSImageView getCoverImageView() {
    return (HSImageView)this.getCoverView();
  }

  @Override
  public boolean isAttached() {
    return super.isAttached();
  }

  @Override
  public void onViewAttachedToWindow() {
    super.onViewAttachedToWindow();
    this.tryStartAnimation();
  }

  @Override
  public void onViewDetachedFromWindow() {
    super.onViewDetachedFromWindow();
    this.stopAnimation();
  }

  /**
   * Does nothing if the view, its controller or the Animatable is missing, or if the animation is
   * not running.
   */
  private void stopAnimation() {
    HSImageView coverView = this.getCoverImageView();
    if (coverView != null && coverView.getController() != null) {
      Animatable animatable = coverView.getController().getAnimatable();
      if (animatable != null && animatable.isRunning()) {
        animatable.stop();
      }
    }

  }

  public void tryStartAnimation() {
    HSImageView coverView = this.getCoverImageView();
    // Every condition must hold; for example, an image that finishes loading while the item is off
    // screen waits until visibility turns true again.
    if (coverView != null && coverView.getController() != null && this.isAttached() && this.mAnimatedReady && this.visible) {
      Animatable animatable = coverView.getController().getAnimatable();
      if (animatable != null && !animatable.isRunning()) {
        animatable.start();
      }
    }

  }

  private void updateVisibility(boolean visible) {
    this.visible = visible;
    if (this.visible) {
      this.tryStartAnimation();
    } else {
      this.stopAnimation();
    }

  }

  /**
   * Passing animationListener is what lets load events update mAnimatedReady.
   */
  public void bindImage(ImageModel model) {
    FrescoImages.bindGifImage(this.getCoverImageView(), model, this.animationListener);
  }

  @Override
  public void bind(FeedItem item, int position) {
    // Visibility values go through updateVisibility as they are, resume events as true and pause
    // events as false; each subscription is handed to register.
    this.register(this.visibilityObservable.subscribe(isVisible -> {
      this.updateVisibility(isVisible.booleanValue());
    }, VisibilityErrorConsumer.INSTANCE));
    this.register(this.resumeObservable.subscribe(event -> {
      this.updateVisibility(true);
    }, IgnoreStateErrorConsumer.INSTANCE));
    this.register(this.pauseObservable.subscribe(event -> {
      this.updateVisibility(false);
    }, IgnoreObjectConsumer.INSTANCE));
    // The item counts as visible from bind onward until a stream says otherwise.
    this.updateVisibility(true);
  }

  public AnimatedCoverViewHolder(View itemView, DislikeRepository dislikeRepository, FeedDataManager feedDataManager, FeedDataKey feedDataKey, TabRepository tabRepository, Observable<Boolean> visibilityObservable, Observable<Object> resumeObservable, Observable<Object> pauseObservable) {
    super(itemView, dislikeRepository, feedDataManager, feedDataKey, tabRepository);
    this.visibilityObservable = visibilityObservable;
    this.resumeObservable = resumeObservable;
    this.pauseObservable = pauseObservable;
  }
}
