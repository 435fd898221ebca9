/*
 * Builds and animates a swinging gold wheel. BuildObject assembles it from primitives: a hub, an
 * optional spindle, ten spokes each paired with a small 45-degree block, a rim and teeth.
 * BeforeDraw sets turnZ from the wall clock each frame before calling the parent's BeforeDraw.
 */
package ru.belrinix.a3dclockwallpaperxr;

import android.opengl.Matrix;

public class BalanceWheelObject extends DrawObject {
    public float radius = 0;
    public float height = 0;
    public float spindleHeight = 0;
    public float angleSpeed = 0;

    public BalanceWheelObject(float radius, float height, float spindleHeight, float angleSpeed, boolean build) {
        super(build);
        this.radius = radius;
        this.height = height;
        this.spindleHeight = spindleHeight;
        this.angleSpeed = angleSpeed;
    }

    @Override
    public void BeforeDraw(){
        // Swings by up to 10 degrees with a period of 2 seconds
        final float p = 2000.0f;
        long f = System.currentTimeMillis() % (int)p;
        // f runs from 0 to 1999, so 360*f/p is a phase in degrees. At f=500 the sine is 1 and
        // turnZ is 10; at f=1500 it is -10.
        turnZ = 10.0f * (float)Math.sin(Math.toRadians(360.0f * f/p));
        super.BeforeDraw();
    }

    @Override
    public void BuildObject() {

        add(new CircuitPrimitive(radius * 0.2f, height, true, utils.CIRCUIT_DETAIL_HIGH, "GOLD"));
        // Zero or negative spindleHeight leaves the wheel with just its hub.
        if(spindleHeight > 0.0f) add(new CircuitPrimitive(0.05f, spindleHeight, false, utils.CIRCUIT_DETAIL_LOW, "GOLD"));
        for(int i=0;i<10;i++) {
            // A final copy of i lets each anonymous transferrer keep its own spoke index.
            final int index = i;
            BoxPrimitive cp = new BoxPrimitive(radius, height * 0.2f, height * 0.6f, false, "GOLD1");
            cp.beforeMatrixTransferrer = new MatrixTransferrer() {
                @Override
                public void onTransfer(float[] MVPMatrix, float[] NMatrix) {
                    // Spokes sit 36 degrees apart, so ten cover a full turn. Rotations go to both
                    // matrices, but translations go only to MVPMatrix.
                    Matrix.rotateM(MVPMatrix, 0, index * 36, 0.0f, 0.0f, 1.0f);
                    Matrix.rotateM(NMatrix, 0, index * 36, 0.0f, 0.0f, 1.0f);
                    // The box is radius wide and centred on the origin, so shifting it by radius/2
                    // makes it span from the axis to the rim.
                    Matrix.translateM(MVPMatrix, 0, radius * 0.5f,0,0);
                }
            };
            add(cp);
            cp = new BoxPrimitive(height*0.4f, height*0.4f, height*0.6f, false, "GOLD1");
            cp.beforeMatrixTransferrer = new MatrixTransferrer() {
                @Override
                public void onTransfer(float[] MVPMatrix, float[] NMatrix) {
                    Matrix.rotateM(MVPMatrix, 0, index * 36, 0.0f, 0.0f, 1.0f);
                    Matrix.rotateM(NMatrix, 0, index * 36, 0.0f, 0.0f, 1.0f);
                    Matrix.translateM(MVPMatrix, 0, radius * 0.2f,0,0);
                    Matrix.rotateM(MVPMatrix, 0, 45,0,0,1.0f);
                    Matrix.rotateM(NMatrix, 0, 45,0,0,1.0f);
                }
            };
            add(cp);
        }

        add(new TorPrimitive(radius, height, radius * 0.1f, true, utils.CIRCUIT_DETAIL_HIGH, "GOLD"));
        // Tooth count is the circumference divided by height, rounded up: radius 1 and height 0.1
        // give ceil(62.83) = 63.
        add(new ToothPrimitive(radius, utils.TOOTHTYPE_BOX, (int)Math.ceil(2.0f * Math.PI * radius/height), height, height*0.5f, "GOLD1"));
        super.BuildObject();
    }

}
