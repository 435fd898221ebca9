/*
 * Builds the triangle mesh of a flat ring with thickness along Z, optionally chamfered on all four
 * edges, as interleaved vertex data in the inherited vertexes array. The constructor stores the
 * dimensions and derives the chamfer depth and the float count per angular sector. Generate must
 * then be called to fill the array: it walks the ring in steps of CIRCUIT_DETAIL degrees and
 * writes 8 triangles per sector, or 16 with bevel, before handing over to the parent's Generate.
 * Positions use x = r·sin(a), y = r·cos(a), so angle 0 lies on +Y and angles grow toward +X.
 */
package ru.belrinix.a3dclockwallpaperxr;

public class TorPrimitive extends Primitive {

	/**
	 * Distance from the Z axis to the outer wall; the inner wall sits at radius - width, so width
	 * must stay below radius to keep the inner wall on the same side of the axis.
	 */
	float radius = 0;
	/**
	 * Full thickness along Z; the two flat faces lie at z = +height/2 and z = -height/2.
	 */
	float height = 0;
	float width = 0;
	boolean bevel = false;
	/**
	 * Chamfer depth. It is both the inward step of the face edges and the drop of each wall end,
	 * so every chamfer is cut at 45 degrees.
	 */
	float bevelSize = 0;
	
