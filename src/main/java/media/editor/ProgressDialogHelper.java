/*
 * Shows a modal dialog holding an animated GIF and a text line that callers update while work
 * runs. show must be called first, because it inflates the layout and stores the dialog and text
 * view that setProgressText and dismiss act on. Each call to show builds a new dialog and replaces
 * those references.
 */
package media.editor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;

import tools.soft.videomegaanabadle.R;

public class ProgressDialogHelper {

    AlertDialog dialog;
    TextView progressText;
    ImageView gifView;
    Context context;

    public ProgressDialogHelper(Context context) {
        this.context = context;
    }

    /**
     * Does nothing if show was never called or the dialog is already closed.
     */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Ignored until show has inflated the text view.
     */
    public void setProgressText(String formattedTime) {
        if (progressText != null) {
            progressText.setText(formattedTime);
        }
    }

    public void show() {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_progress, null);
        builder.setView(dialogView);

        progressText = dialogView.findViewById(R.id.progress);
        gifView = dialogView.findViewById(R.id.gif);

        // The GIF is loaded from the app's assets through Glide, using the shared asset URI
        // prefix.
        Glide.with(context).load(EditorConstants.ASSET_BASE_PATH + "play_gif_progress.gif").into(gifView);

        dialog = builder.create();
        dialog.show();
        // With back-press and outside-touch cancelling turned off, only dismiss closes the dialog.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // A transparent window background lets only the layout's own drawing show, not the default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

    }

}
