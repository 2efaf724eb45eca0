/*
 * Shows a map of pickup points, delivery districts or both, chosen by two boolean arguments that
 * newInstance stores in the fragment's Bundle. A tapped pickup point goes to selectAddress. A
 * tapped district goes through a listener that branches on the click type: a polygon tap builds a
 * message from the district's work time using DeliveryScheduler and asks for confirmation, while a
 * popup tap opens the flow directly. The binding and the "PickupList" reset follow the same
 * lifecycle pattern as PickupAddressesFragment.
 */
package app.pickup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import base.BaseFragment
import com.foodsoul.data.dto.locations.District
import common.Router
import common.showDialog
import databinding.PickupListBinding
import delivery.DeliveryScheduler
import di.AppComponent
import dialog.addButton
import javax.inject.Inject
import menu.UpdateView
import ru.FoodSoul.Lyubertsy4ryby.R
import usecase.BranchUseCase

class PickupListFragment : BaseFragment() {

    @Inject
    override lateinit var branchUseCase: BranchUseCase

    override var updateView: UpdateView? = null
    @Suppress("PropertyName")
    private var _binding: PickupListBinding? = null

    // This property is only valid between onCreateView and
    // onDestroy.
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = PickupListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun inject(appComponent: AppComponent) {
        appComponent.inject(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        branchUseCase.reset("PickupList")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateView = activity as UpdateView
        // Registered as an observer so the map view follows the fragment view's lifecycle events.
        viewLifecycleOwner.lifecycle.addObserver(binding.pickupAddressesMapView.mapView)
        // If the fragment was created without arguments, for example not through newInstance, both
        // flags default to false.
        val showPickups = arguments?.getBoolean(SHOW_PICKUPS) ?: false
        val showDistricts = arguments?.getBoolean(SHOW_DISTRICTS) ?: false
        binding.pickupAddressesMapView.setSelectAddressListener { pickupAddress -> selectAddress("PickupList", pickupAddress) }
        binding.pickupAddressesMapView.setSelectDistrictListener { district: District, clickType: String ->
            if ("FROM_POLYGON" == clickType) {
                val districtName: String = district.name
                val timePeriod = DeliveryScheduler.timePeriod(workTime = district.workTime)
                val canDeliver = DeliveryScheduler.canDeliver(district.workTime)
                // There are four possible messages. An all-day schedule gives "Name\n" plus the
                // 24/7 text. A day off gives "Name\n" plus the day-off text and nothing after it.
                // A working day gives "Name\n<period>, " followed by the we-deliver text when
                // canDeliver is true, or the we-don't-deliver text when it is false.
                val message = if (timePeriod.isAllDay) {
                    districtName + "\n" + Router.getString(
                        R.string.location_we_deliver_24_7
                    )
                } else {
                    val dayOff = timePeriod.isDayOff
                    districtName + '\n' +
                            (if (dayOff) Router.getString(R.string.about_day_off) else timePeriod.toString() + ", ") +
                            (if (canDeliver && !dayOff) Router.getString(R.string.location_we_deliver) else if (!canDeliver && !dayOff) Router.getString(
                                R.string.location_we_not_deliver
                            ) else "")
                }
                // Only "Yes" opens the flow, with fromMap = true. "No" has an empty action.
                showDialog(getString(R.string.confirm_selection), message) {
                    addButton(R.string.general_yes) {
                        openFlow(
                            tag = "PickupList",
                            district = district,
                            fromMap = true
                        )
                    }
                    addButton(R.string.general_no) {}
                }
            } else if ("FROM_POPUP" == clickType) {
                // A popup tap skips the confirmation dialog and opens the same flow with the same
                // arguments.
                openFlow(tag = "PickupList", district = district, fromMap = true)
            }
        }
        // This call comes last, after every listener has been attached to the map view.
        binding.pickupAddressesMapView.showContent(showPickups, showDistricts)
    }

    companion object {
        private const val SHOW_PICKUPS = "SHOW_PICKUPS"
        private const val SHOW_DISTRICTS = "SHOW_DISTRICTS"
        fun newInstance(
            showPickups: Boolean,
            showDistricts: Boolean
        ): PickupListFragment {
            // The flags are stored as fragment arguments, so the system restores them when it
            // recreates the fragment.
            val fragment = PickupListFragment()
            val args = Bundle()
            args.putBoolean(SHOW_PICKUPS, showPickups)
            args.putBoolean(SHOW_DISTRICTS, showDistricts)
            fragment.arguments = args
            return fragment
        }
    }
}
