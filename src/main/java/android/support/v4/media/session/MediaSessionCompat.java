/*
 * Groups a media session's parcelable types; each writes its fields to a parcel in a fixed order
 * and exposes a shared creator built with its own argument.
 */
package android.support.v4.media.session;

import android.media.MediaDescription;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.ResultReceiver;

/** The media session's parcelable types. */
public final class MediaSessionCompat {

    /** A media session's token, over the platform's. */
    public static final class Token implements Parcelable {
        public static final Parcelable.Creator CREATOR = new MediaSessionParcelCreator(2);

        public final Parcelable inner;

        public Token(Parcelable inner) {
            this.inner = inner;
        }

        @Override
        public int describeContents() {
            // Zero means the flattened content holds no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeParcelable records the inner token's class along with its content, so a reader
            // can recreate the platform type.
            dest.writeParcelable(inner, flags);
        }
    }

    /** An item of a media session's queue: its description and id. */
    public static final class QueueItem implements Parcelable {
        public static final Parcelable.Creator CREATOR = new MediaSessionParcelCreator(1);

        public final MediaDescription description;
        public final long id;

        public QueueItem(MediaDescription description, long id) {
            this.description = description;
            this.id = id;
        }

        QueueItem(Parcel in) {
            // Reads the description first and the id second, the order writeToParcel uses;
            // changing either side alone misaligns every later read.
            this(MediaDescription.CREATOR.createFromParcel(in), in.readLong());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The description goes out with no null marker, so it must be non-null here.
            description.writeToParcel(dest, flags);
            dest.writeLong(id);
        }
    }

    /** A result receiver that crosses processes. */
    public static final class ResultReceiverWrapper implements Parcelable {
        public static final Parcelable.Creator CREATOR = new MediaSessionParcelCreator(0);

        public ResultReceiver mResultReceiver;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes the receiver itself, so mResultReceiver must be set before parceling; a null
            // field throws here.
            mResultReceiver.writeToParcel(dest, flags);
        }
    }
}
