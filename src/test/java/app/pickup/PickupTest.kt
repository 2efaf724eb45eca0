/*
 * Robolectric tests that drive the real activity. They tap views by their text, or alert dialog
 * buttons by id, and idle the main looper after each tap. They then check the window title, the
 * dialog messages and whether the activity is finishing. The last part checks DeliveryScheduler
 * against fixed calendars.
 */
package app.pickup

import android.app.AlertDialog.*
import android.widget.TextView
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric.buildActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog
import org.robolectric.shadows.ShadowLooper.idleMainLooper
import storage.DataHolder

@RunWith(RobolectricTestRunner::class)
class StartApp {
    val activity = buildActivity(PickupActivity::class.java).setup().get()
    /**
     * Maps each touchable view's text to the view. It is recomputed on every access, so it
     * reflects the current screen.
     */
    val views get() = activity.window.decorView.touchables.associateBy { (it as TextView).text }

    @Test
    fun start() = println("${activity.title}\n" + views.keys.joinToString("\n"))
}

@RunWith(RobolectricTestRunner::class)
class PickupTest {
    private val app = StartApp()

    private fun tap(text: Any): CharSequence {
        (if (text is Int) getLatestAlertDialog().getButton(text) else app.views[text]!!).performClick()
        idleMainLooper()
        return app.activity.title
    }

    @Test
    fun addressesScreen() {
        assertEquals("[Show on map, 1 Main St]", "${app.views.keys}")
        assertEquals("1 Main St", tap("1 Main St"))
        assertTrue(app.activity.isFinishing)
        val start = buildActivity(app.activity.javaClass).create()
        // Set between create and start, because onCreate reloads the list from resources.
        DataHolder.pickupAddresses = emptyList()
        assertTrue(start.start().get().isFinishing)
    }

    @Test
    fun mapScreen() {
        // Hour h gives open "hh:00-(h+1):00", which contains now, and shut one hour later. At 9:30
        // these are "09:00-10:00" and "10:00-11:00".
        val (open, shut) = java.time.LocalTime.now().hour.let { it..it + 1 }.map { "%02d:00-%02d:00".format(it, it + 1) }
        // Each district has the same period on all seven days, so the result does not depend on
        // the weekday. The day-off district is named just "D".
        DataHolder.districts = listOf("00:00-24:00", "", open, shut).map { com.foodsoul.data.dto.locations.District("D$it", List(7) { _ -> it }) }
        tap("Show on map")
        // Each polygon tap opens a dialog whose message is read before the negative button
        // dismisses it.
        val messages = DataHolder.districts.map { tap("Polygon: " + it.name); getLatestAlertDialog().findViewById<TextView>(android.R.id.message)?.text.also { tap(BUTTON_NEGATIVE) } }
        assertEquals(listOf("D00:00-24:00\nWe deliver 24/7", "D\nDay off", "D$open\n$open, we deliver now", "D$shut\n$shut, we do not deliver now"), messages)
        assertEquals("Pickup", app.activity.title)
        tap("Polygon: D")
        assertEquals("D", tap(BUTTON_POSITIVE))
        tap("Show on map")
        assertEquals("D$shut", tap("Popup: D$shut"))
        tap("Show on map")
        assertEquals("1 Main St", tap("Marker: 1 Main St"))
        // Fixed times: 2026-12-14 is a Monday, the 20th a Sunday.
        val week = listOf("10:00-22:00", "", "", "", "", "", "00:00-24:00")
        val times = listOf(14 to 1000, 14 to 2200, 20 to 2359)
        // Monday uses index 0, "10:00-22:00": 10:00 is inside, but 22:00 is not, because the end
        // is exclusive. Sunday uses index 6, where 23:59 is below "24:00".
        assertEquals(listOf(true, false, true), times.map { (day, time) -> delivery.DeliveryScheduler.canDeliver(week, java.util.GregorianCalendar(2026, 11, day, time / 100, time % 100)) })
    }
}
