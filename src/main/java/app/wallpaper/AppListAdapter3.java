/*
 * Shows a list of AppList.DATum entries as cards of R.layout.main_rv_list_item in a RecyclerView.
 * onCreateViewHolder inflates a card and wraps it in AppViewHolder, which looks up its views once.
 * onBindViewHolder then fills in the name and icon, replays an entry animation, and hands this
 * adapter and the item to two click listeners. openAppInMarket opens a store details page for a
 * package name, trying the market scheme first and the web page second.
 */
package app.wallpaper;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import come.hdlovewallpapers.livenaturebackground.allwallpaper.Data.AppList;
import come.hdlovewallpapers.livenaturebackground.allwallpaper.R;

import java.util.List;

public class AppListAdapter3 extends RecyclerView.Adapter {

    public List<AppList.DATum> items;
    public Context context;


    /**
     * The list is held by reference, not copied. A null list fails with NullPointerException at
     * the first size() call here.
     */
    public AppListAdapter3(Context cont, List<AppList.DATum> list) {
        context = cont;
        items = list;
        Log.e("oooo........","11111 :::: " + items.size());

        Log.e("oooo........","22222 :::: " + items.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view1 = layoutInflater.inflate(R.layout.main_rv_list_item, parent, false);
        RecyclerView.ViewHolder viewHolder = new AppViewHolder(view1);

        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AppViewHolder viewHolder = (AppViewHolder) holder;
        AppList.DATum item = items.get(position);
        // TextView marquee scrolling runs only while the view is selected, so a long name can
        // scroll instead of staying cut off when the layout uses marquee ellipsizing.
        viewHolder.title.setSelected(true);
        viewHolder.title.setText(item.getName());
        imageloader.ImageRequest request = imageloader.ImageLoader.with(context).load(item.getIcon());
        request.placeholder(R.drawable.ic_launcher_background);
        request.into(viewHolder.thumbnail);
        // The animation is loaded and started on every bind, so a recycled card replays it each
        // time it scrolls back into view.
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.more_item_animation);
        viewHolder.card.startAnimation(animation);
        // Both listeners get this adapter and the bound item itself, so they act on the entry
        // shown at bind time rather than looking up a position later.
        viewHolder.installButton.setOnClickListener(new AppDetailsClickListener(this, item));
        viewHolder.thumbnail.setOnClickListener(new AppDetailsTapListener(this, item));
    }

    public class AppViewHolder extends RecyclerView.ViewHolder {

        public TextView title;
        public ImageView thumbnail;
        public Button installButton;
        public CardView card;



        public AppViewHolder(View itemView) {
            super(itemView);
            thumbnail = (ImageView) itemView.findViewById(R.id.rv_imageView);
            installButton = (Button) itemView.findViewById(R.id.btn_ins);
            RelativeLayout parentlayout = (RelativeLayout)itemView.findViewById(R.id.relativeLayout);
            title = (TextView) itemView.findViewById(R.id.rv_textView);
            card = (CardView) itemView.findViewById(R.id.card_item);
        }
    }

    public void openAppInMarket(Context context, String packageName) {
        Intent intent;
        try {
            // The market scheme needs an installed store app. Without one, startActivity throws
            // ActivityNotFoundException and the catch retries with the web details page for the
            // same package id.
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
            context.startActivity(intent);
        }
    }

}
