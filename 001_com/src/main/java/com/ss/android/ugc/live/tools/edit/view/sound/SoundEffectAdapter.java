/*
 * Shows SoundEffectModel entries in a RecyclerView, each row with an icon loaded through
 * IFrescoHelper, a name and a spinning loading indicator. A click on an icon goes through
 * SoundEffectClickListener back to the holder's onItemClick, which asks RemoteSoundEffectManager
 * whether the effect is downloading, downloaded or neither. A downloaded effect goes straight to
 * the registered OnItemClickListener. Otherwise a download starts and the row's loading flag is
 * set, and the download callback clears the flag and refreshes the row on the UI thread. setList
 * stores the caller's list as given, without copying it.
 */
package com.ss.android.ugc.live.tools.edit.view.sound;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.shortvideo.bridge.depend.IFrescoHelper;
import com.ss.android.ugc.live.shortvideo.bridge.depend.OnImageReadyListener;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;

import java.util.List;

public class SoundEffectAdapter  extends RecyclerView.Adapter{
    public Context mContext;
    public List<SoundEffectModel> list;
    public OnItemClickListener mOnClickItemClickListener;
    public IFrescoHelper mFrescoHelper;

    /**
     * Builds a new animation on each call: one full turn about the view's own centre (0.5f of its
     * width and height) every 1000 ms, repeating without end.
     */
    public Animation getAnimation() {
        RotateAnimation anim = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(1000);
        anim.setRepeatCount(Animation.INFINITE);
        return anim;
    }

    public void setOnClickItemClickListener(OnItemClickListener l) {
        this.mOnClickItemClickListener = l;
    }

    /**
     * Replaces the data and redraws every row.
     */
    public void setList(List<SoundEffectModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * The image helper is taken once from EnvUtils.graph() and reused for every row's icon load.
     */
    public SoundEffectAdapter(Context mContext) {
        this.mContext = mContext;
        mFrescoHelper = EnvUtils.graph().getFrescoHelper();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before setList is called.
        return list == null ? 0 : list.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((SoundEffectHolder)holder).bindData(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout and viewType is ignored; the inflater comes from
        // SoundInflaterProvider for mContext.
        return new SoundEffectHolder(SoundInflaterProvider.createLayoutInflater(mContext).inflate(R.layout.hrj, parent, false));
    }



    /**
     * Inner rather than static, so it reads the adapter's list, listener and image helper
     * directly.
     */
    class SoundEffectHolder extends RecyclerView.ViewHolder {
        public ImageView mIconIv;
        private TextView nameTv;
        public ImageView mLoadingIv;
        private ImageView mBadgeIv;

        SoundEffectHolder(View itemView) {
            super(itemView);
            mIconIv = (ImageView) itemView.findViewById(R.id.fc1);
            nameTv = (TextView) itemView.findViewById(R.id.gwk);
            mLoadingIv = (ImageView) itemView.findViewById(R.id.fcb);
            mBadgeIv = (ImageView) itemView.findViewById(R.id.fas);
            // Only the icon is clickable; the listener keeps this holder so the click reaches
            // onItemClick.
            mIconIv.setOnClickListener(new SoundEffectClickListener(this));
        }

        /**
         * Returns early on a null list or a null entry, so the recycled row keeps whatever it
         * showed last.
         */
        void bindData(int position) {
            if (list == null) {
                return;
            }
            SoundEffectModel item = list.get(position);
            if (item == null) {
                return;
            }
            // The bitmap is delivered through the callback and set on this holder's icon.
            mFrescoHelper.getImageBitmap(item.getImgUrl(), mContext, new OnImageReadyListener() {
                @Override
                public void onImageLoadSuccess(Bitmap bitmap) {
                    mIconIv.setImageBitmap(bitmap);
                }

                @Override
                public void onImageLoadFail(Exception e) {

                }
            });
            nameTv.setText(item.getName());
            // The indicator follows the model's flag, so a row redrawn by notifyItemChanged shows
            // or hides it according to isLoading.
            if (item.isLoading()) {
                mLoadingIv.setVisibility(View.VISIBLE);
            } else {
                mLoadingIv.setVisibility(View.GONE);
            }
        }

        /**
         * Picks one of three cases by download state: a download in progress ignores the click, a
         * finished one reports the model at once, and any other state starts a download and shows
         * the spinner.
         */
        final void onItemClick(View v) {
            int pos = getAdapterPosition();
            // NO_POSITION means the holder is not bound to an adapter position, so there is no
            // item to act on.
            if (pos == RecyclerView.NO_POSITION) {
                return;
            }
            SoundEffectModel item = list.get(pos);
            if (RemoteSoundEffectManager.inst().isDownLoading(item)) {
                return;
            } else if (RemoteSoundEffectManager.inst().isDownLoaded(item)) {
                // Clears the loading flag before the row is redrawn and the model is reported.
                list.get(pos).setLoading(false);
                notifyItemChanged(pos);
                if (mOnClickItemClickListener != null) {
                    mOnClickItemClickListener.onClick(list.get(pos));
                }
            } else {
                // The spinner is shown and animated on this holder's view directly, so feedback
                // appears without waiting for a rebind.
                mLoadingIv.setVisibility(View.VISIBLE);
                mLoadingIv.startAnimation(getAnimation());
                item.setLoading(true);
                // The position passed here comes back in the callbacks, which index the list with
                // it.
                RemoteSoundEffectManager.inst().downloadEffect(item, pos, new RemoteSoundEffectManager.EffectDownloadListener() {
                    @Override
                    public void onDownLoadedInAll(int position) {
                        // post moves the update onto the view's UI thread, whichever thread the
                        // callback uses; the model is reported only after its flag is cleared and
                        // its row refreshed.
                        mLoadingIv.post(new Runnable() {
                            @Override
                            public void run() {
                                list.get(position).setLoading(false);
                                notifyItemChanged(position);
                                if (mOnClickItemClickListener != null) {
                                    mOnClickItemClickListener.onClick(list.get(pos));
                                }
                            }
                        });
                    }

                    @Override
                    public void onDownLoadedFailure(int position) {
                        // A failed download only clears the flag and redraws the row, which hides
                        // the spinner; no model is reported.
                        mLoadingIv.post(new Runnable() {
                            @Override
                            public void run() {
                                list.get(position).setLoading(false);
                                notifyItemChanged(position);
                            }
                        });
                    }
                });
            }
        }
    }

    /**
     * Receives the model once its effect has been downloaded.
     */
    public interface OnItemClickListener {
        void onClick(SoundEffectModel model);
    }
}
