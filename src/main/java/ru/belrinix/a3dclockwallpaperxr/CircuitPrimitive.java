package ru.belrinix.a3dclockwallpaperxr;

public class CircuitPrimitive extends Primitive {
	
	float radius = 0;
	float height = 0;
	boolean bevel = false;
	float bevelSize = 0;
	float CIRCUIT_DETAIL = 3.0f;
	protected int SIZE_SECTOR = 96;
	
	public CircuitPrimitive(float radius, float height, boolean bevel, int detail, String texture) {
		super(texture);
		this.radius = radius;
		this.height = height;
		this.bevel = bevel;
		// The factor makes bevelSize 0 without bevel. Inner and outer rings then coincide and the
		// wall spans the full height; with height 1 and bevel, the wall runs from z -0.3 to 0.3.
		this.bevelSize = 0.2f * this.height * utils.iif(this.bevel, 1.0f, 0.0f);
		// The int detail becomes the degrees covered by one sector.
		CIRCUIT_DETAIL = detail;
		// 4 triangles per sector, 8 with bevel; 24 floats per triangle
		SIZE_SECTOR = utils.iif(bevel, 8, 4) * utils.SIZE_TRIANGLE;
	}


	@Override
	public void Generate() {
		// Length is sector count times SIZE_SECTOR; with detail 3 that is 120 sectors, so 11520
		// floats without bevel and 23040 with bevel. The count is rounded up, as the loop bound is.
		vertexes = new float[(int)Math.ceil(360.0f / CIRCUIT_DETAIL) * SIZE_SECTOR];		
		// vertex layout: X, Y, Z, NX, NY, NZ, U, V
		int x0;
		int y0;
		int z0;
		int u0;
		int v0;
		// The float bound gives 360 / CIRCUIT_DETAIL sectors rounded up, the same count used to
		// size the array.
		for (int i = 0; i < 360.0f / CIRCUIT_DETAIL; i++) {
			
			// X uses sin and Y uses cos, so angle 0 lies on +Y and increasing i moves toward +X.
			float x_i = (float)(radius * Math.sin(Math.toRadians(CIRCUIT_DETAIL * i)));
			float y_i = (float)(radius * Math.cos(Math.toRadians(CIRCUIT_DETAIL * i)));
			
			float x_i_1 = (float)(radius * Math.sin(Math.toRadians(CIRCUIT_DETAIL * (i + 1))));
			float y_i_1 = (float)(radius * Math.cos(Math.toRadians(CIRCUIT_DETAIL * (i + 1))));

			// Disc texture mapping: the centre maps to (0.5, 0.5) and the rim to a circle of
			// radius 0.5, e.g. angle 90 gives (1.0, 0.5).
			float u0_i = (float)(0.5 + 0.5 * Math.sin(Math.toRadians(CIRCUIT_DETAIL * i)));
			float v0_i = (float)(0.5 + 0.5 * Math.cos(Math.toRadians(CIRCUIT_DETAIL * i)));
			
			float u0_i_1 = (float)(0.5 + 0.5 * Math.sin(Math.toRadians(CIRCUIT_DETAIL * (i + 1))));
			float v0_i_1 = (float)(0.5 + 0.5 * Math.cos(Math.toRadians(CIRCUIT_DETAIL * (i + 1))));
			
			float x_i_ = x_i;
			float y_i_ = y_i;

			float x_i_1_ = x_i_1;
			float y_i_1_ = y_i_1;
			
			// With bevel, the caps use a ring shrunk by bevelSize while the wall keeps the full
			// radius; the bevel triangles join the two rings.
			if (bevel) {
				x_i_ = (float) (((radius - bevelSize) * Math.sin(Math.toRadians(CIRCUIT_DETAIL * i))));
				y_i_ = (float) (((radius - bevelSize) * Math.cos(Math.toRadians(CIRCUIT_DETAIL * i))));
				
				x_i_1_ = (float) (((radius - bevelSize) * Math.sin(Math.toRadians(CIRCUIT_DETAIL * (i + 1)))));
				y_i_1_ = (float) (((radius - bevelSize) * Math.cos(Math.toRadians(CIRCUIT_DETAIL * (i + 1)))));		
			}
		
			//top and bottom
			//B(i-i+1)(n00-1n)
			x0 = i * SIZE_SECTOR;
			// All five offsets hold the same sector base. The attribute index (0 for X up to 7 for
			// V) is added at each write.
			y0 = i * SIZE_SECTOR;
			z0 = i * SIZE_SECTOR;
			u0 = i * SIZE_SECTOR;
			v0 = i * SIZE_SECTOR;

			vertexes[x0 + 0 + 0] = 0f; //X
			vertexes[y0 + 0 + 1] = 0f; //Y
			vertexes[z0 + 0 + 2] = height / 2.0f; //Z			
			vertexes[u0 + 0 + 6] = 0.5f; //U
			vertexes[v0 + 0 + 7] = 0.5f; //V				
			
			vertexes[x0 + 8 + 0] = x_i_; //X
			vertexes[y0 + 8 + 1] = y_i_; //Y
			vertexes[z0 + 8 + 2] = height / 2.0f; //Z
			vertexes[u0 + 8 + 6] = u0_i; //U
			vertexes[v0 + 8 + 7] = v0_i; //V
			
			vertexes[x0 + 16 + 0] = x_i_1_; //X
			vertexes[y0 + 16 + 1] = y_i_1_; //Y
			vertexes[z0 + 16 + 2] = height / 2.0f; //Z
			vertexes[u0 + 16 + 6] = u0_i_1; //U
			vertexes[v0 + 16 + 7] = v0_i_1; //V
			
			//B(i-i+1)(n00-2n)
			x0 = i * SIZE_SECTOR + 24;
			y0 = i * SIZE_SECTOR + 24;
			z0 = i * SIZE_SECTOR + 24;
			u0 = i * SIZE_SECTOR + 24;
			v0 = i * SIZE_SECTOR + 24;
			
			// This triangle and the next form one wall quad between angles i and i+1, spanning the
			// wall's lower and upper z.
			vertexes[x0 + 0 + 0] = x_i; //X
			vertexes[y0 + 0 + 1] = y_i; //Y
			vertexes[z0 + 0 + 2] = height / 2.0f - bevelSize; //Z		
			vertexes[u0 + 0 + 6] = 0.5f; //U
			vertexes[v0 + 0 + 7] = 0.5f; //V
			
			vertexes[x0 + 8 + 0] = x_i; //X
			vertexes[y0 + 8 + 1] = y_i; //Y
			vertexes[z0 + 8 + 2] = -height / 2.0f + bevelSize; //Z
			vertexes[u0 + 8 + 6] = u0_i; //U
			vertexes[v0 + 8 + 7] = v0_i; //V
			
		
			vertexes[x0 + 16 + 0] = x_i_1; //X
			vertexes[y0 + 16 + 1] = y_i_1; //Y
			vertexes[z0 + 16 + 2] = height / 2.0f - bevelSize; //Z
			vertexes[u0 + 16 + 6] = u0_i_1; //U
			vertexes[v0 + 16 + 7] = v0_i_1; //V
			
			//B(i-i+1)(n00-3n)		
			x0 = i * SIZE_SECTOR + 48;
			y0 = i * SIZE_SECTOR + 48;
			z0 = i * SIZE_SECTOR + 48;
			u0 = i * SIZE_SECTOR + 48;
			v0 = i * SIZE_SECTOR + 48;
			
			vertexes[x0 + 0 + 0] = x_i; //X
			vertexes[y0 + 0 + 1] = y_i; //Y
			vertexes[z0 + 0 + 2] = -height / 2.0f + bevelSize; //Z
			vertexes[u0 + 0 + 6] = 0.5f;  //U
			vertexes[v0 + 0 + 7] = 0.5f;	 //V
			
			vertexes[x0 + 8 + 0] = x_i_1; //X
			vertexes[y0 + 8 + 1] = y_i_1; //Y
			vertexes[z0 + 8 + 2] = -height / 2.0f + bevelSize; //Z
			vertexes[u0 + 8 + 6] = u0_i;  //U
			vertexes[v0 + 8 + 7] = v0_i;	 //V		
			
			vertexes[x0 + 16 + 0] = x_i_1; //X
			vertexes[y0 + 16 + 1] = y_i_1; //Y
			vertexes[z0 + 16 + 2] = height /2.0f - bevelSize; //Z
			vertexes[u0 + 16 + 6] =  u0_i_1;  //U
			vertexes[v0 + 16 + 7] = v0_i_1;	 //V		
				
			//B(i-i+1)(n00-4n)
			x0 = (i * SIZE_SECTOR + 72);
			y0 = (i * SIZE_SECTOR + 72);
			z0 = (i * SIZE_SECTOR + 72);
			u0 = (i * SIZE_SECTOR + 72);
			v0 = (i * SIZE_SECTOR + 72);
			
			// The bottom cap lists rim points i+1 before i, the reverse of the top cap, so the two
			// caps wind in opposite directions.
			vertexes[x0 + 0 + 0] = 0; //X
			vertexes[y0 + 0 + 1] = 0; //Y
			vertexes[z0 + 0 + 2] = -height / 2.0f; //Z		
			vertexes[u0 + 0 + 6] = 0.5f;  //U
			vertexes[v0 + 0 + 7] = 0.5f;	 //V
			
			vertexes[x0 + 8 + 0] = x_i_1_; //X
			vertexes[y0 + 8 + 1] = y_i_1_; //Y
			vertexes[z0 + 8 + 2] = -height / 2.0f; //Z
			vertexes[u0 + 8 + 6] = u0_i_1;  //U
			vertexes[v0 + 8 + 7] = v0_i_1;	 //V		
			
			vertexes[x0 + 16 + 0] = x_i_; //X
			vertexes[y0 + 16 + 1] = y_i_; //Y
			vertexes[z0 + 16 + 2] = -height / 2.0f; //Z
			vertexes[u0 + 16 + 6] = u0_i; //U					
			vertexes[v0 + 16 + 7] = v0_i; //V									
			
			if (bevel) {
				// Bevel triangles start after the four base triangles at float 96. They only fit
				// because SIZE_SECTOR is 192 when bevel is on.
				x0 = i * SIZE_SECTOR + 96;
				y0 = i * SIZE_SECTOR + 96;
				z0 = i * SIZE_SECTOR + 96;
				u0 = i * SIZE_SECTOR + 96;
				v0 = i * SIZE_SECTOR + 96;
				
				vertexes[x0 + 0 + 0] = x_i_; //X
				vertexes[y0 + 0 + 1] = y_i_; //Y
				vertexes[z0 + 0 + 2] = height / 2.0f; //Z		
				vertexes[u0 + 0 + 6] = 0.5f;  //U
				vertexes[v0 + 0 + 7] = 0.5f;	 //V				
				
				vertexes[x0 + 8 + 0] = x_i; //X
				vertexes[y0 + 8 + 1] = y_i; //Y
				vertexes[z0 + 8 + 2] = height / 2.0f - bevelSize; //Z
				vertexes[u0 + 8 + 6] = u0_i; //U					
				vertexes[v0 + 8 + 7] = v0_i; //V	
				
				vertexes[x0 + 16 + 0] = x_i_1_; //X
				vertexes[y0 + 16 + 1] = y_i_1_; //Y
				vertexes[z0 + 16 + 2] = height / 2.0f; //Z
				vertexes[u0 + 16 + 6] = u0_i_1; //U					
				vertexes[v0 + 16 + 7] = v0_i_1; //V				
				
				// This triangle and the previous one form the upper bevel quad, from the cap edge
				// down to the wall top.
				x0 = i * SIZE_SECTOR + 120;
				y0 = i * SIZE_SECTOR + 120;
				z0 = i * SIZE_SECTOR + 120;
				u0 = i * SIZE_SECTOR + 120;
				v0 = i * SIZE_SECTOR + 120;
				
				vertexes[x0 + 0 + 0] = x_i; //X
				vertexes[y0 + 0 + 1] = y_i; //Y
				vertexes[z0 + 0 + 2] = height / 2.0f - bevelSize; //Z		
				vertexes[u0 + 0 + 6] = 0.5f;  //U
				vertexes[v0 + 0 + 7] = 0.5f;	 //V				
				
				vertexes[x0 + 8 + 0] = x_i_1; //X
				vertexes[y0 + 8 + 1] = y_i_1; //Y
				vertexes[z0 + 8 + 2] = height / 2.0f - bevelSize; //Z
				vertexes[u0 + 8 + 6] = u0_i; //U					
				vertexes[v0 + 8 + 7] = v0_i; //V	
				
				vertexes[x0 + 16 + 0] = x_i_1_; //X
				vertexes[y0 + 16 + 1] = y_i_1_; //Y
				vertexes[z0 + 16 + 2] = height / 2.0f; //Z
				vertexes[u0 + 16 + 6] = u0_i_1; //U					
				vertexes[v0 + 16 + 7] = v0_i_1; //V		
				
				// This triangle and the next form the lower bevel quad, mirroring the upper one.
				x0 = i * SIZE_SECTOR + 144;
				y0 = i * SIZE_SECTOR + 144;
				z0 = i * SIZE_SECTOR + 144;
				u0 = i * SIZE_SECTOR + 144;
				v0 = i * SIZE_SECTOR + 144;				
				
				vertexes[x0 + 0 + 0] = x_i; //X
				vertexes[y0 + 0 + 1] = y_i; //Y
				vertexes[z0 + 0 + 2] = -height / 2.0f + bevelSize; //Z		
				vertexes[u0 + 0 + 6] = 0.5f;  //U
				vertexes[v0 + 0 + 7] = 0.5f;	 //V				
				
				vertexes[x0 + 8 + 0] = x_i_; //X
				vertexes[y0 + 8 + 1] = y_i_; //Y
				vertexes[z0 + 8 + 2] = -height / 2.0f; //Z
				vertexes[u0 + 8 + 6] = u0_i; //U					
				vertexes[v0 + 8 + 7] = v0_i; //V	
				
				vertexes[x0 + 16 + 0] = x_i_1; //X
				vertexes[y0 + 16 + 1] = y_i_1; //Y
				vertexes[z0 + 16 + 2] = -height / 2.0f + bevelSize; //Z
				vertexes[u0 + 16 + 6] = u0_i_1; //U					
				vertexes[v0 + 16 + 7] = v0_i_1; //V		
				
				x0 = i * SIZE_SECTOR + 168;
				y0 = i * SIZE_SECTOR + 168;
				z0 = i * SIZE_SECTOR + 168;
				u0 = i * SIZE_SECTOR + 168;
				v0 = i * SIZE_SECTOR + 168;						
				
				vertexes[x0 + 0 + 0] = x_i_; //X
				vertexes[y0 + 0 + 1] = y_i_; //Y
				vertexes[z0 + 0 + 2] = -height / 2.0f; //Z		
				vertexes[u0 + 0 + 6] = 0;  //U
				vertexes[v0 + 0 + 7] = 0;	 //V				
				
				vertexes[x0 + 8 + 0] = x_i_1_; //X
				vertexes[y0 + 8 + 1] = y_i_1_; //Y
				vertexes[z0 + 8 + 2] = -height / 2.0f; //Z
				vertexes[u0 + 8 + 6] = 1; //U					
				vertexes[v0 + 8 + 7] = 0; //V	
				
				vertexes[x0 + 16 + 0] = x_i_1; //X
				vertexes[y0 + 16 + 1] = y_i_1; //Y
				vertexes[z0 + 16 + 2] = -height / 2.0f + bevelSize; //Z
				vertexes[u0 + 16 + 6] = 0;  //U
				vertexes[v0 + 16 + 7] = 1;	 //V
			}
		}

		super.Generate();
	}

	@Override
	public void BeforeDraw() {
		super.BeforeDraw();
	}


}
