/*
 * Declares the lifecycle, menu, content-view and action-bar operations that a host activity or
 * dialog forwards to a delegate, and subclasses supply them. Static state keeps a lock-guarded set
 * of weak references to live delegates. addActiveDelegate registers one, removeActiveDelegate
 * drops one, and both also purge references whose delegate was collected. The two create factories
 * return AppCompatDelegate instances from the library rather than a subclass of this type.
 */
package mivevan;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import java.lang.ref.WeakReference;
import java.util.Iterator;

/**
 * Base for delegates that give an activity or dialog action bar and content view support.
 */
public abstract class ActivityDelegate {

  /**
   * Starts at -100, the same value getLocalNightMode returns by default, and getDefaultNightMode
   * reads it. It is public and not final, so other code may change it.
   */
  public static int defaultNightMode = -100;

  /**
   * Holds weak references so that registration does not keep a delegate alive. Entries whose
   * referent was collected stay in the set until the next add or remove sweeps them out.
   */
  public static final androidx.collection.ArraySet<WeakReference<ActivityDelegate>> activeDelegates =
      new androidx.collection.ArraySet<>();
  public static final Object delegatesLock = new Object();

  public abstract void installViewFactory();

  public abstract void invalidateOptionsMenu();

  public abstract void onConfigurationChanged(Configuration newConfig);

  public abstract void onCreate(Bundle savedInstanceState);

  public abstract void onDestroy();

  public abstract void onPostCreate(Bundle savedInstanceState);

  public abstract void onPostResume();

  public abstract void onSaveInstanceState(Bundle outState);

  public abstract void onStart();

  public abstract void onStop();

  public abstract MenuInflater getMenuInflater();

  public abstract void setContentViewFromId(int layoutResID);

  public abstract void setContentViewFromView(View view);

  public abstract void setSupportActionBar(Toolbar toolbar);

  public void setTheme(int resId) {
  }

  public abstract boolean requestWindowFeature(int featureId);

  public abstract void setTitle(CharSequence title);

  public abstract void setContentViewWithParams(View view, ViewGroup.LayoutParams params);

  public abstract void addContentView(View view, ViewGroup.LayoutParams params);

  public abstract <T extends View> T findViewById(int id);

  public abstract ActionBar getSupportActionBar();

  public abstract androidx.appcompat.app.ActionBarDrawerToggle.Delegate getDrawerToggleDelegate();

  @Deprecated
  public void attachBaseContext(Context context) {
  }

  /**
   * Runs the deprecated attachBaseContext hook for subclasses that still override it, then returns
   * the same context, so by default nothing is wrapped.
   */
  public Context wrapBaseContext(Context context) {
    attachBaseContext(context);
    return context;
  }

  public int getLocalNightMode() {
    return -100;
  }

  public static int getDefaultNightMode() {
    return defaultNightMode;
  }

  public static void addActiveDelegate(ActivityDelegate delegate) {
    // Sweeping first also drops any existing entry for this same delegate, so registering it twice
    // leaves one reference, not two.
    synchronized (delegatesLock) {
      // We want to remove any delegates which are due to be garbage collected
      removeDelegateReferences(delegate);
      activeDelegates.add(new WeakReference<>(delegate));
    }
  }

  /**
   * Removes cleared references and {@code toRemove} from the active delegates.
   */
  public static void removeDelegateReferences(ActivityDelegate toRemove) {
    // When called from addActiveDelegate or removeActiveDelegate, this lock is the monitor the
    // caller already holds, which Java lets the same thread enter again.
    synchronized (delegatesLock) {
      final Iterator<WeakReference<ActivityDelegate>> it = activeDelegates.iterator();
      while (it.hasNext()) {
        final ActivityDelegate delegate = it.next().get();
        // A null referent means the delegate was garbage collected. The comparison is by identity,
        // so only this exact instance is removed, never an equal one.
        if (delegate == toRemove || delegate == null) {
          it.remove();
        }
      }
    }
  }

  /**
   * Also purges collected entries; passing null removes only those.
   */
  public static void removeActiveDelegate(ActivityDelegate delegate) {
    synchronized (delegatesLock) {
      removeDelegateReferences(delegate);
    }
  }

  /**
   * Both factories return an AppCompatDelegate built around the given host and callback.
   */
  public static androidx.appcompat.app.AppCompatDelegate create(Activity activity, androidx.appcompat.app.AppCompatCallback callback) {
    return androidx.appcompat.app.AppCompatDelegate.create(activity, callback);
  }

  public static androidx.appcompat.app.AppCompatDelegate create(Dialog dialog, androidx.appcompat.app.AppCompatCallback callback) {
    return androidx.appcompat.app.AppCompatDelegate.create(dialog, callback);
  }
}
