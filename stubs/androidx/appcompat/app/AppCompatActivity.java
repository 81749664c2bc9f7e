// Stand-in for androidx.appcompat.app.AppCompatActivity: a FragmentActivity (a plain Activity underneath).
package androidx.appcompat.app;

import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
}
