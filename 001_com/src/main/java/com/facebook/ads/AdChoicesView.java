/*
 * Builds a small layout that shows a text label, optionally next to an icon, and widens or narrows
 * itself by animating its own width and the label's width. The constructor decides the start
 * state: with an icon the label starts at zero width and expanded is false; without one the label
 * wraps its text and expanded is true. A down touch while collapsed runs a 300 ms widening
 * animation and schedules a 300 ms narrowing one three seconds after it ends. A down touch while
 * expanded calls nativeAd.f().y() instead. The expanded field is the only state the touch listener
 * and the animations share.
 */
package com.facebook.ads;

import android.content.Context;
import android.graphics.Paint;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.internal.t.e;
import com.facebook.ads.internal.t.g;
import com.facebook.ads.internal.w.b.j;
import com.facebook.ads.internal.w.b.y;

public class AdChoicesView extends RelativeLayout
{
	TextView label;
	/**
	 * True from the start of the widening animation until the narrowing animation ends, and
	 * decides which branch a down touch takes.
	 */
	boolean expanded;
	String adChoicesText;
	/**
	 * Read once from y.b and multiplied into every size and margin below.
	 */
	final float density = y.b;
    private final NativeAdBase nativeAd;

    public AdChoicesView(Context paramContext, NativeAdBase paramINativeAdBase) {
        this(paramContext, paramINativeAdBase, false);
    }

    public AdChoicesView(Context paramContext, NativeAdBase paramINativeAdBase, NativeAdLayout paramNativeAdLayout) {
        this(paramContext, paramINativeAdBase, false, paramNativeAdLayout);
    }

    public AdChoicesView(Context paramContext, NativeAdBase paramINativeAdBase, boolean paramBoolean) {
        this(paramContext, paramINativeAdBase, paramBoolean, null);
    }

