package ru.belrinix.a3dclockwallpaperxr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SceneTest {

    @Test
    public void drawsOneFrameOfTheWholeScene() {
        Utils utils = Utils.getReference();
        utils.context = RuntimeEnvironment.getApplication();
        OpenGLRenderer renderer = new OpenGLRenderer();
        renderer.onSurfaceCreated(null, null);
        renderer.onSurfaceChanged(null, 1080, 1920);
        renderer.onDrawFrame(null);

        DrawStorage scene = DrawStorage.getReference();
        assertEquals(10, scene.size());
        for (DrawObject object : scene) {
            for (Primitive primitive : object) {
                assertTrue(object.getClass().getSimpleName(), primitive.generated && primitive.vertexes.length > 0);
            }
        }
        assertEquals(7, TextureStorage.getReference().size());
    }
}
