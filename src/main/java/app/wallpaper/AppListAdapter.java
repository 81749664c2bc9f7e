/*
 * RecyclerView adapter showing app entries, each with a name, an icon loaded from a URL and an
 * install button. onCreateViewHolder inflates one card layout into an AppViewHolder, and
 * onBindViewHolder fills it from the entry at that position, replays an entry animation and wires
 * the button and the icon to openStore through small listener objects. openStore opens the store's
 * app page for a package and falls back to its web page.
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

import imageloader.ImageLoader;
import imageloader.ImageRequest;
import util.StringUtils;

import java.util.List;

public class AppListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{

    public Context context;

    public List<AppList.DATum> items;

    /**
     * The list must be non-null, because its size is read here for logging and again for the item
     * count and every bind.
     */
    public AppListAdapter(Context context, List<AppList.DATum> list)
    {
        super();
        this.context = context;
        items = list;
        Log.e("oooo........", StringUtils.newBuilder("11111 :::: ").append(items.size()).toString());
        Log.e("oooo........", "22222 :::: " + items.size());
    }

    @Override
    public int getItemCount()
    {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int val)
    {
        // The cast holds because onCreateViewHolder only returns AppViewHolder instances.
        AppViewHolder appViewHolder = (AppViewHolder)holder;
        List<AppList.DATum> list = items;
         AppList.DATum appItem = list.get(val);
        appViewHolder.title.setSelected(true);
        appViewHolder.title.setText(appItem.getName());
        ImageRequest request = ImageLoader.with(context).load(appItem.getIcon());
        request.placeholder(R.drawable.ic_launcher_background);
        request.into(appViewHolder.image);
        // The animation starts on every bind, so a recycled card replays it each time it scrolls
        // back into view.
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.more_item_animation);
        CardView cardView = appViewHolder.card;
        cardView.startAnimation(animation);
        Button button = appViewHolder.installButton;
        // The button and the icon get separate listener objects, but both open the same store page
        // for this entry.
        button.setOnClickListener(new AppLinkClickListener(this, appItem));
        ImageView imageView = appViewHolder.image;
        imageView.setOnClickListener(new AppLinkTapListener(this, appItem));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int val)
    {

        // Passing the parent gives the card its layout params, and attachToRoot false leaves
        // attaching the view to the RecyclerView.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.exit_rv_list_item, viewGroup, false);
        AppViewHolder appViewHolder = new AppViewHolder(v);
        return appViewHolder;
    }


    public void openStore(Context context, String packag)
    {
        try
        {
            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + packag)));

        } catch (ActivityNotFoundException e)
        {
            e.printStackTrace();
            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + packag)));
        }
    }

    public class AppViewHolder extends RecyclerView.ViewHolder
    {

        public ImageView image;
        public CardView card;
        public Button installButton;
        public TextView title;

        /**
         * Each view is looked up by id once here, so binds reuse the references without searching
         * the layout again.
         */
        public AppViewHolder(View view)
        {
            super(view);
            image = view.findViewById(R.id.rv_imageView);
            installButton = view.findViewById(R.id.btn_ins);
            title = view.findViewById(R.id.rv_textView);
            card = view.findViewById(R.id.card_item);
            RelativeLayout relativeLayout = view.findViewById(R.id.relativeLayout);
        }
    }
}
