/*
 * Runs OpenGL ES 2.0 rendering as a GLSurfaceView.Renderer. On surface creation it compiles the
 * vertex and fragment shaders from raw resources, then links and activates them as one program. It
 * next looks up the program's attribute and uniform locations and uploads textures. On size change
 * it rebuilds the viewport, projection and view matrices. Each frame clears the buffers, has
 * DrawStorage draw the scene and sleeps to hold about 50 fps. The program id, locations and
 * matrices live on the shared Utils instance, and getLocations reads the id that
 * createAndUseProgram stored there.
 */
package ru.belrinix.a3dclockwallpaperxr;

import android.opengl.GLES20;
import android.opengl.GLException;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;
import android.os.SystemClock;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import static android.opengl.GLES20.*;

public class OpenGLRenderer implements GLSurfaceView.Renderer {

    /**
     *  Global variables & reference
     */
    // Utils reference
    private Utils utils = Utils.getReference();
    // TextureStorage reference
    private TextureStorage textureStorage = TextureStorage.getReference();
    // DrawStorage (draw objects) reference
    private DrawStorage drawStorage = DrawStorage.getReference();


    /**
     * End of the previous frame in elapsedRealtime milliseconds. Because it starts at 0, the first
     * measured interval is huge and the first frame never sleeps.
     */
    private long startTime = 0;

    // Функция подключения программы
    private int createProgram(int vertexShader , int fragmentShader) {

        // The caller gets either a linked program id or a GLException. Code 100 means
        // glCreateProgram returned 0, and code 101 means the link failed.
        utils.Logging(
                "OpenGLRender/createProgram",
                "Creating shader program...",
                utils.LOG_ACTION_DEBUG, utils.LOG_LEVEL_MEDIUM);

        // Создаём программу
        int programId = glCreateProgram();
        // если не удалось создать программу, значит что-то не так...
        if (programId == 0) {
            throw new GLException(
                    100,
                    utils.context.getText(R.string.
                            doesNotCreateProgram).toString());
        }

        utils.Logging(
                "OpenGLRender/createProgram",
                "Attaching shaders...",
                utils.LOG_ACTION_DEBUG, utils.LOG_LEVEL_MEDIUM);

        // Подключаем вершинный шейдер к программе
        GLES20.glAttachShader(programId, vertexShader);
        // Подключаем фрагментный шейдер к программе
        GLES20.glAttachShader(programId, fragmentShader);

        utils.Logging(
                "OpenGLRender/createProgram",
                "Linking program...",
                utils.LOG_ACTION_DEBUG, utils.LOG_LEVEL_MEDIUM);

        // Компонуем программу
        glLinkProgram(programId);

        boolean isStatusLinkProgramOk;
        int[] array = new int[1];
        glGetProgramiv(programId, GL_LINK_STATUS, array, 0);
        // GL_LINK_STATUS comes back in the one-element array; any nonzero value counts as linked.
        isStatusLinkProgramOk = array[0] != 0;

        // Если ошибка компоновки, удаляем программу и генерируем исключение
        if (isStatusLinkProgramOk) {
            // Освобождаем кэш шейдерного компилятора
            GLES20.glReleaseShaderCompiler();

            utils.Logging(
                    "OpenGLRender/createProgram",
                    String.format("Program created %d" , programId),
                    utils.LOG_ACTION_DEBUG, utils.LOG_LEVEL_MEDIUM);

        } else {
            utils.Logging(
                    "OpenGLRender/createProgram",
                    String.
                            format("%s %s ",
                                    utils.context.getText(R.string.
                                            doesNotCompileProgram).toString(),
                                    "Deleting program"),
                    utils.LOG_ACTION_ERROR, utils.LOG_LEVEL_HIGH);
            // The failed program is deleted before throwing, so its id does not stay allocated.
            glDeleteProgram(programId);
            throw new GLException(
                    101,
                    utils.context.getText(R.string.doesNotCompileProgram).toString());
        }
        // Возвращаем программу
        return programId;
    }

