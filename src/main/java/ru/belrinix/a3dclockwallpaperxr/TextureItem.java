package ru.belrinix.a3dclockwallpaperxr;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.GLException;
import android.opengl.GLUtils;
import android.os.SystemClock;

/**
 * Хранит данные об одной текстуре
 */
public class TextureItem {
    static private Utils utils = Utils.getReference();
    static private TextureStorage storage = TextureStorage.getReference();

    /**
     * Имя текстуры, которое указывается в TextureStorage.setTextureByName
     */
    public String textureName = "UNKNOWN";
    public int resourceID = -1;
    /**
     * Номер текстуры, полученный методом glGenTextures
     */
    public int textureid = -1;
    /**
     * Отметка, что текущая текстура находится в юните.
     * Для ускорения процесса, чтобы избежать перезаливки текстуры, например, когда она не менялась
     */
    public boolean textureInUnit = false;
    /**
     * Активный юнит, куда залита текстура
     */
    public int textureSlot = -1;
    /**
     * Время последнего использования текстуры (миллисекунды от загрузки системы)
     */
    private long lastUsedTime  = 0;

    /**
     * With upload true, the GL upload runs here, so a GL context must be current on this thread.
     */
    public TextureItem(String name, int resource, boolean upload) {
        textureName = name;
        resourceID = resource;

        if (upload) {
            uploadTexture();
        }
    }

    /**
     * Загрузка текстуры из Bitmap
     */
    public void uploadTexture() {
        utils.Logging("TextureItem/uploadTexture", String.format("Uploading texture < Name = %s / Resource = %d >...", textureName, resourceID), utils.LOG_ACTION_DEBUG, utils.LOG_LEVEL_LOW);

        // Если опять вызываем для уже загруженной текстуры в юните, то не нужно заново заливать данные
        if (textureInUnit && textureSlot != -1 && GLES20.glIsTexture(textureid)) {
            utils.Logging("TextureItem/uploadTexture", "Texture already uploaded. Activating texture", utils.LOG_ACTION_DEBUG, utils.LOG_LEVEL_LOW);
            // The unit index is the slot minus GL_TEXTURE0, so GL_TEXTURE3 gives 3. This branch
            // binds nothing and relies on the texture still sitting in that unit.
            GLES20.glUniform1i(utils.uTextureUnitLocation, textureSlot - GLES20.GL_TEXTURE0);

        } else {
            if (textureid > 0) {
                // Удаляем прежнюю текстуру
                utils.Logging("TextureItem/uploadTexture", "Deleting previous texture...", utils.LOG_ACTION_DEBUG, utils.LOG_LEVEL_LOW);
                GLES20.glDeleteTextures(1, new int[]{textureid}, 0);
            }

            utils.Logging("TextureItem/uploadTexture", "Uploading texture from the file...", utils.LOG_ACTION_DEBUG, utils.LOG_LEVEL_LOW);
            final BitmapFactory.Options options = new BitmapFactory.Options();
            // Keeps the bitmap at the resource's pixel size regardless of screen density.
            options.inScaled = false;   // No pre-scaling

            Bitmap bitmap = BitmapFactory.decodeResource(utils.context.getResources(), resourceID, options);
            // On a failed decode the method returns with the flags and lastUsedTime unchanged. Any
            // previous texture was already deleted above.
            if (bitmap == null) {
                return;
            }

            // A new name is generated only when textureid is -1, which holds on the first upload
            // or after clearItem.
            if (textureid == -1) {
                utils.Logging("TextureItem/uploadTexture", "Creating texture ...", utils.LOG_ACTION_DEBUG, utils.LOG_LEVEL_LOW);
                int[] textureHandle = new int[1];

                // Номер текстуры
                GLES20.glGenTextures(1, textureHandle, 0);

                // Name 0 means glGenTextures failed; glGetError supplies the code for the message.
                if (textureHandle[0] == 0)
                {
                    throw new GLException(100, "Cant to upload texture " + textureName + " Errcode: " + GLES20.glGetError());
                }

                textureid = textureHandle[0];
            }

            // getFreedSlot may take unit 10 away from another item. The unit is activated before
            // binding so the bind lands in it. Parameters and texImage2D act on whatever is bound,
            // so they must come after the bind.
            utils.Logging("TextureItem/uploadTexture", "Activating texture ...", utils.LOG_ACTION_DEBUG, utils.LOG_LEVEL_LOW);

            // Номер юнита
            textureSlot = storage.getFreedSlot();

            // Активизируем текстуру в свободном юните
            GLES20.glActiveTexture(textureSlot);

            // Привязываем ее к текстуре в юните
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureid);

            utils.Logging("TextureItem/uploadTexture", String.format("Texture binded to %d slot ...", textureSlot), utils.LOG_ACTION_DEBUG, utils.LOG_LEVEL_LOW);

            // Настраиваeм текстурные фильтры
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);

            // Повторяем текстуру, если координата выходит за границы [0; 1]
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_REPEAT);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_REPEAT);

            // Загружаем битмап в установленный юнит нашей текстуры
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);

            // GL now holds its own copy of the pixels, which is why the bitmap can be recycled
            // next.
            utils.Logging("TextureItem/uploadTexture", "Bitmap uploaded to slot ...", utils.LOG_ACTION_DEBUG, utils.LOG_LEVEL_LOW);

            // Удаляем битмап, чтобы не занимал память напрасно
            bitmap.recycle();

            utils.Logging("TextureItem/uploadTexture", "Freed image place...", utils.LOG_ACTION_DEBUG, utils.LOG_LEVEL_LOW);

            // Ставим в нашем юниформе в шейдере нужный юнит (0, 1, ...)
            GLES20.glUniform1i(utils.uTextureUnitLocation, textureSlot - GLES20.GL_TEXTURE0);

            // Marks the texture as resident so the next call takes the fast path above.
            // getFreedSlot clears this flag on eviction.
            textureInUnit = true;
        }

        // Время использования
        lastUsedTime = SystemClock.uptimeMillis();
        utils.Logging("TextureItem/uploadTexture", "Finished", utils.LOG_ACTION_DEBUG, utils.LOG_LEVEL_LOW);
    }

    /**
     * Очистка элемента в хранилище
     */
    public void clearItem() {
        // Resetting textureid to -1 makes the next upload generate a fresh name. A GL context must
        // be current for the delete.
        utils.Logging("TextureItem/clearItem", "Starting...", utils.LOG_ACTION_DEBUG, utils.LOG_LEVEL_LOW);
        // Удаляем текстуру
        GLES20.glDeleteTextures(1, new int[]{ textureid }, 0);
        // Сбрасываем параметры
        textureid = -1;
        textureInUnit = false;
        textureSlot = -1;
        utils.Logging("TextureItem/clearItem", "Finished", utils.LOG_ACTION_DEBUG, utils.LOG_LEVEL_LOW);
    }
}
