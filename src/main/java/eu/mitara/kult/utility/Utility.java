package eu.mitara.kult.utility;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.Toast;

import eu.mitara.kult.R;
import eu.mitara.kult.element.ThermostatOnline;

import java.util.Locale;
import java.util.TimeZone;

/**
 * Static helpers of the thermostat screens.
 */
public final class Utility {

    private Utility() {}

    /**
     * True when Common.thermostatOnlineList says the thermostat is online. A thermostat with no
     * entry yet counts as offline. When offline, a toast tells the user the command is not sent.
     */
    public static boolean checkOnLine(Context context, String plantId, String resId) {
        ThermostatOnline thermostatOnline = Common.thermostatOnlineList.get(String.format("%s;%s", plantId, resId));
        boolean online = thermostatOnline != null && thermostatOnline.isOnline;
        if (!online) {
            Toast.makeText(context, R.string.msg_thermostat_offline, Toast.LENGTH_SHORT).show();
        }
        return online;
    }

    /**
     * Sets the colour of the view's background: the fill of a shape background, which keeps its
     * corners, or else the whole background.
     */
    public static void setColor(View view, int color) {
        Drawable background = view.getBackground();
        if (background instanceof GradientDrawable) {
            // mutate, so views sharing the same drawable resource keep their colour
            ((GradientDrawable) background.mutate()).setColor(color);
        } else {
            view.setBackgroundColor(color);
        }
    }

    /**
     * The device's current UTC offset, daylight saving included, as "+HH:MM" or "-HH:MM".
     */
    public static String getTimeZoneOffset() {
        TimeZone timeZone = TimeZone.getDefault();
        int offsetMinutes = timeZone.getOffset(System.currentTimeMillis()) / 60000;
        char sign = offsetMinutes < 0 ? '-' : '+';
        offsetMinutes = Math.abs(offsetMinutes);
        return String.format(Locale.ROOT, "%c%02d:%02d", sign, offsetMinutes / 60, offsetMinutes % 60);
    }

    /**
     * The thermostat's number for an ISO 639-1 language code: "0" Italian, "1" English, which
     * the other languages fall back to.
     */
    public static String languageNumberForCode(String languageCode) {
        return "it".equals(languageCode) ? "0" : "1";
    }

    /**
     * The name of the language that languageNumberForCode picks for the code.
     */
    public static String languageForCode(String languageCode) {
        return "it".equals(languageCode) ? "Italiano" : "English";
    }

    /**
     * Icon of a thermostat status: off for 0 and 2 (the states the dial shows dimmed), on
     * otherwise.
     */
    public static int getStatusImageId(int status) {
        return status == 0 || status == 2 ? R.drawable.ic_status_off : R.drawable.ic_status_on;
    }
}
