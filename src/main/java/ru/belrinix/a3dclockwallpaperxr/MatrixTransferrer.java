package ru.belrinix.a3dclockwallpaperxr;

/**
 * Интерфейс для присоединения к примитиву трансформации его матриц при отрисовке
 */
interface MatrixTransferrer {
    /**
     * Команда на вращение/изменение позиции в матрице модели и матрице поворота нормалей
     */
    void onTransfer(float[] matrix, float[] turnMatrix);
}
