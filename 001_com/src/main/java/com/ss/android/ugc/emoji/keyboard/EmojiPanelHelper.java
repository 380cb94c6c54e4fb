/*
 * Ties an edit text, an EmojiPanel and optional emoji and keyboard buttons together so the user
 * can switch between the soft keyboard and the panel. Setup goes through create and the chained
 * bind methods. showEmojiPanel, showIme and hideEmojiAndIme move between states, and each change
 * passes through setStatus, which updates the buttons and publishes to liveStatus. A global layout
 * listener on the monitored window measures the visible frame, tracks whether the keyboard is
 * really up, and corrects the status when the system opens or closes the keyboard itself. onPause
 * and onResume save and reapply the status, and onDestroy removes the listener.
 */
package com.ss.android.ugc.emoji.keyboard;

import android.app.Activity;
import android.arch.lifecycle.MutableLiveData;
import android.content.Context;
import android.graphics.Rect;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.ss.android.ugc.emoji.listener.EmojiClickListener;
import com.ss.android.ugc.emoji.listener.EmojiOverFlowListener;
import com.ss.android.ugc.emoji.listener.EmojiStringInsertListener;
import com.ss.android.ugc.emoji.view.EmojiPanel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Switches an input box between the soft keyboard and the emoji panel.
 * Status: 1 keyboard shown, 2 emoji panel shown, 3 both hidden.
 */
public class EmojiPanelHelper {
    public static final int STATUS_IME_SHOW = 1;
    public static final int STATUS_EMOJI_SHOW = 2;
    public static final int STATUS_ALL_HIDE = 3;

    /** Requests that blocks send to the input panel. */
    public enum PanelStatus {
        ALL_HIDE, EMOJI_SHOW, IME_SHOW, IME_SHOW_FORCE, RESTORE_STATUS
    }

    /** Keeps the content above the panel from resizing while the keyboard and panel swap. */
    public interface LockContentListener {
        void lockContent();

        void unlockContent();
    }

    /**
     * The built-in emoji set the constructor gives the panel, and that bindEmojiDataIf can keep in
     * front of extra emoji.
     */
    private static final List<String> DEFAULT_EMOJI = Arrays.asList(
            "\uD83D\uDE00", "\uD83D\uDE02", "\uD83D\uDE0D", "\uD83D\uDE18", "\uD83D\uDE0A", "\uD83D\uDE09",
            "\uD83D\uDE0E", "\uD83D\uDE22", "\uD83D\uDE2D", "\uD83D\uDE21", "\uD83D\uDE31", "\uD83D\uDE33",
            "\uD83D\uDE44", "\uD83E\uDD14", "\uD83D\uDE0F", "\uD83D\uDE34", "\uD83D\uDC4D", "\uD83D\uDC4F",
            "\uD83D\uDE4F", "\uD83D\uDCAA", "\u2764\uFE0F", "\uD83D\uDD25", "\uD83C\uDF89", "\uD83C\uDF39");

    private final Activity activity;
    private final EmojiPanel emojiPanel;
    private EditText editText;
    /**
     * The limit, in UTF-16 chars, that insertEmoji enforces on the whole text. Zero or less means
     * no limit.
     */
    private int maxLength;
    private View emojiBtn;
    private View imeBtn;
    /**
     * Chooses which window monitorKeyboard watches. It stays 0 until setKeyboardMonitorWay changes
     * it.
     */
    private int keyboardMonitorWay;

    private EmojiOverFlowListener emojiOverFlowListener;
    private EmojiClickListener emojiMocService;
    private EmojiStringInsertListener emojiStringInsertListener;
    private LockContentListener lockContentListener;

