/*
 * Wraps a list of Uri values as a Parcelable so the list can travel in a parcel. The list is
 * written with writeTypedList and rebuilt with createTypedArrayList using Uri.CREATOR, the two
 * matching halves of one format.
 */
package tools.soft.videomegaanabadle.activity;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class UriListParcel implements Parcelable {
    public static final Parcelable.Creator<UriListParcel> CREATOR = new Parcelable.Creator<UriListParcel>() {
        @Override
        public UriListParcel createFromParcel(Parcel in) {
            return new UriListParcel(in);
        }

        @Override
        public UriListParcel[] newArray(int size) {
            return new UriListParcel[size];
        }
    };
    private ArrayList<Uri> uris;

    /**
     * This is the only declared constructor, and it builds the instance from a Parcel.
     */
    protected UriListParcel(Parcel in) {
        uris = in.createTypedArrayList(Uri.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(uris);
    }
}
