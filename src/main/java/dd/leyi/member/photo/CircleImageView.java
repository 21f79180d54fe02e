/*
 * An ImageView that draws its picture inside a circle, with an optional fill behind it and an
 * optional ring border. The constructor reads the border width, border color, overlay flag and
 * fill color from the CircleImageView styleable, and it forces CENTER_CROP. onDraw fills the
 * circle first, then clips the canvas to that circle while ImageView draws the image, and finally
 * strokes the border outside the clip.
 */
package dd.leyi.member.photo;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

import dd.leyi.member.R;

/**
 * 圆形头像：图片裁成圆形，可带边框和底色
 */
public class CircleImageView extends ImageView {
	private final Path clipPath = new Path();
	private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int borderWidth;
	private boolean borderOverlay;

	public CircleImageView(Context context) {
		this(context, null);
	}

	public CircleImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView, defStyle, 0);
		borderWidth = a.getDimensionPixelSize(R.styleable.CircleImageView_civ_border_width, 0);
		borderPaint.setColor(a.getColor(R.styleable.CircleImageView_civ_border_color, Color.BLACK));
		borderOverlay = a.getBoolean(R.styleable.CircleImageView_civ_border_overlay, false);
		fillPaint.setColor(a.getColor(R.styleable.CircleImageView_civ_fill_color, Color.TRANSPARENT));
		a.recycle();
		// Stroke style draws only the ring, and its width comes from the attribute read above.
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setStrokeWidth(borderWidth);
		setScaleType(ScaleType.CENTER_CROP);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float cx = getWidth() / 2f;
		float cy = getHeight() / 2f;
		// The circle fits the shorter side: a 100 by 80 view gives a centre of (50, 40) and a
		// radius of 40.
		float radius = Math.min(cx, cy);
		// Without overlay, the image shrinks by the border width so the ring sits beside it; with
		// overlay, the ring covers the image's edge. For a radius of 40 and a 4 px border, the
		// image radius is 36 or 40.
		float imageRadius = borderOverlay ? radius : radius - borderWidth;
		canvas.drawCircle(cx, cy, imageRadius, fillPaint);
		// save and restore limit the clip to the image, so the border drawn afterwards is not cut
		// off.
		canvas.save();
		clipPath.reset();
		clipPath.addCircle(cx, cy, imageRadius, Path.Direction.CW);
		canvas.clipPath(clipPath);
		super.onDraw(canvas);
		canvas.restore();
		if (borderWidth > 0) {
			// A stroke is centred on its path, so a radius of 40 - 4/2 = 38 paints the ring from
			// 36 to 40, just inside the view's edge.
			canvas.drawCircle(cx, cy, radius - borderWidth / 2f, borderPaint);
		}
	}
}
