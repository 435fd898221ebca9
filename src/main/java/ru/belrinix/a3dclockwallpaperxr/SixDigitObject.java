/*
 * Assembles a digit glyph from three DIGIT-textured boxes: two leaning 70° in opposite directions
 * and one turned 90°. Each box copies its rotation into the normal matrix.
 */
package ru.belrinix.a3dclockwallpaperxr;

import android.opengl.Matrix;

public class SixDigitObject extends DrawObject {
    float height;
    public SixDigitObject(float Height, boolean build) {
        super(build);
        height = Height;
    }

    @Override
    public void BuildObject() {
        // Computes half the horizontal run of a box of length height leaning 70°. For height 1,
        // cos 70° ≈ 0.342, so offset ≈ 0.171. The left box then sits at x ≈ -0.271, the right at
        // 0.071 and the top at 0.371.
        float offset = (float)(height * Math.cos(Math.toRadians(70)) * 0.5f);
        BoxPrimitive leftdigit = new BoxPrimitive(height, height * 0.1f, height * 0.1f, true, "DIGIT");
        leftdigit.beforeMatrixTransferrer = (matrix, matrixNormal) -> {
            Matrix.translateM(matrix, 0, -offset - height * 0.1f, 0f, 0f);
            Matrix.rotateM(matrix, 0, 70f, 0f, 0f, -1f);
            // Only rotations go into matrixNormal, because translations do not change directions.
            Matrix.rotateM(matrixNormal, 0, 70f, 0f, 0f, -1f);
        };
        this.add(leftdigit);

        BoxPrimitive rightdigit = new BoxPrimitive(height, height * 0.1f, height * 0.1f, true, "DIGIT");
        rightdigit.beforeMatrixTransferrer = (matrix, matrixNormal) -> {
            Matrix.translateM(matrix, 0, offset - height * 0.1f, 0f, 0f);
            Matrix.rotateM(matrix, 0, 70f, 0f, 0f, 1f);
            Matrix.rotateM(matrixNormal, 0, 70f, 0f, 0f, 1f);
        };
        this.add(rightdigit);

        BoxPrimitive topdigit = new BoxPrimitive(
                (float) (height * Math.sin(Math.toRadians(70))), height * 0.1f, height * 0.1f, true, "DIGIT");
        topdigit.beforeMatrixTransferrer = (matrix, matrixNormal) -> {
            Matrix.translateM(matrix, 0, offset + height * 0.1f * 2, 0f, 0f);
            Matrix.rotateM(matrix, 0, 90f, 0f, 0f, -1f);
            Matrix.rotateM(matrixNormal, 0, 90f, 0f, 0f, -1f);
        };
        this.add(topdigit);

        super.BuildObject();
    }
}
