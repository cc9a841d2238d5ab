/*
 * Rebuilds Dua objects from a parcel through Dua's parcel constructor, and makes typed arrays; it
 * serves as Dua.CREATOR.
 */
package rooh.apps.naaz.com.offline.duare;

import android.os.Parcel;
import android.os.Parcelable;

final class DuaParcelCreator implements Parcelable.Creator<DuaSqliteHelper.Dua> {
    @Override
    public DuaSqliteHelper.Dua createFromParcel(Parcel parcel) {
        return new DuaSqliteHelper.Dua(parcel);
    }

    @Override
    public DuaSqliteHelper.Dua[] newArray(int i) {
        return new DuaSqliteHelper.Dua[i];
    }
}
