/*
 * Displays the non-mp3 files under the watermark output folder as a two-column grid, and a tap
 * opens ShareActivity with that file's path. onCreateView binds the views, sets the grid and then
 * creates the folder. onResume, which follows, clears and refills the path list, reverses it,
 * builds a new adapter and shows the empty message only for an empty list.
 */
package app.videolist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import adapters.VideoListAdapter;
import listeners.FontSelectListener;
import tools.soft.videomegaanabadle.R;
import tools.soft.videomegaanabadle.aaaa.GridSpacingItemDecoration;
import tools.soft.videomegaanabadle.aaaa.ActivityFol.ShareActivity;
import tools.soft.videomegaanabadle.aaaa.VideoTrim.AppFolders;

public class WatermarkVideosFragment extends Fragment {
    RecyclerView recyclerView;
    Context context;
    ArrayList<String> videoPaths = new ArrayList<>();
    VideoListAdapter adapter;
    private TextView emptyView;

    /**
     * Public and empty so the framework can re-create the fragment on its own.
     */
    public WatermarkVideosFragment() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Without this clear, every return to the screen would append the folder's files again
        // after the ones already listed.
        videoPaths.clear();
        // This path is rebuilt in onCreateView from the same two AppFolders values, and the two must stay in
        // step.
        collectFiles(new File(AppFolders.outputDir + "/" + AppFolders.watermarkFolderName), videoPaths);
        // Reversed once, after the whole walk.
        Collections.reverse(this.videoPaths);
        adapter = new VideoListAdapter(context, videoPaths, new FontSelectListener() {
            @Override
            public void onFontSelected(String resourceFilesList, int position) {
                Intent intent = new Intent(context, ShareActivity.class);
                intent.putExtra("path", resourceFilesList);
                context.startActivity(intent);
            }
        });


        // Zero paths shows the empty message; any path hides it.
        if (videoPaths.size() > 0) {
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }

        recyclerView.setAdapter(adapter);
    }

    // Walks the directory tree; non-mp3 files go into the videoPaths field, reversed by the caller.
    public void collectFiles(File direcotryFile, ArrayList<String> videoPaths) {
        try {
            // A null from listFiles throws inside the try and ends this level's walk. Subfolders
            // have their own try, so one bad folder does not stop its parent.
            for (File files : direcotryFile.listFiles()) {
                // Files whose absolute path contains .mp3 anywhere are passed over: e.mp3 is
                // skipped and e.mp4 is added.
                if (files.isDirectory()) {
                    collectFiles(files, videoPaths);
                } else if (files.getAbsolutePath().contains(".mp3")) {

                } else {
                    this.videoPaths.add(files.getAbsolutePath());
                }
            }
        } catch (Exception e) {
        }
    }

    public void bindViews(View view) {
        recyclerView = view.findViewById(R.id.recyclerView);
        emptyView = view.findViewById(R.id.no_data);
        if (videoPaths.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.all_video_frag, container, false);
        context = getContext();
        bindViews(view);

        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));

        // The gap is 26 px scaled by width over 1080 with integer division, so 720 px wide gives
        // 17.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, (26 * getResources().getDisplayMetrics().widthPixels) / 1080, true));

        File folder = new File(AppFolders.outputDir + "/" + AppFolders.watermarkFolderName);
        folder.mkdirs();
        return view;
    }
}
