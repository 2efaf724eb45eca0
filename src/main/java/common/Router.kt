/*
 * Holds the current activity for navigation and string lookup, plus a helper that builds an alert
 * dialog from button pairs.
 */
package common

import android.app.*
import androidx.fragment.app.Fragment

object Router {
    lateinit var activity: Activity
    fun getNavigator() = activity as Navigator
    fun getString(resId: Int) = activity.getString(resId)
}

interface Navigator {
    fun navigateTo(fragment: Fragment, replace: Boolean)
    fun exit()
}

fun Fragment.showDialog(title: String, message: String, buttons: ArrayList<Pair<Int, () -> Unit>>.() -> Unit) {
    val builder = AlertDialog.Builder(requireContext()).setTitle(title).setMessage(message)
    // The first pair becomes the positive button. Every later pair sets the negative button, so
    // each one replaces the one before.
    ArrayList<Pair<Int, () -> Unit>>().apply(buttons).forEachIndexed { i, (textRes, action) ->
        if (i == 0) builder.setPositiveButton(textRes) { _, _ -> action() } else builder.setNegativeButton(textRes) { _, _ -> action() }
    }
    builder.show()
}
