package com.ss.android.ugc.core.at;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

import com.ss.android.ugc.core.model.media.TextExtraStruct;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * An edit box that holds "@name" mentions. Each mention is coloured and remembers whom it names;
 * editing inside a mention turns it back into plain text. Typing "@" tells the mention listener,
 * and the back key, while the keyboard is up, tells the back listener.
 */
public class MentionEditText extends EditText {

    public interface OnMentionInputListener {
        void onMentionCharacterInput(CharSequence cs);
    }

    public interface KeyEventBackUpListener {
        void onKeyEventBackUp();
    }

    /** A host that wants the back key while the keyboard is up. */
    public interface MentionCallback extends KeyEventBackUpListener {
    }

    /** The mention type of {@link TextExtraStruct}: a user. */
    private static final int TYPE_USER = 0;

    private int mentionTextColor = Color.BLUE;
    private OnMentionInputListener onMentionInputListener;
    private KeyEventBackUpListener keyEventBackUpListener;

    public MentionEditText(Context context) {
        super(context);
        init();
    }

    public MentionEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MentionEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (count == 1 && onMentionInputListener != null && s.charAt(start) == '@') {
                    onMentionInputListener.onMentionCharacterInput(s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                dropBrokenMentions(s);
            }
        });
    }

    private static final class MentionSpan extends ForegroundColorSpan {
        final String name;
        final long userId;
        final String encryptUserId;
        final int userType;

        MentionSpan(int color, String name, long userId, String encryptUserId, int userType) {
            super(color);
            this.name = name;
            this.userId = userId;
            this.encryptUserId = encryptUserId;
            this.userType = userType;
        }

        String text() {
            return "@" + name;
        }
    }

    /** A mention whose text no longer reads "@name" is plain text again. */
    private void dropBrokenMentions(Editable s) {
        for (MentionSpan span : s.getSpans(0, s.length(), MentionSpan.class)) {
            int start = s.getSpanStart(span);
            int end = s.getSpanEnd(span);
            if (start < 0 || end > s.length() || !TextUtils.equals(s.subSequence(start, end), span.text())) {
                s.removeSpan(span);
            }
        }
    }

    public void setMentionTextColor(int color) {
        this.mentionTextColor = color;
    }

    public void setOnMentionInputListener(OnMentionInputListener listener) {
        this.onMentionInputListener = listener;
    }

    public void setKeyEventBackUpListener(KeyEventBackUpListener listener) {
        this.keyEventBackUpListener = listener;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
                && keyEventBackUpListener != null) {
            keyEventBackUpListener.onKeyEventBackUp();
        }
        return super.onKeyPreIme(keyCode, event);
    }

    public void addMentionText(String name, long userId) {
        addMention(name, userId, null, 0);
    }

    public void addMentionText(String name, long userId, String encryptUserId) {
        addMention(name, userId, encryptUserId, 0);
    }

    public void addMentionText(String name, long userId, String encryptUserId, int userType) {
        addMention(name, userId, encryptUserId, userType);
    }

    /** source says where the user was picked; it does not change the mention. */
    public void addMentionText(String name, long userId, int userType, String source) {
        addMention(name, userId, null, userType);
    }

    /**
     * Puts "@name " at the cursor, or in place of the "@" just typed before it, and moves the
     * cursor behind it.
     */
    private void addMention(String name, long userId, String encryptUserId, int userType) {
        if (TextUtils.isEmpty(name)) {
            return;
        }
        Editable editable = getEditableText();
        int start = Math.max(getSelectionStart(), 0);
        int end = Math.max(getSelectionEnd(), start);
        if (start > 0 && editable.charAt(start - 1) == '@' && start == end) {
            start--;
        }
        String mention = "@" + name;
        editable.replace(start, end, mention + " ");
        editable.setSpan(new MentionSpan(mentionTextColor, name, userId, encryptUserId, userType),
                start, start + mention.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setSelection(Math.min(start + mention.length() + 1, editable.length()));
    }

    /** Puts an emoji's text at the cursor. */
    public void addEmojiString(String emoji) {
        if (TextUtils.isEmpty(emoji)) {
            return;
        }
        Editable editable = getEditableText();
        int start = Math.max(getSelectionStart(), 0);
        int end = Math.max(getSelectionEnd(), start);
        editable.replace(start, end, emoji);
        setSelection(Math.min(start + emoji.length(), editable.length()));
    }

    public int getMentionTextCount() {
        Editable editable = getEditableText();
        return editable.getSpans(0, editable.length(), MentionSpan.class).length;
    }

    /** The mentions in text order, each with its range (end exclusive) and the user it names. */
    public List<TextExtraStruct> getTextExtraStructList() {
        final Editable editable = getEditableText();
        MentionSpan[] spans = editable.getSpans(0, editable.length(), MentionSpan.class);
        Arrays.sort(spans, new Comparator<MentionSpan>() {
            @Override
            public int compare(MentionSpan a, MentionSpan b) {
                return editable.getSpanStart(a) - editable.getSpanStart(b);
            }
        });
        List<TextExtraStruct> list = new ArrayList<>();
        for (MentionSpan span : spans) {
            TextExtraStruct struct = new TextExtraStruct();
            struct.setStart(editable.getSpanStart(span));
            struct.setEnd(editable.getSpanEnd(span));
            struct.setType(TYPE_USER);
            struct.setUserId(span.userId);
            struct.setEncryptUserId(span.encryptUserId);
            struct.setUserType(span.userType);
            struct.setAtUserName(span.name);
            list.add(struct);
        }
        return list;
    }

    /**
     * Marks the given ranges of the current text as mentions. A range outside the text, or one
     * that does not start with "@", is skipped.
     */
    public void setTextExtraList(List<TextExtraStruct> list) {
        if (list == null) {
            return;
        }
        Editable editable = getEditableText();
        for (TextExtraStruct struct : list) {
            if (struct == null) {
                continue;
            }
            int start = struct.getStart();
            int end = struct.getEnd();
            if (start < 0 || end > editable.length() || start >= end || editable.charAt(start) != '@') {
                continue;
            }
            String name = editable.subSequence(start + 1, end).toString();
            editable.setSpan(new MentionSpan(mentionTextColor, name, struct.getUserId(),
                    struct.getEncryptUserId(), struct.getUserType()), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
