/*
 * Sends a tap on an app row's icon to the adapter's openInStore, passing the adapter's context and
 * the package name of the item captured when the row was bound.
 */
package app.wallpaper;

import android.view.View;

import come.hdlovewallpapers.livenaturebackground.allwallpaper.Data.AppList;

public class AppClickListener implements View.OnClickListener {

    public final AppListAdapter2 adapter;

    public final AppList.DATum app;

    public AppClickListener(AppListAdapter2 adapter, AppList.DATum app){
        this.adapter = adapter;
        this.app = app;
    }

    @Override
    public void onClick(View v) {
        adapter.openInStore(adapter.context,app.getPackageName());

    }
}
