/*
 * Holds mutable styling and timing values for a text or image element, with defaults set in the
 * constructor and plain setters and getters. No value is checked or linked to another: opacity and
 * alpha, for instance, are stored apart, and setting one leaves the other unchanged. Fields the
 * constructor skips start at zero or null, including textColor, strokeColor, scale, the four
 * borders and imagePath.
 */
package tools.soft.videomegaanabadle.activity.view;

import android.graphics.Color;

public class TextStyle {
    private int textColor;
    private int strokeColor;

    private String caption;
    private float posX;
    private float posY;

    private float scale;
    private String fontFamily;
    private String text;
    /**
     * fontSize, borderTop, borderRight, borderBottom and repeatCount have package access, so
     * classes in this package can read or change them without the setters.
     */
    int fontSize;
    private int backgroundColor;
    private int gravity;
    private int borderLeft;
    int borderTop;
    int borderRight;
    int borderBottom;
    private String subtitle;
    private int opacity;
    /**
     * delay is kept as text, not a number; the constructor sets it to "0", and setDelay stores
     * whatever string it is given.
     */
    private String delay;
    private String label;
    /**
     * startMs and endMs both start at 0, and nothing checks that endMs is at or after startMs.
     */
    private int startMs;
    private int endMs;
    private int alpha;
    private int blurRadius;
    int repeatCount;
    private String imagePath;
    private int fontWeight;
    private String fontName;

    public TextStyle() {
        // The defaults are opacity 100 and alpha 255 on separate scales, a black background and
        // "0" as delay. The text fields set here start as empty strings rather than null, so
        // getText, getCaption and getSubtitle return "" until set, unlike getImagePath.
        opacity = 100;
        // Color.BLACK is the opaque black int, 0xFF000000.
        backgroundColor = Color.BLACK;
        alpha = 255;
        blurRadius = 0;
        delay = "0";
        label = "";
        fontSize = 0;
        fontFamily = "";
        text = "";
        caption = "";
        posX = 0.0f;
        posY = 0.0f;
        startMs = 0;
        endMs = 0;
        subtitle = "";
        fontName = "";
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    public void setFontFamily(String fontFamily) {
        this.fontFamily = fontFamily;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
    }

    public void setPosX(float posX) {
        this.posX = posX;
    }

    public void setPosY(float posY) {
        this.posY = posY;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setStartMs(int startMs) {
        this.startMs = startMs;
    }

    public void setEndMs(int endMs) {
        this.endMs = endMs;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setOpacity(int opacity) {
        this.opacity = opacity;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setFontWeight(int fontWeight) {
        this.fontWeight = fontWeight;
    }

    public void setFontName(String fontName) {
        this.fontName = fontName;
    }

    public void setBorderLeft(int borderLeft) {
        this.borderLeft = borderLeft;
    }

    public void setBorderTop(int borderTop) {
        this.borderTop = borderTop;
    }

    public void setBorderRight(int borderRight) {
        this.borderRight = borderRight;
    }

    public void setBorderBottom(int borderBottom) {
        this.borderBottom = borderBottom;
    }

    public int getAlpha() {
        return alpha;
    }

    public int getBlurRadius() {
        return blurRadius;
    }

    public String getDelay() {
        return delay;
    }


    public int getRepeatCount() {
        return repeatCount;
    }

    public String getText() {
        return text;
    }

    public String getCaption() {
        return caption;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public float getPosX() {
        return posX;
    }

    public float getPosY() {
        return posY;
    }

    public float getScale() {
        return scale;
    }

    public int getStartMs() {
        return startMs;
    }

    public int getEndMs() {
        return endMs;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getOpacity() {
        return opacity;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public String getImagePath() {
        return imagePath;
    }

    public int getBorderLeft() {
        return borderLeft;
    }

    public int getBorderTop() {
        return borderTop;
    }

    public int getBorderRight() {
        return borderRight;
    }

    public int getBorderBottom() {
        return borderBottom;
    }

    /**
     * Stores the value as given; nothing clamps it to the 0 to 255 range the default suggests.
     */
    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    public void setBlurRadius(int blurRadius) {
        this.blurRadius = blurRadius;
    }

    public void setDelay(String delay) {
        this.delay = delay;
    }

    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
