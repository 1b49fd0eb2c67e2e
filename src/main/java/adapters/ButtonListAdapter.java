/*
 * Shows a row of text buttons in a RecyclerView, one per entry in labels, and highlights the entry
 * whose index equals the editor's current ViewPager page. Each bind sizes the row from the screen
 * height, sets the highlight and the text, and attaches a click handler that passes the index and
 * label to OnButtonClickListener.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import tools.soft.videomegaanabadle.R;
import tools.soft.videomegaanabadle.aaaa.ActivityFol.MyCreationVideoEditor;

public class ButtonListAdapter extends RecyclerView.Adapter<ButtonListAdapter.ButtonViewHolder> {
    Context context;
    String[] labels;
    OnButtonClickListener listener;

    public ButtonListAdapter(Context context, String[] labels, OnButtonClickListener listener) {
        this.context = context;
        this.labels = labels;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return labels.length;
    }

    @Override
    public void onBindViewHolder(ButtonViewHolder vh, final int i) {
        // Width -2 is wrap-content. Height scales 110 pixels of a 1920-pixel-tall screen. The code
        // multiplies first so integer division does not give 0, e.g. 2400 * 110 / 1920 = 137.
        vh.layoutMain.setLayoutParams(new LinearLayout.LayoutParams(-2, (context.getResources().getDisplayMetrics().heightPixels * 110) / 1920));
        // Resource 0 clears the background, so a recycled row that was highlighted before loses
        // the orange rounded shape.
        vh.labelText.setBackgroundResource(i == MyCreationVideoEditor.viewPager.getCurrentItem() ? R.drawable.s_orange_rounded : 0);
        vh.labelText.setText(labels[i]);
        vh.layoutMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(i, labels[i]);
            }
        });
    }

    @Override
    public ButtonViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ButtonViewHolder(LayoutInflater.from(context).inflate(R.layout.s_ad_btns, viewGroup, false));
    }

    class ButtonViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layoutMain;
        TextView labelText;

        public ButtonViewHolder(View itemView) {
            super(itemView);
            layoutMain = itemView.findViewById(R.id.laymain);
            labelText = itemView.findViewById(R.id.setbtn);
        }
    }

    public interface OnButtonClickListener {
        void onItemClick(int position, String item);
    }
}
