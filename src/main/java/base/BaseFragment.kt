/*
 * Base for the pickup fragments. On attach it takes its dependencies from the hosting
 * PickupActivity's component, and both selection paths store a choice under a tag, refresh the
 * title, and may leave the screen.
 */
package base

import android.content.Context
import androidx.fragment.app.Fragment
import app.pickup.PickupActivity
import com.foodsoul.data.dto.PickupAddress
import com.foodsoul.data.dto.locations.District
import common.Router
import di.AppComponent
import menu.UpdateView
import usecase.BranchUseCase

abstract class BaseFragment : Fragment() {
    abstract var branchUseCase: BranchUseCase
    abstract var updateView: UpdateView?

    abstract fun inject(appComponent: AppComponent)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host is any other activity.
        inject((context as PickupActivity).appComponent)
    }

    fun selectAddress(tag: String, pickupAddress: PickupAddress) = choose(tag, pickupAddress, true)
    fun openFlow(tag: String, district: District, fromMap: Boolean) = choose(tag, district, fromMap)

    /**
     * The choice is stored before update runs, because update reads it back by tag.
     */
    private fun choose(tag: String, choice: Any, leave: Boolean) {
        branchUseCase.select(tag, choice)
        updateView?.update(tag)
        if (leave) Router.getNavigator().exit()
    }
}
