/*
 * Carries a thermostat program's index, name and type across Android parcels. writeToParcel writes
 * the three fields as strings in a fixed order. The Parcel constructor, reached through CREATOR,
 * reads them back in that same order and turns the type's enum name back into its constant.
 */
package eu.mitara.kult.element;

import android.os.Parcel;
import android.os.Parcelable;

import eu.mitara.kult.R;
import eu.mitara.kult.utility.Enums;

/**
 * A thermostat program: its index on the thermostat (a number as text), name and type.
 */
public class Program implements Parcelable {

    public String index;
    public String name;
    public Enums.ProgramType type;

    public Program(String index, String name, Enums.ProgramType type) {
        this.index = index;
        this.name = name;
        this.type = type;
    }

    protected Program(Parcel in) {
        this.index = in.readString();
        this.name = in.readString();
        // valueOf throws IllegalArgumentException for text that is no ProgramType name, so the
        // read order must match the write order exactly.
        this.type = Enums.ProgramType.valueOf(in.readString());
    }

    /**
     * The icon of the program's type.
     */
    public int getImage() {
        // Any type other than COOLING, HEATING included, shows the heating icon.
        return type == Enums.ProgramType.COOLING ? R.drawable.ic_program_cooling : R.drawable.ic_program_heating;
    }

    public static final Creator<Program> CREATOR = new Creator<Program>() {
        @Override
        public Program createFromParcel(Parcel in) {
            return new Program(in);
        }

        @Override
        public Program[] newArray(int size) {
            return new Program[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.index);
        dest.writeString(this.name);
        dest.writeString(this.type.name());
    }
}