    public AdChoicesView(Context paramContext, NativeAdBase paramINativeAdBase, boolean paramBoolean, NativeAdLayout paramNativeAdLayout) {
        super(paramContext);
        this.nativeAd = paramINativeAdBase;
        this.nativeAd.f().a(paramNativeAdLayout);
        // When this holds, the view is set GONE (8) and the constructor returns before any child,
        // listener or text is set up.
        if ((this.nativeAd.isAdLoaded()) && (!this.nativeAd.g().g())) {
            setVisibility(8);
            return;
        }
        this.adChoicesText = this.nativeAd.getAdChoicesText();
        // An empty or null text falls back to the literal label.
        if (TextUtils.isEmpty(this.adChoicesText))
            this.adChoicesText = "AdChoices";
        g adChoicesIcon = this.nativeAd.f().o();
        // Both -2 values are WRAP_CONTENT; the icon branch later overwrites width and height.
        RelativeLayout.LayoutParams descriptionLayoutParams = new RelativeLayout.LayoutParams(-2, -2);
        // first touch expands the label, a touch while expanded opens AdChoices
        setOnTouchListener(new View.OnTouchListener()
        {
            public boolean onTouch(View paramView, MotionEvent paramMotionEvent)
            {
                boolean handled = true;
                // Only ACTION_DOWN (0) is consumed; every other action returns false at the else
                // below.
                if (paramMotionEvent.getAction() == 0)
                {
                    if (AdChoicesView.this.expanded)
                    {
                        AdChoicesView.this.nativeAd.f().y();

                    } else {
                        final AdChoicesView adChoicesView = AdChoicesView.this;
                        Animation anis;
                        Paint dd = new Paint();
                        dd.setTextSize(adChoicesView.label.getTextSize());
                        // The target label width is the measured text width plus four density
                        // units, e.g. 40 px of text at density 2 gives 48.
                        final int labelWidth = Math.round(dd.measureText(adChoicesView.adChoicesText) + 4.0F * adChoicesView.density);
                        final int currentWidth = adChoicesView.getWidth();
						// Set before the animation starts, so a second tap during the widening
						// goes to the expanded branch.
						expanded = true;
                        anis = new Animation()
                        {
                            protected void applyTransformation(float paramAnonymousFloat, Transformation paramAnonymousTransformation)
                            {
                                // Simplifies to currentWidth + t * labelWidth; with currentWidth
                                // 30 and labelWidth 48, t = 0.5 gives 54.
                                int i = (int)(currentWidth + paramAnonymousFloat * (currentWidth + labelWidth - currentWidth));
                                adChoicesView.getLayoutParams().width = i;
                                adChoicesView.requestLayout();
                                // The label gets only the width beyond the starting width, 24 in
                                // that example, so it grows from zero to labelWidth.
                                adChoicesView.label.getLayoutParams().width = (i - currentWidth);
                                adChoicesView.label.requestLayout();
                            }

                            public boolean willChangeBounds()
                            {
                                return true;
                            }
                        };
                        anis.setAnimationListener(new Animation.AnimationListener()
                        {
                            public void onAnimationStart(Animation paramAnonymousAnimation) {
                            }

                          	public void onAnimationEnd(Animation paramAnonymousAnimation) {
                          		// collapse again after three seconds
                                new Handler().postDelayed(new Runnable(){
                                	@Override
                                	public void run(){
                                		// Re-checked because the flag may already be false by the
                                		// time the three seconds pass.
                                		if (adChoicesView.expanded){
                                			Animation ends;
											final int hideWidth;
											final int hideLabelWidth;
                                			Paint hh = new Paint();
                                			hh.setTextSize(adChoicesView.label.getTextSize());
                                    		// Measured the same way as labelWidth, and the current
                                    		// width is taken as the starting point of the shrink.
                                    		hideLabelWidth = Math.round(hh.measureText(adChoicesView.adChoicesText) + 4.0F * adChoicesView.density);
                                    		hideWidth = adChoicesView.getWidth();
                                   			ends = new Animation(){
												@Override
												public boolean willChangeBounds(){
													return true;
                                            	}
                                            	@Override
											    protected void applyTransformation(float paramAnonymousFloat2, Transformation paramAnonymousTransformation2) {
                                                	// Simplifies to hideWidth - t * hideLabelWidth; with
                                                	// 78 and 48 the width ends at 30.
                                                	int widthAni = (int)(hideWidth + paramAnonymousFloat2 * (hideWidth - hideLabelWidth - hideWidth));
                                                	adChoicesView.getLayoutParams().width = widthAni;
                                                	adChoicesView.requestLayout();
                                                	// The label width runs from hideLabelWidth down to 0
                                                	// as the container shrinks by the same amount.
                                                	adChoicesView.label.getLayoutParams().width = (widthAni - (hideWidth - hideLabelWidth));
                                                	adChoicesView.label.requestLayout();
                                            	}
											};
											ends.setAnimationListener(new Animation.AnimationListener(){
												@Override
												public void onAnimationEnd(Animation paramAnonymousAnimation1) {
                                                	// Cleared only when the narrowing finishes, so taps
                                                	// during the 300 ms shrink still take the expanded
                                                	// branch.
                                                	adChoicesView.expanded = false;
                                            	}
                                            	public void onAnimationStart(Animation paramAnonymousAnimation1)
                                            	{
                                            	}
                                            	public void onAnimationRepeat(Animation paramAnonymousAnimation1)
                                            	{
                                            	}
											});
											ends.setDuration(300L);
											// fillAfter keeps the final transformed state once the
											// animation stops.
											ends.setFillAfter(true);
											adChoicesView.startAnimation(ends);
                                		}
                                	}
								},3000L);
                            }

                            public void onAnimationRepeat(Animation paramAnonymousAnimation)
                            {
                            }
                        });
                        anis.setDuration(300L);
                        // Keeps the widened state after the animation stops, until the delayed
                        // narrowing runs.
                        anis.setFillAfter(true);
                        adChoicesView.startAnimation(anis);
                    }
                } 
                else {
                	return false;
				}
                
                return handled;
            }
        });
        
        // The listener above reads label only when a touch arrives, so creating label after
        // registering it is fine.
        label = new TextView(getContext());
        addView(this.label);
        RelativeLayout.LayoutParams labelLayoutParams = new RelativeLayout.LayoutParams(-2, -2);
        // The icon and collapsed start are used only when the caller asked for the icon and the ad
        // supplied one.
        if ((paramBoolean) && (adChoicesIcon != null)) {
        	ImageView imageView = new ImageView(getContext());
            addView(imageView);
            // b() and c() are used as the icon's width and height, scaled by density.
            RelativeLayout.LayoutParams imageViewLayoutParams = new RelativeLayout.LayoutParams(Math.round(adChoicesIcon.b() * this.density), Math.round(adChoicesIcon.c() * this.density));
            // Rule 9 is ALIGN_PARENT_LEFT, and rule 15 with -1 (TRUE) centres the icon vertically.
            imageViewLayoutParams.addRule(9);
            imageViewLayoutParams.addRule(15, -1);
            imageViewLayoutParams.setMargins(Math.round(4.0F * density), Math.round(2.0F * density), Math.round(2.0F * density), Math.round(2.0F * density));
            imageView.setLayoutParams(imageViewLayoutParams);
            e.a(adChoicesIcon, imageView);
            labelLayoutParams.addRule(11, imageView.getId());
            // A zero width hides the label until the widening animation grows it.
            labelLayoutParams.width = 0;
            // The container is the icon size plus four units wide and two units tall, e.g. a 16 x
            // 16 icon at density 2 gives 40 x 36.
            descriptionLayoutParams.width = Math.round((adChoicesIcon.b() + 4) * this.density);
            descriptionLayoutParams.height = Math.round((adChoicesIcon.c() + 2) * this.density);
            this.expanded = false;
        } else {
            // With no icon, the label wraps its text from the start, so the first down touch
            // already calls nativeAd.f().y().
            this.expanded = true;
		}
        setLayoutParams(descriptionLayoutParams);
        // The label is vertically centred in both branches.
        labelLayoutParams.addRule(15, -1);
        this.label.setLayoutParams(labelLayoutParams);
        this.label.setSingleLine();
        this.label.setText(this.adChoicesText);
        this.label.setTextSize(10.0F);
        this.label.setTextColor(-4341303);
        j.a(this, j.INTERNAL_AD_CHOICES_ICON);
        j.a(this.label, j.INTERNAL_AD_CHOICES_ICON);
    }
}
