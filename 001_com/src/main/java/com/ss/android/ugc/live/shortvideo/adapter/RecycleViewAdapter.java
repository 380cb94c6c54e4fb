/*
 * Feeds a list of frame bitmaps to a RecyclerView as a strip of thumbnails of height mHeight.
 * Every cell is mWidth wide except the last, whose width shrinks to the share of one sample period
 * left over after the duration is split into periods. The first and last cells are inset by
 * bottomLeftMargin on their outer side. setDuration and setSampleTime only store values, which
 * reach the cells the next time items are bound.
 */
package com.ss.android.ugc.live.shortvideo.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ss.android.ugc.boom.R;

import java.util.List;

public class RecycleViewAdapter extends RecyclerView.Adapter<RecycleViewAdapter.NormalTextViewHolder> {

    private List<Bitmap> mBitmaps;
    public int mWidth;
    public int mHeight;
    private final LayoutInflater mLayoutInflater;
    private final Context mContext;
    private long mDuration = 0;
    private int bottomLeftMargin;
    /**
     * The last cell's width uses mDuration modulo this value. At 1 the remainder is always 0, so
     * the last cell stays full width. A value of 0 would make that modulo throw
     * ArithmeticException.
     */
    private long mSampleTime = 1;

    public RecycleViewAdapter(Context context, List<Bitmap> bitmaps, int width, int height, long duration, int bottomLeftMargin){
        mContext=context;
        mBitmaps=bitmaps;
        mWidth=width;
        mHeight=height;
        mLayoutInflater = RecycleViewAdapter$_lancet.com_ss_android_ugc_live_lancet_CrashFixLancet_from(mContext);
        mDuration = duration;
        this.bottomLeftMargin = bottomLeftMargin;
    }

    @Override
    public NormalTextViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        NormalTextViewHolder holder = new NormalTextViewHolder(mLayoutInflater.inflate(R.layout.i34,parent,false));
        return holder;
    }

    @Override
    public void onBindViewHolder(NormalTextViewHolder holder, final int position) {
        // A null bitmap skips both sizing and image setup for that position.
        if(mBitmaps.get(position)!=null){

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.mImageView.getLayoutParams();
            params.height = mHeight;

            // A single item is both first and last, so it gets full width and padding on both
            // sides.
            if (position == mBitmaps.size() - 1 && position == 0) {
                params.width = mWidth;
                holder.mRoot.setPadding(bottomLeftMargin, 0, bottomLeftMargin, 0);
            } else if (position == 0) {
                params.width = mWidth;
                holder.mRoot.setPadding(bottomLeftMargin, 0, 0, 0);
            } else if (position == mBitmaps.size() - 1) {
                // Example: duration 2500, sample time 1000 and width 120 give remainder 500, so
                // the last cell is 500 / 1000 * 120 = 60 pixels wide. With duration 3000 the
                // remainder is 0 and the cell stays 120.
                if (mDuration % mSampleTime == 0) {
                    params.width = mWidth;
                } else {
                    params.width = (int) ((mDuration % mSampleTime) * 1.0 / mSampleTime * mWidth);
                }
                holder.mRoot.setPadding(0, 0, bottomLeftMargin, 0);
            } else {
                params.width = mWidth;
                holder.mRoot.setPadding(0, 0, 0, 0);
            }
            holder.mImageView.setLayoutParams(params);

            holder.mImageView.setImageBitmap(mBitmaps.get(position));
            holder.mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        }
    }

    @Override
    public int getItemCount() {
        // A null list reports zero items.
        return mBitmaps == null ? 0 : mBitmaps.size();
    }

    public void setDuration(long duration){
        mDuration = duration;
    }

    public void setSampleTime(long sampleTime) {
        mSampleTime = sampleTime;
    }

    public class NormalTextViewHolder extends RecyclerView.ViewHolder{
        ImageView mImageView;
        RelativeLayout mRoot;
        public int width;
        public int height;
        NormalTextViewHolder(View view){
            super(view);
            mImageView = (ImageView)view.findViewById(R.id.f89);
            mRoot = (RelativeLayout) view.findViewById(R.id.g9u);
            // The holder is an inner class, so it reads the adapter's current mWidth and mHeight
            // here. onBindViewHolder later resets the width for each position.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mImageView.getLayoutParams();
            params.height = mHeight;
            params.width = mWidth;
            mImageView.setLayoutParams(params);
            view.setOnClickListener(new View.OnClickListener() {
                // the click itself does nothing; the hook only reports it
                public void RecycleViewAdapter$NormalTextViewHolder$1__onClick$___twin___(View v) {
                }

                @Override
                public void onClick(View v) {
                    RecycleViewAdapter$NormalTextViewHolder$1$_lancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, v);
                }
            });
        }
    }
}
