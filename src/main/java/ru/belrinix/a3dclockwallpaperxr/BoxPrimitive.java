/*
 * Generates the triangle mesh of a box centred on the origin, optionally chamfered along its four
 * edges that run parallel to x. The constructor only stores the dimensions and material. Generate
 * sizes the vertexes array, fills it through AddToVertex with interleaved position, normal and
 * texture data, then hands over to Primitive.Generate. Each run of three AddToVertex calls is one
 * triangle, so the array holds 16 triangles plain or 32 bevelled.
 */
package ru.belrinix.a3dclockwallpaperxr;

public class BoxPrimitive extends Primitive {

    /**
     * Extent along y; Generate places the top and bottom faces at plus and minus heigth/2.
     */
    private float heigth = 0;
    private float width = 0;
    private float depth = 0;
    /**
     * When set, chamfers the x-parallel edges, which changes both bevelDepth and the vertex count.
     */
    private boolean bevel = false;

    public BoxPrimitive(float width, float heigth, float depth, boolean bevel, String material){
        super(material);
        this.heigth = heigth;
        this.width = width;
        this.depth = depth;
        this.bevel = bevel;
    }

    /**
     * Writes one vertex into the slot picked by a 1-based vertexID: ID 1 fills offsets 0 to 7, and
     * ID 2 starts at SIZE_VERTEX. Only the first eight floats of a slot are set, in the order
     * position, normal, texture u and v; Generate passes 0 for every normal component. vertexes
     * must already be allocated, and an ID past the allocated count throws
     * ArrayIndexOutOfBoundsException.
     */
    public void AddToVertex(final int vertexID, final float x, final float y,final float z, final float nx, final float ny, final float nz, final float texPosX, final float texPosY){
        int startVertexID = (vertexID-1) * utils.SIZE_VERTEX;
        vertexes[startVertexID] = x;
        vertexes[startVertexID+1] = y;
        vertexes[startVertexID+2] = z;
        vertexes[startVertexID+3] = nx;
        vertexes[startVertexID+4] = ny;
        vertexes[startVertexID+5] = nz;
        vertexes[startVertexID+6] = texPosX;
        vertexes[startVertexID+7] = texPosY;
    }

