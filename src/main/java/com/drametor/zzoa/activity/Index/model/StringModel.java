/*
 * Picker-ready record with id, title and money; pickDisplayName shows the title, and Serializable
 * lets it be put into a Bundle.
 */
package com.drametor.zzoa.activity.Index.model;

import com.wheelpicker.widget.PickString;

import java.io.Serializable;

public class StringModel implements PickString, Serializable {
    public int id;
    public String title;
    public String money;

    @Override
    public String pickDisplayName() {
        return title;
    }
}
