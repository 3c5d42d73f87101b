package mivevan;

import android.view.MenuItem;

public interface MenuItemEventListener {
    /**
     * Both callbacks get the owning MenuBuilder so one listener can serve several menus.
     */
    void onMenuItemSelected(MenuBuilder menu,MenuItem item);
    void onMenuItemHovered(MenuBuilder menu,MenuItem item);
}
