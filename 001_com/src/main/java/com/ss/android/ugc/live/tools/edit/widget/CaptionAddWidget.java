/*
 * Hosts the caption editing panel: it shows or hides itself from the "show_content" value in the
 * shared data center, restores the selected caption's saved style into the tab panels, and on
 * finish renders the edited text to a sticker bitmap and writes the result back into the caption.
 * onCreate must run first, because it looks up the views and wires the tab, keyboard and panel
 * callbacks. Every panel callback funnels into mCaptionEdt.switchTextStyle, which reads the
 * current selection from the color, font, template and animation containers. Finishing goes
 * through clickFinish, which either just hides the panel for empty text or calls saveCaption.
 */
package com.ss.android.ugc.live.tools.edit.widget;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bytedance.ies.sdk.widgets.KVData;
import com.bytedance.ies.sdk.widgets.Widget;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.liveshortvideo_so.AppBuildConfig;
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILogService;
import com.ss.android.ugc.live.shortvideo.model.Caption;
import com.ss.android.ugc.live.shortvideo.model.CaptionAnim;
import com.ss.android.ugc.live.shortvideo.model.CaptionItemModel;
import com.ss.android.ugc.live.shortvideo.model.CaptionWord;
import com.ss.android.ugc.live.shortvideo.model.WorkModel;
import com.ss.android.ugc.live.shortvideo.sp.Properties;
import com.ss.android.ugc.live.shortvideo.util.ActivityUtil;
import com.ss.android.ugc.live.shortvideo.util.EffectExtraProvider;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.ugc.live.shortvideo.util.KeyBoardUtil;
import com.ss.android.ugc.live.shortvideo.util.ProgressDialogHelper;
import com.ss.android.ugc.live.shortvideo.util.ToolFileUtil;
import com.ss.android.ugc.live.tools.edit.TypedAction;
import com.ss.android.ugc.live.tools.edit.view.caption.add.CaptionEditText;
import com.ss.android.ugc.live.tools.edit.view.caption.add.CaptionTab;
import com.ss.android.ugc.live.tools.edit.view.caption.add.CaptionTabView;
import com.ss.android.ugc.live.tools.edit.view.caption.anim.CaptionAnimContainer;
import com.ss.android.ugc.live.tools.edit.view.caption.anim.CaptionAnimProvider;
import com.ss.android.ugc.live.tools.edit.view.caption.color.ColorViewContainer;
import com.ss.android.ugc.live.tools.edit.view.caption.font.CaptionFontProvider;
import com.ss.android.ugc.live.tools.edit.view.caption.font.FontStyleContainer;
import com.ss.android.ugc.live.tools.edit.view.caption.SoftKeyBoardWatcher;
import com.ss.android.ugc.live.tools.edit.view.caption.template.CaptionTemplateContainer;
import com.ss.android.ugc.live.tools.edit.view.caption.words.CaptionWordsContainer;
import com.ss.android.ugc.live.tools.edit.view.caption.words.CaptionWordsProvider;
import com.ss.android.ugc.live.tools.edit.view.infosticker.utils.InfoStickerBitmapUtils;
import com.ss.android.ugc.live.tools.edit.view.infosticker.utils.SPInfoStickerType;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class CaptionAddWidget extends Widget implements Observer<KVData> {
  /**
   * Created lazily by showSwitchPopup; it stays null until the tip has been shown, so
   * dismissPopupWindow checks for null.
   */
  public PopupWindow popupWindow;
  public ImageView mSwitchIv;
  /**
   * Text style passed to switchTextStyle and saved as the caption's color type; onSwitchClick
   * keeps it in 1..3, and the edit callback maps 1, 2 and 3 to the switch button's background.
   */
  public int curTextStyle = 1;

  /**
   * Holds the popup timer and the bitmap save subscription, so onDestroy can cancel both.
   */
  public CompositeDisposable compositeDisposable = new CompositeDisposable();

  private CaptionItemModel curCaption;

  private WorkModel workModel;

  /**
   * Set while a delayed finish from targetToFinish is pending, so that repeated picks within 60 ms
   * post only one finish.
   */
  public boolean isClickFinish = false;

  private SoftKeyBoardWatcher keyboardHelper;

  @Override
  public int getLayoutId() {
    return R.layout.hfo;
  }

  /**
   * Back press saves non-empty text but does not request playback, since false is passed.
   */
  public void onCaptionBackPressed() {
    clickFinish(false);
  }

  public boolean getCaptionAddVisibility() {
    // contentView can be null here, unlike in onPause, so the visibility check is guarded.
    return contentView != null && contentView.getVisibility() == View.VISIBLE;
  }

  @Override
  public void onPause() {
    super.onPause();
    // Leaving the screen while the panel is open saves the caption or closes the panel, depending
    // on whether there is text.
    if (contentView.getVisibility() == View.VISIBLE) {
      clickFinish(false);
    }
  }

  public void dismissPopupWindow() {
    if (popupWindow != null && popupWindow.isShowing()) {
      popupWindow.dismiss();
    }
  }

  /**
   * Used after a words or animation pick; the 60 ms delay lets the pick's style change reach
   * mCaptionEdt before it is rendered, and true makes a successful save also publish
   * "captionPlay".
   */
  public void targetToFinish() {
    if (!isClickFinish) {
      isClickFinish = true;
      contentView.postDelayed(new Runnable() {
        @Override public void run() {
          isClickFinish = false;
          clickFinish(true);
        }
      }, 60);
    }
  }

  // Shows the style switch tip only once, above the switch button.
  private void showSwitchPopup() {

    // The flag is stored before the delayed show runs, so the tip is not shown again even if the
    // widget is gone before the 500 ms delay ends.
    if (!Properties.HAS_SHOW_SWITCH_POPUP.getValue()) {
      Properties.HAS_SHOW_SWITCH_POPUP.setValue(true);

      contentView.postDelayed(new Runnable() {
        @Override public void run() {
          if (context != null) {
            LayoutInflater inflater = CaptionLayoutInflaterProvider.createInflater(context);
            View customView = inflater.inflate(R.layout.bns, null);
            TextView stranslate = customView.findViewById(R.id.f62);
            stranslate.setText(stranslate.getText() + "...");
            popupWindow =
                new PopupWindow(customView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
            ColorDrawable colorDrawable = new ColorDrawable(context.getResources().getColor(R.color.awy));
            popupWindow.setBackgroundDrawable(colorDrawable);
            popupWindow.setContentView(customView);
            popupWindow.setAnimationStyle(R.style.mgi);
            customView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            int measuredHeight = customView.getMeasuredHeight();//获取测量后的高度
            int measuredWidth = customView.getMeasuredWidth();//获取测量后的宽度
            int[] location = new int[2];
            mSwitchIv.getLocationOnScreen(location);
            // Centers the tip horizontally over the switch button and puts its bottom edge at the
            // button's top; e.g. a button at x=100 and 40 wide with a 120-wide tip gives x = 100 +
            // 20 - 60 = 60.
            popupWindow.showAtLocation(mSwitchIv, Gravity.NO_GRAVITY,
                location[0] + mSwitchIv.getWidth() / 2 - measuredWidth / 2, location[1] - measuredHeight);
            // Auto-dismisses the tip after 2 seconds on the main thread; keeping the subscription
            // in compositeDisposable lets onDestroy cancel it.
            compositeDisposable.add(Flowable.timer(2000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                  @Override public void accept(Long aLong) throws Exception {
                    dismissPopupWindow();
                  }
                }, NoOpConsumerD.INSTANCE));
            Map<String, String> params = new HashMap<>();
            params.put("event_page", "edit_page");
            logService.onMobCombinerEventV3("music_match_show", params);

          }
        }
      }, 500);
    }
  }

  @Override
  public void onDestroy() {
    // Detaches this widget from the three provider singletons and from the data center, so none of
    // them keeps calling into it after it is destroyed.
    super.onDestroy();
    if (compositeDisposable != null) {
      compositeDisposable.dispose();
    }
    CaptionFontProvider.Companion.getInstance().setMOnLoadOverListener(null);
    CaptionAnimProvider.Companion.getInstance().setMOnLoadOverListener(null);
    CaptionWordsProvider.Companion.getInstance().setMOnLoadOverListener(null);
    dataCenter.removeObserver(this);
  }

  private void refreshCaptionState() {
    // The I18N build opens on the word suggestions, other builds on the keyboard; setTab runs the
    // tab callback from onCreate, which shows or hides the panels.
    if (AppBuildConfig.I18N) {
      tabViews.setTab(CaptionTab.WORD);
    } else {
      tabViews.setTab(CaptionTab.KEYBOARD);
    }
    int curTemplateIndex;
    int curFontStyleIndex;
    int curColorIndex;
    int curAnimIndex;
    String curWordId;
    // An empty path means the caption has never been saved, so the containers keep their current
    // choices and animation and word reset to index 0 and an empty id; otherwise every choice is
    // restored from the saved caption.
    if (TextUtils.isEmpty(curCaption.caption.getPath())) {
      curFontStyleIndex = mFontStyleContainer.getIndex();
      curColorIndex = mColorViewContainer.getIndex();
      curTemplateIndex = mCaptionTemplateContainer.getIndex();
      curAnimIndex = 0;
      curWordId = "";
    } else {
      curTextStyle = curCaption.caption.getColorType();
      curFontStyleIndex = curCaption.caption.getFontIndex();
      curTemplateIndex = curCaption.caption.getTemplateIndex();
      curColorIndex = curCaption.caption.getColorIndex();
      curAnimIndex = curCaption.caption.getAnimIndex();
      curWordId = curCaption.caption.getWordsId();
    }
    // The indices must be set before switchTextStyle, because it reads getCurColor, getCurFont,
    // getCurTemplate and getCurAnim from these containers.
    mCaptionTemplateContainer.setSelectIndex(curTemplateIndex);
    mFontStyleContainer.setIndex(curFontStyleIndex);
    mColorViewContainer.setIndex(curColorIndex);
    mCaptionAnimContainer.setIndex(curAnimIndex);
    wordsContainer.setIndex(curWordId);
    mCaptionEdt.setTemplate(mCaptionTemplateContainer.getCurTemplate());
    mCaptionEdt.setSelectLast();
    mCaptionEdt.switchTextStyle(curTextStyle, mColorViewContainer.getCurColor(), mFontStyleContainer.getCurFont(),
        mCaptionTemplateContainer.getCurTemplate(), mCaptionAnimContainer.getCurAnim());
    logService.onALogEvent("CameraEdit",
        "TextStyle : " + curTextStyle + " FontIndex : " + mFontStyleContainer.getIndex() + " ColorIndex: "
            + mColorViewContainer.getIndex());
    // Text is set last, after the template and style have been applied to the edit view.
    mCaptionEdt.getInputEdit().setText(curCaption.caption.getText());
  }

  public CaptionEditText mCaptionEdt;
  public ColorViewContainer mColorViewContainer;
  public FontStyleContainer mFontStyleContainer;

  private TextView dismissTv;
  public CaptionTemplateContainer mCaptionTemplateContainer;
  public CaptionAnimContainer mCaptionAnimContainer;
  private CaptionWordsContainer wordsContainer;

  private FrameLayout keyboardContainer;
  public CaptionTabView tabViews;
  public FrameLayout mBottomFl;
  public ILogService logService;
  private ProgressDialogHelper progressDialogHelper;

  @Override
  public void onCreate() {
    super.onCreate();
    progressDialogHelper = EnvUtils.graph().getProgressDialogHelper();
    logService = EnvUtils.graph().getLogService();
    mSwitchIv = contentView.findViewById(R.id.bc5);
    mCaptionEdt = contentView.findViewById(R.id.edg);
    dismissTv = contentView.findViewById(R.id.guq);
    mColorViewContainer = contentView.findViewById(R.id.ehh);
    mFontStyleContainer = contentView.findViewById(R.id.ape);
    mCaptionTemplateContainer = contentView.findViewById(R.id.bck);
    mCaptionAnimContainer = contentView.findViewById(R.id.aaz);
    wordsContainer = contentView.findViewById(R.id.bm7);
    keyboardContainer = contentView.findViewById(R.id.axb);
    tabViews = contentView.findViewById(R.id.bcg);
    mBottomFl = contentView.findViewById(R.id.ad8);
    // Observing "cur_caption" keeps curCaption in step when another caption is selected; the value
    // read just below covers the caption already stored.
    dataCenter.observe("cur_caption", this);
    workModel = (WorkModel) this.dataCenter.get("work_model");
    curCaption = ((CaptionItemModel) this.dataCenter.get("cur_caption"));
    contentView.setClickable(true);
    mCaptionTemplateContainer.init();
    keyboardHelper = new SoftKeyBoardWatcher(ActivityUtil.getActivity(contentView));
    keyboardHelper.setListener(new SoftKeyBoardWatcher.SoftKeyBoardChangeListener() {
      @Override public void keyBoardHide(int height) {
        logService.onALogEvent("CameraEdit", "keyboard hide");

      }

      // Any keyboard appearance switches to the keyboard tab, and while the panel is visible the
      // bottom frame is resized to the keyboard height, so the other panels take the same space.
      @Override public void keyBoardShow(int height) {
        tabViews.setTab(CaptionTab.KEYBOARD);
        if (contentView.getVisibility() == View.VISIBLE) {
          logService.onALogEvent("CameraEdit", "keyboard show");
          ViewGroup.LayoutParams params = mBottomFl.getLayoutParams();
          params.height = height;
          mBottomFl.setLayoutParams(params);
        }
      }
    });
    // Every panel is hidden first, so exactly one panel is visible after any tab change; the color
    // row and switch button use GONE and come back only on the keyboard tab.
    tabViews.setCallback(tab -> {
      mCaptionAnimContainer.setVisibility(View.INVISIBLE);
      mFontStyleContainer.setVisibility(View.INVISIBLE);
      keyboardContainer.setVisibility(View.INVISIBLE);
      wordsContainer.setVisibility(View.INVISIBLE);
      mCaptionTemplateContainer.setVisibility(View.INVISIBLE);
      mColorViewContainer.setVisibility(View.GONE);
      mSwitchIv.setVisibility(View.GONE);
      if ((tab) == (CaptionTab.ANIM)) {
        mCaptionAnimContainer.setVisibility(View.VISIBLE);
        KeyBoardUtil.hideSoftKeyBoard(context, mCaptionEdt.getInputEdit());
      } else if ((tab) == (CaptionTab.FONT)) {
        mFontStyleContainer.setVisibility(View.VISIBLE);
        KeyBoardUtil.hideSoftKeyBoard(context, mCaptionEdt.getInputEdit());
      } else if ((tab) == (CaptionTab.KEYBOARD)) {
        keyboardContainer.setVisibility(View.VISIBLE);
        showSwitchPopup();
        // Color and text style switching are offered only for templates whose style is 0.
        if (mCaptionTemplateContainer.getCurTemplate().getStyle() == 0) {
          mSwitchIv.setVisibility(View.VISIBLE);
          mColorViewContainer.setVisibility(View.VISIBLE);
        }
        // Showing the keyboard is delayed 60 ms, after the keyboard container has been made
        // visible; the context check skips it if the widget has lost its context in the meantime.
        mCaptionEdt.postDelayed(new Runnable() {
          @Override public void run() {
            if (context != null) {
              KeyBoardUtil.showSoftKeyBoard(context, mCaptionEdt.getInputEdit());
            }
          }
        }, 60);
      } else if ((tab) == (CaptionTab.WORD)) {
        wordsContainer.setVisibility(View.VISIBLE);
        KeyBoardUtil.hideSoftKeyBoard(context, mCaptionEdt.getInputEdit());
      } else if ((tab) == (CaptionTab.TEMPLATE)) {
        mCaptionTemplateContainer.setVisibility(View.VISIBLE);
        KeyBoardUtil.hideSoftKeyBoard(context, mCaptionEdt.getInputEdit());
      }
    });
    dismissTv.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        clickFinish(false);
        // Besides finishing, this signals through the data center that a recommendation popup
        // should be dismissed.
        dataCenter.put("dismiss_recommend_popup_window", true);
      }
    });
    // The color, font and template callbacks ignore their argument and rebuild the full style from
    // every container's current selection.
    mColorViewContainer.setCallback(color -> mCaptionEdt.switchTextStyle(curTextStyle, mColorViewContainer.getCurColor(),
        mFontStyleContainer.getCurFont(), mCaptionTemplateContainer.getCurTemplate(), mCaptionAnimContainer.getCurAnim()));
    mSwitchIv.setOnClickListener(new CaptionAddClickListener(this));
    mFontStyleContainer.setCallback(integer -> mCaptionEdt.switchTextStyle(curTextStyle, mColorViewContainer.getCurColor(),
        mFontStyleContainer.getCurFont(), mCaptionTemplateContainer.getCurTemplate(), mCaptionAnimContainer.getCurAnim()));
    mCaptionTemplateContainer.setCallback(template -> {
      mCaptionEdt.setSelectLast();
      mCaptionEdt.switchTextStyle(curTextStyle, mColorViewContainer.getCurColor(), mFontStyleContainer.getCurFont(),
          mCaptionTemplateContainer.getCurTemplate(), mCaptionAnimContainer.getCurAnim());
    });
    // A word pick replaces the input text with the effect's "caption_word_content" extra, applies
    // a random animation and then finishes the caption automatically.
    wordsContainer.setCallback(new TypedAction<CaptionWord>() {
      @Override public void run(CaptionWord word) {
        String word_text =
            EffectExtraProvider.getInstance().getStringByExtra(word.getEffect(), "caption_word_content");
        mCaptionEdt.getInputEdit().setText(word_text);
        mCaptionEdt.setSelectLast();

        // Pick a random animation for the chosen words
        int animSize = CaptionAnimProvider.Companion.getInstance().getAnims().size();
        // Math.random() is below 1, so the product is below animSize whenever the list is not
        // empty; e.g. 5 animations and 0.73 give 3.65, truncated to 3. With no animations the
        // index is 0 and the else branch selects 0.
        int animIndex = (int) (Math.random() * animSize);
        logService.onALogEvent("CameraEdit", " random  index : " + animIndex);
        if (animIndex < animSize) {
          mCaptionAnimContainer.setIndex(animIndex);
        } else {
          mCaptionAnimContainer.setIndex(0);
        }
        mCaptionEdt.switchTextStyle(curTextStyle, mColorViewContainer.getCurColor(), mFontStyleContainer.getCurFont(),
            mCaptionTemplateContainer.getCurTemplate(), mCaptionAnimContainer.getCurAnim());

        targetToFinish();
      }
    });
    mCaptionAnimContainer.setCallback(new TypedAction<CaptionAnim>() {
      @Override public void run(CaptionAnim caption_anim) {
        mCaptionEdt.setSelectLast();
        mCaptionEdt.switchTextStyle(curTextStyle, mColorViewContainer.getCurColor(), mFontStyleContainer.getCurFont(),
            mCaptionTemplateContainer.getCurTemplate(), mCaptionAnimContainer.getCurAnim());

        targetToFinish();
      }
    });
    // From here on "show_content" changes reach onChanged, which shows the panel and refreshes its
    // state or hides it.
    dataCenter.observe("show_content", this, true);
    mCaptionEdt.setCallback(new TypedAction<Integer>() {
      @Override public void run(Integer style) {
        // Keeps the switch button's icon in step with the edit view's style; values outside 1..3
        // leave the icon unchanged.
        switch (style) {
          case 1:
            mSwitchIv.setBackgroundResource(R.drawable.cuf);
            break;
          case 2:
            mSwitchIv.setBackgroundResource(R.drawable.cud);
            break;
          case 3:
            mSwitchIv.setBackgroundResource(R.drawable.cug);
            break;
          default:
            break;
        }
      }
    });
    // Tapping the edit text returns to the keyboard tab, which also reopens the soft keyboard.
    mCaptionEdt.setOnClickCallback(new TypedAction<Integer>() {
      @Override public void run(Integer integer) {
        tabViews.setTab(CaptionTab.KEYBOARD);
      }
    });
  }

  /**
   * Empty text is not saved: 4096 is published, and onChanged hides the panel because 4096 & 8192
   * is 0; the caption model is left untouched.
   */
  public void clickFinish(boolean isTargeFinish) {
    dismissPopupWindow();
    if (TextUtils.isEmpty((mCaptionEdt.getInputEdit().getText()).toString())) {
      this.dataCenter.put("show_content", 4096);
    } else {
      saveCaption(isTargeFinish);
    }
  }

  // Cycles the text style through 1..3
  final void onSwitchClick(View view) {
    // Example: style 3 becomes 4, which wraps back to 1.
    curTextStyle++;
    if (curTextStyle == 4) {
      curTextStyle = 1;
    }
    mCaptionEdt.switchTextStyle(curTextStyle, mColorViewContainer.getCurColor(), mFontStyleContainer.getCurFont(),
        mCaptionTemplateContainer.getCurTemplate(), mCaptionAnimContainer.getCurAnim());
  }

  @Override
  public void onChanged(KVData kvData) {
    // Events are ignored once the view is no longer valid or when the key is empty, so the switch
    // never sees a null key.
    if (!isViewValid() || TextUtils.isEmpty(kvData.getKey())) {
      return;
    }
    switch (kvData.getKey()) {
      case "show_content":
        Integer params = (Integer) kvData.getData();
        // Only bit 8192 matters: 8192 shows the panel and reloads the caption into the controls,
        // while 4096 hides it and closes the keyboard.
        if ((params & 8192) > 0) {
          contentView.setVisibility(View.VISIBLE);
          refreshCaptionState();
        } else {
          contentView.setVisibility(View.GONE);
          KeyBoardUtil.hideSoftKeyBoard(context, mCaptionEdt.getInputEdit());
        }
        break;
      case "cur_caption":
        // Only the reference changes; the panel is refreshed from it the next time "show_content"
        // shows it.
        curCaption = (CaptionItemModel) kvData.getData();
        break;
      default:
        break;
    }
  }

  private void saveCaption(final boolean isTargeFinish) {
    // The loading dialog is hidden on every exit path: bitmap success or failure, and the
    // synchronous exception below.
    progressDialogHelper.showLoadingDialog((Activity) context, "");
    mCaptionEdt.setCursorVisible(false);
    // The current time in milliseconds serves as both the sticker id and the directory suffix, so
    // each save writes to a new directory under the work root.
    String sid = String.valueOf(System.currentTimeMillis());
    String dir = "caption_" + sid;
    String path = (this.workModel).getWorkRoot() + dir;
    EnvUtils.fileOperation().ensureDirExists(path);
    try {
      // Copies the current animation's files into the new directory, then renders mCaptionEdt at
      // its current size into a caption sticker bitmap.
      ToolFileUtil.copyDirectiory(mCaptionAnimContainer.getCurAnim().getDir(), path);
      Bitmap bitmap =
          InfoStickerBitmapUtils.createInfoStickerBitmap(SPInfoStickerType.CAPTION, true, mCaptionEdt, mCaptionEdt.getWidth(), mCaptionEdt.getHeight());
      final String finalPath = path;
      final String finalDir = dir;
      compositeDisposable.add(InfoStickerBitmapUtils.bitmapToPath(bitmap, path,
          b -> {
        progressDialogHelper.hideLoadingDialog();
        // The caption model is updated only when the write succeeded, so a failed save leaves the
        // previous sticker data in place.
        if (b) {
          Caption caption = curCaption.caption;
          caption.setStickerId(sid);
          caption.setDir(finalDir);
          caption.setPath(finalPath);
          caption.setText(mCaptionEdt.getInputEdit().getText().toString());
          caption.setColorType(curTextStyle);
          caption.setColorIndex(mColorViewContainer.getIndex());
          caption.setFontIndex(mFontStyleContainer.getIndex());
          caption.setTemplateIndex(mCaptionTemplateContainer.getIndex());
          caption.setAnimIndex(mCaptionAnimContainer.getIndex());
          caption.setWordsId(this.wordsContainer.getCurWordId());

          // Hides the panel before publishing "addCaption"; "captionPlay" follows only for
          // finishes started by targetToFinish.
          this.dataCenter.put("show_content", 4096);
          this.dataCenter.put("addCaption", this.curCaption);
          if (isTargeFinish) {
            this.dataCenter.put("captionPlay", true);
          }
        }
      }, e -> {
        progressDialogHelper.hideLoadingDialog();
        // On a write error the panel is still hidden, but the caption is neither updated nor
        // published.
        this.dataCenter.put("show_content", 4096);
          }));
    } catch (Exception e) {
      // A failure while copying or rendering only hides the dialog and logs the message; the panel
      // stays open with the cursor still hidden.
      progressDialogHelper.hideLoadingDialog();
      logService.onALogErrorEvent("CameraEdit", e.getMessage());
    }
  }
}
