package tv.calsabex.amazontv.ui.wideoteka;

/**
 * Marking object class
 */
public class Loading {
}
