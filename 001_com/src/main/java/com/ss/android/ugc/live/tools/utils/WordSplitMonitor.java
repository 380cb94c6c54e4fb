/*
 * Watches an EditText and records each addition as a separate chunk, as long as text is only
 * appended at the end. A deletion or an edit before the previous end marks the input
 * non-sequential and drops the chunks, and emptying the field resets everything.
 * onPerformUploadMoniter then reports the chunks joined by spaces, or resets when there is nothing
 * valid to report.
 */
package com.ss.android.ugc.live.tools.utils;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.bytedance.common.utility.Lists;

import java.util.ArrayList;
import java.util.List;

public class WordSplitMonitor {

    private boolean sequential = true;//是否是顺序
    private String lastInput = "";//上次编辑的Text
    private List<String> words = new ArrayList<>();//词的分割

    public void resetState(){
        lastInput = "";
        sequential = true;
        words.clear();
    }

    /**
     * Field initializers run before this body, so textWatcher already exists when it is
     * registered.
     */
    public WordSplitMonitor(EditText editText){
        resetState();
        editText.addTextChangedListener(textWatcher);
    }

    public void onPerformUploadMoniter(WordsMonitorListener monitorListener){
        if (!sequential) {
            resetState();
            return;
        }
        if (Lists.isEmpty(words)) {
            resetState();
            return;
        }

        // Reporting does not reset state; chunks keep accumulating until the text is emptied or
        // edited out of order.
        if (monitorListener != null) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < words.size(); i++) {
                if (i == 0){
                    builder.append(words.get(i));
                } else {
                    builder.append(" " + words.get(i));
                }
            }
            monitorListener.spliteWordsMoniterString(builder.toString());
        }
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String input = "" + s;
        if (before > count) {
            //如果删词了 重算
            sequential = false;
            words.clear();
            return;
        }
        if (start < lastInput.length()) {
            //在中间了加词了 被干扰了 直接放弃搞 重算
            sequential = false;
            words.clear();
            return;
        }

        // Each earlier chunk is searched for in the new text, and the next chunk starts after the
        // last one found. Typing "h", then "e", then pasting "llo" gives ["h", "e", "llo"],
        // reported as "h e llo".
        int newWordStart = 0;
        for (String word : words) {
            int index = input.indexOf(word);
            if (index == -1) {
                //找不到 有断点 重算
                sequential = false;
                break;
            } else {
                int start1 = input.indexOf(word);
                //找到了word的位置 设置新词位置
                newWordStart = start1 + word.length();
            }
        }

        if (newWordStart <= input.length()) {
            //在最后一个位置处 读入新词
            words.add(input.substring(newWordStart));
        }
        if (TextUtils.isEmpty(s)) {
            resetState();
        }
        lastInput = input;
    }



    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            WordSplitMonitor.this.onTextChanged(s, start, before, count);
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (TextUtils.isEmpty(s)) {
                resetState();
            }
        }
    };

    public interface WordsMonitorListener{
        void spliteWordsMoniterString(String moniterString);
    }


}
