package eu.mitara.kult.http.model;

import com.google.gson.annotations.SerializedName;

/**
 * The current user's properties on a plant, as part of the plant detail. type says whether the user
 * created the plant or was given access to it (see Enums.PlantType).
 */
public class UserPropertiesRespModel {

    @SerializedName("id")
    public String id;

    @SerializedName("insideoutRadiusLarge")
    public Integer insideoutRadiusLarge;

    @SerializedName("insideoutRadiusSmall")
    public Integer insideoutRadiusSmall;

    @SerializedName("notificationDelay")
    public Integer notificationDelay;

    @SerializedName("radiusLarge")
    public Integer radiusLarge;

    @SerializedName("radiusSmall")
    public Integer radiusSmall;

    @SerializedName("type")
    public String type;

    @SerializedName("userEmail")
    public String userEmail;
}
