/*
 * Decides from a weekly list of "HH:mm-HH:mm" periods whether delivery is open at a given moment.
 */
package delivery

import java.util.Calendar
import java.util.Calendar.*

object DeliveryScheduler {
    // Maps Calendar's SUNDAY=1 to index 6 and MONDAY=2 to (2+5)%7=0.
    fun timePeriod(workTime: List<String>, now: Calendar = getInstance()) = TimePeriod(workTime[(now.get(DAY_OF_WEEK) + 5) % 7])

    fun canDeliver(workTime: List<String>, now: Calendar = getInstance()) =
        timePeriod(workTime, now).contains("%02d:%02d".format(now.get(HOUR_OF_DAY), now.get(MINUTE)))
}

class TimePeriod(private val text: String) {
    val isAllDay = text == "00:00-24:00"
    val isDayOff = text.isEmpty()
    /**
     * This is a plain string comparison with an exclusive end. An empty day-off period gives "" as
     * both bounds, so the check is always false.
     */
    fun contains(time: String) = time >= text.substringBefore('-') && time < text.substringAfter('-')
    override fun toString() = text
}
