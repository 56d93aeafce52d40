package com.dranorio.jiangxiplay.utils;

import java.util.Locale;

public class TimerUtils {

    /** Formats a number of seconds as HH:mm:ss. */
    public static String getTime(int seconds) {
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }
}
