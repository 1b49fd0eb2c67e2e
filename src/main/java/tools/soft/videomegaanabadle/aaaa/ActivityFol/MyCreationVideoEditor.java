/*
 * Lists the app's saved output videos in a ViewPager of seven fragments, one per category, with a
 * horizontal button strip above it kept in step in both directions. Tapping a button sets the
 * pager's page; swiping scrolls the strip to the same index; both then call notifyDataSetChanged
 * so the strip redraws its buttons. The output folder is created at start-up, and a native ad is
 * requested into its container.
 */
package tools.soft.videomegaanabadle.aaaa.ActivityFol;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import adapters.ButtonListAdapter;
import app.videolist.AllVideosFragment;
import app.videolist.CropVideosFragment;
import app.videolist.FragmentListPagerAdapter;
import app.videolist.RemoveAudioVideosFragment;
import app.videolist.RemoveLogoVideosFragment;
import app.videolist.VideoListFragment;
import app.videolist.VideoMeGaanaFragment;
import app.videolist.WatermarkVideosFragment;
import com.pesonal.adsdk.AdManager;

import tools.soft.videomegaanabadle.R;
import tools.soft.videomegaanabadle.aaaa.VideoTrim.AppFolders;

public class MyCreationVideoEditor extends androidx.appcompat.app.AppCompatActivity {
    Context context = this;
    /**
     * Static, so these hold the views of the most recently created instance until another instance
     * replaces them.
     */
    public static TextView noDataView;
    public static ViewPager viewPager;

    ImageView backButton;
    RecyclerView categoryList;

    ButtonListAdapter categoryAdapter;
    FragmentListPagerAdapter pagerAdapter;

    /**
     * The order must match the order fragments are added in onCreate, because a button's position
     * is used directly as the page index; "MP3" maps to VideoListFragment.
     */
    String[] categories = {"ALL", "Video Me Gaana", "CROP", "REMOVE AUDIO", "MP3", "Add Watermark", "Remove Logo"};


    public void initViews() {
        noDataView = findViewById(R.id.no_data);
        viewPager = findViewById(R.id.view_pager);
        backButton = findViewById(R.id.btn_back);
        categoryList = findViewById(R.id.recyclerView);
    }

    public void setListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.s_my_creation_video_editor);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        AdManager.getInstance(this).showNativeAd(this, findViewById(R.id.native_ad_container), new AdManager.OnNativeAdListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdFailed() {

            }
        });


        this.initViews();
        setListeners();

        new AppFolders(this);

        // Any exception while creating the folder is ignored, and the screen still loads.
        try {
            AppFolders.outputDir.mkdirs();
        } catch (Exception e) {
        }

        pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(new AllVideosFragment());
        pagerAdapter.addFragment(new VideoMeGaanaFragment());
        pagerAdapter.addFragment(new CropVideosFragment());
        pagerAdapter.addFragment(new RemoveAudioVideosFragment());
        pagerAdapter.addFragment(new VideoListFragment());
        pagerAdapter.addFragment(new WatermarkVideosFragment());
        pagerAdapter.addFragment(new RemoveLogoVideosFragment());
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int position) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the selected button in view when the user swipes pages instead of tapping.
                categoryList.smoothScrollToPosition(position);
                categoryAdapter.notifyDataSetChanged();
            }
        });

        categoryList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        categoryAdapter = new ButtonListAdapter(context, categories, new ButtonListAdapter.OnButtonClickListener() {
            @Override
            public void onItemClick(int position, String item) {
                viewPager.setCurrentItem(position);
                categoryAdapter.notifyDataSetChanged();
            }
        });
        categoryList.setAdapter(categoryAdapter);
    }

}
