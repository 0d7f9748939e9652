/*
 * Binds ThermostatActivity's three view fields to views found by id under a root view, and clears
 * them again on unbind. The one-argument constructor uses the window's decor view as the root.
 * Utils.findRequiredViewAsType fails if a view is missing or has the wrong type.
 */
package eu.mitara.kult.feature.thermostat;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import eu.mitara.kult.R;
import eu.mitara.kult.feature.BaseActivity_ViewBinding;

public class ThermostatActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ThermostatActivity target;

    public ThermostatActivity_ViewBinding(ThermostatActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ThermostatActivity_ViewBinding(ThermostatActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mProgramNameTextView = Utils.findRequiredViewAsType(source, R.id.program_name_textview, "field 'mProgramNameTextView'", TextView.class);
        target.mGeolocationAwayIcon = Utils.findRequiredViewAsType(source, R.id.geolocation_away_icon, "field 'mGeolocationAwayIcon'", ImageView.class);
        target.mOpenWindowStatusIcon = Utils.findRequiredViewAsType(source, R.id.open_window_status_icon, "field 'mOpenWindowStatusIcon'", ImageView.class);
    }

    @Override
    public void unbind() {
        ThermostatActivity target = this.target;
        // A second unbind throws, because target is cleared below. The fields are set to null
        // before the superclass unbinds its own bindings.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mProgramNameTextView = null;
        target.mGeolocationAwayIcon = null;
        target.mOpenWindowStatusIcon = null;

        super.unbind();
    }
}
