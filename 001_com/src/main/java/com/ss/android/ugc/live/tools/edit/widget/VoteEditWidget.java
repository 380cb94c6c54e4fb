/*
 * Edits a vote sticker made of a question and two answer texts, as an overlay widget driven by the
 * shared dataCenter. The "temp_vote_model" key supplies the VoteModel to edit and the
 * "show_content" key shows or hides the widget; on show, fillVoteFields copies the model into the
 * three fields and opens the keyboard. The confirm button, a tap on the background, a typed
 * newline or onBackPressed each run addVoteSticker. It fills empty answers with default strings,
 * renders the content layout to a bitmap, saves it in a new folder under the work root and
 * publishes the model as "addVoteSticker". onCreate must run first, since it binds the views and
 * listeners.
 */
package com.ss.android.ugc.live.tools.edit.widget;

import android.arch.lifecycle.Observer;
import android.graphics.Bitmap;
import android.support.v4.content.ContextCompat;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.common.utility.UIUtils;
import com.bytedance.ies.sdk.widgets.KVData;
import com.bytedance.ies.sdk.widgets.Widget;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.liveshortvideo_so.AppBuildConfig;
import com.ss.android.ugc.live.shortvideo.model.VoteModel;
import com.ss.android.ugc.live.shortvideo.model.WorkModel;
import com.ss.android.ugc.live.shortvideo.util.ActivityUtil;
import com.ss.android.ugc.live.shortvideo.util.DoubleClickUtil;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.ugc.live.shortvideo.util.KeyBoardUtil;
import com.ss.android.ugc.live.shortvideo.util.ToolFileUtil;
import com.ss.android.ugc.live.shortvideo.util.ToolsSourceProvider;
import com.ss.android.ugc.live.shortvideo.widget.ExtraUIUtil;
import com.ss.android.ugc.live.tools.edit.view.caption.SoftKeyBoardWatcher;
import com.ss.android.ugc.live.tools.edit.view.infosticker.listener.SimpleTextWatcher;
import com.ss.android.ugc.live.tools.edit.view.infosticker.utils.InfoStickerBitmapUtils;
import com.ss.android.ugc.live.tools.edit.view.infosticker.utils.SPInfoStickerType;
import com.ss.android.ugc.live.tools.edit.view.infosticker.utils.ScreenUtils;

import io.reactivex.disposables.Disposable;

import java.io.IOException;

public class VoteEditWidget extends Widget implements Observer<KVData> {

    public EditText mLeftEdt;

    public EditText mRightEdt;

    public LinearLayout mContentLl;

    public EditText mEditView;

    /**
     * Stays 0 unless onCreate finds a dig-hole screen; it is subtracted when the content is
     * re-centred above the keyboard.
     */
    public int mStatusBarHeight;

    /**
     * Real display height minus usable screen height, e.g. 2340 - 2210 = 130 px; also subtracted
     * in the keyboard offset.
     */
    public int mNavigationBarHeight;

    private TextView confirmView;

    private SoftKeyBoardWatcher keyBoardWatcher;

    /**
     * Holds the subscription of the most recent bitmap save so onDestroy can dispose it.
     */
    private Disposable bitmapDisposable;

    private VoteModel voteModel;

    @Override
    public int getLayoutId() {
        return R.layout.hfv;
    }

    /**
     * Back commits the current texts as a sticker instead of discarding them.
     */
    public void onBackPressed() {
        addVoteSticker();
    }

