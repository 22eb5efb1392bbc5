/*
 * Declares an empty final class in this package with no members or behaviour.
 */
package tv.calsabex.amazontv.ui.wideoteka;

public final class CardView$$ExternalSyntheticBackport0 {
}
