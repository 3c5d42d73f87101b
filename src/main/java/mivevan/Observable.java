/*
 * Abstract base that carries an optional list of Listener callbacks and gives each clone its own
 * copy of that list. Nothing shown here adds listeners or calls them.
 */
package mivevan;

import java.util.ArrayList;

public abstract class Observable implements Cloneable {
    public ArrayList<Listener> listeners = null;

    public interface Listener {
        void onAdded(Observable observable);

        void onRemoved(Observable observable);

        void onChanged(Observable observable);
    }

    @Override
    public Observable clone() {
        Observable obj;
        try {
            // super.clone copies field references, so the list is rebuilt to keep later additions
            // to the clone out of the original; the Listener objects themselves stay shared.
            obj = (Observable) super.clone();
            if (this.listeners != null) {
                ArrayList<Listener> oldListeners = this.listeners;
                obj.listeners = new ArrayList<>();
                for (int i = 0; i < oldListeners.size(); i++) {
                    obj.listeners.add(oldListeners.get(i));
                }
            }
        } catch (CloneNotSupportedException e) {
            // Cannot be reached, because the class implements Cloneable.
            throw new AssertionError();
        }
        return obj;
    }
}
