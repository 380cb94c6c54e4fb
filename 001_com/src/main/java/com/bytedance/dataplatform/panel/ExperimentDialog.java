/*
 * Builds a dialog for editing one experiment's local value. onCreateView inflates the frame, and
 * addFieldViews adds one row per simple value, nesting each non-simple type field by field in
 * collapsible sub-layouts tagged with the field names. Apply walks the same tag tree with
 * getNewValue, rebuilds the typed value by reflection, stores it through
 * ExperimentManager2.updateLocal, then calls updateAction with position and dismisses. The other
 * button stores an empty string the same way. settingKey must be set through the chained setters
 * before show, or onCreateView dismisses at once.
 */
package com.bytedance.dataplatform.panel;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.dataplatform.ExperimentEntity;
import com.bytedance.dataplatform.ValueConsumer;
import com.bytedance.dataplatform.ExperimentManager2;
import com.ss.android.ugc.boom.R;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;

public class ExperimentDialog extends DialogFragment {
    public static ExperimentDialog newInstance(){
        return new ExperimentDialog();
    }

    /**
     * Index passed back unchanged to updateAction after either button succeeds, so the caller
     * knows which row to refresh.
     */
    public int position;
    public ExperimentEntity settingKey;
    /**
     * Called after each store and before dismiss. The list fragment uses it to rebind the edited
     * row.
     */
    public ValueConsumer<Integer> updateAction;
    /**
     * Each setter returns this, so
     * newInstance().settingKey(..).position(..).updateAction(..).show(..) reads as one chain.
     */
    public ExperimentDialog position(int position){
        this.position = position;
        return this;
    }
    public ExperimentDialog settingKey(ExperimentEntity key){
        this.settingKey = key;
        return this;
    }

    public ExperimentDialog updateAction(ValueConsumer<Integer> updateAction){
        this.updateAction = updateAction;
        return this;
    }

    public void show(FragmentManager manager) {
        show(manager, "AbtestDialog");
    }

    /**
     * True for any Type that is not a Class (for example a parameterized List<String>), and for
     * boolean, int, float, long, double (boxed or primitive), String and their one-dimensional
     * arrays. Every other Class counts as composite and has its fields expanded. Example:
     * int[].class gives true; a custom settings class gives false.
     */
    private boolean isSimpleType(Type type) {
        return !(type instanceof Class) || type == Boolean.class || type == Boolean[].class || type == boolean.class || type == boolean[].class
                || type == Integer.class || type == Integer[].class || type == int.class || type == int[].class
                || type == Float.class || type == Float[].class || type == float.class || type == float[].class
                || type == Long.class || type == Long[].class || type == long.class || type == long[].class
                || type == Double.class || type == Double[].class || type == double.class || type == double[].class
                || type == String.class || type == String[].class;
    }

