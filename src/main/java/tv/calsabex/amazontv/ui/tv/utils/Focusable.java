/*
 * Contract for objects that expose a readable and settable focus flag.
 */
package tv.calsabex.amazontv.ui.tv.utils;

public interface Focusable {

    boolean getHasFocus();

    void setHasFocus(boolean flag);
}
