/*
 * Runs one FFmpeg command in an AsyncTask and reports to a ProgressListener. Creating the task
 * resets the library's statistics and registers a statistics callback through the static Config.
 * That callback turns elapsed processing time into a percentage text of the given total duration.
 * doInBackground hands the argument array to FFmpeg.execute, and onPostExecute passes the returned
 * code to onResult.
 */
package media.editor;

import android.app.Activity;
import android.os.AsyncTask;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.arthenica.mobileffmpeg.Statistics;
import com.arthenica.mobileffmpeg.StatisticsCallback;

import java.math.BigDecimal;

public class FFmpegTask extends AsyncTask<String, Integer, Integer> {

    public ProgressListener listener;
    public interface ProgressListener {
        void onResult(int result, String outputPath);

        void onProgressMessage(String message);
    }

    /**
     * The duration is the total length in milliseconds that progress is measured against. The
     * statistics are reset here, so earlier runs do not leak into this task's progress.
     */
    public FFmpegTask(Activity activity, long duration, ProgressListener progressListener) {
        this.listener = progressListener;

        Config.resetStatistics();
        Config.enableStatisticsCallback(new StatisticsCallback() {
            @Override
            public final void apply(Statistics statistics) {
                if (statistics != null) {
                    long timeInMilliseconds = statistics.getTime();

                    // Progress is reported only for a positive time of a known duration. A zero or
                    // missing value produces no message.
                    if (timeInMilliseconds > 0 && duration > 0) {

                        // For example, 2500 ms of a 5000 ms video gives "50 % (00:02/00:05)".
                        BigDecimal operation = new BigDecimal(timeInMilliseconds).multiply(new BigDecimal(100));
                        // The division keeps no decimal places and rounds half up. intValueExact
                        // then turns the quotient into an int for the text.
                        String progressPercent = Math.round(operation.divide(new BigDecimal(duration), 0, BigDecimal.ROUND_HALF_UP).intValueExact())
                                + " % ("
                                + EditorConstants.formatDuration(timeInMilliseconds)
                                + "/" + EditorConstants.formatDuration(duration)
                                + ")";

                        // Reported directly on the calling thread
                        listener.onProgressMessage(progressPercent);

                    }

                }
            }
        });
    }

    @Override
    public Integer doInBackground(String... commands) {
        // The command words are passed as separate arguments, and the library's return code
        // becomes the task result.
        return FFmpeg.execute(commands);
    }

    @Override
    public void onPostExecute(Integer returnCode) {
        if (listener != null) {
            // The output path is always reported as an empty string, so the caller has to know
            // where its command wrote.
            listener.onResult(returnCode, "");
        }
    }


}
