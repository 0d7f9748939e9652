/*
 * Hosts the kswitch Bluetooth LE navigation graph for either a configuration or a registration
 * procedure. Callers build the start intent with the companion factories, which store the
 * procedure name and any plant data as extras. In onCreate, parseArguments checks those extras and
 * turns them into a BleProcedureExtras value. initUi then passes that value as the start arguments
 * of KswitchBleSearchFragment, so parseArguments must run before initUi.
 */
package eu.mitara.kult.feature.kswitch.ble

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.navigation.findNavController
import eu.mitara.kult.R
import eu.mitara.kult.feature.BaseActivity
import eu.mitara.kult.feature.ble.extras.BleProcedure
import eu.mitara.kult.feature.ble.extras.BleProcedureExtras
import eu.mitara.kult.feature.ble.extras.ConfigurationProcedureExtras
import eu.mitara.kult.feature.ble.extras.RegistrationProcedureExtras
import eu.mitara.kult.feature.kswitch.ble.search.KswitchBleSearchFragment
import eu.mitara.kult.feature.kswitch.ble.search.KswitchBleSearchFragmentArgs

class KswitchBleActivity : BaseActivity() {
    /**
     * Set only in parseArguments; initUi reads it, so it has to be assigned before the navigation
     * graph is installed.
     */
    private lateinit var bleProcedureExtras: BleProcedureExtras

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setLayout(R.layout.activity_kswitch_ble)
        parseArguments()
        initUi()
    }

    private fun parseArguments() {
        // The check either returns true or throws, so past this call the field is always assigned.
        if (checkIntentMandatoryExtras(intent)) {
            bleProcedureExtras = intent.bleProcedureExtras
        }
    }

    private fun initUi() {
        initView()
        // Setting the graph in code lets its start destination receive the parsed extras as
        // arguments.
        findNavController(R.id.nav_host_fragment).setGraph(
            R.navigation.navigation_kswitch_ble,
            KswitchBleSearchFragmentArgs(KswitchBleSearchFragment.Arguments(bleProcedureExtras)).toBundle()
        )

        loadingStop()
    }

    companion object {
        private const val KEY_PROCEDURE = "KEY_PROCEDURE"
        private const val KEY_PLANT_ID = "KEY_PLANT_ID"
        private const val KEY_PLANT_NAME = "KEY_PLANT_NAME"
        private const val KEY_ENVIRONMENT_ID = "KEY_ENVIRONMENT_ID"

        /**
         * Stores the enum name, which bleProcedureExtra turns back into a constant with valueOf.
         */
        private fun getIntent(context: Context, bleProcedure: BleProcedure) =
            Intent(context, KswitchBleActivity::class.java).apply {
                putExtra(KEY_PROCEDURE, bleProcedure.name)
            }

        fun getConfigurationProcedureIntent(context: Context) = getIntent(context, BleProcedure.CONFIGURATION)

        fun getRegistrationProcedureIntent(context: Context, plantId: String, plantName: String, environmentId: String? = null) =
            getIntent(context, BleProcedure.REGISTRATION).apply {
                putExtra(KEY_PLANT_ID, plantId)
                putExtra(KEY_PLANT_NAME, plantName)
                // The key is written even when environmentId is null, and reading it back then
                // gives null.
                putExtra(KEY_ENVIRONMENT_ID, environmentId)
            }

        /**
         * Fails fast with RuntimeException for a missing procedure key, or for a registration
         * without plant id or plant name. Configuration needs only the procedure key.
         */
        private fun checkIntentMandatoryExtras(intent: Intent): Boolean {
            if (!intent.hasExtra(KEY_PROCEDURE)) {
                throw RuntimeException("You should provide extras")
            }

            when (intent.bleProcedureExtra) {
                BleProcedure.REGISTRATION -> {
                    if (!intent.hasExtra(KEY_PLANT_ID)) {
                        throw RuntimeException("You should provide plant id extra when in ${BleProcedure.REGISTRATION} mode")
                    }
                    if (!intent.hasExtra(KEY_PLANT_NAME)) {
                        throw RuntimeException("You should provide plant name extra when in ${BleProcedure.REGISTRATION} mode")
                    }
                }
                else -> Unit
            }

            return true
        }

        /**
         * valueOf throws IllegalArgumentException if the stored name is not a BleProcedure
         * constant.
         */
        private val Intent.bleProcedureExtra get() = BleProcedure.valueOf(getStringExtra(KEY_PROCEDURE) ?: throw IllegalArgumentException("Missing BleProcedure extra"))

        private val Intent.bleProcedureExtras: BleProcedureExtras get() =
            when (bleProcedureExtra) {
                BleProcedure.REGISTRATION -> {
                    val plantId = getStringExtra(KEY_PLANT_ID)
                    val plantName = getStringExtra(KEY_PLANT_NAME)
                    val environmentId = getStringExtra(KEY_ENVIRONMENT_ID)

                    when {
                        plantId == null -> throw IllegalArgumentException("Missing plant id")
                        plantName == null -> throw IllegalArgumentException("Missing plant name")
                        else -> RegistrationProcedureExtras(
                            plantId = plantId,
                            plantName = plantName,
                            environmentId = environmentId
                        )
                    }

                }
                else -> ConfigurationProcedureExtras()
            }
    }
}
