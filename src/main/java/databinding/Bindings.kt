/*
 * Wrappers that inflate a pickup layout without attaching it and expose its root as the typed
 * custom view.
 */
package databinding

import android.view.*
import app.pickup.*
import ru.FoodSoul.Lyubertsy4ryby.R

class PickupAddressesBinding(val root: PickupAddressesMainView) {
    val pickupAddressesMainView = root
    companion object {
        /**
         * The cast throws ClassCastException if the layout's root is not a
         * PickupAddressesMainView.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) = PickupAddressesBinding(
            inflater.inflate(R.layout.pickup_addresses, parent, false) as PickupAddressesMainView)
    }
}

class PickupListBinding(val root: PickupAddressesMapView) {
    val pickupAddressesMapView = root
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) = PickupListBinding(
            inflater.inflate(R.layout.pickup_list, parent, false) as PickupAddressesMapView)
    }
}
