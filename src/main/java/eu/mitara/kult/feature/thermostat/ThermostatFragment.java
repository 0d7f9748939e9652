/*
 * Shows one thermostat's state on a semicircular slider and sends setpoint, mode and fan-coil
 * changes as commands. The host ThermostatActivity owns the thermostat, the refresh timer and the
 * subscriptions. Two shared streams drive refresh and refreshStatus, which redraw the screen from
 * the thermostat and Common.selectedThermostatMeasurements. The arc geometry is computed once,
 * after the first layout; until then every geometry field is zero, so button placement depends on
 * that pass. A drag or a tap on a mode row writes new values into the shared measurements map, and
 * sendThermostatSetting sends the whole map and redraws at once.
 */
package eu.mitara.kult.feature.thermostat;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;

import eu.mitara.kult.R;
import eu.mitara.kult.element.Thermostat;
import eu.mitara.kult.element.ThermostatOnline;
import eu.mitara.kult.element.ThermostatUtility;
import eu.mitara.kult.element.Zone;
import eu.mitara.kult.feature.thermV2.settings.ThermV2OpenThermSettingsActivity;
import eu.mitara.kult.http.helper.ThermostatsHelper;
import eu.mitara.kult.http.model.SendCommandModel;
import eu.mitara.kult.utility.Common;
import eu.mitara.kult.utility.Enums;
import eu.mitara.kult.utility.SelectCustomDialog;
import eu.mitara.kult.utility.Utility;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;
import java.util.Objects;

import timber.log.Timber;

import static java.lang.Math.PI;
import static java.lang.Math.sin;

/**
 * Acts as the touch listener for the slider button and as the click listener for the three mode
 * rows.
 */
public class ThermostatFragment extends Fragment implements View.OnTouchListener, View.OnClickListener {

	@BindView(R.id.screen)
	LinearLayout linearLayoutScreen;
	@BindView(R.id.lil_automatic)
	LinearLayout linearLayoutModeAutomatic;
	@BindView(R.id.lil_temp_manual)
	LinearLayout linearLayoutModeTempMan;
	@BindView(R.id.lil_manual)
	LinearLayout linearLayoutModeManual;
	@BindView(R.id.lil_zone)
	LinearLayout linearLayoutZone;
	@BindView(R.id.rotation)
	LinearLayout linearLayoutRotation;
	@BindView(R.id.root)
	RelativeLayout relativeLayoutRoot;
	@BindView(R.id.btn_open_therm)
	Button btnOpenTherm;
	@BindView(R.id.img_button)
	ImageView imageViewButton;
	@BindView(R.id.rel_zone)
	RelativeLayout relativeLayoutZone;
	@BindView(R.id.img_thermometer)
	ImageView imageViewThermometer;
	@BindView(R.id.txt_degree)
	TextView textViewDegree;
	@BindView(R.id.txt_temperature)
	TextView textViewTemperature;
	@BindView(R.id.txt_humidity)
	TextView textViewHumidity;
	@BindView(R.id.img_zone)
	ImageView imageViewZone;
	@BindView(R.id.txt_zone)
	TextView textViewZone;
	@BindView(R.id.img_rotation)
	ImageView imageViewRotation;
	@BindView(R.id.txt_rotation)
	TextView textViewRotation;
	@BindView(R.id.img_program)
	ImageView imageViewProgram;
	@BindView(R.id.img_manual)
	ImageView imageViewManual;
	@BindView(R.id.txt_program)
	TextView textViewProgram;
	@BindView(R.id.txt_thermostat_name)
	TextView textViewThermostatName;
	@BindView(R.id.txt_status)
	TextView textViewStatus;
	@BindView(R.id.tv_manual)
	TextView textViewManual;
	@BindView(R.id.img_open_therm_alert)
	ImageView imgOpenThermAlert;

