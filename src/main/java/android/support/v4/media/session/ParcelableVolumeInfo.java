/*
 * Carries a media session's volume settings across processes as five ints.
 */
package android.support.v4.media.session;

import android.os.Parcel;
import android.os.Parcelable;

/** A media session's volume: its type, control, maximum, current value and stream. */
public final class ParcelableVolumeInfo implements Parcelable {
    public static final Parcelable.Creator CREATOR = new MediaSessionParcelCreator(3);

    public int volumeType;
    public int controlType;
    public int maxVolume;
    public int currentVolume;
    public int audioStream;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // No names or count are written, so any reader must take these five ints back in this same
        // declaration order.
        dest.writeInt(volumeType);
        dest.writeInt(controlType);
        dest.writeInt(maxVolume);
        dest.writeInt(currentVolume);
        dest.writeInt(audioStream);
    }
}
