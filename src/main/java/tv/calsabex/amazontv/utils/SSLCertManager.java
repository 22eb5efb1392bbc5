/*
 * Provides a disable() call that returns without doing anything.
 */
package tv.calsabex.amazontv.utils;

public class SSLCertManager {
    public static void disable() {}
}
