/*
 * Lets a subclass say how its view binding is inflated and which view is its root. onCreateView
 * keeps the binding until onDestroyView drops it. The loading helpers forward to the host when it
 * is a BaseActivity, and the message helpers use the fragment's view.
 */
package eu.mitara.kult.feature

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar

/**
 * A fragment whose view comes from a view binding, with the host's loading dialog and messages.
 */
abstract class BaseBindingFragment<T> : Fragment() {

    private var _binding: T? = null

    /** Valid between onCreateView and onDestroyView. */
    val binding: T
        get() = _binding!!

    /**
     * Null when the host is not a BaseActivity, and then loadingStart and loadingStop do nothing.
     */
    val baseActivity: BaseActivity?
        get() = activity as? BaseActivity

    abstract fun inflate(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): T

    abstract fun getBindingRoot(binding: T): View

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val newBinding = inflate(inflater, container, savedInstanceState)
        _binding = newBinding
        return getBindingRoot(newBinding)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the destroyed view hierarchy go while the fragment lives on.
        // Reading binding then throws until the next onCreateView.
        _binding = null
    }

    fun loadingStart() {
        baseActivity?.loadingStart()
    }

    fun loadingStop() {
        baseActivity?.loadingStop()
    }

    /** duration is a Snackbar duration. */
    fun showMessage(@StringRes message: Int, duration: Int = Snackbar.LENGTH_SHORT) {
        // Nothing shows when the fragment has no view.
        view?.let { Snackbar.make(it, message, duration).show() }
    }

    fun showError(@StringRes message: Int, duration: Int = Snackbar.LENGTH_LONG) {
        view?.let { Snackbar.make(it, message, duration).show() }
    }

    /** duration is a Toast duration (LENGTH_SHORT 0, LENGTH_LONG 1). */
    fun showPopUpMessage(@StringRes message: Int, duration: Int) {
        Toast.makeText(requireContext(), message, duration).show()
    }
}