    /**
     * Searches direct children only and compares tags by reference (==), not equals, so a lookup
     * matches only when it passes the very object given to setTag, not merely an equal string.
     * Returns null when nothing matches.
     */
    public View findSonByTag(ViewGroup parent, Object tag){
        for (int i=0; i<parent.getChildCount(); i++){
            if (parent.getChildAt(i) != null && tag == parent.getChildAt(i).getTag()){
                return parent.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Reads the edited value under parent back as type. Returns null when parent is null, which is
     * what a composite nested past depth 3 yields, because addFieldViews built no row for it.
     */
    public <T> T getNewValue(Type type, View parent){
        if (parent == null){
            return null;
        }
        if(!isSimpleType(type)){
            Object target = null;
            try {
                // If there is no usable no-arg constructor, target stays null, every field.set
                // below throws and is swallowed, and the result is null.
                target = ((Class)type).newInstance();
            } catch (Exception ignore){}
            for (Field field : ((Class)type).getDeclaredFields()){
                if (Modifier.isStatic(field.getModifiers())){
                    continue;
                }
                field.setAccessible(true);
                try {
                    // Errors are swallowed per field. A primitive field whose row is missing gets
                    // null, set throws, and the field keeps its constructed default.
                    Object object = getNewValue(field.getType(), findSonByTag((ViewGroup)parent, field.getName()));
                    field.set(target, object);
                } catch (Exception ignore){

                }
            }
            return (T)target;
        } else {
            // Each simple row from layout hk3 holds this text field. Booleans read checkbox e9e
            // instead.
            EditText editText = parent.findViewById(R.id.h3q);
            String string = editText.getText().toString();
            // A checkbox that cannot be read yields false rather than an exception.
            if (type == Boolean.class || type == boolean.class){
                Object o = false;
                try {
                    o = ((CheckedTextView)parent.findViewById(R.id.e9e)).isChecked();
                } catch (Exception ignore){

                }
                return (T)o;
            } else if (type == Integer.class || type == int.class) {
                // Parse failures fall back to zero: "12a" or an empty field gives 0. The same
                // applies to the long, float and double branches below.
                Object o = 0;
                try {
                    o = Integer.parseInt(string);
                } catch (Exception ignore){

                }
                return (T)o;
            } else if (type == Long.class || type == long.class) {
                Object o = 0L;
                try {
                    o = Long.parseLong(string);
                } catch (Exception ignore){

                }
                return (T)o;
            } else if (type == Float.class || type == float.class) {
                Object o = 0f;
                try {
                    o = Float.parseFloat(string);
                } catch (Exception ignore){

                }
                return (T)o;
            } else if (type == Double.class || type == double.class) {
                Object o = 0d;
                try {
                    o = Double.parseDouble(string);
                } catch (Exception ignore){

                }
                return (T)o;
            } else if (type == String.class) {
                return (T) string;
            } else {
                try {
                    return (T) ExperimentManager2.parseObject(string, type);
                } catch (Exception ignore){
                    return null;
                }
            }

        }
    }

    /**
     * Root of the tag tree. Apply finds the top-level row here by the setting key.
     */
    public LinearLayout contentLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no entity there is nothing to edit, so the dialog closes without a view.
        if (settingKey == null) {
            dismissAllowingStateLoss();
            return  null;
        }
        View rootView = InflaterProvider.createInflater(getContext()).inflate(R.layout.hk4, null, false);
        contentLayout = rootView.findViewById(R.id.ejw);
        rootView.findViewById(R.id.b8g).setOnClickListener(new View.OnClickListener() {
            public void ExperimentDialog$1__onClick$___twin___(View v) {
                // Writes an empty string rather than null as the key's local value. The list's
                // clear option passes null instead.
                ExperimentManager2.updateLocal(settingKey.getKey(), "");
                updateAction.accept(position);
                dismiss();
            }

            // routed through the click hook, which runs the handler above and reports the click
            @Override
            public void onClick(View v) {
                ExperimentDialogConfirmClickLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this::ExperimentDialog$1__onClick$___twin___, v);
            }
        });
        rootView.findViewById(R.id.fwr).setOnClickListener(new View.OnClickListener() {
            public void ExperimentDialog$2__onClick$___twin___(View v) {
                try {
                    // The top-level row is a direct child of contentLayout, tagged with the key by
                    // addFieldViews.
                    Object o = getNewValue(settingKey.getType(), findSonByTag(contentLayout, settingKey.getKey()));
                    // A String value is stored as its raw text. Any other type is stored as the
                    // object2Json string.
                    String key = settingKey.getType() == String.class ? (String) o : ExperimentManager2.object2Json(o);
                    ExperimentManager2.updateLocal(settingKey.getKey(), key);
                    updateAction.accept(position);
                    // Any exception is swallowed before dismiss, so a failed save leaves the
                    // dialog open. If the failure comes after updateLocal, the value is already
                    // stored.
                    dismiss();
                } catch (Exception ignore){

                }
            }

            @Override
            public void onClick(View v) {
                ExperimentDialogApplyClickLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this::ExperimentDialog$2__onClick$___twin___, v);
            }
        });
        // Window features must be requested before content is set, so this happens here, before
        // the returned view becomes the dialog content.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Starts at depth 1, so the top-level sub-layout is visible and deeper ones start
        // collapsed.
        addFieldViews(settingKey.getKey(), settingKey.getType(), ExperimentManager2.getExperimentEntityValue(settingKey), contentLayout, 1);
        return rootView;
    }