    private int status = STATUS_ALL_HIDE;
    /**
     * Holds the status across onPause so that onResume can reapply it, even after checkKeyboard
     * has changed status in between.
     */
    private int statusBeforePause = STATUS_ALL_HIDE;
    /**
     * The last keyboard state measured by checkKeyboard. Only changes to it are acted on.
     */
    private boolean keyboardShown;
    /**
     * Both get a first value in the constructor. setValue requires the main thread, so every
     * status change must come from it.
     */
    private final MutableLiveData<Integer> liveStatus = new MutableLiveData<>();
    private final MutableLiveData<Boolean> imeVisible = new MutableLiveData<>();

    private View monitoredView;
    /**
     * Kept as one instance so that the same listener can be removed when the monitored view
     * changes or on destroy.
     */
    private final ViewTreeObserver.OnGlobalLayoutListener keyboardListener = this::checkKeyboard;

    /**
     * Monitoring starts at once on the activity's decor view, because no edit text is bound yet;
     * later bind calls may move the listener. The delete key sends a DEL down and up pair to the
     * edit text, as a hardware key would.
     */
    private EmojiPanelHelper(Activity activity, EmojiPanel emojiPanel) {
        this.activity = activity;
        this.emojiPanel = emojiPanel;
        emojiPanel.setEmojiList(DEFAULT_EMOJI);
        emojiPanel.setOnEmojiClickListener(this::insertEmoji);
        emojiPanel.setOnDeleteClickListener(v -> {
            if (editText != null) {
                editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
            }
        });
        liveStatus.setValue(status);
        imeVisible.setValue(false);
        monitorKeyboard();
    }

    public static EmojiPanelHelper create(Activity activity, EmojiPanel emojiPanel) {
        return new EmojiPanelHelper(activity, emojiPanel);
    }

    /**
     * When condition holds, the panel shows emoji instead of the built-in set (after it, when
     * keepDefault is set).
     */
    public EmojiPanelHelper bindEmojiDataIf(boolean condition, boolean keepDefault, String[] emoji) {
        // A false condition, or a null or empty array, leaves the panel's current list as it is.
        // Example: keepDefault with 3 extra strings gives the built-in set followed by those 3.
        if (condition && emoji != null && emoji.length > 0) {
            List<String> list = new ArrayList<>();
            if (keepDefault) {
                list.addAll(DEFAULT_EMOJI);
            }
            list.addAll(Arrays.asList(emoji));
            emojiPanel.setEmojiList(list);
        }
        return this;
    }

    public EmojiPanelHelper bindEmojiEditText(EditText editText, int maxLength) {
        this.editText = editText;
        this.maxLength = maxLength;
        // Touching the text while the panel shows brings the keyboard back.
        editText.setOnTouchListener((v, event) -> {
            if (status == STATUS_EMOJI_SHOW) {
                showIme();
            }
            // Returning false lets the edit text handle the touch as well, so the cursor still
            // moves.
            return false;
        });
        // Runs again so that a non-zero monitor way set earlier can now switch to the edit text's
        // window.
        monitorKeyboard();
        return this;
    }

    public EmojiPanelHelper bindEmojiBtn(View emojiBtn) {
        this.emojiBtn = emojiBtn;
        emojiBtn.setOnClickListener(v -> showEmojiPanel());
        // Gives the new button the right visibility for the current status at once.
        updateButtons();
        return this;
    }

    public EmojiPanelHelper bindImeBtn(View imeBtn) {
        this.imeBtn = imeBtn;
        imeBtn.setOnClickListener(v -> showIme());
        updateButtons();
        return this;
    }

    /**
     * 0 watches the layout of the activity window; any other value watches the window that holds
     * the bound edit text (for inputs in dialogs).
     */
    public EmojiPanelHelper setKeyboardMonitorWay(int way) {
        this.keyboardMonitorWay = way;
        monitorKeyboard();
        return this;
    }

    public void setEmojiOverFlowListener(EmojiOverFlowListener listener) {
        this.emojiOverFlowListener = listener;
    }

    public void setEmojiMocService(EmojiClickListener listener) {
        this.emojiMocService = listener;
    }

