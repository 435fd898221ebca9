/*
 * Builds a triangle mesh for a ring of teeth around the origin and writes interleaved vertex
 * floats into the inherited vertexes array. The constructor stores the ring's dimensions and fixes
 * how many floats one tooth takes, based on the tooth type. Generate then lays out one sector per
 * tooth: six triangles for the pointed and skew shapes, ten for the flat-headed box shape. When
 * the array is full, Generate hands over to the base Generate. Each tooth is a slab centred on z =
 * 0, with its base edge at the given radius and its tip pushed outward by the tooth height.
 */
package ru.belrinix.a3dclockwallpaperxr;

/**
 * Angles are in degrees, measured from the +Y axis toward +X, because every x uses sin and every y
 * uses cos; at 90° a point lands at (radius, 0).
 */
public class ToothPrimitive extends Primitive {

    // toothType 2 - tip is lowered to half of the circuit height
    // toothType 3 - cut tooth with a flat head (4 extra triangles per sector)

    private int SIZE_SECTOR = 0;


    /**
     * Radius in the XY plane where every tooth's base corners are placed.
     */
    float radius;
    /**
     * Compared with utils.TOOTHTYPE_BOX and utils.TOOTHTYPE_SKEW; any other value gives the
     * six-triangle tooth at full height. The constructor reads it to size a sector and Generate
     * reads it again, so it must not change between the two.
     */
    int toothType;
    /**
     * Number of teeth; each gets an equal sector of 360/toothCount degrees, so 12 teeth get 30°
     * each. Zero gives an empty array and no loop pass, so the division is never evaluated.
     */
    int toothCount;
    /**
     * Thickness of the slab along z: base corners sit at +circuitHeight/2 and -circuitHeight/2.
     */
    float circuitHeight;
    /**
     * Radial distance added to radius to place the tip points.
     */
    float toothHeight;

    /**
     * Only stores parameters and sizes a sector; no geometry exists until Generate runs. With 24
     * floats per triangle, a box sector takes 10 × 24 = 240 floats and any other type 6 × 24 =
     * 144. These match the highest offsets Generate writes, 216 + 23 and 120 + 23.
     */
    public ToothPrimitive(float radius, int toothType, int toothCount, float circuitHeight, float toothHeight, String path) {
        super(path);
        this.radius = radius;

        this.toothType = toothType;
        this.toothCount = toothCount;
        this.circuitHeight = circuitHeight;
        this.toothHeight = toothHeight;
        // 24 floats per triangle (3 vertexes of 8 floats)
        SIZE_SECTOR = utils.iif(this.toothType == utils.TOOTHTYPE_BOX, 10, 6) * utils.SIZE_TRIANGLE;

    }

