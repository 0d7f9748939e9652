package eu.mitara.kult.utility;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The state of an operation with its result: data on success, code and message on error.
 */
public class Resource<T> {

    @NonNull
    public final Status status;
    /**
     * Error code, -1 when the error has none; 0 unless status is ERROR.
     */
    public final int code;
    @Nullable
    public final String message;
    @Nullable
    public final T data;

    private Resource(@NonNull Status status, int code, @Nullable String message, @Nullable T data) {
        this.status = status;
        this.code = code;
        this.message = message;
        this.data = data;
    }

    public static <T> Resource<T> loading() {
        return new Resource<>(Status.LOADING, 0, null, null);
    }

    public static <T> Resource<T> success() {
        return new Resource<>(Status.SUCCESS, 0, null, null);
    }

    public static <T> Resource<T> success(@Nullable T data) {
        return new Resource<>(Status.SUCCESS, 0, null, data);
    }

    public static <T> Resource<T> error(int code, @Nullable String message) {
        return new Resource<>(Status.ERROR, code, message, null);
    }

    public static <T> Resource<T> error(@Nullable String message, @Nullable T data) {
        return new Resource<>(Status.ERROR, -1, message, data);
    }
}
