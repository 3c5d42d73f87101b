/*
 * Serializable booking payload that Gson maps to JSON. Each field carries an explicit
 * SerializedName key and Expose, so it is written when Gson is set to honor Expose annotations.
 * Callers fill it through setters covering the outbound and return flights, passengers, payment
 * gateway code, user, source, timestamp and locations. clientIPAddress has no setter and can only
 * be set through its public field.
 */
package mivevan;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ReservationRequest implements Serializable {

	@SerializedName("flightId")
	@Expose
	public String flightId;
	@SerializedName("returnFlightId")
	@Expose
	public String returnFlightId;
	/**
	 * The field name differs from its JSON key: Gson writes it as couponCode, so renaming the
	 * field does not change the wire format.
	 */
	@SerializedName("couponCode")
	@Expose
	public String coupanCode;
	/**
	 * Starts null, and Gson omits null fields by default, so this key is absent until
	 * setPassengerDetails supplies a list.
	 */
	@SerializedName("passengerDetails")
	@Expose
	public ArrayList<PassengerDetails> passengerDetails = null;
	@SerializedName("pgwCode")
	@Expose
	public String pgwCode;
	@SerializedName("userName")
	@Expose
	public String userName;
	
	@SerializedName("source")
	@Expose
	public String source;
	
	/**
	 * A primitive long, so an unset timestamp serializes as 0 instead of being omitted.
	 */
	@SerializedName("requestTimestamp")
	@Expose
	public long requestTimestamp;
	
	@SerializedName("clientIPAddress")
	@Expose
	public String clientIPAddress;
	@SerializedName("userId")
	@Expose
	public String userId;
	@SerializedName("originInfo")
	@Expose
	public LocationInfo originInfo;
	@SerializedName("destinationInfo")
	@Expose
	public LocationInfo destinationInfo;
	/**
	 * Return-leg counterparts of originInfo and destinationInfo, serialized under their own keys.
	 */
	@SerializedName("originReturnInfo")
	@Expose
	public LocationInfo originReturnInfo;
	@SerializedName("destinationReturnInfo")
	@Expose
	public LocationInfo destinationReturnInfo;

	public void setCoupanCode(String coupanCode) {
		this.coupanCode = coupanCode;
	}

	public void setFlightId(String flightId) {
		this.flightId = flightId;
	}

	public void setPassengerDetails(ArrayList<PassengerDetails> passengerDetails) {
		this.passengerDetails = passengerDetails;
	}

	public void setPgwCode(String pgwCode) {
		this.pgwCode = pgwCode;
	}

	public void setRequestTimestamp(long requestTimestamp) {
		this.requestTimestamp = requestTimestamp;
	}

	public void setReturnFlightId(String returnFlightId) {
		this.returnFlightId = returnFlightId;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setOriginInfo(LocationInfo originInfo) {
		this.originInfo = originInfo;
	}

	public void setDestinationInfo(LocationInfo destinationInfo) {
		this.destinationInfo = destinationInfo;
	}

	public void setOriginReturnInfo(LocationInfo originReturnInfo) {
		this.originReturnInfo = originReturnInfo;
	}

	public void setDestinationReturnInfo(LocationInfo destinationReturnInfo) {
		this.destinationReturnInfo = destinationReturnInfo;
	}

}
