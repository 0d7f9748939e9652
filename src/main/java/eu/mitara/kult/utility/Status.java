package eu.mitara.kult.utility;

/**
 * State of a Resource.
 */
public enum Status {
    LOADING,
    SUCCESS,
    ERROR
}
