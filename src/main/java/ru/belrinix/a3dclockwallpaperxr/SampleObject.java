/*
 * Sample drawable that adds one triangle primitive with the GOLD texture and spins it by setting
 * turnX from the uptime clock before each draw.
 */
package ru.belrinix.a3dclockwallpaperxr;

import android.os.SystemClock;

public class SampleObject extends DrawObject {
    private static final long TIME = 10000L;
    public SampleObject() {
        super(true);
    }
    @Override
    public void BeforeDraw() {
        super.BeforeDraw();
        // One full turn every 10 s: an uptime of 12500 ms gives 2500 / 10000 × 360 = 90°.
        turnX = (float) (SystemClock.uptimeMillis() % TIME) / TIME * 360;
    }
    @Override
    public void BuildObject() {
        this.add (new TrianglePrimitive(-1.5f,-1.5f,0.f,1.5f,1.5f,-1.5f,0.3f, true, "GOLD"));
        super.BuildObject();
    }
}
