/* Stand-in for FloatingToolbar (not served here): a bar that shows its menu's items (icon over
   title), reports their clicks, and takes the place of its attached FAB while shown. */
package com.github.rubensousa.floatingtoolbar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class FloatingToolbar extends LinearLayout {
    private Menu menu;
    private FloatingActionButton fab;
    private ItemClickListener clickListener;
    private boolean handleFabClick = true;

    public FloatingToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }
        menu = newMenu();
    }

    private Menu newMenu() {
        return new PopupMenu(getContext(), this).getMenu();
    }

    public Menu getMenu() {
        return menu;
    }

    /** Shows this menu; call it again after changing an item to redraw. */
    public void setMenu(Menu menu) {
        this.menu = menu;
        removeAllViews();
        for (int i = 0; i < menu.size(); i++) {
            final MenuItem item = menu.getItem(i);
            if (!item.isVisible()) {
                continue;
            }
            TextView button = new TextView(getContext());
            button.setText(item.getTitle());
            button.setTextColor(Color.DKGRAY);
            button.setGravity(Gravity.CENTER);
            button.setCompoundDrawablesWithIntrinsicBounds(null, item.getIcon(), null, null);
            button.setEnabled(item.isEnabled());
            button.setOnClickListener(v -> {
                if (clickListener != null) {
                    clickListener.onItemClick(item);
                }
            });
            button.setOnLongClickListener(v -> {
                if (clickListener != null) {
                    clickListener.onItemLongClick(item);
                }
                return clickListener != null;
            });
            addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    public void setMenu(int menuRes) {
        Menu inflated = newMenu();
        new MenuInflater(getContext()).inflate(menuRes, inflated);
        setMenu(inflated);
    }

    public void setClickListener(ItemClickListener listener) {
        this.clickListener = listener;
    }

    /** The FAB this bar replaces while shown; tapping it shows the bar unless handleFabClick(false). */
    public void attachFab(FloatingActionButton fab) {
        this.fab = fab;
        fab.setOnClickListener(v -> {
            if (handleFabClick) {
                show();
            }
        });
    }

    public void handleFabClick(boolean handle) {
        this.handleFabClick = handle;
    }

    /**
     * Visibility flips at once here, while the library animates the FAB morphing into the bar;
     * hide() likewise skips the reverse animation.
     */
    public void show() {
        setVisibility(VISIBLE);
        if (fab != null) {
            fab.setVisibility(GONE);
        }
    }

    public void hide() {
        setVisibility(GONE);
        if (fab != null) {
            fab.setVisibility(VISIBLE);
        }
    }

    public interface ItemClickListener {
        void onItemClick(MenuItem item);

        void onItemLongClick(MenuItem item);
    }
}
