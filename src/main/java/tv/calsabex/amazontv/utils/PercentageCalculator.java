package tv.calsabex.amazontv.utils;

public class PercentageCalculator {
    public static double calculatePercentage(double a, double b) {
        // Gives b as a share of a, clamped to the 0 to 100 range; for example, a=200 and b=50
        // gives 25.0.
        return Math.max(0.0, Math.min(100.0, (b / a) * 100.0));
    }
}
