/*
 * Decides whether a server version is newer than the app version by comparing major, minor and
 * build numbers in order.
 */
package tv.calsabex.amazontv.update;

public class UpdateHelper {

    /**
     * Check if provided version (latestVersion) is newer than appVersion
     *
     * @param appVersion    tested version
     * @param latestVersion latest version on server
     * @return true if provided version is newer than appVersion
     */
    public static boolean checkVersion(Version appVersion, Version latestVersion) {
        return (appVersion.getMajor() < latestVersion.getMajor())
                ||
                (appVersion.getMajor() == latestVersion.getMajor() && appVersion.getMinor() < latestVersion.getMinor())
                ||
                (appVersion.getMajor() == latestVersion.getMajor() && appVersion.getMinor() == latestVersion.getMinor() && appVersion.getBuild() < latestVersion.getBuild());
    }

}
