/*
 * Builds the vertex array for a triangular prism of thickness depth, with an optional bevel around
 * both faces, then hands it to the parent's Generate. The constructor only stores the corners,
 * depth and bevel flag, and Generate turns them into triangles. Generate resets buildIdx and then
 * calls AddToVertex in a fixed order, and each call writes one vertex into the inherited vertexes
 * array. With bevel set, the faces are drawn from inset corners and extra strips join them to
 * shortened side walls.
 */
package ru.belrinix.a3dclockwallpaperxr;

/**
 * Воссоздание треугольних примитивов
 * 
 * @see Primitive
 */
public class TrianglePrimitive extends Primitive {

    /**
     * Write cursor into vertexes, in floats rather than vertices. It grows by 8 with each
     * AddToVertex call, and Generate sets it back to 0 before it builds.
     */
    private int buildIdx;

    // Параметры треугольника
    float leftX, leftY; // Левий угол
    float topX, topY; // Верхний угол
    float rightX, rightY; // Праввый угол
    /**
     * The front face lies at z = +depth/2 and the back face at z = -depth/2. The bevel size is
     * also taken from depth, as 0.2 * depth.
     */
    float depth; // Глубина
    boolean bevel; // Сделать ли скос?

    public TrianglePrimitive(float leftX, float leftY, float topX, float topY, float rightX, float rightY, float depth, boolean bevel, String textureName) {
        super(textureName);
 
        this.leftX = leftX;
        this.leftY = leftY;
        this.topX = topX;
        this.topY = topY;
        this.rightX = rightX;
        this.rightY = rightY;
        this.depth = depth;
        this.bevel = bevel;
    }

    /**
     * Writes one vertex as 8 consecutive floats in the order position, normal, texture u/v. Every
     * call in Generate passes a zero normal. A call made after the array is full throws
     * ArrayIndexOutOfBoundsException, so the number of calls must match the array size chosen in
     * Generate.
     */
    public void AddToVertex(float x, float y, float z, float nx, float ny, float nz, float u, float v) {
        vertexes[buildIdx++] = x;
        vertexes[buildIdx++] = y;
        vertexes[buildIdx++] = z;
        vertexes[buildIdx++] = nx;
        vertexes[buildIdx++] = ny;
        vertexes[buildIdx++] = nz;
        vertexes[buildIdx++] = u;
        vertexes[buildIdx++] = v;
    }

