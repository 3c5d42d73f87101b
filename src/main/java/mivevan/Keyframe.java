package mivevan;

import android.view.animation.Interpolator;

/**
 * A point in an animation, given as a fraction of its duration, with an optional value and an
 * optional interpolator for the interval before it.
 */
public abstract class Keyframe implements Cloneable {

    /**
     * The time at which mValue will hold true.
     */
    public float mFraction;

    /**
     * The optional interpolator for the interval preceding this keyframe.
     */
    public Interpolator mInterpolator = null;

    /**
     * Flag to indicate whether this keyframe has a value.
     */
    public boolean mValueWasSetOnStart = false;

    /**
     * Constructs a Keyframe object with the given time and value.
     *
     * @param fraction The time of this keyframe, as a fraction of the overall animation duration.
     * @param value The value of this keyframe.
     */
    public static Keyframe ofFloat(float fraction, float value) {
        // Keyframes made here report isValueSet() as true.
        return new FloatKeyframe(fraction, value);
    }

    /**
     * Constructs a Keyframe object with the given time and no value yet; the value
     * can be supplied later through {@link Keyframe#setValue(Object)}.
     *
     * @param fraction The time of this keyframe, as a fraction of the overall animation duration.
     */
    public static Keyframe ofFloat(float fraction) {
        // The value stays 0 and isValueSet() stays false until setValue receives a Float.
        return new FloatKeyframe(fraction);
    }

    /**
     * Gets the value for this Keyframe.
     *
     * @return The value for this Keyframe.
     */
    public abstract Object getValue();

    /**
     * Sets the value for this Keyframe.
     *
     * @param value value for this Keyframe.
     */
    public abstract void setValue(Object value);

    /**
     * Gets the time for this keyframe, as a fraction of the overall animation duration.
     *
     * @return The time associated with this keyframe, as a fraction of the overall animation
     * duration.
     */
    public float getFraction() {
        return mFraction;
    }

    /**
     * Gets the optional interpolator to be used during the interval preceding this keyframe, or
     * null if none is set.
     *
     * @return The optional interpolator to be used during the interval preceding
     * this keyframe, or null if none is set.
     */
    public Interpolator getInterpolator() {
        return mInterpolator;
    }

    /**
     * Sets the optional interpolator to use during the interval preceding this
     * keyframe.
     *
     * @param interpolator The interpolator to use.
     */
    public void setInterpolator(Interpolator interpolator) {
        mInterpolator = interpolator;
    }

    @Override
    public abstract Keyframe clone();

    /**
     * Whether the value of this keyframe has been set.
     *
     * @return <code>true</code> if the value of this keyframe has been set,
     * <code>false</code> otherwise.
     */
    public boolean isValueSet() {
        // True after the value constructor or after setValue accepted a Float.
        return mValueWasSetOnStart;
    }

    public static class FloatKeyframe extends Keyframe {

        /**
         * The value of the animation at the time mFraction.
         */
        public float mValue;

        /**
         * Constructs the Keyframe with a specified time and value.
         *
         * @param fraction The time associated with this keyframe.
         * @param value The value of the animation at the time specified.
         */
        public FloatKeyframe(float fraction, float value) {
            mFraction = fraction;
            mValue = value;
            Class<Float> valueType = float.class;
            mValueWasSetOnStart = true;
        }

        /**
         * Constructs the Keyframe with just a time value; the value is set later.
         *
         * @param fraction The time associated with this keyframe.
         */
        public FloatKeyframe(float fraction) {
            mFraction = fraction;
            Class<Float> valueType = float.class;
        }

        public float getFloatValue() {
            return mValue;
        }

        /**
         * {@inheritDoc}
         */
        public Object getValue() {
            return mValue;
        }

        /**
         * {@inheritDoc}
         */
        public void setValue(Object value) {
            // Only a boxed Float is accepted; null, Double, Integer or any other type is ignored
            // and leaves both the value and the set flag unchanged.
            if (value != null && value.getClass() == Float.class) {
                mValue = (float) value;
                mValueWasSetOnStart = true;
            }
        }

        /**
         * {@inheritDoc}
         */
        public FloatKeyframe clone() {
            // A keyframe without a value clones to one without a value, so the start value is still
            // taken from the target; the interpolator is shared, not copied.
            FloatKeyframe kfClone = mValueWasSetOnStart ? new FloatKeyframe(getFraction(), mValue) : new FloatKeyframe(getFraction());
            kfClone.setInterpolator(getInterpolator());
            return kfClone;
        }

    }
}
