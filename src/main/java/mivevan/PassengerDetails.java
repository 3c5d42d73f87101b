/*
 * The traveller type is set once, through the constructor, and has no setter; the other fields are
 * filled one by one through setters, and Gson writes every exposed field under its key.
 */
package mivevan;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A traveller being booked. paxType is "A" (adult) or "C" (child) and stays apart from gender
 * ("M"/"F"), which the title choice sets.
 */
public class PassengerDetails implements Serializable {

    @SerializedName("paxType")
    @Expose
    public String paxType;
    /**
     * The form's label until a title and name are entered, e.g. "Adult 1".
     */
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("title")
    @Expose
    public String title;
    @SerializedName("firstName")
    @Expose
    public String firstName;
    @SerializedName("lastName")
    @Expose
    public String lastName;
    @SerializedName("gender")
    @Expose
    public String gender;
    @SerializedName("idNumber")
    @Expose
    public String idNumber;
    @SerializedName("nationality")
    @Expose
    public String nationality;

    /**
     * Leaves every field null, paxType included, and there is no setter to fill paxType later.
     */
    public PassengerDetails() {
    }

    /**
     * This is how the type gets fixed, for example new PassengerDetails("A") for an adult; nothing
     * in this class changes it afterwards.
     */
    public PassengerDetails(String paxType) {
        this.paxType = paxType;
    }

    public String getPaxType() {
        return paxType;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the raw name field; nothing here builds it from title and names, so it shows only
     * what setName last stored.
     */
    public String getDisplayName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    /**
     * Gender is write-only here: it has no getter, and setting it leaves paxType untouched.
     */
    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }
}