	/**
	 * Half the button's width and height, computed with int division so a 65 px button gives 32.
	 * animate subtracts these so that positions refer to the button's centre.
	 */
	private float dxCenter;
	private float dyCenter;
	private double rootWidth;
	private double rootHeight;
	/**
	 * Centre of the arc. aCoord equals the root height, because rootWidth divided by
	 * rootWidth/rootHeight cancels out, and bCoord is the root's bottom edge.
	 */
	private float aCoord;
	private float bCoord;
	/**
	 * Arc radius, three quarters of the root height; an 800x400 root gives 300.
	 */
	private double radius;
	/**
	 * Limits for the button centre, 10 px inside the arc ends; with the 800x400 root they are 110
	 * and 690.
	 */
	private double minX;
	private double maxX;
	/**
	 * Reference x for the temperature scale, the root height minus 10 (390 for the 800x400 root).
	 * getDegree and moveButtonOnTemperature measure offsets from here.
	 */
	double xEdge;
	/**
	 * Gap between the button centre and the finger's raw x, taken at ACTION_DOWN so the button
	 * does not jump under the finger.
	 */
	float dX;
	/**
	 * Last temperature shown by setTemperature; ACTION_UP sends it as the new setpoint.
	 */
	private double tempToSend;
	/**
	 * Degrees spanned by the arc; it also serves as the degrees-per-pi factor when radians are
	 * converted.
	 */
	private float totalDegree = 180f;
	/**
	 * True only when the timeline is both active and configured. When false, the automatic and
	 * temporary manual rows are hidden.
	 */
	boolean timelineOn;
	/**
	 * The fragment works only inside ThermostatActivity, which the cast in onCreateView requires.
	 */
	private ThermostatActivity parentActivity;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_thermostat, container, false);
		parentActivity = (ThermostatActivity) getActivity();
		// Both subscriptions are handed to the host activity, which holds them with its
		// disposables. refresh and refreshStatus run whenever these streams emit.
		parentActivity.addDisposable(Common.onTimelineRefresh.subscribe(this::refresh));
		parentActivity.addDisposable(Common.thermostatIsOnLine.subscribe(this::refreshStatus));

		ButterKnife.bind(this, view);
		timelineOn = parentActivity.thermostat.deviceconfig.timelineActive && parentActivity.thermostat.deviceconfig.timelineConfigured;

		if (!timelineOn)
		{
			// Without a timeline, the rotation row shrinks to one vertical margin and its icon and
			// label are hidden.
			ViewGroup.LayoutParams params = linearLayoutRotation.getLayoutParams();
			params.height = (int) getResources().getDimension(R.dimen.activity_vertical_margin);
			linearLayoutRotation.setLayoutParams(params);
			textViewRotation.setVisibility(View.GONE);
			imageViewRotation.setVisibility(View.GONE);
		}

		ViewTreeObserver viewTreeObserver = relativeLayoutRoot.getViewTreeObserver();
		if (viewTreeObserver.isAlive()) {
			viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					// The listener removes itself on its first call, so the geometry is computed
					// once.
					relativeLayoutRoot.getViewTreeObserver().removeOnGlobalLayoutListener(this);

					dxCenter = imageViewButton.getWidth() / 2;
					dyCenter = imageViewButton.getHeight() / 2;

					rootWidth = relativeLayoutRoot.getWidth();
					rootHeight = relativeLayoutRoot.getHeight();

					//Calc distance from top
					double term = rootWidth / rootHeight;
					// Because term cancels out, radius starts as the root height. For example, an
					// 800x400 root gives term 2 and radius 400, then xEdge 390 and a final radius
					// of 300.
					radius = rootWidth / term;
					xEdge = radius - 10;
					radius -= radius / 4;

					//Center of the circular arc
					aCoord = (float) (rootWidth / term);
					bCoord = (float) (rootHeight);

					//Boundaries of X
					minX = aCoord - radius + 10;
					maxX = aCoord + radius - 10;

					// Places the button centre at (aCoord, bCoord) until refresh moves it.
					animate(aCoord, bCoord);
				}
			});
		}

		return view;
	}

	/**
	 * Posts to the UI thread before touching views. Events for any other plant or device are
	 * ignored.
	 */
	private void refreshStatus(ThermostatOnline thermostatOnline) {
		parentActivity.runOnUiThread(() -> {
			Timber.d("refreshStatus - isOnline: %s", thermostatOnline.isOnline);
			if (parentActivity.plantId.equals(thermostatOnline.plantId) && parentActivity.resId.equals(thermostatOnline.serialId)) {
				if (thermostatOnline.isOnline) {
					textViewStatus.setText(R.string.lbl_online);
					textViewStatus.setTextColor(parentActivity.getResources().getColor(R.color.colorGreenOnline));
				} else {
					textViewStatus.setText(R.string.lbl_offline);
					textViewStatus.setTextColor(parentActivity.getResources().getColor(R.color.colorRedOffline));
				}
			}
		});
	}

	private void exit(DialogInterface dialogInterface, int i) {
		parentActivity.finish();
	}

	@SuppressLint({"SetTextI18n"})
	private void refresh(Boolean refresh) {
		Timber.d("refresh - isPortrait: %s", refresh);
		if (!refresh) {
			return;
		}
		String temp;
		// Defaults kept when there is no current zone: the name "-" and 0.0, which setTemperature
		// shows as "-°".
		String currentZoneHeatName = "-";
		double zoneHeatTemp = 0.0;
		Thermostat thermostat = parentActivity.thermostat;
		Zone zone = thermostat.currentZone();

		if (zone != null) {
			zoneHeatTemp = zone.getTemperature();
			currentZoneHeatName = zone.getName();
		}
		linearLayoutZone.setAlpha(1.0f);

		Timber.d("refresh - thermostat.mode: %s", thermostat.mode);
		// Outside mode 1, the current setpoint from the measurements replaces the zone temperature
		// and the zone row is faded. If the setpoint is missing or unparsable, the zone value
		// stays.
		if (thermostat.mode != 1) {
			temp = Common.selectedThermostatMeasurements.getOrDefault(Enums.ParamsForDetail.currentsetpoint.toString(), "");

			try {
				zoneHeatTemp = Double.parseDouble(temp);
			} catch (Exception e) {
				Timber.d("refresh - error setPoint: %s - message: %s", temp, e.getMessage());
			}
			linearLayoutZone.setAlpha(0.33f);
		}

		if (thermostat.status == 0) {
			linearLayoutScreen.setAlpha(0.33f);
			textViewDegree.setText("");
			// 17.5 °C (or 63.5 °F) places the button at the middle of the arc. Touch is
			// disabled in this state.
			moveButtonOnTemperature(thermostat.isCScale ? 17.5 : 63.5);
			imageViewButton.setOnTouchListener(null);
		} else if (thermostat.status == 2) {
			linearLayoutScreen.setAlpha(0.33f);
			textViewDegree.setText("-°C");
			moveButtonOnTemperature(thermostat.isCScale ? 17.5 : 63.5);
			imageViewButton.setOnTouchListener(null);
		} else {
			linearLayoutScreen.setAlpha(1.0f);
			Timber.d("refresh - temperature: %1f", zoneHeatTemp);
			// Also stores the value in tempToSend, so a tap without a drag sends the shown
			// setpoint.
			setTemperature(zoneHeatTemp);

			if (currentZoneHeatName.contains("Stop") && thermostat.mode == 1) {
				//When is on "automatic" mode and the set point indicator is on the "stop" position, show the real button position
				switch (thermostat.program.type) {
					// Heating parks the button at the bottom of the scale (0 or 32), cooling at
					// the top (35 or 95).
					case HEATING:
						moveButtonOnTemperature(!thermostat.isCScale ? 32 : 0);
						break;
					case COOLING:
						moveButtonOnTemperature(!thermostat.isCScale ? 95 : 35);
						break;
				}
			} else {
				moveButtonOnTemperature(zoneHeatTemp);
			}
			// Touch is enabled only in this branch.
			imageViewButton.setOnTouchListener(this);
		}

		switch (thermostat.program.type) {
			case HEATING:
				relativeLayoutRoot.setBackgroundResource(R.drawable.heating_slider_bkg);
				break;
			case COOLING:
				relativeLayoutRoot.setBackgroundResource(R.drawable.cooling_slider_bkg);
				break;
		}

		textViewThermostatName.setText(thermostat.name);

		if (parentActivity.isThermV2) {
			imageViewThermometer.setImageResource(new ThermostatUtility().getThermometerV2Image(thermostat));
		} else {
			imageViewThermometer.setImageResource(new ThermostatUtility().getDetailThermometerImage(thermostat));
		}

		String fancoilValue = Common.selectedThermostatMeasurements.getOrDefault(Enums.ParamsForList.addon.toString(), "0");

		if (fancoilValue.equals("1")) {
			imageViewThermometer.setOnClickListener(this::onClickFancoil);
		}

		textViewTemperature.setText(String.format("%s°%s", thermostat.temperature, thermostat.isCScale ? "C" : "F"));
		// Locale.US fixes the format, and humidity rounds to a whole percent, so 54.6 gives "55%".
		textViewHumidity.setText(String.format(Locale.US, "%.0f%s", thermostat.humidity, "%"));
		textViewHumidity.setVisibility(parentActivity.isKosmos ? View.GONE : View.VISIBLE);

		if (zone != null) {
			imageViewZone.setImageResource(zone.getImageId());
			Utility.setColor(relativeLayoutZone, Color.parseColor(zone.getColor()));
		}
		textViewZone.setText(currentZoneHeatName);

		imageViewProgram.setImageResource(thermostat.program.getImage());
		textViewProgram.setText(thermostat.program.name);

		// Row visibility and highlight follow the mode: 0 manual, 1 automatic, 2 temporary manual.
		// The current mode's row is opaque and the others sit at 0.25.
		linearLayoutModeAutomatic.setVisibility(timelineOn ? View.VISIBLE : View.GONE);
		linearLayoutModeManual.setVisibility(thermostat.mode == 1 ? View.GONE : View.VISIBLE);
		linearLayoutModeTempMan.setVisibility(thermostat.mode == 1 || !timelineOn ? View.GONE : View.VISIBLE);

		linearLayoutModeManual.setAlpha(thermostat.mode == 0 ? 1.0f : 0.25f);
		linearLayoutModeTempMan.setAlpha(thermostat.mode == 2 ? 1.0f : 0.25f);
		linearLayoutModeAutomatic.setAlpha(thermostat.mode == 1 ? 1.0f : 0.25f);
		linearLayoutModeAutomatic.setOnClickListener(this);
		linearLayoutModeTempMan.setOnClickListener(this);
		linearLayoutModeManual.setOnClickListener(this);

		String geostatustermostato = Common.selectedThermostatMeasurements.getOrDefault(Enums.ParamsForList.geostatustermostato.toString(), "0");

		if (geostatustermostato.equals("2") || geostatustermostato.equals("4")) {
			imageViewManual.setImageResource(R.drawable.ic_travelling_black);
			textViewManual.setText(R.string.lbl_mode_travelling);
		}

		if (parentActivity.isThermV2) {
			String OTStatus = Common.selectedThermostatMeasurements.getOrDefault(Enums.ParamsForDetail.OTstatus.toString(), "0");
			String OTOn = Common.selectedThermostatMeasurements.getOrDefault(Enums.ParamsForDetail.OTon.toString(), "0");

			// The alert shows only when OTstatus and OTon are both not "0"; the settings button
			// needs OTon to be exactly "1".
			imgOpenThermAlert.setVisibility(!Objects.equals(OTStatus, "0") && !Objects.equals(OTOn, "0") ? View.VISIBLE : View.GONE);

			btnOpenTherm.setVisibility(!Objects.equals(OTOn, "1") ? View.GONE : View.VISIBLE);

			btnOpenTherm.setOnClickListener(view -> startActivity(ThermV2OpenThermSettingsActivity.Companion.
							getIntent(parentActivity, parentActivity.plantId, parentActivity.resId)));
		} else {
			btnOpenTherm.setVisibility(View.GONE);
			imgOpenThermAlert.setVisibility(View.GONE);
		}
	}

	/**
	 * Reads fancoil from the thermostat's own measurements, not the shared map. In automatic mode
	 * with fancoil "0", the speed cannot be changed.
	 */
	private void onClickFancoil(View v) {
		String fancoilValue = parentActivity.thermostat.getThermostatMeasurements().getOrDefault(Enums.ParamsForList.fancoil.toString(), "0");

		if (parentActivity.thermostat.mode == 1 && fancoilValue.equals("0")) {
			Timber.d("Mode automatic and fancoil 0, cannot change velocity");
			return;
		}

		SelectCustomDialog selectDialog = new SelectCustomDialog(parentActivity, getResources().getStringArray(R.array.fancoil_velocity),
				R.string.lbl_fancoil_set_title, R.string.lbl_fancoil_set_desc, this::statusSelected);
		selectDialog.show();
	}

	/**
	 * Stores the chosen speed in the shared map and sends the whole map as a "02" command on an
	 * I/O thread, with the result handled on the main thread. Unlike sendThermostatSetting, it
	 * skips the online check and the redraw.
	 */
	private void statusSelected(int status) {
		Common.selectedThermostatMeasurements.put(Enums.ParamsForList.fancoil.toString(), String.valueOf(status));

		SendCommandModel sendCommandModel = new SendCommandModel().initSettingCommand(Common.selectedThermostatMeasurements);
		ThermostatsHelper helper = new ThermostatsHelper();
		parentActivity.addDisposable(helper.sendCommand(parentActivity.plantId, parentActivity.resId, "02", sendCommandModel)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(this::commandSent, err -> commandFailed()));
	}

	@Override
	@SuppressLint({"ClickableViewAccessibility"})
	public boolean onTouch(View v, MotionEvent event) {
		v.performClick();
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN: {
				//Stop timer refresh
				parentActivity.timerRefresh.cancel();
				// For example, button x 368, dxCenter 32 and raw x 410 give dX -10.
				dX = imageViewButton.getX() + dxCenter - event.getRawX();
				break;
			}
			case MotionEvent.ACTION_MOVE: {
				// Button position and temperature both come from the same raw x plus dX.
				moveImage(event);
				getDegree(event);
				break;
			}
			case MotionEvent.ACTION_UP: {

				// %04.1f pads to four characters, so 21.5 gives "21.5" and 5.0 gives "05.0";
				// Locale.ROOT keeps the decimal point.
				Common.selectedThermostatMeasurements.put(Enums.ParamsForList.currentsetpoint.toString(),
						String.format(Locale.ROOT, "%04.1f", tempToSend));
				parentActivity.thermostat.currentSetPoint = tempToSend;

				// The mode is read from the shared map, not from the thermostat field, and
				// defaults to 0.
				int newMode = Integer.parseInt(Common.selectedThermostatMeasurements.getOrDefault(Enums.ParamsForDetail.mode.toString(), "0"));

				//If is automatic, set to Manual
				if (newMode == 1) newMode = 2;
				parentActivity.thermostat.mode = newMode;
				Common.selectedThermostatMeasurements.put(Enums.ParamsForDetail.mode.toString(), String.valueOf(newMode));

				// Sends even if the finger never moved, using the tempToSend set by the last
				// refresh.
				sendThermostatSetting();
				break;
			}
			case MotionEvent.ACTION_CANCEL: {
				// A drag taken over by another view sends nothing: the refresh timer starts again.
				parentActivity.startTimer(0);
				break;
			}
			default:
				// Other actions are reported as not handled.
				return false;
		}
		return true;
	}

	/**
	 * Converts the finger's x into a temperature. The offset from xEdge is clamped to ±radius,
	 * asin maps it to 0–180 degrees, and that is scaled onto 0–35 °C or 32–95 °F. With radius 300,
	 * offset 0 gives 90 degrees and 17.5 °C; offset 300 gives 35 °C or 95 °F.
	 */
	private void getDegree(MotionEvent event) {
		double newX = event.getRawX() + dX;
		newX -= xEdge;

		if (newX < -radius) {
			newX = -radius;
		} else if (newX > radius) {
			newX = radius;
		}

		double angle = Math.asin(newX / radius) * totalDegree / PI + 90;
		double temp = (parentActivity.thermostat.isCScale ? 35.0 : 63.0) / totalDegree * angle + (parentActivity.thermostat.isCScale ? 0.0 : 32.0);
		setTemperature(temp);
	}

	/**
	 * Places the button on the upper half of the circle centred at (aCoord, bCoord). x is clamped
	 * to [minX, maxX] and y = bCoord − sqrt(radius² − (x − aCoord)²). With the 800x400 root, x 400
	 * gives y 100 and x 110 gives about 323.
	 */
	private void moveImage(MotionEvent event) {
		double newX = event.getRawX() + dX;

		if (newX < minX) {
			newX = minX;
		}
		if (newX > maxX) {
			newX = maxX;
		}

		double newY = -1 * Math.sqrt(Math.pow(radius, 2) - Math.pow(newX - aCoord, 2)) + bCoord;

		animate(newX, newY);
	}

	@SuppressLint("DefaultLocale")
	private void setTemperature(double temperature) {
		Thermostat thermostat = parentActivity.thermostat;
		textViewDegree.setText(temperature == 0.0 ? "-°" :
				String.format("%s%s", String.format(Locale.US, "%.1f°", temperature), thermostat.isCScale ? "C" : "F"));
		tempToSend = temperature;
	}


	/**
	 * Duration 0 makes the move immediate, and half the button size is subtracted so (newX, newY)
	 * is the button's centre.
	 */
	private void animate(double newX, double newY) {
		imageViewButton.animate()
				.x((float) (newX - dxCenter))
				.y((float) (newY - dyCenter))
				.setDuration(0)
				.start();
	}

	/**
	 * When the device is offline, nothing is sent and the timer restarts after 1000 ms; the values
	 * already written to the shared map stay. Otherwise the command goes out and the screen
	 * redraws at once from local state, before any reply arrives.
	 */
	private void sendThermostatSetting() {

		if (!Utility.checkOnLine(parentActivity, parentActivity.plantId, parentActivity.resId)) {
			parentActivity.startTimer(1000);
			return;
		}
		SendCommandModel sendCommandModel = new SendCommandModel().initSettingCommand(Common.selectedThermostatMeasurements);
		ThermostatsHelper helper = new ThermostatsHelper();
		parentActivity.addDisposable(helper.sendCommand(parentActivity.plantId, parentActivity.resId, "02", sendCommandModel)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(this::commandSent, err -> commandFailed()));

		refresh(true);
	}

	/**
	 * Restarts polling after 3000 ms, shows a confirmation and redraws the thermometer from the
	 * updated thermostat.
	 */
	private void commandSent() {
		Timber.d("commandSent - ");

		parentActivity.startTimer(3000);

		parentActivity.showMessage(R.string.command_sent, Snackbar.LENGTH_LONG);
		if (parentActivity.isThermV2) {
			imageViewThermometer.setImageResource(new ThermostatUtility().getThermometerV2Image(parentActivity.thermostat));
		} else {
			imageViewThermometer.setImageResource(new ThermostatUtility().getDetailThermometerImage(parentActivity.thermostat));
		}

	}

	private void commandFailed() {
		// The refresh timer starts again as after a send, and the next poll shows the stored state.
		parentActivity.startTimer(3000);
		parentActivity.showMessage(R.string.msg_error_generic, Snackbar.LENGTH_LONG);
	}

	/**
	 * Inverse of getDegree. The clamped temperature maps linearly to −90..90 degrees, sin gives
	 * the x offset from xEdge, and y comes from the arc as in moveImage. With the 800x400 root, 35
	 * °C gives 90 degrees and x 690 (maxX); 0 °C gives x 90, which is clamped to minX 110.
	 */
	private void moveButtonOnTemperature(double temp) {
		double tempMax = parentActivity.thermostat.isCScale ? 35 : 95;
		double tempMin = parentActivity.thermostat.isCScale ? 0 : 32;
		temp = temp > tempMax ? tempMax : temp;
		temp = temp < tempMin ? tempMin : temp;

		double angle = (temp - tempMin) / ((tempMax - tempMin) / totalDegree) - 90;

		double newX = sin(angle * PI / totalDegree) * radius + xEdge;

		if (newX < minX) {
			newX = minX;
		}
		if (newX > maxX) {
			newX = maxX;
		}

		double newY = -1 * Math.sqrt(Math.pow(radius, 2) - Math.pow(newX - aCoord, 2)) + bCoord;

		animate(newX, (float) newY);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == linearLayoutModeTempMan.getId()) {
			// A click on the temporary manual row does nothing.
			return;
		}

		// Manual mode is sent again even when it is already active.
		if (v.getId() == linearLayoutModeManual.getId()) {
			parentActivity.thermostat.mode = 0;
			Common.selectedThermostatMeasurements.put(Enums.ParamsForDetail.mode.toString(), String.valueOf(0));
		}
		// If the mode is already automatic, nothing is sent and the timer keeps running.
		if (v.getId() == linearLayoutModeAutomatic.getId()) {
			if (parentActivity.thermostat.mode == 1) {
				return;
			}

			parentActivity.thermostat.mode = 1;
			Common.selectedThermostatMeasurements.put(Enums.ParamsForDetail.mode.toString(), String.valueOf(1));
		}

		// The refresh timer stops only while a command is sent; the send starts it again.
		parentActivity.timerRefresh.cancel();
		sendThermostatSetting();
	}
}
