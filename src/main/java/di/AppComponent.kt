/*
 * Dagger component that injects both pickup fragments and hands out the one singleton
 * BranchUseCase they share.
 */
package di

import app.pickup.*
import dagger.Component
import javax.inject.Singleton
import usecase.BranchUseCase

@Singleton
@Component
interface AppComponent {
    fun inject(fragment: PickupAddressesFragment)
    fun inject(fragment: PickupListFragment)
    fun branchUseCase(): BranchUseCase
}
