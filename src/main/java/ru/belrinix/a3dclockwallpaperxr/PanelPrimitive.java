/*
 * Builds a flat rectangle from two opposite corners as two triangles, six interleaved vertices
 * with texture coordinates. When y1 and y2 differ the panel stands upright along the edge from
 * (x1,z1) to (x2,z2); when they are equal it lies flat at that height. Generate fills the array
 * and then calls Primitive.Generate, where the overridden CalcNormals leaves every normal at zero.
 */
package ru.belrinix.a3dclockwallpaperxr;

public class PanelPrimitive extends Primitive{
    float x1 = 0.f, y1 = 0.f, z1=0.f;
    float x2 = 0.f, y2 = 0.f, z2=0.f;
    int buildIdx = 0;
    public PanelPrimitive(float x1, float y1, float z1, float x2, float y2, float z2, String textureName) {
        super(textureName);
        this.x1 = x1;
        this.y1 = y1;
        this.z1 = z1;
        this.x2 = x2;
        this.y2 = y2;
        this.z2 = z2;
    }

    @Override
    public void Generate() {
        // AddToVertex writes eight floats per vertex, so six vertices fit only if
        // PRIMITIVE_COMPONENT_COUNT is eight.
        vertexes = new float[utils.PRIMITIVE_COMPONENT_COUNT * 6];
        // Reset so that a repeated Generate writes from the start of the new array and not past
        // its end.
        buildIdx=0;
        if( y1 != y2) {
            AddToVertex(x1, y1, z1, 0.f, 0.f, 0.f, 0.f, 0.f);
            AddToVertex(x2, y1, z2, 0.f, 0.f, 0.f, 1.f, 0.f);
            AddToVertex(x1, y2, z1, 0.f, 0.f, 0.f, 0.f, 1.f);

            AddToVertex(x2, y1, z2, 0.f, 0.f, 0.f, 1.f, 0.f);
            AddToVertex(x2, y2, z2, 0.f, 0.f, 0.f, 1.f, 1.f);
            AddToVertex(x1, y2, z1, 0.f, 0.f, 0.f, 0.f, 1.f);

        }else {
            AddToVertex(x1, y1, z1, 0.f, 0.f, 0.f, 0.f, 0.f);
            AddToVertex(x2, y2, z2, 0.f, 0.f, 0.f, 1.f, 0.1f);
            AddToVertex(x1, y1, z2, 0.f, 0.f, 0.f, 0.f, 0.1f);

            AddToVertex(x2, y2, z2, 0.f, 0.f, 0.f, 1.f, 0.1f);
            AddToVertex(x1, y1, z1, 0.f, 0.f, 0.f, 0.f, 0.f);
            AddToVertex(x2, y1, z1, 0.f, 0.f, 0.f, 1.f, 0.f);
        }
        super.Generate();
    }
    public void AddToVertex(float x, float y, float z, float xn, float yn, float zn, float txu, float txv) {
        vertexes[buildIdx++] = x;
        vertexes[buildIdx++] = y;
        vertexes[buildIdx++] = z;
        vertexes[buildIdx++] = xn;
        vertexes[buildIdx++] = yn;
        vertexes[buildIdx++] = zn;
        vertexes[buildIdx++] = txu;
        vertexes[buildIdx++] = txv;
    }
    @Override
    public void BeforeDraw() {
        super.BeforeDraw();
    }

    // Panels keep zero normals
    @Override
    protected void CalcNormals() {

    }
}
