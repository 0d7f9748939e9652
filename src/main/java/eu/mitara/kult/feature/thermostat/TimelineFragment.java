package eu.mitara.kult.feature.thermostat;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import eu.mitara.kult.element.Zone;
import eu.mitara.kult.utility.Common;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * The week of the current program: one row a day ("progDay0" Monday … "progDay6"), one cell a half
 * hour in the colour of its zone. With BUNDLE_EDIT_TIMELINE true a tap on a cell moves it to the
 * next zone (Stop, Comfort, Comfort+, Economy, Night) in Common.selectedThermostatMeasurements;
 * TimelineEditActivity sends the result.
 */
public class TimelineFragment extends Fragment {

    static final String[] DAYS = {"Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Sun"};
    static final int SLOTS_PER_DAY = 48;
    private static final int ZONES = 5;

    private boolean editTimeline;
    private LinearLayout week;
    private Disposable refreshes;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        editTimeline = getArguments() != null && getArguments().getBoolean("BUNDLE_EDIT_TIMELINE", false);
        ScrollView scroll = new ScrollView(requireContext());
        week = new LinearLayout(requireContext());
        week.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(week);
        // The detail screen tells every new set of measurements through onTimelineRefresh.
        refreshes = Common.onTimelineRefresh.observeOn(AndroidSchedulers.mainThread()).subscribe(p -> draw());
        draw();
        return scroll;
    }

    @Override
    public void onDestroyView() {
        refreshes.dispose();
        super.onDestroyView();
    }

    private void draw() {
        week.removeAllViews();
        for (int day = 0; day < DAYS.length; day++) {
            LinearLayout row = new LinearLayout(requireContext());
            row.setOrientation(LinearLayout.HORIZONTAL);
            TextView label = new TextView(requireContext());
            label.setText(DAYS[day]);
            label.setMinWidth(120);
            row.addView(label);
            String[] parts = dayParts(day);
            for (int slot = 0; slot < SLOTS_PER_DAY; slot++) {
                row.addView(cell(day, slot, zoneOf(parts, slot)));
            }
            week.addView(row);
        }
    }

    private TextView cell(int day, int slot, int zone) {
        TextView cell = new TextView(requireContext());
        cell.setText(String.valueOf(zone));
        cell.setGravity(Gravity.CENTER);
        Zone z = Zone.build(zone, 0.0);
        cell.setBackgroundColor(z != null ? Color.parseColor(z.getColor()) : Color.LTGRAY);
        cell.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        if (editTimeline) {
            cell.setOnClickListener(v -> {
                setZone(day, slot, (zone + 1) % ZONES);
                draw();
            });
        }
        return cell;
    }

    /**
     * The parts of a day's value: "programIndex", "day", then one zone code a half hour.
     */
    private static String[] dayParts(int day) {
        return Common.selectedThermostatMeasurements.getOrDefault("progDay" + day, "").split(";");
    }

    private static int zoneOf(String[] parts, int slot) {
        try {
            return Integer.parseInt(parts[2 + slot].trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Writes the day back whole, in the form of Schedule: "programIndex;day;z0;…;z47".
     */
    static void setZone(int day, int slot, int zone) {
        String[] parts = dayParts(day);
        StringBuilder value = new StringBuilder(parts.length > 0 && !parts[0].isEmpty() ? parts[0]
                : Common.selectedThermostatMeasurements.getOrDefault("program", "0"));
        value.append(';').append(day);
        for (int i = 0; i < SLOTS_PER_DAY; i++) {
            value.append(';').append(i == slot ? zone : zoneOf(parts, i));
        }
        Common.selectedThermostatMeasurements.put("progDay" + day, value.toString());
    }
}
