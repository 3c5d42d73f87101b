/*
 * Airport entry that Gson reads from the sectorCode and sectorName keys and that moves between
 * screens as a parcel. writeToParcel writes code and then name, and CREATOR reads them back in the
 * same order, so the two must change together.
 */
package mivevan;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One airport of the sector list (code and name), passed between screens as a Parcelable.
 */
public class Sector implements Parcelable {

    @SerializedName("sectorCode")
    @Expose
    public String code;
    @SerializedName("sectorName")
    @Expose
    public String name;

    public static final Parcelable.Creator<Sector> CREATOR = new Parcelable.Creator<Sector>() {
        @Override
        public Sector createFromParcel(Parcel in) {
            // Uses the implicit no-arg constructor and assigns the fields directly, because the
            // class has no constructor that takes a Parcel.
            Sector sector = new Sector();
            sector.code = in.readString();
            sector.name = in.readString();
            return sector;
        }

        @Override
        public Sector[] newArray(int size) {
            return new Sector[size];
        }
    };

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(name);
    }
}
