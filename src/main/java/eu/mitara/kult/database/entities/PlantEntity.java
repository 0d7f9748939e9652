/*
 * Stores one plant as a row of the Plant table, keyed by id, built empty, from a
 * PlantDetailRespModel, or by reading a Parcel. It also filters lists of thermostats and generic
 * objects down to those whose plant id equals this plant's id. The Parcel constructor and
 * writeToParcel must handle the five fields in the same order: id, the geolocation flag as one
 * byte, lat, lng, name.
 */
package eu.mitara.kult.database.entities;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import eu.mitara.kult.http.model.PlantDetailRespModel;

import java.util.ArrayList;
import java.util.List;

@Entity(tableName = "Plant")
public class PlantEntity implements Parcelable {

    @PrimaryKey
    @NonNull
    public String id = "";
    public Boolean geoLocalizationEnabled;
    public String lat;
    public String lng;
    public String name;

    public PlantEntity() {}

    protected PlantEntity(Parcel in) {
        this.id = in.readString();
        byte tmpGeoLocalizationEnabled1 = in.readByte();
        // Byte 0 restores null, 1 restores true, and any other value, such as the 2 written for
        // false, restores false.
        this.geoLocalizationEnabled = tmpGeoLocalizationEnabled1 == 0 ? null : tmpGeoLocalizationEnabled1 == 1;
        this.lat = in.readString();
        this.lng = in.readString();
        this.name = in.readString();
    }

    public PlantEntity(PlantDetailRespModel plantDetailRespModel) {
        this.id = plantDetailRespModel.id;
        this.geoLocalizationEnabled = plantDetailRespModel.geoLocalizationEnabled;
        this.lat = plantDetailRespModel.lat;
        this.lng = plantDetailRespModel.lng;
        this.name = plantDetailRespModel.name;
    }

    public List<ThermostatEntity> filterThermostats(List<ThermostatEntity> thermostats) {
        List<ThermostatEntity> plantThermostats = new ArrayList<>();
        for (ThermostatEntity t : thermostats) {
            // Thermostats from other plants are skipped; an empty input gives an empty new list,
            // and the input list itself is left unchanged.
            if (t.plantId.equals(id)) {
                plantThermostats.add(t);
            }
        }
        return plantThermostats;
    }

    public List<GenericObjectEntity> filterObjects(List<GenericObjectEntity> objects) {
        List<GenericObjectEntity> plantObjects = new ArrayList<>();
        for (GenericObjectEntity o : objects) {
            if (o.getPlantId().equals(id)) {
                plantObjects.add(o);
            }
        }
        return plantObjects;
    }

    public static final Creator<PlantEntity> CREATOR = new Creator<PlantEntity>() {
        @Override
        public PlantEntity createFromParcel(Parcel in) {
            return new PlantEntity(in);
        }

        @Override
        public PlantEntity[] newArray(int size) {
            return new PlantEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        // A three-state encoding keeps null distinct from false: null is written as 0, true as 1,
        // false as 2.
        dest.writeByte((byte) (this.geoLocalizationEnabled == null ? 0 : this.geoLocalizationEnabled ? 1 : 2));
        dest.writeString(this.lat);
        dest.writeString(this.lng);
        dest.writeString(this.name);
    }
}
