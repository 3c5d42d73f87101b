package mivevan;

import android.view.View;
import android.view.animation.Interpolator;

import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.core.view.ViewPropertyAnimatorListenerAdapter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Runs a group of ViewPropertyAnimations with a shared duration, interpolator and listener. play
 * and the setters are ignored while the set is running.
 */
public class ViewAnimatorSet {
    public final ArrayList<ViewPropertyAnimatorCompat> animators = new ArrayList<>();
    /** For each animator played second in playSequentially, the animator it follows. */
    public final HashMap<ViewPropertyAnimatorCompat, ViewPropertyAnimatorCompat> follows = new HashMap<>();
    /**
     * A negative value leaves each animator's own duration in place, because start only applies
     * values of 0 or more.
     */
    public long duration = -1;
    public boolean isRunning;
    public Interpolator interpolator;
    public ViewPropertyAnimatorListener listener;
    public void cancel() {
        if (!isRunning)
            return;
        for (ViewPropertyAnimatorCompat animator : animators)
            animator.cancel();
        isRunning = false;
    }
    public void resetRunning() {
        this.isRunning = false;
    }
    public ViewAnimatorSet play(ViewPropertyAnimatorCompat animator) {
        if (!isRunning)
            animators.add(animator);
        return this;
    }
    public ViewAnimatorSet playSequentially(ViewPropertyAnimatorCompat first, ViewPropertyAnimatorCompat second) {
        animators.add(first);
        // the second one starts once the first one's duration has passed; start sets the delay
        // again from the duration the first one has then
        second.setStartDelay(first.getDuration());
        follows.put(second, first);
        animators.add(second);
        return this;
    }
    public ViewAnimatorSet setDuration(long duration) {
        if (!isRunning)
            this.duration = duration;
        return this;
    }
    public ViewAnimatorSet setInterpolator(Interpolator interpolator) {
        if (!isRunning)
            this.interpolator = interpolator;
        return this;
    }
    public ViewAnimatorSet setListener(ViewPropertyAnimatorListener listener) {
        if (!isRunning)
            this.listener = listener;
        return this;
    }
    public void start() {
        if (isRunning)
            return;
        for (ViewPropertyAnimatorCompat animator : animators) {
            if (duration >= 0)
                animator.setDuration(duration);
            if (follows.containsKey(animator))
                animator.setStartDelay(follows.get(animator).getDuration());
            if (interpolator != null)
                animator.setInterpolator(interpolator);
            // Each animator gets the set's adapter, not the user listener, so the listener sees
            // one start and one end for the whole set; the adapter also ends the run when no
            // listener is set.
            animator.setListener(animatorListener);
            animator.start();
        }
        isRunning = true;
    }
    public final ViewPropertyAnimatorListenerAdapter animatorListener = new ViewPropertyAnimatorListenerAdapter() {
        public boolean started = false;
        public int endedCount = 0;
        @Override
        public void onAnimationEnd(View view) {
            endedCount++;
            // With three animators, the user end callback fires on the third end. reset then
            // clears the counters and isRunning, so the set can start again.
            if (endedCount == animators.size()) {
                if (listener != null)
                    listener.onAnimationEnd(null);
                reset();
            }
        }
        @Override
        public void onAnimationStart(View view) {
            if (started)
                return;
            started = true;
            if (listener != null)
                listener.onAnimationStart(null);
        }
        public void reset() {
            endedCount = 0;
            started = false;
            resetRunning();
        }
    };
}
