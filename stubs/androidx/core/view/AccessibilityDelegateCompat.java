// Stand-in for androidx.core.view.AccessibilityDelegateCompat: by default fills the node info as the view itself would.
package androidx.core.view;

import android.view.View;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public class AccessibilityDelegateCompat {
    private final View.AccessibilityDelegate original = new View.AccessibilityDelegate();

    public AccessibilityDelegateCompat() {
    }

    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        original.onInitializeAccessibilityNodeInfo(host, info.unwrap());
    }
}
