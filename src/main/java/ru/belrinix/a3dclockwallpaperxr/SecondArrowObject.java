/*
 * Builds a seconds hand out of ARROW-textured primitives and turns it once per second to match the
 * local clock. BuildObject adds a hub, a ring, four short bars, a long needle, a tip triangle and
 * a counterweight. Each piece is placed by its own matrix lambda, and the finished list is handed
 * to the base build. BeforeDraw runs ahead of each draw and sets turnZ from the current time.
 */
package ru.belrinix.a3dclockwallpaperxr;

import android.opengl.Matrix;

import java.util.Calendar;

public class SecondArrowObject extends DrawObject {
    float radius;

    public SecondArrowObject(float Radius) {
        super(false);
        radius = Radius;
    }

    @Override
    public void BeforeDraw() {
        super.BeforeDraw();

        // Shifts UTC milliseconds by the zone's raw offset so the count is in local standard time;
        // the raw offset leaves daylight saving out.
        long time = System.currentTimeMillis() + Calendar.getInstance().getTimeZone().getRawOffset(); // ms from 01/01/1970 + local GMT offset
        // Gives whole days since the epoch, because the cast truncates the double quotient.
        long timeSinceLastDay = (long)(time / (double)(1000 * 60 * 60 * 24)); // Get days from 01/01/1970
        timeSinceLastDay = (long) (timeSinceLastDay * (double)(60 * 60 * 24)); // Sec at the start of the current day
        // Converts to seconds and subtracts the day start, giving seconds since local midnight;
        // for example, 10:20:45 gives 37,245.
        time = time / 1000 - timeSinceLastDay;

        // Sets six degrees per second, so at 45 seconds turnZ is 270. Subtracting whole days never
        // changes time % 60, because 86,400 is a multiple of 60.
        turnZ = (time % 60) * 6f;
    }

    @Override
    public void BuildObject() {
        float cuprumThickness = radius * 0.02f;
        this.add(new CircuitPrimitive(radius * 0.02f, 0.02f, false, utils.CIRCUIT_DETAIL_LOW, "ARROW"));

        TorPrimitive secondHandler = new TorPrimitive(radius * 0.05f,
                0.02f, cuprumThickness, false, utils.CIRCUIT_DETAIL_LOW, "ARROW");
        // Centres the ring 0.07·radius below the axis, which is the hub radius (0.02·radius) plus
        // the ring radius (0.05·radius).
        secondHandler.beforeMatrixTransferrer = (matrix, matrixNormal) -> Matrix.translateM(matrix, 0, 0f,
                - radius * 0.02f - radius * 0.05f, 0f);

        this.add(secondHandler);

        BoxPrimitive bar0 = new BoxPrimitive(radius * 0.1f, cuprumThickness, 0.02f, true, "ARROW");
        // Matrix calls act on vertices in reverse order. The box is first shifted along its own x
        // by half its length (0.05·radius of 0.1·radius), then turned 50° about z, then lifted
        // 0.02·radius. bar1 repeats this at 130°, so the two bars mirror each other about the y
        // axis.
        bar0.beforeMatrixTransferrer = (matrix, matrixNormal) -> {
            Matrix.translateM(matrix, 0, 0f, radius * 0.02f, 0f);
            Matrix.rotateM(matrix, 0, 50f, 0f, 0f, 1f);
            Matrix.translateM(matrix, 0, radius * 0.05f, 0, 0);
        };
        this.add(bar0);

        BoxPrimitive bar1 = new BoxPrimitive(radius * 0.1f, cuprumThickness, 0.02f, true, "ARROW");
        bar1.beforeMatrixTransferrer = (matrix, matrixNormal) -> {
            Matrix.translateM(matrix, 0, 0f, radius * 0.02f, 0f);
            Matrix.rotateM(matrix, 0, 130f, 0f, 0f, 1f);
            Matrix.translateM(matrix, 0, radius * 0.05f, 0, 0);
        };
        this.add(bar1);

        BoxPrimitive bar2 = new BoxPrimitive(radius * 0.2f, cuprumThickness, 0.02f, true, "ARROW");
        bar2.beforeMatrixTransferrer = (matrix, matrixNormal) -> {
            // The longer bars start 0.28·radius up the axis and turn -70° and -110°, again mirror
            // images about the y axis.
            Matrix.translateM(matrix, 0, 0f, radius * 0.2f + radius * 0.08f, 0f);
            Matrix.rotateM(matrix, 0, -70f, 0f, 0f, 1f);
            Matrix.translateM(matrix, 0, radius * 0.1f, 0, 0);
        };
        this.add(bar2);

        BoxPrimitive bar3 = new BoxPrimitive(radius * 0.2f, cuprumThickness, 0.02f, true, "ARROW");
        bar3.beforeMatrixTransferrer = (matrix, matrixNormal) -> {
            Matrix.translateM(matrix, 0, 0f, radius * 0.2f + radius * 0.08f, 0f);
            Matrix.rotateM(matrix, 0, -110f, 0f, 0f, 1f);
            Matrix.translateM(matrix, 0, radius * 0.1f, 0, 0);
        };
        this.add(bar3);

        BoxPrimitive secondArrow = new BoxPrimitive(radius, cuprumThickness, 0.02f, true, "ARROW");
        secondArrow.beforeMatrixTransferrer = (matrix, matrixNormal) -> {
            Matrix.translateM(matrix, 0, 0f, radius * 0.25f, 0f);
            // Turning the full-length box by 90° lays its own x axis along +y. After the
            // half-length shift (0.5·radius), the needle runs up from 0.25·radius.
            Matrix.rotateM(matrix, 0, 90f, 0f, 0f, 1f);
            Matrix.translateM(matrix, 0, radius * 0.5f, 0, 0);
        };
        this.add(secondArrow);

        TrianglePrimitive arrow = new TrianglePrimitive(
                - radius * 0.05f, 0f, 0f,
                radius * 0.05f, radius * 0.05f, 0f,
                0.02f, true, "ARROW");
        // Puts the tip triangle at y = radius.
        arrow.beforeMatrixTransferrer = (matrix, matrixNormal) -> Matrix.translateM(matrix, 0, 0f, radius, 0f);

        this.add(arrow);

        BoxPrimitive counterweight = new BoxPrimitive(radius * 0.05f, radius * 0.05f, 0.02f, true, "ARROW");
        counterweight.beforeMatrixTransferrer = (matrix, matrixNormal) -> {
            Matrix.translateM(matrix, 0, 0f, -radius * 0.15f, 0f);
            // Places the counterweight 0.15·radius on the opposite side of the axis; the 45° turn
            // stands the square on a corner.
            Matrix.rotateM(matrix, 0, 45f, 0f, 0f, 1f);
        };
        this.add(counterweight);

        // Runs after every add, so the base build sees all the primitives.
        super.BuildObject();
    }
}
