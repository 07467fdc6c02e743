// A stand-in for MagicIndicator's LinePagerIndicator (net.lucode.hackware.magicindicator), written for this project:
// a line at the bottom under the selected title.
package net.lucode.hackware.magicindicator.e.c.c;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import net.lucode.hackware.magicindicator.e.c.b.c_2;

public class a_2 extends View implements c_2 {
    private final Paint paint = new Paint();
    private View title;
    private int mode;
    private float lineHeight;
    private float lineWidth;
    private float roundRadius;

    public a_2(Context context) {
        super(context);
    }

    /** 2: the line is lineWidth wide; otherwise as wide as its title. */
    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setColors(Integer... colors) {
        paint.setColor(colors[0]);
    }

    @Override
    public void onPageSelected(View title) {
        this.title = title;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (title == null) {
            return;
        }
        float width = mode == 2 ? lineWidth : title.getWidth();
        float left = ((View) title.getParent()).getLeft() + title.getLeft() + (title.getWidth() - width) / 2;
        canvas.drawRoundRect(left, getHeight() - lineHeight, left + width, getHeight(), roundRadius, roundRadius, paint);
    }
}
