/*
 * Wraps a filter entry made of an icon, a label and a border view, which it binds by id once
 * inflation finishes. Selecting it restyles the label and toggles the border.
 */
package com.ss.android.ugc.live.shortvideo.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ss.android.ugc.boom.R;

public class FilterLayout extends RelativeLayout {

    private TextView mTvFilter;
    private ImageView mIvFilter;
    private View mBorderView;
    private TextPaint mTextPaint;
    private String mSource;


    public FilterLayout(Context context) {
        this(context, null);
    }

    public FilterLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FilterLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    /**
     * The children are looked up here, not in the constructors, so the view must be inflated from
     * XML with these ids. Every setter below depends on this step having run first.
     */
    @Override protected void onFinishInflate() {
        super.onFinishInflate();
        mIvFilter = (ImageView) findViewById(R.id.fas);
        mTvFilter = (TextView) findViewById(R.id.gwk);
        mTextPaint = mTvFilter.getPaint();
        mBorderView=findViewById(R.id.e9f);
    }

    public void setText(int res) {
        mTvFilter.setText(res);
    }

    /**
     * The color string goes through Color.parseColor, which throws IllegalArgumentException on a
     * format it cannot parse. The color is painted behind the label only, not behind the whole
     * layout.
     */
    public void setBackground(String color) {
        mTvFilter.setBackgroundColor(Color.parseColor(color));
    }

    public void setText(CharSequence res) {
        mTvFilter.setText(res);
    }

    /**
     * Selection swaps the label color between two resources and makes the text fake-bold. It shows
     * the border only while selected, using GONE so the border takes no layout space otherwise.
     */
    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        mTvFilter.setTextColor(getContext().getApplicationContext().getResources().getColor(selected ? R.color.auh : R.color.att));
        mTextPaint.setFakeBoldText(selected);
        mBorderView.setVisibility(selected?VISIBLE:GONE);
    }

    public void setUsePlace(String usePlace) {
        mSource = usePlace;
    }


    public void scrollTo(int x) {
    }

}
