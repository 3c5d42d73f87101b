/*
 * Transition propagation base that records each captured view's visibility and the screen position
 * of its centre. It gives subclasses readers for both values when working out start delays.
 * captureValues fills the values map, and the getters read the values back, falling back to
 * defaults when something is missing.
 */
package mivevan;

import android.view.View;

import androidx.transition.TransitionPropagation;
import androidx.transition.TransitionValues;

public abstract class Visibility extends TransitionPropagation {

    private static final String PROPNAME_VISIBILITY = "android:visibilityPropagation:visibility";
    private static final String PROPNAME_VIEW_CENTER = "android:visibilityPropagation:center";
    public static final String[] propagationProperties = {
            PROPNAME_VISIBILITY,
            PROPNAME_VIEW_CENTER,
    };

    /**
     * Index 0 reads the centre x and index 1 the y. A result of -1 means no values, or no centre,
     * were captured.
     */
    public static int getPropagationCenter(TransitionValues transitionValues, final int index) {
        if (transitionValues == null) {
            return -1;
        }
        final int[] loc = (int[]) transitionValues.values.get(PROPNAME_VIEW_CENTER);
        if (loc == null) {
            return -1;
        }
        return loc[index];
    }

    @Override
    public void captureValues(TransitionValues transitionValues) {
        View view = transitionValues.view;
        // Prefers a visibility already recorded under the visibility transition's key, falling
        // back to the view's current visibility.
        Integer visibility = (Integer) transitionValues.values.get("android:visibility:visibility");
        if (visibility == null) {
            visibility = view.getVisibility();
        }
        transitionValues.values.put(PROPNAME_VISIBILITY, visibility);
        final int[] loc = new int[2];
        view.getLocationOnScreen(loc);
        // The centre is the screen location plus the rounded translation plus half the size. For
        // example, left 100, translationX 10.4 and width 50 give 100 + 10 + 25 = 135.
        loc[0] += Math.round(view.getTranslationX());
        loc[0] += view.getWidth() / 2;
        loc[1] += Math.round(view.getTranslationY());
        loc[1] += view.getHeight() / 2;
        transitionValues.values.put(PROPNAME_VIEW_CENTER, loc);
    }

    @Override
    public String[] getPropagationProperties() {
        return propagationProperties;
    }

    /**
     * Missing values count as GONE.
     */
    public int getViewVisibility(TransitionValues transitionValues) {
        if (transitionValues == null) {
            return View.GONE;
        }
        final Integer visibility = (Integer) transitionValues.values.get(PROPNAME_VISIBILITY);
        return visibility == null ? View.GONE : visibility;
    }

    public int getViewX(final TransitionValues transitionValues) {
        return getPropagationCenter(transitionValues, 0);
    }

    public int getViewY(final TransitionValues transitionValues) {
        return getPropagationCenter(transitionValues, 1);
    }

}
