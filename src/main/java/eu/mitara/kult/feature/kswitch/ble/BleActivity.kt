/*
 * Hosts a Bluetooth LE flow that runs either a configuration or a registration procedure, chosen
 * by a string extra on the launching Intent. Callers build that Intent with the companion's
 * factory methods, which write the procedure name and, for registration, a plant id, a plant name
 * and an optional environment id. On creation the activity validates those extras and turns them
 * into a Parcelable BleProcedureExtras subclass. It then hands that object to the navigation graph
 * as the argument of the search fragment. Validation must run before the graph is set, because the
 * graph reads the lateinit extras field.
 */
package eu.mitara.kult.feature.kswitch.ble

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.navigation.findNavController
import eu.mitara.kult.R
import eu.mitara.kult.feature.BaseActivity
import eu.mitara.kult.feature.kswitch.ble.search.KswitchBleSearchFragment
import eu.mitara.kult.feature.kswitch.ble.search.KswitchBleSearchFragmentArgs

class BleActivity : BaseActivity() {

    /**
     * Assigned only in parseArguments and read in initUi, so onCreate must call them in that order
     * or reading it throws UninitializedPropertyAccessException.
     */
    private lateinit var bleProcedureExtras: BleProcedureExtras

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setLayout(R.layout.activity_kswitch_ble)

