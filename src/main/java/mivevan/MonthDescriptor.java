/*
 * Holds one calendar month as fixed month and year numbers plus a Date, with a display label that
 * can be changed after construction; toString shows the label, month and year but not the date.
 */
package mivevan;

import java.util.Date;

/**
 * Describes a calendar month with its display label.
 */
public class MonthDescriptor {

    /**
     * Stored as given; nothing here checks its range.
     */
    public final int month;
    public final int year;
    public final Date date;
    public String label;

    public MonthDescriptor(int month, int year, Date date, String label) {
        this.month = month;
        this.year = year;
        this.date = date;
        this.label = label;
    }

    public Date getDate() {
        return date;
    }

    public String getLabel() {
        return label;
    }

    public int getMonth() {
        return month;
    }

    public int getYear() {
        return year;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        return "MonthDescriptor{" +
                "label='" + label + '\'' +
                ", month=" + month +
                ", year=" + year +
                '}';
    }
}
