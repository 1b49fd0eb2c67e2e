/*
 * Holds a labelled span with int bounds, measured as end minus start.
 */
package tools.soft.videomegaanabadle.activity.database;

public class Segment {


    private int index = 0;
    private int start = 0;
    private int end = 0;
    private String label;

    public int getIndex() {
        return index;
    }

    /**
     * The difference is computed in int and then widened, so start 3 and end 10 give 7.0, and an
     * inverted span gives a negative length.
     */
    public float getLength() {
        return end - start;
    }


    public String getLabel() {
        return label;
    }

    public float getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }

    public boolean isValid()
    {
        return end > start;
    }
    /**
     * Only the bounds are cleared; label and index are kept, and isValid then returns false.
     */
    public void reset(){
        end = 0;
        start = 0;
    }
    public void setLabel(String label) {
        this.label = label;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public void setEnd(int end) {
        this.end = end;
    }


}