    /**
     * Функция создания шейдера
     */
    private int createShader(int type, String shaderCode) {
        // Создаём шейдер
        int shaderId = glCreateShader(type);
        // Если не удалось, значит что-то не так...
        if (shaderId == 0)
            throw new GLException(
                    100,
                    utils.
                            iif(type == GL_VERTEX_SHADER, "GL_VERTEX_SHADER ", "GL_FRAGMENT_SHADER ") +
                            utils.context.getText(R.string.doesNotCreateShader).toString()
            );
        // glCompileShader reports nothing by itself, so the compile status has to be queried
        // afterwards.
        glShaderSource(shaderId, shaderCode);
        glCompileShader(shaderId);
        final int[] compileStatus = new int[1];
        glGetShaderiv(shaderId, GL_COMPILE_STATUS, compileStatus, 0);
        // Если компиляция прошла неудачно, то удаляем шейдер и генерируем исключение
        if (compileStatus[0] == 0) {
            String errorText = utils.
                    iif(type == GL_VERTEX_SHADER, "GL_VERTEX_SHADER ", "GL_FRAGMENT_SHADER ") +
                    utils.context.getText(R.string.doesNotCompileShader).toString();
            // The driver's info log is appended so the exception carries the compiler's message.
            // The shader is then deleted, because its id exists only in this local.
            errorText = errorText +
                    " Error:" +
                    GLES20.glGetShaderInfoLog(shaderId);
            glDeleteShader(shaderId);
            throw new GLException(100, errorText);
        }
        utils.Logging(
                "OpenGLRender/createShader",
                String.format("Shader created %d" , shaderId),
                utils.LOG_ACTION_DEBUG, utils.LOG_LEVEL_MEDIUM);
        return shaderId;
    }

