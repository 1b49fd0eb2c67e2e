/*
 * Abstract contextual action mode. Subclasses supply the title, subtitle, menu and custom view.
 * This base class stores only a caller tag and the title-optional flag. Callback receives the
 * mode's events; in StandaloneActionMode these are item clicks, menu preparation and destruction.
 */
package ui.actionbar;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

public abstract class ActionMode {

    /**
     * An arbitrary object for callers to attach to the mode. This class only stores and returns
     * it.
     */
    private Object tag;

    /**
     * StandaloneActionMode calls this setter through super and also forwards the value to its
     * view.
     */
    private boolean titleOptional;

    public interface Callback {

        boolean onCreateActionMode(ActionMode mode, Menu menu);

        void onDestroyActionMode(ActionMode mode);

        boolean onActionItemClicked(ActionMode mode, MenuItem item);

        /**
         * Called when the menu has to be refreshed. StandaloneActionMode calls it from invalidate
         * with the same menu each time.
         */
        boolean onPrepareActionMode(ActionMode mode, Menu menu);
    }

    public abstract void finish();

    public abstract View getCustomView();

    public abstract Menu getMenu();

    public abstract MenuInflater getMenuInflater();

    public abstract CharSequence getSubtitle();

    public Object getTag() {
        return this.tag;
    }

    public abstract CharSequence getTitle();

    public boolean isTitleOptional() {
        return this.titleOptional;
    }

    public abstract void invalidate();

    public abstract boolean isUiFocusable();

    public abstract void setCustomView(View view);

    public abstract void setSubtitle(int subtitle);

    public abstract void setSubtitle(CharSequence subtitle);

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public abstract void setTitle(int title);

    public abstract void setTitle(CharSequence title);

    public void setTitleOptional(boolean titleOptional) {
        this.titleOptional = titleOptional;
    }

}
