/*
 * Checks under Robolectric that one animation update on a ViewInvalidator invalidates its view. It
 * uses a view that only records invalidate calls.
 */
package app.animation;

import static org.junit.Assert.assertTrue;

import android.animation.ValueAnimator;
import android.view.View;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ViewInvalidatorTest {

    @Test
    public void animationFrameInvalidatesTheView() {
        // The flag is an array because the anonymous subclass cannot assign a captured local.
        boolean[] invalidated = {false};
        View view = new View(RuntimeEnvironment.getApplication()) {
            @Override
            public void invalidate() {
                invalidated[0] = true;
            }
        };
        new ViewInvalidator(null, view).onAnimationUpdate(ValueAnimator.ofFloat(0f, 1f));
        assertTrue(invalidated[0]);
    }
}