    /**
     * True only when the content view exists and is VISIBLE; INVISIBLE or GONE both give false.
     */
    public boolean getVoteEditVisibility() {
        return contentView != null && contentView.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when no save has been started yet.
        if (bitmapDisposable != null && !bitmapDisposable.isDisposed()) {
            bitmapDisposable.dispose();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        dataCenter.observe("temp_vote_model", this, true);
        dataCenter.observe("show_content", this, true);

        if (EnvUtils.graph().getLiveStreamService().isDigHole(context)) {
            mStatusBarHeight = UIUtils.getStatusBarHeight(context);
        }

        // Computed before bindViews so the keyboard listener installed next already has both
        // offsets.
        mNavigationBarHeight = ExtraUIUtil.getRealDisplayHeight(context) - UIUtils.getScreenHeight(context);

        bindViews();
        setupListeners();

    }

    private void bindViews() {
        mLeftEdt = contentView.findViewById(R.id.fh0);
        mRightEdt = contentView.findViewById(R.id.g8s);
        mEditView = contentView.findViewById(R.id.er8);
        confirmView = contentView.findViewById(R.id.guq);
        mContentLl = contentView.findViewById(R.id.ek3);
    }

    /**
     * Requires voteModel to have been set through "temp_vote_model" before "show_content" asks to
     * show the widget.
     */
    private void fillVoteFields() {
        // This tests the text left from the previous edit, before setText replaces it; the task
        // runs 50 ms later, after setText, and puts the cursor at the end of the new text.
        if (!TextUtils.isEmpty(mEditView.getText().toString())) {
            mEditView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mEditView != null) {
                        mEditView.setSelection(mEditView.getText().length());
                    }
                }
            }, 50);

        }
        mEditView.requestFocus();
        mEditView.setText(voteModel.getContentText());
        mLeftEdt.setText(voteModel.getLeftText());
        mRightEdt.setText(voteModel.getRightText());

        KeyBoardUtil.showSoftKeyBoard(context, mEditView);
    }

    private void setupListeners() {
        confirmView.setOnClickListener(new View.OnClickListener() {
            public void VoteEditWidget$1__onClick$___twin___(View view) {
                // Ignores the click when DoubleClickUtil reports it as a repeat for this view id,
                // so a quick double tap does not save two stickers.
                if (!DoubleClickUtil.isDoubleClick(view.getId())) {
                    addVoteSticker();
                }
            }

            @Override
            public void onClick(View v) {
                // Routed through VoteEditWidget1ClickLancet, which calls the twin method above and
                // then logs the click.
                VoteEditWidget1ClickLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, v);
            }
        });
        // A tap on the background outside the fields commits as well, with the same repeat-click
        // guard.
        contentView.setOnClickListener(new View.OnClickListener() {
            public void VoteEditWidget$2__onClick$___twin___(View view) {
                if (!DoubleClickUtil.isDoubleClick(view.getId())) {
                    addVoteSticker();
                }
            }

            @Override
            public void onClick(View v) {
                VoteEditWidget2ClickLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, v);
            }
        });

        keyBoardWatcher = new SoftKeyBoardWatcher(ActivityUtil.getActivity(contentView));
        keyBoardWatcher.setListener(new SoftKeyBoardWatcher.SoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                // Centres the content in the space above the keyboard less 48 dp: screen 2340, 48
                // dp = 144 px at density 3, keyboard 900 gives (2340 - 144 - 900) / 2 = 648, minus
                // 0 status and 130 navigation = 518.
                if (contentView.getVisibility() == View.VISIBLE) {
                    float dipOffset = UIUtils.dip2Px(context, 48.0F);
                    float ty = (ScreenUtils.getFullScreenHeight(context) - dipOffset - height) / 2f
                            - mStatusBarHeight - mNavigationBarHeight;
                    mContentLl.animate().y(ty).start();
                }
            }

            @Override
            public void keyBoardHide(int height) {
            }
        });
        // Caps the question and answers at 40/10/10 characters for I18N builds and 20/5/5
        // otherwise; setFilters replaces any filters the fields had.
        if (AppBuildConfig.I18N) {
            mEditView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(40)});
            mLeftEdt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
            mRightEdt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});

        } else {
            mEditView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
            mLeftEdt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
            mRightEdt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
        }

        mEditView.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // The inserted text is substring(start, start + count); when it is exactly one
                // newline (the Enter key), the first newline is stripped from the text and the
                // sticker is committed.
                if (s != null && s.toString().substring(start, start + count).equals("\n")) {
                    mEditView.setText(s.toString().replaceFirst("\n", ""));
                    addVoteSticker();
                }
            }
        });

        mLeftEdt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                if (s != null && s.toString().substring(start, start + count).equals("\n")) {
                    mLeftEdt.setText(s.toString().replaceFirst("\n", ""));
                    addVoteSticker();
                }
            }
        });

        mRightEdt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                if (s != null && s.toString().substring(start, start + count).equals("\n")) {
                    mRightEdt.setText(s.toString().replaceFirst("\n", ""));
                    addVoteSticker();
                }
            }
        });

        mEditView.setHintTextColor(ContextCompat.getColor(context, R.color.ajm));
    }

    public void addVoteSticker() {
        // Empty answers get default resource strings so the rendered sticker never shows a blank
        // option.
        if (TextUtils.isEmpty(mRightEdt.getText().toString())) {
            mRightEdt.setText(context.getText(R.string.ium).toString());
        }
        if (TextUtils.isEmpty(mLeftEdt.getText().toString())) {
            mLeftEdt.setText(context.getText(R.string.iuo).toString());
        }
        // An empty question is hidden with INVISIBLE, which keeps its space in the layout, so the
        // bitmap shows no hint; it is made VISIBLE again right after rendering.
        if (TextUtils.isEmpty(mEditView.getText().toString())) {
            mEditView.setVisibility(View.INVISIBLE);
        }

        // The texts go back into the shared model before rendering, so the published model matches
        // the bitmap.
        voteModel.setLeftText(mLeftEdt.getText().toString());
        voteModel.setRightText(mRightEdt.getText().toString());
        voteModel.setContentText(mEditView.getText().toString());

        // Keyboard and cursors are hidden so no cursor is drawn into the sticker bitmap.
        KeyBoardUtil.hideSoftKeyBoard(context, mEditView);
        mEditView.setCursorVisible(false);
        mLeftEdt.setCursorVisible(false);
        mRightEdt.setCursorVisible(false);

        // A folder name such as "vote_123" is appended to the work root directly, with no
        // separator added.
        String dir = "vote_" + String.valueOf(System.currentTimeMillis());

        String saveStickerPath = ((WorkModel) dataCenter.get("work_model")).getWorkRoot() + dir;
        EnvUtils.fileOperation().ensureDirExists(saveStickerPath);


        // When the template folder can't be ensured, nothing is saved and "show_content" is not
        // posted, so the widget stays open.
        if (ToolFileUtil.ensureDirExists(ToolsSourceProvider.getEmptyStickerFileDir())) {
            try {
                ToolFileUtil.copyDirectiory(ToolsSourceProvider.getEmptyStickerFileDir(), saveStickerPath);
                // Renders mContentLl at its current laid-out width and height, after the template
                // folder has been copied into the new folder.
                Bitmap bitmap = InfoStickerBitmapUtils.createInfoStickerBitmap(SPInfoStickerType.VOTE, false, mContentLl, mContentLl.getWidth(), mContentLl.getHeight());
                mEditView.setCursorVisible(true);
                mLeftEdt.setCursorVisible(true);
                mRightEdt.setCursorVisible(true);
                mEditView.setVisibility(View.VISIBLE);

                // The save runs asynchronously; only on success are the path, folder and bitmap
                // size stored and the model published, while 1349 is posted either way and, with
                // bit 0x10000 clear, makes onChanged hide this widget.
                bitmapDisposable = InfoStickerBitmapUtils.bitmapToPath(bitmap, saveStickerPath, success -> {
                    if (success) {
                        voteModel.setPath(saveStickerPath);
                        voteModel.setDir(dir);
                        voteModel.setInitHeight(bitmap.getHeight());
                        voteModel.setInitWidth(bitmap.getWidth());
                        dataCenter.put("addVoteSticker", voteModel);
                    }
                    dataCenter.put("show_content", Integer.valueOf(1349));
                }, VoteStickerErrorConsumer.instance);

            } catch (IOException e) {
                // A failed copy also hides the widget, without publishing a sticker.
                dataCenter.put("show_content", Integer.valueOf(1349));
            }

        }
    }

    @Override
    public void onChanged(KVData kvData) {
        // Events that arrive while the views are not valid are dropped.
        if (!isViewValid()) {
            return;
        }
        if (TextUtils.isEmpty(kvData.getKey())) {
            return;
        }
        switch (kvData.getKey()) {
            case "show_content":
                // Bit 0x10000 of the value selects showing: 0x10005 shows and refills the fields,
                // while 1349 (below 0x10000) hides.
                if (((int) kvData.getData() & 0x10000) > 0) {
                    contentView.setVisibility(View.VISIBLE);
                    fillVoteFields();
                } else {
                    contentView.setVisibility(View.GONE);
                }
                break;
            case "temp_vote_model":
                // Keeps a reference to the model, so the edits in addVoteSticker are written into
                // this same object.
                voteModel = kvData.getData();
                break;
        }
    }
}
