/*
 * addGhost sizes a GhostView to the whole parent, puts it in the parent's overlay, tags the source
 * view with it and hides that view; removeGhost undoes each step using the tag, so it must follow
 * addGhost on the same view.
 */
package mivevan;

import android.graphics.Matrix;
import android.view.View;
import android.view.ViewGroup;

public class GhostViewApi14 {

    public static GhostView addGhost(View view, ViewGroup viewGroup, Matrix matrix) {
        GhostView ghost = new GhostView(view, viewGroup, matrix);
        ghost.layout(0, 0, viewGroup.getWidth(), viewGroup.getHeight());
        viewGroup.getOverlay().add(ghost);
        view.setTag(androidx.transition.R.id.ghost_view, ghost);
        view.setVisibility(View.INVISIBLE);
        return ghost;
    }

    public static void removeGhost(View view) {
        // With no earlier addGhost the tag is null, so the next line cannot reach a parent.
        GhostView ghost = (GhostView) view.getTag(androidx.transition.R.id.ghost_view);
        ghost.parent.getOverlay().remove(ghost);
        view.setTag(androidx.transition.R.id.ghost_view, null);
        view.setVisibility(View.VISIBLE);
    }
}
