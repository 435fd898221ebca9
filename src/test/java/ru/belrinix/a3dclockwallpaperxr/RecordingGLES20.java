/*
 * Robolectric shadows that replace GLES20 and GLUtils calls with recorders. Shader sources, the
 * texture bound in each unit, the resource behind each uploaded bitmap, the last sampler unit and
 * the number of draws all go into static fields. Compile status, link status and glIsTexture
 * answer with values a test sets. The fields are static and outlive a test, so tests call reset
 * before they start.
 */
package ru.belrinix.a3dclockwallpaperxr;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test shadows of GLES20 and GLUtils that record what the code hands to the GPU and report the
 * compile, link and texture states that a test sets.
 */
public class RecordingGLES20 {
    static List<String> shaderSources = new ArrayList<>();
    /**
     * 1 is GL_TRUE, so compiling and linking pass unless a test sets 0.
     */
    static int compileStatus = 1;
    static int linkStatus = 1;
    static boolean isTexture = false;
    /**
     * Counts glGenTextures calls and also supplies the ids, so the first texture is 1.
     */
    static int texturesGenerated = 0;
    static int drawCalls = 0;
    /**
     * Holds the GL_TEXTUREn enum last activated, not a 0-based index, and keys both maps below.
     */
    static int activeUnit = 0;
    /**
     * -1 means glUniform1i has not been called since reset.
     */
    static int samplerUnit = -1;
    /** Unit to the texture bound in it, and to the resource its bitmap was decoded from */
    static Map<Integer, Integer> unitTextures = new HashMap<>();
    static Map<Integer, Integer> unitResources = new HashMap<>();

    /**
     * activeUnit is not touched here.
     */
    static void reset() {
        shaderSources.clear();
        compileStatus = 1;
        linkStatus = 1;
        isTexture = false;
        texturesGenerated = 0;
        drawCalls = 0;
        samplerUnit = -1;
        unitTextures.clear();
        unitResources.clear();
    }

    @Implements(GLES20.class)
    public static class GLES20Shadow {
        @Implementation
        protected static int glCreateShader(int type) {
            // Any nonzero handle passes, because GL returns 0 when creation fails.
            return 1;
        }

        @Implementation
        protected static int glCreateProgram() {
            return 1;
        }

        @Implementation
        protected static void glShaderSource(int shader, String source) {
            shaderSources.add(source);
        }

        @Implementation
        protected static void glGetShaderiv(int shader, int name, int[] params, int offset) {
            // The same status answers every query name.
            params[offset] = compileStatus;
        }

        @Implementation
        protected static void glGetProgramiv(int program, int name, int[] params, int offset) {
            params[offset] = linkStatus;
        }

        @Implementation
        protected static String glGetShaderInfoLog(int shader) {
            return "";
        }

        @Implementation
        protected static void glGenTextures(int n, int[] textures, int offset) {
            // Writes only one id, whatever n is.
            textures[offset] = ++texturesGenerated;
        }

        @Implementation
        protected static boolean glIsTexture(int texture) {
            return isTexture;
        }

        @Implementation
        protected static void glActiveTexture(int unit) {
            activeUnit = unit;
        }

        @Implementation
        protected static void glBindTexture(int target, int texture) {
            // Records the texture against the active unit; the target is ignored.
            unitTextures.put(activeUnit, texture);
        }

        @Implementation
        protected static void glUniform1i(int location, int value) {
            // Keeps the last value whatever the location; the tests read it as the sampler's unit
            // index.
            samplerUnit = value;
        }

        @Implementation
        protected static void glDrawArrays(int mode, int first, int count) {
            drawCalls++;
        }
    }

    @Implements(GLUtils.class)
    public static class GLUtilsShadow {
        @Implementation
        protected static void texImage2D(int target, int level, Bitmap bitmap, int border) {
            // Robolectric remembers which resource a bitmap was decoded from, and this records it
            // under the unit active during the upload.
            unitResources.put(activeUnit, shadowOf(bitmap).getCreatedFromResId());
        }
    }
}
