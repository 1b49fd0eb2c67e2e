/*
 * Shows the non-mp3 files found under the remove-audio output folder in a two-column grid and
 * opens ShareActivity for the one tapped. onCreateView inflates and binds the view and also makes
 * the folder. onResume, which runs after it, empties and refills the path list, reverses it, sets
 * the empty message and attaches a new adapter.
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

public class RemoveAudioVideosFragment extends Fragment {
    RecyclerView recyclerView;
    Context context;
    ArrayList<String> videoPaths = new ArrayList<>();
    VideoListAdapter adapter;
    private TextView emptyView;

    /**
     * Public and empty so the framework can re-create the fragment on its own.
     */
    public RemoveAudioVideosFragment() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing first keeps a resume from adding the same paths again on top of the previous
        // visit's list.
        videoPaths.clear();

        // Must name the same folder that onCreateView creates with mkdirs.
        collectFiles(new File(AppFolders.outputDir + "/" + AppFolders.removeAudioFolderName), videoPaths);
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
        // Decided from the list just rebuilt, so returning after files were added or deleted
        // updates the message.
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
            // A null from listFiles makes the loop throw; the catch stops this folder's walk and
            // keeps paths added before it.
            for (File files : direcotryFile.listFiles()) {
                // Directories recurse into the same list. Other files are dropped when their
                // absolute path contains .mp3 anywhere, so b.mp3.tmp is dropped and b.mp4 kept.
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
        // Before onResume runs the list is empty, so the empty view starts out visible.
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
        File folder = new File(AppFolders.outputDir + "/" + AppFolders.removeAudioFolderName);
        folder.mkdirs();

        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));

        // Item spacing is (26 × width) / 1080 in whole pixels: 26 at 1080 wide, 17 at 720.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, (26 * getResources().getDisplayMetrics().widthPixels) / 1080, true));

        return view;
    }
}
