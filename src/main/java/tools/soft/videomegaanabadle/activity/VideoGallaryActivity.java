/*
 * Lists the device's videos grouped by folder in two three-column grids: folders in one, the
 * chosen folder's videos in the other. loadVideos reads MediaStore and fills the shared folders
 * list, which the folder-click listener later indexes by position. Picking a video calls
 * onVideoSelected, which opens the tool chosen by MainActivity.toolMode once an interstitial ad
 * closes. In add-watermark mode it first asks for an image, and onActivityResult joins that image
 * with the selectedPath stored earlier. onCreate must set up both RecyclerViews and arrowImage
 * before calling loadVideos, because loadVideos and the animation listeners use them.
 */
package tools.soft.videomegaanabadle.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import com.pesonal.adsdk.AdManager;

import tools.soft.videomegaanabadle.MainActivity;
import tools.soft.videomegaanabadle.R;
import tools.soft.videomegaanabadle.aaaa.ActivityFol.AudioRemove;
import tools.soft.videomegaanabadle.aaaa.ActivityFol.VideoCompress;
import tools.soft.videomegaanabadle.aaaa.ActivityFol.VideotoAudio;
import tools.soft.videomegaanabadle.aaaa.VideoEditing;
import tools.soft.videomegaanabadle.aaaa.VideoTrim.Rakta_Video_Crop;
import tools.soft.videomegaanabadle.aaaa.VideoTrim.ToolUtils;
import tools.soft.videomegaanabadle.activity.database.WatModMainWaterMark;
import tools.soft.videomegaanabadle.tovideo.AddAudioInVideo;

public class VideoGallaryActivity extends AppCompatActivity {
    private Animation hideAnimation;
    private TextView folderNameView;
    private LinearLayout bottomLayout;
    public ProgressDialog progressDialog;

    /**
     * Cleared before the image dialog opens and sent on as the "WatModParcelableUri" extra in
     * onActivityResult.
     */
    private UriListParcel selectedUri;

    RecyclerView folderRecyclerView;
    /**
     * Rebuilt on each loadVideos call; the folder adapter and its click listener both read this
     * same instance.
     */
    public ArrayList<FolderItem> folders = new ArrayList<>();
    /**
     * Carries the result of the folder-name search out of the inner loop in loadVideos.
     */
    boolean folderFound = false;
    public RecyclerView videoRecyclerView;
    ImageView arrowImage;
    private Animation showAnimation;
    private VideoListAdapter videoAdapter;
    /**
     * Kept as a field because in add-watermark mode the path is only needed later, when the picked
     * image comes back in onActivityResult.
     */
    String selectedPath = null;

    /**
     * The target activity starts only from the ad's close callback, so navigation waits until the
     * interstitial is dismissed.
     */
    private void launchWithAd(final Intent intent) {
        AdManager.getInstance(this).showInterstitial(this, new AdManager.AdCloseListener() {
            @Override
            public void onAdClosed() {
                startActivity(intent);
            }
        });
    }

