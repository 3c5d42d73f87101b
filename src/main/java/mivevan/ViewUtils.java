/*
 * Picks a ViewUtilsImpl subclass for the running API level once, in the static initializer, and
 * sends every view operation here through it. Two Property objects let animators drive transition
 * alpha through that implementation and clip bounds through ViewCompat. getWindowId and getOverlay
 * build the same identifier: a WindowIdApi18 wrapping the view on API 18 and above, otherwise a
 * BinderToken from the window token.
 */
package mivevan;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Build;
import android.util.Property;
import android.view.View;

public class ViewUtils {


    public static final ViewUtilsImpl IMPL;
    public static final Property<View, Float> TRANSLATION_ALPHA;
    public static final Property<View, Rect> CLIP_BOUNDS;

    static {
        // Checks go from the highest level down, and the first match wins. For example, API 26
        // fails the >= 29 test, passes >= 23 and gets ViewUtilsApi23.
        if (Build.VERSION.SDK_INT >= 29) {
            IMPL = new ViewUtilsApi29();
        } else if (Build.VERSION.SDK_INT >= 23) {
            IMPL = new ViewUtilsApi23();
        } else if (Build.VERSION.SDK_INT >= 22) {
            IMPL = new CompatViewUtils();

        } else if (Build.VERSION.SDK_INT >= 21) {
            IMPL = new ViewUtilsBase();
        } else if (Build.VERSION.SDK_INT >= 19) {
            IMPL = new AlphaViewUtils();
        } else {
            // Below API 19, the base ViewUtilsImpl is used.
            IMPL = new ViewUtilsImpl();
        }

        // get and set go through the static helpers to IMPL, so IMPL is assigned above before this
        // property exists.
        TRANSLATION_ALPHA = new Property<View, Float>(Float.class,
                "translationAlpha") {
            @Override
            public Float get(View view) {
                return getTransitionAlpha(view);
            }

            @Override
            public void set(View view, Float alpha) {
                // Unboxes the Float, so a null alpha throws NullPointerException.
                setTransitionAlpha(view, alpha);
            }
        };

        // Animators drive clip bounds through ViewCompat on every API level.
        CLIP_BOUNDS = new Property<View, Rect>(Rect.class, "clipBounds") {
            @Override
            public Rect get(View object) {
                return androidx.core.view.ViewCompat.getClipBounds(object);
            }

            @Override
            public void set(View object, Rect value) {
                androidx.core.view.ViewCompat.setClipBounds(object, value);
            }
        };
    }

    /**
     * On API 18 and above the identifier wraps the view itself. Below that it wraps the window
     * token, which is null while the view is not attached to a window.
     */
    public static WindowId getWindowId(View v) {
        if (Build.VERSION.SDK_INT >= 18) {
            return new WindowIdApi18(v);
        } else {
            return new BinderToken(v.getWindowToken());
        }
    }

    /**
     * Delegates to the implementation chosen in the static block, so the effect depends on the API
     * level.
     */
    public static void clearNonTransitionAlpha(View v) {
        IMPL.clearNonTransitionAlpha(v);
    }


    public static void resetNonTransitionAlpha(View v) {
        IMPL.resetNonTransitionAlpha(v);
    }

    public static float getTransitionAlpha(View v) {
        return IMPL.getTransitionAlpha(v);
    }

    public static void setTransitionAlpha(View v, float alpha) {
        IMPL.setTransitionAlpha(v, alpha);
    }

    public static void setTransitionVisibility(View v, int visibility) {
        IMPL.setTransitionVisibility(v, visibility);
    }

    /**
     * Takes a Matrix and returns nothing, so any result can only come back through the passed
     * matrix. transformMatrixToLocal follows the same contract.
     */
    public static void transformMatrixToGlobal(View v, Matrix matrix) {
        IMPL.transformMatrixToGlobal(v, matrix);
    }

    public static void transformMatrixToLocal(View v, Matrix matrix) {
        IMPL.transformMatrixToLocal(v, matrix);
    }

    /**
     * Sets all four bounds in one call through IMPL instead of through separate setters.
     */
    public static void setLeftTopRightBottom(View v, int left, int top, int right,
            int bottom) {
        IMPL.setLeftTopRightBottom(v, left, top, right, bottom);
    }

    public static void setAnimationMatrix(View view, Matrix matrix) {
        IMPL.setAnimationMatrix(view, matrix);
    }

    /**
     * Built exactly like getWindowId, so it returns a WindowId for the view's window.
     */
    public static WindowId getOverlay(View v) {
        if (Build.VERSION.SDK_INT >= 18) {
            return new WindowIdApi18(v);

        } else {
            return new BinderToken(v.getWindowToken());
        }
    }
}
