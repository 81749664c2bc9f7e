// Stand-in for Material's FabTransformationBehavior; app.animation.ViewInvalidator only names the type.
package com.google.android.material.transformation;

public class FabTransformationBehavior {
}
