/*
 * Empty class with no fields or methods, so it carries no data.
 */
package tv.calsabex.amazontv.ui.vod.valueobject;

public class VodCardLoading {
}
