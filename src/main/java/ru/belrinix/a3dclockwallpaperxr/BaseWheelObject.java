/*
 * Spins a wheel continuously about Z. BeforeDraw derives turnZ from the milliseconds elapsed in
 * the current minute and the turns-per-minute angleSpeed, then calls the parent's BeforeDraw.
 */
package ru.belrinix.a3dclockwallpaperxr;

public class BaseWheelObject extends DrawObject {
    public float radius = 0;
    public float height = 0;
    public float spindleHeight = 0;
    public float angleSpeed = 0;

    public BaseWheelObject(float radius, float height, float spindleHeight, float angleSpeed, boolean build) {
        super(build);
        this.radius = radius;
        this.height = height;
        this.spindleHeight = spindleHeight;
        this.angleSpeed = angleSpeed;
    }

    @Override
    public void BeforeDraw(){
        // angleSpeed is in turns per minute
        long f = System.currentTimeMillis() % utils.MILLS_IN_MINUTE;
        // With angleSpeed 2, a quarter of MILLS_IN_MINUTE gives 360*2*0.25 = 180 degrees; the
        // trailing % 360 folds whole turns away.
        turnZ = 360.0f * angleSpeed * f/utils.MILLS_IN_MINUTE % 360.0f;
        super.BeforeDraw();
    }
}
