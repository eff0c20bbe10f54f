package android.support.v4.media.session;

import android.media.MediaDescription;
import android.os.Parcel;
import android.os.Parcelable;

/** An item of a media session's queue: its description and id. */
public final class MediaSessionCompat$QueueItem implements Parcelable {
    public static final Parcelable.Creator CREATOR = new MediaSessionParcelCreator(1);

    public final MediaDescription description;
    public final long id;

    public MediaSessionCompat$QueueItem(MediaDescription description, long id) {
        this.description = description;
        this.id = id;
    }

    MediaSessionCompat$QueueItem(Parcel in) {
        this(MediaDescription.CREATOR.createFromParcel(in), in.readLong());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        description.writeToParcel(dest, flags);
        dest.writeLong(id);
    }
}
