/*
 * One Parcelable.Creator class serves five parcelable media-session types, chosen by the kind
 * given at construction: 0 is the result-receiver wrapper, 1 a queue item, 2 a token, 3 volume
 * info, and any other value a playback state. createFromParcel and newArray must use the same kind
 * mapping so that the arrays match the objects they hold.
 */
package android.support.v4.media.session;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.ResultReceiver;

public final class MediaSessionParcelCreator implements Parcelable.Creator {
    public final int kind;

    public MediaSessionParcelCreator( int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        switch (kind) {
            case 0: {
                MediaSessionCompat.ResultReceiverWrapper wrapper = new MediaSessionCompat.ResultReceiverWrapper();
                wrapper.mResultReceiver = ResultReceiver.CREATOR.createFromParcel(parcel);
                return wrapper;
            }
            case 1:
                return new MediaSessionCompat.QueueItem(parcel);
            case 2:
                // The wrapped parcelable is read with a null class loader, so the platform default
                // loader is used.
                return new MediaSessionCompat.Token(parcel.readParcelable(null));
            case 3:
                // Reads five ints in a fixed order, so the writer must write volume type, control
                // type, max volume, current volume and audio stream in that same order.
                ParcelableVolumeInfo info = new ParcelableVolumeInfo();
                info.volumeType = parcel.readInt();
                info.controlType = parcel.readInt();
                info.maxVolume = parcel.readInt();
                info.currentVolume = parcel.readInt();
                info.audioStream = parcel.readInt();
                return info;
            default:
                return new PlaybackStateCompat(parcel);
        }
    }

    @Override
    public Object[] newArray(int size) {
        switch (kind) {
            case 0:
                return new MediaSessionCompat.ResultReceiverWrapper[size];
            case 1:
                return new MediaSessionCompat.QueueItem[size];
            case 2:
                return new MediaSessionCompat.Token[size];
            case 3:
                return new ParcelableVolumeInfo[size];
            default:
                return new PlaybackStateCompat[size];
        }
    }
}
