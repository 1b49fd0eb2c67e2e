/*
 * An action mode that draws into an ActionBarContextView. The title, subtitle, custom view and
 * title-optional flag are written to and read from that view. The menu is a MenuBuilder with this
 * object as its callback, so a selected item goes to the ActionMode.Callback. invalidate asks the
 * callback to prepare that same menu again. finish sends an accessibility event and calls
 * onDestroyActionMode, and does so only on its first call.
 */
package ui.actionbar;

import android.content.Context;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.ActionBarContextView;

import java.lang.ref.WeakReference;

public class StandaloneActionMode extends ActionMode implements MenuBuilder.Callback {

    private WeakReference<View> customViewRef;
    private Context context;
    private ActionBarContextView contextView;
    private ActionMode.Callback callback;
    private MenuBuilder menu;
    private boolean finished;
    /**
     * Fixed at construction and returned by isUiFocusable. Later setTitleOptional calls do not
     * change it.
     */
    private boolean titleOptional2;

    public StandaloneActionMode(Context context, ActionBarContextView contextView, ActionMode.Callback callback, boolean isTitleOptional) {
        this.context = context;
        this.contextView = contextView;
        this.callback = callback;
        // The value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, so items appear in the bar when space
        // allows.
        this.menu = new MenuBuilder(contextView.getContext()).setDefaultShowAsAction(1);
        this.menu.setCallback(this);
        this.titleOptional2 = isTitleOptional;
        // This call must come after contextView is assigned, because the override below writes to
        // the view.
        setTitleOptional(isTitleOptional);
    }

    @Override
    public boolean onMenuItemSelected(MenuBuilder menuBuilder, MenuItem menuItem) {
        return this.callback.onActionItemClicked(this, menuItem);
    }

    @Override
    public void onMenuModeChange(MenuBuilder menuBuilder) {
        // A menu mode change prepares the items again and then opens the overflow menu on the
        // context view.
        this.invalidate();
        this.contextView.showOverflowMenu();
    }

    @Override
    public void finish() {
        // Later calls return here, so onDestroyActionMode runs at most once.
        if(this.finished) {
            return;
        }
        this.finished = true;
        // 32 = AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED
        this.contextView.sendAccessibilityEvent(32);
        this.callback.onDestroyActionMode(this);
    }

    @Override
    public View getCustomView() {
        return this.customViewRef != null ? this.customViewRef.get() : null;
    }

    @Override
    public Menu getMenu() {
        return this.menu;
    }

    @Override
    public MenuInflater getMenuInflater() {
        // Each call creates a new inflater from the context view's context.
        return new androidx.appcompat.view.SupportMenuInflater(this.contextView.getContext());
    }

    @Override
    public CharSequence getSubtitle() {
        return this.contextView.getSubtitle();
    }

    @Override
    public CharSequence getTitle() {
        return this.contextView.getTitle();
    }

    @Override
    public void invalidate() {
        // The callback prepares the same MenuBuilder instance again.
        this.callback.onPrepareActionMode(this, this.menu);
    }

    @Override
    public boolean isUiFocusable() {
        return this.titleOptional2;
    }

    @Override
    public void setCustomView(View view) {
        this.contextView.setCustomView(view);
        // The view is held weakly, so getCustomView returns null after setCustomView(null) or once
        // the view has been collected.
        WeakReference<View> weakReference = null;
        if(view != null) {
            weakReference = new WeakReference<View>(view);
        }
        this.customViewRef = weakReference;
    }

    @Override
    public void setSubtitle(int i) {
        this.setSubtitle(this.context.getString(i));
    }

    @Override
    public void setSubtitle(CharSequence charSequence) {
        this.contextView.setSubtitle(charSequence);
    }

    @Override
    public void setTitle(int i) {
        this.setTitle(this.context.getString(i));
    }

    @Override
    public void setTitle(CharSequence charSequence) {
        this.contextView.setTitle(charSequence);
    }

    @Override
    public void setTitleOptional(boolean isTitleOptional) {
        super.setTitleOptional(isTitleOptional);
        this.contextView.setTitleOptional(isTitleOptional);
    }
}
