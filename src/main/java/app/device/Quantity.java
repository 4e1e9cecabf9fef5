/*
 * An immutable double value that can be compared, passed through an Android Parcel and formatted
 * for display. Parceling writes and reads exactly one double, so the Parcel constructor and
 * writeToParcel must stay in step. compareTo and equals both rely on Double.compare, and hashCode
 * is derived from the same value.
 */
package app.device;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.Objects;

import format.NumberFormatter;

public class Quantity implements Comparable<Quantity>, Parcelable {

    /**
     * Lets Android rebuild instances from a Parcel through the Parcel constructor.
     */
    public static final Creator<Quantity> CREATOR = new Creator<Quantity>() {
        @Override
        public Quantity createFromParcel(Parcel in) {
            return new Quantity(in);
        }

        @Override
        public Quantity[] newArray(int size) {
            return new Quantity[size];
        }
    };
    public final double value;

    public Quantity(double value) {
        this.value = value;
    }

    public Quantity(Parcel in) {
        value = in.readDouble();
    }

    @Override
    public int compareTo(Quantity o) {
        // A null argument counts as zero, so any positive value is greater than null.
        if (o == null) {
            return Double.compare(value, 0.0);
        }
        return Double.compare(value, o.value);
    }

    public boolean isGreaterThan(Quantity o) {
        return compareTo(o) > 0;
    }

    public boolean isLessThan(Quantity o) {
        return compareTo(o) < 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(value);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Quantity quantity = (Quantity) o;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which keeps
        // equals in line with compareTo for non-null values.
        return Double.compare(quantity.value, value) == 0;
    }

    @Override
    public int hashCode() {
        return Objects.hash(value);
    }

    @NonNull
    @Override
    public String toString() {
        // The display text is left entirely to NumberFormatter.
        return NumberFormatter.format(value);
    }

}
