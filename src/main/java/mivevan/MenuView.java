package mivevan;

public interface MenuView {
    void initialize(MenuBuilder menu);

    interface ItemView {
        /**
         * menuType is passed along so one item view can render differently for each menu type.
         */
        void initialize(MenuItemImpl itemImpl, int menuType);

        boolean prefersCondensedTitle();

        MenuItemImpl getItemData();
    }

}
