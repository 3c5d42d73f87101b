package mivevan;

/**
 * One drawer menu row: a string resource for its name and a drawable resource for its icon.
 */
public class MenuEntry {

    public int nameRes;
    public int iconRes;

    public MenuEntry(int nameRes, int iconRes) {
        this.nameRes = nameRes;
        this.iconRes = iconRes;
    }

    public int getNameRes() {
        return nameRes;
    }

    public int getIconRes() {
        return iconRes;
    }
}
