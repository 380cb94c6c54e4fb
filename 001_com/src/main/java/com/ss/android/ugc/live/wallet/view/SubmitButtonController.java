/*
 * Enables a submit button only while every registered text field holds enough characters and every
 * registered check box is checked. forButton creates the controller, and withEditText and
 * withCheckBox register inputs and attach the controller as their listener. Each text or check
 * change re-evaluates both conditions and restyles the button through updateButtonStatus.
 * Registration itself does not refresh the button, so it keeps its current state until the first
 * change event.
 */
package com.ss.android.ugc.live.wallet.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.ss.android.common.applog.GlobalContext;
import com.ss.android.ugc.boom.R;

import java.util.ArrayList;

public class SubmitButtonController implements TextWatcher, CompoundButton.OnCheckedChangeListener{

    private Button button;
    private ArrayList<EditRule> editRules = new ArrayList<>();
    private ArrayList<CheckBox> checkBoxes = new ArrayList<>();

    private SubmitButtonController(){

    }

    /**
     * Null boxes are skipped, and an empty list counts as all checked.
     */
    private boolean allChecked(){
        for (CheckBox child : checkBoxes) {
            if (child != null && !child.isChecked()) {
                return false;
            }
        }
        return true;
    }

    /**
     * A null rule or text field fails, while disabled fields are ignored. For example, a required
     * length of 6 with text "12345" returns false.
     */
    private boolean inputsValid(){
        for (EditRule child : editRules) {
            if (child == null || child.mEditText == null) {
                return false;
            }
            if(child.mEditText.isEnabled()){
                if (child.mEditText.getText().length() < child.mEditLength) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    private void refreshButton(boolean enable){
        updateButtonStatus(button, enable);
    }

    /**
     * The button must be non-null because updateButtonStatus uses it directly.
     */
    public static SubmitButtonController forButton(Button button){
        SubmitButtonController controller = new SubmitButtonController();
        controller.button = button;
        return controller;
    }

    public SubmitButtonController withCheckBox(final CheckBox checkBox){
        if(checkBox != null){
            checkBoxes.add(checkBox);
            checkBox.setOnCheckedChangeListener(this);
        }
        return this;
    }

    public SubmitButtonController withEditText(final EditText editText){
        if(editText != null){
            // A required length of 1 means the field only has to be non-empty.
            editRules.add(new EditRule(editText, 1));
            editText.addTextChangedListener(this);
        }
        return this;
    }
    public SubmitButtonController withEditText(final EditText editText, int requiredLenght){
        if(editText != null){
            editRules.add(new EditRule(editText, requiredLenght));
            editText.addTextChangedListener(this);
        }
        return this;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        refreshButton(inputsValid() && allChecked());
    }

    /**
     * Public and static, so other buttons can share the enabled and disabled styling. The text
     * colours are read through GlobalContext rather than the button's own context.
     */
    public static void updateButtonStatus(Button button, boolean enable){
        button.setEnabled(enable);
        if (enable) {
            button.setBackgroundResource(R.drawable.c6g);
            button.setTextColor(GlobalContext.getContext().getResources().getColor(R.color.aj3));
        } else {
            button.setBackgroundResource(R.drawable.c6h);
            button.setTextColor(GlobalContext.getContext().getResources().getColor(R.color.aew));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Re-checks on every edit, since the before and after callbacks do nothing.
        refreshButton(inputsValid() && allChecked());
    }

    static class EditRule{
        public int mEditLength;
        public EditText mEditText;
        EditRule(EditText editText, int length) {
            mEditLength = length;
            mEditText = editText;
        }
    }
}
