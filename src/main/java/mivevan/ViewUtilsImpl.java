/*
 * Forwards each view operation straight to the matching View method and treats transition alpha as
 * plain alpha. reset, detach and the two non-transition alpha calls are left empty for subclasses
 * to fill.
 */
package mivevan;

import android.graphics.Matrix;
import android.view.View;

/**
 * Plain-alpha base of the ViewUtils levels.
 */
public class ViewUtilsImpl {

    public void setAlpha(View view, float alpha) {
        view.setAlpha(alpha);
    }

    public float getAlpha(View view) {
        return view.getAlpha();
    }

    public void reset(View view) {
    }

    public void detach(View view) {
    }

    public void clearNonTransitionAlpha(View view) {
    }

    public void resetNonTransitionAlpha(View view) {
    }

    /**
     * Goes through getAlpha rather than the view, so a subclass that overrides getAlpha changes
     * this result too.
     */
    public float getTransitionAlpha(View view) {
        return getAlpha(view);
    }

    /**
     * Likewise goes through setAlpha, so a subclass override of setAlpha applies here too.
     */
    public void setTransitionAlpha(View view, float alpha) {
        setAlpha(view, alpha);
    }

    public void setTransitionVisibility(View view, int visibility) {
        view.setVisibility(visibility);
    }

    public void transformMatrixToGlobal(View view, Matrix matrix) {
        view.transformMatrixToGlobal(matrix);
    }

    public void transformMatrixToLocal(View view, Matrix matrix) {
        view.transformMatrixToLocal(matrix);
    }

    public void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
        view.setLeftTopRightBottom(left, top, right, bottom);
    }

    public void setAnimationMatrix(View view, Matrix matrix) {
        view.setAnimationMatrix(matrix);
    }
}
