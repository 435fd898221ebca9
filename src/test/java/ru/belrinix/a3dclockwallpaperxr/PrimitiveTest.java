/*
 * Checks Primitive and its subclasses. Generate fills vertexes with 8 floats per vertex, the
 * tranferrer hook runs inside Generate before normals are worked out, and MoveTo, ScaleTo and
 * TurnTo rewrite the stored positions in place.
 */
package ru.belrinix.a3dclockwallpaperxr;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrimitiveTest {

    private static int vertexCount(Primitive primitive) {
        primitive.Generate();
        // Each vertex takes 8 floats: position at 0..2, normal at 3..5, then two more.
        return primitive.vertexes.length / 8;
    }

    @Test
    public void primitivesHoldTheVertexCountsTheyDocument() {
        // The boolean changes the count: 24 or 60 for the triangle and 48 or 96 for the box.
        assertEquals(24, vertexCount(new TrianglePrimitive(-1, -1, 0, 1, 1, -1, 0.3f, false, "GOLD")));
        assertEquals(60, vertexCount(new TrianglePrimitive(-1, -1, 0, 1, 1, -1, 0.3f, true, "GOLD")));
        assertEquals(48, vertexCount(new BoxPrimitive(1, 0.2f, 0.6f, false, "GOLD")));
        assertEquals(96, vertexCount(new BoxPrimitive(1, 0.2f, 0.6f, true, "GOLD")));
        // 120 sectors of 3 degrees
        assertEquals(120 * 12, vertexCount(new CircuitPrimitive(1, 0.1f, false, 3, "GOLD")));
        // Each 3-degree sector holds 12 vertices, or 24 with the flag set; the tor doubles both.
        assertEquals(120 * 24, vertexCount(new CircuitPrimitive(1, 0.1f, true, 3, "GOLD")));
        assertEquals(120 * 24, vertexCount(new TorPrimitive(1, 0.1f, 0.2f, false, 3, "GOLD")));
        assertEquals(120 * 48, vertexCount(new TorPrimitive(1, 0.1f, 0.2f, true, 3, "GOLD")));
        // 7 degrees does not divide 360: 51 whole sectors and a last partial one
        assertEquals(52 * 12, vertexCount(new CircuitPrimitive(1, 0.1f, false, 7, "GOLD")));
        assertEquals(52 * 48, vertexCount(new TorPrimitive(1, 0.1f, 0.2f, true, 7, "GOLD")));
        // One sector a tooth
        assertEquals(12 * 18, vertexCount(new ToothPrimitive(1, 2, 12, 0.1f, 0.05f, "GOLD")));
        assertEquals(12 * 30, vertexCount(new ToothPrimitive(1, 3, 12, 0.1f, 0.05f, "GOLD")));
        // Two triangles for either pair of corners, whichever axis the panel lies along.
        assertEquals(6, vertexCount(new PanelPrimitive(0, 0, 0, 1, 1, 0, "GOLD")));
        assertEquals(6, vertexCount(new PanelPrimitive(0, 0, 0, 1, 0, 1, "GOLD")));
    }

    private static Primitive triangle() {
        Primitive primitive = new Primitive("GOLD");
        // Counter-clockwise in the XY plane with zero normals, so only Generate can fill the
        // normals.
        primitive.vertexes = new float[]{
                0, 0, 0, 0, 0, 0, 0, 0,
                1, 0, 0, 0, 0, 0, 0, 0,
                0, 1, 0, 0, 0, 0, 0, 0};
        return primitive;
    }

    @Test
    public void transferrerRunsBeforeNormalsFollowTheWinding() {
        Primitive primitive = new Primitive("GOLD");
        // The hook swaps in fresh vertexes during Generate. Normals of (0, 0, 1) prove they were
        // computed afterwards, from the winding: (1,0,0) x (0,1,0) = (0,0,1).
        primitive.tranferrer = object -> object.vertexes = triangle().vertexes;
        primitive.Generate();
        for (int vertex = 0; vertex < 3; vertex++) {
            assertArrayEquals(new float[]{0, 0, 1},
                    java.util.Arrays.copyOfRange(primitive.vertexes, vertex * 8 + 3, vertex * 8 + 6), 1e-6f);
        }
    }

    @Test
    public void moveScaleAndTurnChangeTheStoredPositions() {
        Primitive primitive = triangle();
        // Vertex (1,0,0) moved by (1,2,3) becomes (2,2,3). Scaling then works on that stored
        // value: (2*2, 2*3, 3*4) = (4,6,12).
        primitive.MoveTo(1, 2, 3);
        assertArrayEquals(new float[]{2, 2, 3}, java.util.Arrays.copyOfRange(primitive.vertexes, 8, 11), 1e-6f);
        primitive.ScaleTo(2, 3, 4);
        assertArrayEquals(new float[]{4, 6, 12}, java.util.Arrays.copyOfRange(primitive.vertexes, 8, 11), 1e-6f);

        primitive = triangle();
        // Angles are in degrees: 90 about Z turns (1,0,0) counter-clockwise to (0,1,0).
        primitive.TurnTo(0, 0, 90);
        assertArrayEquals(new float[]{0, 1, 0}, java.util.Arrays.copyOfRange(primitive.vertexes, 8, 11), 1e-6f);
    }
}
