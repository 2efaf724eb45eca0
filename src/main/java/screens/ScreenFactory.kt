/*
 * Creates the map screen, always passing true as its first argument.
 */
package screens

import app.pickup.PickupListFragment

object ScreenFactory {
    fun createScreen(showDistricts: Boolean) = PickupListFragment.newInstance(true, showDistricts)
}
