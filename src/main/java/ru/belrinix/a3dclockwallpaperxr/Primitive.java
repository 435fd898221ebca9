/*
 * Holds a triangle list as one interleaved float array and draws it with OpenGL ES 2.0. Draw
 * generates the vertices on first use through Generate, which lets an attached tranferrer edit the
 * array and then fills face normals via CalcNormals. Draw then composes a model matrix from the
 * base and current move, turn and scale fields, runs the two matrix hooks, multiplies by the
 * projection and view matrices held in utils, and issues one glDrawArrays. MoveTo, ScaleTo and
 * TurnTo instead rewrite the stored positions, so their effect stays in the array.
 */
package ru.belrinix.a3dclockwallpaperxr;

import android.opengl.GLES20;
import android.opengl.Matrix;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class Primitive {
    protected Utils utils = Utils.getReference();
    protected TextureStorage textureStorage= TextureStorage.getReference();
    /**
     * Final projection × view × model product, overwritten on every Draw before it is uploaded to
     * uMatrixLocation.
     */
    private float[] mMatrix = new float[16];

    /**
     * Called from Generate with this primitive after a subclass has filled vertexes and before
     * normals are computed, so it may still edit the positions.
     */
    public Transferrer tranferrer;
    /**
     * Both matrix hooks are optional; a null hook is skipped.
     */
    public MatrixTransferrer beforeMatrixTransferrer;
    public MatrixTransferrer afterMatrixTransferrer;

    /**
     * Base and current values combine in Draw: move and turn are summed per axis, while scale is
     * multiplied, e.g. baseScaleX 2 and scale 0.5 give an x scale of 1.
     */
    public float baseMoveX = 0;
    public float baseMoveY = 0;
    public float baseMoveZ = 0;

    public float baseScaleX = 1;
    public float baseScaleY = 1;
    public float baseScaleZ = 1;

    public float baseTurnX = 0;
    public float baseTurnY = 0;
    public float baseTurnZ = 0;

    public float moveX = 0;
    public float moveY = 0;
    public float moveZ = 0;

    public float scale = 1;

    public float turnX = 0;
    public float turnY = 0;
    public float turnZ = 0;

    /**
     * Degrees applied after the translation, so a moved primitive swings around the origin rather
     * than around its own position.
     */
    public float afterTurnX = 0;
    public float afterTurnY = 0;
    public float afterTurnZ = 0;

    /**
     * Every three consecutive vertices form one triangle, both for GL_TRIANGLES and for
     * CalcNormals.
     */
    public float[] vertexes;
    /**
     * Reset to identity in each Draw and given only the turn rotations, then uploaded to
     * uTurnLocation next to the full matrix.
     */
    public float[] mTurnMatrix = new float[16];

    public String textureName = "";
    public String tag = "";

    /**
     * Draw calls Generate only while this is false; setting it back to false forces a rebuild on
     * the next Draw.
     */
    public boolean generated = false;

    @Override
    protected void finalize() throws Throwable {
        mMatrix = null;
        vertexes = null;
        tranferrer = null;
        super.finalize();
    }
    public Primitive(String textureName) {
        this.textureName = textureName;
        // getClass() gives the runtime class, so a subclass gets its own tag, e.g. "Classname
        // class ru.belrinix.a3dclockwallpaperxr.PanelPrimitive ".
        this.tag = String.format("Classname %s ", this.getClass().toString());
    }
    public void Generate(){
        // The transferrer sees the raw array first, so the normals below are computed from
        // whatever positions it leaves.
        if( tranferrer!= null ) {
            tranferrer.onTransfer(this);
        }
        CalcNormals();
        generated = true;
    }
    public void BeforeDraw(){
        utils.Logging("Primitive/BeforeDraw", "Executing...", utils.LOG_ACTION_DEBUG, utils.LOG_LEVEL_LOW);
    }
    /**
     * Adds the offset to every stored position, changing the geometry itself; e.g. (1,2,3) moved
     * by (0.5,0,-1) becomes (1.5,2,2). Does nothing while vertexes is null.
     */
    public void MoveTo( float x, float y, float z ) {
        if( vertexes == null ) {
            return;
        }
        int cnt = vertexes.length / utils.PRIMITIVE_COMPONENT_COUNT;
        for( int i=0; i < cnt; i++ ) {
            vertexes[utils.PRIMITIVE_COMPONENT_COUNT * i + utils.PRIMITIVE_POSITION_OFFSET ] =  vertexes[utils.PRIMITIVE_COMPONENT_COUNT * i + utils.PRIMITIVE_POSITION_OFFSET ] + x;
            vertexes[utils.PRIMITIVE_COMPONENT_COUNT * i + utils.PRIMITIVE_POSITION_OFFSET + 1] =  vertexes[utils.PRIMITIVE_COMPONENT_COUNT * i + utils.PRIMITIVE_POSITION_OFFSET + 1] + y;
            vertexes[utils.PRIMITIVE_COMPONENT_COUNT * i + utils.PRIMITIVE_POSITION_OFFSET + 2] =  vertexes[utils.PRIMITIVE_COMPONENT_COUNT * i + utils.PRIMITIVE_POSITION_OFFSET + 2] + z;
        }
    }
    /**
     * Multiplies positions about the origin, not about the shape's centre, so (2,0,0) scaled by 3
     * becomes (6,0,0); normals are left unchanged.
     */
    public void ScaleTo( float scaleX, float scaleY, float scaleZ){
        if( vertexes == null ) {
            return;
        }
        int cnt = vertexes.length / utils.PRIMITIVE_COMPONENT_COUNT;
        for( int i=0; i < cnt; i++ ) {
            vertexes[utils.PRIMITIVE_COMPONENT_COUNT * i + utils.PRIMITIVE_POSITION_OFFSET ] *= scaleX;
            vertexes[utils.PRIMITIVE_COMPONENT_COUNT * i + utils.PRIMITIVE_POSITION_OFFSET + 1] *= scaleY;
            vertexes[utils.PRIMITIVE_COMPONENT_COUNT * i + utils.PRIMITIVE_POSITION_OFFSET + 2] *= scaleZ;
        }
    }

    /**
     * Rotates stored positions by degrees about X, then Y, then Z, each step reading the result of
     * the one before; an axis with angle 0 is skipped. Normals are not recomputed here.
     */
    public void TurnTo( float turnX, float turnY, float turnZ){
        if( vertexes == null ) {
            return;
        }
        int cnt = vertexes.length / utils.PRIMITIVE_COMPONENT_COUNT;
        for( int i=0; i < cnt; i++ ) {
            if( turnX != 0 ) {
                // Both new coordinates are computed before either is stored, so z1 still uses the
                // old y.
                float y1 = (float) (vertexes[utils.PRIMITIVE_COMPONENT_COUNT * i + utils.PRIMITIVE_POSITION_OFFSET + 1] *
                        Math.cos(Math.toRadians(turnX)) -
                        vertexes[utils.PRIMITIVE_COMPONENT_COUNT * i + utils.PRIMITIVE_POSITION_OFFSET + 2] *
                                Math.sin(Math.toRadians(turnX)));
                float z1 = (float) (vertexes[utils.PRIMITIVE_COMPONENT_COUNT * i + utils.PRIMITIVE_POSITION_OFFSET + 1] *
                        Math.sin(Math.toRadians(turnX)) +
                        vertexes[utils.PRIMITIVE_COMPONENT_COUNT * i + utils.PRIMITIVE_POSITION_OFFSET + 2] *
                                Math.cos(Math.toRadians(turnX)));
                vertexes[utils.PRIMITIVE_COMPONENT_COUNT * i + utils.PRIMITIVE_POSITION_OFFSET + 1] = y1;
                vertexes[utils.PRIMITIVE_COMPONENT_COUNT * i + utils.PRIMITIVE_POSITION_OFFSET + 2] = z1;
            }
            if( turnY !=0 ) {
                // The Y step uses x' = x·cos − z·sin and z' = x·sin + z·cos.
                float x1 = (float) (vertexes[utils.PRIMITIVE_COMPONENT_COUNT * i + utils.PRIMITIVE_POSITION_OFFSET] *
                        Math.cos(Math.toRadians(turnY)) -
                        vertexes[utils.PRIMITIVE_COMPONENT_COUNT * i + utils.PRIMITIVE_POSITION_OFFSET + 2] *
                                Math.sin(Math.toRadians(turnY)));
                float z1 = (float) (vertexes[utils.PRIMITIVE_COMPONENT_COUNT * i + utils.PRIMITIVE_POSITION_OFFSET] *
                        Math.sin(Math.toRadians(turnY)) +
                        vertexes[utils.PRIMITIVE_COMPONENT_COUNT * i + utils.PRIMITIVE_POSITION_OFFSET + 2] *
                                Math.cos(Math.toRadians(turnY)));

                vertexes[utils.PRIMITIVE_COMPONENT_COUNT * i + utils.PRIMITIVE_POSITION_OFFSET] = x1;
                vertexes[utils.PRIMITIVE_COMPONENT_COUNT * i + utils.PRIMITIVE_POSITION_OFFSET + 2] = z1;
            }
            if( turnZ != 0 ) {
                // For example, turnZ 90 maps (1,0,0) to about (0,1,0), since x1 = cos 90° ≈ 0 and
                // y1 = sin 90° = 1.
                float x1 = (float) (vertexes[utils.PRIMITIVE_COMPONENT_COUNT * i + utils.PRIMITIVE_POSITION_OFFSET] *
                        Math.cos(Math.toRadians(turnZ)) -
                        vertexes[utils.PRIMITIVE_COMPONENT_COUNT * i + utils.PRIMITIVE_POSITION_OFFSET + 1] *
                                Math.sin(Math.toRadians(turnZ)));
                float y1 = (float) (vertexes[utils.PRIMITIVE_COMPONENT_COUNT * i + utils.PRIMITIVE_POSITION_OFFSET] *
                        Math.sin(Math.toRadians(turnZ)) +
                        vertexes[utils.PRIMITIVE_COMPONENT_COUNT * i + utils.PRIMITIVE_POSITION_OFFSET + 1] *
                                Math.cos(Math.toRadians(turnZ)));

                vertexes[utils.PRIMITIVE_COMPONENT_COUNT * i + utils.PRIMITIVE_POSITION_OFFSET] = x1;
                vertexes[utils.PRIMITIVE_COMPONENT_COUNT * i + utils.PRIMITIVE_POSITION_OFFSET + 1] = y1;
            }
        }
    }

    public void BeforeMatrix(float[] Matrix, float[] TurnMatrix) {
        if( beforeMatrixTransferrer != null ) {
            beforeMatrixTransferrer.onTransfer(Matrix, TurnMatrix);
        }
    }

    public void AfterMatrix(float [] Matrix, float[] TurnMatrix) {
        if( afterMatrixTransferrer != null ) {
            afterMatrixTransferrer.onTransfer(Matrix, TurnMatrix);
        }
    }
    /**
     * Must run on the thread that holds the GL context, with the program whose locations are
     * stored in utils in use, since it sets uniforms and attribute pointers directly.
     */
    public void Draw() {
        utils.Logging("Primitive/Draw", "Starting...", utils.LOG_ACTION_DEBUG, utils.LOG_LEVEL_LOW);
        if (!generated) {
            utils.Logging("Primitive/Draw", "Generating something...", utils.LOG_ACTION_DEBUG, utils.LOG_LEVEL_LOW);
            Generate();
        }
        // Reached when generation produced no array, as with the base class, whose Generate never
        // allocates vertexes.
        if( vertexes == null ) {
            utils.Logging("Primitive/Draw", "Finished", utils.LOG_ACTION_DEBUG, utils.LOG_LEVEL_LOW);
            return;
        }
        //Draw call here
        utils.Logging("Primitive/Draw", "Proceeding...", utils.LOG_ACTION_DEBUG, utils.LOG_LEVEL_LOW);
        this.BeforeDraw();

        // A fresh matrix on each draw, so no transform from the previous frame carries over.
        float[] modelMatrix = new float[16];
        Matrix.setIdentityM(modelMatrix, 0);
        Matrix.setIdentityM(mTurnMatrix, 0);

        // Called while both matrices are still identity, so whatever the hook writes ends up
        // applied last to the vertices, after every step below.
        this.AfterMatrix(modelMatrix, mTurnMatrix);
        //Perform move
        Matrix.rotateM(modelMatrix, 0, afterTurnX, -1, 0, 0);
        Matrix.rotateM(modelMatrix, 0, afterTurnY, 0, -1, 0);
        Matrix.rotateM(modelMatrix, 0, afterTurnZ, 0, 0, -1);
        Matrix.translateM(modelMatrix, 0, moveX + baseMoveX,
                moveY + baseMoveY, moveZ + baseMoveZ);
        // Multiplied in X, Y, Z order, so a vertex is turned about Z first, then Y, then X; a zero
        // total skips the call.
        if (turnX + baseTurnX != 0) {
            Matrix.rotateM(modelMatrix, 0, turnX + baseTurnX, -1, 0, 0);
        }
        if (turnY + baseTurnY != 0) {
            Matrix.rotateM(modelMatrix, 0, turnY + baseTurnY, 0, -1, 0);
        }
        if (turnZ + baseTurnZ != 0) {
            Matrix.rotateM(modelMatrix, 0, turnZ + baseTurnZ, 0, 0, -1);
        }

        // The same turns, in the same order, go into mTurnMatrix so it holds orientation without
        // translation or scale.
        if (turnX + baseTurnX != 0) {
            Matrix.rotateM(mTurnMatrix, 0, turnX + baseTurnX, -1, 0, 0);
        }
        if (turnY + baseTurnY != 0) {
            Matrix.rotateM(mTurnMatrix, 0, turnY + baseTurnY, 0, -1, 0);
        }
        if (turnZ + baseTurnZ != 0) {
            Matrix.rotateM(mTurnMatrix, 0, turnZ + baseTurnZ, 0, 0, -1);
        }


        //perform scale
        Matrix.scaleM(modelMatrix, 0, baseScaleX * scale, baseScaleY * scale, baseScaleZ * scale);

        // Runs after scaling, so the hook receives the complete model matrix and can change it
        // before the view and projection product.
        this.BeforeMatrix(modelMatrix, mTurnMatrix);


        float[] temp = new float[16];

        // temp = projection × view, then mMatrix = temp × model, the P·V·M product applied to each
        // vertex.
        Matrix.multiplyMM(temp, 0, utils.mProjectionMatrix, 0, utils.mViewMatrix, 0);
        Matrix.multiplyMM(mMatrix, 0, temp, 0, modelMatrix, 0);

        GLES20.glUniformMatrix4fv(utils.uMatrixLocation, 1, false, mMatrix, 0);
        textureStorage.setTextureByName( textureName );

        // Camera and light positions are read from utils on each draw, so changing them there
        // affects the next draw of every primitive.
        GLES20.glUniform3f(utils.uCameraLocation, utils.eyeX, utils.eyeY, utils.eyeZ);
        GLES20.glUniform3f(utils.uLightPositionLocation, utils.lightX, utils.lightY, utils.lightZ);

        GLES20.glUniformMatrix4fv(utils.uTurnLocation, 1, false, mTurnMatrix, 0);



        // GL reads client-side arrays from direct, native-ordered memory; 4 bytes per float. The
        // buffer is rebuilt from vertexes on every Draw, so edits to the array appear on the next
        // frame without another step.
        FloatBuffer vertexArray = ByteBuffer
                .allocateDirect(vertexes.length * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();

        // Interleaved layout: position (3), normal (3), texture coords (2)
        vertexArray.put(vertexes);
        // Positions of a FloatBuffer count floats: 0, 3 and 6 select the position, normal and
        // texture parts, and the 32-byte stride is eight floats per vertex.
        vertexArray.position(0);
        GLES20.glVertexAttribPointer(utils.aPositionLocation, 3, GLES20.GL_FLOAT, false, 32, vertexArray);

        vertexArray.position(3);
        GLES20.glVertexAttribPointer(utils.aNormalLocation, 3, GLES20.GL_FLOAT, false, 32, vertexArray);

        vertexArray.position(6);
        GLES20.glVertexAttribPointer(utils.aTextureLocation, 2, GLES20.GL_FLOAT, false, 32, vertexArray);

        GLES20.glEnableVertexAttribArray(utils.aPositionLocation);
        GLES20.glEnableVertexAttribArray(utils.aNormalLocation);
        GLES20.glEnableVertexAttribArray(utils.aTextureLocation);

        // Integer division, e.g. 48 floats at eight per vertex give 6 vertices, which is two
        // triangles.
        int cnt = vertexes.length / utils.PRIMITIVE_COMPONENT_COUNT;
        GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, cnt);

        // Disabled again so later draws do not read through pointers into this local buffer.
        GLES20.glDisableVertexAttribArray(utils.aPositionLocation);
        GLES20.glDisableVertexAttribArray(utils.aNormalLocation);
        GLES20.glDisableVertexAttribArray(utils.aTextureLocation);
        utils.Logging("Primitive/Draw", "Finished", utils.LOG_ACTION_DEBUG, utils.LOG_LEVEL_LOW);

    }
    /**
     * Flat shading: each triangle gets one normal, written to all three of its vertices in the
     * three slots after the position. Vertices past the last multiple of three are not touched.
     */
    protected void CalcNormals() {
        if( vertexes==null) {
            return;
        }
        int cnt = vertexes.length / (3*utils.PRIMITIVE_COMPONENT_COUNT);
        for( int i = 0; i < cnt; i++ ) {
            float v1x, v1y, v1z;
            float v2x, v2y, v2z;
            float v3x, v3y, v3z;
            v1x = vertexes[i*3*utils.PRIMITIVE_COMPONENT_COUNT + 0*utils.PRIMITIVE_COMPONENT_COUNT
                    + utils.PRIMITIVE_POSITION_OFFSET];
            v1y = vertexes[i*3*utils.PRIMITIVE_COMPONENT_COUNT + 0*utils.PRIMITIVE_COMPONENT_COUNT
                    + utils.PRIMITIVE_POSITION_OFFSET + 1];
            v1z = vertexes[i*3*utils.PRIMITIVE_COMPONENT_COUNT + 0*utils.PRIMITIVE_COMPONENT_COUNT
                    + utils.PRIMITIVE_POSITION_OFFSET + 2];

            v2x = vertexes[i*3*utils.PRIMITIVE_COMPONENT_COUNT + 1*utils.PRIMITIVE_COMPONENT_COUNT
                    + utils.PRIMITIVE_POSITION_OFFSET];
            v2y = vertexes[i*3*utils.PRIMITIVE_COMPONENT_COUNT + 1*utils.PRIMITIVE_COMPONENT_COUNT
                    + utils.PRIMITIVE_POSITION_OFFSET + 1];
            v2z = vertexes[i*3*utils.PRIMITIVE_COMPONENT_COUNT + 1*utils.PRIMITIVE_COMPONENT_COUNT
                    + utils.PRIMITIVE_POSITION_OFFSET + 2];

            v3x = vertexes[i*3*utils.PRIMITIVE_COMPONENT_COUNT + 2*utils.PRIMITIVE_COMPONENT_COUNT
                    + utils.PRIMITIVE_POSITION_OFFSET];
            v3y = vertexes[i*3*utils.PRIMITIVE_COMPONENT_COUNT + 2*utils.PRIMITIVE_COMPONENT_COUNT
                    + utils.PRIMITIVE_POSITION_OFFSET + 1];
            v3z = vertexes[i*3*utils.PRIMITIVE_COMPONENT_COUNT + 2*utils.PRIMITIVE_COMPONENT_COUNT
                    + utils.PRIMITIVE_POSITION_OFFSET + 2];

            float [] v = getNormal(v1x, v1y, v1z, v2x, v2y, v2z, v3x, v3y, v3z);
            for( int j=0; j<3; j++) {
                vertexes[i*3*utils.PRIMITIVE_COMPONENT_COUNT + j*utils.PRIMITIVE_COMPONENT_COUNT
                        + utils.PRIMITIVE_POSITION_OFFSET + 3] = v[0];
                vertexes[i*3*utils.PRIMITIVE_COMPONENT_COUNT + j*utils.PRIMITIVE_COMPONENT_COUNT
                        + utils.PRIMITIVE_POSITION_OFFSET + 4] = v[1];
                vertexes[i*3*utils.PRIMITIVE_COMPONENT_COUNT + j*utils.PRIMITIVE_COMPONENT_COUNT
                        + utils.PRIMITIVE_POSITION_OFFSET + 5] = v[2];
            }
        }
    }
    /**
     * Normalized cross product of the two edges from p1. E.g. p1 (0,0,0), p2 (1,0,0), p3 (0,1,0)
     * give U (1,0,0), V (0,1,0) and normal (0,0,1), so counter-clockwise points face +z. Collinear
     * points give length 0 and therefore NaN components.
     */
    protected float[] getNormal ( float v1x, float v1y, float v1z,
                                  float v2x, float v2y, float v2z,
                                  float v3x, float v3y, float v3z) {
        float [] normal = new float [3];
        /*
         *  x = +       U.y*V.z     -   U.z*V.y
         *  y = +       U.z*V.x     -   U.x*V.z
         *  z = +       U.x*V.y     -   U.y*V.x
         * */
        /*
         * U = p2 - p1
         * V = p3 - p1
         * */
        float [] v1 = new float[3];
        float [] v2 = new float[3];
        v1[0] = v2x - v1x;
        v1[1] = v2y - v1y;
        v1[2] = v2z - v1z;
        v2[0] = v3x - v1x;
        v2[1] = v3y - v1y;
        v2[2] = v3z - v1z;
        normal[0] = v1[1] * v2[2] - v1[2] * v2[1];
        normal[1] = v1[2] * v2[0] - v1[0] * v2[2];
        normal[2] = v1[0] * v2[1] - v1[1] * v2[0];
        float length = (float)Math.sqrt(normal[0]*normal[0] + normal[1]*normal[1] + normal[2]*normal[2]);
        normal[0] = normal[0] / length;
        normal[1] = normal[1] / length;
        normal[2] = normal[2] / length;

        return normal;
    }
    public int getLength() {
        return 0;
    }
}