    /**
     * Each sector is written as consecutive triangles at float offsets 0, 24, 48 and so on: two
     * for the leading side wall, two for the trailing side wall, one front face, one back face,
     * and for the box type four more that close the flat head. The hard-coded offsets assume 24
     * floats per triangle, so SIZE_SECTOR must agree or sectors would overlap.
     */
    @Override
    public void Generate() {

        // For 12 box teeth this is 12 × 240 = 2880 floats. Slots 3 to 5 of each vertex are never
        // written below and keep the zero Java gives a new array.
        this.vertexes = new float[SIZE_SECTOR * this.toothCount ];

        // Sector i starts at float i * SIZE_SECTOR, and each iteration recomputes its own corner
        // points.
        for(int i=0;i<this.toothCount;i++)
        {
            //for base
            float baseX0,baseX1,baseY0,baseY1;
            //for tip
            float tipX0,tipX1,tipY0,tipY1;
            //circuit Height of tip
            float z0;


            // Box teeth keep only the middle of their sector: cutSection trims 0.4 of the pitch
            // from each side, leaving 20% for the tooth and an empty gap between neighbours.
            if(this.toothType==utils.TOOTHTYPE_BOX) {

                //срез
                float cutSection = 0.4f;

                // Example with 12 teeth and i = 1: the pitch is 30°, so the start corner sits at
                // 30 + 12 = 42° and the end corner below at 60 - 12 = 48°.
                baseX0 = (float)(this.radius * Math.sin(Math.toRadians(360.0f/this.toothCount * i + 360.0f/this.toothCount* cutSection)));
                baseY0 = (float)(this.radius * Math.cos(Math.toRadians(360.0f/this.toothCount * i + 360.0f/this.toothCount* cutSection)));

                baseX1 = (float)(this.radius * Math.sin(Math.toRadians(360.0f/this.toothCount * (i+1) - 360.0f/this.toothCount* cutSection)));
                baseY1 = (float)(this.radius * Math.cos(Math.toRadians(360.0f/this.toothCount * (i+1) - 360.0f/this.toothCount* cutSection)));

                // Tip corners reuse the base angles at the larger radius, so the side walls run
                // along radius lines and the head is wider than the base by the ratio (radius +
                // toothHeight) / radius.
                tipX0 = (float)((this.radius + toothHeight) * Math.sin(Math.toRadians(360.0f/this.toothCount * (i) + 360.0f/this.toothCount* cutSection)));
                tipY0 = (float)((this.radius + toothHeight) * Math.cos(Math.toRadians(360.0f/this.toothCount * (i) + 360.0f/this.toothCount* cutSection)));

                // The box head keeps the full slab thickness, so its tip edge spans the same z
                // range as the base.
                z0 = this.circuitHeight * 0.5f;

                tipX1 = (float)((this.radius + toothHeight) * Math.sin(Math.toRadians(360.0f/this.toothCount * (i+1) - 360.0f/this.toothCount* cutSection)));
                tipY1 = (float)((this.radius + toothHeight) * Math.cos(Math.toRadians(360.0f/this.toothCount * (i+1) - 360.0f/this.toothCount* cutSection)));
            }
            else
            {
                //for base
                baseX0 = (float)(this.radius * Math.sin(Math.toRadians(360.0f/this.toothCount * (i))));
                // These corners lie on the sector boundaries. Tooth i's end corner uses the same
                // expression as tooth i+1's start corner, so adjacent teeth meet without a gap.
                baseY0 = (float)(this.radius * Math.cos(Math.toRadians(360.0f/this.toothCount * (i))));

                baseX1 = (float)(this.radius * Math.sin(Math.toRadians(360.0f/this.toothCount * (i + 1))));
                baseY1 = (float)(this.radius * Math.cos(Math.toRadians(360.0f/this.toothCount * (i + 1))));

                //for tip
                tipX0 = (float)((this.radius + toothHeight) * Math.sin(Math.toRadians(360.0f/this.toothCount * i + 360.0f/this.toothCount* 0.5f)));
                // The single tip sits at the sector's centre angle, for example 15° for tooth 0 of
                // 12.
                tipY0 = (float)((this.radius + toothHeight) * Math.cos(Math.toRadians(360.0f/this.toothCount * i + 360.0f/this.toothCount* 0.5f)));

                // Copying the tip makes both side walls meet at one apex, so the trailing-wall
                // triangles reuse it and no head triangles are written.
                tipX1 = tipX0;
                tipY1 = tipY0;

                //circuit
                z0 = utils.iif(this.toothType==utils.TOOTHTYPE_SKEW,
                        this.circuitHeight * 0.5f - (this.circuitHeight * 0.5f) * 0.5f,
                        this.circuitHeight * 0.5f);
            }

            // each vertex has 8 floats: xyz at 0..2, uv at 6..7; 3 vertexes per triangle

            //v.1
            vertexes [((i)*SIZE_SECTOR) + 0 + 0 + 0]=  baseX0;
            vertexes [((i)*SIZE_SECTOR) + 0 + 0 + 1]=  baseY0;
            // The triangles at offsets 0 and 24 form the leading side wall: a quad from the base
            // corner at ±circuitHeight/2 to the tip at ±z0, split along the diagonal from the tip
            // at -z0 to the base at +circuitHeight/2.
            vertexes [((i)*SIZE_SECTOR) + 0 + 0 + 2]=  this.circuitHeight * 0.5f;
            // Each triangle maps to only three corners of the texture square, mostly (0,0), (0,1)
            // and (1,0) in that order.
            vertexes [((i)*SIZE_SECTOR) + 0 + 0 + 6]=  0.0f;
            vertexes [((i)*SIZE_SECTOR) + 0 + 0 + 7]=  0.0f;
            //v.2
            vertexes [((i)*SIZE_SECTOR) + 0 + 8 + 0]=  baseX0;
            vertexes [((i)*SIZE_SECTOR) + 0 + 8 + 1]=  baseY0;
            vertexes [((i)*SIZE_SECTOR) + 0 + 8 + 2]=  -this.circuitHeight * 0.5f;
            vertexes [((i)*SIZE_SECTOR) + 0 + 8 + 6]=  0.0f;
            vertexes [((i)*SIZE_SECTOR) + 0 + 8 + 7]=  1.0f;
            //v.3
            vertexes [((i)*SIZE_SECTOR) + 0 + 16 + 0]=  tipX0;
            vertexes [((i)*SIZE_SECTOR) + 0 + 16 + 1]=  tipY0;
            // z0 is the tip's half-thickness. With circuitHeight 0.2 it is 0.1 for box and plain
            // teeth, and 0.1 - 0.05 = 0.05 for the skew type, so a skew wall tapers from 0.2 thick
            // at the base to 0.1 at the tip.
            vertexes [((i)*SIZE_SECTOR) + 0 + 16 + 2]=  -z0;
            vertexes [((i)*SIZE_SECTOR) + 0 + 16 + 6]=  1.0f;
            vertexes [((i)*SIZE_SECTOR) + 0 + 16 + 7]=  0.0f;

            //v.1
            vertexes [((i)*SIZE_SECTOR) + 24 + 0 + 0]=  tipX0;
            vertexes [((i)*SIZE_SECTOR) + 24 + 0 + 1]=  tipY0;
            vertexes [((i)*SIZE_SECTOR) + 24 + 0 + 2]=  -z0;
            vertexes [((i)*SIZE_SECTOR) + 24 + 0 + 6]=  0.0f;
            vertexes [((i)*SIZE_SECTOR) + 24 + 0 + 7]=  0.0f;
            //v.2
            vertexes [((i)*SIZE_SECTOR) + 24 + 8 + 0]=  tipX0;
            vertexes [((i)*SIZE_SECTOR) + 24 + 8 + 1]=  tipY0;
            vertexes [((i)*SIZE_SECTOR) + 24 + 8 + 2]=  z0;
            vertexes [((i)*SIZE_SECTOR) + 24 + 8 + 6]=  0.0f;
            vertexes [((i)*SIZE_SECTOR) + 24 + 8 + 7]=  1.0f;
            //v.3
            vertexes [((i)*SIZE_SECTOR) + 24 + 16 + 0]=  baseX0;
            vertexes [((i)*SIZE_SECTOR) + 24 + 16 + 1]=  baseY0;
            vertexes [((i)*SIZE_SECTOR) + 24 + 16 + 2]=  this.circuitHeight * 0.5f;
            vertexes [((i)*SIZE_SECTOR) + 24 + 16 + 6]=  1.0f;
            vertexes [((i)*SIZE_SECTOR) + 24 + 16 + 7]=  0.0f;

            //v.1
            vertexes [((i)*SIZE_SECTOR) + 48 + 0 + 0]=  baseX1;
            vertexes [((i)*SIZE_SECTOR) + 48 + 0 + 1]=  baseY1;
            // Offsets 48 and 72 mirror the leading wall on the end corner and tip1, split along
            // the diagonal from the base at +circuitHeight/2 to the tip at -z0.
            vertexes [((i)*SIZE_SECTOR) + 48 + 0 + 2]=  -this.circuitHeight * 0.5f;
            vertexes [((i)*SIZE_SECTOR) + 48 + 0 + 6]=  0.0f;
            vertexes [((i)*SIZE_SECTOR) + 48 + 0 + 7]=  0.0f;
            //v.2
            vertexes [((i)*SIZE_SECTOR) + 48 + 8 + 0]=  baseX1;
            vertexes [((i)*SIZE_SECTOR) + 48 + 8 + 1]=  baseY1;
            vertexes [((i)*SIZE_SECTOR) + 48 + 8 + 2]=  this.circuitHeight * 0.5f;
            vertexes [((i)*SIZE_SECTOR) + 48 + 8 + 6]=  0.0f;
            vertexes [((i)*SIZE_SECTOR) + 48 + 8 + 7]=  1.0f;
            //v.3
            vertexes [((i)*SIZE_SECTOR) + 48 + 16 + 0]=  tipX1;
            vertexes [((i)*SIZE_SECTOR) + 48 + 16 + 1]=  tipY1;
            vertexes [((i)*SIZE_SECTOR) + 48 + 16 + 2]=  -z0;
            vertexes [((i)*SIZE_SECTOR) + 48 + 16 + 6]=  1.0f;
            vertexes [((i)*SIZE_SECTOR) + 48 + 16 + 7]=  0.0f;

            //v.1
            vertexes [((i)*SIZE_SECTOR) + 72 + 0 + 0]=  tipX1;
            vertexes [((i)*SIZE_SECTOR) + 72 + 0 + 1]=  tipY1;
            vertexes [((i)*SIZE_SECTOR) + 72 + 0 + 2]=  z0;
            vertexes [((i)*SIZE_SECTOR) + 72 + 0 + 6]=  0.0f;
            vertexes [((i)*SIZE_SECTOR) + 72 + 0 + 7]=  0.0f;
            //v.2
            vertexes [((i)*SIZE_SECTOR) + 72 + 8 + 0]=  tipX1;
            vertexes [((i)*SIZE_SECTOR) + 72 + 8 + 1]=  tipY1;
            vertexes [((i)*SIZE_SECTOR) + 72 + 8 + 2]=  -z0;
            vertexes [((i)*SIZE_SECTOR) + 72 + 8 + 6]=  0.0f;
            vertexes [((i)*SIZE_SECTOR) + 72 + 8 + 7]=  1.0f;
            //v.3
            vertexes [((i)*SIZE_SECTOR) + 72 + 16 + 0]=  baseX1;
            vertexes [((i)*SIZE_SECTOR) + 72 + 16 + 1]=  baseY1;
            vertexes [((i)*SIZE_SECTOR) + 72 + 16 + 2]=  this.circuitHeight * 0.5f;
            vertexes [((i)*SIZE_SECTOR) + 72 + 16 + 6]=  1.0f;
            vertexes [((i)*SIZE_SECTOR) + 72 + 16 + 7]=  0.0f;

            //front face
            vertexes [((i)*SIZE_SECTOR) + 96 + 0 + 0]=  baseX0;
            // Front face at +z: when tip0 equals tip1, this one triangle is the whole tooth
            // outline. For the box type it covers only the base0, tip0, base1 half of the front
            // quad, and offset 144 supplies the rest.
            vertexes [((i)*SIZE_SECTOR) + 96 + 0 + 1]=  baseY0;
            vertexes [((i)*SIZE_SECTOR) + 96 + 0 + 2]=  this.circuitHeight * 0.5f;
            vertexes [((i)*SIZE_SECTOR) + 96 + 0 + 6]=  0.0f;
            vertexes [((i)*SIZE_SECTOR) + 96 + 0 + 7]=  0.0f;
            //v.2
            vertexes [((i)*SIZE_SECTOR) + 96 + 8 + 0]=  tipX0;
            vertexes [((i)*SIZE_SECTOR) + 96 + 8 + 1]=  tipY0;
            vertexes [((i)*SIZE_SECTOR) + 96 + 8 + 2]=  z0;
            vertexes [((i)*SIZE_SECTOR) + 96 + 8 + 6]=  0.0f;
            vertexes [((i)*SIZE_SECTOR) + 96 + 8 + 7]=  1.0f;
            //v.3
            vertexes [((i)*SIZE_SECTOR) + 96 + 16 + 0]=  baseX1;
            vertexes [((i)*SIZE_SECTOR) + 96 + 16 + 1]=  baseY1;
            vertexes [((i)*SIZE_SECTOR) + 96 + 16 + 2]=  this.circuitHeight * 0.5f;
            vertexes [((i)*SIZE_SECTOR) + 96 + 16 + 6]=  1.0f;
            vertexes [((i)*SIZE_SECTOR) + 96 + 16 + 7]=  0.0f;

            //back face
            vertexes [((i)*SIZE_SECTOR) + 120 + 0 + 0]=  baseX1;
            // The back face at -z lists the same outline in reverse order (base1, tip0, base0), so
            // its winding runs opposite to the front triangle's.
            vertexes [((i)*SIZE_SECTOR) + 120 + 0 + 1]=  baseY1;
            vertexes [((i)*SIZE_SECTOR) + 120 + 0 + 2]=  -this.circuitHeight * 0.5f;
            vertexes [((i)*SIZE_SECTOR) + 120 + 0 + 6]=  0.0f;
            vertexes [((i)*SIZE_SECTOR) + 120 + 0 + 7]=  0.0f;
            //v.2
            vertexes [((i)*SIZE_SECTOR) + 120 + 8 + 0]=  tipX0;
            vertexes [((i)*SIZE_SECTOR) + 120 + 8 + 1]=  tipY0;
            vertexes [((i)*SIZE_SECTOR) + 120 + 8 + 2]=  -z0;
            vertexes [((i)*SIZE_SECTOR) + 120 + 8 + 6]=  0.0f;
            vertexes [((i)*SIZE_SECTOR) + 120 + 8 + 7]=  1.0f;
            //v.3
            vertexes [((i)*SIZE_SECTOR) + 120 + 16 + 0]=  baseX0;
            vertexes [((i)*SIZE_SECTOR) + 120 + 16 + 1]=  baseY0;
            vertexes [((i)*SIZE_SECTOR) + 120 + 16 + 2]=  -this.circuitHeight * 0.5f;
            vertexes [((i)*SIZE_SECTOR) + 120 + 16 + 6]=  1.0f;
            vertexes [((i)*SIZE_SECTOR) + 120 + 16 + 7]=  0.0f;

            // Only box sectors have room for these four triangles; other types size a sector for
            // six.
            if(this.toothType==utils.TOOTHTYPE_BOX) {
                //head, front
                vertexes [((i)*SIZE_SECTOR) + 144 + 0 + 0]=  tipX0;
                vertexes [((i)*SIZE_SECTOR) + 144 + 0 + 1]=  tipY0;
                // circuitHeight * 0.5f here equals z0, because the box branch set z0 to that same
                // value.
                vertexes [((i)*SIZE_SECTOR) + 144 + 0 + 2]=  this.circuitHeight * 0.5f;
                vertexes [((i)*SIZE_SECTOR) + 144 + 0 + 6]=  0.0f;
                vertexes [((i)*SIZE_SECTOR) + 144 + 0 + 7]=  0.0f;
                //v.2
                vertexes [((i)*SIZE_SECTOR) + 144 + 8 + 0]=  tipX1;
                vertexes [((i)*SIZE_SECTOR) + 144 + 8 + 1]=  tipY1;
                vertexes [((i)*SIZE_SECTOR) + 144 + 8 + 2]=  z0;
                vertexes [((i)*SIZE_SECTOR) + 144 + 8 + 6]=  0.0f;
                vertexes [((i)*SIZE_SECTOR) + 144 + 8 + 7]=  1.0f;
                //v.3
                vertexes [((i)*SIZE_SECTOR) + 144 + 16 + 0]=  baseX1;
                vertexes [((i)*SIZE_SECTOR) + 144 + 16 + 1]=  baseY1;
                vertexes [((i)*SIZE_SECTOR) + 144 + 16 + 2]=  this.circuitHeight * 0.5f;
                vertexes [((i)*SIZE_SECTOR) + 144 + 16 + 6]=  1.0f;
                vertexes [((i)*SIZE_SECTOR) + 144 + 16 + 7]=  0.0f;

                //head, back
                vertexes [((i)*SIZE_SECTOR) + 168 + 0 + 0]=  tipX1;
                vertexes [((i)*SIZE_SECTOR) + 168 + 0 + 1]=  tipY1;
                // tip1, tip0 and base1 at -z complete the back quad started at offset 120, which
                // used base1, tip0 and base0.
                vertexes [((i)*SIZE_SECTOR) + 168 + 0 + 2]=  -z0;
                vertexes [((i)*SIZE_SECTOR) + 168 + 0 + 6]=  0.0f;
                vertexes [((i)*SIZE_SECTOR) + 168 + 0 + 7]=  1.0f;
                //v.2
                vertexes [((i)*SIZE_SECTOR) + 168 + 8 + 0]=  tipX0;
                vertexes [((i)*SIZE_SECTOR) + 168 + 8 + 1]=  tipY0;
                vertexes [((i)*SIZE_SECTOR) + 168 + 8 + 2]=  -z0;
                vertexes [((i)*SIZE_SECTOR) + 168 + 8 + 6]=  0.0f;
                vertexes [((i)*SIZE_SECTOR) + 168 + 8 + 7]=  0.0f;
                //v.3
                vertexes [((i)*SIZE_SECTOR) + 168 + 16 + 0]=  baseX1;
                vertexes [((i)*SIZE_SECTOR) + 168 + 16 + 1]=  baseY1;
                vertexes [((i)*SIZE_SECTOR) + 168 + 16 + 2]=  -this.circuitHeight * 0.5f;
                vertexes [((i)*SIZE_SECTOR) + 168 + 16 + 6]=  1.0f;
                vertexes [((i)*SIZE_SECTOR) + 168 + 16 + 7]=  0.0f;

                //head, top
                vertexes [((i)*SIZE_SECTOR) + 192 + 0 + 0]=  tipX0;
                vertexes [((i)*SIZE_SECTOR) + 192 + 0 + 1]=  tipY0;
                // Offsets 192 and 216 close the outer end of the box tooth: a quad between tip0
                // and tip1 at radius + toothHeight, spanning -z0 to +z0, split along the diagonal
                // from tip1 at -z0 to tip0 at +z0.
                vertexes [((i)*SIZE_SECTOR) + 192 + 0 + 2]=  -z0;
                vertexes [((i)*SIZE_SECTOR) + 192 + 0 + 6]=  0.0f;
                vertexes [((i)*SIZE_SECTOR) + 192 + 0 + 7]=  1.0f;
                //v.2
                vertexes [((i)*SIZE_SECTOR) + 192 + 8 + 0]=  tipX1;
                vertexes [((i)*SIZE_SECTOR) + 192 + 8 + 1]=  tipY1;
                vertexes [((i)*SIZE_SECTOR) + 192 + 8 + 2]=  -z0;
                vertexes [((i)*SIZE_SECTOR) + 192 + 8 + 6]=  0.0f;
                vertexes [((i)*SIZE_SECTOR) + 192 + 8 + 7]=  0.0f;
                //v.3
                vertexes [((i)*SIZE_SECTOR) + 192 + 16 + 0]=  tipX0;
                vertexes [((i)*SIZE_SECTOR) + 192 + 16 + 1]=  tipY0;
                vertexes [((i)*SIZE_SECTOR) + 192 + 16 + 2]=  z0;
                vertexes [((i)*SIZE_SECTOR) + 192 + 16 + 6]=  1.0f;
                vertexes [((i)*SIZE_SECTOR) + 192 + 16 + 7]=  0.0f;

                //v.1
                vertexes [((i)*SIZE_SECTOR) + 216 + 0 + 0]=  tipX1;
                vertexes [((i)*SIZE_SECTOR) + 216 + 0 + 1]=  tipY1;
                vertexes [((i)*SIZE_SECTOR) + 216 + 0 + 2]=  -z0;
                vertexes [((i)*SIZE_SECTOR) + 216 + 0 + 6]=  0.0f;
                vertexes [((i)*SIZE_SECTOR) + 216 + 0 + 7]=  1.0f;
                //v.2
                vertexes [((i)*SIZE_SECTOR) + 216 + 8 + 0]=  tipX1;
                vertexes [((i)*SIZE_SECTOR) + 216 + 8 + 1]=  tipY1;
                vertexes [((i)*SIZE_SECTOR) + 216 + 8 + 2]=  z0;
                vertexes [((i)*SIZE_SECTOR) + 216 + 8 + 6]=  0.0f;
                vertexes [((i)*SIZE_SECTOR) + 216 + 8 + 7]=  0.0f;
                //v.3
                vertexes [((i)*SIZE_SECTOR) + 216 + 16 + 0]=  tipX0;
                vertexes [((i)*SIZE_SECTOR) + 216 + 16 + 1]=  tipY0;
                vertexes [((i)*SIZE_SECTOR) + 216 + 16 + 2]=  z0;
                vertexes [((i)*SIZE_SECTOR) + 216 + 16 + 6]=  1.0f;
                vertexes [((i)*SIZE_SECTOR) + 216 + 16 + 7]=  0.0f;
            }
        } //i

        // Called only after the loop has filled every sector, so the base Generate runs on the
        // complete array.
        super.Generate();
    }

    @Override
    public void BeforeDraw()
    {
        // Adds nothing to the base class's draw preparation.
        super.BeforeDraw();
    }

}