    /**
     * Routes the picked video by the mode in MainActivity.toolMode. A mode matching no branch does
     * nothing, and a null path only shows a message.
     */
    private void onVideoSelected(String path, int duration) {
        // Stored before the null check, so a null pick also clears any earlier path.
        selectedPath = path;
        Intent intent = null;
        if (path == null) {
            ToolUtils.showToast(this, "isskip");
            return;
        }
        if (MainActivity.toolMode == 0) {
            intent = new Intent(this, Rakta_Video_Crop.class);
        } else if (MainActivity.toolMode == MainActivity.MODE_ADD_SONG) {
            intent = new Intent(this, AddAudioInVideo.class);
        } else if (MainActivity.toolMode == MainActivity.MODE_REMOVE_AUDIO) {
            intent = new Intent(this, AudioRemove.class);
        } else if (MainActivity.toolMode == MainActivity.MODE_VIDEO_TO_MP3) {
            intent = new Intent(this, VideotoAudio.class);
        } else if (MainActivity.toolMode == MainActivity.MODE_REMOVE_LOGO) {
            // This branch sends the path under "VideoPath", while the shared code below uses
            // "path", and it launches directly.
            intent = new Intent(this, WatModMainWaterMark.class);
            intent.putExtra("VideoPath", path);
            launchWithAd(intent);
            return;
        } else if (MainActivity.toolMode == MainActivity.MODE_ADD_WATERMARK) {
            // No activity starts here; the flow continues in openImagePicker and then
            // onActivityResult.
            selectedUri = null;
            showOptionsDialog();
            return;
        } else if (MainActivity.toolMode == MainActivity.MODE_LOGO_REMOVER) {
            intent = new Intent(this, VideoCompress.class);
        } else if (MainActivity.toolMode == MainActivity.MODE_OVERLAY) {
            intent = new Intent(this, VideoEditing.class);
        } else {
            return;
        }
        intent.putExtra("path", path);

        launchWithAd(intent);
    }
    /**
     * Groups video paths by bucket name, in cursor order. Example: rows (A,x), (B,y), (A,z) give
     * folders [A:{x,z}, B:{y}]. The third row matches A at index 0, so z is appended to A.
     */
    public ArrayList<FolderItem> loadVideos() {
        this.folders.clear();
        Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        // Only the _data and bucket_display_name columns are read below.
        String[] strArr = new String[]{"_data", "bucket_display_name", "_id", "_data"};
        ContentResolver contentResolver = getApplicationContext().getContentResolver();
        // Newest-first order puts the newest video first in each folder, and folders appear in the
        // order of their newest video.
        Cursor query = contentResolver.query(uri, strArr, null, null, "datetaken DESC");
        // getColumnIndexOrThrow throws IllegalArgumentException if the column is absent.
        int pathIndex = query.getColumnIndexOrThrow("_data");
        int index = query.getColumnIndexOrThrow("bucket_display_name");
        int folderIndex = 0;
        while (query.moveToNext()) {
            String path = query.getString(pathIndex);
            int searchIndex = 0;
            // Linear scan over existing folders that skips null-named entries; a match sets
            // folderIndex to the matching position.
            while (true) {
                if (searchIndex >= this.folders.size()) {
                    searchIndex = folderIndex;
                    break;
                }
                if (this.folders.get(searchIndex).getName() == null) {
                    searchIndex++;
                } else if (this.folders.get(searchIndex).getName().equals(query.getString(index))) {
                    this.folderFound = true;
                    folderIndex = searchIndex;
                    break;
                } else {
                    this.folderFound = false;
                    searchIndex++;
                }
            }
            if (this.folderFound) {
                // Copies the current path list, appends to the copy, and stores it back through
                // setPaths.
                ArrayList paths = new ArrayList(this.folders.get(folderIndex).getPaths());
                paths.add(path);
                this.folders.get(folderIndex).setPaths(paths);
            } else {
                ArrayList paths = new ArrayList();
                paths.add(path);
                FolderItem folderItem = new FolderItem();
                folderItem.setName(query.getString(index));
                folderItem.setSelected(false);
                folderItem.setPaths(paths);
                this.folders.add(folderItem);
            }
        }
        // The folder listener shows the progress dialog, swaps in a video adapter for the tapped
        // folder after 100 ms, and hides the dialog after a fixed 3000 ms.
        folderRecyclerView.setAdapter(new PhotoFolderAdapter(this, this.folders, new PhotoFolderAdapter.OnFolderClickListener() {
            @Override
            public void onItemClick(int pos) {

                progressDialog.show();
                folderRecyclerView.setVisibility(View.VISIBLE);
                videoRecyclerView.setVisibility(View.VISIBLE);
                // The no-argument Handler uses the calling thread's looper, the main thread here,
                // so the adapter swap runs on the UI thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        videoAdapter = new VideoListAdapter(VideoGallaryActivity.this, folders.get(pos).getPaths(), new VideoListAdapter.OnVideoClickListener() {
                            @Override
                            public void onVideoClick(String videoPath, int duration) {
                                Intent data = new Intent();
                                data.putExtra("path", videoPath);
                                data.putExtra("duration", duration);
                                onVideoSelected(videoPath,duration);
                            }
                        });
                        videoRecyclerView.setAdapter(videoAdapter);
                    }
                }, 100);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                    }
                }, 3000);

            }
        }));
        query.close();
        folderRecyclerView.setVisibility(View.VISIBLE);
        videoRecyclerView.setVisibility(View.VISIBLE);

        // No videos on the device: there is no first folder to show
        if (folders.isEmpty()) {
            return this.folders;
        }

        // By default the video grid shows the first folder, the one holding the newest video.
        videoAdapter = new VideoListAdapter(VideoGallaryActivity.this, folders.get(0).getPaths(), new VideoListAdapter.OnVideoClickListener() {
            @Override
            public void onVideoClick(String videoPath, int duration) {
                Intent data = new Intent();
                data.putExtra("path", videoPath);
                data.putExtra("duration", duration);
                onVideoSelected(videoPath,duration);
            }
        });
        videoRecyclerView.setAdapter(videoAdapter);

        return this.folders;
    }
    /**
     * Dismisses the dialog first, then opens a chooser for any image type; request code 907 is the
     * one onActivityResult checks.
     */
    public void openImagePicker(Dialog dialog) {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction("android.intent.action.PICK");
        dialog.dismiss();
        startActivityForResult(Intent.createChooser(intent, getResources().getString(R.string.select_picture)), 907);
    }

    public void showOptionsDialog() {
        // Built anew on every call; its close button only dismisses it, while its add button leads
        // to the image picker.
        Dialog optionsDialog = new Dialog(VideoGallaryActivity.this, R.style.Theme_Dialog);
        optionsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Clearing both flags lets the dialog take focus and keyboard input.
        optionsDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        optionsDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        optionsDialog.setContentView(R.layout.picvid_dialog_option);

        ((ImageView) optionsDialog.findViewById(R.id.close)).setOnClickListener(v -> optionsDialog.dismiss());
        ((ImageView) optionsDialog.findViewById(R.id.add)).setOnClickListener(v -> openImagePicker(optionsDialog));
        optionsDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK, so a cancelled pick or another request code does nothing.
        if (resultCode == -1 && requestCode == 907) {
            final Intent intent = new Intent(getApplicationContext(), WatModAddWatermarkVideo.class);
            intent.putExtra("templateId", -1);
            intent.putExtra("videoPath", this.selectedPath);
            intent.putExtra("WatModParcelableUri", this.selectedUri);

            // The picked image's Uri travels as the intent's data, and the video path travels as
            // an extra.
            intent.setData(data.getData());
            launchWithAd(intent);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallary);

        // Not cancelable, so the user cannot dismiss it while a folder's videos are loading.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);

        showAnimation = AnimationUtils.loadAnimation(this, R.anim.s_slide_bottom_to_top);
        Animation slideDown = AnimationUtils.loadAnimation(this, R.anim.s_slide_top_to_bottom);
        hideAnimation = slideDown;
        // When the slide-down ends, the folder grid is removed from layout and the arrow shows the
        // "up" icon.
        slideDown.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                folderRecyclerView.setVisibility(View.GONE);
                arrowImage.setImageResource(R.drawable.folder_up);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        });
        // The grid is made visible when the slide-up starts, so it is seen during the motion, and
        // the arrow shows "down" once it ends.
        this.showAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                arrowImage.setImageResource(R.drawable.folder_down);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
                folderRecyclerView.setVisibility(View.VISIBLE);
            }
        });
        // Both grids get layout managers here, before loadVideos sets adapters on them.
        folderRecyclerView = findViewById(R.id.gv_video);
        folderRecyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 3));
        folderRecyclerView.setItemAnimator(new DefaultItemAnimator());
        videoRecyclerView = findViewById(R.id.gv_subvideo);
        videoRecyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 3));
        videoRecyclerView.setItemAnimator(new DefaultItemAnimator());

        ((ImageView) findViewById(R.id.btn_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Assigned before any animation can end, because both animation listeners set this view's
        // image.
        arrowImage = findViewById(R.id.iv_arrow);
        folderNameView = findViewById(R.id.tv_folderName);
        bottomLayout = findViewById(R.id.bottom);
        // The MediaStore query runs synchronously on the main thread during onCreate.
        loadVideos();
        ((FrameLayout) findViewById(R.id.fl_arrow)).startAnimation(showAnimation);
        bottomLayout.startAnimation(showAnimation);
        arrowImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 0 is View.VISIBLE; a visible folder grid slides out, otherwise it slides back
                // in.
                if (folderRecyclerView.getVisibility() == 0) {
                    ((FrameLayout) findViewById(R.id.fl_arrow)).startAnimation(hideAnimation);
                    bottomLayout.startAnimation(hideAnimation);
                } else {
                    ((FrameLayout) findViewById(R.id.fl_arrow)).startAnimation(showAnimation);
                    bottomLayout.startAnimation(showAnimation);
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requests ads on every resume so an interstitial can be ready for launchWithAd; both
        // callbacks ignore the outcome.
        AdManager.getInstance(this).loadAds(this, new AdManager.AdLoadListener() {
            @Override
            public void onFailure() {

            }

            @Override
            public void onSuccess() {

            }
        });
    }

}
