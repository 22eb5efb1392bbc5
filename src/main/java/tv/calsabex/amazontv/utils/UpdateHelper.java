/*
 * Reports whether latestVersion is strictly newer than appVersion, comparing major, then minor,
 * then build. For example, 1.2.9 against 1.3.0 gives true, and equal versions give false.
 */
package tv.calsabex.amazontv.utils;

import tv.calsabex.amazontv.source.oldsource.Version;

public class UpdateHelper {
    public static boolean checkVersion(Version appVersion, Version latestVersion) {
        return appVersion.getMajor() < latestVersion.getMajor()
                || (appVersion.getMajor() == latestVersion.getMajor() && appVersion.getMinor() < latestVersion.getMinor())
                || (appVersion.getMajor() == latestVersion.getMajor() && appVersion.getMinor() == latestVersion.getMinor() && appVersion.getBuild() < latestVersion.getBuild());
    }
}
