/*
 * Shows a full-width PopupWindow with change, quit, re-cut and cancel rows. The constructors store
 * the context, listeners and an integer source, then initPopupWindow inflates the view and wires
 * each row. Source 19 hides the change and quit rows and both line views, and 17 or 18 selects the
 * edit_page value logged with events. Every row click first calls dismiss(), which runs the
 * dismiss listener, and then, except for cancel, the row's own listener, so the owner sees
 * onMusicMenuDismiss before the action callback.
 */
package com.ss.android.ugc.live.shortvideo.dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.analytics.ActionLogger;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;

import java.util.HashMap;
import java.util.Map;

public class MusicPopUpWindow extends PopupWindow {
    private View mMusicMenuView;
    private TextView mChangeMusic;
    private TextView mQuitMusic;
    private TextView mCancle;
    private TextView mCutMusic;
    private Context mContext;
    private View mPopWindowLineOne;
    private View mPopWindowLineTwo;
    /**
     * Called from dismiss(), so it fires after row clicks and after any other dismissal of the
     * window.
     */
    private OnWindowDismissListener mWindowDismissListener;
    public OnQuitMusicListener mQuitMusicListener;
    public OnReCutMusicListener mReCutMusicListener;
    public OnChangeMusicListener mChangeMusicListener;
    /**
     * initPopupWindow reads this to hide rows when the window is built, and every click reads it
     * again to choose edit_page. A later change therefore affects logging only.
     */
    public int mWindowSource;

    /**
     * Changes only the quit row's text, to the string kms.
     */
    public void changeMenuText() {
        mQuitMusic.setText(R.string.kms);

    }

    public interface OnQuitMusicListener {
        void onQuitMusicMode();
    }

    public interface OnWindowDismissListener {
        void onMusicMenuDismiss();
    }

    public interface OnReCutMusicListener {
        void onReCutMusic();
    }

    public interface OnChangeMusicListener {
        void onChangeMusic();
    }

    @Override
    public void dismiss() {
        // The window closes first, then the listener runs.
        super.dismiss();
        if (mWindowDismissListener != null) {
            mWindowDismissListener.onMusicMenuDismiss();
        }
    }

    /**
     * Only the dismiss and quit listeners are cleared; mReCutMusicListener and
     * mChangeMusicListener keep their values.
     */
    public void unRegisterListener() {
        if (mWindowDismissListener != null) {
            mWindowDismissListener = null;
        }
        if (mQuitMusicListener != null) {
            mQuitMusicListener = null;
        }
    }

