/*
 * Keeps the app's textures in one shared list and hands out texture units for them. uploadTextures
 * empties the list, deleting each GL texture, then creates each named texture with an immediate
 * upload. Each upload asks getFreedSlot for a unit, which scans the list for items holding units 0
 * to 9. Draw code selects a texture by name through setTextureByName, which re-activates it if it
 * is still in its unit and uploads it again otherwise. Every path issues GLES20 calls, so it needs
 * a current GL context.
 */
package ru.belrinix.a3dclockwallpaperxr;

import android.opengl.GLES20;

import java.util.ArrayList;

/**
 * Хранилище текстур
 */
public class TextureStorage extends ArrayList<TextureItem> {
    /**
     * Created once when the class loads; getReference returns this instance.
     */
    static private TextureStorage reference = new TextureStorage();
    private Utils utils = Utils.getReference();

    static public TextureStorage getReference() {
        return reference;
    }

    /**
     * Возвращает свободный номер юнита для привязки текстуры.
     * Если все юниты заняты, то освобождаем последний
     *
     * @return Номер слота
     */
    public int getFreedSlot() {
        utils.Logging("TextureStorage/getFreedSlot", "Getting slot...", utils.LOG_ACTION_DEBUG, utils.LOG_LEVEL_LOW);
        TextureItem item;

        // Units 0 to 9 are tried in order, and the first one no item holds is returned as a
        // GL_TEXTUREn constant, not as a plain index.
        if (getItemBySlotNum(GLES20.GL_TEXTURE0 + 0) == null) {
            return GLES20.GL_TEXTURE0 + 0;
        }

        if (getItemBySlotNum(GLES20.GL_TEXTURE0 + 1) == null) {
            return GLES20.GL_TEXTURE0 + 1;
        }

        if (getItemBySlotNum(GLES20.GL_TEXTURE0 + 2) == null) {
            return GLES20.GL_TEXTURE0 + 2;
        }

        if (getItemBySlotNum(GLES20.GL_TEXTURE0 + 3) == null) {
            return GLES20.GL_TEXTURE0 + 3;
        }

        if (getItemBySlotNum(GLES20.GL_TEXTURE0 + 4) == null) {
            return GLES20.GL_TEXTURE0 + 4;
        }

        if (getItemBySlotNum(GLES20.GL_TEXTURE0 + 5) == null) {
            return GLES20.GL_TEXTURE0 + 5;
        }

        if (getItemBySlotNum(GLES20.GL_TEXTURE0 + 6) == null) {
            return GLES20.GL_TEXTURE0 + 6;
        }

        if (getItemBySlotNum(GLES20.GL_TEXTURE0 + 7) == null) {
            return GLES20.GL_TEXTURE0 + 7;
        }

        if (getItemBySlotNum(GLES20.GL_TEXTURE0 + 8) == null) {
            return GLES20.GL_TEXTURE0 + 8;
        }

        if (getItemBySlotNum(GLES20.GL_TEXTURE0 + 9) == null) {
            return GLES20.GL_TEXTURE0 + 9;
        }

        // Убираем флаг, что в юните находится контент
        item = getItemBySlotNum(GLES20.GL_TEXTURE0 + 10);

        // When units 0 to 9 are all held, unit 10 is handed out whether or not it is free. Its
        // holder loses its unit and flag, so that item's next uploadTexture takes the full upload
        // path instead of only re-setting the uniform.
        if (item != null) {
            item.textureInUnit = false;
            item.textureSlot = -1;
        }

        return GLES20.GL_TEXTURE0 + 10;
    }

    /**
     * A linear scan that returns the first item whose textureSlot equals the given unit constant,
     * or null. Items with slot -1 never match.
     */
    private TextureItem getItemBySlotNum(int SlotNum) {
        utils.Logging("TextureStorage/getItemBySlotNum", "Getting item...", utils.LOG_ACTION_DEBUG, utils.LOG_LEVEL_LOW);
        for (int i = 0; i < this.size(); i++) {
            TextureItem item = this.get(i);

            if (item.textureSlot == SlotNum) {
                return item;
            }
        }

        return null;
    }

    // region Использование текстур

    /**
     * Установка текстуры из хранилища в глобальный юниформ.
     * Если текстуры нет, то просто выходим
     *
     * @param Name Имя текстуры
     */
    public void setTextureByName(String Name) {
        utils.Logging("TextureStorage/setTextureByName", Name, utils.LOG_ACTION_DEBUG, utils.LOG_LEVEL_LOW);
        TextureItem textureItem = findTextureByName(Name);

        // An unknown name is ignored, and the shader keeps whatever unit was set before.
        if (textureItem != null) {
            utils.Logging("TextureStorage/setTextureByName", "Texture index found. Uploading...", utils.LOG_ACTION_DEBUG, utils.LOG_LEVEL_LOW);
            textureItem.uploadTexture();
        }
    }

    /**
     * Нахождение текстуры по имени в хранилище
     *
     * @param Name Имя текстуры
     * @return Текстура или null, если она не найдена
     */
    public TextureItem findTextureByName(String Name) {
        // Scanning from the end means that when two items share a name, the one added last is
        // returned.
        TextureItem result = null;

        // Ищём с конца списка
        for (int i = this.size() - 1; i >= 0; i--) {
            TextureItem item = this.get(i);
            if (item.textureName.equals(Name)) {
                result = item;
                break;
            }
        }

        return result;
    }

    /**
     * Загрузка текстур
     */
    public void uploadTextures() {
        utils.Logging("TextureStorage/uploadTextures", "Uploading all textures...", utils.LOG_ACTION_DEBUG, utils.LOG_LEVEL_LOW);
        // Emptying the list first keeps a second call from piling up duplicate names and stale
        // unit claims.
        clearAllItems();
        // Each item uploads inside its constructor before it is added, so GOLD uploads while the
        // list is empty and gets unit 0. When every decode succeeds, the seven textures take units
        // 0 to 6 in this order. A failed decode leaves its slot at -1, and the next texture gets
        // that same unit.
        this.add(new TextureItem("GOLD", R.drawable.goldtexture, true));
        this.add(new TextureItem("GOLD1", R.drawable.gold1, true));
        this.add(new TextureItem("DIGIT", R.drawable.cuprum2, true));
        this.add(new TextureItem("ARROW", R.drawable.cuprum6, true));

        this.add(new TextureItem("MINUTEARROW", R.drawable.magenta1, true));
        this.add(new TextureItem("HOURARROW", R.drawable.magenta2, true));
        this.add(new TextureItem("TREE", R.drawable.tree2, true));
    }

    // endregion

    // region Чистка

    private void clearAllItems() {
        utils.Logging("TextureStorage/clearAllItems", "Clearing all textures...", utils.LOG_ACTION_DEBUG, utils.LOG_LEVEL_LOW);

        // Walking backwards keeps remove(i) from shifting items not yet visited. Each item is
        // removed before clearItem deletes its GL texture and resets its unit to -1.
        for (int i = this.size() - 1; i >= 0; i--) {
            TextureItem item = this.get(i);
            this.remove(i);
            item.clearItem();
        }
    }

    // endregion
}
