package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator for DatePickerSavedState, reached through its CREATOR field.
 */
final class SavedStateCreator implements Parcelable.Creator {

	/**
	 * Creates a new instance of the Parcelable class, instantiating it from the
	 * given Parcel whose data had previously been written by "writeToParcel(".
	 * 
	 * @param inParcel
	 *            The Parcel to read the object's data from.
	 * @return Returns a new instance of the Parcelable class.
	 */
	public DatePickerSavedState readFromParcel(final Parcel inParcel) {
		return new DatePickerSavedState(inParcel);
	}

	/**
	 * Create a new array of the Parcelable class.
	 * 
	 * @param size
	 *            Size of the array.
	 * @return Returns an array of the Parcelable class, with every entry
	 *         initialized to null.
	 */
	public DatePickerSavedState[] createArray(final int size) {
		return new DatePickerSavedState[size];
	}

	@Override
	public Object createFromParcel(Parcel source) {
		// The untyped Creator methods forward to the typed ones, so the Parcel is read by the
		// DatePickerSavedState constructor.
		return readFromParcel(source);
	}

	@Override
	public Object[] newArray(int size) {
		return createArray(size);
	}

}
