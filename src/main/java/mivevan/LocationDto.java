/*
 * Carries a location lookup result on top of what BaseAd holds: country entries, per-location
 * weather entries, the search key and a status.
 */
package mivevan;

import java.io.Serializable;
import java.util.ArrayList;

public class LocationDto extends BaseAd implements Serializable {
    /**
     * A fixed serialVersionUID keeps previously serialized objects readable after the class
     * changes, as long as the fields stay compatible.
     */
    public static final long serialVersionUID = -7639745416316725832L;

    /**
     * Every list and string starts null, so readers must handle a response that leaves any of them
     * out.
     */
    public ArrayList<Object> countries = null;
    public ArrayList<LocationInfo> weathers = null;
    public String searchKey = null;
    public String status = null;


    public ArrayList<LocationInfo> getWeathers() {
        return weathers;
    }

    public void setWeathers(ArrayList<LocationInfo> weathers) {
        this.weathers = weathers;
    }

    @Override
    public String toString() {
        return "LocationDto{" +
                ", countries=" + countries +
                ", weathers=" + weathers +
                ", searchKey='" + searchKey + '\'' +
                ", status='" + status + '\'' +
                '}';
    }
}
