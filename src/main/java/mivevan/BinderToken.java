/*
 * Wraps an IBinder as a WindowId whose equality and hash code come from the wrapped binder, so two
 * tokens with equal binders act as the same key in hash-based collections.
 */
package mivevan;

import android.os.IBinder;

public class BinderToken implements WindowId {
  public final IBinder binder;

  public BinderToken(IBinder binder) {
    this.binder = binder;
  }

  @Override
  public boolean equals(Object obj) {
    return obj instanceof BinderToken && ((BinderToken) obj).binder.equals(binder);
  }

  @Override
  public int hashCode() {
    return binder.hashCode();
  }
}
