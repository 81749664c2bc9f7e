// Stand-in for com.google.android.material.shape.ShapeAppearanceModel (+ Builder): the four corner sizes of a shape.
package com.google.android.material.shape;

/**
 * Holds only the four corner sizes. The library model also carries corner and edge treatments, and
 * has a public builder() factory and a public Builder constructor; here the factory is absent and
 * the constructor is package-private.
 */
public class ShapeAppearanceModel {
    final CornerSize topLeft;
    final CornerSize topRight;
    final CornerSize bottomRight;
    final CornerSize bottomLeft;

    public ShapeAppearanceModel() {
        this(new Builder());
    }

    private ShapeAppearanceModel(Builder builder) {
        topLeft = builder.topLeft;
        topRight = builder.topRight;
        bottomRight = builder.bottomRight;
        bottomLeft = builder.bottomLeft;
    }

    public Builder toBuilder() {
        Builder builder = new Builder();
        builder.topLeft = topLeft;
        builder.topRight = topRight;
        builder.bottomRight = bottomRight;
        builder.bottomLeft = bottomLeft;
        return builder;
    }

    public static final class Builder {
        private CornerSize topLeft = bounds -> 0f;
        private CornerSize topRight = topLeft;
        private CornerSize bottomRight = topLeft;
        private CornerSize bottomLeft = topLeft;

        Builder() {
        }

        public Builder setTopLeftCornerSize(CornerSize cornerSize) {
            topLeft = cornerSize;
            return this;
        }

        public Builder setTopRightCornerSize(CornerSize cornerSize) {
            topRight = cornerSize;
            return this;
        }

        public Builder setBottomRightCornerSize(CornerSize cornerSize) {
            bottomRight = cornerSize;
            return this;
        }

        public Builder setBottomLeftCornerSize(CornerSize cornerSize) {
            bottomLeft = cornerSize;
            return this;
        }

        public ShapeAppearanceModel build() {
            return new ShapeAppearanceModel(this);
        }
    }
}
