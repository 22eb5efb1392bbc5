/*
 * Holds a three-part numeric version with an optional postfix, parses it from text and prints it
 * back. UpdateHelper compares the numbers, and UpdateManager uses toString to name the download
 * file.
 */
package tv.calsabex.amazontv.update;

/**
 * Simple version parser and comparator
 */
public class Version {

    private int major, minor, build;
    private String postfix;

    public Version(int major, int minor, int build, String postfix) {
        this.major = major;
        this.minor = minor;
        this.build = build;
        this.postfix = postfix;
    }

    public static Version fromString(String stringVersion) {
        int major=0, minor=0, build=0;
        String postfix = null;

        // The text is split only when it has exactly one dash, e.g. "2.0.1-dev" becomes "2.0.1"
        // with postfix "dev".
        if (stringVersion.contains("-")) {
            String[] latestVersionChain = stringVersion.split("-");
            if (2 == latestVersionChain.length) {
                stringVersion = latestVersionChain[0];
                postfix = latestVersionChain[1];
            }
        }

        String[] latestVersionChain = stringVersion.split("\\.");
        // Without exactly three dot-separated parts all numbers stay 0, so "2.0" yields 0.0.0.
        if (3 == latestVersionChain.length) {
            major = Integer.parseInt(latestVersionChain[0]);
            minor = Integer.parseInt(latestVersionChain[1]);
            build = Integer.parseInt(latestVersionChain[2]);
        }

        return new Version(major, minor, build, postfix);
    }

    public int getMajor() {
        return major;
    }

    public int getMinor() {
        return minor;
    }

    public int getBuild() {
        return build;
    }

    public String getPostfix() {
        return postfix;
    }

    @Override
    public String toString() {
        // The dash and postfix are added only when a postfix exists, so "x.y.z" and "x.y.z-p"
        // round-trip through fromString.
        return getMajor() + "." + getMinor() + "." + getBuild() + (getPostfix() != null ? "-" + getPostfix() : "");
    }

    public boolean isDev() {
        // The match is exact and case-sensitive.
        return postfix != null && postfix.equals("dev");
    }
}
