/*
 * Listener with a start notice and a typed result delivery.
 */
package mivevan;

public interface Callback<T> {
    void onStart();

    void onResult(T result);
}
