/*
 * Sets and reads a view's alpha through the transition-alpha property when the platform has it,
 * and through the ordinary alpha property otherwise; reset and detach do nothing.
 */
package mivevan;

import android.annotation.SuppressLint;
import android.view.View;

public class AlphaViewUtils extends ViewUtilsImpl
{
    /**
     * Shared by every instance; the first NoSuchMethodError turns it off for good, so all later
     * calls go straight to the plain alpha methods.
     */
    public static boolean transitionAlphaSupported = true;

    @SuppressLint("NewApi")
    @Override
    public void setAlpha(View view, float alpha)
    {
        if (transitionAlphaSupported)
        {
            try
            {
                view.setTransitionAlpha(alpha);
                return;
            }
            catch (NoSuchMethodError ignored)
            {
                transitionAlphaSupported = false;
            }
        }
        view.setAlpha(alpha);
    }

    @SuppressLint("NewApi")
    @Override
    public float getAlpha(View view)
    {
        if (transitionAlphaSupported)
        {
            try
            {
                return view.getTransitionAlpha();
            }
            catch (NoSuchMethodError ignored)
            {
                transitionAlphaSupported = false;
            }
        }
        return view.getAlpha();
    }

    @Override
    public void reset(View view)
    {
    }

    @Override
    public void detach(View view)
    {
    }
}
