/*
 * Sets the layout and observes the plant list, moving between the plant screen and the empty
 * screen only when the list and the current destination disagree. Plants are refreshed on a first
 * start only, while the current plant is reloaded on every resume. Back presses go first to the
 * graph's primary fragment. The plants-management menu appears only when the app allows several
 * plants.
 */
package eu.mitara.kult.feature.kswitch

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.navigation.fragment.NavHostFragment
import eu.mitara.kult.KBlueApp
import eu.mitara.kult.NavigationKswitchDirections
import eu.mitara.kult.R
import eu.mitara.kult.feature.BaseActivity
import eu.mitara.kult.feature.kswitch.plants.PlantsViewModel
import eu.mitara.kult.feature.plant_manag.PlantsManagementActivity

/**
 * The launcher: hosts R.navigation.navigation_kswitch, whose screens share this activity's
 * PlantsViewModel. It shows the plant screen while there is a plant, the empty screen otherwise.
 */
class KswitchMainActivity : BaseActivity() {

    private val plantsViewModel: PlantsViewModel by viewModels()

    /**
     * This is looked up on every access, so it is only usable after setLayout has put the nav host
     * into the view.
     */
    private val navHostFragment: NavHostFragment
        get() = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setLayout(R.layout.activity_kswitch_main)
        initView()

        plantsViewModel.plantsLiveData.observe(this) { plants ->
            val navController = navHostFragment.navController
            // The observer navigates only on a mismatch. For example, an empty list while already
            // on the empty screen does nothing, so the same destination is not pushed again.
            val onEmpty = navController.currentDestination?.id == R.id.kswitchPlantsEmptyFragment
            if (plants.isEmpty() && !onEmpty) {
                navController.navigate(NavigationKswitchDirections.actionGlobalKswitchPlantsEmptyFragment())
            } else if (plants.isNotEmpty() && onEmpty) {
                navController.navigate(NavigationKswitchDirections.actionGlobalKswitchPlantFragment())
            }
        }
        // When the activity is recreated with saved state, no refresh is requested here; onResume
        // below still reloads the current plant.
        if (savedInstanceState == null) plantsViewModel.refresh()
    }

    override fun onResume() {
        super.onResume()
        plantsViewModel.reloadCurrentPlant()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Returning false shows no options menu at all.
        if (!(application as KBlueApp).multiPlantEnabled()) return false
        menuInflater.inflate(R.menu.kswitch_main_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_plants_management) {
            goTo(PlantsManagementActivity::class.java, null)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        val fragment = navHostFragment.childFragmentManager.primaryNavigationFragment
        // A fragment returning true ends the press here. Any other case, including a fragment of
        // another type or none, falls through to the activity's default back handling.
        if ((fragment as? BaseKswitchFragment<*>)?.onBackPressed() == true) return
        super.onBackPressed()
    }
}
