package clients

import android.os.Parcel
import android.os.Parcelable

/** A request sent to a service. */
class RequestData(@JvmField val payload: String?) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(payload)
    }
}
