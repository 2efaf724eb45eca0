/*
 * Process-wide lists: the addresses stay null until loaded, and the districts start empty.
 */
package storage

import com.foodsoul.data.dto.PickupAddress
import com.foodsoul.data.dto.locations.District

object DataHolder {
    var pickupAddresses: List<PickupAddress>? = null
    var districts = listOf<District>()
}