    /**
     * Recursively builds rows for the value. A composite at depth up to 3 gets a clickable title
     * and a vertical sub-layout tagged with key, and fields declared by a composite at depth 4 or
     * more get no row. Example: A holds B, B holds C, C holds int d. A (depth 1) is shown open, B
     * (2) and C (3) are collapsed, and d gets a row at depth 4. A composite field inside C would
     * be skipped.
     */
    private void addFieldViews(String key, Type type, Object originValue, LinearLayout parent, int depth){

        if (!isSimpleType(type)) {
            if (depth <= 3) {
                TextView title = new TextView(getContext());
                title.setText(key);
                parent.addView(title);
                final LinearLayout subLayout = new LinearLayout(getContext());
                subLayout.setOrientation(LinearLayout.VERTICAL);
                subLayout.setTag(key);
                if (depth > 1){
                    subLayout.setVisibility(View.GONE);
                }
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT. The 100-pixel left margin indents
                // each nesting level.
                LinearLayout.MarginLayoutParams params = new LinearLayout.MarginLayoutParams(-1, -2);
                params.leftMargin = 100;
                parent.addView(subLayout, params);

                title.setOnClickListener(new View.OnClickListener() {
                    public void ExperimentDialog$3__onClick$___twin___(View view) {
                        if (subLayout.getVisibility() == View.VISIBLE){
                            subLayout.setVisibility(View.GONE);
                        } else {
                            subLayout.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onClick(View view) {
                        ExperimentDialogToggleClickLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this::ExperimentDialog$3__onClick$___twin___, view);
                    }
                });

                // Only fields declared by the class itself are shown, the same set getNewValue
                // reads. Static fields are skipped in both places.
                for (Field field : ((Class)type).getDeclaredFields()) {
                    if (Modifier.isStatic(field.getModifiers())){
                        continue;
                    }
                    Object o = null;
                    try {
                        field.setAccessible(true);
                        // A null originValue makes field.get throw. The exception is swallowed, so
                        // the child row shows null.
                        o = field.get(originValue);
                    } catch (Exception ignore){

                    }
                    addFieldViews(field.getName(), field.getType(), o, subLayout, depth+1);
                }
            }
        } else {
            // Simple row: the title, then either a text field or a checkbox. The row is tagged
            // with key at the end so getNewValue can find it.
            View inflate = InflaterProvider.createInflater(getContext()).inflate(R.layout.hk3, null, false);
            TextView title = inflate.findViewById(R.id.fex);
            title.setText(key);
            if (type == Boolean.class || type == boolean.class){
                inflate.findViewById(R.id.h3q).setVisibility(View.GONE);
                final CheckedTextView checkView = inflate.findViewById(R.id.e9e);
                checkView.setVisibility(View.VISIBLE);
                checkView.setOnClickListener(new View.OnClickListener() {
                    public void ExperimentDialog$4__onClick$___twin___(View view) {
                        checkView.toggle();
                        checkView.setText(String.valueOf(checkView.isChecked()));
                    }

                    @Override
                    public void onClick(View view) {
                        ExperimentDialogCheckClickLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this::ExperimentDialog$4__onClick$___twin___, view);
                    }
                });
                // A null originValue throws on toString and leaves false. The text "true", in any
                // case, gives true.
                boolean b = false;
                try {
                    b = Boolean.parseBoolean(originValue.toString());
                } catch (Exception ignore){

                }
                checkView.setText(String.valueOf(b));
                checkView.setChecked(b);
            } else {
                EditText text = inflate.findViewById(R.id.h3q);
                // The hint names the expected type, for example "int" or "String[]", or the full
                // type text for generic types.
                text.setHint(type instanceof Class ? ((Class)type).getSimpleName() : type.toString());
                // Text values are shown as they are. Anything else, including null, is shown
                // through object2Json.
                if (originValue instanceof CharSequence){
                    text.setText((CharSequence)originValue);
                } else {
                    text.setText(ExperimentManager2.object2Json(originValue));
                }
            }
            inflate.setTag(key);
            parent.addView(inflate);
        }

    }
}
