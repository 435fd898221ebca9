/*
 * Keeps one shared instance of program-wide settings and state for the wallpaper renderer:
 * geometry, detail, log and camera constants, shader attribute and uniform handles, projection and
 * view matrices, and the Android context. Callers reach it only through getReference. The instance
 * is built in the static initializer, so both handlers bind to the looper of whichever thread
 * first loads the class. Drawing is paused and resumed by sending what 0 or 1 to holdDrawProcess,
 * which flips currentlyDrawing. Logging posts each error as a LoggerItem to logActionHandler, so
 * the log line is written on that handler's thread. supportES2 and readTextFromRaw throw until
 * context is set.
 */
package ru.belrinix.a3dclockwallpaperxr;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.util.AndroidRuntimeException;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.concurrent.ScheduledExecutorService;

public class Utils {

    private final int LOG_DEBUG_STATUS = 0;
    private final int LOG_DEBUG_LEVEL = 3;

    // Circuit constants
    public final int TOOTHTYPE_STRAIGHT = 1, TOOTHTYPE_SKEW = 2, TOOTHTYPE_BOX = 3;
    /**
     * A finer detail level has the smaller value: HIGH is 3 and LOW is 15.
     */
    public final int CIRCUIT_DETAIL_LOW = 15, CIRCUIT_DETAIL_MEDIUM = 10, CIRCUIT_DETAIL_HIGH = 3;

    // Log constants
    public final int LOG_LEVEL_LOW = LOG_DEBUG_LEVEL, LOG_LEVEL_MEDIUM = LOG_DEBUG_LEVEL - 1, LOG_LEVEL_HIGH = LOG_DEBUG_LEVEL - 2;
    /**
     * Debug takes the value 0 from LOG_DEBUG_STATUS, and only the error action 1 is passed on by
     * Logging.
     */
    public final int LOG_ACTION_ERROR = 1, LOG_ACTION_DEBUG = LOG_DEBUG_STATUS;

    // Object position constants
    public final float lightX = 7.0f,  lightY = -7.0f,  lightZ = -7.0f;
    public final float eyeX = 0.0f,  eyeY = 0.f,  eyeZ = 7.f;
    /**
     * The only non-final camera value, so it can be changed at runtime while the eye stays at z 7
     * facing the origin.
     */
    public float eyeXOffset = 0.0f;
    public final float centerX = 0.0f,  centerY = 0.0f,  centerZ = 0;
    public final float upX = 0.0f,   upY = 1.0f,  upZ = 0.0f;

    // Time constants
    public final int MILLS_IN_MINUTE = 60000;

    // Geometry constants
    public final int SIZE_VERTEX = 8;
    /**
     * Three vertices of eight floats each, so 24 floats per triangle.
     */
    public final int SIZE_TRIANGLE = SIZE_VERTEX * 3;
    // Floats per vertex and where the position starts in it
    public final int PRIMITIVE_COMPONENT_COUNT = SIZE_VERTEX, PRIMITIVE_POSITION_OFFSET = 0;

    /**
     * Left null here, and supportES2 and readTextFromRaw throw AndroidRuntimeException until it is
     * assigned.
     */
    Context context = null;

    /**
     * Starts true, so drawing runs until holdDrawProcess receives a pause message.
     */
    public boolean currentlyDrawing = true;
    public Handler holdDrawProcess;

    public Runnable generatorRun = null;
    public ScheduledExecutorService generatorService = null;

    // Utils
    private static Utils utils  = new Utils();
    public Handler logActionHandler;
    /**
     * Free memory read at the previous error log; it starts at 0, so the first logged delta equals
     * the whole free memory.
     */
    private long prevFreeMemSize = 0;

    // Global shader param
    public int programId = 0;
    public int aPositionLocation = 0;
    public int aNormalLocation = 0;
    public int aTextureLocation = 0;
    public int uTextureUnitLocation = 0;
    public int uMatrixLocation = 0;
    public int uModelLocation = -1;
    public int uCameraLocation = 0;
    public int uLightPositionLocation = 0;
    public int uTurnLocation = 0;

    public float[] mProjectionMatrix = new float[16];
    public float[] mViewMatrix = new float[16];

