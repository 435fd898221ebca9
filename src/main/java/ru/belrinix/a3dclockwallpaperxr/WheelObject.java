/*
 * Builds a gear wheel from primitives when BuildObject runs: a hub circuit at 0.4 of the radius,
 * an optional thin spindle, two thin rims, ten spokes each paired with a small diamond near the
 * hub, and a ring of skewed teeth. Each spoke and diamond is placed by a MatrixTransferrer
 * callback that rotates and shifts its model matrix. The base class BuildObject is called only
 * after every part has been added.
 */
package ru.belrinix.a3dclockwallpaperxr;

import android.opengl.Matrix;

public class WheelObject extends BaseWheelObject {
    public WheelObject(float iRadius, float iHeight, float iSpindleHeight, float iAngleSpeed, boolean iBuild) {
        super(iRadius, iHeight, iSpindleHeight, iAngleSpeed, iBuild);
    }

    @Override
    public void BuildObject() {
        add(new CircuitPrimitive(radius * 0.4f, height, true, utils.CIRCUIT_DETAIL_HIGH, "GOLD"));

        // The spindle is skipped when spindleHeight is zero or negative.
        if(spindleHeight > 0) {
            final CircuitPrimitive wheelSpindle = new CircuitPrimitive(0.05f, spindleHeight, false, utils.CIRCUIT_DETAIL_LOW, "GOLD1");
            wheelSpindle.baseMoveX = 0.0f;
            wheelSpindle.baseMoveY = 0.0f;
            wheelSpindle.baseScaleY = 1.0f;

            add(wheelSpindle); // Add spindle for inner circuit
        }
        final TorPrimitive circuitCircleOuter = new TorPrimitive(radius, height, radius * 0.01f, false, utils.CIRCUIT_DETAIL_HIGH, "GOLD");
        add(circuitCircleOuter);

        // The inner rim sits 4 percent of the radius inside the outer one, for example at 0.96 for
        // radius 1.
        final TorPrimitive circuitCircleInner = new TorPrimitive(radius - ((radius * 0.02f) * 2.0f), height, radius * 0.01f, false, utils.CIRCUIT_DETAIL_HIGH, "GOLD");
        add(circuitCircleInner);

        for(int circuitIndex = 0; circuitIndex < 10; circuitIndex++) {
            // Anonymous classes capture only effectively final locals, so the loop index is copied
            // here.
            final int finalCircuitIndex = circuitIndex;
            // Ten steps of 36 degrees cover the full 360 degrees.
            final float circuitRotAngle = 36.0f;

            final BoxPrimitive spoke = new BoxPrimitive(radius, height * 0.2f, height * 0.6f, false, "GOLD1");
            spoke.beforeMatrixTransferrer = new MatrixTransferrer() {
                @Override
                public void onTransfer(float[] matrixModel, float[] matrixModelTextures) {

                    Matrix.rotateM(matrixModel, 0, circuitRotAngle * finalCircuitIndex, 0.0f, 0.0f, 1.0f);
                    // The texture matrix gets the same rotation but none of the translation.
                    Matrix.rotateM(matrixModelTextures, 0, circuitRotAngle * finalCircuitIndex, 0.0f, 0.0f, 1.0f);

                    // Shifts the spoke out by half the radius along the rotated X axis.
                    Matrix.translateM(matrixModel, 0, radius * 0.5f, 0.0f, 0.0f);
                }
            };

            add(spoke);

            final BoxPrimitive spokeDiamond = new BoxPrimitive(height * 0.4f, height * 0.4f, height * 0.6f, false, "GOLD1");
            spokeDiamond.beforeMatrixTransferrer = new MatrixTransferrer() {
                @Override
                public void onTransfer(float[] matrixModel, float[] matrixModelTextures) {

                    Matrix.rotateM(matrixModel, 0, circuitRotAngle * finalCircuitIndex, 0.0f, 0.0f, 1.0f);
                    Matrix.rotateM(matrixModelTextures, 0, circuitRotAngle * finalCircuitIndex, 0.0f, 0.0f, 1.0f);

                    Matrix.translateM(matrixModel, 0, radius * 0.2f, 0.0f, 0.0f);

                    // Applied after the shift to 0.2 of the radius, this turns the diamond 45
                    // degrees about its own centre.
                    Matrix.rotateM(matrixModel, 0, 45.0f, 0.0f, 0.0f, 1.0f);
                    Matrix.rotateM(matrixModelTextures, 0, 45.0f, 0.0f, 0.0f, 1.0f);

                }
            };

            add(spokeDiamond);
        }

        // Two points per height of circumference, rounded up: radius 1 and height 0.1 give
        // ceil(125.66) = 126.
        int circuitPointCount = (int)Math.ceil((2.0d * Math.PI * radius / height) * 2.0d);

        ToothPrimitive toothPrimitive = new ToothPrimitive(radius, utils.TOOTHTYPE_SKEW, circuitPointCount, height, height * 0.5f, "GOLD1");

        add(toothPrimitive);

        super.BuildObject();
    }
}
