/*
 * Carries the properties of one media element between components as a Parcelable: type, index,
 * offsets, size, start time, scale, rotation, a Uri and Bitmap, filter type, text styling,
 * colours, opacity and several strings. Setters store values unchanged and getters return them,
 * with no checks or derived values. The Parcel constructor and writeToParcel are the two halves of
 * one format and move all 26 fields in the same fixed order. Any new field must be added at the
 * same position in both, or every later value is read into the wrong field.
 */
package tools.soft.videomegaanabadle.activity.PicVidutility;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class MediaItem implements Parcelable {


    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getLayer() {
        return layer;
    }

    private int type;
    private int index;
    private float offsetX;
    private float offsetY;
    private int width;
    private int startTime;
    private float scale;
    private float rotation;
    private String title;
    private Uri uri;



    /**
     * Sent through the parcel with writeParcelable, so a null bitmap is written as null and read
     * back as null.
     */
    private Bitmap bitmap;


    public float getRotation() {
        return rotation;
    }



    public int getColor() {
        return color;
    }

    private int filterType;





    /**
     * Unlike the private fields, these four are package-private, so classes in the same package
     * can read or write them without the accessors.
     */
    int height;
    int layer;
    int color;
    int strokeWidth;

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }



    public void setText(String text) {
        this.text = text;
    }

    public void setType(int type) {
        this.type = type;
    }

    private int letterSpacing;
    private int fontSize;
    private String text;
    /**
     * fontName, tag, caption, note and subtitle start as empty strings, so a fresh item returns ""
     * from their getters, while title and text start as null.
     */
    private String fontName ="";
    private String tag="";
    private int bgColor;

    public void setNote(String note) {
        this.note = note;
    }

    int opacity=0;
    private String caption="";
    private String note="";

    public void setOpacity(int opacity) {
        this.opacity = opacity;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }



    private String subtitle ="";

    public void setOffsetX(float offsetX) {
        this.offsetX = offsetX;
    }

    public void setOffsetY(float offsetY) {
        this.offsetY = offsetY;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setFilterType(int filterType) {
        this.filterType = filterType;
    }





    public void setLetterSpacing(int letterSpacing) {
        this.letterSpacing = letterSpacing;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }


    public void setFontName(String fontName) {
        this.fontName = fontName;
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }




    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getText() {
        return text;
    }

    public void setLayer(int layer) {
        this.layer = layer;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }



    /**
     * Returns 0 because nothing written here is a file descriptor that needs the
     * CONTENTS_FILE_DESCRIPTOR flag.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public String getCaption() {
        return caption;
    }

    public String getTag() {
        return tag;
    }

    public int getStartTime() {
        return startTime;
    }

    public int getBgColor() {
        return bgColor;
    }

    /**
     * Reads values in exactly the order writeToParcel writes them, ints and floats alike. For
     * example, reading height before width would swap the two values without any error, because
     * the parcel stores only raw values and no field names.
     */
    protected MediaItem(Parcel in) {
        type = in.readInt();
        index = in.readInt();
        offsetX = in.readFloat();
        offsetY = in.readFloat();
        width = in.readInt();
        startTime = in.readInt();
        scale = in.readFloat();
        rotation = in.readFloat();
        title = in.readString();
        // readParcelable needs a class loader to rebuild the object whose class name
        // writeParcelable recorded; Uri's and Bitmap's own loaders are used for this.
        uri = in.readParcelable(Uri.class.getClassLoader());
        bitmap = in.readParcelable(Bitmap.class.getClassLoader());
        filterType = in.readInt();
        subtitle = in.readString();
        text = in.readString();
        fontSize = in.readInt();
        height = in.readInt();
        layer = in.readInt();
        color = in.readInt();
        strokeWidth = in.readInt();
        letterSpacing = in.readInt();
        bgColor = in.readInt();
        opacity = in.readInt();
        fontName = in.readString();
        tag = in.readString();
        caption = in.readString();
        note = in.readString();
    }



    /**
     * Android looks up this static CREATOR field by name to rebuild items from a parcel;
     * createFromParcel delegates to the protected Parcel constructor.
     */
    public static final Creator<MediaItem> CREATOR = new Creator<MediaItem>() {
        @Override
        public MediaItem createFromParcel(Parcel in) {
            return new MediaItem(in);
        }

        @Override
        public MediaItem[] newArray(int size) {
            return new MediaItem[size];
        }
    };

    /**
     * Leaves all numeric fields at zero and the Uri and Bitmap null, with the string defaults set
     * in the field initializers.
     */
    public MediaItem() {

    }
    public float getOffsetX() {
        return offsetX;
    }
    public float getOffsetY() {
        return offsetY;
    }

    public String getTitle() {
        return title;
    }

    public Uri getUri() {
        return uri;
    }

    public float getScale() {
        return scale;
    }


    public int getFilterType() {
        return filterType;
    }


    public int getLetterSpacing() {
        return letterSpacing;
    }

    public int getFontSize() {
        return fontSize;
    }


    public String getFontName() {
        return fontName;
    }


    public int getStrokeWidth() {
        return strokeWidth;
    }


    public String getSubtitle() {
        return subtitle;
    }

    /**
     * flags is passed on to the nested Uri and Bitmap writes. The order here is the format the
     * Parcel constructor reads back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeInt(index);
        dest.writeFloat(offsetX);
        dest.writeFloat(offsetY);
        dest.writeInt(width);
        dest.writeInt(startTime);
        dest.writeFloat(scale);
        dest.writeFloat(rotation);
        dest.writeString(title);
        dest.writeParcelable(uri, flags);
        dest.writeParcelable(bitmap, flags);
        dest.writeInt(filterType);
        dest.writeString(subtitle);
        dest.writeString(text);
        dest.writeInt(fontSize);
        dest.writeInt(height);
        dest.writeInt(layer);
        dest.writeInt(color);
        dest.writeInt(strokeWidth);
        dest.writeInt(letterSpacing);
        dest.writeInt(bgColor);
        dest.writeInt(opacity);
        dest.writeString(fontName);
        dest.writeString(tag);
        dest.writeString(caption);
        dest.writeString(note);
    }
}
