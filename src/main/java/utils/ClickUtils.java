package utils;

import android.os.SystemClock;

/**
 * Drops taps that come too soon after the previous accepted tap.
 */
public class ClickUtils {

    public static final int MIN_CLICK_INTERVAL = 500;

    /**
     * Shared by every caller, so a tap on one button also throttles any other; 0 means no tap
     * accepted yet.
     */
    private static long lastClickTime = 0;

    public static boolean isFastClick() {
        return isFastClickWithin(MIN_CLICK_INTERVAL);
    }

    /**
     * True when the previous accepted tap was less than ms milliseconds ago; otherwise this tap
     * is accepted and its time remembered.
     */
    public static synchronized boolean isFastClickWithin(int ms) {
        // elapsedRealtime ignores wall-clock changes, so setting the clock neither blocks nor
        // frees taps.
        long now = SystemClock.elapsedRealtime();
        // Rejected taps leave lastClickTime alone: at 500 ms, taps at 0, 300 and 600 ms accept 0
        // and 600.
        if (lastClickTime != 0 && now - lastClickTime < ms) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
