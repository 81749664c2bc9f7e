// Stand-in for androidx.localbroadcastmanager.content.LocalBroadcastManager: an in-app broadcast that is
// delivered on the main thread to every registered receiver whose filter matches (and that is still registered
// when the delivery runs).
package androidx.localbroadcastmanager.content;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class LocalBroadcastManager {
    private static LocalBroadcastManager instance;

    private final Context appContext;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<BroadcastReceiver> receivers = new ArrayList<>();
    private final List<IntentFilter> filters = new ArrayList<>();

    private LocalBroadcastManager(Context appContext) {
        this.appContext = appContext;
    }

    public static synchronized LocalBroadcastManager getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        // A different application context replaces the shared instance and drops every receiver on
        // it, while the library makes its one instance once and keeps it for the whole process.
        if (instance == null || instance.appContext != appContext) {
            instance = new LocalBroadcastManager(appContext);
        }
        return instance;
    }

    public synchronized void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        receivers.add(receiver);
        filters.add(filter);
    }

    public synchronized void unregisterReceiver(BroadcastReceiver receiver) {
        for (int i = receivers.size() - 1; i >= 0; i--) {
            if (receivers.get(i) == receiver) {
                receivers.remove(i);
                filters.remove(i);
            }
        }
    }

    private synchronized boolean isRegistered(BroadcastReceiver receiver) {
        return receivers.contains(receiver);
    }

    public synchronized boolean sendBroadcast(Intent intent) {
        boolean matched = false;
        for (int i = 0; i < receivers.size(); i++) {
            if (filters.get(i).match(null, intent, false, "LocalBroadcastManager") >= 0) {
                BroadcastReceiver receiver = receivers.get(i);
                mainHandler.post(() -> {
                    if (isRegistered(receiver)) {
                        receiver.onReceive(appContext, intent);
                    }
                });
                matched = true;
            }
        }
        return matched;
    }
}
