/*
 * Holds one scene from a JSON response, filled by Gson and read through getters. It carries the
 * scene's id and name, a cron schedule with its time zone id, the creation time and the commands
 * the scene runs.
 */
package eu.mitara.kult.http.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SceneRespModel {

    @SerializedName("cronExpression")
    private String cronExpression;

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("sceneCommands")
    private List<SceneCommandRespModel> sceneCommands;

    /**
     * A primitive long, so it stays 0 when the key is absent.
     */
    @SerializedName("timeCreated")
    private long timeCreated;

    @SerializedName("timezoneId")
    private String timezoneId;

    /**
     * Public and without a getter, unlike the other fields; being an Integer, it is null when the
     * key is absent.
     */
    @SerializedName("listOrder")
    public Integer listOrder;

    public String getCronExpression() {
        return cronExpression;
    }

    public String getTimezoneId() {
        return timezoneId;
    }

    public String getName() {
        return name;
    }

    public long getTimeCreated() {
        return timeCreated;
    }

    public String getId() {
        return id;
    }

    public List<SceneCommandRespModel> getSceneCommands() {
        return sceneCommands;
    }
}
