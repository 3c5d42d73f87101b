/*
 * Anything that can be stopped through a single cancel call.
 */
package mivevan;

public interface Task {
    void cancel();
}
