package com.drametor.common.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's text input, declared in layouts and cast from list rows; it behaves as the platform
 * EditText and adds nothing of its own.
 */
public class EditText extends android.widget.EditText {

    public EditText(Context context) {
        super(context);
    }

    public EditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
