/*
 * Formats millisecond timestamps as yyyy-MM-dd in the default locale, maps such a date string to a
 * Chinese weekday name, and renders a millisecond duration as zero-padded HH:mm:ss.
 */
package com.example.advertisinglibrary.util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class DateUtil {
    companion object{
        @JvmStatic
        fun getDate(timeInMillis:Long) : String{
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            val date = Date(timeInMillis)
            return simpleDateFormat.format(date)
        }

        fun getDateNow(): String {
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            val date = Date()
            return simpleDateFormat.format(date)
        }

        fun getWeekByDate(date: String): String {
            val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            val mWeek = arrayOf("星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六")
            val instance = Calendar.getInstance()
            try {
                instance.time = format.parse(date)
            } catch (e: ParseException) {
                // If parsing fails, the calendar keeps the current time, so today's weekday is
                // returned.
                e.printStackTrace()
            }
            // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one indexes
            // mWeek; for example, Monday gives 2 - 1 = 1.
            var week = instance[Calendar.DAY_OF_WEEK] - 1
            if (week < 0) {
                week = 0
            }
            return mWeek[week]
        }

        /**
         * Example: 3,725,000 ms is 3725 s, giving 1 h with 125 s left, then 2 min with 5 s left,
         * so the result is "01:02:05"; hours of 100 or more print in full.
         */
        fun getTimeForMill(mill:Long):String{
            val finallyTime : StringBuilder = StringBuilder()
            var millTime :Long = mill / 1000
            val hour = millTime / (60 * 60)
            if (hour != 0L) {
                finallyTime.append(getTime(hour) + ":")
                millTime %= (60 * 60)
            } else finallyTime.append("00" + ":")
            val minute = millTime / 60
            if (minute != 0L) {
                finallyTime.append(getTime(minute) + ":")
                millTime %= 60
            } else finallyTime.append("00" + ":")
            val second = millTime
            finallyTime.append(getTime(second))
            return finallyTime.toString()
        }

        private fun getTime(time: Long): String {
            // Pads values below 10 with one leading zero, so 5 becomes "05".
            return if (time >= 10) "" + time else "0" + time
        }
    }
}
