/*
 * Declares a view bound to a MenuBuilder, and a nested item view bound to one MenuItemImpl and a
 * menu type.
 */
package mivevan;

public interface MenuView {
    void initialize(androidx.appcompat.view.menu.MenuBuilder menu);

    interface ItemView {
        void initialize(androidx.appcompat.view.menu.MenuItemImpl itemImpl, int menuType);

        boolean prefersCondensedTitle();

        androidx.appcompat.view.menu.MenuItemImpl getItemData();
    }

}