    public void setEmojiStringInsertListener(EmojiStringInsertListener listener) {
        this.emojiStringInsertListener = listener;
    }

    public void setLockContentListener(LockContentListener listener) {
        this.lockContentListener = listener;
    }

    public int getStatus() {
        return status;
    }

    public MutableLiveData<Integer> getLiveStatus() {
        return liveStatus;
    }

    public MutableLiveData<Boolean> getImeVisible() {
        return imeVisible;
    }

    public void showEmojiPanel() {
        // Content is locked before the keyboard goes. The status is set before the keyboard has
        // really closed, and checkKeyboard leaves the panel status alone when it then sees the
        // keyboard close.
        lockContent();
        hideKeyboard();
        emojiPanel.setVisibility(View.VISIBLE);
        setStatus(STATUS_EMOJI_SHOW);
        unlockContentLater();
    }

    public void showIme() {
        showIme(0);
    }

    /** Shows the keyboard even where the system would not show it on its own. */
    public void showImeForce() {
        showIme(InputMethodManager.SHOW_FORCED);
    }

    /**
     * Unlike the two show methods, this does not lock the content.
     */
    public void hideEmojiAndIme() {
        hideKeyboard();
        emojiPanel.setVisibility(View.GONE);
        setStatus(STATUS_ALL_HIDE);
    }

    /** Shows again what the current status says (after the views were hidden by others). */
    public void restoreStatus() {
        applyStatus(status);
    }

    public void onResume() {
        // A saved status of all hidden hides both again.
        applyStatus(statusBeforePause);
    }

    public void onPause() {
        // The status is saved first because, once the keyboard closes, checkKeyboard may set the
        // status to all hidden. Only the keyboard is hidden; a shown emoji panel stays visible.
        statusBeforePause = status;
        if (status == STATUS_IME_SHOW) {
            hideKeyboard();
        }
    }

    /**
     * The delayed unlock checks lockContentListener again when it runs, so after this it does
     * nothing.
     */
    public void onDestroy() {
        if (monitoredView != null) {
            monitoredView.getViewTreeObserver().removeGlobalOnLayoutListener(keyboardListener);
            monitoredView = null;
        }
        emojiOverFlowListener = null;
        emojiMocService = null;
        emojiStringInsertListener = null;
        lockContentListener = null;
    }

    /**
     * Any value other than the keyboard or panel status hides both.
     */
    private void applyStatus(int target) {
        if (target == STATUS_IME_SHOW) {
            showIme();
        } else if (target == STATUS_EMOJI_SHOW) {
            showEmojiPanel();
        } else {
            hideEmojiAndIme();
        }
    }

