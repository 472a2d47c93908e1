/*
 * Checks two DateUtil formats: 3,725,000 ms is 1 h 2 min 5 s and prints zero-padded as "01:02:05";
 * a date string gives its weekday name.
 */
package com.example.advertisinglibrary.util

import org.junit.Assert.assertEquals
import org.junit.Test

class DateUtilTest {

    @Test
    fun durationsPrintAsHoursMinutesSeconds() {
        assertEquals("01:02:05", DateUtil.getTimeForMill(3_725_000L))
        assertEquals("星期一", DateUtil.getWeekByDate("2026-12-14"))
    }
}
