package mivevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AnimationTest {

    /** A keyframe copied without a value stays without one, so the animation still starts from the target's value. */
    @Test
    public void clonedKeyframeKeepsWhetherItHasAValue() {
        assertFalse(Keyframe.ofFloat(0.5f).clone().isValueSet());
        Keyframe valued = Keyframe.ofFloat(1f, 3f).clone();
        assertTrue(valued.isValueSet());
        assertEquals(3f, valued.getValue());
    }

    /** A sequence timed by the set's duration: the second waits that long, and the set can run again once both end. */
    @Test
    public void sequenceFollowsTheSetsDurationAndEndsWithoutAListener() {
        View one = new View(RuntimeEnvironment.getApplication());
        View two = new View(RuntimeEnvironment.getApplication());
        ViewPropertyAnimatorCompat second = ViewCompat.animate(two).alpha(0f);
        ViewAnimatorSet set = new ViewAnimatorSet().playSequentially(ViewCompat.animate(one).alpha(0f), second).setDuration(100);
        set.start();
        assertEquals(100, second.getStartDelay());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0f, one.getAlpha() + two.getAlpha(), 0f);
        assertFalse(set.isRunning);
    }
}
