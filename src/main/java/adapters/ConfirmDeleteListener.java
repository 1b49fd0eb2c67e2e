/*
 * Handles the delete dialog's YES button: deletes the file at the owner's position, drops that
 * path from the adapter's list and redraws the list.
 */
package adapters;

import android.content.DialogInterface;

import tools.soft.videomegaanabadle.aaaa.VideoTrim.ToolUtils;

class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    final DeleteClickListener owner;

    ConfirmDeleteListener(DeleteClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        ToolUtils.deleteFile(owner.adapter.paths.get(owner.position));
        owner.adapter.paths.remove(owner.position);
        owner.adapter.notifyDataSetChanged();
    }
}
