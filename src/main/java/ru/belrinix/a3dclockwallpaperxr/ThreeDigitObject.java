/*
 * Assembles a digit glyph from three parallel DIGIT-textured boxes. All are turned 90° about -z
 * and spaced 0.3·height apart along x, and each copies its rotation into the normal matrix.
 */
package ru.belrinix.a3dclockwallpaperxr;

import android.opengl.Matrix;

public class ThreeDigitObject extends DrawObject {
    float height;
    public ThreeDigitObject(float Height, boolean build) {
        super(build);
        height = Height;
    }

    @Override
    public void BuildObject() {
        BoxPrimitive leftdigit = new BoxPrimitive(height, height * 0.1f, height * 0.1f, true, "DIGIT");
        leftdigit.beforeMatrixTransferrer = (matrix, matrixNormal) -> {
            // Places the left box at x = -0.3·height, three box thicknesses from the middle. The
            // middle box stays at the origin and the right one goes to +0.3·height.
            Matrix.translateM(matrix, 0, -height * 0.1f * 3f, 0f, 0f);
            Matrix.rotateM(matrix, 0, 90f, 0f, 0f, -1f);
            Matrix.rotateM(matrixNormal, 0, 90f, 0f, 0f, -1f);
        };
        this.add(leftdigit);

        // The middle and right boxes are shorter, height·sin 70° ≈ 0.94·height, while the left box
        // keeps the full height.
        BoxPrimitive topdigit = new BoxPrimitive(
                (float) (height * Math.sin(Math.toRadians(70))), height * 0.1f, height * 0.1f, true, "DIGIT");
        topdigit.beforeMatrixTransferrer = (matrix, matrixNormal) -> {
            // With no translation, this box stays on the origin.
            Matrix.rotateM(matrix, 0, 90f, 0f, 0f, -1f);
            Matrix.rotateM(matrixNormal, 0, 90f, 0f, 0f, -1f);
        };
        this.add(topdigit);

        BoxPrimitive rightdigit = new BoxPrimitive(
                (float) (height * Math.sin(Math.toRadians(70))), height * 0.1f, height * 0.1f, true, "DIGIT");
        rightdigit.beforeMatrixTransferrer = (matrix, matrixNormal) -> {
            Matrix.translateM(matrix, 0, height * 0.1f * 3f, 0f, 0f);
            Matrix.rotateM(matrix, 0, 90f, 0f, 0f, -1f);
            Matrix.rotateM(matrixNormal, 0, 90f, 0f, 0f, -1f);
        };
        this.add(rightdigit);

        super.BuildObject();
    }
}
