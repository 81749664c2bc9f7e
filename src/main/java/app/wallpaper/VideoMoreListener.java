package app.wallpaper;

import android.view.View;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import come.hdlovewallpapers.livenaturebackground.allwallpaper.R;

/**
 * This class handles tapping on the "More" button (ImageView) of a saved video.
 * It shows the popup menu anchored to that button.
 */
public class VideoMoreListener implements View.OnClickListener {
    public final SavedVideoAdapter adapter;
    public final RecyclerView.ViewHolder holder;
    public final int position;

    /**
     * Keeps the position given at bind time; menu actions later read the item at that index.
     */
    public VideoMoreListener(SavedVideoAdapter adapter, RecyclerView.ViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Find our ImageView anchor
        SavedVideoAdapter.VideoViewHolder videoViewHolder = (SavedVideoAdapter.VideoViewHolder) this.holder;

        // Build the popup menu anchored to the button
        PopupMenu popupMenu = new PopupMenu(v.getContext(), videoViewHolder.moreButton);
        // VideoMenuItemListener acts only on the menu_play, menu_share and menu_delete ids from
        // this menu.
        popupMenu.getMenuInflater().inflate(R.menu.player_user_liked_popup_menu, popupMenu.getMenu());

        // Handle clicks on the menu items
        popupMenu.setOnMenuItemClickListener(new VideoMenuItemListener(this));

        // Display the popup menu
        popupMenu.show();
    }
}
