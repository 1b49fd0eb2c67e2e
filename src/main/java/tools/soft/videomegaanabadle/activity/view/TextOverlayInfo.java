/*
 * Carries the settings of one text overlay so they can be put into a Parcel: text, font, position,
 * scale, rotation, colours, outline, shadow, spacing, alignment, padding, style, duration and
 * animation. Values go in through setters or the Parcel constructor and come out through getters
 * or writeToParcel, with no checks or conversion in between. The Parcel constructor and
 * writeToParcel move every one of the 21 fields in one fixed sequence, strings first, so a new
 * field must go in at the same position in both.
 */
package tools.soft.videomegaanabadle.activity.view;

import android.os.Parcel;
import android.os.Parcelable;

public class TextOverlayInfo implements Parcelable {
    /**
     * Android finds this public static field by name when unparcelling. createFromParcel delegates
     * to the Parcel constructor, and newArray only allocates an array of nulls of the given size.
     */
    public static final Creator<TextOverlayInfo> CREATOR = new Creator<TextOverlayInfo>() {
        @Override
        public TextOverlayInfo createFromParcel(Parcel parcel) {
            return new TextOverlayInfo(parcel);
        }

        @Override
        public TextOverlayInfo[] newArray(int size) {
            return new TextOverlayInfo[size];
        }
    };
    /**
     * Colours are kept as packed ints, and positions and scales as floats; nothing here enforces a
     * range on any of them.
     */
    private int alignment;
    private int animationType;
    private int backgroundColor;
    private float left;
    private float letterSpacing;
    private float outlineWidth;
    private int padding;
    private float rotation;
    private float scale;
    private float shadowRadius;
    private int shadowColor;
    /**
     * The three strings can be null: the no-arg constructor leaves them null, and Parcel
     * writeString and readString carry null through.
     */
    private String fontName;
    private String fontPath;
    private String text;
    private int strokeColor;
    private int textColor;
    private float top;
    /**
     * strokeWidth is an int and outlineWidth is a float; they are separate fields, parcelled at
     * different positions.
     */
    private int strokeWidth;
    private float textScale;
    private int style;
    private int duration;

    /**
     * Leaves every number at zero and every string null until the setters are called.
     */
    public TextOverlayInfo() {
    }

    /**
     * A mismatch is not detected here: each read takes the next value in sequence, so one
     * misplaced field shifts every later field onto the wrong value.
     */
    protected TextOverlayInfo(Parcel parcel) {
        text = parcel.readString();
        fontName = parcel.readString();
        fontPath = parcel.readString();
        left = parcel.readFloat();
        top = parcel.readFloat();
        scale = parcel.readFloat();
        rotation = parcel.readFloat();
        outlineWidth = parcel.readFloat();
        shadowRadius = parcel.readFloat();
        textColor = parcel.readInt();
        strokeColor = parcel.readInt();
        shadowColor = parcel.readInt();
        letterSpacing = parcel.readFloat();
        alignment = parcel.readInt();
        padding = parcel.readInt();
        backgroundColor = parcel.readInt();
        strokeWidth = parcel.readInt();
        textScale = parcel.readFloat();
        style = parcel.readInt();
        duration = parcel.readInt();
        animationType = parcel.readInt();
    }

    public int getAlignment() {
        return alignment;
    }

    public float getLetterSpacing() {
        return letterSpacing;
    }

    public String getFontName() {
        return fontName;
    }

    public float getScale() {
        return scale;
    }

    /**
     * animationType and duration are stored as plain ints; what they mean is left to the code that
     * reads them.
     */
    public void setAnimationType(int animationType) {
        this.animationType = animationType;
    }

    public void setShadowColor(int i) {
        shadowColor = i;
    }

    public void setStrokeWidth(int i) {
        strokeWidth = i;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setFontPath(String fontPath) {
        this.fontPath = fontPath;
    }

    public void setStyle(int i) {
        style = i;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setTextScale(float textScale) {
        this.textScale = textScale;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public void setTextColor(int i) {
        textColor = i;
    }

    public void setPadding(int padding) {
        this.padding = padding;
    }

    public void setLeft(float left) {
        this.left = left;
    }

    public void setTop(float top) {
        this.top = top;
    }

    public void setOutlineWidth(float outlineWidth) {
        this.outlineWidth = outlineWidth;
    }

    public void setShadowRadius(float shadowRadius) {
        this.shadowRadius = shadowRadius;
    }

    public void setStrokeColor(int i) {
        strokeColor = i;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setAlignment(int alignment) {
        this.alignment = alignment;
    }

    public void setLetterSpacing(float letterSpacing) {
        this.letterSpacing = letterSpacing;
    }

    public void setFontName(String fontName) {
        this.fontName = fontName;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public int getAnimationType() {
        return animationType;
    }

    public int getShadowColor() {
        return shadowColor;
    }

    /**
     * Returns 0 to declare that the parcel holds no file descriptors, which fits, since only
     * strings, ints and floats are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public String getFontPath() {
        return fontPath;
    }

    public int getStyle() {
        return style;
    }

    public int getDuration() {
        return duration;
    }

    public float getTextScale() {
        return textScale;
    }

    public float getRotation() {
        return rotation;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getPadding() {
        return padding;
    }

    public float getLeft() {
        return left;
    }

    public float getTop() {
        return top;
    }

    public float getOutlineWidth() {
        return outlineWidth;
    }

    // Write order must match the order read in the Parcel constructor.
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The flags argument is not consulted; the same 21 values are written every time.
        parcel.writeString(text);
        parcel.writeString(fontName);
        parcel.writeString(fontPath);
        parcel.writeFloat(left);
        parcel.writeFloat(top);
        parcel.writeFloat(scale);
        parcel.writeFloat(rotation);
        parcel.writeFloat(outlineWidth);
        parcel.writeFloat(shadowRadius);
        parcel.writeInt(textColor);
        parcel.writeInt(strokeColor);
        parcel.writeInt(shadowColor);
        parcel.writeFloat(letterSpacing);
        parcel.writeInt(alignment);
        parcel.writeInt(padding);
        parcel.writeInt(backgroundColor);
        parcel.writeInt(strokeWidth);
        parcel.writeFloat(textScale);
        parcel.writeInt(style);
        parcel.writeInt(duration);
        parcel.writeInt(animationType);
    }

    public float getShadowRadius() {
        return shadowRadius;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public String getText() {
        return text;
    }
}
