package eu.mitara.kult.http.model;

import com.google.gson.annotations.SerializedName;

/**
 * The envelope of most answers: {"data": ...}.
 */
public class BaseRespModel<T> {

    @SerializedName("data")
    public T data;
}
