/*
 * Defines two callbacks, one for a menu item being selected and one for hovering, each receiving
 * the owning MenuBuilder.
 */
package mivevan;

import android.view.MenuItem;

public interface MenuItemEventListener {
    void onMenuItemSelected(androidx.appcompat.view.menu.MenuBuilder menu,MenuItem item);
    void onMenuItemHovered(androidx.appcompat.view.menu.MenuBuilder menu,MenuItem item);
}
