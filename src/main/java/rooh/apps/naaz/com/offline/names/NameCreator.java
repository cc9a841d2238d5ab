package rooh.apps.naaz.com.offline.names;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Name's Parcelable creator: rebuilds a Name through its Parcel constructor.
 */
class NameCreator implements Parcelable.Creator<Name> {

    @Override
    public Name createFromParcel(Parcel source) {
        return new Name(source);
    }

    @Override
    public Name[] newArray(int size) {
        return new Name[size];
    }
}
