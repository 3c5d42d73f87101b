package mivevan;

import android.animation.TypeEvaluator;
import android.graphics.Rect;

/**
 * This evaluator can be used to perform type interpolation between <code>Rect</code> values.
 */
public class RectEvaluator implements TypeEvaluator<Rect> {

    /**
     * When null, a new Rect is returned on every evaluate call. When non-null,
     * reusableRect will be modified and returned on every evaluate.
     */
    public Rect reusableRect;

    /**
     * Construct a RectEvaluator that returns a new Rect on every evaluate call.
     */
    public RectEvaluator() {
    }

    /**
     * Constructs a RectEvaluator that modifies and returns <code>reuseRect</code>
     * in {@link #evaluate(float, Rect, Rect)} calls.
     *
     * @param reuseRect The Rect to be modified and returned by evaluate.
     */
    public RectEvaluator(Rect reuseRect) {
        // The given Rect is held by reference, not copied, so the caller's object is the one
        // mutated.
        this.reusableRect = reuseRect;
    }

    /**
     * This function returns the result of linearly interpolating the start and end Rect values,
     * with <code>fraction</code> representing the proportion between the start and end values.
     * The calculation is a simple parametric generation of left, top, right and bottom
     * integer values from the evaluated result of the parent parametric calculation for each
     * value in the Rect.
     *
     * @param fraction   The fraction from the starting to the ending values
     * @param startValue The start Rect
     * @param endValue   The end Rect
     * @return A linear interpolation between the start and end values, given the
     * <code>fraction</code> parameter.
     */
    @Override
    public Rect evaluate(float fraction, Rect startValue, Rect endValue) {
        // Each edge moves by its own delta scaled by fraction, and the cast truncates toward zero.
        // For example, left 0 to 10 at fraction 0.55 gives 5, not 6. A fraction outside 0..1
        // extrapolates past the end Rects.
        int left = startValue.left + (int) ((endValue.left - startValue.left) * fraction);
        int top = startValue.top + (int) ((endValue.top - startValue.top) * fraction);
        int right = startValue.right + (int) ((endValue.right - startValue.right) * fraction);
        int bottom = startValue.bottom + (int) ((endValue.bottom - startValue.bottom) * fraction);
        if (reusableRect == null) {
            return new Rect(left, top, right, bottom);
        } else {
            // In reuse mode every call returns the same instance, so a Rect kept from an earlier
            // call is overwritten by the next one.
            reusableRect.set(left, top, right, bottom);
            return reusableRect;
        }
    }

}
