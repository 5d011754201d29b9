package unnamed;

import android.graphics.Paint;
import android.graphics.Path;

/**
 * One circle and the two paints BrushView draws it with: the primary paint fills it, the
 * secondary paint outlines it.
 */
public class CircleBrush {
    public Path path = new Path();
    public Paint primaryPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint secondaryPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleBrush() {
        // half-transparent white fill, opaque green outline
        primaryPaint.setColor(0x80FFFFFF);
        primaryPaint.setStyle(Paint.Style.FILL);
        secondaryPaint.setColor(0xFF00FF00);
        secondaryPaint.setStyle(Paint.Style.STROKE);
        secondaryPaint.setStrokeWidth(3f);
    }

    // The new circle replaces the previous one.
    public void addCircle(float x, float y, float radius, Path.Direction direction) {
        path.reset();
        path.addCircle(x, y, radius, direction);
    }

    public Path getPath() {
        return path;
    }

    public Paint getPrimaryPaint() {
        return primaryPaint;
    }

    public Paint getSecondaryPaint() {
        return secondaryPaint;
    }
}
