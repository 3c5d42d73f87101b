/*
 * Applies a transform matrix to an ImageView's drawable across platform levels. applyMatrix picks
 * the path by SDK level: the public animateTransform on 29 and up, animateTransformCompat on 21 to
 * 28, and on older levels a reflective write into ImageView's draw matrix field, which
 * loadDrawMatrixField looks up once. Static flags record a failed lookup or a missing method so
 * neither is retried.
 */
package mivevan;

import android.annotation.SuppressLint;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.ImageView;

import java.lang.reflect.Field;

public class ImageMatrixCompat
{
    public static Field drawMatrixField;
    public static boolean animateTransformAvailable = true;
    public static boolean drawMatrixFieldLoaded;

    public static void applyMatrix(ImageView view, Matrix newMatrix)
    {
        Drawable drawable;

        if (Build.VERSION.SDK_INT >= 29)
        {
            view.animateTransform(newMatrix);
        }
        else
        {
            // A null matrix below level 29 resets the drawable bounds to the view's content box;
            // for example a 200 by 100 view with 10 padding on every side gives bounds 0, 0, 180,
            // 80.
            if (newMatrix == null)
            {
                if ((drawable = view.getDrawable()) == null)
                {
                    return;
                }
                drawable.setBounds(
                        0, 0,
                        view.getWidth() - view.getPaddingLeft() - view.getPaddingRight(),
                        view.getHeight() - view.getPaddingTop() - view.getPaddingBottom());
            }
            else
            {
                if (Build.VERSION.SDK_INT >= 21)
                {
                    animateTransformCompat(view, newMatrix);
                    // This path returns before the invalidate call at the end of the method.
                    return;
                }


                if ((drawable = view.getDrawable()) == null)
                {
                    return;
                }
                // Bounds take the drawable's intrinsic size so the matrix maps from the drawable's
                // own pixel coordinates.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

                // Older platforms: write the matrix straight into ImageView's private draw matrix
                Matrix fieldDrawMatrix = null;
                loadDrawMatrixField();
                if (drawMatrixField != null)
                {
                    try
                    {
                        fieldDrawMatrix = (Matrix) drawMatrixField.get(view);
                        if (fieldDrawMatrix == null)
                        {
                            drawMatrixField.set(view, fieldDrawMatrix = new Matrix());
                        }
                    }
                    catch (IllegalAccessException ignored)
                    {
                    }
                }
                if (fieldDrawMatrix != null)
                {
                    fieldDrawMatrix.set(newMatrix);
                }
            }
            view.invalidate();
        }
    }

    public static void loadDrawMatrixField()
    {
        if (!drawMatrixFieldLoaded)
        {
            try
            {
                drawMatrixField = ImageView.class.getDeclaredField("mDrawMatrix");
                drawMatrixField.setAccessible(true);
            }
            catch (NoSuchFieldException ignored)
            {
            }
            // Set even when the field is missing, so the lookup runs at most once and
            // drawMatrixField then stays null.
            drawMatrixFieldLoaded = true;
        }
    }

    @SuppressLint("NewApi")
    public static void animateTransformCompat(ImageView view, Matrix matrix)
    {
        if (animateTransformAvailable)
        {
            try
            {
                view.animateTransform(matrix);
            }
            catch (NoSuchMethodError ignored)
            {
                // After the first failure every later call does nothing.
                animateTransformAvailable = false;
            }
        }
    }
}
