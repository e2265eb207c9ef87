package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public class DatePickerSavedState extends View.BaseSavedState {
	/**
	 * Parcelable needs this static CREATOR to rebuild the state.
	 */
	public static final Parcelable.Creator CREATOR = new SavedStateCreator();
	private final int year;
	private final int month;
	private final int day;

    /**
     * Constructor for Saved State
     * @param superState The super state
     * @param year The year
     * @param month The month
     * @param day The day
     */
    private DatePickerSavedState(Parcelable superState, int year, int month, int day) {
        super(superState);
        this.year = year;
        this.month = month;
        this.day = day;
    }

    /**
     * Constructor for Parcels
     * @param in The parcel
     */
    DatePickerSavedState(Parcel in) {
        // Reads in the order writeToParcel writes: super state, then year, month, day.
        super(in);
        this.year = in.readInt();
        this.month = in.readInt();
        this.day = in.readInt();
    }

    // Delegates to the private constructor; the listener argument is not used.
	public DatePickerSavedState(Parcelable superState, int year, int month,
			int day, DatePickerValueListener datePickerValueListener) {
		this(superState,year,month,day);
	}

	/**
	 * Static accessors give read access to the private final fields.
	 */
	public static int getYear(DatePickerSavedState state) {
		return state.year;
	}

	public static int getMonth(DatePickerSavedState state) {
		return state.month;
	}

	public static int getDay(DatePickerSavedState state) {
		return state.day;
	}

	/* (non-Javadoc)
	 * @see android.os.Parcelable#writeToParcel(android.os.Parcel, int)
	 */
	@Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the Parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.year);
        dest.writeInt(this.month);
        dest.writeInt(this.day);
    }

}
