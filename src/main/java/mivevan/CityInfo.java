/*
 * Serializable holder of five int values for a city entry, filled by the five-argument constructor
 * and read back through plain getters.
 */
package mivevan;

import java.io.Serializable;

public class CityInfo implements Serializable {

    public int cityName, shortDescription, longDescription, resID, showResID;

    public CityInfo(int cityName, int shortDescription, int longDescription, int resID, int showResID) {
        this.shortDescription = shortDescription;
        this.longDescription = longDescription;
        this.cityName = cityName;
        this.resID = resID;
        this.showResID = showResID;
    }

    /**
     * Leaves all five fields at zero; they can still be assigned afterwards because they are
     * public.
     */
    public CityInfo() {

    }

    public int getCityName() {
        return cityName;
    }

    public int getLongDescription() {
        return longDescription;
    }

    public int getResID() {
        return resID;
    }

    public int getShortDescription() {
        return shortDescription;
    }

    public int getShowResID() {
        return showResID;
    }
}