    private void initPopupWindow() {
        // Uses mContext, so the constructor must assign it before this call.
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMusicMenuView = inflater.inflate(R.layout.i02, null);
        setContentView(mMusicMenuView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setTouchable(true);
        setOutsideTouchable(true);
        // Setting a non-null background is the common way to make setOutsideTouchable close the
        // window on older Android versions.
        setBackgroundDrawable(new BitmapDrawable());
        setAnimationStyle(R.style.m6i);
        mChangeMusic = (TextView) mMusicMenuView.findViewById(R.id.bg4);
        mQuitMusic = (TextView) mMusicMenuView.findViewById(R.id.gxx);
        mCutMusic = (TextView) mMusicMenuView.findViewById(R.id.gu1);
        mCancle = (TextView) mMusicMenuView.findViewById(R.id.bg3);

        mPopWindowLineOne = mMusicMenuView.findViewById(R.id.h6e);
        mPopWindowLineTwo = mMusicMenuView.findViewById(R.id.h6f);
        // This check runs once here, which is why every constructor assigns mWindowSource before
        // calling this method.
        if (mWindowSource == 19) {
            mChangeMusic.setVisibility(View.GONE);
            mQuitMusic.setVisibility(View.GONE);
            mPopWindowLineOne.setVisibility(View.GONE);
            mPopWindowLineTwo.setVisibility(View.GONE);
        }
        mChangeMusic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For any source other than 17 or 18, edit_page stays null and the map holds a
                // null value under that key.
                String edit_page = null;
                switch (mWindowSource) {
                    case 17:
                        edit_page = "video_take";
                        break;
                    case 18:
                        edit_page = "video_edit";
                        break;
                    default:
                        break;
                }
                Map<String, String> extraMap = new HashMap<>();
                extraMap.put("edit_page", edit_page);
                EnvUtils.logService().onMobCombinerEventV3("change_music", extraMap);
                // dismiss() runs onMusicMenuDismiss before onChangeMusic is called.
                dismiss();
                if (mChangeMusicListener != null) {
                    mChangeMusicListener.onChangeMusic();
                }
                ActionLogger.onViewClick(v, false);
            }
        });
        mQuitMusic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Unlike the change row, any other source leaves this map empty rather than
                // holding a null value.
                Map<String, String> extraMap = new HashMap<>();
                switch (mWindowSource) {
                    case 17:
                        extraMap.put("edit_page", "video_take");
                        break;
                    case 18:
                        extraMap.put("edit_page", "video_edit");
                        break;
                    default:
                        break;
                }
                EnvUtils.graph().getLogService().onMobCombinerEventV3("douyin_back", extraMap);
                dismiss();
                if (mQuitMusicListener != null) {
                    mQuitMusicListener.onQuitMusicMode();
                }
                ActionLogger.onViewClick(v, false);
            }
        });
        mCutMusic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs no event of its own, only the view click, before handing off to the re-cut
                // listener.
                dismiss();
                if (mReCutMusicListener != null) {
                    mReCutMusicListener.onReCutMusic();
                }
                ActionLogger.onViewClick(v, false);
            }
        });
        mCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel has no listener of its own, so the dismiss listener is the only callback
                // it triggers.
                Map<String, String> extraMap = new HashMap<>();
                switch (mWindowSource) {
                    case 17:
                        extraMap.put("edit_page", "video_take");
                        break;
                    case 18:
                        extraMap.put("edit_page", "video_edit");
                        break;
                    default:
                        break;
                }
                EnvUtils.graph().getLogService().onMobCombinerEventV3("change_music_cancel", extraMap);
                dismiss();
                ActionLogger.onViewClick(v, false);
            }
        });

    }

    /**
     * Leaves mReCutMusicListener and mChangeMusicListener null, so those rows only dismiss and
     * log.
     */
    public MusicPopUpWindow(Context context, OnWindowDismissListener onWindowDismissListener, OnQuitMusicListener onQuitMusicListener
            , int windowFrom) {
        this.mContext = context;
        this.mWindowDismissListener = onWindowDismissListener;
        this.mQuitMusicListener = onQuitMusicListener;
        this.mWindowSource = windowFrom;
        initPopupWindow();
    }

    /**
     * Leaves mQuitMusicListener and mChangeMusicListener null, so those rows only dismiss and log.
     */
    public MusicPopUpWindow(Context context, OnWindowDismissListener onWindowDismissListener, OnReCutMusicListener onReCutMusicListener
            , int windowFrom) {
        this.mContext = context;
        this.mWindowDismissListener = onWindowDismissListener;
        this.mReCutMusicListener = onReCutMusicListener;
        this.mWindowSource = windowFrom;
        initPopupWindow();
    }

    /**
     * Sets every listener and the source before initPopupWindow runs, so the source 19 check sees
     * windowFrom.
     */
    public MusicPopUpWindow(Context context, OnWindowDismissListener onWindowDismissListener, OnQuitMusicListener onQuitMusicListener
            , OnReCutMusicListener onReCutMusicListener, OnChangeMusicListener changeMusicListener, int windowFrom) {
        this.mContext = context;
        this.mWindowDismissListener = onWindowDismissListener;
        this.mQuitMusicListener = onQuitMusicListener;
        this.mReCutMusicListener = onReCutMusicListener;
        this.mWindowSource = windowFrom;
        this.mChangeMusicListener = changeMusicListener;
        initPopupWindow();
    }
}
