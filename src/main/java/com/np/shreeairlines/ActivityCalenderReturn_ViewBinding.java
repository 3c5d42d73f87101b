package com.np.shreeairlines;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Assigns ActivityCalenderReturn's toolbar field from the view with id toolbar in source, and
 * fails if it is missing or not a Toolbar. unbind clears that field and the target, and throws if
 * called again.
 */
public class ActivityCalenderReturn_ViewBinding implements Unbinder {
    public ActivityCalenderReturn target;

    public ActivityCalenderReturn_ViewBinding(ActivityCalenderReturn target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        ActivityCalenderReturn target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
    }
}
