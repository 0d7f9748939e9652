package eu.mitara.kult.utility

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import eu.mitara.kult.KBlueApp

/**
 * AndroidViewModel that hands out the application as KBlueApp.
 */
abstract class KblueAndroidViewModel(app: Application) : AndroidViewModel(app) {
    val kBlueApplication: KBlueApp
        get() = getApplication()
}
