/*
 * Animates one accent dot that moves back and forth along a row of white dots. Each draw advances
 * its position by the time since the previous frame and reverses at either end. start resets
 * position, clock, direction and dotCount. The first frame drawn after start then derives dotCount
 * from the available width.
 */
package com.beldaza.reader.core.view.shared;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.beldaza.reader.core.ColorResources;
import com.beldaza.reader.core.util.DialogUtils;

public class PulseDotsView extends ProgressBaseView
{
    protected Paint whitePaint, accentPaint;
    protected int position = 0, dotCount;

    protected long lastTime = 0;
    protected boolean reversing = false;

    public PulseDotsView(View view)
    {
        super(view);
        Resources res = view.getResources();
        whitePaint = new Paint();
        whitePaint.setColor(res.getColor(android.R.color.white));
        whitePaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        accentPaint = new Paint();
        accentPaint.setColor(res.getColor(ColorResources.main_color));
        accentPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    public int getFrameDelay()
    {
        return 100;
    }

    public void draw(Canvas canvas, float centerX, float centerY, float width, float height)
    {
        if (animating)
        {
            Resources res = hostView.getResources();
            long time = System.currentTimeMillis();
            long diff = time - lastTime;
            lastTime = time;
            // The position moves 0.01 dots per elapsed millisecond, so a 100 ms frame moves it one
            // dot. The result is truncated to int, so a 150 ms gap also moves it only one dot.
            // When reversing is true the position goes down, not up.
            position = (int) ((reversing ? -0.01f : 0.01f) * diff + position);

            // Clamping at either end flips direction. On the first frame after start dotCount is
            // still 0, so this branch sets reversing. The next frame clamps back to 0 and moves
            // forward again.
            if (position >= dotCount)
            {
                position = dotCount;
                reversing = true;
            }
            else if (position <= 0)
            {
                position = 0;
                reversing = false;
            }

            float radius = DialogUtils.dpToPx(res, 3.0f);
            float margin = DialogUtils.dpToPx(res, 3.0f);

            // Distance between dot centers: with a 3 dp radius and a 3 dp margin this is 12 dp.
            float delta = radius + radius + margin + margin;

            // Computed once per start. For example, a 120 px width with a 12 px delta gives 10
            // dots. start resets it to 0 so that a new width is picked up.
            if (dotCount == 0)
            {
                dotCount = (int) (width/delta);
            }

            // Dots sit to the right of centerX, starting one delta away. The accent dot is the one
            // whose index equals position, so position 0 lights none and position dotCount lights
            // the last.
            for (int i = 1; i<=dotCount; i++)
            {
                float cx = centerX+delta*i;
                if (i == position)
                {
                    canvas.drawCircle(cx, centerY, radius, accentPaint);
                }
                else
                {
                    canvas.drawCircle(cx, centerY, radius, whitePaint);
                }
            }
        }
    }

    @Override
    public void start()
    {
        super.start();
        position = 0;
        lastTime = System.currentTimeMillis();
        reversing = false;
        dotCount = 0;
        requestRedraw();
    }
}
