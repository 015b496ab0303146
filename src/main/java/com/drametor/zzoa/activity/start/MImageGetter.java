package com.drametor.zzoa.activity.start;

import android.content.Context;
import android.widget.TextView;

/**
 * The image getter of the notice text; the same as com.drametor.common.utils.MImageGetter.
 */
public class MImageGetter extends com.drametor.common.utils.MImageGetter {

    public MImageGetter(TextView textView, Context context) {
        super(textView, context);
    }
}
