/*
 * Builds a digit shape from four long, thin BoxPrimitive bars that share the "DIGIT" texture: two
 * tilted ±70° about z and two standing vertical. Each bar gets a callback that changes the model
 * matrix and the temporary normal matrix before drawing. All four are added and then the parent's
 * BuildObject runs.
 */
package ru.belrinix.a3dclockwallpaperxr;

import android.opengl.Matrix;

/**
 * Цифра 12, собранная из четырёх плашек
 * 
 * @see DrawObject
 */
public class TwelveDigitObject extends DrawObject {
    // Высота сегмента
    float height;

    public TwelveDigitObject(float height, boolean build) {
        super(build);

        this.height = height;
    }
 
    /**
     * Сборка буфера (Примитивы)
     */
    @Override
    public void BuildObject() {
        // Наклонные плашки под углом 70 градусов
        BoxPrimitive box0;
        BoxPrimitive box1;

        // Вертикальные плашки
        BoxPrimitive box2;
        BoxPrimitive box3;

        box0 = new BoxPrimitive(height, 0.1f * height, 0.1f * height, true, "DIGIT");
        // The callbacks read the height field each time they run, so a later change to height
        // moves the bars, but it does not resize them.
        box0.beforeMatrixTransferrer = new MatrixTransferrer() {
            @Override
            public void onTransfer(float[] ModelMatrix, float[] TmpNormalMatrix) {
                // cos 70° ≈ 0.342, so the bar shifts left by about 0.171 × height.
                // android.opengl.Matrix post-multiplies, so each vertex is rotated first and then
                // shifted.
                Matrix.translateM(ModelMatrix, 0, (float) (-height * Math.cos(Math.toRadians(70))) * 0.5f, 0, 0);
                Matrix.rotateM(ModelMatrix, 0, 70, 0, 0, 1);
                // Only the rotation goes into the normal matrix, because normals are directions
                // and a translation must not move them.
                Matrix.rotateM(TmpNormalMatrix, 0, 70, 0, 0, 1);
            }
        };
        add(box0);

        box1 = new BoxPrimitive(height, 0.1f * height, 0.1f * height, true, "DIGIT");
        box1.beforeMatrixTransferrer = new MatrixTransferrer() {
            @Override
            public void onTransfer(float[] ModelMatrix, float[] TmpNormalMatrix) {
                Matrix.translateM(ModelMatrix, 0, (float) (-height * Math.cos(Math.toRadians(70))) * 0.5f, 0, 0);
                // Same shift as box0 but rotated the other way, so the two bars tilt as mirror
                // images of each other.
                Matrix.rotateM(ModelMatrix, 0, 70, 0, 0, -1);
                Matrix.rotateM(TmpNormalMatrix, 0, 70, 0, 0, -1);
            }
        };
        add(box1);

        // Length height × sin 70° ≈ 0.94 × height, the vertical extent of a bar of length height
        // tilted at 70°.
        box2 = new BoxPrimitive((float) (height * Math.sin(Math.toRadians(70))), 0.1f * height, 0.1f * height, true, "DIGIT");
        box2.beforeMatrixTransferrer = new MatrixTransferrer() {
            @Override
            public void onTransfer(float[] ModelMatrix, float[] TmpNormalMatrix) {
                Matrix.translateM(ModelMatrix, 0, height * 0.1f, 0, 0);
                Matrix.rotateM(ModelMatrix, 0, 90, 0, 0, -1);
                Matrix.rotateM(TmpNormalMatrix, 0, 90, 0, 0, -1);
            }
        };
        add(box2);

        box3 = new BoxPrimitive((float) (height * Math.sin(Math.toRadians(70))), 0.1f * height, 0.1f * height, true, "DIGIT");
        box3.beforeMatrixTransferrer = new MatrixTransferrer() {
            @Override
            public void onTransfer(float[] ModelMatrix, float[] TmpNormalMatrix) {
                // At x = 0.3 × height, compared with 0.1 × height for box2, which leaves 0.2 ×
                // height between the two vertical bars.
                Matrix.translateM(ModelMatrix, 0, height * 0.1f * 3, 0, 0);
                Matrix.rotateM(ModelMatrix, 0, 90, 0, 0, -1);
                Matrix.rotateM(TmpNormalMatrix, 0, 90, 0, 0, -1);
            }
        };
        add(box3);

        // Генерация
        super.BuildObject();
    }

}
