/*
 * Builds and animates the minute hand of the 3D clock. BuildObject assembles the hand from one
 * triangle and a set of thin boxes, all tagged "MINUTEARROW". Each part gets a callback that
 * places it with android.opengl.Matrix calls before it is drawn. DrawObject.BuildObject runs only
 * after every part has been added. BeforeDraw sets the inherited turnZ angle from the current
 * local time.
 */
package ru.belrinix.a3dclockwallpaperxr;

import android.opengl.Matrix;

import java.util.Calendar;

public class MinuteArrowObject extends DrawObject {

    /**
     * Scale of the hand: every length and offset in BuildObject is a multiple of it, while the
     * 0.02 depth passed to each primitive is fixed and does not scale.
     */
    float radius;

    public MinuteArrowObject(float radius) {
        super(false);
        this.radius = radius;
    }

    @Override
    public void BeforeDraw(){
            super.BeforeDraw();
        // Local wall-clock time is the epoch milliseconds plus the zone's raw offset, cut to whole
        // seconds. Because of that cut, the angle moves in steps of 0.1 degree per second.
        long t = System.currentTimeMillis() + Calendar.getInstance().getTimeZone().getRawOffset();
        t = t / 1000;
        // t/86400 is already integer division on a long, so floor only converts the result to
        // double; this value is the first second of the current local day. Subtracting it leaves
        // the seconds since local midnight. For 10:15:30 that is 36930, which gives 615.5 minutes,
        // 15.5 after % 60, and 93 degrees.
        double tt = Math.floor(t/86400)*60*60*24;
        // Минуты с начала суток (с дробной частью), переводим в угол поворота.
        turnZ = ((t-(long)tt)/60.0f % 60)*6;
    }

