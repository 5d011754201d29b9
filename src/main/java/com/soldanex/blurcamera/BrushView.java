/*
 * Custom view that draws one centred circle whose radius is shapeRadiusRatio times the shared
 * TouchImageView.baseSize, halved, and that enlarges its own layout once the circle grows past a
 * threshold. The circle is added to a CircleBrush path and painted with the primary paint, and
 * also with the secondary paint when filled is false. The setter changes only the field, so
 * callers must trigger a redraw themselves.
 */
package com.soldanex.blurcamera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import unnamed.CircleBrush;

public class BrushView extends View {

    public CircleBrush brush;
    public boolean filled = true;
    public float shapeOpacity;
    public float shapeRadiusRatio;


    public BrushView(Context context) {
        super(context);
        initBrush();
    }

    public BrushView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initBrush();
    }

    public BrushView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBrush();
    }


    public void initBrush() {
        brush = new CircleBrush();

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth();
        int height = getHeight();

        // Before layout the view has zero size, so nothing is drawn and the layout is not changed.
        if (width == 0 || height == 0)
            return;

        float centerX = (float) width / 2;
        float centerY = (float) height / 2;
        // Example: a ratio of 0.5 with a baseSize of 400 gives a radius of 100 and a diameter of
        // 200. That is above 150, so the view becomes 240 by 240.
        float finalRadius = width > height ? shapeRadiusRatio * TouchImageView.baseSize / 2 :
                shapeRadiusRatio * TouchImageView.baseSize / 2;
        // grow the view so the circle fits, with a 40px margin
        if ((int) finalRadius * 2 > 150) {
            // The cast requires a RelativeLayout parent; layout params of any other type throw
            // ClassCastException here.
            RelativeLayout.LayoutParams canvasViewLayoutParam = (RelativeLayout.LayoutParams) getLayoutParams();
            canvasViewLayoutParam.width = 40+(int) (finalRadius * 2);
            canvasViewLayoutParam.height = 40+(int) (finalRadius * 2);
            canvasViewLayoutParam.alignWithParent = true;
            setLayoutParams(canvasViewLayoutParam);
        }

        brush.addCircle(centerX, centerY, finalRadius, Path.Direction.CCW);

        //draw on canvas
        canvas.drawPath(brush.getPath(), brush.getPrimaryPaint());

        if (!filled) {
            canvas.drawPath(brush.getPath(), brush.getSecondaryPaint());

        }

    }

    public void setShapeOpacity(float shapeOpacity) {
        this.shapeOpacity = shapeOpacity ;
    }

    public void setShapeRadiusRatio(float shapeRadiusRatio) {
        this.shapeRadiusRatio = shapeRadiusRatio;
    }
}
