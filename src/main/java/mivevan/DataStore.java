/*
 * Plain mutable holder with no validation: each setter stores its value as given. Date fields are
 * kept by reference, so a caller that later changes a Date it passed in also changes the stored
 * one.
 */
package mivevan;

import java.util.Date;

/** The booking being put together: route, dates, trip type and travellers. */
public class DataStore {
    /**
     * Sectors and both dates are null until set, and their getters return null before then.
     */
    private Sector fromSector;
    private Sector toSector;
    private Date departureDate;
    private Date returnDate;
    // 0 = one way, 1 = round trip.
    private int tripType;
    private int dayCount;
    /**
     * Counts are plain ints with no range check; nothing here rejects zero or negative values.
     */
    private int adultCount;
    private int childCount;
    private String nationality;
    /**
     * hierarchy, password and lastName have setters but no getters, so nothing outside this class
     * can read them back.
     */
    private int hierarchy;
    private String password;
    private String lastName;

    public Sector getFromSector() {
        return fromSector;
    }

    public void setFromSector(Sector fromSector) {
        this.fromSector = fromSector;
    }

    public Sector getToSector() {
        return toSector;
    }

    public void setToSector(Sector toSector) {
        this.toSector = toSector;
    }

    public Date getDepartureDate() {
        return departureDate;
    }

    public void setDepartureDate(Date departureDate) {
        this.departureDate = departureDate;
    }

    public Date getReturnDate() {
        return returnDate;
    }

    public void setReturnDate(Date returnDate) {
        this.returnDate = returnDate;
    }

    public int getTripType() {
        return tripType;
    }

    public void setTripType(int tripType) {
        this.tripType = tripType;
    }

    public int getDayCount() {
        return dayCount;
    }

    public void setDayCount(int dayCount) {
        this.dayCount = dayCount;
    }

    public int getAdultCount() {
        return adultCount;
    }

    public void setAdultCount(int adultCount) {
        this.adultCount = adultCount;
    }

    public int getChildCount() {
        return childCount;
    }

    public void setChildCount(int childCount) {
        this.childCount = childCount;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public void setHierarchy(int hierarchy) {
        this.hierarchy = hierarchy;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }
}
