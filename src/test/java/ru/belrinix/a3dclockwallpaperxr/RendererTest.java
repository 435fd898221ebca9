/*
 * Drives OpenGLRenderer's three callbacks directly against the recording shadows. onSurfaceCreated
 * must compile the raw vertex and fragment shaders and put seven named textures in units 0 to 6.
 * onSurfaceChanged must build a projection whose short side spans -1..1 at the near plane.
 * onDrawFrame must issue one draw per primitive, with hands and wheels at the angles the clock
 * gives. setUp clears recorder state, empties the shared TextureStorage and gives Utils the
 * application context, because these singletons outlive each test.
 */
package ru.belrinix.a3dclockwallpaperxr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.opengl.GLES20;
import android.opengl.GLException;
import android.os.SystemClock;

import java.util.TimeZone;
import java.util.function.LongFunction;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RecordingGLES20.GLES20Shadow.class, RecordingGLES20.GLUtilsShadow.class})
public class RendererTest {
    private final Utils utils = Utils.getReference();
    // JUnit makes a new test instance per test, so each test gets a fresh renderer.
    private final OpenGLRenderer renderer = new OpenGLRenderer();

    @Before
    public void setUp() {
        RecordingGLES20.reset();
        // Without this, items uploaded by an earlier test would still be in the shared storage.
        TextureStorage.getReference().clear();
        utils.context = RuntimeEnvironment.getApplication();
    }

    @Test
    public void surfaceCreatedBuildsProgramFromRawShadersAndUploadsTexturesInOrder() {
        renderer.onSurfaceCreated(null, null);

        // Exactly two sources arrive: vertex first, fragment second.
        assertEquals(2, RecordingGLES20.shaderSources.size());
        String vertex = RecordingGLES20.shaderSources.get(0);
        String fragment = RecordingGLES20.shaderSources.get(1);
        for (String name : new String[]{"a_Position", "a_Normal", "a_Texture", "u_VertMatrix", "u_TurnMatrix"}) {
            assertTrue(name, vertex.contains(name));
        }
        for (String name : new String[]{"u_Camera", "u_LightPosition", "u_texture1", "gl_FragColor"}) {
            assertTrue(name, fragment.contains(name));
        }

        String[] names = {"GOLD", "GOLD1", "DIGIT", "ARROW", "MINUTEARROW", "HOURARROW", "TREE"};
        int[] drawables = {R.drawable.goldtexture, R.drawable.gold1, R.drawable.cuprum2, R.drawable.cuprum6,
                R.drawable.magenta1, R.drawable.magenta2, R.drawable.tree2};
        TextureStorage storage = TextureStorage.getReference();
        assertEquals(7, storage.size());
        for (int i = 0; i < names.length; i++) {
            TextureItem item = storage.get(i);
            assertEquals(names[i], item.textureName);
            // Textures take units in list order, so the i-th name sits in GL_TEXTURE0 + i.
            assertEquals(GLES20.GL_TEXTURE0 + i, item.textureSlot);
            assertEquals(item.textureid, (int) RecordingGLES20.unitTextures.get(item.textureSlot));
            // The bitmap uploaded while that unit was active came from the paired drawable.
            assertEquals(drawables[i], (int) RecordingGLES20.unitResources.get(item.textureSlot));
        }
    }

    @Test
    public void surfaceChangedGivesTheShortSideMinusOneToOneAtTheNearPlane() {
        // frustumM: m[0] = 2 near / (right - left), m[5] = 2 near / (top - bottom), near = 2
        float ratio = 1920f / 1080f;
        // Portrait: width is the short side, so left..right is -1..1 and m[0] = 2*2/2 = 2;
        // top..bottom is -1.778..1.778, so m[5] = 4/3.556 = 1.125.
        renderer.onSurfaceChanged(null, 1080, 1920);
        assertEquals(2f, utils.mProjectionMatrix[0], 1e-5f);
        assertEquals(2f / ratio, utils.mProjectionMatrix[5], 1e-5f);

        // Landscape swaps the two: height is now the short side.
        renderer.onSurfaceChanged(null, 1920, 1080);
        assertEquals(2f / ratio, utils.mProjectionMatrix[0], 1e-5f);
        assertEquals(2f, utils.mProjectionMatrix[5], 1e-5f);
    }

