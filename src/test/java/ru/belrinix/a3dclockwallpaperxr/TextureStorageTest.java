/*
 * Tests TextureStorage and TextureItem against the recording shadows. It covers texture units
 * handed out as items upload, lookup by name, a bulk upload repeated, and a re-upload while the
 * texture is still valid. setUp clears the recorders and the shared storage so items from other
 * tests don't shift the units.
 */
package ru.belrinix.a3dclockwallpaperxr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.opengl.GLES20;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RecordingGLES20.GLES20Shadow.class, RecordingGLES20.GLUtilsShadow.class})
public class TextureStorageTest {
    private final TextureStorage storage = TextureStorage.getReference();

    @Before
    public void setUp() {
        RecordingGLES20.reset();
        storage.clear();
        Utils.getReference().context = RuntimeEnvironment.getApplication();
    }

    private TextureItem addItem(String name) {
        // Each item uses the same drawable with the flag off, so only names and order tell them
        // apart.
        TextureItem item = new TextureItem(name, R.drawable.gold1, false);
        storage.add(item);
        return item;
    }

    @Test
    public void slotsZeroToNineWhileFreeThenAlwaysTenTakenFromItsHolder() {
        TextureItem[] items = new TextureItem[11];
        for (int i = 0; i < 11; i++) {
            items[i] = addItem("T" + i);
            // The first eleven uploads take GL_TEXTURE0 to GL_TEXTURE0 + 10 in turn.
            items[i].uploadTexture();
            assertEquals(GLES20.GL_TEXTURE0 + i, items[i].textureSlot);
        }

        TextureItem late = addItem("LATE");
        late.uploadTexture();
        // Once units 0 to 10 are all taken, a new upload takes unit 10. Its former holder drops to
        // slot -1 and is out of the unit, while unit 9 keeps its item.
        assertEquals(GLES20.GL_TEXTURE0 + 10, late.textureSlot);
        assertEquals(-1, items[10].textureSlot);
        assertFalse(items[10].textureInUnit);
        assertEquals(GLES20.GL_TEXTURE0 + 9, items[9].textureSlot);
    }

    @Test
    public void namesFindTheLastAddedAndUnknownNamesNothing() {
        addItem("GOLD");
        TextureItem last = addItem("GOLD");
        // With duplicate names the lookup returns the item added last.
        assertSame(last, storage.findTextureByName("GOLD"));
        assertNull(storage.findTextureByName("SILVER"));

        storage.setTextureByName("SILVER");
        // An unknown name generates no texture and leaves the sampler untouched.
        assertEquals(0, RecordingGLES20.texturesGenerated);
        assertEquals(-1, RecordingGLES20.samplerUnit);
    }

    @Test
    public void uploadingTexturesTwiceKeepsSevenItems() {
        storage.uploadTextures();
        storage.uploadTextures();
        // A second bulk upload adds no items, and TREE stays in unit 6.
        assertEquals(7, storage.size());
        assertEquals(GLES20.GL_TEXTURE0 + 6, storage.findTextureByName("TREE").textureSlot);
    }

    @Test
    public void textureStillInItsUnitOnlyRepointsTheSamplerAndClearItemResetsIt() {
        addItem("A").uploadTexture();
        TextureItem item = addItem("B");
        item.uploadTexture();
        int texture = item.textureid;

        // glIsTexture now says yes, and the binds are cleared, so any new bind would show.
        RecordingGLES20.isTexture = true;
        RecordingGLES20.samplerUnit = -1;
        RecordingGLES20.unitTextures.clear();
        item.uploadTexture();
        // A valid texture only points the sampler at unit index 1, B's unit. It keeps id 2,
        // generates nothing and binds nothing.
        assertEquals(1, RecordingGLES20.samplerUnit);
        assertEquals(texture, item.textureid);
        assertEquals(2, RecordingGLES20.texturesGenerated);
        assertTrue(RecordingGLES20.unitTextures.isEmpty());

        item.clearItem();
        assertEquals(-1, item.textureid);
        assertEquals(-1, item.textureSlot);
        assertFalse(item.textureInUnit);
    }
}
