/*
 * Forwards confirmation dialogs to the hosting activity, which builds and shows them.
 * requireActivity throws when the fragment is not attached, and the cast throws ClassCastException
 * when the host is not a BaseActivity.
 */
package eu.mitara.kult.feature;

import android.content.DialogInterface;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

/**
 * Base of the fragments hosted by a BaseActivity.
 */
public class BaseFragment extends Fragment {

    public void askConfirm(@StringRes int title, @StringRes int message,
                           @Nullable DialogInterface.OnClickListener positive,
                           @Nullable DialogInterface.OnClickListener negative,
                           @Nullable Integer positiveText, @Nullable Integer negativeText) {
        ((BaseActivity) requireActivity()).askConfirm(title, message, positive, negative, positiveText, negativeText);
    }
}
