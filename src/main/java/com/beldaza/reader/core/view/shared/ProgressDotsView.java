/*
 * Draws a row of dots while the base view is animating, filling dots with the accent paint in
 * proportion to progress against the timestamps array and the rest with light gray. startAnimation
 * must run before the first draw, because drawDots divides by the timestamps length. setProgress
 * then moves the fill on later frames.
 */
package com.beldaza.reader.core.view.shared;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.beldaza.reader.core.ColorResources;
import com.beldaza.reader.core.util.DialogUtils;

public class ProgressDotsView extends ProgressBaseView
{
	protected Paint lightGrayPaint, darkGrayPaint, accentPaint;
	protected int progress = 0;
	protected long[] timestamps;
	protected long duration;
	int startIndex=1;


	public ProgressDotsView(View view)
	{
		super(view);
		Resources res = view.getResources();
		lightGrayPaint = new Paint();
		lightGrayPaint.setColor(res.getColor(ColorResources.gray_dd));

		accentPaint = new Paint();
		accentPaint.setColor(res.getColor(ColorResources.main_color));

		darkGrayPaint = new Paint();
		darkGrayPaint.setColor(res.getColor(ColorResources.gray_55));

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
			float radius = DialogUtils.dpToPx(res, 2.0f);

			// Dot centers are six radii apart, so this is how many fit in the width. With a 4 px
			// radius and a 240 px width it is 10, and the loop draws indexes 1 to 9.
			drawDots(canvas, centerX, centerY, radius, 1, (int) (width/(radius*2 * 3)));
		}
	}

	private void drawDots(Canvas canvas, float centerX, float centerY, float radius, int index, int dotCount)
	{
		float progressFraction = dotCount*((float)progress/(timestamps.length-2));
		// Below dotCount the exp ratio is under 1 and truncates to 0, so litFraction is
		// progressFraction times 6/7. At dotCount it is 1, so litFraction equals progressFraction.
		// Example: 10 dots, 6 timestamps and progress 2 give 5, then about 4.29, which lights
		// indexes 1 to 4.
		float litFraction = progressFraction  - (progressFraction - ((long)(Math.exp(progressFraction) / Math.exp(dotCount)))*dotCount)/7;
		for (;index<dotCount; index++)
		{
			float cx = centerX+radius*3+(index*radius*2*3);
			Paint paint;
			float cy = centerY-radius*3;
			if(index <= litFraction)
			{
				paint = accentPaint;
			}
			else
			{
				paint = lightGrayPaint;
			}

			paint.setFlags(Paint.ANTI_ALIAS_FLAG);
			canvas.drawCircle(cx, cy, radius*2, paint);
		}
	}

	public void startAnimation(long[] timestamps, long duration)
	{
		super.start();
		this.timestamps = timestamps;
		this.duration = duration;
		progress = 0;
		startIndex = 1;
		requestRedraw();
	}

	public void setProgress(int progress)
	{
		this.progress = progress;
	}
}
