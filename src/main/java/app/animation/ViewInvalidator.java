/*
 * Redraws one view on every frame of a ValueAnimator by invalidating it, so anything drawn from
 * the animated values stays current while the animation runs.
 */
package app.animation;

import android.animation.ValueAnimator;
import android.view.View;

import com.google.android.material.transformation.FabTransformationBehavior;

public class ViewInvalidator
  implements ValueAnimator.AnimatorUpdateListener
{
  public final View view;
  
  public ViewInvalidator(FabTransformationBehavior paramFabTransformationBehavior, View paramView)
  {
    this.view = paramView;
  }
  
  @Override
  public void onAnimationUpdate(ValueAnimator paramValueAnimator)
  {
    this.view.invalidate();
  }
}
