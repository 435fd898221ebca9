/*
 * Builds a flat figure of two crossing boxes, each of length height and tilted ±70 degrees, with a
 * shorter upright bar to their left, as in IX. In each part's callback mMatrix gets both the
 * offset and the rotation, while mTurnMatrix gets only the rotation.
 */
package ru.belrinix.a3dclockwallpaperxr;

import android.opengl.Matrix;

public class NineDigitObject extends DrawObject {

    float height;


    public NineDigitObject(float height,boolean build) {
        super(build);
        this.height = height;
    }

    @Override
    public void BuildObject() {


        BoxPrimitive digit;

        // Первая диагональ X.
        digit = new BoxPrimitive(height, height*0.1f, height*0.1f,true,"DIGIT");
        digit.beforeMatrixTransferrer = new MatrixTransferrer() {
            @Override
            public void onTransfer(float[] mMatrix , float[] mTurnMatrix) {
                // The translate comes before the rotate in call order, so it acts in the parent
                // frame. Both diagonals therefore move right by height·cos70°·0.25, about
                // 0.086·height.
                Matrix.translateM(mMatrix,0,(float)(height* Math.cos(Math.toRadians(70.0))*0.25),0.0f,0.0f);
                Matrix.rotateM(mMatrix,0,70.0f,0.0f,0.0f,1.0f);
                Matrix.rotateM(mTurnMatrix,0,70.0f,0.0f,0.0f,1.0f);
            }
        };
        add(digit);

        // Вторая диагональ X.
        digit = new BoxPrimitive(height, height*0.1f, height*0.1f,true,"DIGIT");
        digit.beforeMatrixTransferrer = new MatrixTransferrer() {
            @Override
            public void onTransfer(float[] mMatrix , float[] mTurnMatrix) {
                Matrix.translateM(mMatrix,0,(float)(height* Math.cos(Math.toRadians(70.0))*0.25),0.0f,0.0f);
                Matrix.rotateM(mMatrix,0,70.0f,0.0f,0.0f,-1.0f);
                Matrix.rotateM(mTurnMatrix,0,70.0f,0.0f,0.0f,-1.0f);
            }
        };
        add(digit);

        // Вертикальная палочка слева.
        digit = new BoxPrimitive((float)(height* Math.sin(Math.toRadians(70.0))), height*0.1f, height*0.1f,true,"DIGIT");
        digit.beforeMatrixTransferrer = new MatrixTransferrer() {
            @Override
            public void onTransfer(float[] mMatrix , float[] mTurnMatrix) {
                Matrix.translateM(mMatrix,0,-height*0.1f*2.0f,0.0f,0.0f);
                Matrix.rotateM(mMatrix,0,90.0f,0.0f,0.0f,-1.0f);
                Matrix.rotateM(mTurnMatrix,0,90.0f,0.0f,0.0f,-1.0f);
            }
        };
        add(digit);

        super.BuildObject();
    }
}
