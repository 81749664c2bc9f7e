/*
 * Backs a RecyclerView list of saved images, where each row shows the item's thumbnail and title,
 * both taken from the item. Tapping a .jpg thumbnail opens the image viewer, and the row's more
 * button opens a popup through MoreMenuListener. That popup leads on to MenuItemListener and the
 * delete listeners, which read items, context and deleteFile from this adapter. After deleteFile
 * removes an entry, the caller must refresh the list itself, as ConfirmDeleteListener does.
 */
package app.wallpaper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import come.hdlovewallpapers.livenaturebackground.allwallpaper.Activity.Tok_Download_image_Activity;
import come.hdlovewallpapers.livenaturebackground.allwallpaper.R;

import java.io.File;
import java.util.ArrayList;

import model.VideoItem;

public class SavedImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Shared with the menu and delete listeners, which index it by the bound position and shrink
     * it through deleteFile.
     */
    public ArrayList<VideoItem> items;
    public Context context;

    public SavedImageAdapter(Context context, ArrayList<VideoItem> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Inflated with attachToRoot set to false, because RecyclerView attaches the row view
        // itself.
        View v = inflater.inflate(R.layout.item_saved_pictures, parent, false);
        return new SavedImageAdapter.ImageViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        VideoItem item = this.items.get(position);
        // The item's file path is the thumbnail source.
        imageloader.ImageLoader.with(context).load(items.get(position).path).into(((ImageViewHolder) holder).thumbnail);
        final VideoItem item1 = this.items.get(position);
        Log.d("llll", "" + items.get(position).path);
        ((ImageViewHolder) holder).title.setText(items.get(position).title);
        ((ImageViewHolder) holder).title.setSelected(true);

        ((ImageViewHolder) holder).thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Looks the item up again at tap time, using the position captured when the row
                // was bound.
                final VideoItem item = items.get(position);

                // Only paths ending in .jpg open the viewer; a tap on any other item does nothing.
                if (item.path.endsWith(".jpg")){
                    Intent i = new Intent(context, Tok_Download_image_Activity.class);
                    i.putExtra("positionnn",position);
                    i.putExtra("image",item.path);
                    i.putExtra("type",""+item.type);
                    i.putExtra("atype","0");
                    context.startActivity(i);

                }
            }
        });
        ((ImageViewHolder) holder).moreButton.setOnClickListener(new MoreMenuListener(this, holder, position));
    }


    @SuppressLint("WrongConstant")
    public void deleteFile(String path,int position ){

        File file = new File(path);

        // When no file exists at the path, nothing changes and no toast is shown.
        if (file.exists()) {
            if (file.delete()) {
                items.remove(position);
                // The literal 0 is Toast.LENGTH_SHORT, which is why the WrongConstant lint check
                // is suppressed.
                Toast.makeText(context, "Delete Successfully", 0).show();
                System.out.println("file Deleted :" + path);
            } else {
                Toast.makeText(context, "Delete Failed", 0).show();
                System.out.println("file not Deleted :" + path);
            }
        }
    }
    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView moreButton;
        public ImageView thumbnail;
        public TextView title;

        public ImageViewHolder(View itemView) {
            super(itemView);
            CardView cv = (CardView) itemView.findViewById(R.id.card_view_order_cancel);
            this.thumbnail = (ImageView) itemView.findViewById(R.id.imageView);
            this.title = (TextView) itemView.findViewById(R.id.txt_title);
            this.moreButton = (ImageView) itemView.findViewById(R.id.img_btn_more);
        }
    }
}
