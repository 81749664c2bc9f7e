// Stand-in for androidx.core.view.accessibility.AccessibilityNodeInfoCompat: a wrapper round the platform node info.
package androidx.core.view.accessibility;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

public class AccessibilityNodeInfoCompat {
    private final AccessibilityNodeInfo info;

    private AccessibilityNodeInfoCompat(AccessibilityNodeInfo info) {
        this.info = info;
    }

    public static AccessibilityNodeInfoCompat wrap(AccessibilityNodeInfo info) {
        return new AccessibilityNodeInfoCompat(info);
    }

    public AccessibilityNodeInfo unwrap() {
        return info;
    }

    public void setTraversalAfter(View view) {
        info.setTraversalAfter(view);
    }

    /**
     * A null argument throws NullPointerException in this stub, whereas androidx clears the item
     * info.
     */
    public void setCollectionItemInfo(Object collectionItemInfo) {
        info.setCollectionItemInfo(((CollectionItemInfoCompat) collectionItemInfo).info);
    }

    public static class CollectionItemInfoCompat {
        final AccessibilityNodeInfo.CollectionItemInfo info;

        private CollectionItemInfoCompat(AccessibilityNodeInfo.CollectionItemInfo info) {
            this.info = info;
        }

        public static CollectionItemInfoCompat obtain(int rowIndex, int rowSpan, int columnIndex, int columnSpan, boolean heading, boolean selected) {
            return new CollectionItemInfoCompat(AccessibilityNodeInfo.CollectionItemInfo.obtain(rowIndex, rowSpan, columnIndex, columnSpan, heading, selected));
        }
    }
}
