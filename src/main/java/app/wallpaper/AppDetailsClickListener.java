/*
 * Click handler bound to one app entry: on a click it asks the list adapter to open that entry's
 * package name in the store, using the adapter's own context for the launch.
 */
package app.wallpaper;

import android.view.View;

import come.hdlovewallpapers.livenaturebackground.allwallpaper.Data.AppList;

public class AppDetailsClickListener implements View.OnClickListener {
    public final AppListAdapter3 adapter;
    public final AppList.DATum app;

    public AppDetailsClickListener(AppListAdapter3 adapter, AppList.DATum app) {
        this.adapter = adapter;
        this.app = app;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        AppListAdapter3 appListAdapter3 = this.adapter;
        // The adapter is read once into a local so the context and the openAppInMarket call come
        // from the same instance.
        appListAdapter3.openAppInMarket(appListAdapter3.context, this.app.getPackageName());
    }
}
