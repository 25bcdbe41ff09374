/*
 * An EditText subclass that adds only the constructor used when inflating from XML.
 */
package com.lanridor.risingsplayers.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class MyEditView extends EditText {
    public MyEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
