/*
 * Serializable subclass of BaseAd that adds a date string passed to its constructor.
 */
package mivevan;

import java.io.Serializable;

public class AdRecord extends BaseAd implements Serializable {

    public String adDate;

    public AdRecord(String adDate) {
        this.adDate = adDate;
    }
}
