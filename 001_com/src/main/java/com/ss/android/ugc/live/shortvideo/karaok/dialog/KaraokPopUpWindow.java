/*
 * A full-width popup menu with three entries: change music, change lyrics and cancel. The
 * constructor stores the context and listener before building the view, because initPopupWindow
 * inflates through mContext. Each entry calls its matching listener method when a listener is set,
 * then dismisses the popup and logs the click. menuItemClickListener is public, so callers can
 * swap it after construction.
 */
package com.ss.android.ugc.live.shortvideo.karaok.dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.analytics.ActionLogger;

public class KaraokPopUpWindow extends PopupWindow {

    private View mMusicMenuView;
    private Context mContext;
    private TextView mChangeMusic,mChangeLrc,mCancle;
    public OnMenuItemClickListener menuItemClickListener;

    private void initPopupWindow() {
        // Inflated with no parent, so the root's own layout params are dropped and the width and
        // height set below decide the size.
        mMusicMenuView = ((LayoutInflater) mContext.getSystemService(Context
                .LAYOUT_INFLATER_SERVICE)).inflate(R.layout.i01, null);

        setContentView(mMusicMenuView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setTouchable(true);
        setOutsideTouchable(true);
        // An empty background drawable goes with outside-touchable, which older platform versions
        // need before an outside tap dismisses the popup.
        setBackgroundDrawable(new BitmapDrawable());
        setAnimationStyle(R.style.m6i);
        mChangeMusic =  mMusicMenuView.findViewById(R.id.gtg);
        mChangeLrc = mMusicMenuView.findViewById(R.id.gtf);
        mCancle = mMusicMenuView.findViewById(R.id.gtb);

        mChangeMusic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(menuItemClickListener!=null){
                    menuItemClickListener.onChangeMusicClick();
                }
                // Dismiss runs after the callback and also when no listener is set, so every entry
                // closes the menu.
                dismiss();
                ActionLogger.onViewClick(v, false);
            }
        });

        mChangeLrc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(menuItemClickListener!=null){
                    menuItemClickListener.onChangeLrcClick();
                }
                dismiss();
                ActionLogger.onViewClick(v, false);
            }
        });

        mCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(menuItemClickListener!=null){
                    menuItemClickListener.onClickCancel();
                }
                dismiss();
                ActionLogger.onViewClick(v, false);
            }
        });
    }

    public interface OnMenuItemClickListener{
        void onChangeMusicClick();
        void onChangeLrcClick();
        void onClickCancel();
    }


    public KaraokPopUpWindow(Context context,OnMenuItemClickListener listener) {
        mContext = context;
        this.menuItemClickListener = listener;
        initPopupWindow();
    }
}
