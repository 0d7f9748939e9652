/*
 * Stand-in for the class of Room's RxJava 2 module (androidx.room:room-rxjava2), which is not served at the
 * Room version the app uses: a Single query that finds no row fails with it.
 */
package androidx.room;

public class EmptyResultSetException extends RuntimeException {
    public EmptyResultSetException(String message) {
        super(message);
    }
}
