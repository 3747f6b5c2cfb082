/*
 * Base Parcelable for saved view state that chains a parent's saved state. EMPTY_STATE stands for
 * "no parent state", so it is stored and written as null and read back as EMPTY_STATE.
 */
package state;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.u_2;

public abstract class AbsSavedState implements Parcelable {

	public static final Parcelable.Creator<AbsSavedState> CREATOR = new u_2(10);

	public static final AbsSavedState EMPTY_STATE = new AbsSavedState(){};

	public final Parcelable superState;

	public AbsSavedState() {
		// Used only to build EMPTY_STATE itself, which has no parent.
		this.superState = null;
	}

	public AbsSavedState(final Parcelable superState) {
		if (superState == null) {
			throw new IllegalArgumentException("superState must not be null");
		}
		// Passing EMPTY_STATE stores null, so writeToParcel writes null and the Parcel constructor
		// turns it back into EMPTY_STATE.
		this.superState = superState != EMPTY_STATE ? superState : null;
	}

	public AbsSavedState(final Parcel in, final ClassLoader loader) {
		final Parcelable superState = in.readParcelable(loader);
		this.superState = superState != null ? superState : EMPTY_STATE;
	}

	@Override
	public final int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(final Parcel out, final int flags) {
		out.writeParcelable(superState, flags);
	}

}