    private void createAndUseProgram() {
        // Вспомогательные переменные для компиляции шейдеров
        int vertexShader;
        int fragmentShader;

        // Создаём вершинный шейдер
        utils.Logging(
                "OpenGLRender/createAndUseProgram",
                "Creating vertex shader...",
                utils.LOG_ACTION_DEBUG, utils.LOG_LEVEL_MEDIUM);
        // Both shaders must exist before createProgram runs. If either createShader throws,
        // utils.programId is not assigned and the exception propagates out of onSurfaceCreated.
        vertexShader = createShader(GLES20.GL_VERTEX_SHADER, utils.readTextFromRaw(R.raw.vertex_shader_sml));

        // Создаём фрагментный шейдер
        utils.Logging(
                "OpenGLRender/createAndUseProgram",
                "Creating fragment shader...",
                utils.LOG_ACTION_DEBUG, utils.LOG_LEVEL_MEDIUM);
        fragmentShader = createShader(GLES20.GL_FRAGMENT_SHADER, utils.readTextFromRaw(R.raw.fragment_shader_sml));

        // Создаём программу
        utils.Logging(
                "OpenGLRender/createAndUseProgram",
                "Creating program...",
                utils.LOG_ACTION_DEBUG, utils.LOG_LEVEL_MEDIUM);
        utils.programId = createProgram(vertexShader, fragmentShader);

        // Присоединяем программу
        glUseProgram(utils.programId);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {

        // GLSurfaceView calls this on the render thread whenever an EGL context is created,
        // including after a lost context, so the program, locations and textures are rebuilt each
        // time. Depth testing makes nearer primitives hide farther ones whatever the draw order.
        utils.Logging(
                "OpenGLRender/onSurfaceCreated",
                "Creating surface...",
                utils.LOG_ACTION_DEBUG, utils.LOG_LEVEL_MEDIUM);


        // Устанавливает цвет фона, который будет использоваться при очистке поверхности.
        // Следующий вызов задает черный цвет фона.
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
        // Включаем тест глубины.
        GLES20.glEnable(GLES20.GL_DEPTH_TEST);


        // Создаём и подключаем программу
        createAndUseProgram();

        // Получаем хэндлы параметров и записываем их значения
        getLocations();


        // Загружаем текстуры
        textureStorage.uploadTextures();


        // Сбрасываем признак текущей отрисовки.
        utils.currentlyDrawing = false;
    }

    private void getLocations() {

        utils.Logging(
                "OpenGLRender/getLocations",
                "Getting params addresses...",
                utils.LOG_ACTION_DEBUG, utils.LOG_LEVEL_MEDIUM);

        // Получаем адреса атрибутов в шейдере.
        utils.aPositionLocation = glGetAttribLocation(utils.programId, "a_Position");
        // Both lookup calls return -1 for a name the linked program does not have as active, for
        // example a uniform the compiler removed.
        utils.aNormalLocation = glGetAttribLocation(utils.programId, "a_Normal");
        utils.aTextureLocation = glGetAttribLocation(utils.programId, "a_Texture");
        utils.uTextureUnitLocation =glGetUniformLocation(utils.programId, "u_texture1");
        utils.uMatrixLocation = glGetUniformLocation(utils.programId, "u_VertMatrix");
        utils.uCameraLocation = glGetUniformLocation(utils.programId, "u_Camera");
        utils.uLightPositionLocation = glGetUniformLocation(utils.programId, "u_LightPosition");
        utils.uTurnLocation = glGetUniformLocation(utils.programId, "u_TurnMatrix");

        utils.Logging(
                "OpenGLRender/getLocations",
                String.format(
                        "Finished Position %d , " +
                                "Normal %d , " +
                                "TexturePoition %d , " +
                                "TextureID %d , " +
                                "Matrix %d" ,
                        utils.aPositionLocation,
                        utils.aNormalLocation,
                        utils.aTextureLocation,
                        utils.uTextureUnitLocation,
                        utils.uMatrixLocation),
                utils.LOG_ACTION_DEBUG, utils.LOG_LEVEL_MEDIUM);
    }

    private void createProjectionMatrix(int width, int height) {
// Перспективная проекция: короткая сторона экрана занимает от -1 до 1,
// длинная растягивается по соотношению сторон.
        float left;
        float right;
        float bottom;
        float top;
        // Only points between 2 and 12 units in front of the eye survive clipping.
        float near = 2.0f;
        float far = 12.0f;

        // With 1920×1080 the ratio is 1.778, so x runs from -1.778 to 1.778 and y from -1 to 1;
        // 1080×1920 swaps the axes. A square surface takes the else branch with ratio 1, giving ±1
        // on both axes.
        if (width > height) {
            final float ratio = (float)width/height;

            left = -ratio;
            right = ratio;
            top = 1.0f;
            bottom = -1.0f;
        } else {
            final float ratio = (float)height/width;

            left = -1.0f;
            right = 1.0f;
            bottom = -ratio;
            top = ratio;
        }

        Matrix.frustumM(utils.mProjectionMatrix, 0, left, right, bottom, top, near, far);
    }

    /**
     * Only the eye's x gets eyeXOffset, so the viewpoint slides sideways while the target stays
     * put. New eye or target values in Utils take effect only when this runs again.
     */
    public void createViewMatrix() {
    // Задаем позицию наблюдателя, направление взгляда и вертикаль
            Matrix.setLookAtM(
                    utils.mViewMatrix, 0,
                    utils.eyeX + utils.eyeXOffset, utils.eyeY, utils.eyeZ,
                    utils.centerX, utils.centerY, utils.centerZ,
                    utils.upX, utils.upY, utils.upZ);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {

        utils.Logging(
                "OpenGLRender/onSurfaceChanged",
                "Changing surface...",
                utils.LOG_ACTION_DEBUG, utils.LOG_LEVEL_MEDIUM);

        // currentlyDrawing stays true while the viewport and both matrices are rewritten. The
        // projection is rebuilt from scratch on every size change.
        utils.currentlyDrawing = true;

        GLES20.glViewport(0, 0, width, height);

        // Создаём перспективную проекционную матрицу.
        createProjectionMatrix(width,height);

        // Создаём видовую матрицу
        createViewMatrix();


        // Сбрасываем признак текущей отрисовки.
        utils.currentlyDrawing = false;
    }

    @Override
    public void onDrawFrame(GL10 gl) {

        // Messages 1 and 0 to utils.holdDrawProcess bracket the frame's clear, scene draw and
        // frame-limit sleep.
        utils.Logging(
                "OpenGLRender/onDrawFrame",
                "Drawing scene...",
                utils.LOG_ACTION_DEBUG, utils.LOG_LEVEL_HIGH);

        // Показываем, что сейчас идёт рендеринг.
        utils.holdDrawProcess.sendEmptyMessage(1);

        // Очищаем экран и буфер глубины...
        glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);

        // Отрисовываем сцену ...
        drawStorage.DrawScene();

        // Лимитируем "fps" до 50 кадров в секунду
        limitFrameRate(50);

        // Показываем, что рендеринг завершен.
        utils.holdDrawProcess.sendEmptyMessage(0);

    }

    private void limitFrameRate(int framesPerSecond) {
        // elapsedRealtime is monotonic, so wall-clock changes cannot distort the interval. The
        // interval runs from the end of the previous call, so it covers this frame's drawing plus
        // the time between frames.
        long elapsedFrameTimeMillis = SystemClock.elapsedRealtime() - startTime;

        // Integer division gives exactly 20 ms at 50 fps, but 60 would give 16 ms and a cap near
        // 62 fps. At 50 fps, 12 ms elapsed means an 8 ms sleep, while 25 ms elapsed means no
        // sleep.
        long expectedFrameTimeMillis = 1000 / framesPerSecond;
        long timeToSleepMillis = expectedFrameTimeMillis - elapsedFrameTimeMillis;

        if (timeToSleepMillis > 0) {
            SystemClock.sleep(timeToSleepMillis);
        }

        // Taken after the sleep, so the next interval starts here and the sleep is not counted
        // again.
        startTime = SystemClock.elapsedRealtime();
    }
}
