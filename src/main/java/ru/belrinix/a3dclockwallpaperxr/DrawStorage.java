package ru.belrinix.a3dclockwallpaperxr;

import java.util.ArrayList;

/**
 * Хранилище объектов сцены (часы)
 */
public class DrawStorage extends ArrayList<DrawObject> {
    /**
     * One shared scene, built when the class loads. World units: the eye sits at z = 7, so at
     * z = 0 the short side of the screen spans -3.5..3.5.
     */
    static private DrawStorage reference = new DrawStorage();

    static public DrawStorage getReference() {
        return reference;
    }

    private DrawStorage() {
        // Римские цифры
        place(new TwelveDigitObject(0.6f, true), 0.0f, 2.6f, 0.0f);
        place(new ThreeDigitObject(0.6f, true), 2.6f, 0.0f, 0.0f);
        place(new SixDigitObject(0.6f, true), 0.0f, -2.6f, 0.0f);
        place(new NineDigitObject(0.6f, true), -2.6f, 0.0f, 0.0f);

        // Шестерни за стрелками; вторая входит в зацепление с первой
        place(new WheelObject(1.2f, 0.1f, 0.5f, 1, true), -0.8f, 0.8f, -1.0f);
        place(new SolidWheelObject(0.6f, 0.1f, 0.5f, -2, true), 0.51f, -0.51f, -1.0f);
        place(new BalanceWheelObject(0.7f, 0.1f, 0.5f, 0, true), 1.3f, 1.4f, -1.2f);

        // Стрелки
        place(new MinuteArrowObject(1.8f), 0.0f, 0.0f, 0.2f);
        place(new SecondArrowObject(2.0f), 0.0f, 0.0f, 0.3f);

        // Под циферблатом (видно в портретной ориентации)
        place(new SampleObject(), 0.0f, -4.5f, 0.0f);
    }

    private void place(DrawObject object, float x, float y, float z) {
        object.moveX = x;
        object.moveY = y;
        object.moveZ = z;
        object.BuildObject();
        add(object);
    }

    /**
     * Отрисовка всех объектов сцены
     */
    public void DrawScene() {
        for (DrawObject object : this) {
            object.Draw();
        }
    }
}
