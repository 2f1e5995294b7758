/*
 * Draws its image cropped to a circle, with an optional stroked ring around it. Every image setter
 * turns its input into a Bitmap and calls setupShader. setupShader builds a clamped BitmapShader,
 * the ring paint, both radii and a matrix that scales the bitmap to cover the inner bounds and
 * centres it. onDraw then only paints two circles from that cached state. Setup waits on
 * initialized and pendingSetup, because the ImageView constructor may call the setters before this
 * class's fields exist; the constructor replays that setup once.
 */
package mlnx.com.zenberen.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CircleImageView extends ImageView {

    /**
     * getScaleType always reports this value and setScaleType rejects any other, because
     * updateShaderMatrix does its own fitting.
     */
    private static final ScaleType DEFAULT_SCALE_TYPE = ScaleType.CENTER_INSIDE;
    private static final Bitmap.Config BITMAP_CONFIG = Bitmap.Config.ARGB_8888;
    private static final int DEFAULT_BORDER_WIDTH = 0;
    private static final int DEFAULT_BORDER_COLOR = Color.BLACK;
    private static final int ENABLED_FLAG = 1;
    private final RectF imageBounds = new RectF();
    private final RectF viewBounds = new RectF();
    private final Matrix shaderMatrix = new Matrix();
    private final Paint imagePaint = new Paint();
    private final Paint borderPaint = new Paint();
    private int borderColor = DEFAULT_BORDER_COLOR;
    private int borderWidth = DEFAULT_BORDER_WIDTH;

    private int bitmapWidth;
    private int bitmapHeight;
    /**
     * Has no initializer, so a true value set while the super constructor runs is not reset
     * afterwards.
     */
    private boolean pendingSetup;
    private Bitmap bitmap;
    private BitmapShader shader;

    private float borderRadius;
    private float imageRadius;
    /**
     * Stays false until the constructor body runs, so setupShader cannot touch the final paints
     * and matrix before field initializers have created them.
     */
    private boolean initialized;

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * A BitmapDrawable gives back its own bitmap. A ColorDrawable is rendered into a 1x1 bitmap,
     * which the clamped shader stretches into a solid colour. Any other drawable is rendered at
     * its intrinsic size. A null drawable or an OutOfMemoryError yields null, and setupShader then
     * keeps the previous shader.
     */
    private Bitmap getBitmapFromDrawable(Drawable drawable) {
        if (drawable == null) {
            return null;
        }

        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        try {
            Bitmap bitmap;

            if (drawable instanceof ColorDrawable) {
                bitmap = Bitmap.createBitmap(1, 1, BITMAP_CONFIG);
            } else {
                bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), BITMAP_CONFIG);
            }

            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        }
        catch (OutOfMemoryError e) {
            return null;
        }
    }

    /**
     * Centre-crop fit: the aspect ratios are compared by cross-multiplying, the image is scaled to
     * fill the short side, and the overflow is split evenly. Example: a 200x100 bitmap in 80x80
     * bounds gives 200*80 > 80*100, so scale = 0.8 and dx = (80 - 160) / 2 = -40. Needs shader,
     * bitmapWidth and bitmapHeight, which setupShader sets just before calling this.
     */
    private void updateShaderMatrix() {
        float dx;
        float dy;
        float scale;

        // Resets to identity so scale and translation from an earlier bitmap or size don't
        // accumulate.
        shaderMatrix.set(null);

        if ((bitmapWidth * imageBounds.height() > imageBounds.width() * bitmapHeight)) {
            scale = imageBounds.height() / (float) bitmapHeight;
            dx = (imageBounds.width() - bitmapWidth * scale) * 0.5f;
            dy = 0;
        } else {
            scale = imageBounds.width() / (float) bitmapWidth;
            dx = 0;
            dy = (imageBounds.height() - bitmapHeight * scale) * 0.5f;
        }

        shaderMatrix.setScale(scale, scale);
        // Offsets are cut to whole pixels, then moved by borderWidth so the image starts at the
        // top-left corner of imageBounds.
        shaderMatrix.postTranslate((int) (dx + 0.5f) + borderWidth, (int) (dy + 0.5f) + borderWidth);
        shader.setLocalMatrix(shaderMatrix);
    }

    public int getBorderColor() {
        return borderColor;
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    @Override
    public ScaleType getScaleType() {
        return DEFAULT_SCALE_TYPE;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no drawable, neither the image nor the ring is painted.
        if (getDrawable() == null) {
            return;
        }

        // Both circles share the view centre; the integer division drops half a pixel on odd
        // sizes.
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, imageRadius, imagePaint);
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, borderRadius, borderPaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Radii and bounds depend on the view size, so they are rebuilt for each new size.
        super.onSizeChanged(w, h, oldw, oldh);
        setupShader();
    }

    /**
     * Color alone doesn't affect geometry, so a repaint is enough and no setup is needed.
     */
    public void setBorderColor(int borderColor) {
        if (borderColor == this.borderColor) {
            return;
        }

        this.borderColor = borderColor;
        borderPaint.setColor(this.borderColor);
        invalidate();
    }

    /**
     * The width changes both radii, the inset and the shader offset, so a full setup is needed.
     */
    public void setBorderWidth(int borderWidth) {
        if (borderWidth == this.borderWidth) {
            return;
        }

        this.borderWidth = borderWidth;
        setupShader();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        bitmap = bm;
        setupShader();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        // The drawable set on the super class is kept as is; only the shader uses the converted
        // bitmap.
        super.setImageDrawable(drawable);
        bitmap = getBitmapFromDrawable(drawable);
        setupShader();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        // The super class decodes the resource, so the result is read back through getDrawable.
        bitmap = getBitmapFromDrawable(getDrawable());
        setupShader();
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // Even the accepted type is not passed to super here; the constructor sets it directly on
        // the super class.
        if (scaleType != DEFAULT_SCALE_TYPE) {
            throw new IllegalArgumentException(String.format("ScaleType %s not supported.", scaleType));
        }
    }

    /**
     * Does nothing while bitmap is null, leaving any older shader in place. Example with a 100x100
     * view and borderWidth 4: borderRadius = 96 / 2 = 48, so the stroke centred on it spans
     * 46..50. imageBounds runs from 4 to 96, so imageRadius = 46 and the image meets the inner
     * edge of the ring.
     */
    private void setupShader() {
        if (!initialized) {
            pendingSetup = true;
            return;
        }

        if (bitmap == null) {
            return;
        }

        // CLAMP repeats edge pixels outside the bitmap, which is what lets a 1x1 colour bitmap
        // fill the whole circle.
        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        imagePaint.setAntiAlias(true);
        imagePaint.setShader(shader);

        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);

        bitmapHeight = bitmap.getHeight();
        bitmapWidth = bitmap.getWidth();

        viewBounds.set(0, 0, getWidth(), getHeight());

        borderRadius = Math.min((viewBounds.height() - borderWidth) / 2.0f, (viewBounds.width() - borderWidth) / 2.0f);

        imageBounds.set(borderWidth, borderWidth, viewBounds.width() - borderWidth, viewBounds.height() - borderWidth);

        imageRadius = Math.min(imageBounds.height() / 2.0f, imageBounds.width() / 2.0f);

        updateShaderMatrix();
        invalidate();
    }

    /**
     * The super constructor may call the image setters, which only record pendingSetup; once
     * fields are ready, that setup runs here a single time.
     */
    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Goes to the super class directly, because this class's override only validates the value
        // and stores nothing.
        super.setScaleType(DEFAULT_SCALE_TYPE);
        initialized = true;
        if (pendingSetup) {
            setupShader();
            pendingSetup = false;
        }
    }
}
