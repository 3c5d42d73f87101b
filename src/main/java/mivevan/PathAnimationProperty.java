/*
 * Float property that turns a fraction into a point along a Path and writes that point through
 * another PointF property of the same object. The Path's length is measured once, in the
 * constructor.
 */
package mivevan;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;
import android.util.Property;

public class PathAnimationProperty<T> extends Property<T, Float> {
    public final Property<T, PointF> targetProperty;
    public final float[] position = new float[2];
    public final PointF tempPoint = new PointF();
    public final PathMeasure pathMeasure;
    public final float pathLength;

    public float fraction;

    public PathAnimationProperty(Property<T, PointF> targetProperty, Path path) {
        super(Float.class, targetProperty.getName());
        this.targetProperty = targetProperty;
        pathMeasure = new PathMeasure(path,false);
        pathLength = pathMeasure.getLength();
    }

    @Override
    public Float get(T object) {
        return fraction;
    }

    @Override
    public void set(T object, Float value) {
        fraction = value;
        pathMeasure.getPosTan(pathLength * value, position,null);
        tempPoint.x = position[0];
        tempPoint.y = position[1];
        targetProperty.set(object, tempPoint);

    }
}
