/*
 * Stores an immutable playback snapshot and flattens it to a parcel; the parcel constructor
 * rebuilds it by reading fields in the order writeToParcel wrote them.
 */
package android.support.v4.media.session;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/** A media session's playback state: state, position, speed, update time and error message. */
public final class PlaybackStateCompat implements Parcelable {
    public static final Parcelable.Creator CREATOR = new MediaSessionParcelCreator(4);

    public final int state;
    public final long position;
    public final float speed;
    public final long updateTime;
    public final CharSequence errorMessage;

    public PlaybackStateCompat(int state, long position, float speed, long updateTime, CharSequence errorMessage) {
        this.state = state;
        this.position = position;
        this.speed = speed;
        this.updateTime = updateTime;
        this.errorMessage = errorMessage;
    }

    PlaybackStateCompat(Parcel in) {
        // Java evaluates these arguments left to right, so the reads follow the int, long, float,
        // long, text order of writeToParcel.
        this(in.readInt(), in.readLong(), in.readFloat(), in.readLong(), TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(state);
        dest.writeLong(position);
        dest.writeFloat(speed);
        dest.writeLong(updateTime);
        // TextUtils writes the message with its text styling, matching the CHAR_SEQUENCE_CREATOR
        // read in the parcel constructor.
        TextUtils.writeToParcel(errorMessage, dest, flags);
    }
}
