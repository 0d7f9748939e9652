package eu.mitara.kult.utility;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.TextViewCompat;

import eu.mitara.kult.R;

/**
 * A list dialog with a title and a subtitle. A tap on an item closes it and passes the item's
 * position to the callback.
 */
public class SelectCustomDialog {

    public interface IntCallback {
        void onSelected(int position);
    }

    private final AlertDialog.Builder builder;

    public SelectCustomDialog(Activity activity, String[] items, @StringRes int title, @StringRes int subtitle, IntCallback callback) {
        // AlertDialog cannot show a message and a list together, so the subtitle goes under the
        // title in a custom title view.
        int padding = Math.round(24 * activity.getResources().getDisplayMetrics().density);
        LinearLayout titleView = new LinearLayout(activity);
        titleView.setOrientation(LinearLayout.VERTICAL);
        titleView.setPadding(padding, padding, padding, 0);

        TextView titleText = new TextView(activity);
        TextViewCompat.setTextAppearance(titleText, R.style.TextAppearance_AppCompat_Title);
        titleText.setText(title);
        titleView.addView(titleText);

        TextView subtitleText = new TextView(activity);
        TextViewCompat.setTextAppearance(subtitleText, R.style.TextAppearance_AppCompat_Subhead);
        subtitleText.setText(subtitle);
        titleView.addView(subtitleText);

        builder = new AlertDialog.Builder(activity)
                .setCustomTitle(titleView)
                .setItems(items, (dialog, which) -> callback.onSelected(which));
    }

    public void show() {
        builder.show();
    }
}