    @Override
    public void BuildObject() {

        // Thickness of each bar, 2% of the radius; only the diamond near the end uses its own 0.1r
        // square size.
        float W = (radius) * 0.02f;
        Primitive arrow;


        // Перед отрисовкой сместим на верхний край циферблата.
        arrow = new TrianglePrimitive(-radius*0.065f,0.0f,0.0f,radius*0.4f,radius*0.065f,0.0f,0.02f,true,"MINUTEARROW");
        arrow.beforeMatrixTransferrer = new MatrixTransferrer() {
            @Override
            public void onTransfer(float[] mMatrix , float[] mTurnMatrix) {
                Matrix.translateM(mMatrix,0,0.0f,radius*0.70f,0.0f);
            }
        };
        add(arrow);


        // Стрелка её центр
        arrow = new BoxPrimitive(radius*0.5f, W, 0.02f,true,"MINUTEARROW");
        // The two 0.5r bars turn 75 and 105 degrees about z, which makes them mirror images about
        // the vertical axis. Neither bar is translated, so both keep the hand's pivot.
        arrow.beforeMatrixTransferrer = new MatrixTransferrer() {
            @Override
            public void onTransfer(float[] mMatrix , float[] mTurnMatrix) {
                Matrix.rotateM(mMatrix,0,75.0f,0.0f,0.0f,1.0f);
            }
        };
        add(arrow);
        arrow = new BoxPrimitive(radius*0.5f, W, 0.02f,true,"MINUTEARROW");
        arrow.beforeMatrixTransferrer = new MatrixTransferrer() {
            @Override
            public void onTransfer(float[] mMatrix , float[] mTurnMatrix) {
                Matrix.rotateM(mMatrix,0,105.0f,0.0f,0.0f,1.0f);

            }
        };
        add(arrow);
        arrow = new BoxPrimitive(radius*0.1f, W, 0.02f,true,"MINUTEARROW");
        // translateM and rotateM multiply on the right, so the calls act on the vertices in
        // reverse order. The part first moves 0.05r along its own x axis, then turns 45 degrees,
        // then goes to y = -0.30r. The next part uses 135 degrees, which mirrors it about the
        // vertical axis. The pairs at 0.18r and 0.25r follow the same pattern.
        arrow.beforeMatrixTransferrer = new MatrixTransferrer() {
            @Override
            public void onTransfer(float[] mMatrix , float[] mTurnMatrix) {
                Matrix.translateM(mMatrix,0,0.0f,-radius*0.30f,0.0f);
                Matrix.rotateM(mMatrix,0,45.0f,0.0f,0.0f,1.0f);
                Matrix.translateM(mMatrix,0,radius*0.05f,0.0f,0.0f);
            }
        };
        add(arrow);
        arrow = new BoxPrimitive(radius*0.1f, W, 0.02f,true,"MINUTEARROW");
        arrow.beforeMatrixTransferrer = new MatrixTransferrer() {
            @Override
            public void onTransfer(float[] mMatrix , float[] mTurnMatrix) {
                Matrix.translateM(mMatrix,0,0.0f,-radius*0.30f,0.0f);
                Matrix.rotateM(mMatrix,0,135.0f,0.0f,0.0f,1.0f);
                Matrix.translateM(mMatrix,0,radius*0.05f,0.0f,0.0f);
            }
        };
        add(arrow);
        arrow = new BoxPrimitive(radius*0.1f, W, 0.02f,true,"MINUTEARROW");
        arrow.beforeMatrixTransferrer = new MatrixTransferrer() {
            @Override
            public void onTransfer(float[] mMatrix , float[] mTurnMatrix) {
                Matrix.translateM(mMatrix,0,0.0f,radius*0.18f,0.0f);
                Matrix.rotateM(mMatrix,0,45.0f,0.0f,0.0f,1.0f);
                Matrix.translateM(mMatrix,0,radius*0.05f,0.0f,0.0f);
            }
        };
        add(arrow);
        arrow = new BoxPrimitive(radius*0.1f, W, 0.02f,true,"MINUTEARROW");
        arrow.beforeMatrixTransferrer = new MatrixTransferrer() {
            @Override
            public void onTransfer(float[] mMatrix , float[] mTurnMatrix) {
                Matrix.translateM(mMatrix,0,0.0f,radius*0.18f,0.0f);
                Matrix.rotateM(mMatrix,0,135.0f,0.0f,0.0f,1.0f);
                Matrix.translateM(mMatrix,0,radius*0.05f,0.0f,0.0f);
            }
        };
        add(arrow);
        arrow = new BoxPrimitive(radius*0.15f, W, 0.02f,true,"MINUTEARROW");
        arrow.beforeMatrixTransferrer = new MatrixTransferrer() {
            @Override
            public void onTransfer(float[] mMatrix , float[] mTurnMatrix) {
                Matrix.translateM(mMatrix,0,0.0f,radius*0.25f,0.0f);
                Matrix.rotateM(mMatrix,0,45.0f,0.0f,0.0f,1.0f);
                Matrix.translateM(mMatrix,0,radius*0.075f,0.0f,0.0f);
            }
        };
        add(arrow);
        arrow = new BoxPrimitive(radius*0.15f, W, 0.02f,true,"MINUTEARROW");
        arrow.beforeMatrixTransferrer = new MatrixTransferrer() {
            @Override
            public void onTransfer(float[] mMatrix , float[] mTurnMatrix) {
                Matrix.translateM(mMatrix,0,0.0f,radius*0.25f,0.0f);
                Matrix.rotateM(mMatrix,0,135.0f,0.0f,0.0f,1.0f);
                Matrix.translateM(mMatrix,0,radius*0.075f,0.0f,0.0f);
            }
        };
        add(arrow);

        arrow = new BoxPrimitive(radius*0.05f, W, 0.02f,true,"MINUTEARROW");
        // This pair turns about negative z, so the turns are -45 and -135 degrees. From their
        // anchor at y = 0.31r the bars therefore point down and outward, unlike the
        // upward-pointing pairs above.
        arrow.beforeMatrixTransferrer = new MatrixTransferrer() {
            @Override
            public void onTransfer(float[] mMatrix , float[] mTurnMatrix) {
                Matrix.translateM(mMatrix,0,0.0f,radius*0.31f,0.0f);
                Matrix.rotateM(mMatrix,0,45.0f,0.0f,0.0f,-1.0f);
                Matrix.translateM(mMatrix,0,radius*0.065f,0.0f,0.0f);
            }
        };
        add(arrow);
        arrow = new BoxPrimitive(radius*0.05f, W, 0.02f,true,"MINUTEARROW");
        arrow.beforeMatrixTransferrer = new MatrixTransferrer() {
            @Override
            public void onTransfer(float[] mMatrix , float[] mTurnMatrix) {
                Matrix.translateM(mMatrix,0,0.0f,radius*0.31f,0.0f);
                Matrix.rotateM(mMatrix,0,135.0f,0.0f,0.0f,-1.0f);
                Matrix.translateM(mMatrix,0,radius*0.065f,0.0f,0.0f);
            }
        };
        add(arrow);

        // Стрелка её шпиль.
        arrow = new BoxPrimitive(radius*0.8f, W, 0.02f,true,"MINUTEARROW");
        // Spire: both 0.8r bars hang from y = 1.16r. They are turned by -83 and -97 degrees and
        // then shifted 0.42r along their own x axis. As a result they run downward 14 degrees
        // apart, meeting at the top and spreading slightly lower down.
        arrow.beforeMatrixTransferrer = new MatrixTransferrer() {
            @Override
            public void onTransfer(float[] mMatrix , float[] mTurnMatrix) {
                Matrix.translateM(mMatrix,0,0.0f,radius*1.16f,0.0f);
                Matrix.rotateM(mMatrix,0,83.0f,0.0f,0.0f,-1.0f);
                Matrix.translateM(mMatrix,0,radius*0.42f,0.0f,0.0f);
            }
        };
        add(arrow);
        arrow = new BoxPrimitive(radius*0.8f, W, 0.02f,true,"MINUTEARROW");
        arrow.beforeMatrixTransferrer = new MatrixTransferrer() {
            @Override
            public void onTransfer(float[] mMatrix , float[] mTurnMatrix) {
                Matrix.translateM(mMatrix,0,0.0f,radius*1.16f,0.0f);
                Matrix.rotateM(mMatrix,0,97.0f,0.0f,0.0f,-1.0f);
                Matrix.translateM(mMatrix,0,radius*0.42f,0.0f,0.0f);
            }
        };
        add(arrow);



        // Центр стрелки
        arrow = new BoxPrimitive(radius*0.1f, radius*0.1f, 0.02f,true,"MINUTEARROW");
        // A 0.1r square turned 45 degrees, so it sits as a diamond at y = -0.35r.
        arrow.beforeMatrixTransferrer = new MatrixTransferrer() {
            @Override
            public void onTransfer(float[] mMatrix , float[] mTurnMatrix) {
                Matrix.translateM(mMatrix,0,0.0f,-radius*0.35f,0.0f);
                Matrix.rotateM(mMatrix,0,45.0f,0.0f,0.0f,1.0f);
            }
        };
        add(arrow);

        super.BuildObject();
    }
}
