/*
 * Parcelable creator for RabbanaSqliteHelper.Dua: rebuilds a Dua through its Parcel constructor
 * and allocates typed arrays.
 */
package rooh.apps.naaz.com.offline.duarabbana;

import android.os.Parcel;
import android.os.Parcelable;

final class RabbanaDuaCreator implements Parcelable.Creator<RabbanaSqliteHelper.Dua> {
    @Override
    public RabbanaSqliteHelper.Dua createFromParcel(Parcel source) {
        return new RabbanaSqliteHelper.Dua(source);
    }

    @Override
    public RabbanaSqliteHelper.Dua[] newArray(int size) {
        return new RabbanaSqliteHelper.Dua[size];
    }
}
