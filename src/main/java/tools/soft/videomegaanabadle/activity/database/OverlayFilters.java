/*
 * Builds the text of an FFmpeg overlay filter chain that places or animates a scaled layer over a
 * base stream, with the motion chosen by an integer mode. The single method turns the mode into x
 * and y expressions in terms of the frame size W/H, the layer size w/h and time t, and returns the
 * string; nothing is rendered here. Two static fields take the delay and duration at the top of
 * each call, and the multi-leg modes read them back. For the moving modes, a repeat count of 1
 * gives one overlay per cycle of delay plus duration, and any other count gives an out-and-back
 * cycle twice as long.
 */
package tools.soft.videomegaanabadle.activity.database;

public class OverlayFilters {

    /**
     * Assigned from delay at the start of every call and read as the wait before motion begins, so
     * it always holds the value from the latest call.
     */
    private static int offset;
    /**
     * The initializer 8 is never read by buildOverlayFilter, because the method assigns duration
     * here before any case reads step.
     */
    private static int step = 8;

    /**
     * normalX and normalY fix the static position and the axis that does not move. delay and
     * duration are in the time units of t, which are seconds in FFmpeg. outputWidth and
     * outputHeight only lengthen the diagonal paths. The returned text draws from pads named [0]
     * and [scale], and from [scale2] upward for the longer chains, so the surrounding graph must
     * define those labels.
     */
    public static String buildOverlayFilter(int overlayMode, int repeatCount, float normalX, float normalY, int delay, int duration, int outputWidth, int outputHeight) {

        offset = delay;
        step = duration;

        // One forward pass is the wait plus the travel time. Out-and-back modes use a period of 2
        // * length: delay 2 and duration 10 give length 12 and a 24-second cycle.
        int length = duration + delay;

        // Stays null when overlayMode matches no case from 0 to 10, and that null is returned
        // unchanged.
        String filter = null;


        switch (overlayMode) {
            case 0:
                // Mode 0 has no enable clause, so the layer stays pinned at (normalX, normalY) for
                // the whole stream. repeatCount, delay and duration have no effect here.
                filter = "[0][scale]overlay=x=" + normalX + ":y=" + normalY;
                break;
            case 1:
                // Only a repeat count of exactly 1 takes the single-overlay branch. A count of 0,
                // a negative count and any count above 1 all take the out-and-back branch.
                if (repeatCount == 1) {
                    filter = "[0][scale]overlay=enable = 'lt(' " + offset + " ',mod(t," + length + " ))'" +
                            ": x = '0+((W+w)/'" + duration + "')*mod(t-' " + offset + " '," + length + ")-w': y = '" + normalY + "' ";
                } else {
                    // Two overlays share the 2 * length cycle, and the first one's output [scale1]
                    // feeds the second, which draws [scale2]. With delay 2 and duration 10, the
                    // first is enabled for 2 <= mod(t,24) < 12, and its x = (W+w)/10.0 *
                    // mod(t-2,12.0) - w runs from -w to W, left to right. The second has an
                    // always-true lt(...,24) factor and is enabled from 14 to 24, with x = W -
                    // (W+w)/10.0 * (t-14) running back from W to -w. The float casts print the
                    // numbers as 10.0, 12.0 and 14.0.
                    filter = "[0][scale]" +
                            "overlay=enable='lt(mod(t," + (2 * length) + ")," + (offset + (float) duration) + ") * lte(" + offset + ",mod(t," + (2 * length) + "))'" +
                            ":x='0+((W+w)/" + (float) duration + ")*mod(t-" + offset + "," + (offset + (float) duration) + ")-w'" +
                            ":y='" + normalY + "'[scale1];" +

                            "[scale1][scale2]" +
                            "overlay=enable='lt(mod(t," + (2 * length) + ")," + (2 * length) + ")*lte(" + (delay * 2 + (float) duration) + ",mod(t," + (2 * length) + "))'" +
                            ":x='0-((W+w)/" + (float) duration + ")*mod(t-" + (delay * 2 + (float) duration) + "," + (2 * length) + ")+W'" +
                            ":y='" + normalY + "'";
                }
                break;
            case 2:
                if (repeatCount == 1) {
                    filter = "[0][scale]overlay=enable = 'lt(' " + offset + " ',mod(t," + length + " ))'" +
                            ": x = '0-((W+w)/'" + duration + "')*mod(t-' " + offset + " '," + length + ")+W': y = '" + normalY + "' ";
                } else {
                    // This mirrors mode 1 on the same time windows: the first pass runs right to
                    // left, with x from W down to -w, and the return runs left to right.
                    filter = "[0][scale]" +
                            "overlay=enable='lt(mod(t," + (2 * length) + ")," + (offset + (float) duration) + ") * lte(" + offset + ",mod(t," + (2 * length) + "))'" +
                            ":x='0-((W+w)/" + (float) duration + ")*mod(t-" + offset + "," + (offset + (float) duration) + ")+W'" +
                            ":y='" + normalY + "'[scale1];" +

                            "[scale1][scale2]" +
                            "overlay=enable='lt(mod(t," + (2 * length) + ")," + (2 * length) + ")*lte(" + (delay * 2 + (float) duration) + ",mod(t," + (2 * length) + "))'" +
                            ":x='0+((W+w)/" + (float) duration + ")*mod(t-" + (delay * 2 + (float) duration) + "," + (2 * length) + ")-w'" +
                            ":y='" + normalY + "'";
                }
                break;
            case 3:
                if (repeatCount == 1) {
                    filter = "[0][scale]overlay=enable = 'lt(' " + offset + " ',mod(t," + length + " ))'" +
                            ": x = '" + normalX + "': y = '0+((H+h)/'" + duration + "')*mod(t-' " + offset + " '," + length + ")-h' ";
                } else {
                    // This is the vertical form at a fixed x = normalX. The first pass moves y
                    // from -h to H, top to bottom, and the return moves y from H back to -h, on
                    // the same 2–12 and 14–24 windows as the example in mode 1.
                    filter = "[0][scale]" +
                            "overlay=enable='lt(mod(t," + (2 * length) + ")," + (offset + (float) duration) + ") * lte(" + offset + ",mod(t," + (2 * length) + "))'" +
                            ":x='" + normalX + "':y='0+((H+h)/" + (float) duration + ")*mod(t-" + offset + "," + (offset + (float) duration) + ")-h'[scale1];" +

                            "[scale1][scale2]" +
                            "overlay=enable='lt(mod(t," + (2 * length) + ")," + (2 * length) + ")*lte(" + (delay * 2 + (float) duration) + ",mod(t," + (2 * length) + "))'" +
                            ":x='" + normalX + "':y='0-((H+h)/" + (float) duration + ")*mod(t-" + (delay * 2 + (float) duration) + "," + (2 * length) + ")+H'";
                }
                break;
            case 4:
                if (repeatCount == 1) {
                    filter = "[0][scale]overlay=enable = 'lt(' " + offset + " ',mod(t," + length + " ))'" +
                            ": x = '" + normalX + "': y = '0-((H+h)/'" + duration + "')*mod(t-' " + offset + " '," + length + ")+H' ";
                } else {
                    // This mirrors mode 3: the first pass rises from y = H to -h, and the return
                    // falls from -h to H.
                    filter = "[0][scale]" +
                            "overlay=enable='lt(mod(t," + (2 * length) + ")," + (offset + (float) duration) + ") * lte(" + offset + ",mod(t," + (2 * length) + "))'" +
                            ":x='" + normalX + "':y='0-((H+h)/" + (float) duration + ")*mod(t-" + offset + "," + (offset + (float) duration) + ")+H'[scale1];" +

                            "[scale1][scale2]" +
                            "overlay=enable='lt(mod(t," + (2 * length) + ")," + (2 * length) + ")*lte(" + (delay * 2 + (float) duration) + ",mod(t," + (2 * length) + "))'" +
                            ":x='" + normalX + "':y='0+((H+h)/" + (float) duration + ")*mod(t-" + (delay * 2 + (float) duration) + "," + (2 * length) + ")-h'";
                }
                break;
            // The diagonal modes 5 to 8 travel farther than the frame. Each axis spans
            // W+w+outputWidth (or H+h+outputHeight) and starts half of outputWidth beyond the
            // off-screen edge. With outputWidth 1280, mode 5 starts at x = -(w+640) and reaches
            // W+640 after the full duration. (int)(outputWidth / 2) is already integer division,
            // so an odd width of 1281 gives 640. Mode 5 moves left to right and top to bottom.
            case 5:
                if (repeatCount == 1) {
                    filter = "[0][scale]overlay=enable = 'lt(' " + offset + " ',mod(t," + length + " ))'" +
                            ":" +
                            "x ='0+((W+w+" + outputWidth + ")/'" + duration + "')*mod(t-' " + offset + " '," + length + ")-(w+" + (int) (outputWidth / 2) + ")'" +
                            ":" +
                            "y='0+((H+h+" + outputHeight + ")/'" + duration + "')*mod(t-' " + offset + " '," + length + ")-(h+" + (int) (outputHeight / 2) + ")'" +
                            " ";
                } else {
                    // In the out-and-back form, the second overlay retraces the same diagonal from
                    // bottom-right to top-left. It uses the later window of the 2 * length cycle,
                    // starting at delay * 2 + duration.
                    filter = "[0][scale]" +

                            "overlay=enable='lt(mod(t," + (2 * length) + ")," + (offset + (float) duration) + ") * lte(" + offset + ",mod(t," + (2 * length) + "))'" +
                            ":x ='0+((W+w+" + outputWidth + ")/'" + (float) duration + "')*mod(t-' " + offset + " '," + (offset + (float) duration) + ")-(w+" + (int) (outputWidth / 2) + ")'" +
                            ":y='0+((H+h+" + outputHeight + ")/'" + (float) duration + "')*mod(t-' " + offset + " '," + (offset + (float) duration) + ")-(h+" + (int) (outputHeight / 2) + ")'" +
                            "[scale1];" +

                            "[scale1][scale2]" +
                            "overlay=enable='lt(mod(t," + (2 * length) + ")," + (2 * length) + ")*lte(" + (delay * 2 + (float) duration) + ",mod(t," + (2 * length) + "))'" +
                            ":x ='0-((W+w+" + outputWidth + ")/'" + (float) duration + "')*mod(t-' " + (delay * 2 + (float) duration) + " '," + (2 * length) + ")+(W+" + (int) (outputWidth / 2) + ")'" +
                            ":y='0-((H+h+" + outputHeight + ")/'" + (float) duration + "')*mod(t-' " + (delay * 2 + (float) duration) + " '," + (2 * length) + ")+(H+" + (int) (outputHeight / 2) + ")'";
                }
                break;
            case 6:
                // Mode 6 moves right to left and top to bottom, so x starts at W+outputWidth/2 and
                // decreases while y starts at -(h+outputHeight/2) and increases. The out-and-back
                // return reverses both axes.
                if (repeatCount == 1) {
                    filter = "[0][scale]overlay=enable = 'lt(' " + offset + " ',mod(t," + length + " ))'" +
                            ":" +
                            "x ='0-((W+w+" + outputWidth + ")/'" + duration + "')*mod(t-' " + offset + " '," + length + ")+(W+" + (int) (outputWidth / 2) + ")'" +
                            ":" +
                            "y='0+((H+h+" + outputHeight + ")/'" + duration + "')*mod(t-' " + offset + " '," + length + ")-(h+" + (int) (outputHeight / 2) + ")'";
                } else {
                    filter = "[0][scale]" +

                            "overlay=enable='lt(mod(t," + (2 * length) + ")," + (offset + (float) duration) + ") * lte(" + offset + ",mod(t," + (2 * length) + "))'" +
                            ":x ='0-((W+w+" + outputWidth + ")/'" + (float) duration + "')*mod(t-' " + offset + " '," + (offset + (float) duration) + ")+(W+" + (int) (outputWidth / 2) + ")'" +
                            ":y='0+((H+h+" + outputHeight + ")/'" + (float) duration + "')*mod(t-' " + offset + " '," + (offset + (float) duration) + ")-(h+" + (int) (outputHeight / 2) + ")'" +
                            "[scale1];" +

                            "[scale1][scale2]" +
                            "overlay=enable='lt(mod(t," + (2 * length) + ")," + (2 * length) + ")*lte(" + (delay * 2 + (float) duration) + ",mod(t," + (2 * length) + "))'" +
                            ":x ='0+((W+w+" + outputWidth + ")/'" + (float) duration + "')*mod(t-' " + (delay * 2 + (float) duration) + " '," + (2 * length) + ")-(w+" + (int) (outputWidth / 2) + ")'" +
                            ":y='0-((H+h+" + outputHeight + ")/'" + (float) duration + "')*mod(t-' " + (delay * 2 + (float) duration) + " '," + (2 * length) + ")+(H+" + (int) (outputHeight / 2) + ")'";
                }
                break;
            case 7:
                // Mode 7 moves left to right and bottom to top. The return pass reverses both
                // axes.
                if (repeatCount == 1) {
                    filter = "[0][scale]overlay=enable = 'lt(' " + offset + " ',mod(t," + length + " ))'" +
                            ":" +
                            "x='0+((W+w+" + outputWidth + ")/'" + duration + "')*mod(t-' " + offset + " '," + length + ")-(w+" + (int) (outputWidth / 2) + ")'" +
                            ":" +
                            "y='0-((H+h+" + outputHeight + ")/'" + duration + "')*mod(t-' " + offset + " '," + length + ")+(H+" + (int) (outputHeight / 2) + ")'";
                } else {
                    filter = "[0][scale]" +

                            "overlay=enable='lt(mod(t," + (2 * length) + ")," + (offset + (float) duration) + ") * lte(" + offset + ",mod(t," + (2 * length) + "))'" +
                            ":x ='0+((W+w+" + outputWidth + ")/'" + (float) duration + "')*mod(t-' " + offset + " '," + (offset + (float) duration) + ")-(w+" + (int) (outputWidth / 2) + ")'" +
                            ":y='0-((H+h+" + outputHeight + ")/'" + (float) duration + "')*mod(t-' " + offset + " '," + (offset + (float) duration) + ")+(H+" + (int) (outputHeight / 2) + ")'" +
                            "[scale1];" +

                            "[scale1][scale2]" +
                            "overlay=enable='lt(mod(t," + (2 * length) + ")," + (2 * length) + ")*lte(" + (delay * 2 + (float) duration) + ",mod(t," + (2 * length) + "))'" +
                            ":x ='0-((W+w+" + outputWidth + ")/'" + (float) duration + "')*mod(t-' " + (delay * 2 + (float) duration) + " '," + (2 * length) + ")+(W+" + (int) (outputWidth / 2) + ")'" +
                            ":y='0+((H+h+" + outputHeight + ")/'" + (float) duration + "')*mod(t-' " + (delay * 2 + (float) duration) + " '," + (2 * length) + ")-(h+" + (int) (outputHeight / 2) + ")'";
                }
                break;
            case 8:
                // Mode 8 moves right to left and bottom to top, both axes starting past the far
                // edges. The return pass goes from top-left back to bottom-right.
                if (repeatCount == 1) {
                    filter = "[0][scale]overlay=enable = 'lt(' " + offset + " ',mod(t," + length + " ))'" +
                            ":" +
                            "x='0-((W+w+" + outputWidth + ")/'" + duration + "')*mod(t-' " + offset + " '," + length + ")+(W+" + (int) (outputWidth / 2) + ")'" +
                            ":" +
                            "y='0-((H+h+" + outputHeight + ")/'" + duration + "')*mod(t-' " + offset + " '," + length + ")+(H+" + (int) (outputHeight / 2) + ")'";
                } else {
                    filter = "[0][scale]" +

                            "overlay=enable='lt(mod(t," + (2 * length) + ")," + (offset + (float) duration) + ") * lte(" + offset + ",mod(t," + (2 * length) + "))'" +
                            ":x ='0-((W+w+" + outputWidth + ")/'" + (float) duration + "')*mod(t-' " + offset + " '," + (offset + (float) duration) + ")+(W+" + (int) (outputWidth / 2) + ")'" +
                            ":y='0-((H+h+" + outputHeight + ")/'" + (float) duration + "')*mod(t-' " + offset + " '," + (offset + (float) duration) + ")+(H+" + (int) (outputHeight / 2) + ")'" +
                            "[scale1];" +

                            "[scale1][scale2]" +
                            "overlay=enable='lt(mod(t," + (2 * length) + ")," + (2 * length) + ")*lte(" + (delay * 2 + (float) duration) + ",mod(t," + (2 * length) + "))'" +
                            ":x ='0+((W+w+" + outputWidth + ")/'" + (float) duration + "')*mod(t-' " + (delay * 2 + (float) duration) + " '," + (2 * length) + ")-(w+" + (int) (outputWidth / 2) + ")'" +
                            ":y='0+((H+h+" + outputHeight + ")/'" + (float) duration + "')*mod(t-' " + (delay * 2 + (float) duration) + " '," + (2 * length) + ")-(h+" + (int) (outputHeight / 2) + ")'";
                }
                break;
            case 9:
                // 60% of the duration goes to the two vertical moves, the rest to the diagonal one
                float verticalDuration = 0.6F * duration;

                // verticalLeg is the time for one vertical leg (30% of duration). diagonalLeg is the
                // time for the diagonal leg (40%); it is read from step, which this call has just set
                // to duration.
                float verticalLeg = verticalDuration / 2;
                float diagonalLeg = (float) step - verticalDuration;
                // wait is used twice: once before the first leg and again between the end of the
                // forward trip and the start of the return trip.
                float wait = (float) offset;

                // These are the leg boundaries in seconds within a cycle. With delay 2 and
                // duration 10: firstLegEnd 5, diagonalEnd 9, thirdLegEnd 14, returnFirstLegEnd 17,
                // returnDiagonalEnd 21, and returnEnd 24, which equals 2 * length.
                float firstLegEnd = wait + verticalLeg;
                float diagonalEnd = firstLegEnd + diagonalLeg;
                // diagonalEnd + verticalLeg always equals length, so adding wait makes thirdLegEnd =
                // length + delay. That is where the return trip starts, after a second wait.
                float thirdLegEnd = diagonalEnd + verticalLeg + wait;
                float returnFirstLegEnd = thirdLegEnd + verticalLeg;
                float returnDiagonalEnd = returnFirstLegEnd + diagonalLeg;
                float returnEnd = returnDiagonalEnd + verticalLeg;

                // A single pass goes down the left edge, then diagonally from bottom-left to
                // top-right, then down the right edge. Because thirdLegEnd exceeds length, the third
                // leg is ended by the wrap of mod(t,length), not by its own bound.
                if(repeatCount == 1) {
                    // Three overlays draw [scale], [scale2] and [scale3] in turn, chained through
                    // [scale1] and [scale4]. Their enable windows [offset, firstLegEnd),
                    // [firstLegEnd, diagonalEnd) and [diagonalEnd, thirdLegEnd) do not overlap, so
                    // only one leg is enabled at a time. With duration 10, each vertical leg
                    // covers H+h in 3 time units, and the diagonal covers W+w+outputWidth in 4.
                    filter =
                            "[0][scale]overlay=enable='lt(mod(t," + length + ")," + firstLegEnd + ")*lte(" + offset + ",mod(t," + length + "))':x='0':y='0+((H+h)/" + verticalLeg + ")*mod(t-" + offset + "," + length + ")-h'[scale1];" +

                                    "[scale1][scale2]" +
                                    "overlay=enable='lt(mod(t," + length + ")," + diagonalEnd + ")*lte(" + firstLegEnd + ",mod(t," + length + "))'" +
                                    ":x='0+((W+w+" + outputWidth + ")/" + diagonalLeg + ")*mod(t-" + firstLegEnd + "," + length + ")-(w+" + (int) (outputWidth / 2) + ")'" +
                                    ":y='0-((H+h+" + outputHeight + ")/" + diagonalLeg + ")*mod(t-" + firstLegEnd + "," + length + ")+(H+" + (int) (outputHeight / 2) + ")'[scale4];" +

                                    "[scale4][scale3]" +
                                    "overlay=enable='lt(mod(t," + length + ")," + thirdLegEnd + ")*lte(" + diagonalEnd + ",mod(t," + length + "))':x='0+(W-w)':y='0+((H+h)/" + verticalLeg + ")*mod(t-" + diagonalEnd + "," + length + ")-h'";
                } else {
                    // Six overlays are chained through [scale7] to [scale11] over a 2 * length
                    // cycle. The forward trip matches the single pass. The third leg's window runs
                    // on to thirdLegEnd (14 in the example), so during the second wait the layer
                    // keeps sliding below the frame. The return trip then goes up the right edge
                    // (y from H to -h), diagonally from top-right to bottom-left, and up the left
                    // edge. It ends at returnEnd, which equals 2 * length.
                    filter = "[0][scale]overlay=enable='lt(mod(t," + (2 * length) + ")," + firstLegEnd + ")*lte(" + offset + ",mod(t," + (2 * length) + "))'" +
                            ":x='0':y='0+((H+h)/" + verticalLeg + ")*mod(t-" + offset + "," + (2 * length) + ")-h'[scale7];" +

                            "[scale7][scale2]overlay=enable='lt(mod(t," + (2 * length) + ")," + diagonalEnd + ")*lte(" + firstLegEnd + ",mod(t," + (2 * length) + "))'" +
                            ":x='0+((W+w+" + outputWidth + ")/" + diagonalLeg + ")*mod(t-" + firstLegEnd + "," + (2 * length) + ")-(w+" + (int) (outputWidth / 2) + ")'" +
                            ":y='0-((H+h+" + outputHeight + ")/" + diagonalLeg + ")*mod(t-" + firstLegEnd + "," + (2 * length) + ")+(H+" + (int) (outputHeight / 2) + ")'[scale8];" +

                            "[scale8][scale3]overlay=enable='lt(mod(t," + (2 * length) + ")," + thirdLegEnd + ")*lte(" + diagonalEnd + ",mod(t," + (2 * length) + "))'" +
                            ":x='0+(W-w)':y='0+((H+h)/" + verticalLeg + ")*mod(t-" + diagonalEnd + "," + (2 * length) + ")-h'[scale9];" +

                            "[scale9][scale4]overlay=enable='lt(mod(t," + (2 * length) + ")," + returnFirstLegEnd + ")*lte(" + thirdLegEnd + ",mod(t," + (2 * length) + "))'" +
                            ":x='0+(W-w)':y='0-((H+h)/" + verticalLeg + ")*mod(t-" + thirdLegEnd + "," + (2 * length) + ")+H'[scale10];" +

                            "[scale10][scale5]overlay=enable='lt(mod(t," + (2 * length) + ")," + returnDiagonalEnd + ")*lte(" + returnFirstLegEnd + ",mod(t," + (2 * length) + "))'" +
                            ":x='0-((W+w+" + outputWidth + ")/" + diagonalLeg + ")*mod(t-" + returnFirstLegEnd + "," + (2 * length) + ")+(W+" + (int) (outputWidth / 2) + ")'" +
                            ":y='0+((H+h+" + outputHeight + ")/" + diagonalLeg + ")*mod(t-" + returnFirstLegEnd + "," + (2 * length) + ")-(h+" + (int) (outputHeight / 2) + ")'[scale11];" +

                            "[scale11][scale6]overlay=enable='lt(mod(t," + (2 * length) + ")," + returnEnd + ")*lte(" + returnDiagonalEnd + ",mod(t," + (2 * length) + "))'" +
                            ":x='0':y='0-((H+h)/" + verticalLeg + ")*mod(t-" + returnDiagonalEnd + "," + (2 * length) + ")+H'";
                }
                break;
            case 10:
                // verticalDuration and the leg times and ends are declared in case 9. A switch block shares
                // one scope, so case 10 can use these names but must assign each one before
                // reading it.
                verticalDuration = 0.6F * duration;

                // These values repeat mode 9's arithmetic exactly, so the example figures given
                // there also hold here. diagonalLeg again depends on step having been set to
                // duration at the top of this call.
                verticalLeg = verticalDuration / 2;
                diagonalLeg = (float) step - verticalDuration;
                wait = (float) offset;

                firstLegEnd = wait + verticalLeg;
                diagonalEnd = firstLegEnd + diagonalLeg;
                thirdLegEnd = diagonalEnd + verticalLeg + wait;
                returnFirstLegEnd = thirdLegEnd + verticalLeg;
                returnDiagonalEnd = returnFirstLegEnd + diagonalLeg;
                returnEnd = returnDiagonalEnd + verticalLeg;
                // This uses mode 9's timing with the vertical directions flipped. The layer goes
                // up the left edge (y from H to -h), diagonally from top-left to bottom-right,
                // then up the right edge.
                if(repeatCount == 1){
                    filter =
                            "[0][scale]overlay=enable='lt(mod(t," + length + ")," + firstLegEnd + ")*lte(" + offset + ",mod(t," + length + "))'" +
                                    ":x='0':y='0-((H+h)/" + verticalLeg + ")*mod(t-" + offset + "," + length + ")+H'[scale1];" +

                                    "[scale1][scale2]" +
                                    "overlay=enable='lt(mod(t," + length + ")," + diagonalEnd + ")*lte(" + firstLegEnd + ",mod(t," + length + "))'" +
                                    ":x='0+((W+w+" + outputWidth + ")/" + diagonalLeg + ")*mod(t-" + firstLegEnd + "," + length + ")-(w+" + (int) (outputWidth / 2) + ")'" +
                                    ":y='0+((H+h+" + outputHeight + ")/" + diagonalLeg + ")*mod(t-" + firstLegEnd + "," + length + ")-(h+" + (int) (outputHeight / 2) + ")'[scale4];" +

                                    "[scale4][scale3]overlay=enable='lt(mod(t," + length + ")," + thirdLegEnd + ")*lte(" + diagonalEnd + ",mod(t," + length + "))'" +
                                    ":x='0+(W-w)':y='0-((H+h)/" + verticalLeg + ")*mod(t-" + diagonalEnd + "," + length + ")+H'";
                } else {
                    // The out-and-back return goes down the right edge, diagonally from
                    // bottom-right to top-left, then down the left edge, using the same six leg
                    // windows as mode 9.
                    filter = "[0][scale]overlay=enable='lt(mod(t," + (2 * length) + ")," + firstLegEnd + ")*lte(" + offset + ",mod(t," + (2 * length) + "))'" +
                            ":x='0':y='0-((H+h)/" + verticalLeg + ")*mod(t-" + offset + "," + (2 * length) + ")+H'[scale7];" +

                            "[scale7][scale2]" +
                            "overlay=enable='lt(mod(t," + (2 * length) + ")," + diagonalEnd + ")*lte(" + firstLegEnd + ",mod(t," + (2 * length) + "))'" +
                            ":x='0+((W+w+" + outputWidth + ")/" + diagonalLeg + ")*mod(t-" + firstLegEnd + "," + (2 * length) + ")-(w+" + (int) (outputWidth / 2) + ")'" +
                            ":y='0+((H+h+" + outputHeight + ")/" + diagonalLeg + ")*mod(t-" + firstLegEnd + "," + (2 * length) + ")-(h+" + (int) (outputHeight / 2) + ")'[scale8];" +

                            "[scale8][scale3]overlay=enable='lt(mod(t," + (2 * length) + ")," + thirdLegEnd + ")*lte(" + diagonalEnd + ",mod(t," + (2 * length) + "))'" +
                            ":x='0+(W-w)':y='0-((H+h)/" + verticalLeg + ")*mod(t-" + diagonalEnd + "," + (2 * length) + ")+H'[scale9];" +

                            "[scale9][scale4]overlay=enable='lt(mod(t," + (2 * length) + ")," + returnFirstLegEnd + ")*lte(" + thirdLegEnd + ",mod(t," + (2 * length) + "))'" +
                            ":x='0+(W-w)':y='0+((H+h)/" + verticalLeg + ")*mod(t-" + thirdLegEnd + "," + (2 * length) + ")-h'[scale10];" +

                            "[scale10][scale5]overlay=enable='lt(mod(t," + (2 * length) + ")," + returnDiagonalEnd + ")*lte(" + returnFirstLegEnd + ",mod(t," + (2 * length) + "))'" +
                            ":x='0-((W+w+" + outputWidth + ")/" + diagonalLeg + ")*mod(t-" + returnFirstLegEnd + "," + (2 * length) + ")+(W+" + (int) (outputWidth / 2) + ")'" +
                            ":y='0-((H+h+" + outputHeight + ")/" + diagonalLeg + ")*mod(t-" + returnFirstLegEnd + "," + (2 * length) + ")+(H+" + (int) (outputHeight / 2) + ")'[scale11];" +

                            "[scale11][scale6]overlay=enable='lt(mod(t," + (2 * length) + ")," + returnEnd + ")*lte(" + returnDiagonalEnd + ",mod(t," + (2 * length) + "))'" +
                            ":x='0':y='0+((H+h)/" + verticalLeg + ")*mod(t-" + returnDiagonalEnd + "," + (2 * length) + ")-h'";
                }
                break;
        }

        // Inputs are spliced in as given, so a duration of 0 ends up as a divisor in the returned
        // expression text rather than raising an error here.
        return filter;

    }
}
