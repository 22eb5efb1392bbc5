/*
 * Holds a menu card's look as two ints, a colour value and a drawable resource id, both set only
 * by the constructor and read through getters.
 */
package tv.calsabex.amazontv.ui.main.valueobject;

public class MenuItem {
    private int backgroundColor;
    private int backgroundDrawableResource;

    public MenuItem(int backgroundColor, int backgroundDrawableResource) {
        this.backgroundColor = backgroundColor;
        this.backgroundDrawableResource = backgroundDrawableResource;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getBackgroundDrawableResource() {
        return backgroundDrawableResource;
    }
}
