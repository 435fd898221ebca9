/*
 * Covers small Utils helpers: MinValue and between, reading a raw resource into text, and which
 * log calls reach the log handler.
 */
package ru.belrinix.a3dclockwallpaperxr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    private final Utils utils = Utils.getReference();

    @Test
    public void minValueAndBetween() {
        assertEquals(0.2f, utils.MinValue(0.6f, 0.2f, 1f), 0f);
        // With no arguments MinValue returns 0.
        assertEquals(0f, utils.MinValue(), 0f);
        assertTrue(utils.between(1f, 1f, 2f));
        // Both ends of the range count as inside.
        assertTrue(utils.between(2f, 1f, 2f));
        assertFalse(utils.between(2.01f, 1f, 2f));
    }

    @Test
    public void readTextFromRawEndsEveryLineWithCrLf() {
        utils.context = RuntimeEnvironment.getApplication();
        String text = utils.readTextFromRaw(R.raw.vertex_shader_sml);
        assertTrue(text.endsWith("\r\n"));
        // Splitting on "\n" and on "\r\n" gives the same number of pieces only if every newline
        // has a carriage return before it.
        assertEquals(text.split("\n", -1).length, text.split("\r\n", -1).length);
    }

    @Test
    public void loggingForwardsOnlyErrors() {
        // The handler is shared, so error messages left over from earlier calls are removed first.
        utils.logActionHandler.removeMessages(utils.LOG_ACTION_ERROR);
        utils.Logging("UtilsTest", "debug", utils.LOG_ACTION_DEBUG, utils.LOG_LEVEL_LOW);
        // A debug call posts nothing with the error code; only the error call does.
        assertFalse(utils.logActionHandler.hasMessages(utils.LOG_ACTION_ERROR));
        utils.Logging("UtilsTest", "error", utils.LOG_ACTION_ERROR, utils.LOG_LEVEL_HIGH);
        assertTrue(utils.logActionHandler.hasMessages(utils.LOG_ACTION_ERROR));
    }
}
