/*
 * Feeds the audio picker's ListView. It copies the given AudioItem list, inflates or reuses one
 * row per position through a ViewHolder, and fills in the name, duration and size. Tapping the
 * play button opens the file in another app through a VIEW intent. Tapping the row calls back into
 * the hosting SelectAudio with the row position, so that position must match the index in the
 * activity's own list.
 */
package tools.soft.videomegaanabadle.audiofile;

import android.annotation.SuppressLint;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.ArrayList;

import com.nostra13.universalimageloader.core.ImageLoader;
import tools.soft.videomegaanabadle.R;

public final class AudioListAdapter extends BaseAdapter {
    Context context;
    ImageLoader imageLoader = null;
    ArrayList<AudioItem> items;
    LayoutInflater inflater;

    public AudioListAdapter(Context context, ArrayList<AudioItem> list, ImageLoader loader) {
        this.context = context;
        this.imageLoader = loader;
        // Copies the references into a new list, so later adds or removals on the caller's list do
        // not change what the adapter shows; the AudioItem objects themselves are shared.
        items = new ArrayList<>();
        items.addAll(list);
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public AudioItem getItem(int i) {
        return items.get(i);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids hold only while the list stays unchanged.
        return (long) i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        View rowView;
        ViewHolder viewHolder;
        // A null view means there is no row to recycle, so one is inflated and its child views are
        // cached in a ViewHolder tag. Otherwise the tag is reused, so findViewById runs only once
        // per row view.
        if (view == null) {
            viewHolder = new ViewHolder();
            rowView = inflater.inflate(R.layout.row_audio, null);
            viewHolder.nameText = rowView.findViewById(R.id.tv_videoName);
            viewHolder.thumbnail = rowView.findViewById(R.id.img_thumbnail);
            viewHolder.background = rowView.findViewById(R.id.ll_background);
            viewHolder.durationText = rowView.findViewById(R.id.fileduration);
            viewHolder.sizeText = rowView.findViewById(R.id.filesize);
            viewHolder.playButton = rowView.findViewById(R.id.imgbtn_play);
            rowView.setTag(viewHolder);
        } else {
            rowView = view;
            viewHolder = (ViewHolder) rowView.getTag();
        }
        viewHolder.nameText.setText(items.get(i).getName());
        // Duration and size arrive already formatted from SelectAudio, so a row reads, for
        // example, "Time : 03:25" and "Size : 3.5 MB".
        viewHolder.durationText.setText(new StringBuilder("Time : ").append(items.get(i).getDuration()).toString());
        viewHolder.sizeText.setText(new StringBuilder("Size : ").append(items.get(i).getSize()).toString());
        ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), items.get(i).getAlbumId());
        StringBuilder sb = new StringBuilder();
        sb.append("Position :");
        sb.append(i);
        sb.append(" Value");
        sb.append(items.get(i).isSelected());
        sb.toString();
        viewHolder.playButton.setOnClickListener(new View.OnClickListener() {

            @Override
            @SuppressLint({"WrongConstant"})
            public void onClick(View view) {
                try {
                    // On API 24 and later the StrictMode method is called by reflection; if the
                    // lookup or call fails, the stack trace is printed and the intent is still
                    // built.
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        try {
                            StrictMode.class.getMethod("disableDeathOnFileUriExposure", new Class[0]).invoke(null, new Object[0]);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    File file = new File(items.get(i).getPath());
                    // API 24 and later gets a content URI from the FileProvider registered under
                    // this authority; older versions pass the plain file URI.
                    Uri fileUri = android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? FileProvider.getUriForFile(context, "tools.soft.videomegaanabadle.provider", file) : Uri.fromFile(file);
                    intent.setDataAndType(fileUri, "audio/*");
                    // Lets the receiving app read the content URI.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // Any failure ends in the empty catch and nothing is shown, for example when
                    // no app can play audio, or when getUriForFile rejects a path outside the
                    // provider's roots.
                    context.startActivity(intent);
                } catch (Exception ignored) {
                }
            }
        });

        // The cast requires a SelectAudio context; any other context throws ClassCastException
        // when a row is tapped.
        rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((SelectAudio) context).chooseAudio(i);
            }
        });

        return rowView;
    }

    public class ViewHolder {
        TextView durationText;
        LinearLayout background;
        ImageView playButton;
        TextView sizeText;
        ImageView thumbnail;
        TextView nameText;

        ViewHolder() {
        }
    }
}
