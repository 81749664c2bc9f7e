package app.wallpaper;

/**
 * Closes the delete confirmation dialog without deleting anything.
 */
public class CancelVideoDeleteListener implements android.content.DialogInterface.OnClickListener {

    /**
     * The menu listener argument is not stored.
     */
    public CancelVideoDeleteListener(VideoMenuItemListener menuItemListener) {
    }

    @Override
    public void onClick(android.content.DialogInterface dialog, int which) {
        // Cancelling also dismisses the dialog and fires any cancel listener.
        dialog.cancel();
    }
}
