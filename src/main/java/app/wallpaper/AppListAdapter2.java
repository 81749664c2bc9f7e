/*
 * Shows AppList.DATum items in a RecyclerView, one row each with the app name, icon and an install
 * button. Each bind attaches new listeners that hold this adapter and the row's item. An icon tap
 * goes through AppClickListener back to openInStore, which opens the store page for the package.
 * The public context field is used here for image loading, and the listener classes also read it
 * to start activities.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import come.hdlovewallpapers.livenaturebackground.allwallpaper.Data.AppList;
import come.hdlovewallpapers.livenaturebackground.allwallpaper.R;

import java.util.List;

public class AppListAdapter2 extends RecyclerView.Adapter {

    public Context context;

    public List<AppList.DATum> apps;

    public class AppViewHolder extends RecyclerView.ViewHolder {

        public ImageView iconView;
        public Button installButton;
        public TextView nameView;

        public AppViewHolder(View view) {
            super(view);
            iconView = (ImageView) view.findViewById(R.id.rv_imageView);
            installButton = (Button) view.findViewById(R.id.btn_ins);
            nameView = (TextView) view.findViewById(R.id.rv_textView);
            RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.relativeLayout);
        }
    }

    /**
     * apps is kept as passed, not copied, and must not be null, because its size is read right
     * here and again by getItemCount.
     */
    public AppListAdapter2(Context context, List<AppList.DATum> apps) {
        this.context = context;
        this.apps = apps;
        Log.e("oooo........", "11111 :::: "+ this.apps.size());
        Log.e("oooo........", "22222 :::: "+ this.apps.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.rv_list_item,viewGroup,false);
        return new AppViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        AppViewHolder holder = (AppViewHolder) viewHolder;
        AppList.DATum app = apps.get(position);
        // A TextView set to marquee ellipsizing scrolls only while it is selected, so this lets a
        // long name scroll if the row layout asks for it.
        holder.nameView.setSelected(true);
        holder.nameView.setText(app.getName());
        imageloader.ImageRequest request = imageloader.ImageLoader.with(context).load(app.getIcon());
        // The placeholder is set on the request before into(), so it applies to this load.
        request.placeholder(R.drawable.ic_launcher_background);
        request.into(holder.iconView);
        // New listeners are created on every bind, so a recycled row acts on the item bound last
        // and not on the one it showed before.
        holder.installButton.setOnClickListener(new ExitAppLinkClickListener(this,app));
        holder.iconView.setOnClickListener(new AppClickListener(this,app));
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    public void openInStore(Context appContext, String packageName) {
        try {
            appContext.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            appContext.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }

    }
}