        parseArguments()
        initUi()
    }

    private fun parseArguments() {
        // checkIntentMandatoryExtras either throws or returns true, so whenever onCreate gets past
        // this point the field has been assigned.
        if (checkIntentMandatoryExtras(intent)) {
            bleProcedureExtras = getIntentBleProcedureExtras(intent)
        }
    }

    private fun initUi() {
        initView()

        // The extras become the start-destination arguments, wrapped in the search fragment's
        // generated Args bundle, so the first screen receives the procedure directly.
        findNavController(R.id.nav_host_fragment).apply {
            setGraph(
                R.navigation.navigation_kswitch_ble,
                KswitchBleSearchFragmentArgs(
                    arguments = KswitchBleSearchFragment.Arguments(bleProcedureExtras)
                ).toBundle()
            )
        }

        loadingStop()
    }

    enum class BleProcedure {
        CONFIGURATION,
        REGISTRATION,
    }


    companion object {
        private fun getIntent(context: Context, bleProcedure: BleProcedure) =
            Intent(context, BleActivity::class.java).apply {
                // The enum is stored by name, and getIntentBleProcedureExtra maps it back with
                // valueOf, so a renamed constant no longer matches the text already written into
                // an Intent.
                putExtra(KEY_PROCEDURE, bleProcedure.name)
            }

        fun getConfigurationProcedureIntent(context: Context) =
            getIntent(context, BleProcedure.CONFIGURATION)

        fun getRegistrationProcedureIntent(
            context: Context,
            plantId: String,
            plantName: String,
            environmentId: String? = null
        ): Intent = getIntent(context, BleProcedure.REGISTRATION).apply {
            putExtra(KEY_PLANT_ID, plantId)
            putExtra(KEY_PLANT_NAME, plantName)
            // A null environmentId is allowed. It is read back as null and stays optional in
            // RegistrationProcedureExtras.
            putExtra(KEY_ENVIRONMENT_ID, environmentId)
        }

        /**
         * Missing extras raise a RuntimeException instead of a false result, so the Boolean is
         * always true. For REGISTRATION this checks only that the keys exist. A key stored with a
         * null value passes here and is rejected later, in getIntentBleProcedureExtras.
         */
        private fun checkIntentMandatoryExtras(intent: Intent): Boolean {
            if (!intent.hasExtra(KEY_PROCEDURE))
                throw RuntimeException("You should provide extras")

            val bleProcedure = getIntentBleProcedureExtra(intent)

            when (bleProcedure) {
                BleProcedure.REGISTRATION -> {
                    if (!intent.hasExtra(KEY_PLANT_ID))
                        throw RuntimeException("You should provide plant id extra when in ${BleProcedure.REGISTRATION} mode")
                    if (!intent.hasExtra(KEY_PLANT_NAME))
                        throw RuntimeException("You should provide plant name extra when in ${BleProcedure.REGISTRATION} mode")
                }
                BleProcedure.CONFIGURATION -> {
                    // Nothing to do
                }
            }

            return true
        }

        private fun getIntentBleProcedureExtra(intent: Intent): BleProcedure {
            val serializableExtra = intent.getStringExtra(KEY_PROCEDURE)
                ?: throw IllegalArgumentException("Missing BleProcedure extra")

            // valueOf throws IllegalArgumentException for a name that matches no constant, for
            // example "SETUP".
            return BleProcedure.valueOf(serializableExtra)
        }

        private fun getIntentBleProcedureExtras(intent: Intent): BleProcedureExtras {
            val bleProcedure = getIntentBleProcedureExtra(intent)

            return when (bleProcedure) {
                BleProcedure.CONFIGURATION -> ConfigurationProcedureExtras()

                // run makes the intent the receiver, so the getStringExtra calls below read from
                // it.
                BleProcedure.REGISTRATION -> intent.run {
                    val plantId = getStringExtra(KEY_PLANT_ID)
                    val plantName = getStringExtra(KEY_PLANT_NAME)
                    val environmentId = getStringExtra(KEY_ENVIRONMENT_ID)

                    // These null checks catch keys that exist but hold null, which
                    // checkIntentMandatoryExtras lets through.
                    if (plantId == null)
                        throw IllegalArgumentException("Missing plant id")
                    if (plantName == null)
                        throw IllegalArgumentException("Missing plant name")

                    RegistrationProcedureExtras(
                        plantId = plantId,
                        plantName = plantName,
                        environmentId = environmentId
                    )
                }
            }
        }

        private const val KEY_PROCEDURE = "KEY_PROCEDURE"
        private const val KEY_PLANT_ID = "KEY_PLANT_ID"
        private const val KEY_PLANT_NAME = "KEY_PLANT_NAME"
        private const val KEY_ENVIRONMENT_ID = "KEY_ENVIRONMENT_ID"

        /**
         * Sealed, so the when expressions over procedures and any consumer of the argument can
         * match every subclass exhaustively.
         */
        sealed class BleProcedureExtras : Parcelable

        class ConfigurationProcedureExtras() : BleProcedureExtras() {
            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                // Writes one int that createFromParcel reads and discards. Both sides must stay
                // paired so that read positions in the parcel line up.
                dest.writeInt(1)
            }

            companion object CREATOR : Parcelable.Creator<ConfigurationProcedureExtras> {
                override fun createFromParcel(source: Parcel): ConfigurationProcedureExtras {
                    source.readInt()
                    return ConfigurationProcedureExtras()
                }

                override fun newArray(size: Int): Array<ConfigurationProcedureExtras?> {
                    return arrayOfNulls(size)
                }
            }
        }

        class RegistrationProcedureExtras : BleProcedureExtras {
            val plantId: String
            val plantName: String
            val environmentId: String?

            constructor(
                plantId: String,
                plantName: String,
                environmentId: String?
            ) {
                this.plantId = plantId
                this.plantName = plantName
                this.environmentId = environmentId
            }

            override fun describeContents(): Int = 0

            /**
             * Write order must match the read order in createFromParcel: id, then name, then
             * environment id.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(plantId)
                dest.writeString(plantName)
                dest.writeString(environmentId)
            }

            companion object CREATOR : Parcelable.Creator<RegistrationProcedureExtras> {
                /**
                 * The !! relies on writeToParcel having written non-null id and name. Only the
                 * third string may come back null.
                 */
                override fun createFromParcel(parcel: Parcel): RegistrationProcedureExtras {
                    return RegistrationProcedureExtras(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<RegistrationProcedureExtras?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
