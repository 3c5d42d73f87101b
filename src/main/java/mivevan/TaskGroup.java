/*
 * Abstract holder of Task objects and an active flag, with execute left to subclasses. Tasks sit
 * in a CopyOnWriteArrayList, so cancelAll iterates a snapshot and tasks added or removed meanwhile
 * don't disturb the loop.
 */
package mivevan;

import java.util.concurrent.CopyOnWriteArrayList;

public abstract class TaskGroup {

    public abstract void execute();
    public final void setActive(boolean active) { this.active = active; }
    public final boolean isActive() { return active; }

    public void addTask(Task task) {
        tasks.add(task);
    }
    public void removeTask(Task task) {
        // add allows duplicates; remove drops only the first equal entry.
        tasks.remove(task);
    }
    public final void cancelAll(){
        for(Task task: this.tasks) task.cancel();
    }

    public CopyOnWriteArrayList<Task> tasks = new CopyOnWriteArrayList<Task>();

    public boolean active;

    public TaskGroup(boolean active) { this.active = active; }
}