    @Override
    public void Generate() {
        final float k = 0.1f;
        // With bevel set, a width 1, heigth 0.2, depth 0.6 box gives 0.1 * 0.2 = 0.02. That pulls
        // face edges in by 0.02 to leave room for the chamfers. At 0 every inset coordinate
        // collapses onto the box corners, so the same vertex list draws a plain box.
        float bevelDepth = utils.iif(bevel, k*utils.MinValue(heigth, width, depth),0);
        // int1, int2 and int3 are texture coordinates at 0, a quarter and half of the texture;
        // faces are mapped to quarter-sized cells between them.
        float int1= 0f;
        float int2 = 0.25f;
        float int3 = 0.5f;
        // 48 vertices cover the plain box; bevel adds 48 more for the chamfer strips and the
        // corner triangles that close the side faces.
        vertexes = new float[utils.iif(bevel,96,48)* utils.SIZE_VERTEX];
        // Face at z = -depth/2 as two triangles, 1-3 and 4-6. Its top and bottom edges are pulled
        // in by bevelDepth while x spans the full width.
        AddToVertex( 1,  width/2,  heigth/2-bevelDepth, -depth/2, 0f, 0f, 0f, int2, int1);
        AddToVertex( 2, -width/2,  heigth/2-bevelDepth, -depth/2, 0f, 0f, 0f, int3, int1);
        AddToVertex( 3, -width/2, -heigth/2+bevelDepth, -depth/2, 0f, 0f, 0f, int3, int2);
        AddToVertex( 4, -width/2, -heigth/2+bevelDepth, -depth/2, 0f, 0f, 0f, int3, int2);
        AddToVertex( 5,  width/2, -heigth/2+bevelDepth, -depth/2, 0f, 0f, 0f, int2, int2);
        AddToVertex( 6,  width/2,  heigth/2-bevelDepth, -depth/2, 0f, 0f, 0f, int2, int1);

        // Matching face at z = +depth/2, also two triangles with y inset.
        AddToVertex( 7, -width/2, -heigth/2+bevelDepth,  depth/2, 0f, 0f, 0f, int1, int2);
        AddToVertex( 8, -width/2,  heigth/2-bevelDepth,  depth/2, 0f, 0f, 0f, int1, int1);
        AddToVertex( 9,  width/2,  heigth/2-bevelDepth,  depth/2, 0f, 0f, 0f, int2, int1);
        AddToVertex(10,  width/2,  heigth/2-bevelDepth,  depth/2, 0f, 0f, 0f, int2, int1);
        AddToVertex(11,  width/2, -heigth/2+bevelDepth,  depth/2, 0f, 0f, 0f, int2, int2);
        AddToVertex(12, -width/2, -heigth/2+bevelDepth,  depth/2, 0f, 0f, 0f, int1, int2);

        // The face at x = -width/2 is a fan of four triangles sharing the centre point, one per
        // edge of the face. Each edge is shortened by bevelDepth, so with bevel the outline is an
        // octagon whose corners are filled by vertices 73-84. Every fan triangle maps the centre
        // to texture point (0.125, 0.375).
        AddToVertex(13, -width/2,  0f,  0f, 0f, 0f, 0f, int2/2, int2+int2/2);
        AddToVertex(14, -width/2, -heigth/2+bevelDepth, -depth/2, 0f, 0f, 0f, int1, int3);
        AddToVertex(15, -width/2,  heigth/2-bevelDepth, -depth/2, 0f, 0f, 0f, int1, int2);

        AddToVertex(16, -width/2,  0f,  0f, 0f, 0f, 0f, int2/2, int2+int2/2);
        AddToVertex(17, -width/2,  heigth/2, -depth/2+bevelDepth, 0f, 0f, 0f, int1, int2);
        AddToVertex(18, -width/2,  heigth/2,  depth/2-bevelDepth, 0f, 0f, 0f, int2, int2);

        AddToVertex(19, -width/2, 0f, 0f, 0f, 0f, 0f, int2/2, int2+int2/2);
        AddToVertex(20, -width/2,  heigth/2-bevelDepth,  depth/2, 0f, 0f, 0f, int2, int2);
        AddToVertex(21, -width/2, -heigth/2+bevelDepth,  depth/2, 0f, 0f, 0f, int2, int3);

        AddToVertex(22, -width/2,  0f, 0f, 0f, 0f, 0f, int2/2, int2+int2/2);
        AddToVertex(23, -width/2, -heigth/2, depth/2-bevelDepth, 0f, 0f, 0f, int2, int3);
        AddToVertex(24, -width/2, -heigth/2,-depth/2+bevelDepth, 0f, 0f, 0f, int1, int3);

        // Same four-triangle fan for the face at x = +width/2, with its centre mapped to (0.375,
        // 0.375); its corners are filled by vertices 85-96.
        AddToVertex(25,  width/2,  0f, 0f, 0f, 0f, 0f, int2+int2/2, int2+int2/2);
        AddToVertex(26,  width/2,  heigth/2-bevelDepth,-depth/2, 0f, 0f, 0f, int3, int2);
        AddToVertex(27,  width/2, -heigth/2+bevelDepth,-depth/2, 0f, 0f, 0f, int3, int3);

        AddToVertex(28,  width/2,  0f, 0f, 0f, 0f, 0f, int2+int2/2, int2+int2/2);
        AddToVertex(29,  width/2,  heigth/2,  depth/2-bevelDepth, 0f, 0f, 0f, int2, int2);
        AddToVertex(30,  width/2,  heigth/2, -depth/2+bevelDepth, 0f, 0f, 0f, int3, int2);

        AddToVertex(31,  width/2,  0f, 0f, 0f, 0f, 0f, int2+int2/2, int2+int2/2);
        AddToVertex(32,  width/2, -heigth/2+bevelDepth,  depth/2, 0f, 0f, 0f, int2, int3);
        AddToVertex(33,  width/2,  heigth/2-bevelDepth,  depth/2, 0f, 0f, 0f, int2, int2);

        AddToVertex(34,  width/2,  0f, 0f, 0f, 0f, 0f, int2+int2/2, int2+int2/2);
        AddToVertex(35,  width/2, -heigth/2,-depth/2+bevelDepth,  0f, 0f, 0f, int3, int3);
        AddToVertex(36,  width/2, -heigth/2, depth/2-bevelDepth,  0f, 0f, 0f, int2, int3);

        // Top face at y = heigth/2, two triangles whose front and back edges are inset in z by
        // bevelDepth.
        AddToVertex(37, -width/2, heigth/2,  depth/2-bevelDepth, 0f, 0f, 0f, int1, int3);
        AddToVertex(38, -width/2, heigth/2, -depth/2+bevelDepth, 0f, 0f, 0f, int2, int3);
        AddToVertex(39,  width/2, heigth/2, -depth/2+bevelDepth, 0f, 0f, 0f, int2, int3+int2);

        AddToVertex(40,  width/2, heigth/2, -depth/2+bevelDepth, 0f, 0f, 0f, int2, int3+int2);
        AddToVertex(41,  width/2, heigth/2,  depth/2-bevelDepth, 0f, 0f, 0f, int1, int3+int2);
        AddToVertex(42, -width/2, heigth/2,  depth/2-bevelDepth, 0f, 0f, 0f, int1, int3);

        // Bottom face at y = -heigth/2, laid out the same way as the top.
        AddToVertex(43,  width/2, -heigth/2, -depth/2+bevelDepth, 0f, 0f, 0f, int2, int3+int2);
        AddToVertex(44, -width/2, -heigth/2, -depth/2+bevelDepth, 0f, 0f, 0f, int2, int3);
        AddToVertex(45, -width/2, -heigth/2,  depth/2-bevelDepth, 0f, 0f, 0f, int3, int3);

        AddToVertex(46, -width/2, -heigth/2,  depth/2-bevelDepth, 0f, 0f, 0f, int3, int3);
        AddToVertex(47,  width/2, -heigth/2,  depth/2-bevelDepth, 0f, 0f, 0f, int3, int3+int2);
        AddToVertex(48,  width/2, -heigth/2, -depth/2+bevelDepth, 0f, 0f, 0f, int2, int3+int2);

        if(bevel){
            // int4 gives the chamfer strips a narrow v range of 0.05.
            float int4 = 0.05f;
            // Vertices 49-72 form two triangles per chamfer across the full width. Each joins a
            // front or back face edge (y inset, z at plus or minus depth/2) to the adjoining top
            // or bottom face edge (y at plus or minus heigth/2, z inset). Order: bottom-front,
            // top-front, bottom-back, top-back.
            AddToVertex(49, -width/2, -heigth/2+bevelDepth, -depth/2, 0f, 0f, 0f, int1, int1);
            AddToVertex(50,  width/2, -heigth/2,            -depth/2+bevelDepth, 0f, 0f, 0f, int3, int1);
            AddToVertex(51,  width/2 , -heigth/2+bevelDepth, -depth/2 , 0f, 0f, 0f, int1, int4);

            AddToVertex(52, -width/2, -heigth/2+bevelDepth, -depth/2, 0f, 0f, 0f, int1, int1);
            AddToVertex(53, -width/2, -heigth/2,            -depth/2+bevelDepth, 0f, 0f, 0f, int3, int1);
            AddToVertex(54,  width/2, -heigth/2,            -depth/2+bevelDepth, 0f, 0f, 0f, int1, int3);

            AddToVertex(55, -width/2,  heigth/2-bevelDepth, -depth/2, 0f, 0f, 0f, int1, int1);
            AddToVertex(56,  width/2 , heigth/2-bevelDepth, -depth/2 , 0f, 0f, 0f, int1, int4);
            AddToVertex(57,  width/2 , heigth/2            , -depth/2+bevelDepth, 0f, 0f, 0f, int3, int1);

            AddToVertex(58, -width/2 , heigth/2-bevelDepth, -depth/2, 0f, 0f, 0f, int1, int1);
            AddToVertex(59,  width/2, heigth/2,  -depth/2+bevelDepth, 0f, 0f, 0f, int1, int3);
            AddToVertex(60, -width/2 , heigth/2,  -depth/2+bevelDepth, 0f, 0f, 0f, int3, int1);

            AddToVertex(61, -width/2, -heigth/2+bevelDepth, depth/2, 0f, 0f, 0f, int1, int1);
            AddToVertex(62,  width/2, -heigth/2+bevelDepth, depth/2, 0f, 0f, 0f, int1, int4);
            AddToVertex(63,  width/2 , -heigth/2,            depth/2-bevelDepth, 0f, 0f, 0f, int3, int1);

            AddToVertex(64, -width/2, -heigth/2+bevelDepth, depth/2, 0f, 0f, 0f, int1, int1);
            AddToVertex(65,  width/2, -heigth/2,            depth/2-bevelDepth,  0f, 0f, 0f, int1, int3);
            AddToVertex(66, -width/2 , -heigth/2,           depth/2-bevelDepth,  0f, 0f, 0f, int3, int1);

            AddToVertex(67, -width/2,  heigth/2-bevelDepth, depth/2, 0f, 0f, 0f, int1, int1);
            AddToVertex(68,  width/2, heigth/2,             depth/2-bevelDepth, 0f, 0f, 0f, int3, int1);
            AddToVertex(69,  width/2 , heigth/2-bevelDepth, depth/2 , 0f, 0f, 0f, int1, int4);

            AddToVertex(70, -width/2,  heigth/2-bevelDepth, depth/2, 0f, 0f, 0f, int1, int1);
            AddToVertex(71, -width/2,  heigth/2,            depth/2-bevelDepth, 0f, 0f, 0f, int3, int1);
            AddToVertex(72,  width/2,  heigth/2,            depth/2-bevelDepth, 0f, 0f, 0f, int1, int3);

            // Corner triangles on the x = -width/2 face: each joins the face centre to the two
            // cut-off points of one corner. For example, 73-75 close the gap between the bottom
            // edge at vertex 24 and the front edge at vertex 14.
            AddToVertex(73, -width/2,  0f, 0f, 0f, 0f, 0f, int2/2, int2+int2/2);
            AddToVertex(74, -width/2, -heigth/2,-depth/2+bevelDepth,  0f, 0f, 0f, int1, int2);
            AddToVertex(75, -width/2, -heigth/2+bevelDepth, -depth/2,0f, 0f, 0f, int1, int3);

            AddToVertex(76, -width/2,  0f, 0f, 0f, 0f, 0f, int2/2, int2+int2/2);
            AddToVertex(77, -width/2,  heigth/2-bevelDepth, -depth/2, 0f, 0f, 0f, int1, int2);
            AddToVertex(78, -width/2,  heigth/2, -depth/2+bevelDepth, 0f, 0f, 0f, int2, int2);

            AddToVertex(79, -width/2, 0f, 0f, 0f, 0f, 0f, int2/2, int2+int2/2);
            AddToVertex(80, -width/2 , heigth/2,  depth/2-bevelDepth, 0f, 0f, 0f, int2, int2);
            AddToVertex(81, -width/2 , heigth/2-bevelDepth,  depth/2, 0f, 0f, 0f, int2, int3);

            AddToVertex(82, -width/2, 0f, 0f, 0f, 0f, 0f, int2/2, int2+int2/2);
            AddToVertex(83, -width/2, -heigth/2+bevelDepth, depth/2, 0f, 0f, 0f, int2, int3);
            AddToVertex(84, -width/2,  -heigth/2, depth/2-bevelDepth, 0f, 0f, 0f, int1, int3);

            // Same four corner triangles for the x = +width/2 face, one per chamfered corner.
            AddToVertex(85, width/2, 0f, 0f, 0f, 0f, 0f, int2/2, int2+int2/2);
            AddToVertex(86, width/2, -heigth/2+bevelDepth, -depth/2, 0f, 0f, 0f, int1, int3);
            AddToVertex(87, width/2, -heigth/2,  -depth/2+bevelDepth, 0f, 0f, 0f, int1, int2);

            AddToVertex(88, width/2, 0f, 0f, 0f, 0f, 0f, int2/2, int2+int2/2);
            AddToVertex(89, width/2, heigth/2,  -depth/2+bevelDepth, 0f, 0f, 0f, int2, int2);
            AddToVertex(90, width/2, heigth/2-bevelDepth, -depth/2, 0f, 0f, 0f, int1, int2);

            AddToVertex(91, width/2, 0f, 0f, 0f, 0f, 0f, int2/2, int2+int2/2);
            AddToVertex(92, width/2, heigth/2-bevelDepth, depth/2, 0f, 0f, 0f, int2, int3);
            AddToVertex(93, width/2, heigth/2, depth/2-bevelDepth, 0f, 0f, 0f, int2, int2);

            AddToVertex(94, width/2, 0f, 0f, 0f, 0f, 0f, int2/2, int2+int2/2);
            AddToVertex(95, width/2, -heigth/2,  depth/2-bevelDepth, 0f, 0f, 0f, int1, int3);
            AddToVertex(96, width/2, -heigth/2+bevelDepth,  depth/2, 0f, 0f, 0f, int2, int3);
        }
        // Reached only after every slot of the allocated array has been written (48 plain, 96
        // bevelled), so the parent receives the full mesh.
        super.Generate();
    }

    @Override
    public void BeforeDraw(){
        super.BeforeDraw();
    }
}
