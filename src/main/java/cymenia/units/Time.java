package cymenia.units;

/**
 * Point or span of time, held in milliseconds.
 */
public class Time {

    public static Time getInstance(int hour, int minute, int second) {
        // Computed in double, so no int overflow; 8:01:00 gives (481 * 60) * 1000 = 28,860,000 ms.
        return new Time(((hour * 60.0 + minute) * 60.0 + second) * 1000.0);
    }

    private Time(double totalMilliSecond) {
        this.totalMilliSecond = totalMilliSecond;
    }

    /**
     * @param time
     * @return this time less the given time
     */
    public Time getDifference(Time time) {
        // Negative when the given time is later than this one.
        return new Time(totalMilliSecond - time.totalMilliSecond);
    }

    public double getTotalMilliSecond() {
        return totalMilliSecond;
    }

    // --- fields ---------------------------------------------------------------
    private double totalMilliSecond;
}
