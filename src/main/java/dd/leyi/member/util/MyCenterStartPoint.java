package dd.leyi.member.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The pin fixed at the map centre while the start point is chosen: a round head with a word in it
 * on a stem whose tip is the bottom centre of the view.
 */
public class MyCenterStartPoint extends View {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final int color;
	private final String word;

	public MyCenterStartPoint(Context context, AttributeSet attrs) {
		this(context, attrs, 0xff2dbe60, "起");
	}

	protected MyCenterStartPoint(Context context, AttributeSet attrs, int color, String word) {
		super(context, attrs);
		this.color = color;
		this.word = word;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension(resolveSize((int) (32 * density), widthMeasureSpec),
				resolveSize((int) (48 * density), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float cx = getWidth() / 2f, r = Math.min(cx, getHeight() / 3f);
		paint.setColor(color);
		paint.setStrokeWidth(r / 4);
		canvas.drawLine(cx, r, cx, getHeight(), paint);
		canvas.drawCircle(cx, r, r, paint);
		paint.setColor(Color.WHITE);
		paint.setTextSize(r);
		paint.setTextAlign(Paint.Align.CENTER);
		canvas.drawText(word, cx, r - (paint.ascent() + paint.descent()) / 2, paint);
	}
}
