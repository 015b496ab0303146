package com.drametor.common.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Soft keyboard helpers.
 */
public class KeyBoardUtils {

    /** Focuses the field and shows the keyboard for it. */
    public static void showInput(View et, Context context) {
        et.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT);
    }

    /** Opens the keyboard on behalf of the given view. */
    public static void openKeybord(View v) {
        imm(v).showSoftInput(v, InputMethodManager.SHOW_FORCED);
    }

    /** Hides the keyboard of the given view's window. */
    public static void closeKeybord(View et) {
        imm(et).hideSoftInputFromWindow(et.getWindowToken(), 0);
    }

    /** Hides the keyboard of whatever has focus in the activity. */
    public static void hideInputForce(Activity activity) {
        View focus = activity.getCurrentFocus();
        if (focus == null) focus = activity.getWindow().getDecorView();
        imm(focus).hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }

    private static InputMethodManager imm(View v) {
        return (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
