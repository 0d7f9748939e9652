/*
 * Hosts the thermostat BLE navigation graph and turns launch intent extras into the arguments for
 * its search fragment. Callers build the intent through the companion factories. These store the
 * procedure as its enum name plus, for registration, the plant and environment extras. On creation
 * the extras are validated, converted into BleProcedureExtras and passed as start arguments when
 * the graph is set. A missing required extra throws instead of launching.
 */
package eu.mitara.kult.feature.thermV2.ble

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.navigation.NavController
import androidx.navigation.findNavController

import eu.mitara.kult.R
import eu.mitara.kult.feature.BaseActivity
import eu.mitara.kult.feature.ble.extras.BleProcedure
import eu.mitara.kult.feature.ble.extras.BleProcedureExtras
import eu.mitara.kult.feature.ble.extras.ConfigurationProcedureExtras
import eu.mitara.kult.feature.ble.extras.RegistrationProcedureExtras
import eu.mitara.kult.feature.thermV2.ble.search.ThermV2BleSearchFragment
import eu.mitara.kult.feature.thermV2.ble.search.ThermV2BleSearchFragmentArgs

class ThermV2BleActivity : BaseActivity() {
    /**
     * Assigned in parseArguments and read by initUi, so parsing must run first or the lateinit
     * access throws.
     */
    private lateinit var bleProcedureExtras: BleProcedureExtras

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_therm_v2_ble)
        parseArguments()
        initUi()
    }

    private fun parseArguments() {
        // The check either returns true or throws, so the assignment happens whenever onCreate
        // continues.
        if (checkIntentMandatoryExtras(intent)) {
            bleProcedureExtras = getIntentBleProcedureExtras(intent)
        }
    }

    private fun initUi() {
        initView()
        // Setup navigation.
        val navController: NavController = this.findNavController(R.id.nav_host_fragment)
        // Setting the graph with this bundle hands the parsed extras, packed as
        // ThermV2BleSearchFragmentArgs, to the graph's start destination.
        navController.setGraph(
            R.navigation.navigation_thermv2_ble,
            ThermV2BleSearchFragmentArgs(ThermV2BleSearchFragment.Arguments(bleProcedureExtras)).toBundle()
        )
        loadingStop()
    }

    companion object {
        private const val KEY_PROCEDURE = "KEY_PROCEDURE"
        private const val KEY_PLANT_ID = "KEY_PLANT_ID"
        private const val KEY_PLANT_NAME = "KEY_PLANT_NAME"
        private const val KEY_ENVIRONMENT_ID = "KEY_ENVIRONMENT_ID"

        private fun getIntent(context: Context, bleProcedure: BleProcedure): Intent {
            val intent = Intent(context, ThermV2BleActivity::class.java)

            // The enum is stored by name and read back with valueOf, so the string must match a
            // constant exactly.
            intent.putExtra(KEY_PROCEDURE, bleProcedure.name)

            return intent
        }

        fun getChangeWifiProcedureIntent(context: Context): Intent {
            return getIntent(context, BleProcedure.CHANGE_WIFI)
        }

        fun getRegistrationProcedureIntent(
            context: Context,
            plantId: String,
            plantName: String,
            environmentId: String? = null
        ): Intent {
            val intent = getIntent(context, BleProcedure.REGISTRATION)

            intent.putExtra(KEY_PLANT_ID, plantId)
            intent.putExtra(KEY_PLANT_NAME, plantName)
            // Null is allowed here; getStringExtra later yields null, giving an optional
            // environment id.
            intent.putExtra(KEY_ENVIRONMENT_ID, environmentId)

            return intent
        }

        /**
         * Returns true or throws RuntimeException; it never returns false.
         */
        private fun checkIntentMandatoryExtras(intent: Intent): Boolean {
            if (!intent.hasExtra(KEY_PROCEDURE)) {
                throw RuntimeException("You should provide extras")
            }

            // Only REGISTRATION needs extra keys; CHANGE_WIFI and other procedures pass with the
            // procedure key alone.
            when (getIntentBleProcedureExtra(intent)) {
                BleProcedure.REGISTRATION -> {
                    if (!intent.hasExtra(KEY_PLANT_ID)) {
                        throw RuntimeException("You should provide plant id extra when in ${BleProcedure.REGISTRATION} mode")
                    }
                    if (!intent.hasExtra(KEY_PLANT_NAME)) {
                        throw RuntimeException("You should provide plant name extra when in ${BleProcedure.REGISTRATION} mode")
                    }
                }
                else -> {
                    // Do nothing.
                }
            }

            return true
        }

        private fun getIntentBleProcedureExtra(intent: Intent): BleProcedure {
            // A missing or null value throws IllegalArgumentException, as does a name with no
            // matching constant.
            return BleProcedure.valueOf(intent.getStringExtra(KEY_PROCEDURE) ?: throw IllegalArgumentException("Missing BleProcedure extra"))
        }

        private fun getIntentBleProcedureExtras(intent: Intent): BleProcedureExtras {
            // Example: a REGISTRATION intent with plant id and name becomes
            // RegistrationProcedureExtras, while a CHANGE_WIFI intent becomes
            // ConfigurationProcedureExtras built with no arguments.
            return when (getIntentBleProcedureExtra(intent)) {
                BleProcedure.REGISTRATION ->
                        RegistrationProcedureExtras(
                            intent.getStringExtra(KEY_PLANT_ID) ?: throw IllegalArgumentException("Missing plant id"),
                            intent.getStringExtra(KEY_PLANT_NAME) ?: throw IllegalArgumentException("Missing plant name"),
                            intent.getStringExtra(KEY_ENVIRONMENT_ID)
                        )
                else -> ConfigurationProcedureExtras()
            }
        }
    }
}
