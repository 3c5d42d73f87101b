package com.np.shreeairlines;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.np.shreeairlines.custom_view.CenteredToolbar;

/**
 * Connects ActivityArrival's toolbar, list and container fields to the views with the matching ids
 * in source, and fails if any view is missing or of another type. unbind nulls those fields and
 * drops the target, and a second unbind throws IllegalStateException.
 */
public class ActivityArrival_ViewBinding implements Unbinder {
    public ActivityArrival target;

    public ActivityArrival_ViewBinding(ActivityArrival target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CenteredToolbar.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.lvAirportList, "field 'listView'", ListView.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ActivityArrival target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind call fail at the check above.
        this.target = null;

        target.toolbar = null;
        target.listView = null;
        target.container = null;
    }
}
