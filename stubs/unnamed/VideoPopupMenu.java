// Stand-in for appcompat's PopupMenu: the framework's PopupMenu anchored to a view, reporting the
// chosen item to menuItemListener.
package unnamed;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

public class VideoPopupMenu {
    public final Context context;
    public final PopupMenu popupMenu;
    public final Menu menu;
    public PopupMenuItemListener menuItemListener;

    public VideoPopupMenu(Context context, View anchor) {
        this.context = context;
        this.popupMenu = new PopupMenu(context, anchor);
        this.menu = popupMenu.getMenu();
    }

    public void show() {
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                return menuItemListener != null && menuItemListener.onMenuItemClick(item);
            }
        });
        popupMenu.show();
    }

    public interface PopupMenuItemListener {
        boolean onMenuItemClick(MenuItem item);
    }
}
