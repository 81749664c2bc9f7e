/*
 * Fragment whose search field is held in a static reference, shared across instances.
 */
package app.media.ui;

import android.widget.EditText;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public class VideoFragment extends Fragment {
    public static EditText searchInput;

    static {
        new ArrayList<>();
    }
}
