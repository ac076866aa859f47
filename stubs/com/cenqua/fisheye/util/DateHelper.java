// Stands in for the host's date helper.
package com.cenqua.fisheye.util;

import java.util.Locale;
import java.util.TimeZone;

public final class DateHelper
{
    private static final long[] UNIT_SECONDS = {365 * 86400, 86400, 3600, 60, 1};
    private static final String[] UNITS = {"year", "day", "hour", "minute", "second"};

    /**
     * The time from then to now in its largest whole unit, e.g. "3 days".
     */
    public static String fuzzyAge(long then, long now, TimeZone timezone, Locale locale)
    {
        long age = (now - then) / 1000;
        int unit = 0;
        while (unit < UNITS.length - 1 && age < UNIT_SECONDS[unit])
        {
            unit++;
        }
        long count = age / UNIT_SECONDS[unit];
        return count + " " + UNITS[unit] + (count == 1 ? "" : "s");
    }
}
