/*
 * Lists font asset file names in a RecyclerView and draws each name in its own typeface, loaded
 * from the assets font folder. Clicking a row passes the asset path, built as font/ plus the name,
 * and the row position to FontSelectListener.
 */
package adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import listeners.FontSelectListener;

import tools.soft.videomegaanabadle.R;

public class FontListAdapter extends RecyclerView.Adapter<FontListAdapter.FontViewHolder> {
    Context context;
    String[] fonts;
    FontSelectListener listener;

    public FontListAdapter(Context context, String[] fonts, FontSelectListener listener) {
        this.context = context;
        this.fonts = fonts;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return fonts.length;
    }

    @Override
    public void onBindViewHolder(FontViewHolder fontViewHolder, final int position) {
        String fontStyles = fonts[position];
        fontViewHolder.styleText.setText(fontStyles);
        // The typeface is built from the asset on every bind. A name with no matching file under
        // font/ makes createFromAsset throw, so fonts must hold exact asset file names.
        fontViewHolder.styleText.setTypeface(Typeface.createFromAsset(context.getAssets(), "font/" + fontStyles));
        fontViewHolder.layoutMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the same font/-prefixed path that loaded the typeface, e.g. font/a.ttf for
                // the entry a.ttf.
                listener.onFontSelected("font/" + fonts[position], position);
            }
        });
    }

    @Override
    public FontViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new FontViewHolder(LayoutInflater.from(context).inflate(R.layout.s_ad_style, viewGroup, false));
    }

    class FontViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layoutMain;
        TextView styleText;

        public FontViewHolder(View itemView) {
            super(itemView);
            layoutMain = itemView.findViewById(R.id.laymain);
            styleText = itemView.findViewById(R.id.setstyle);
        }
    }
}
