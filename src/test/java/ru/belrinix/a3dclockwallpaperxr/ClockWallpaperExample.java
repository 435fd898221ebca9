package ru.belrinix.a3dclockwallpaperxr;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the wallpaper under Robolectric, doing only the host's part, and prints the scene turning
 * (mvn -B -ntp test -Dtest=ClockWallpaperExample). OpenGL is Robolectric's no-op stand-in here.
 */
@RunWith(RobolectricTestRunner.class)
public class ClockWallpaperExample {

    @Test
    public void run() {
        // The phone reports OpenGL ES 2.0
        ConfigurationInfo info = new ConfigurationInfo();
        info.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setDeviceConfigurationInfo(info);

        // The wallpaper picker binds the service and shows its engine
        ClockWallpaperService service = Robolectric.setupService(ClockWallpaperService.class);
        ClockWallpaperService.ClockEngine engine = (ClockWallpaperService.ClockEngine) service.onCreateEngine();
        engine.onCreate(engine.getSurfaceHolder());
        engine.onVisibilityChanged(true);

        // Robolectric has no EGL surface, so this loop plays the GL thread
        OpenGLRenderer renderer = engine.renderer;
        renderer.onSurfaceCreated(null, null);
        renderer.onSurfaceChanged(null, 1080, 1920);
        long end = System.currentTimeMillis() + 5000;
        long nextPrint = 0;
        while (System.currentTimeMillis() < end) {
            renderer.onDrawFrame(null);
            if (System.currentTimeMillis() >= nextPrint) {
                nextPrint = System.currentTimeMillis() + 1000;
                System.out.println(new Date());
                for (DrawObject object : DrawStorage.getReference()) {
                    System.out.printf("  %-20s turnX %7.2f  turnZ %7.2f%n",
                            object.getClass().getSimpleName(), object.turnX, object.turnZ);
                }
            }
        }
        engine.onDestroy();
    }
}
