/*
 * Lets an alert dialog's title span several lines by finding the title view through its resource
 * name.
 */
package com.ss.android.ugc.core.utils;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

public class DialogUtils {

    protected DialogUtils() {
    }

    /** Lets a shown alert dialog's title wrap onto more lines instead of being cut to one. */
    public static void cancelDialogOneLineTitle(Dialog dialog) {
        if (dialog == null || dialog.getWindow() == null) {
            return;
        }
        View decor = dialog.getWindow().getDecorView();
        // Looks up alertTitle in both the framework package and the app's own package, because the
        // dialog's layout may come from either; each TextView found is unwrapped.
        String[] packages = {"android", dialog.getContext().getPackageName()};
        for (String pkg : packages) {
            int id = dialog.getContext().getResources().getIdentifier("alertTitle", "id", pkg);
            // getIdentifier returns 0 when the name does not exist in that package.
            if (id == 0) {
                continue;
            }
            View title = decor.findViewById(id);
            if (title instanceof TextView) {
                ((TextView) title).setSingleLine(false);
                ((TextView) title).setMaxLines(Integer.MAX_VALUE);
            }
        }
    }
}
