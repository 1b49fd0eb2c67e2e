/*
 * Lists every file under the app's output folder, newest first, in a two-column grid and opens
 * ShareActivity for a tapped file. onCreateView binds the grid and empty-message views and sets
 * the layout. Each onResume then clears and rebuilds the path list, sorts it, toggles the empty
 * message and installs a fresh adapter.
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
import java.util.Comparator;

import adapters.VideoListAdapter;
import listeners.FontSelectListener;
import tools.soft.videomegaanabadle.R;
import tools.soft.videomegaanabadle.aaaa.GridSpacingItemDecoration;
import tools.soft.videomegaanabadle.aaaa.ActivityFol.ShareActivity;
import tools.soft.videomegaanabadle.aaaa.VideoTrim.AppFolders;

public class AllVideosFragment extends Fragment {
    RecyclerView recyclerView;
    Context context;
    ArrayList<String> videoPaths = new ArrayList<>();
    VideoListAdapter adapter;
    /**
     * Static, so one field serves every instance; each bindViews call overwrites it with the
     * TextView of the view just inflated.
     */
    public static TextView emptyView;

    /**
     * Kept public and empty because the framework re-creates fragments through a no-argument
     * constructor.
     */
    public AllVideosFragment() {

    }

    @Override
    public void onResume() {
        super.onResume();
        videoPaths.clear();
        collectFiles(AppFolders.outputDir, videoPaths);
        // newest files first
        Collections.sort(videoPaths, new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                // Compares by the sign of the time difference: o1 at 2000 and o2 at 1000 gives
                // 1000, so o1 sorts ahead. A missing file reports 0 and so sorts last.
                long lastModified_1 = new File(o1).lastModified() - new File(o2).lastModified();
                if (lastModified_1 > 0) {
                    return -1;
                } else if (lastModified_1 == 0) {
                    return 0;
                } else {
                    return 1;
                }
            }
        });

        if (videoPaths.size() > 0) {
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
        // A new adapter is built on each resume, and the tapped path is passed to ShareActivity
        // under the extra key path.
        adapter = new VideoListAdapter(context, videoPaths, new FontSelectListener() {
            @Override
            public void onFontSelected(String resourceFilesList, int position) {
                Intent intent = new Intent(context, ShareActivity.class);
                intent.putExtra("path", resourceFilesList);
                context.startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    // Walks the directory tree; every file found goes into the videoPaths field.
    public void collectFiles(File direcotryFile, ArrayList<String> videoPaths) {
        try {
            // listFiles returns null for a path that is not a readable directory. The loop then
            // throws, the catch ends that level's walk, and entries already added stay. Every file
            // is kept, with no extension check.
            for (File files : direcotryFile.listFiles()) {
                if (files.isDirectory()) {
                    collectFiles(files, videoPaths);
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

        // Before onResume has run the list is empty, so the empty view starts out visible.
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

        // spacing scales with the screen width
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, (26 * getResources().getDisplayMetrics().widthPixels) / 1080, true));

        return view;
    }
}