    // Constructor
    private Utils() {
        // what 0 pauses drawing and what 1 resumes it; any other value is ignored, and a repeated
        // message changes nothing.
        holdDrawProcess = new Handler(){
            @Override
            public void handleMessage(Message message) {
                if (message.what == 0) {
                    if (currentlyDrawing) {
                        currentlyDrawing = false;
                    }
                }
                if (message.what == 1) {
                    if (!currentlyDrawing) {
                        currentlyDrawing = true;
                    }
                }
            }
        };

        logActionHandler = new Handler() {

            @Override
            public void handleMessage(Message message) {
                // Messages with any other what are dropped without output.
                if (message.what == LOG_ACTION_ERROR) {
                    LoggerItem loggerItem = (LoggerItem) message.obj;

                    // Stays 0 if the runtime query throws, so the logged delta is then minus the
                    // previous reading.
                    long currentFreeMemSize = 0;
                    try {
                        currentFreeMemSize = Runtime.getRuntime().freeMemory();
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Example: a previous reading of 5000000 and a current one of 4800000 log free
                    // memory 4800000 with delta -200000.
                    String dbgFreeMem = String.format("(Free memory : %d / delta %d )", currentFreeMemSize, (currentFreeMemSize - prevFreeMemSize));
                    prevFreeMemSize = currentFreeMemSize;

                    Log.d("3DClockXR", String.format(" %s %s : %s %s", iif(loggerItem.logAction == LOG_ACTION_ERROR, "*** ERROR *** ", " DEBUG "), loggerItem.source, loggerItem.message, dbgFreeMem));
                    // Drops the reference to the logged item once its line has been written.
                    message.obj = null;
                }
            }
        };
    }

    /**
     * Returns the same instance on every call.
     */
    public static Utils getReference() {
        return utils;
    }

    /**
     * The Boolean is unboxed, so a null condition throws NullPointerException, and the float and
     * String overloads do the same.
     */
    public int iif( Boolean condition, int trueResult, int falseResult ) {
        if( condition ) {
            return trueResult;
        }
        else {
            return falseResult;
        }
    }

    public float iif( Boolean condition, float trueResult, float falseResult ) {
        if( condition ) {
            return trueResult;
        }
        else {
            return falseResult;
        }
    }

    public String iif( Boolean condition, String trueResult, String falseResult ) {
        if( condition ) {
            return trueResult;
        }
        else {
            return falseResult;
        }
    }

    /**
     * Seeds the minimum with the first value and replaces it with any smaller later value, so
     * MinValue(3, 1, 2) gives 1; with no arguments it returns 0.
     */
    public float MinValue(float... values) {
        float minValue = 0.0f;
        for(int index = 0; index < values.length; index++) {
            if (index == 0) {
                minValue = values[index];
            }
            else {
                if (values[index] < minValue) {
                    minValue = values[index];
                }
            }
        }
        return minValue;
    }

    public boolean supportES2() {
        if(context != null) {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            ConfigurationInfo configurationInfo = activityManager.getDeviceConfigurationInfo();
            // reqGlEsVersion holds the major version in its high 16 bits, so this accepts OpenGL
            // ES 2.0 and above.
            return (configurationInfo.reqGlEsVersion >= 0x20000);
        }
        else {
            throw new AndroidRuntimeException("ru.belrinix.a3dclockxr.Utils.supportES2: Context does not initialized.");
        }
    }

    public String readTextFromRaw(final int rawResourceId) {
        if(context != null) {
            String nextLine;
            final StringBuilder body = new StringBuilder();
            BufferedReader bufferedReader = null;

            try {
                // The inner try closes the reader even when reading fails, and the outer catches
                // also cover an IOException thrown by close.
                try {
                    final InputStream inputStream = context.getResources().openRawResource(rawResourceId);
                    bufferedReader = new BufferedReader(new InputStreamReader(inputStream));

                    while ((nextLine = bufferedReader.readLine()) != null) {
                        body.append(nextLine);
                        // Every line, the last included, ends with CRLF, so a two-line resource
                        // comes back as "a\r\nb\r\n".
                        body.append("\r\n");
                    }
                } finally {
                    if (bufferedReader != null) {
                        bufferedReader.close();
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }

            // After a read failure or a missing resource, the stack trace is printed and whatever
            // was read so far is returned, possibly an empty string.
            return body.toString();
        }
        else {
            throw new AndroidRuntimeException("ru.belrinix.a3dclockxr.Utils.readTextFromRaw: Context does not initialized.");
        }
    }

    public void Logging(String source, String message, int logAction, int logLevel) {
        // Only errors are forwarded to the log handler
        if (logAction == LOG_ACTION_ERROR) {
            // obtainMessage sets what to LOG_ACTION_ERROR, the only value the handler acts on.
            logActionHandler.sendMessage(logActionHandler.obtainMessage(LOG_ACTION_ERROR, new LoggerItem(source, message, logAction, logLevel)));
        }
    }

    /**
     * Both bounds are inclusive, so between(10, 0, 10) is true; if beginBound exceeds endBound the
     * result is always false.
     */
    public boolean between(float checkedValue, float beginBound, float endBound) {
        if(checkedValue >= beginBound && checkedValue <= endBound) {
            return true;
        }
        else {
            return false;
        }
    }

    /**
     * Carries the arguments of one Logging call to logActionHandler as the message object.
     */
    private class LoggerItem {
        public String source = "";
        public String message = "";
        public int logAction = -1;
        public int logLevel = -1;

        public LoggerItem(String source, String message, int logAction, int logLevel) {
            this.source = source;
            this.message = message;
            this.logAction = logAction;
            this.logLevel = logLevel;
        }
    }
}
