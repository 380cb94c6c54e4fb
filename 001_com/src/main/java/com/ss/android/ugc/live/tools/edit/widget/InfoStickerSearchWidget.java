/*
 * Runs a sticker search panel inside the editor: it shows itself when the shared "show_content"
 * value has bit 0x8000 set, and resets and hides otherwise. A search tap trims the query, hides
 * the keyboard, shows the loading view and asks the InfoStickerManager singleton to search. The
 * manager then calls onSearchOver or onSearchFail, and onSearchOver copies the singleton's result
 * list into the four-column grid adapter. Tapping a result posts it to the data center as
 * "addSearchSticker", while the back button or a tap on the background posts 1349 to
 * "show_content". onCreate must run before any of these callbacks, since it finds the views and
 * builds the adapter and keyboard watcher they use; onDestroy unregisters both the search listener
 * and the data-center observer.
 */
package com.ss.android.ugc.live.tools.edit.widget;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.common.utility.UIUtils;
import com.bytedance.common.utility.collection.CollectionUtils;
import com.bytedance.ies.sdk.widgets.KVData;
import com.bytedance.ies.sdk.widgets.Widget;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.effectmanager.common.task.ExceptionResult;
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILogService;
import com.ss.android.ugc.live.shortvideo.model.WorkModel;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.ugc.live.shortvideo.util.KeyBoardUtil;
import com.ss.android.ugc.live.tools.edit.view.caption.SoftKeyBoardWatcher;
import com.ss.android.ugc.live.tools.edit.view.infosticker.search.StickerAdapter;
import com.ss.android.ugc.live.tools.edit.view.infosticker.search.InfoSticker;
import com.ss.android.ugc.live.tools.edit.view.infosticker.list.InfoStickerManager;
import com.ss.android.ugc.live.tools.view.LoadingView;
import com.ss.android.vesdk.VEEditor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class InfoStickerSearchWidget extends Widget implements Observer<KVData>, InfoStickerManager.SearchOverListener {


    public static final String TAG = InfoStickerSearchWidget.class.getSimpleName();

    public ImageView mClearTextIv;
    public EditText mEditText;
    public TextView mSearchTv;
    private ImageView mBackIv;
    private RecyclerView mSearchResultRv;

    public LinearLayout mLoadHintLl;
    public LinearLayout mPagerLl;
    public TextView mLoadHintTv;
    public ImageView mLoadHintIv;
    public LoadingView mLoadingView;


    private SoftKeyBoardWatcher mKeyBoardHelper;
    private StickerAdapter mStickerAdapter;
    private VEEditor veEditor;
    private WorkModel workModel;
    private ILogService mLogService;


    @Override
    public int getLayoutId() {
        return R.layout.hfu;
    }

    public boolean getInfoStickerSearchVisibility() {
        // Returns false before the content view exists, so callers may ask at any time.
        return contentView != null && contentView.getVisibility() == View.VISIBLE;
    }


    private void setupRecyclerView() {
        mStickerAdapter = new StickerAdapter(context);
        // Four columns, vertical and not reversed, so results fill left to right, row by row.
        GridLayoutManager manager = new GridLayoutManager(context, 4, RecyclerView.VERTICAL, false);
        mSearchResultRv.setLayoutManager(manager);
        mSearchResultRv.setAdapter(mStickerAdapter);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the singleton's listener so that a search finishing after teardown does not call
        // back into this widget's views.
        InfoStickerManager.inst().setOnSearchOverListener(null);
        dataCenter.removeObserver(this);
    }


    private SoftKeyBoardWatcher.SoftKeyBoardChangeListener mKeyBoardListener = new SoftKeyBoardWatcher.SoftKeyBoardChangeListener() {

        @Override
        public void keyBoardShow(int height) {
            // Resizes only while this panel is shown, so a keyboard opened for another panel
            // leaves this layout alone.
            if (contentView.getVisibility() == View.VISIBLE) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mPagerLl.getLayoutParams();
                // Makes the pager as tall as the keyboard plus 52 dp; for example, an 800 px
                // keyboard at density 3 gives 800 + 156 = 956 px.
                layoutParams.height = (int) (height + UIUtils.dip2Px(context, 52));
                mPagerLl.setLayoutParams(layoutParams);
            }
        }

        @Override
        public void keyBoardHide(int height) {

        }
    };


    private void showInput() {
        // Attaches the resize listener each time the panel opens; the watcher itself is created
        // once in onCreate.
        mKeyBoardHelper.setListener(mKeyBoardListener);
        if (!TextUtils.isEmpty(mEditText.getText().toString())) {
            // Delays the cursor move by 50 ms so that it lands at the end of any existing text
            // after the field has taken focus.
            mEditText.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mEditText.setSelection(mEditText.getText().length());
                }
            }, 50);
        }

        mEditText.requestFocus();
        KeyBoardUtil.showSoftKeyBoard(context, mEditText);
    }


    public void resetStatus() {
        // Empties the grid, clears the query and shows the same no-result hint that onSearchOver
        // uses for an empty list; clearing the text also hides the clear button through the text
        // watcher.
        mStickerAdapter.setList(new ArrayList<InfoSticker>());
        mStickerAdapter.notifyDataSetChanged();
        mEditText.setText("");
        mLoadHintLl.setVisibility(View.VISIBLE);
        mLoadHintTv.setText(R.string.itg);
        mLoadHintIv.setImageResource(R.drawable.c_t);
    }


    @Override
    public void onSearchOver() {
        // Reads the results from the manager instead of from a parameter, so the panel shows
        // whatever list the singleton holds at callback time; a null or empty list brings up the
        // no-result hint, and any other list hides it.
        if (CollectionUtils.isEmpty(InfoStickerManager.inst().getInfoStickerSearchList())) {
            mLoadHintLl.setVisibility(View.VISIBLE);
            mLoadHintTv.setText(R.string.itg);
            mLoadHintIv.setImageResource(R.drawable.c_t);
        } else {
            mLoadHintLl.setVisibility(View.GONE);
        }

        mStickerAdapter.setList(InfoStickerManager.inst().getInfoStickerSearchList());

        for (int i = 0; i < InfoStickerManager.inst().getInfoStickerSearchList().size(); i++) {
        }
        mStickerAdapter.notifyDataSetChanged();

        Map<String, String> map = new HashMap();
        // Logs the adapter's item count, which is the number of results shown, and then stops the
        // loading view.
        map.put("sticker_num", String.valueOf(mStickerAdapter.getItemCount()));
        mLogService.onMobCombinerEventV3("sticker_search_result_show", map);

        mLoadingView.showLoading(false);
    }


    @Override
    public void onCreate() {
        super.onCreate();
        workModel = (WorkModel) this.dataCenter.get("work_model");
        veEditor = (VEEditor) this.dataCenter.get("editor");

        mEditText = (EditText) contentView.findViewById(R.id.gbi);
        mClearTextIv = (ImageView) contentView.findViewById(R.id.egn);
        mSearchTv = (TextView) contentView.findViewById(R.id.gby);
        mBackIv = (ImageView) contentView.findViewById(R.id.eh4);
        mSearchResultRv = (RecyclerView) contentView.findViewById(R.id.g6q);
        mLoadingView = (LoadingView) contentView.findViewById(R.id.fnl);
        // Starts hidden; the search button turns it on, and both search callbacks turn it off.
        mLoadingView.showLoading(false);
        mPagerLl = (LinearLayout) contentView.findViewById(R.id.fyj);
        mLoadHintTv = (TextView) contentView.findViewById(R.id.fn8);
        mLoadHintIv = (ImageView) contentView.findViewById(R.id.fn6);
        mLogService = EnvUtils.graph().getLogService();

        mLoadHintLl = (LinearLayout) contentView.findViewById(R.id.fn7);
        // A clickable pager consumes its own taps, so touches on it do not reach the content
        // view's listener that closes the panel.
        mPagerLl.setClickable(true);


        setupRecyclerView();
        // The cast requires the widget's context to be an Activity.
        mKeyBoardHelper = new SoftKeyBoardWatcher((Activity) context);
        this.dataCenter.observe("show_content", this, true);

        mClearTextIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetStatus();
            }
        });


        mSearchTv.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {
                // Without a network, only the toast and the network-error hint are shown; no
                // search starts and the loading view is left as it was.
                if (!NetworkUtils.isNetworkAvailable(NetworkUtils.getAppContext())) {
                    UIUtils.displayToast(context, R.string.itf);
                    mLoadHintLl.setVisibility(View.VISIBLE);
                    mLoadHintTv.setText(R.string.itf);
                    mLoadHintIv.setImageResource(R.drawable.c_v);

                } else {
                    // Writing back the trimmed text resets the cursor, which is why the
                    // end-of-text move is posted below.
                    mEditText.setText(mEditText.getText().toString().trim());
                    if (!TextUtils.isEmpty(mEditText.getText().toString())) {
                        mEditText.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mEditText.setSelection(mEditText.getText().length());
                            }
                        }, 50);
                    }
                    KeyBoardUtil.hideSoftKeyBoard(context, mEditText);
                    mLoadingView.showLoading(true);
                    // The trimmed query goes to the manager even when it is empty; the outcome
                    // arrives through onSearchOver or onSearchFail.
                    InfoStickerManager.inst().loadSearchInfoSticker(mEditText.getText().toString().trim());

                }
            }
        });

        mBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyBoardUtil.hideSoftKeyBoard(context, mEditText);
                // 1349 has bit 0x8000 clear, so this widget's onChanged hides the panel.
                dataCenter.put("show_content", 1349);
                resetStatus();
            }
        });

        mStickerAdapter.setOnClickInfoStickerItemListener(new StickerAdapter.OnClickInfoStickerItemListener() {
            @Override
            public void onClickItem(InfoSticker sticker) {
                // Only publishes the chosen sticker; the panel stays open, and adding the sticker
                // is left to whatever observes "addSearchSticker".
                dataCenter.put("addSearchSticker", sticker);
            }
        });
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A background tap resets and closes like the back button, but it does not hide
                // the keyboard.
                resetStatus();
                dataCenter.put("show_content", 1349);
            }
        });

        mEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // Acts once per Enter press, on release; returning false lets the field still
                // handle the key itself.
                if (i == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                    mSearchTv.performClick();
                }
                return false;
            }
        });

        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // INVISIBLE rather than GONE keeps the button's space, so the row does not shift
                // as text comes and goes.
                if (TextUtils.isEmpty(s)) {
                    mClearTextIv.setVisibility(View.INVISIBLE);
                } else {
                    mClearTextIv.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Registered last, once the views and the adapter exist, because onSearchOver uses both.
        InfoStickerManager.inst().setOnSearchOverListener(this);
    }

    @Override
    public void onSearchFail(ExceptionResult e) {
        // A failed search only stops the loading view; the grid and hint keep whatever they showed
        // before.
        mLoadingView.showLoading(false);

    }

    @Override
    public void onChanged(KVData kvData) {
        // Ignores data-center updates once the widget's views are no longer valid.
        if (!isViewValid()) {
            return;
        }
        if (!TextUtils.isEmpty(kvData.getKey())) {
            switch (kvData.getKey()) {
                case "show_content":
                    // "show_content" holds bit flags of the visible edit panels
                    if (((Integer) kvData.getData() & 0x8000) > 0) {
                        contentView.setVisibility(View.VISIBLE);
                        showInput();
                    } else {
                        // Hiding clears the query and the results, so the next opening starts
                        // empty.
                        resetStatus();
                        contentView.setVisibility(View.GONE);
                    }
                    break;
            }

        }
    }


}
