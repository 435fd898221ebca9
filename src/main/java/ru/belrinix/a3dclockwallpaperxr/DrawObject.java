package ru.belrinix.a3dclockwallpaperxr;

import java.util.ArrayList;

/**
 * Объект сцены: набор примитивов, которые поворачиваются вокруг общего центра объекта и
 * затем ставятся в его позицию
 */
public class DrawObject extends ArrayList<Primitive> {
    protected Utils utils = Utils.getReference();

    /**
     * With build true, BuildObject generates every primitive at once; otherwise each one generates
     * on its first Draw.
     */
    private boolean build;

    // Позиция объекта в сцене
    public float moveX = 0;
    public float moveY = 0;
    public float moveZ = 0;

    // Поворот объекта, его задают наследники в BeforeDraw
    public float turnX = 0;
    public float turnZ = 0;

    public DrawObject(boolean build) {
        this.build = build;
    }

    public void BeforeDraw() {
        utils.Logging("DrawObject/BeforeDraw", "Executing...", utils.LOG_ACTION_DEBUG, utils.LOG_LEVEL_LOW);
    }

    /**
     * Наследники вызывают его последним, после добавления всех примитивов
     */
    public void BuildObject() {
        if (build) {
            for (Primitive primitive : this) {
                primitive.Generate();
            }
        }
    }

    public void Draw() {
        BeforeDraw();
        for (Primitive primitive : this) {
            primitive.moveX = moveX;
            primitive.moveY = moveY;
            primitive.moveZ = moveZ;
            primitive.turnX = turnX;
            primitive.turnZ = turnZ;
            primitive.Draw();
        }
    }
}
