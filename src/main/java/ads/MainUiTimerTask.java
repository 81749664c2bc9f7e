/*
 * Timer task that, each time it fires, posts a runnable to the main activity's UI thread, where it
 * reads the static Tok_MainActivity.timerTicks.
 */
package ads;

import come.hdlovewallpapers.livenaturebackground.allwallpaper.Activity.Tok_MainActivity;

import java.util.TimerTask;

public class MainUiTimerTask  extends TimerTask
{


    public final Tok_MainActivity activity;

    public MainUiTimerTask(Tok_MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void run() {
        // A TimerTask runs on the Timer's own thread, so work meant for the activity is posted to
        // its UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int ticks = Tok_MainActivity.timerTicks;
            }
        });
    }
}
