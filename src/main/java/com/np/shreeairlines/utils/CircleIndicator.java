package com.np.shreeairlines.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The page indicator view of the home layout (R.id.custom_indicator). Home only binds it; nothing
 * is drawn or set on it.
 */
public class CircleIndicator extends View {

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