    /**
     * The vertex count is 3 front + 3 back + 3 side walls × 6 = 24, which is 192 floats. The bevel
     * adds 6 strips × 6 = 36 more, for 60 vertices and 480 floats.
     */
    @Override
    public void Generate() {
        // 60 или 24 вершины по 8 значений
        vertexes = new float[utils.iif(bevel, 480, 192)];
        // Bevel size: for depth = 1 this is 0.2, and the next step sets it to 0 when bevel is off.
        float cs = 0.2f * depth;
        
        // These start as the original corners, so without a bevel the faces use the corners
        // unchanged.
        float lx = leftX, ly = leftY, tx = topX, ty = topY, rx = rightX, ry = rightY;
        cs = utils.iif(bevel, cs, 0f);
        if (bevel) {
            // Смещение каждой вершины к центру
            float cx = (leftX + topX + rightX) / 3;
            float cy = (leftY + topY + rightY) / 3;
            // cos(atan(dy/dx)) equals |dx|/distance, so each corner moves a distance cs straight
            // toward the centroid, and a zero difference leaves that coordinate as it is. For
            // example, corners (0,0), (1,3) and (2,0) with cs = 0.2 give centroid (1,1), and the
            // left corner moves to about (0.141, 0.141).
            lx = utils.iif(leftX-cx!=0,(float)(leftX + cs * Math.cos(Math.atan((leftY - cy) / (leftX - cx))) * utils.iif(leftX<cx, 1.0f, -1.0f)), leftX);
            ly = utils.iif(leftY-cy!=0,(float)(leftY + cs * Math.cos(Math.atan((leftX - cx) / (leftY - cy))) * utils.iif(leftY<cy, 1.0f, -1.0f)), leftY);
            tx = utils.iif(topX-cx!=0,(float)(topX + cs * Math.cos(Math.atan((topY - cy) / (topX - cx))) * utils.iif(topX<cx, 1.0f, -1.0f)), topX);
            ty = utils.iif(topY-cy!=0,(float)(topY + cs * Math.cos(Math.atan((topX - cx) / (topY - cy))) * utils.iif(topY<cy, 1.0f, -1.0f)), topY);
            rx = utils.iif(rightX-cx!=0,(float)(rightX + cs * Math.cos(Math.atan((rightY - cy) / (rightX - cx))) * utils.iif(rightX<cx, 1.0f, -1.0f)), rightX);
            ry = utils.iif(rightY-cy!=0,(float)(rightY + cs * Math.cos(Math.atan((rightX - cx) / (rightY - cy))) * utils.iif(rightY<cy, 1.0f, -1.0f)), rightY);
        }

        // Построение
        buildIdx = 0;
 
        // Лицевая сторона
        AddToVertex(lx, ly, depth * 0.5f, 0, 0, 0, 0.0f, 0.0f); // Левый
        AddToVertex(tx, ty, depth * 0.5f, 0, 0, 0, 0.0f, 1.0f); // Верхний
        AddToVertex(rx, ry, depth * 0.5f, 0, 0, 0, 1.0f, 0.0f); // Правый
        // Оборотная сторона
        AddToVertex(lx, ly, -depth * 0.5f, 0, 0, 0, 0.0f, 0.0f); // Левый
        // The back face lists left, right, top, which is the reverse of the front face's order, so
        // its winding faces the opposite way.
        AddToVertex(rx, ry, -depth * 0.5f, 0, 0, 0, 1.0f, 0.0f); // Правый
        AddToVertex(tx, ty, -depth * 0.5f, 0, 0, 0, 0.0f, 1.0f); // Верхний

        // Сторона LT
        AddToVertex(leftX, leftY, depth * 0.5f - cs, 0, 0, 0, 0.0f, 0.0f);
        // The side walls use the original corners and run only between z = ±(depth/2 − cs).
        // Without a bevel cs is 0, so they cover the full depth.
        AddToVertex(leftX, leftY, -depth * 0.5f + cs, 0, 0, 0, 1.0f, 0.0f);
        AddToVertex(topX, topY, -depth * 0.5f + cs, 0, 0, 0, 0.0f, 1.0f);
        AddToVertex(topX, topY, -depth * 0.5f + cs, 0, 0, 0, 0.0f, 1.0f);
        AddToVertex(topX, topY, depth * 0.5f - cs, 0, 0, 0, 0.0f, 1.0f);
        AddToVertex(leftX, leftY, depth * 0.5f - cs, 0, 0, 0, 0.0f, 0.0f);
        // Сторона TR
        AddToVertex(topX, topY, depth * 0.5f - cs, 0, 0, 0, 0.0f, 0.0f);
        AddToVertex(topX, topY, -depth * 0.5f + cs, 0, 0, 0, 0.0f, 1.0f);
        AddToVertex(rightX, rightY, -depth * 0.5f + cs, 0, 0, 0, 1.0f, 0.0f);
        AddToVertex(rightX, rightY, -depth * 0.5f + cs, 0, 0, 0, 0.0f, 0.0f);
        AddToVertex(rightX, rightY, depth * 0.5f - cs, 0, 0, 0, 0.0f, 1.0f);
        AddToVertex(topX, topY, depth * 0.5f - cs, 0, 0, 0, 1.0f, 0.0f);
        // Сторона RL
        AddToVertex(rightX, rightY, depth * 0.5f - cs, 0, 0, 0, 0.0f, 0.0f);
        AddToVertex(rightX, rightY, -depth * 0.5f + cs, 0, 0, 0, 0.0f, 1.0f);
        AddToVertex(leftX, leftY, -depth * 0.5f + cs, 0, 0, 0, 1.0f, 0.0f);
        AddToVertex(leftX, leftY, -depth * 0.5f + cs, 0, 0, 0, 0.0f, 0.0f);
        AddToVertex(leftX, leftY, depth * 0.5f - cs, 0, 0, 0, 0.0f, 1.0f);
        AddToVertex(rightX, rightY, depth * 0.5f - cs, 0, 0, 0, 1.0f, 0.0f);

        // Скосы лицевой и оборотной сторон
        if (bevel) {
            // Скос LT спереди
            AddToVertex(lx, ly, depth * 0.5f, 0, 0, 0, 0.0f, 0.0f);
            // Each front bevel strip is two triangles joining an inset face edge at z = depth/2 to
            // the matching outer wall edge at z = depth/2 − cs.
            AddToVertex(leftX, leftY, depth * 0.5f - cs, 0, 0, 0, 1.0f, 0.0f);
            AddToVertex(topX, topY, depth * 0.5f - cs, 0, 0, 0, 0.0f, 1.0f);
            AddToVertex(topX, topY, depth * 0.5f - cs, 0, 0, 0, 0.0f, 0.0f);
            AddToVertex(tx, ty, depth * 0.5f, 0, 0, 0, 1.0f, 0.0f);
            AddToVertex(lx, ly, depth * 0.5f, 0, 0, 0, 0.0f, 1.0f);

            // Скос LT сзади
            AddToVertex(lx, ly, -depth * 0.5f, 0, 0, 0, 0.0f, 0.0f);
            // The back strips mirror the front ones at z = -depth/2 and -depth/2 + cs, with their
            // vertex order changed.
            AddToVertex(topX, topY, -depth * 0.5f + cs, 0, 0, 0, 1.0f, 0.0f);
            AddToVertex(leftX, leftY, -depth * 0.5f + cs, 0, 0, 0, 0.0f, 1.0f);
            AddToVertex(topX, topY, -depth * 0.5f + cs, 0, 0, 0, 0.0f, 0.0f);
            AddToVertex(lx, ly, -depth * 0.5f, 0, 0, 0, 1.0f, 0.0f);
            AddToVertex(tx, ty, -depth * 0.5f, 0, 0, 0, 0.0f, 1.0f);

            // Скос TR спереди
            AddToVertex(tx, ty, depth * 0.5f, 0, 0, 0, 0.0f, 0.0f);
            AddToVertex(topX, topY, depth * 0.5f - cs, 0, 0, 0, 1.0f, 0.0f);
            AddToVertex(rightX, rightY, depth * 0.5f - cs, 0, 0, 0, 0.0f, 1.0f);
            AddToVertex(rightX, rightY, depth * 0.5f - cs, 0, 0, 0, 0.0f, 0.0f);
            AddToVertex(rx, ry, depth * 0.5f, 0, 0, 0, 1.0f, 0.0f);
            AddToVertex(tx, ty, depth * 0.5f, 0, 0, 0, 0.0f, 1.0f);

            // Скос TR сзади
            AddToVertex(tx, ty, -depth * 0.5f, 0, 0, 0, 0.0f, 0.0f);
            AddToVertex(rightX, rightY, -depth * 0.5f + cs, 0, 0, 0, 0.0f, 1.0f);
            AddToVertex(topX, topY, -depth * 0.5f + cs, 0, 0, 0, 1.0f, 0.0f);
            AddToVertex(rightX, rightY, -depth * 0.5f + cs, 0, 0, 0, 0.0f, 0.0f);
            AddToVertex(tx, ty, -depth * 0.5f, 0, 0, 0, 0.0f, 1.0f);
            AddToVertex(rx, ry, -depth * 0.5f, 0, 0, 0, 1.0f, 0.0f);

            // Скос RL спереди
            AddToVertex(leftX, leftY, depth * 0.5f - cs, 0, 0, 0, 0.0f, 0.0f);
            AddToVertex(lx, ly, depth * 0.5f, 0, 0, 0, 1.0f, 0.0f);
            AddToVertex(rx, ry, depth * 0.5f, 0, 0, 0, 0.0f, 1.0f);
            AddToVertex(rx, ry, depth * 0.5f, 0, 0, 0, 0.0f, 0.0f);
            AddToVertex(rightX, rightY, depth * 0.5f - cs, 0, 0, 0, 1.0f, 0.0f);
            AddToVertex(leftX, leftY, depth * 0.5f - cs, 0, 0, 0, 0.0f, 1.0f);

            // Скос RL сзади
            AddToVertex(leftX, leftY, -depth * 0.5f + cs, 0, 0, 0, 0.0f, 0.0f);
            AddToVertex(rx, ry, -depth * 0.5f, 0, 0, 0, 1.0f, 0.0f);
            AddToVertex(lx, ly, -depth * 0.5f, 0, 0, 0, 0.0f, 1.0f);
            AddToVertex(rx, ry, -depth * 0.5f, 0, 0, 0, 0.0f, 0.0f);
            AddToVertex(leftX, leftY, -depth * 0.5f + cs, 0, 0, 0, 1.0f, 0.0f);
            AddToVertex(rightX, rightY, -depth * 0.5f + cs, 0, 0, 0, 0.0f, 1.0f);
        }

        // Runs only after every slot of vertexes has been written.
        super.Generate();
    }

    /**
     * Adds nothing to the parent's BeforeDraw.
     */
    @Override
    public void BeforeDraw() {
        super.BeforeDraw();
    }

}
