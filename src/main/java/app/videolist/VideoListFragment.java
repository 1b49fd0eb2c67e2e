/*
 * Shows the .mp3 and .m4a files found under the app's audio folder as a two-column grid, and
 * rescans that folder each time the fragment resumes. onCreateView inflates the layout, binds the
 * views, creates the folder and sets up the grid. onResume then empties the shared videoPaths
 * list, refills it through scanFiles, reverses it and attaches a new adapter. Tapping an item asks
 * AdManager to show an ad, and ShareActivity opens with the file path only once that ad reports it
 * has closed.
 */
package app.videolist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import adapters.VideoListAdapter;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pesonal.adsdk.AdManager;

import listeners.FontSelectListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import tools.soft.videomegaanabadle.R;
import tools.soft.videomegaanabadle.aaaa.ActivityFol.ShareActivity;
import tools.soft.videomegaanabadle.aaaa.GridSpacingItemDecoration;
import tools.soft.videomegaanabadle.aaaa.VideoTrim.AppFolders;

public class VideoListFragment extends Fragment {
    RecyclerView recyclerView;
    VideoListAdapter adapter;

    Context context;
    /**
     * Shared result list that scanFiles fills and each adapter reads; it is reused across resumes
     * rather than replaced.
     */
    ArrayList<String> videoPaths = new ArrayList<>();
    private TextView noDataView;

    @Override
    public void onResume() {
        super.onResume();
        // Requests an ad load with empty callbacks, so whether the load succeeds has no effect on
        // building the list.
        AdManager.getInstance(getContext()).loadAd(getContext(), new AdManager.LoadListener() {

            @Override
            public void onLoaded() {

            }

            @Override
            public void onFailed() {

            }
        });
        // Emptying the list first keeps files found on an earlier resume from being listed twice.
        videoPaths.clear();
        File f = new File(AppFolders.basePath + "/" + AppFolders.audioFolderName);
        scanFiles(f, videoPaths);
        // Reversed once, after the whole walk.
        Collections.reverse(this.videoPaths);
        // A fresh adapter is built on every resume, bound to the same videoPaths list object.
        adapter = new VideoListAdapter(context, videoPaths, new FontSelectListener() {

            @Override
            public void onFontSelected(final String pos, int i) {
                // The intent is built before the ad is shown and only started from onClosed, so
                // opening ShareActivity waits on the ad's close callback.
                final Intent intent = new Intent(VideoListFragment.this.context, ShareActivity.class);
                intent.putExtra("path", pos);
                AdManager.getInstance(VideoListFragment.this.getContext()).showAd(VideoListFragment.this.getContext(), new AdManager.ShowListener() {

                    @Override
                    public void onClosed() {
                        context.startActivity(intent);
                    }
                });
            }
        });

        if (videoPaths.size() <= 0) {
            noDataView.setVisibility(View.VISIBLE);
        } else {
            noDataView.setVisibility(View.GONE);
        }
        recyclerView.setAdapter(adapter);
    }

    /**
     * Walks directories depth-first and adds any file whose absolute path contains ".mp3" or
     * ".m4a" anywhere in it, not only at the end. A null from listFiles, such as for a missing or
     * unreadable folder, throws inside the try and is swallowed, so that level contributes
     * nothing. Each nested call has its own catch.
     */
    public void scanFiles(File mainFiles, ArrayList<String> list) {
        try {
            for (File file : mainFiles.listFiles()) {
                if (file.isDirectory()) {
                    scanFiles(file, list);
                } else {
                    if (file.getAbsolutePath().contains(".mp3")) {
                        videoPaths.add(file.getAbsolutePath());
                    } else if (file.getAbsolutePath().contains(".m4a")) {
                        videoPaths.add(file.getAbsolutePath());
                    } else {
                        continue;
                    }
                }

            }
        } catch (Exception e) {
        }
    }

    public void bindViews(View view) {
        recyclerView = view.findViewById(R.id.recyclerView);
        noDataView = view.findViewById(R.id.no_data);
        // On first creation the list is still empty, so the no-data view shows until onResume fills the
        // list.
        if (videoPaths.size() == 0) {
            noDataView.setVisibility(View.VISIBLE);
        } else {
            noDataView.setVisibility(View.GONE);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.all_video_frag, container, false);
        // Saved here because the adapter and the share intent use this field later, in onResume.
        context = getContext();
        bindViews(view);
        File f = new File(AppFolders.basePath + "/" + AppFolders.audioFolderName);
        // Creating the folder up front means the first scan finds a real directory rather than
        // nothing.
        f.mkdirs();
        recyclerView.setLayoutManager(new GridLayoutManager(this.context, 2));
        // Spacing scales with screen width at 26 px per 1080 px, using integer division: a
        // 1080-wide screen gives 26, and a 720-wide screen gives 18720 / 1080 = 17.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, (getResources().getDisplayMetrics().widthPixels * 26) / 1080, true));
        return view;
    }
}
