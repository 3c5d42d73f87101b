package mivevan;

import android.view.ViewGroup;

/**
 * Holds a scene root and an action that runs when the scene is exited.
 */
public class Scene {

	public ViewGroup sceneRoot;
	public Runnable exitAction;


	/**
	 * Returns the Scene that's currently associated with the given root view,
	 * or null if none is set.
	 *
	 * @return The current Scene for this root view (or null, if none
	 * is set).
	 */
	public static Scene getCurrentScene(ViewGroup sceneRoot) {
		// The current scene is stored as a view tag on the root; the cast fails if another type
		// was stored under the same key.
		return (Scene) sceneRoot.getTag(androidx.transition.R.id.transition_current_scene);
	}

	/**
	 * Sets the current scene (the scene associated with the given root view).
	 */
	public static void setCurrentScene(ViewGroup sceneRoot, Scene scene) {
		sceneRoot.setTag(androidx.transition.R.id.transition_current_scene, scene);
	}

	public void exit() {
		// Only let the current scene run their exit action
		if (getCurrentScene(sceneRoot) == this) {
			if (exitAction != null) {
				exitAction.run();
			}
		}
	}
}
