package eu.mitara.kult.utility;

import eu.mitara.kult.database.entities.MeasurementEntity;
import eu.mitara.kult.element.ThermostatOnline;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * State shared between the thermostat screens.
 */
public final class Common {

    private Common() {}

    /**
     * Measurements of the thermostat whose detail screen is open.
     */
    public static final ThermostatMeasurements selectedThermostatMeasurements = new ThermostatMeasurements();

    /**
     * All measurements of the plant last opened from the device list. Refilled from a background
     * thread, hence the copy-on-write list.
     */
    public static final List<MeasurementEntity> plantsMeasurements = new CopyOnWriteArrayList<>();

    /**
     * Emits the orientation (true for portrait) after the selected thermostat's data changed. A
     * PublishSubject replays nothing, so a subscriber gets no value before its views are bound.
     */
    public static final PublishSubject<Boolean> onTimelineRefresh = PublishSubject.create();

    /**
     * Online state updates of any thermostat. Serialized, because they come from worker threads.
     */
    public static final Subject<ThermostatOnline> thermostatIsOnLine = PublishSubject.<ThermostatOnline>create().toSerialized();

    /**
     * Last known online state, keyed "plantId;serial".
     */
    public static final Map<String, ThermostatOnline> thermostatOnlineList = new ConcurrentHashMap<>();
}
