package app.clean

import java.util.Calendar

fun currentDay(): Int = dayOf(currentTimeMillis())

fun currentMonth(): Int = monthOf(currentTimeMillis())

fun currentTimeMillis(): Long = System.currentTimeMillis()

fun currentYear(): Int = yearOf(currentTimeMillis())

fun dayOf(millis: Long): Int {
    val instance = Calendar.getInstance()
    instance.timeInMillis = millis
    return instance.get(Calendar.DAY_OF_MONTH)
}

fun monthOf(millis: Long): Int {
    val instance = Calendar.getInstance()
    instance.timeInMillis = millis
    // Calendar months are zero-based
    return instance.get(Calendar.MONTH) + 1
}

fun yearOf(millis: Long): Int {
    val instance = Calendar.getInstance()
    instance.timeInMillis = millis
    return instance.get(Calendar.YEAR)
}

fun isToday(millis: Long): Boolean {
    return yearOf(millis) == currentYear() && monthOf(millis) == currentMonth() && dayOf(millis) == currentDay()
}
