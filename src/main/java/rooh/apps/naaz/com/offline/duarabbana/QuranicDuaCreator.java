/*
 * Rebuilds QuranicSqliteHelper.Dua objects from a Parcel, as Android does when a dua passed as an
 * intent extra is read back.
 */
package rooh.apps.naaz.com.offline.duarabbana;

import android.os.Parcel;
import android.os.Parcelable;

final class QuranicDuaCreator implements Parcelable.Creator<QuranicSqliteHelper.Dua> {
    public QuranicSqliteHelper.Dua createFromParcel(Parcel source) {
        return new QuranicSqliteHelper.Dua(source);
    }

    public QuranicSqliteHelper.Dua[] newArray(int size) {
        return new QuranicSqliteHelper.Dua[size];
    }
}