	/**
	 * circuitDetail is the angular step in degrees and must be positive: Generate divides 360 by
	 * it, so 0 gives an infinite sector count and a negative step gives a negative array size.
	 * Java runs the field initializers declared further down before this body, so the values set
	 * here are the ones that remain.
	 */
	public TorPrimitive(float radius, float height, float width, boolean bevel, int circuitDetail, String name) {
		super(name);
		CIRCUIT_DETAIL=circuitDetail;
		this.radius = radius;
		this.height = height;
		this.width = width;
		this.bevel = bevel;
		// The bevel flag passes 1 or 0 through utils.iif as a factor. With bevel on and height 10,
		// the result is 10*0.2 = 2, so the walls keep only z from -3 to 3 and the faces shrink by
		// 2 at each edge.
		bevelSize = height*0.2f*utils.iif(this.bevel, 1f, 0f);
		// A sector holds 8 triangles for the two faces and two walls, plus 8 more for the
		// chamfers. Generate's offsets step by 24 floats per triangle, so this size has to cover
		// the highest offset it writes: 191 without bevel, 383 with it.
		SIZE_SECTOR = utils.SIZE_TRIANGLE*(bevel ? 16 : 8);
	}
	float CIRCUIT_DETAIL = 3f;
	protected int SIZE_SECTOR = 96;

	
	/**
	 * Fills each sector with the same triangle pattern, offset by i*SIZE_SECTOR. Angles
	 * i*CIRCUIT_DETAIL and (i+1)*CIRCUIT_DETAIL bound the sector, so neighbouring sectors share
	 * their edge coordinates exactly.
	 */
	@Override
	public void Generate() {		
		// One sector per CIRCUIT_DETAIL degrees. For example, 3 degrees gives 120 sectors, so
		// 120*192 = 23040 floats without bevel or 46080 with it. The count is rounded up like the
		// loop bound, so a step that does not divide 360 gets room for its last partial sector.
		vertexes = new float [(int) Math.ceil(360/CIRCUIT_DETAIL)*SIZE_SECTOR];

		// The bound is a float comparison. With a step of 7 degrees, 360/7 is about 51.4, so i
		// runs 0..51 and 52 sectors are written, matching the ceil used for the allocation. The
		// last of those sectors spans 357 to 364 degrees.
		for (int i = 0; i < 360/CIRCUIT_DETAIL; i++) 
		{
			// outer edge of the ring
			float sinB1 = (float)(radius *  Math.sin(Math.toRadians(i*CIRCUIT_DETAIL)));
			float cosB1 = (float)(radius *  Math.cos(Math.toRadians(i*CIRCUIT_DETAIL)));

			float sinB2 = (float)(radius *  Math.sin(Math.toRadians((i+1)*CIRCUIT_DETAIL)));
			float cosB2 = (float)(radius *  Math.cos(Math.toRadians((i+1)*CIRCUIT_DETAIL)));
			
			// inner edge of the ring
			float sinS1 = (float)((radius-width) *  Math.sin(Math.toRadians(i*CIRCUIT_DETAIL)));
			float cosS1 = (float)((radius-width) *  Math.cos(Math.toRadians(i*CIRCUIT_DETAIL)));

			float sinS2 = (float)((radius-width) *  Math.sin(Math.toRadians((i+1)*CIRCUIT_DETAIL)));
			float cosS2 = (float)((radius-width) *  Math.cos(Math.toRadians((i+1)*CIRCUIT_DETAIL)));
			
			// M and X are where the flat faces stop before a chamfer: M sits near the outer edge
			// and X near the inner one. For example, radius 10, width 3 and bevelSize 1 put M at
			// radius 9 and X at 8, and at i = 0 these give X1 = (0, 8) and M1 = (0, 9). If width
			// is less than twice bevelSize, X lies outside M and the face quads fold over.
			float sinM1 = 0;
			float cosM1 = 0;
			float sinM2 = 0;
			float cosM2 = 0;
			
			float sinX1 = 0;
			float cosX1 = 0;
			float sinX2 = 0;
			float cosX2 = 0;
						
			if (bevel) {
				sinM1 = (float)((radius-bevelSize) *  Math.sin(Math.toRadians(i*CIRCUIT_DETAIL)));
				cosM1 = (float)((radius-bevelSize) *  Math.cos(Math.toRadians(i*CIRCUIT_DETAIL)));
	
				sinM2 = (float)((radius-bevelSize) *  Math.sin(Math.toRadians((i+1)*CIRCUIT_DETAIL)));
				cosM2 = (float)((radius-bevelSize) *  Math.cos(Math.toRadians((i+1)*CIRCUIT_DETAIL)));

				sinX1 = (float)((radius-width+bevelSize) *  Math.sin(Math.toRadians(i*CIRCUIT_DETAIL)));
				cosX1 = (float)((radius-width+bevelSize) *  Math.cos(Math.toRadians(i*CIRCUIT_DETAIL)));
				
				sinX2 = (float)((radius-width+bevelSize) *  Math.sin(Math.toRadians((i+1)*CIRCUIT_DETAIL)));
				cosX2 = (float)((radius-width+bevelSize) *  Math.cos(Math.toRadians((i+1)*CIRCUIT_DETAIL)));
			} else {
				// Without bevel, the faces reach the walls, so each face quad spans the full ring
				// width.
				sinM1 = sinB1;
				cosM1 = cosB1;
				sinM2 = sinB2;
				cosM2 = cosB2;

				sinX1 = sinS1;
				cosX1 = cosS1;
				sinX2 = sinS2;
				cosX2 = cosS2;
			}

			// each vertex takes 8 floats: position at 0..2, texture coordinates at 6..7
			vertexes[i*SIZE_SECTOR+0+0+0] = sinX1;
			vertexes[i*SIZE_SECTOR+0+0+1] = cosX1;
			vertexes[i*SIZE_SECTOR+0+0+2] = (height / 2f);
			vertexes[i*SIZE_SECTOR+0+0+6] = 0.0f;
			vertexes[i*SIZE_SECTOR+0+0+7] = 0.0f;

			vertexes[i*SIZE_SECTOR+0+(8)+0] = sinM1;
			vertexes[i*SIZE_SECTOR+0+(8)+1] = cosM1;
			vertexes[i*SIZE_SECTOR+0+(8)+2] = (height / 2f);
			vertexes[i*SIZE_SECTOR+0+(8)+6] = 1.0f;
			vertexes[i*SIZE_SECTOR+0+(8)+7] = 0.0f;

			vertexes[i*SIZE_SECTOR+0+(16)+0] = sinX2;
			vertexes[i*SIZE_SECTOR+0+(16)+1] = cosX2;
			vertexes[i*SIZE_SECTOR+0+(16)+2] = (height / 2f);
			vertexes[i*SIZE_SECTOR+0+(16)+6] = 0.0f;
			vertexes[i*SIZE_SECTOR+0+(16)+7] = 1.0f;

	
			// Second top triangle (M1, M2, X2). Together with the first one, it covers the quad
			// X1-M1-M2-X2.
			vertexes[i*SIZE_SECTOR+24+0+0] = sinM1;
			vertexes[i*SIZE_SECTOR+24+0+1] = cosM1;
			vertexes[i*SIZE_SECTOR+24+0+2] = (height / 2f);
			vertexes[i*SIZE_SECTOR+24+0+6] = 0.0f;
			vertexes[i*SIZE_SECTOR+24+0+7] = 0.0f;

			vertexes[i*SIZE_SECTOR+24+(8)+0] = sinM2;
			vertexes[i*SIZE_SECTOR+24+(8)+1] = cosM2;
			vertexes[i*SIZE_SECTOR+24+(8)+2] = (height / 2f);
			vertexes[i*SIZE_SECTOR+24+(8)+6] = 1.0f;
			vertexes[i*SIZE_SECTOR+24+(8)+7] = 0.0f;

			vertexes[i*SIZE_SECTOR+24+(16)+0] = sinX2;
			vertexes[i*SIZE_SECTOR+24+(16)+1] = cosX2;
			vertexes[i*SIZE_SECTOR+24+(16)+2] = (height / 2f);
			vertexes[i*SIZE_SECTOR+24+(16)+6] = 0.0f;
			vertexes[i*SIZE_SECTOR+24+(16)+7] = 1.0f;
			

			
			// Outer wall at full radius, from z = height/2 - bevelSize down to -height/2 +
			// bevelSize. Without bevel, bevelSize is 0 and the wall covers the whole height.
			vertexes[i*SIZE_SECTOR+48+0+0] = sinB1;
			vertexes[i*SIZE_SECTOR+48+0+1] = cosB1;
			vertexes[i*SIZE_SECTOR+48+0+2] = (height / 2f-bevelSize);
			vertexes[i*SIZE_SECTOR+48+0+6] = 0.0f;
			vertexes[i*SIZE_SECTOR+48+0+7] = 0.0f;

			vertexes[i*SIZE_SECTOR+48+(8)+0] = sinB1;
			vertexes[i*SIZE_SECTOR+48+(8)+1] = cosB1;
			vertexes[i*SIZE_SECTOR+48+(8)+2] = (-height / 2f+bevelSize);
			vertexes[i*SIZE_SECTOR+48+(8)+6] = 1.0f;
			vertexes[i*SIZE_SECTOR+48+(8)+7] = 0.0f;

			
			vertexes[i*SIZE_SECTOR+48+(16)+0] = sinB2;
			vertexes[i*SIZE_SECTOR+48+(16)+1] = cosB2;
			vertexes[i*SIZE_SECTOR+48+(16)+2] = (height / 2f-bevelSize);
			vertexes[i*SIZE_SECTOR+48+(16)+6] = 0.0f;
			vertexes[i*SIZE_SECTOR+48+(16)+7] = 1.0f;
			
	
			// Second outer-wall triangle (B1 low, B2 low, B2 high), completing the wall quad for
			// this sector.
			vertexes[i*SIZE_SECTOR+72+0+0] = sinB1;
			vertexes[i*SIZE_SECTOR+72+0+1] = cosB1;
			vertexes[i*SIZE_SECTOR+72+0+2] = (-height / 2f+bevelSize);
			vertexes[i*SIZE_SECTOR+72+0+6] = 0.0f;
			vertexes[i*SIZE_SECTOR+72+0+7] = 0.0f;

			vertexes[i*SIZE_SECTOR+72+(8)+0] = sinB2;
			vertexes[i*SIZE_SECTOR+72+(8)+1] = cosB2;
			vertexes[i*SIZE_SECTOR+72+(8)+2] = (-height / 2f+bevelSize);
			vertexes[i*SIZE_SECTOR+72+(8)+6] = 1.0f;
			vertexes[i*SIZE_SECTOR+72+(8)+7] = 0.0f;

			
			vertexes[i*SIZE_SECTOR+72+(16)+0] = sinB2;
			vertexes[i*SIZE_SECTOR+72+(16)+1] = cosB2;
			vertexes[i*SIZE_SECTOR+72+(16)+2] = (height / 2f-bevelSize);
			vertexes[i*SIZE_SECTOR+72+(16)+6] = 0.0f;
			vertexes[i*SIZE_SECTOR+72+(16)+7] = 1.0f;
			

			
			// Bottom face at z = -height/2. Its order X1, X2, M1 reverses the top face's X1, M1,
			// X2, so its winding faces the opposite way from the top.
			vertexes[i*SIZE_SECTOR+96+0+0] = sinX1;
			vertexes[i*SIZE_SECTOR+96+0+1] = cosX1;
			vertexes[i*SIZE_SECTOR+96+0+2] = (-height / 2f);
			vertexes[i*SIZE_SECTOR+96+0+6] = 0.0f;
			vertexes[i*SIZE_SECTOR+96+0+7] = 0.0f;

			vertexes[i*SIZE_SECTOR+96+(8)+0] = sinX2;
			vertexes[i*SIZE_SECTOR+96+(8)+1] = cosX2;
			vertexes[i*SIZE_SECTOR+96+(8)+2] = (-height / 2f);
			vertexes[i*SIZE_SECTOR+96+(8)+6] = 1.0f;
			vertexes[i*SIZE_SECTOR+96+(8)+7] = 0.0f;

			vertexes[i*SIZE_SECTOR+96+(16)+0] = sinM1;
			vertexes[i*SIZE_SECTOR+96+(16)+1] = cosM1;
			vertexes[i*SIZE_SECTOR+96+(16)+2] = (-height / 2f);
			vertexes[i*SIZE_SECTOR+96+(16)+6] = 0.0f;
			vertexes[i*SIZE_SECTOR+96+(16)+7] = 1.0f;
			
			
			// Second bottom triangle (M1, X2, M2), again in the reverse order of its top
			// counterpart.
			vertexes[i*SIZE_SECTOR+120+0+0] = sinM1;
			vertexes[i*SIZE_SECTOR+120+0+1] = cosM1;
			vertexes[i*SIZE_SECTOR+120+0+2] = (-height / 2f);
			vertexes[i*SIZE_SECTOR+120+0+6] = 0.0f;
			vertexes[i*SIZE_SECTOR+120+0+7] = 0.0f;

			vertexes[i*SIZE_SECTOR+120+(8)+0] = sinX2;
			vertexes[i*SIZE_SECTOR+120+(8)+1] = cosX2;
			vertexes[i*SIZE_SECTOR+120+(8)+2] = (-height / 2f);
			vertexes[i*SIZE_SECTOR+120+(8)+6] = 1.0f;
			vertexes[i*SIZE_SECTOR+120+(8)+7] = 0.0f;

			vertexes[i*SIZE_SECTOR+120+(16)+0] = sinM2;
			vertexes[i*SIZE_SECTOR+120+(16)+1] = cosM2;
			vertexes[i*SIZE_SECTOR+120+(16)+2] = (-height / 2f);
			vertexes[i*SIZE_SECTOR+120+(16)+6] = 0.0f;
			vertexes[i*SIZE_SECTOR+120+(16)+7] = 1.0f;
		

			
			
			// Inner wall at radius - width, with the same z span as the outer wall. These two
			// triangles start with texture corner (1,0) and then (0,0), unlike the other groups.
			vertexes[i*SIZE_SECTOR+144+0+0] = sinS1;
			vertexes[i*SIZE_SECTOR+144+0+1] = cosS1;
			vertexes[i*SIZE_SECTOR+144+0+2] = (-height / 2f+bevelSize);
			vertexes[i*SIZE_SECTOR+144+0+6] = 1.0f;
			vertexes[i*SIZE_SECTOR+144+0+7] = 0.0f;

			vertexes[i*SIZE_SECTOR+144+(8)+0] = sinS1;
			vertexes[i*SIZE_SECTOR+144+(8)+1] = cosS1;
			vertexes[i*SIZE_SECTOR+144+(8)+2] = (height / 2f-bevelSize);
			vertexes[i*SIZE_SECTOR+144+(8)+6] = 0.0f;
			vertexes[i*SIZE_SECTOR+144+(8)+7] = 0.0f;


			vertexes[i*SIZE_SECTOR+144+(16)+0] = sinS2;
			vertexes[i*SIZE_SECTOR+144+(16)+1] = cosS2;
			vertexes[i*SIZE_SECTOR+144+(16)+2] = (height / 2f-bevelSize);
			vertexes[i*SIZE_SECTOR+144+(16)+6] = 0.0f;
			vertexes[i*SIZE_SECTOR+144+(16)+7] = 1.0f;
			
						
			
			
			// Second inner-wall triangle (S2 low, S1 low, S2 high). With the previous one, it
			// closes the wall quad.
			vertexes[i*SIZE_SECTOR+168+0+0] = sinS2;
			vertexes[i*SIZE_SECTOR+168+0+1] = cosS2;
			vertexes[i*SIZE_SECTOR+168+0+2] = (-height / 2f+bevelSize);
			vertexes[i*SIZE_SECTOR+168+0+6] = 1.0f;
			vertexes[i*SIZE_SECTOR+168+0+7] = 0.0f;

			vertexes[i*SIZE_SECTOR+168+(8)+0] = sinS1;
			vertexes[i*SIZE_SECTOR+168+(8)+1] = cosS1;
			vertexes[i*SIZE_SECTOR+168+(8)+2] = (-height / 2f+bevelSize);
			vertexes[i*SIZE_SECTOR+168+(8)+6] = 0.0f;
			vertexes[i*SIZE_SECTOR+168+(8)+7] = 0.0f;


			vertexes[i*SIZE_SECTOR+168+(16)+0] = sinS2;
			vertexes[i*SIZE_SECTOR+168+(16)+1] = cosS2;
			vertexes[i*SIZE_SECTOR+168+(16)+2] = (height / 2f-bevelSize);
			vertexes[i*SIZE_SECTOR+168+(16)+6] = 0.0f;
			vertexes[i*SIZE_SECTOR+168+(16)+7] = 1.0f;
			
						
			// The chamfer triangles occupy floats 192..383 of a sector, and those exist only
			// because the constructor doubled SIZE_SECTOR for bevel. Writing them without bevel
			// would overwrite the next sector or run past the end of the array.
			if (bevel) {
				// Outer top chamfer: two triangles join the top face's outer edge M (z =
				// +height/2) to the top of the outer wall B (z = height/2 - bevelSize).
				vertexes[i*SIZE_SECTOR+192+0+0] = sinM1;
				vertexes[i*SIZE_SECTOR+192+0+1] = cosM1;
				vertexes[i*SIZE_SECTOR+192+0+2] = (height / 2f);
				vertexes[i*SIZE_SECTOR+192+0+6] = 0.0f;
				vertexes[i*SIZE_SECTOR+192+0+7] = 0.0f;

				vertexes[i*SIZE_SECTOR+192+(8)+0] = sinB1;
				vertexes[i*SIZE_SECTOR+192+(8)+1] = cosB1;
				vertexes[i*SIZE_SECTOR+192+(8)+2] = (height / 2f-bevelSize);
				vertexes[i*SIZE_SECTOR+192+(8)+6] = 1.0f;
				vertexes[i*SIZE_SECTOR+192+(8)+7] = 0.0f;

				vertexes[i*SIZE_SECTOR+192+(16)+0] = sinM2;
				vertexes[i*SIZE_SECTOR+192+(16)+1] = cosM2;
				vertexes[i*SIZE_SECTOR+192+(16)+2] = (height / 2f);
				vertexes[i*SIZE_SECTOR+192+(16)+6] = 0.0f;
				vertexes[i*SIZE_SECTOR+192+(16)+7] = 1.0f;
				

				vertexes[i*SIZE_SECTOR+216+0+0] = sinB1;
				vertexes[i*SIZE_SECTOR+216+0+1] = cosB1;
				vertexes[i*SIZE_SECTOR+216+0+2] = (height / 2f-bevelSize);
				vertexes[i*SIZE_SECTOR+216+0+6] = 0.0f;
				vertexes[i*SIZE_SECTOR+216+0+7] = 0.0f;

				vertexes[i*SIZE_SECTOR+216+(8)+0] = sinB2;
				vertexes[i*SIZE_SECTOR+216+(8)+1] = cosB2;
				vertexes[i*SIZE_SECTOR+216+(8)+2] = (height / 2f-bevelSize);
				vertexes[i*SIZE_SECTOR+216+(8)+6] = 1.0f;
				vertexes[i*SIZE_SECTOR+216+(8)+7] = 0.0f;

				vertexes[i*SIZE_SECTOR+216+(16)+0] = sinM2;
				vertexes[i*SIZE_SECTOR+216+(16)+1] = cosM2;
				vertexes[i*SIZE_SECTOR+216+(16)+2] = (height / 2f);
				vertexes[i*SIZE_SECTOR+216+(16)+6] = 0.0f;
				vertexes[i*SIZE_SECTOR+216+(16)+7] = 1.0f;
				
				
				// Outer bottom chamfer: two triangles join the bottom of the outer wall B to the
				// bottom face's edge M at z = -height/2.
				vertexes[i*SIZE_SECTOR+240+0+0] = sinB1;
				vertexes[i*SIZE_SECTOR+240+0+1] = cosB1;
				vertexes[i*SIZE_SECTOR+240+0+2] = (-height / 2f+bevelSize);
				vertexes[i*SIZE_SECTOR+240+0+6] = 0.0f;
				vertexes[i*SIZE_SECTOR+240+0+7] = 0.0f;

				vertexes[i*SIZE_SECTOR+240+(8)+0] = sinM1;
				vertexes[i*SIZE_SECTOR+240+(8)+1] = cosM1;
				vertexes[i*SIZE_SECTOR+240+(8)+2] = (-height / 2f);
				vertexes[i*SIZE_SECTOR+240+(8)+6] = 1.0f;
				vertexes[i*SIZE_SECTOR+240+(8)+7] = 0.0f;

				vertexes[i*SIZE_SECTOR+240+(16)+0] = sinB2;
				vertexes[i*SIZE_SECTOR+240+(16)+1] = cosB2;
				vertexes[i*SIZE_SECTOR+240+(16)+2] = (-height / 2f+bevelSize);
				vertexes[i*SIZE_SECTOR+240+(16)+6] = 0.0f;
				vertexes[i*SIZE_SECTOR+240+(16)+7] = 1.0f;

				
				vertexes[i*SIZE_SECTOR+264+0+0] = sinM1;
				vertexes[i*SIZE_SECTOR+264+0+1] = cosM1;
				vertexes[i*SIZE_SECTOR+264+0+2] = (-height / 2f);
				vertexes[i*SIZE_SECTOR+264+0+6] = 0.0f;
				vertexes[i*SIZE_SECTOR+264+0+7] = 0.0f;

				vertexes[i*SIZE_SECTOR+264+(8)+0] = sinM2;
				vertexes[i*SIZE_SECTOR+264+(8)+1] = cosM2;
				vertexes[i*SIZE_SECTOR+264+(8)+2] = (-height / 2f);
				vertexes[i*SIZE_SECTOR+264+(8)+6] = 1.0f;
				vertexes[i*SIZE_SECTOR+264+(8)+7] = 0.0f;

				vertexes[i*SIZE_SECTOR+264+(16)+0] = sinB2;
				vertexes[i*SIZE_SECTOR+264+(16)+1] = cosB2;
				vertexes[i*SIZE_SECTOR+264+(16)+2] = (-height / 2f+bevelSize);
				vertexes[i*SIZE_SECTOR+264+(16)+6] = 0.0f;
				vertexes[i*SIZE_SECTOR+264+(16)+7] = 1.0f;
				

				// Inner top chamfer: two triangles join the top of the inner wall S to the top
				// face's inner edge X.
				vertexes[i*SIZE_SECTOR+288+0+0] = sinS1;
				vertexes[i*SIZE_SECTOR+288+0+1] = cosS1;
				vertexes[i*SIZE_SECTOR+288+0+2] = (height / 2f-bevelSize);
				vertexes[i*SIZE_SECTOR+288+0+6] = 1.0f;
				vertexes[i*SIZE_SECTOR+288+0+7] = 0.0f;

				vertexes[i*SIZE_SECTOR+288+(8)+0] = sinX1;
				vertexes[i*SIZE_SECTOR+288+(8)+1] = cosX1;
				vertexes[i*SIZE_SECTOR+288+(8)+2] = (height / 2f);
				vertexes[i*SIZE_SECTOR+288+(8)+6] = 0.0f;
				vertexes[i*SIZE_SECTOR+288+(8)+7] = 0.0f;

				vertexes[i*SIZE_SECTOR+288+(16)+0] = sinX2;
				vertexes[i*SIZE_SECTOR+288+(16)+1] = cosX2;
				vertexes[i*SIZE_SECTOR+288+(16)+2] = (height / 2f);
				vertexes[i*SIZE_SECTOR+288+(16)+6] = 0.0f;
				vertexes[i*SIZE_SECTOR+288+(16)+7] = 1.0f;
				
				
				vertexes[i*SIZE_SECTOR+312+0+0] = sinS2;
				vertexes[i*SIZE_SECTOR+312+0+1] = cosS2;
				vertexes[i*SIZE_SECTOR+312+0+2] = (height / 2f-bevelSize);
				vertexes[i*SIZE_SECTOR+312+0+6] = 1.0f;
				vertexes[i*SIZE_SECTOR+312+0+7] = 0.0f;

				vertexes[i*SIZE_SECTOR+312+(8)+0] = sinS1;
				vertexes[i*SIZE_SECTOR+312+(8)+1] = cosS1;
				vertexes[i*SIZE_SECTOR+312+(8)+2] = (height / 2f-bevelSize);
				vertexes[i*SIZE_SECTOR+312+(8)+6] = 0.0f;
				vertexes[i*SIZE_SECTOR+312+(8)+7] = 0.0f;

				vertexes[i*SIZE_SECTOR+312+(16)+0] = sinX2;
				vertexes[i*SIZE_SECTOR+312+(16)+1] = cosX2;
				vertexes[i*SIZE_SECTOR+312+(16)+2] = (height / 2f);
				vertexes[i*SIZE_SECTOR+312+(16)+6] = 0.0f;
				vertexes[i*SIZE_SECTOR+312+(16)+7] = 1.0f;
				
				
				// Inner bottom chamfer: two triangles join the bottom face's inner edge X to the
				// bottom of the inner wall S, which closes the cross-section to eight sides.
				vertexes[i*SIZE_SECTOR+336+0+0] = sinX1;
				vertexes[i*SIZE_SECTOR+336+0+1] = cosX1;
				vertexes[i*SIZE_SECTOR+336+0+2] = (-height / 2f);
				vertexes[i*SIZE_SECTOR+336+0+6] = 1.0f;
				vertexes[i*SIZE_SECTOR+336+0+7] = 0.0f;

				vertexes[i*SIZE_SECTOR+336+(8)+0] = sinS1;
				vertexes[i*SIZE_SECTOR+336+(8)+1] = cosS1;
				vertexes[i*SIZE_SECTOR+336+(8)+2] = (-height / 2f+bevelSize);
				vertexes[i*SIZE_SECTOR+336+(8)+6] = 0.0f;
				vertexes[i*SIZE_SECTOR+336+(8)+7] = 0.0f;

				vertexes[i*SIZE_SECTOR+336+(16)+0] = sinS2;
				vertexes[i*SIZE_SECTOR+336+(16)+1] = cosS2;
				vertexes[i*SIZE_SECTOR+336+(16)+2] = (-height / 2f+bevelSize);
				vertexes[i*SIZE_SECTOR+336+(16)+6] = 0.0f;
				vertexes[i*SIZE_SECTOR+336+(16)+7] = 1.0f;
				

				
				vertexes[i*SIZE_SECTOR+360+0+0] = sinX2;
				vertexes[i*SIZE_SECTOR+360+0+1] = cosX2;
				vertexes[i*SIZE_SECTOR+360+0+2] = (-height / 2f);
				vertexes[i*SIZE_SECTOR+360+0+6] = 1.0f;
				vertexes[i*SIZE_SECTOR+360+0+7] = 0.0f;

				vertexes[i*SIZE_SECTOR+360+(8)+0] = sinX1;
				vertexes[i*SIZE_SECTOR+360+(8)+1] = cosX1;
				vertexes[i*SIZE_SECTOR+360+(8)+2] = (-height / 2f);
				vertexes[i*SIZE_SECTOR+360+(8)+6] = 0.0f;
				vertexes[i*SIZE_SECTOR+360+(8)+7] = 0.0f;

				vertexes[i*SIZE_SECTOR+360+(16)+0] = sinS2;
				vertexes[i*SIZE_SECTOR+360+(16)+1] = cosS2;
				vertexes[i*SIZE_SECTOR+360+(16)+2] = (-height / 2f+bevelSize);
				vertexes[i*SIZE_SECTOR+360+(16)+6] = 0.0f;
				vertexes[i*SIZE_SECTOR+360+(16)+7] = 1.0f;
			}
			
			
		}
		// Called only after every sector is written, so the parent's step sees the complete array.
		super.Generate();
	}

	/**
	 * Adds nothing to the parent's pre-draw step; the ring keeps no per-frame state of its own.
	 */
	@Override
	public void BeforeDraw() {
		super.BeforeDraw();
	}
}
