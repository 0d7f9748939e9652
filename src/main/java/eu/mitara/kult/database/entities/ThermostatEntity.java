/*
 * Holds one thermostat as a row of the Thermostat table, whose composite key is plant id plus
 * serial, so the same serial can be stored once per plant. Instances come from a
 * GenericObjectEntity, from a ThermostatRespModel with the plant id supplied separately, or from a
 * Parcel. writeToParcel must write fields in exactly the order the Parcel constructor reads them.
 */
package eu.mitara.kult.database.entities;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.room.Entity;

import eu.mitara.kult.http.model.ThermostatRespModel;

@Entity(tableName = "Thermostat", primaryKeys = {"plantId", "serial"})
public class ThermostatEntity implements Parcelable {

    public String idBean = "";
    // Both key parts default to empty strings so the no-arg constructor still yields non-null key
    // values.
    @NonNull
    public String plantId = "";
    public String name;
    @NonNull
    public String serial = "";
    public boolean isHub;
    public String thermostatVersion;
    public Integer listOrder;

    public ThermostatEntity() { }

    protected ThermostatEntity(Parcel in) {
        this.idBean = in.readString();
        plantId = in.readString();
        this.name = in.readString();
        this.serial = in.readString();
        this.isHub = in.readInt() == 1;
        this.thermostatVersion = in.readString();
        // A leading true flag marks a null listOrder and no int follows; false is followed by the
        // int value.
        if (in.readBoolean()) {
            listOrder = null;
        } else {
            listOrder = in.readInt();
        }
    }

    public ThermostatEntity(GenericObjectEntity genericObjectEntity) {
        this.idBean = genericObjectEntity.getId();
        this.plantId = genericObjectEntity.getPlantId();
        this.name = genericObjectEntity.getName();
        this.serial = genericObjectEntity.getSerial();
        // A null hub flag becomes false because the field is a primitive boolean;
        // thermostatVersion is not copied in this constructor and stays null.
        this.isHub = genericObjectEntity.isHub() == null ? false : genericObjectEntity.isHub();
        this.listOrder = genericObjectEntity.getListOrder();
    }

    public ThermostatEntity(ThermostatRespModel thermostatRespModel, String plantId) {
        this.idBean = thermostatRespModel.idBean;
        this.plantId = plantId;
        this.name = thermostatRespModel.name;
        this.serial = thermostatRespModel.serial;
        this.isHub = thermostatRespModel.isHub == null ? false: thermostatRespModel.isHub;
        // A missing version falls back to "V1".
        this.thermostatVersion = thermostatRespModel.thermostatVersion == null ? "V1" : thermostatRespModel.thermostatVersion;
        this.listOrder = thermostatRespModel.listOrder;
    }

    public static final Creator<ThermostatEntity> CREATOR = new Creator<ThermostatEntity>() {
            @Override
        public ThermostatEntity createFromParcel(Parcel in) {
            return new ThermostatEntity(in);
        }

        @Override
        public ThermostatEntity[] newArray(int size) {
            return new ThermostatEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.idBean);
        dest.writeString(plantId);
        dest.writeString(this.name);
        dest.writeString(this.serial);
        // isHub travels as an int, 1 for true and 0 for false, matching the readInt() == 1 test on
        // the reading side.
        dest.writeInt(this.isHub ? 1 : 0);
        dest.writeString(this.thermostatVersion);
        if (listOrder == null) {
            dest.writeBoolean(true);
        } else {
            dest.writeBoolean(false);
            dest.writeInt(listOrder);
        }
    }
}