    @Test
    public void frameDrawsEveryObjectWithHandsAndWheelsTurnedByTheClock() {
        renderer.onSurfaceCreated(null, null);
        renderer.onSurfaceChanged(null, 1080, 1920);
        DrawStorage scene = DrawStorage.getReference();
        int primitives = 0;
        for (DrawObject object : scene) {
            primitives += object.size();
        }

        // The renderer reads the clock itself, so the frame is bracketed by readings of both
        // clocks and an angle must match some millisecond between them.
        long before = System.currentTimeMillis();
        long uptimeBefore = SystemClock.uptimeMillis();
        renderer.onDrawFrame(null);
        long after = System.currentTimeMillis();
        long uptimeAfter = SystemClock.uptimeMillis();

        // One glDrawArrays call per primitive in the scene.
        assertEquals(primitives, RecordingGLES20.drawCalls);
        // Hands are checked against UTC millis plus the zone's raw offset, which leaves out
        // daylight saving.
        long raw = TimeZone.getDefault().getRawOffset();
        for (DrawObject object : scene) {
            for (Primitive primitive : object) {
                // After one frame every primitive has vertexes, whether it was generated at build
                // time or on its first Draw.
                assertTrue(primitive.generated && primitive.vertexes.length > 0);
                // Each part turns with its object and stands at the object's place
                assertEquals(object.turnZ, primitive.turnZ, 0f);
                assertEquals(object.turnX, primitive.turnX, 0f);
                assertEquals(object.moveY, primitive.moveY, 0f);
            }
            if (object instanceof SecondArrowObject) {
                // Whole seconds of the minute times 6 degrees, so the hand steps: 15 s gives 90.
                assertAtSomeTime(object.turnZ, before, after, t -> (t + raw) / 1000 % 60 * 6f);
            } else if (object instanceof MinuteArrowObject) {
                // Seconds within the hour as a float of minutes, times 6: 30 min 30 s gives 1830 /
                // 60 = 30.5, so 183 degrees.
                assertAtSomeTime(object.turnZ, before, after, t -> (t + raw) / 1000 % 3600 / 60f * 6f);
            } else if (object instanceof BaseWheelObject) {
                float speed = ((BaseWheelObject) object).angleSpeed;
                // angleSpeed is turns per minute of plain UTC time. Java's remainder keeps the
                // sign, so speed -2 at 15 s gives -180, not 180.
                assertAtSomeTime(object.turnZ, before, after, t -> 360f * speed * (t % 60000) / 60000f % 360f);
            } else if (object instanceof BalanceWheelObject) {
                assertTrue(object.turnZ >= -10f && object.turnZ <= 10f);
            } else if (object instanceof SampleObject) {
                // SampleObject runs on uptime, making one full turn every 10 s: 2500 ms gives 90
                // degrees.
                assertAtSomeTime(object.turnX, uptimeBefore, uptimeAfter, t -> t % 10000 * 0.036f);
            }
        }
    }

    @Test
    public void shaderAndProgramFailuresThrowGLException() {
        RecordingGLES20.compileStatus = 0;
        try {
            renderer.onSurfaceCreated(null, null);
            throw new AssertionError("compile failure passed");
        } catch (GLException e) {
            // The message names GL_VERTEX_SHADER, so the vertex shader is compiled first and its
            // failure stops the setup.
            assertTrue(e.getMessage().startsWith("GL_VERTEX_SHADER "
                    + utils.context.getText(R.string.doesNotCompileShader)));
        }

        RecordingGLES20.compileStatus = 1;
        RecordingGLES20.linkStatus = 0;
        try {
            renderer.onSurfaceCreated(null, null);
            throw new AssertionError("link failure passed");
        } catch (GLException e) {
            assertEquals(101, (int) ReflectionHelpers.callInstanceMethod(e, "getError"));
        }
    }

    /** The angle is the one for some time between the two readings of the clock */
    private static void assertAtSomeTime(float actual, long from, long to, LongFunction<Float> angle) {
        // Tries every millisecond in the range, allowing 0.01 degrees either way.
        for (long t = from; t <= to; t++) {
            if (Math.abs(angle.apply(t) - actual) < 0.01f) {
                return;
            }
        }
        throw new AssertionError(actual + " is not the angle for any time in " + from + ".." + to);
    }
}