    private void showIme(int flags) {
        // Content is locked only when coming from the panel, the one case where the panel is
        // swapped for the keyboard.
        boolean fromPanel = status == STATUS_EMOJI_SHOW;
        if (fromPanel) {
            lockContent();
        }
        emojiPanel.setVisibility(View.GONE);
        // Without a bound edit text no keyboard is requested, yet the status still becomes
        // keyboard shown.
        if (editText != null) {
            editText.requestFocus();
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(editText, flags);
            }
        }
        setStatus(STATUS_IME_SHOW);
        if (fromPanel) {
            unlockContentLater();
        }
    }

    private void hideKeyboard() {
        // Falls back to the activity's focused view. With neither there is no window token, and
        // nothing is hidden.
        View view = editText != null ? editText : activity.getCurrentFocus();
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    private void insertEmoji(String emoji) {
        if (editText == null) {
            return;
        }
        Editable text = editText.getText();
        // The selection ends can come in either order and are -1 when there is no selection, so
        // they are ordered and clamped to 0.
        int start = Math.max(Math.min(editText.getSelectionStart(), editText.getSelectionEnd()), 0);
        int end = Math.max(Math.max(editText.getSelectionStart(), editText.getSelectionEnd()), 0);
        // The check counts the text as it would be after replacing the selection, in UTF-16 chars.
        // Example: length 10, 2 chars selected, a 2-char emoji and maxLength 10 give 10 - 2 + 2 =
        // 10, which is allowed. With nothing selected the result is 12, and the emoji is refused.
        if (maxLength > 0 && text.length() - (end - start) + emoji.length() > maxLength) {
            if (emojiOverFlowListener != null) {
                emojiOverFlowListener.onEmojiOverFlow();
            }
            return;
        }
        // The insert and click listeners run only after a successful insert. A refused emoji
        // reports only the overflow.
        text.replace(start, end, emoji);
        if (emojiStringInsertListener != null) {
            emojiStringInsertListener.onEmojiStringInsert(emoji);
        }
        if (emojiMocService != null) {
            emojiMocService.mocEmoijClick();
        }
    }

    private void setStatus(int status) {
        // Every status change passes through here, so the buttons and liveStatus stay in line with
        // the field.
        this.status = status;
        updateButtons();
        liveStatus.setValue(status);
    }

    private void updateButtons() {
        // The emoji button shows unless the panel is up, and the keyboard button shows only while
        // the panel is up.
        boolean panelShown = status == STATUS_EMOJI_SHOW;
        if (emojiBtn != null) {
            emojiBtn.setVisibility(panelShown ? View.GONE : View.VISIBLE);
        }
        if (imeBtn != null) {
            imeBtn.setVisibility(panelShown ? View.VISIBLE : View.GONE);
        }
    }

    private void lockContent() {
        if (lockContentListener != null) {
            lockContentListener.lockContent();
        }
    }

    private void unlockContentLater() {
        if (lockContentListener != null) {
            // The unlock is posted on the panel's queue to run 200 ms later, not at once. The
            // listener is checked again when the post runs, because onDestroy may have cleared it
            // by then.
            emojiPanel.postDelayed(() -> {
                if (lockContentListener != null) {
                    lockContentListener.unlockContent();
                }
            }, 200);
        }
    }

    private void monitorKeyboard() {
        View target;
        // With a non-zero way but no edit text yet, the decor view is used.
        if (keyboardMonitorWay != 0 && editText != null) {
            target = editText.getRootView();
        } else {
            target = activity.getWindow().getDecorView();
        }
        // An unchanged target returns early, so the listener is never registered twice. Otherwise
        // the listener moves from the old view to the new one.
        if (target == monitoredView) {
            return;
        }
        if (monitoredView != null) {
            monitoredView.getViewTreeObserver().removeGlobalOnLayoutListener(keyboardListener);
        }
        monitoredView = target;
        target.getViewTreeObserver().addOnGlobalLayoutListener(keyboardListener);
    }

    // The keyboard counts as shown when it covers more than a quarter of the window.
    private void checkKeyboard() {
        if (monitoredView == null) {
            return;
        }
        Rect visible = new Rect();
        monitoredView.getWindowVisibleDisplayFrame(visible);
        int rootHeight = monitoredView.getRootView().getHeight();
        // Example: a root 2000 px high whose visible frame ends at 1400 leaves 600 px covered,
        // which is more than 500, so the keyboard counts as shown. A height of 0 before layout
        // never counts.
        boolean shown = rootHeight > 0 && rootHeight - visible.bottom > rootHeight / 4;
        if (shown == keyboardShown) {
            return;
        }
        keyboardShown = shown;
        imeVisible.setValue(shown);
        // A keyboard opened some other way, such as by focus, hides the panel and takes the
        // keyboard status. A keyboard closing while the panel status holds, as after
        // showEmojiPanel, changes nothing.
        if (shown && status != STATUS_IME_SHOW) {
            emojiPanel.setVisibility(View.GONE);
            setStatus(STATUS_IME_SHOW);
        } else if (!shown && status == STATUS_IME_SHOW) {
            // Closed by the system (back key).
            setStatus(STATUS_ALL_HIDE);
        }
    }
}
