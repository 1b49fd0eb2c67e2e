/*
 * Binds a RecyclerView of video file paths. On each bind it sizes a square cell from the screen
 * width and reads the file's duration with MediaMetadataRetriever. It shows that duration as
 * minutes:seconds, shows the file name with .mp4 or .MP4 removed, and loads a centre-cropped 200 x
 * 200 Glide thumbnail. A click passes the path and the duration read at bind time to the
 * OnVideoClickListener. duration is one adapter-wide field that every bind overwrites, so each
 * click handler captures its own copy.
 */
package tools.soft.videomegaanabadle.activity;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import tools.soft.videomegaanabadle.R;

public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.VideoViewHolder> {
    /**
     * Scratch value for the most recent bind only; rows must not read it later.
     */
    int duration;
    ArrayList<String> paths = new ArrayList<>();

    OnVideoClickListener listener;
    Context context;
    int position;
    private LayoutInflater inflater;

    public interface OnVideoClickListener {
        void onVideoClick(String path, int duration);
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {
        FrameLayout container;
        TextView durationView;
        ImageView thumbnail;
        TextView titleView;

        public VideoViewHolder(View view) {
            super(view);
            this.container = view.findViewById(R.id.cv_main);
            this.thumbnail = view.findViewById(R.id.iv_image);
            this.titleView = view.findViewById(R.id.text_songName);
            this.durationView = view.findViewById(R.id.vduration);
        }
    }

    /**
     * Stores the caller's path list, not a copy, so changes to that list need an adapter
     * notification.
     */
    public VideoListAdapter(VideoGallaryActivity context, ArrayList<String> paths, OnVideoClickListener listener) {
        this.context = context;
        this.paths = paths;
        this.position = position;
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return this.paths.size();
    }

    @Override
    public long getItemId(int i) {
        return (long) i;
    }

    @Override
    public int getItemViewType(int i) {
        // Each position is its own view type, so a pooled holder is reused only for the same
        // position; onCreateViewHolder still inflates the same layout for every type.
        return i;
    }

    @Override
    public void onBindViewHolder(VideoViewHolder videoViewHolder, final int i) {
        // Both sides use widthPixels, making the cell square; on a 1080-pixel-wide screen, 1080 /
        // 3.7 is about 291.89, which truncates to 291, with 25-pixel margins.
        double width = context.getResources().getDisplayMetrics().widthPixels;
        double height = context.getResources().getDisplayMetrics().widthPixels;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) (width / 3.7d), (int) (height / 3.7d), 17.0f);
        layoutParams.setMargins(25, 25, 25, 25);
        videoViewHolder.container.setLayoutParams(layoutParams);
        // Any failure here, such as an unreadable file or a null or non-numeric value for
        // parseInt, is swallowed, and the row shows and reports a duration of 0.
        this.duration = 0;
        // The file is read again on every bind; nothing caches the duration between binds.
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        try {
            mediaMetadataRetriever.setDataSource(this.context, Uri.fromFile(new File(this.paths.get(i))));
            this.duration = Integer.parseInt(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } catch (Exception ignored) {
        } finally {
            try {
                // release runs in finally, so the retriever is freed whether or not reading
                // succeeded; the IOException catch is there because release can declare that
                // checked exception.
                mediaMetadataRetriever.release();
            } catch (IOException ignored) {
            }
        }
        // A final copy is needed because the click handler runs later, after other binds may have
        // changed the duration field.
        final int itemDuration = this.duration;
        videoViewHolder.durationView.setText(formatDuration((long) this.duration));
        // getName keeps only the part after the last separator, so the prefix does not reach the
        // title. For "/sdcard/Movies/clip.mp4" the name is "clip.mp4" and the title is "clip".
        // replace removes every occurrence, so "a.mp4b.mp4" becomes "ab".
        String name = new File("file://" + this.paths.get(i)).getName();
        String title = name.replace(".mp4", "").replace(".MP4", "");
        videoViewHolder.titleView.setText(title);
        ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(this.context).load("file://" + this.paths.get(i)).override(200, 200))
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)).centerCrop()).into(videoViewHolder.thumbnail);
        // The path is looked up in the list at click time, using the position i captured at bind
        // time.
        videoViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onVideoClick(paths.get(i), itemDuration);
            }
        });
    }

    /**
     * For 125000 ms, remainder stays 125000, minutes is 125000 / 60000 = 2, and seconds is 5000 /
     * 1000 = 5, so the result is "2:05".
     */
    public static String formatDuration(long millis) {
        long hours = millis / 3600000;
        long remainder = millis % 3600000;
        int minutes = (int) (remainder / 60000);
        int seconds = (int) ((remainder % 60000) / 1000);
        // single-digit seconds get a leading zero
        return minutes + ":" + (seconds < 10 ? "0" : "") + seconds;
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflates subfol_item without attaching it, because RecyclerView adds the row itself.
        return new VideoViewHolder(this.inflater.inflate(R.layout.subfol_item, viewGroup, false));
    }
}
