/*
 * Builds a login-platform chooser with three parts: a row of "high" platform buttons inflated one
 * by one into platformContainer, a horizontal RecyclerView of icon-only "low" platforms, and an
 * optional tips line with a button. The two-argument constructor picks one of two layouts, looks
 * up the child views and sets up the adapter, and only after that can init, initLowList and
 * initTipsView work. Platform names become LoginPlatform objects through filterAvailablePlatforms.
 * Each resulting view gets a PlatformClickListener that leads to dispatchItemClick and then to the
 * callback set with setOnItemClickListener, tagged HIGH or LOW. Subclasses supply only the two
 * margins used between low icons.
 */
package com.ss.android.ugc.login.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.common.utility.Lists;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.setting.CoreSettingKeys;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.widget.SimpleRecyclerAdapter;
import com.ss.android.ugc.core.widget.simple.SimpleViewHolder2;
import com.ss.android.ugc.login.model.LoginPlatform;
import com.ss.android.ugc.login.model.PlatformPriority;
import com.ss.android.ugc.login.util.AwemeLoginHelper;
import com.ss.android.ugc.login.util.DoubleClickHelper;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractPlatformView extends LinearLayout implements PlatformView {

    /**
     * Adapter for the low-priority row. It is created empty in setupRecyclerView and filled by
     * setLowPlatforms.
     */
    SimpleRecyclerAdapter<LoginPlatform> platformAdapter;

    ViewGroup platformContainer;
    ViewGroup lowContainer;
    RecyclerView platformRecyclerView;
    LinearLayout tipsContainer;
    TextView tipsTextView;
    TextView tipsButton;
    /**
     * Receives platform clicks. It stays null until setOnItemClickListener is called, and while it
     * is null dispatchItemClick drops every click.
     */
    private PlatformView.ItemClickCallback itemClickCallback;

    /**
     * Unlike the two-argument constructor, this one inflates no layout and runs no
     * setupRecyclerView, so the view fields and the adapter stay unset.
     */
    public AbstractPlatformView(Context context) {
        super(context, null);
    }

    /**
     * Must run after the findViewById lookups, because it attaches the adapter and the spacing
     * decoration to platformRecyclerView.
     */
    private void setupRecyclerView() {
        platformAdapter = new SimpleRecyclerAdapter<LoginPlatform>(getContext(), null) {
            @Override
            public int getLayoutResId(int viewType) {
                return R.layout.hqo;
            }

            @Override
            public void convert(SimpleViewHolder2 holder, final LoginPlatform item, int position) {
                // A low item shows only the icon from getLowIcon. The platform name goes into the
                // content description so that accessibility services can still read it.
                holder.setImageResource(com.ss.android.ugc.login.R.id.icon, item.getLowIcon());
                // The listener is set again on every bind, so a recycled item view always reports
                // the platform that is currently bound to it.
                AbstractPlatformView.this.addOnClickListener(holder.itemView, item, PlatformPriority.LOW);
                holder.itemView.setFocusable(true);
                holder.itemView.setContentDescription(ResourceUtils.getString(item.getName()));
            }
        };

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        platformRecyclerView.setLayoutManager(linearLayoutManager);
        platformRecyclerView.setAdapter(platformAdapter);
        platformRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                       RecyclerView.State state) {
                int left, right;
                // Each gap between items is half the middle margin on each side, and the row ends
                // get the side margin instead. With the I18N subclass (16 dp and 32 dp), the first
                // item gets 32 dp on the left and 8 dp on the right, inner items get 8 dp on each
                // side, and the last item gets 8 dp on the left and 32 dp on the right.
                left = right = getLowMiddleMargin() / 2;
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
                int viewPosition = lp.getViewLayoutPosition();
                // With a single item, position 0 takes this branch, so that item gets the side
                // margin on its left and half the middle margin on its right.
                if (viewPosition == 0) {
                    left = getLowSideMargin();
                } else if (viewPosition == platformAdapter.getItemCount() - 1) {
                    right = getLowSideMargin();
                }
                outRect.set(left, 0, right, 0);
            }
        });
    }

    public AbstractPlatformView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.BOTTOM);
        // The buw layout is used only when the KEY_VCD_START setting is on and the build is not
        // international. Every other case uses hte.
        if (CoreSettingKeys.KEY_VCD_START.getValue() && !AppConfig2.IS_I18N) {
            PlatformInflater.createInflater(context).inflate(R.layout.buw, this, true);
        } else {
            PlatformInflater.createInflater(context).inflate(R.layout.hte, this, true);
        }

        platformContainer = findViewById(R.id.h3x);
        lowContainer = findViewById(R.id.f6m);
        platformRecyclerView = findViewById(R.id.g6q);
        tipsContainer = findViewById(R.id.gnq);
        tipsTextView = findViewById(R.id.fxz);
        tipsButton = findViewById(R.id.fob);
        // Runs last, because it needs platformRecyclerView to be already found.
        setupRecyclerView();
    }

    protected abstract int getLowSideMargin();

    protected abstract int getLowMiddleMargin();

    private void setHighPlatforms(List<String> platforms) {
        // Clearing the container first makes a repeated init replace the high buttons instead of
        // adding more.
        platformContainer.removeAllViews();

        List<LoginPlatform> loginPlatforms = filterAvailablePlatforms(platforms);
        LayoutInflater inflater = PlatformInflater.createInflater(getContext());
        for (LoginPlatform platform : loginPlatforms) {
            if (!AwemeLoginHelper.checkAwemeShow(platform)) {
                continue;
            }
            addHighPlatformView(inflater, platform);
        }
    }

    private void setLowPlatforms(List<String> platforms) {
        List<LoginPlatform> loginPlatforms = filterAvailablePlatforms(platforms);
        // An empty result hides the whole low row, and the adapter still receives the empty list.
        if (Lists.isEmpty(loginPlatforms)) {
            lowContainer.setVisibility(GONE);
        }
        platformAdapter.setData(loginPlatforms);
    }

    /**
     * Skips null names, names that LoginPlatform.get does not resolve, and platforms that fail
     * checkAwemeShow. Input order and duplicates are kept. The list itself must not be null, or
     * the for-each throws.
     */
    private List<LoginPlatform> filterAvailablePlatforms(List<String> platforms) {
        List<LoginPlatform> results = new ArrayList<>();
        for (String name : platforms) {
            if (name == null) continue;
            LoginPlatform platform = LoginPlatform.get(name);
            if (platform == null || !AwemeLoginHelper.checkAwemeShow(platform)) continue;
            results.add(platform);
        }
        return results;
    }

    @Override
    public void init(List<String> highPlatformNames, List<String> lowPlatformNames) {
        setHighPlatforms(highPlatformNames);
        setLowPlatforms(lowPlatformNames);
    }

    @Override
    public void setOnItemClickListener(PlatformView.ItemClickCallback itemClickCallback) {
        this.itemClickCallback = itemClickCallback;
    }

    @Override
    public void initLowList(List<String> lowPlatformNames) {
        setLowPlatforms(lowPlatformNames);
    }

    @Override
    public void initTipsView(String tipsText, PlatformView.TipsClickCallback tipsCallback) {
        // Null or empty text hides the tips row. If the callback is null, the button keeps
        // whatever listener it already had.
        if (TextUtils.isEmpty(tipsText)) {
            tipsContainer.setVisibility(View.GONE);
        } else {
            tipsContainer.setVisibility(View.VISIBLE);
            tipsTextView.setText(tipsText);
            if (tipsCallback != null) {
                tipsButton.setOnClickListener(new TipsClickListener(tipsCallback));
            }
        }
    }

    private void addHighPlatformView(LayoutInflater inflater, LoginPlatform platform) {
        View platformView = inflater.inflate(R.layout.hqn, platformContainer, false);
        ImageView icon = platformView.findViewById(com.ss.android.ugc.login.R.id.icon);
        TextView name = platformView.findViewById(R.id.ful);
        // A high icon id that is not positive hides the ImageView, so only the name text shows.
        if (platform.getHighIcon() > 0) {
            icon.setImageResource(platform.getHighIcon());
        } else {
            icon.setVisibility(View.GONE);
        }
        name.setText(platform.getName());
        platformContainer.addView(platformView);
        // The listener goes on the whole inflated item, so a tap anywhere on it counts as a
        // platform click.
        addOnClickListener(platformView, platform, PlatformPriority.HIGH);
    }


    final void dispatchItemClick(final LoginPlatform platform, final PlatformPriority priority, View view) {
        // Every platform shares the single key R.id.g6q with 1000L in this repeat-click check. A
        // quick second tap on any item, high or low, can therefore be dropped.
        if (!DoubleClickHelper.isDoubleClick(R.id.g6q, 1000L) && itemClickCallback != null) {
            itemClickCallback.onItemClick(platform, priority);
        }
    }

    /**
     * Reached only from TipsClickListener, which initTipsView builds only with a non-null
     * callback.
     */
    static final void dispatchTipsClick(PlatformView.TipsClickCallback tipsCallback, View view) {
        tipsCallback.onTipsClick();
    }

    /**
     * Used for both high and low items. It pairs the click listener with a press animation on the
     * same view.
     */
    public void addOnClickListener(final View target, final LoginPlatform platform,
                                   final PlatformPriority priority) {
        target.setOnClickListener(new PlatformClickListener(this, platform, priority));
        target.setOnTouchListener(new View.OnTouchListener() {
            // Each target gets its own animator, built once when this touch listener is created.
            // Over 80 ms it scales the view from 1 down to 0.98.
            ValueAnimator animator = createAnimator();
            private ValueAnimator createAnimator() {
                ValueAnimator valueAnimator = ValueAnimator.ofFloat(1, 0.98f);
                valueAnimator.setDuration(80);
                valueAnimator.addUpdateListener(animation -> {
                    float value = (float) animation.getAnimatedValue();
                    target.setScaleX(value);
                    target.setScaleY(value);
                });
                return valueAnimator;
            }

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Press shrinks the view and release or cancel plays the animation back to full
                // size. Returning false leaves the event unconsumed, so the click listener still
                // fires.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    animator.start();
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP ||
                        motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                    animator.reverse();
                }
                return false;
            }
        });
    }
}
