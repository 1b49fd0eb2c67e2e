/*
 * Opens a YES/NO confirmation dialog when a row's delete button is clicked. It keeps the adapter
 * and row position so both button listeners can reach the path list through it.
 */
package adapters;

import android.app.AlertDialog;
import android.view.View;

class DeleteClickListener implements View.OnClickListener {
    final VideoListAdapter adapter;
    final int position;

    DeleteClickListener(VideoListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
        builder.setMessage("Are you sure you want delete this?");
        builder.setPositiveButton("YES", new ConfirmDeleteListener(this));
        builder.setNegativeButton("NO", new CancelDeleteListener(this));
        builder.show();
    }
}
