/*
 * Feeds a RecyclerView with one square cell per FolderItem. Each cell shows the folder name, the
 * number of paths labelled as videos, and a Glide thumbnail of the folder's first path. A click
 * reports the bound position to the OnFolderClickListener given at construction. The adapter
 * stores the caller's list, not a copy, so the caller must notify the adapter after changing it.
 */
package tools.soft.videomegaanabadle.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import tools.soft.videomegaanabadle.R;

public class PhotoFolderAdapter extends RecyclerView.Adapter<PhotoFolderAdapter.PhotoFolderViewHolder> {

    OnFolderClickListener listener;
    /**
     * Shared with the caller; getItemCount and every bind read it directly.
     */
    ArrayList<FolderItem> items;
    Context context;
    private LayoutInflater inflater;

    public PhotoFolderAdapter(Context context, ArrayList<FolderItem> items, OnFolderClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public long getItemId(int i) {
        return (long) i;
    }

    @Override
    public int getItemViewType(int i) {
        // When the list is not empty, every row reports the same type, the list size; for example,
        // with 5 folders every row is type 5. With no folders it returns 1. onCreateViewHolder
        // ignores the type, so all rows inflate the same layout.
        if (this.items.size() > 0) {
            return this.items.size();
        }
        return 1;
    }

    @Override
    public void onBindViewHolder(PhotoFolderViewHolder photoFolderViewHolder, final int i) {
        // Both sides come from widthPixels, so the cell is square. On a 1080-pixel-wide screen,
        // 1080 / 3.3 is about 327.27, which truncates to 327, giving a 327 x 327 cell with weight
        // 17 and 15-pixel margins.
        double width = this.context.getResources().getDisplayMetrics().widthPixels;
        double height = this.context.getResources().getDisplayMetrics().widthPixels;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) (width / 3.3d), (int) (height / 3.3d), 17.0f);
        layoutParams.setMargins(15, 15, 15, 15);
        photoFolderViewHolder.container.setLayoutParams(layoutParams);

        // With a null name the title is not set, so a recycled holder keeps the text of the row it
        // showed before.
        if (this.items.get(i).getName() != null) {
            photoFolderViewHolder.title.setText(this.items.get(i).getName());
        }
        TextView textView = photoFolderViewHolder.count;
        StringBuilder sb = new StringBuilder();
        sb.append(this.items.get(i).getPaths().size());
        sb.append(" Videos");
        textView.setText(sb.toString());
        Glide.with(this.context).load("file://" + this.items.get(i).getPaths().get(0)).into(photoFolderViewHolder.image);
        photoFolderViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the position captured when this holder was bound, not a position looked
                // up at click time.
                PhotoFolderAdapter.this.listener.onItemClick(i);
            }
        });
    }

    @Override
    public PhotoFolderViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new PhotoFolderViewHolder(this.inflater.inflate(R.layout.adapter_photosfolder, viewGroup, false));
    }

    public interface OnFolderClickListener {
        void onItemClick(int position);
    }

    /**
     * Finds the cell's container, thumbnail and two text views in adapter_photosfolder once, so
     * binds reuse them without further lookups.
     */
    public class PhotoFolderViewHolder extends RecyclerView.ViewHolder {
        FrameLayout container;
        TextView count;
        ImageView image;
        TextView title;

        public PhotoFolderViewHolder(View view) {
            super(view);
            this.container = view.findViewById(R.id.cv_main);
            this.image = view.findViewById(R.id.iv_image);
            this.title = view.findViewById(R.id.tv_folder);
            this.count = view.findViewById(R.id.tv_folder2);
        }
    }
}
