/*
 * Hosts the pickup flow. The activity loads pickup addresses and districts from resources into
 * DataHolder, shows the first screen and swaps fragments. The two custom views show addresses as a
 * list or as map objects and report taps through listeners. A fragment stores a choice in the
 * shared BranchUseCase from appComponent, then calls update, which turns that choice into the
 * window title.
 */
package app.pickup

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.widget.*
import androidx.fragment.app.*
import com.foodsoul.data.dto.PickupAddress
import com.foodsoul.data.dto.locations.District
import common.*
import di.DaggerAppComponent
import map.MapView
import menu.UpdateView
import ru.FoodSoul.Lyubertsy4ryby.R
import storage.DataHolder

class PickupActivity : FragmentActivity(), Navigator, UpdateView {
    val appComponent = DaggerAppComponent.create()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate so that code run during it, such as restored fragments,
        // already finds this activity through Router.
        Router.activity = this
        super.onCreate(savedInstanceState)
        DataHolder.pickupAddresses = resources.getStringArray(R.array.pickup_addresses).map(::PickupAddress)
        // Each entry is split on commas: the first part is the name and the rest are the work
        // times, so "A,x,y" gives District("A", ["x", "y"]).
        DataHolder.districts = resources.getStringArray(R.array.districts).map { it.split(',').run { District(first(), drop(1)) } }
        // Runs only on a fresh start, because after recreation the fragment manager restores the
        // current screen itself.
        if (savedInstanceState == null) navigateTo(PickupAddressesFragment.newInstance(), true)
    }

    override fun navigateTo(fragment: Fragment, replace: Boolean) {
        // With replace=false the transaction goes on the back stack, so exit pops back to the
        // previous screen instead of finishing.
        supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).apply { if (!replace) addToBackStack(null) }.commit()
    }

    override fun exit() = with(supportFragmentManager) { if (backStackEntryCount > 0) popBackStack() else finish() }

    /**
     * A District choice shows its name; any other choice is cast to PickupAddress and shows its
     * address.
     */
    override fun update(tag: String) = appComponent.branchUseCase().getChoice(tag).let { title = if (it is District) it.name else (it as PickupAddress).address }
}

class PickupAddressesMainView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    /**
     * Added during construction, so it is always the first child, ahead of every address row.
     */
    private val button = Button(context).also { it.setText(R.string.pickup_show_map); addView(it) }
    private lateinit var selectAddressListener: (PickupAddress) -> Unit

    /**
     * Each call appends one clickable row per address and clears nothing. The listener must be set
     * before a row is tapped.
     */
    fun setAddresses(addresses: List<PickupAddress>) = addresses.forEach { address ->
        addView(TextView(context).also { it.text = address.address; it.setOnClickListener { selectAddressListener(address) } })
    }

    fun setSelectAddressListener(listener: (PickupAddress) -> Unit) { selectAddressListener = listener }

    fun setOnButtonClickListener(listener: View.OnClickListener) = button.setOnClickListener(listener)
}

class PickupAddressesMapView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    val mapView = MapView(context).also { addView(it) }
    private lateinit var selectAddressListener: (PickupAddress) -> Unit
    private lateinit var selectDistrictListener: (District, String) -> Unit

    fun setSelectAddressListener(listener: (PickupAddress) -> Unit) { selectAddressListener = listener }

    fun setSelectDistrictListener(listener: (District, String) -> Unit) { selectDistrictListener = listener }

    fun showContent(showPickups: Boolean, showDistricts: Boolean) {
        // Markers are skipped while pickupAddresses is still null.
        if (showPickups) DataHolder.pickupAddresses?.forEach { mapView.addObject("Marker: " + it.address) { selectAddressListener(it) } }
        // Each district yields two tappable objects that report the same district with a different
        // source string.
        if (showDistricts) DataHolder.districts.forEach {
            mapView.addObject("Polygon: " + it.name) { selectDistrictListener(it, "FROM_POLYGON") }
            mapView.addObject("Popup: " + it.name) { selectDistrictListener(it, "FROM_POPUP") }
        }
    }
}
