/*
 * Tests the wallpaper engine under Robolectric. startEngine makes the ActivityManager shadow
 * report a chosen GL ES version, then creates the service and an engine and calls onCreate as the
 * host would. One test checks that the renderer is wired up only when 2.0 is reported. The other
 * checks that a desktop offset moves the eye in the shared view matrix.
 */
package ru.belrinix.a3dclockwallpaperxr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.opengl.Matrix;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ClockWallpaperServiceTest {

    private ClockWallpaperService.ClockEngine startEngine(int glEsVersion) {
        ConfigurationInfo info = new ConfigurationInfo();
        info.reqGlEsVersion = glEsVersion;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setDeviceConfigurationInfo(info);
        ClockWallpaperService service = Robolectric.setupService(ClockWallpaperService.class);
        ClockWallpaperService.ClockEngine engine = (ClockWallpaperService.ClockEngine) service.onCreateEngine();
        engine.onCreate(engine.getSurfaceHolder());
        return engine;
    }

    @Test
    public void engineStartsTheRendererOnlyWhereOpenGLES2IsReported() {
        ClockWallpaperService.ClockEngine engine = startEngine(0x20000);
        assertTrue(engine.renderer instanceof OpenGLRenderer);
        // mRenderer is GLSurfaceView's private field, read by reflection to prove setRenderer got
        // this renderer.
        assertSame(engine.renderer, ReflectionHelpers.getField(engine.glSurfaceView, "mRenderer"));
        // Proves the overridden getHolder hands back the wallpaper surface.
        assertSame(engine.getSurfaceHolder(), engine.glSurfaceView.getHolder());
        engine.onDestroy();

        // 0x10000 is ES 1.0, so onCreate returns before building anything.
        engine = startEngine(0x10000);
        assertNull(engine.glSurfaceView);
        assertNull(engine.renderer);
    }

    @Test
    public void offsetChangeMovesTheEyeOfTheViewMatrix() throws InterruptedException {
        ClockWallpaperService.ClockEngine engine = startEngine(0x20000);
        // The array is read again after the rebuild, so the test relies on createViewMatrix
        // writing into this same array.
        float[] view = Utils.getReference().mViewMatrix;

        // xOffset 0.75 gives eyeXOffset (0.75 - 0.5) * 2 = 0.5.
        engine.onOffsetsChanged(0.75f, 0f, 0.25f, 0f, 0, 0);

        // The view matrix is rebuilt on the GL thread, before an event queued after it
        CountDownLatch rebuilt = new CountDownLatch(1);
        // The GL thread runs queued events in order, so this latch only counts down after
        // createViewMatrix has run.
        engine.glSurfaceView.queueEvent(rebuilt::countDown);
        assertTrue(rebuilt.await(5, TimeUnit.SECONDS));
        float[] inverse = new float[16];
        float[] eye = new float[4];
        Matrix.invertM(inverse, 0, view, 0);
        // Inverting the view matrix and mapping the origin gives the eye's world position: x 0.5,
        // z 7.
        Matrix.multiplyMV(eye, 0, inverse, 0, new float[]{0f, 0f, 0f, 1f}, 0);
        assertEquals(0.5f, eye[0], 1e-4f);
        assertEquals(7f, eye[2], 1e-4f);
        engine.onDestroy();
    }
}
