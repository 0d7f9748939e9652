/*
 * Stores one UserProperties row and lets the same object be written to and rebuilt from a Parcel.
 * Room fills it through the no-arg constructor and the public fields. Network data comes in
 * through the UserPropertiesRespModel constructor, with the plant id passed in by the caller.
 * CREATOR rebuilds the object from a Parcel. writeToParcel and the Parcel constructor work as a
 * pair, so their field order must stay identical.
 */
package eu.mitara.kult.database.entities;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import eu.mitara.kult.http.model.UserPropertiesRespModel;

/**
 * The current user's properties on one plant (the columns CompletePlantView reads as userprop_*).
 */
@Entity(tableName = "UserProperties")
public class UserPropertiesEntity implements Parcelable {

    @PrimaryKey
    @NonNull
    public String id = "";
    /**
     * Matched against Plant.id by the LEFT JOIN in CompletePlantView, so this value decides which
     * plant the row belongs to.
     */
    public String plantId;
    /**
     * Boxed Integer so a missing value stays null; that is also why these fields go through
     * writeValue and readValue rather than writeInt.
     */
    public Integer insideoutRadiusLarge;
    public Integer insideoutRadiusSmall;
    public Integer notificationDelay;
    public Integer radiusLarge;
    public Integer radiusSmall;
    public String type;
    public String userEmail;

    public UserPropertiesEntity() {}

    public UserPropertiesEntity(UserPropertiesRespModel model, String plantId) {
        this.id = model.id;
        this.plantId = plantId;
        this.insideoutRadiusLarge = model.insideoutRadiusLarge;
        this.insideoutRadiusSmall = model.insideoutRadiusSmall;
        this.notificationDelay = model.notificationDelay;
        this.radiusLarge = model.radiusLarge;
        this.radiusSmall = model.radiusSmall;
        this.type = model.type;
        this.userEmail = model.userEmail;
    }

    /**
     * Fields must be read in exactly the order writeToParcel writes them.
     */
    protected UserPropertiesEntity(Parcel in) {
        id = in.readString();
        plantId = in.readString();
        // readValue returns Object, hence the cast; it gives back null where writeValue wrote
        // null.
        insideoutRadiusLarge = (Integer) in.readValue(Integer.class.getClassLoader());
        insideoutRadiusSmall = (Integer) in.readValue(Integer.class.getClassLoader());
        notificationDelay = (Integer) in.readValue(Integer.class.getClassLoader());
        radiusLarge = (Integer) in.readValue(Integer.class.getClassLoader());
        radiusSmall = (Integer) in.readValue(Integer.class.getClassLoader());
        type = in.readString();
        userEmail = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order the Parcel constructor reads in; swapping the first two writes would load
        // plantId into id and id into plantId.
        dest.writeString(id);
        dest.writeString(plantId);
        dest.writeValue(insideoutRadiusLarge);
        dest.writeValue(insideoutRadiusSmall);
        dest.writeValue(notificationDelay);
        dest.writeValue(radiusLarge);
        dest.writeValue(radiusSmall);
        dest.writeString(type);
        dest.writeString(userEmail);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable requires this static CREATOR; newArray lets the Parcel code build typed arrays of
     * this entity.
     */
    public static final Creator<UserPropertiesEntity> CREATOR = new Creator<UserPropertiesEntity>() {
        @Override
        public UserPropertiesEntity createFromParcel(Parcel source) {
            return new UserPropertiesEntity(source);
        }

        @Override
        public UserPropertiesEntity[] newArray(int size) {
            return new UserPropertiesEntity[size];
        }
    };
}
