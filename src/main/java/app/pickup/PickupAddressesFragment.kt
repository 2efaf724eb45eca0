/*
 * Shows the stored pickup addresses in a list view and passes a picked address to the base
 * fragment's selectAddress under the "PickupList" tag. When the view is created it reads
 * DataHolder.pickupAddresses and leaves the screen if there are none; otherwise it fills the list
 * and attaches its listeners. The view binding is created in onCreateView and cleared in
 * onDestroy, while onDestroyView resets the branch use case for the same tag.
 */
package app.pickup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import base.BaseFragment
import com.foodsoul.data.dto.PickupAddress
import common.Router
import databinding.PickupAddressesBinding
import di.AppComponent
import javax.inject.Inject
import menu.UpdateView
import screens.ScreenFactory
import storage.DataHolder
import usecase.BranchUseCase

class PickupAddressesFragment : BaseFragment() {

    @Inject
    override lateinit var branchUseCase: BranchUseCase

    override var updateView: UpdateView? = null
    @Suppress("PropertyName")
    private var _binding: PickupAddressesBinding? = null

    // This property is only valid between onCreateView and
    // onDestroy.
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = PickupAddressesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Because the binding is cleared here rather than in onDestroyView, it is still held after
        // the view is destroyed and until the fragment itself is destroyed.
        _binding = null
    }

    override fun inject(appComponent: AppComponent) {
        appComponent.inject(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This tag must match the one passed to selectAddress in onViewCreated, so change the two
        // together.
        branchUseCase.reset("PickupList")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast throws if the host activity does not implement UpdateView.
        updateView = activity as UpdateView
        val addresses: List<PickupAddress>? = DataHolder.pickupAddresses
        // A null or empty list exits the screen, and the return skips all binding work, so the
        // list view is never given an empty list.
        if (addresses.isNullOrEmpty()) {
            Router.getNavigator().exit()
            return
        }
        binding.pickupAddressesMainView.setAddresses(addresses)
        binding.pickupAddressesMainView.setSelectAddressListener { pickupAddress -> selectAddress("PickupList", pickupAddress) }
        binding.pickupAddressesMainView.setOnButtonClickListener { view -> onAddressButtonClick(view) }
    }

    private fun onAddressButtonClick(view: View) {
        Router.getNavigator().navigateTo(ScreenFactory.createScreen(true), false)
    }

    companion object {
        fun newInstance(): PickupAddressesFragment {
            return PickupAddressesFragment()
        }
    }
}
