/*
 * Lists saved media files in a RecyclerView from a list of file paths, with a thumbnail, file
 * name, play icon, and share and delete buttons on each row. Audio paths get a fixed icon, and
 * Glide loads the other paths as images. A row click reports the path and position through
 * FontSelectListener. Share sends the file with an audio or video MIME type. Delete goes through
 * DeleteClickListener, whose confirm step removes the path from this same list and refreshes the
 * adapter.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import listeners.FontSelectListener;

import java.io.File;
import java.util.ArrayList;

import tools.soft.videomegaanabadle.R;
import tools.soft.videomegaanabadle.aaaa.VideoTrim.ToolUtils;

public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.VideoViewHolder> {
    Context context;
    /**
     * ConfirmDeleteListener shares this list and removes entries from it in place; positions bound
     * into row listeners index into it.
     */
    ArrayList<String> paths;
    FontSelectListener listener;

    public VideoListAdapter(Context context, ArrayList<String> paths, FontSelectListener listener) {
        this.context = context;
        this.paths = paths;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    @Override
    public void onBindViewHolder(VideoViewHolder vh, final int i) {
        // Every bind sets the sizes of the row, the name strip, the play icon and the shared
        // delete/share buttons from the numbers passed to ToolUtils.layoutParams.
        vh.layoutMain.setLayoutParams(ToolUtils.layoutParams(context, 500));
        vh.nameBackground.setLayoutParams(ToolUtils.layoutParams(context, 460, 57));
        vh.playButton.setLayoutParams(ToolUtils.layoutParams(context, 64));
        LinearLayout.LayoutParams params = ToolUtils.layoutParams(context, 45);
        vh.deleteButton.setLayoutParams(params);
        vh.shareButton.setLayoutParams(params);

        String path = paths.get(i);
        // Any path that contains mp3 or m4a anywhere, not only as its extension, gets the built-in
        // audio icon instead of a Glide load.
        if (path.contains("mp3") || path.contains("m4a")) {
            vh.thumbnail.setImageResource(R.drawable.mp3);
        } else {
            ((RequestBuilder) ((RequestBuilder) Glide
                    .with(vh.thumbnail.getContext())
                    .load(path)
                    .centerCrop())
                    .placeholder(android.R.color.transparent))
                    .into(vh.thumbnail);
        }

        // Shows only the last path segment, e.g. /x/y/clip.mp4 displays as clip.mp4.
        vh.nameText.setText(new File(path).getName());
        vh.layoutMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onFontSelected(paths.get(i), i);
            }
        });
        vh.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The list holds mp3 and m4a files too, which go out as audio.
                String path = paths.get(i);
                ToolUtils.shareVideo(context, new File(path), path.endsWith(".mp3") || path.endsWith(".m4a") ? "audio/*" : "video/*");
            }
        });
        // Each bind creates a new listener that captures this row's position i for the
        // confirmation dialog.
        vh.deleteButton.setOnClickListener(new DeleteClickListener(this, i));
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new VideoViewHolder(LayoutInflater.from(context).inflate(R.layout.ad_all_video, null, false));
    }

    class VideoViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layoutMain;
        ImageView thumbnail;
        ImageView playButton;
        LinearLayout nameBackground;
        TextView nameText;
        ImageView deleteButton;
        ImageView shareButton;

        public VideoViewHolder(View itemView) {
            super(itemView);
            layoutMain = itemView.findViewById(R.id.laymain);
            thumbnail = itemView.findViewById(R.id.setImage);
            playButton = itemView.findViewById(R.id.btnplay);
            nameBackground = itemView.findViewById(R.id.laynamebg);
            nameText = itemView.findViewById(R.id.setname);
            deleteButton = itemView.findViewById(R.id.btndelete);
            shareButton = itemView.findViewById(R.id.btnshare);
        }
    }
}
