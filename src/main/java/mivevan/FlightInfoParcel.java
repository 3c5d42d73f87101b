/*
 * Carries flight fields as a Parcelable so they can cross Parcel boundaries such as Intent extras.
 * The Parcel constructor and writeToParcel must agree on order and type: eleven strings, then one
 * int. CREATOR lets the framework rebuild instances through that constructor. The setters and the
 * no-argument constructor let an instance be filled field by field before it is written.
 */
package mivevan;

import android.os.Parcel;
import android.os.Parcelable;

public class FlightInfoParcel implements Parcelable {
    public String departTime,departLocCode,bookingType,duration,tripType,orderId,flightNo,arrivalTime,arrivalLocCode;
    public String flightDate,arrival;
    /**
     * Primitive int, so a booking with no id is written and restored as 0.
     */
    public int bookingId;

    public String getArrivalLocCode() {
        return arrivalLocCode;
    }

    public String getArrivalTime() {
        return arrivalTime;
    }

    public String getBookingType() {
        return bookingType;
    }

    public String getDepartLocCode() {
        return departLocCode;
    }

    public String getDepartTime() {
        return departTime;
    }

    public String getDuration() {
        return duration;
    }

    public String getFlightDate() {
        return flightDate;
    }

    public String getFlightNo() {
        return flightNo;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getTripType() {
        return tripType;
    }

    public void setArrivalLocCode(String arrivalLocCode) {
        this.arrivalLocCode = arrivalLocCode;
    }

    public void setArrivalTime(String arrivalTime) {
        this.arrivalTime = arrivalTime;
    }

    public void setBookingType(String bookingType) {
        this.bookingType = bookingType;
    }

    public void setDepartLocCode(String departLocCode) {
        this.departLocCode = departLocCode;
    }

    public void setDepartTime(String departTime) {
        this.departTime = departTime;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setFlightDate(String flightDate) {
        this.flightDate = flightDate;
    }

    public void setFlightNo(String flightNo) {
        this.flightNo = flightNo;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setTripType(String tripType) {
        this.tripType = tripType;
    }


    /**
     * Leaves every string null and bookingId 0 until the setters or public fields are assigned.
     */
    public FlightInfoParcel(){

    }

    /**
     * Reads in exactly the order writeToParcel wrote. Adding, removing or reordering a field on
     * one side only shifts every later value into the wrong field.
     */
    public FlightInfoParcel(Parcel in){
        departTime = in.readString();
        departLocCode = in.readString();
        bookingType = in.readString();
        duration = in.readString();
        tripType = in.readString();
        flightDate = in.readString();
        // arrival has no getter or setter, but it still keeps its own slot in the parcel between
        // flightDate and arrivalLocCode.
        arrival = in.readString();
        arrivalLocCode = in.readString();
        orderId = in.readString();
        flightNo = in.readString();
        arrivalTime = in.readString();
        // Read last with readInt to match the final writeInt.
        bookingId = in.readInt();
    }

    @Override
    public int describeContents() {
        // 0 declares that no file descriptors are among the written contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(departTime);
        dest.writeString(departLocCode);
        dest.writeString(bookingType);
        dest.writeString(duration);
        dest.writeString(tripType);
        dest.writeString(flightDate);
        dest.writeString(arrival);
        dest.writeString(arrivalLocCode);
        dest.writeString(orderId);
        dest.writeString(flightNo);
        dest.writeString(arrivalTime);
        dest.writeInt(bookingId);
    }

    /**
     * The framework looks this field up by the name CREATOR, so it must stay public, static and
     * final.
     */
    public static final  Parcelable.Creator<FlightInfoParcel> CREATOR = new Parcelable.Creator<FlightInfoParcel>(){

        @Override
        public FlightInfoParcel createFromParcel(Parcel source) {
            return new FlightInfoParcel(source);
        }

        @Override
        public FlightInfoParcel[] newArray(int size) {
            // Returns an array of nulls of the requested length, for reading typed arrays of this
            // class.
            return new FlightInfoParcel[size];
        }
    };
}
