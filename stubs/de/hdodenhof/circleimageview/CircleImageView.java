// Stands in for hdodenhof's CircleImageView: a plain image view (no circular clip).
package de.hdodenhof.circleimageview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CircleImageView extends ImageView {
    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
