/*
 * Sets a bottom navigation bar's label mode and turns off item translation, so the items keep a
 * fixed layout.
 */
package com.lanridor.risingsplayers.utils;

import android.support.design.widget.BottomNavigationView;
import android.support.design.bottomnavigation.LabelVisibilityMode;

public class BottomNavigationViewHelper {
    /** Every item keeps its label and nothing shifts. */
    public static void disableShiftMode(BottomNavigationView view) {
        view.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
        // Without this, the selected item slides sideways.
        view.setItemHorizontalTranslationEnabled(false);
    }
}
