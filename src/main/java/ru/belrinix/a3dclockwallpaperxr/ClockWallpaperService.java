/*
 * Runs the clock as a live wallpaper: each engine checks through the shared Utils that OpenGL ES
 * 2.0 is reported, then builds a GLSurfaceView subclass whose holder is the wallpaper's own
 * surface and attaches an OpenGLRenderer. Visibility changes pause and resume that view's GL
 * thread. Desktop offsets set the eye offset in Utils and queue a view-matrix rebuild on the GL
 * thread. onDestroy stops the thread. Without ES 2.0, glSurfaceView and renderer stay null and the
 * later callbacks skip the view.
 */
package ru.belrinix.a3dclockwallpaperxr;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

/**
 * Живые обои: движок создаёт GLSurfaceView на поверхности обоев и запускает OpenGLRenderer
 */
public class ClockWallpaperService extends WallpaperService {

    @Override
    public Engine onCreateEngine() {
        return new ClockEngine();
    }

    class ClockEngine extends Engine {
        // Utils is touched here, on the main thread, so its Handlers take the main Looper
        private Utils utils = Utils.getReference();
        /**
         * Package-visible so tests can reach the view and renderer; both stay null when ES 2.0 is
         * missing.
         */
        WallpaperGLSurfaceView glSurfaceView = null;
        OpenGLRenderer renderer = null;

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            // Set first, so the shared Utils has a context before supportES2 and the renderer use
            // it.
            utils.context = ClockWallpaperService.this;

            if (!utils.supportES2()) {
                utils.Logging("ClockWallpaperService/onCreate", "OpenGL ES 2.0 is not supported", utils.LOG_ACTION_ERROR, utils.LOG_LEVEL_HIGH);
                return;
            }

            glSurfaceView = new WallpaperGLSurfaceView(ClockWallpaperService.this);
            // Must come before setRenderer, because GLSurfaceView fixes the EGL client version
            // when the GL thread starts.
            glSurfaceView.setEGLContextClientVersion(2);
            renderer = new OpenGLRenderer();
            // setRenderer starts the GL thread, so setRenderMode has to follow it.
            glSurfaceView.setRenderer(renderer);
            // Рендерер сам ограничивает себя 50 кадрами в секунду
            glSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            super.onVisibilityChanged(visible);
            if (glSurfaceView == null) {
                return;
            }
            if (visible) {
                // Resuming restarts the paused GL thread, which may need to recreate its EGL
                // context.
                glSurfaceView.onResume();
            } else {
                glSurfaceView.onPause();
            }
        }

        @Override
        public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset) {
            super.onOffsetsChanged(xOffset, yOffset, xOffsetStep, yOffsetStep, xPixelOffset, yPixelOffset);
            // Параллакс: глаз смещается по X вместе с рабочим столом
            utils.eyeXOffset = (xOffset - 0.5f) * 2;
            // xOffset runs 0..1 across the desktop pages, so eyeXOffset runs -1..1; for example,
            // 0.75 gives (0.75 - 0.5) * 2 = 0.5.
            if (glSurfaceView != null) {
                // Queued rather than called here, so the matrix is rebuilt on the GL thread
                // between frames.
                glSurfaceView.queueEvent(renderer::createViewMatrix);
            }
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            if (glSurfaceView != null) {
                glSurfaceView.onDestroy();
            }
        }

        /**
         * GLSurfaceView drawing on the wallpaper's surface instead of a window's
         */
        class WallpaperGLSurfaceView extends GLSurfaceView {
            WallpaperGLSurfaceView(Context context) {
                super(context);
            }

            @Override
            public SurfaceHolder getHolder() {
                // GLSurfaceView asks for its holder when creating the EGL surface, so returning
                // the engine's holder makes it draw onto the wallpaper.
                return getSurfaceHolder();
            }

            public void onDestroy() {
                // A wallpaper view is never attached to a window, so the detach handler is called
                // directly; in GLSurfaceView it stops the GL thread.
                super.onDetachedFromWindow();
            }
        }
    }
}
