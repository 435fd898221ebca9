package ru.belrinix.a3dclockwallpaperxr;

/**
 * Интерфейс для присоединения к объекту логики трансформации
 */
interface Transferrer {
    /**
     * Команда на вращение/изменение позиции объекта
     */
    void onTransfer(Primitive object);
}
