/*
 * Holds one overlay's settings as plain mutable fields behind getters and setters. No setter
 * checks its argument, so each value reads back exactly as stored, and any field never set keeps
 * Java's zero default.
 */
package tools.soft.videomegaanabadle.activity.database;

public class OverlayParams {

    /**
     * Nothing here ties startFrame to endFrame, so an end before the start is stored as given.
     */
    private int startFrame;

    private int endFrame;

    private int repeatCount;

    private float scale;

    private int colorIndex;

    private float speed;

    private float offsetX;

    private float offsetY;

    private float ratio;

    /**
     * Any int is accepted; nothing in this class limits mode to a known set of values.
     */
    private int mode;

    private float alpha;

    /**
     * delay is a float here, while buildOverlayFilter takes an int delay, so passing it there
     * needs a narrowing cast that drops the fraction.
     */
    private float delay;


    public int getStartFrame() {
        return startFrame;
    }

    public int getEndFrame() {
        return endFrame;
    }

    public int getRepeatCount() {
        return repeatCount;
    }

    public float getScale() {
        return scale;
    }

    public int getColorIndex() {
        return colorIndex;
    }

    public float getSpeed() {
        return speed;
    }

    public float getOffsetX() {
        return offsetX;
    }

    public float getOffsetY() {
        return offsetY;
    }

    public float getRatio() {
        return ratio;
    }

    public int getMode() {
        return mode;
    }

    public float getAlpha() {
        return alpha;
    }

    public float getDelay() {
        return delay;
    }

    public void setStartFrame(int startFrame) {
        this.startFrame = startFrame;
    }

    public void setEndFrame(int endFrame) {
        this.endFrame = endFrame;
    }

    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void setOffsetX(float offsetX) {
        this.offsetX = offsetX;
    }

    public void setOffsetY(float offsetY) {
        this.offsetY = offsetY;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public void setDelay(float delay) {
        this.delay = delay;
    }
}
