/*
 * Builds a gear wheel from a hub, an optional spindle, a thin disc, a torus rim and skewed teeth.
 * All parts are sized from the radius and height held by the base class.
 */
package ru.belrinix.a3dclockwallpaperxr;

public class SolidWheelObject extends BaseWheelObject {
    public SolidWheelObject(float Radius, float Height, float SpindleHeight, float AngleSpeed,
                            boolean build) {
        super(Radius, Height, SpindleHeight, AngleSpeed, build);
    }

    @Override
    public void BuildObject() {
        this.add(new CircuitPrimitive(radius * 0.4f, height, true, utils.CIRCUIT_DETAIL_HIGH, "GOLD"));

        // A spindle height of zero or less adds no spindle.
        if (spindleHeight > 0) {
            this.add(new CircuitPrimitive(0.05f, spindleHeight, false, utils.CIRCUIT_DETAIL_LOW, "GOLD"));
        }

        this.add(new CircuitPrimitive(radius, height * 0.4f, false, utils.CIRCUIT_DETAIL_HIGH, "GOLD"));
        this.add(new TorPrimitive(radius, height, radius * 0.2f, true, utils.CIRCUIT_DETAIL_HIGH, "GOLD"));
        // The tooth count is twice the circumference over height, rounded up. For radius 1 and
        // height 0.1, 2π/0.1·2 ≈ 125.7, which gives 126.
        this.add(new ToothPrimitive(radius, utils.TOOTHTYPE_SKEW, (int)Math.ceil(2 * Math.PI * radius / height * 2),
                height, height * 0.5f, "GOLD1"));

        super.BuildObject();
    }
}
