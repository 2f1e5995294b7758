/*
 * A vertically scrolling picker that draws a window of showSize string rows, highlights the middle
 * one, and reports that row's text once scrolling settles. All motion lives in scrollOffset, a
 * pixel offset: onTouchEvent adds finger movement to it while dragging, then on release fling or
 * snapToItem animate it to a multiple of itemHeight and call notifyChoseChanged when the animation
 * ends. onDraw derives the visible rows from scrollOffset on every frame. itemHeight and the
 * scroll limits are recomputed only in init, setRecircle and refresh, so changes made through
 * setDatas, setShowSize or the paint setters reach them only after refresh.
 */
package mlnx.com.zenberen.widget.wheelview;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import mlnx.com.zenberen.Utils.Logger;
import mlnx.com.zenberen.Utils.DisplayUtils;

public class WheelView extends View
{
    /*
     * options Paint object for drawing in onDraw
     */
    private Paint   chosePaint;
    private Paint   notChosePaint;
    private Paint   unitPaint;
    private Paint   linePaint;
    /**
     * drawing color
     */
    private int     bgColor;
    /**
     * additional unit description ,it will draw on right
     */
    private String  unit;
    /**
     * how many items show at the same time
     */
    private int     showSize;
    /**
     * how large the padding between item ,base on dp
     */
    private int     itemPadding;
    /**
     * the data to show
     */
    private List<String> datas = new ArrayList<>();
    /**
     * whether it is a loop list
     */
    private boolean recircle;

    /**
     * Set on ACTION_DOWN only when no snap or fling animation is running; moves scroll and a
     * release flings only while it is true.
     */
    private boolean        dragging;
    private float          lastTouchY;
    /**
     * Pixels scrolled past the first row: row scrollOffset/itemHeight sits at the top, so the
     * middle row is that index plus showSize/2. It goes negative when blank rows above item 0 are
     * shown, and is unbounded while recircle is on.
     */
    private int            scrollOffset;
    /**
     * The chosen text's height plus itemPadding; every offset the snap and fling animations aim
     * for is a multiple of it.
     */
    private int            itemHeight;
    /**
     * Inclusive scroll limits set by updateBounds; with recircle they are the int extremes, so no
     * clamping takes effect.
     */
    private int            minOffset, maxOffset;
    /**
     * True from the start of a snap or fling animation until it ends or is cancelled.
     */
    private boolean        animating;
    /**
     * Obtained lazily by trackVelocity and recycled after a drag is released.
     */
    private VelocityTracker velocityTracker;

    private OnWheelChoseChangeListener choseChangeListener;
    private WheelItemDrawer itemDrawer;

    public WheelView( Context context )
    {
        super( context );
        init( );
    }

    /**
     * Sets the default paints, padding and five visible rows, then derives the row height and
     * limits from them; all three constructors call it.
     */
    private void init( )
    {
        chosePaint = new Paint( );
        chosePaint.setAntiAlias( true );
        chosePaint.setTextSize( DisplayUtils.spToPx( getContext( ), 20 ) );
        chosePaint.setColor( 0xffff7834 );
        chosePaint.setTextAlign( Paint.Align.CENTER );
        notChosePaint = new Paint( );
        notChosePaint.setAntiAlias( true );
        notChosePaint.setTextSize( DisplayUtils.spToPx( getContext( ), 18 ) );
        notChosePaint.setColor( 0x44000000 );
        notChosePaint.setTextAlign( Paint.Align.CENTER );
        unitPaint = new Paint( );
        unitPaint.setAntiAlias( true );
        unitPaint.setTextSize( DisplayUtils.spToPx( getContext( ), 15 ) );
        unitPaint.setColor( 0x44000000 );
        unitPaint.setTextAlign( Paint.Align.LEFT );

        linePaint = new Paint();
        linePaint.setAntiAlias( true );
        linePaint.setColor( 0xffff7834 );

        bgColor = 0xffffffff;
        // Converted to pixels here, so itemPadding holds pixels from this point on.
        itemPadding = DisplayUtils.dpToPx( getContext( ), 30 );
        showSize = 5;
        updateBounds( );
    }

    /**
     * Example with showSize 5, ten items and itemHeight 100: minOffset is -200, which puts item 0
     * in the middle row, and maxOffset is 700, which puts item 9 there. The current offset is then
     * clamped into the new range.
     */
    private void updateBounds( )
    {
        itemHeight = DisplayUtils.getTextHeight( chosePaint ) + itemPadding;
        if (recircle){
            minOffset = Integer.MIN_VALUE;
            maxOffset = Integer.MAX_VALUE;
        }else {
            minOffset = -itemHeight * ( showSize / 2 );
            // An empty list makes this fall below minOffset (-300 against -200 in the example
            // above); the clamp tests maxOffset first, so scrollOffset ends on maxOffset.
            maxOffset = itemHeight * ( datas.size() - ( showSize/2 ) - 1 );
        }
        if( scrollOffset > maxOffset )
        {
            scrollOffset = maxOffset;
        } else if( scrollOffset < minOffset )
        {
            scrollOffset = minOffset;
        }
    }

    /**
     * Animates scrollOffset linearly over 100 ms to the nearest row boundary, then notifies the
     * listener, including when the animation is cancelled.
     */
    private void snapToItem()
    {
        // round to the nearest item, away from zero when past half an item
        int value = scrollOffset / itemHeight;
        int fValue = scrollOffset % itemHeight;
        // Java's % keeps the dividend's sign, so the remainder is made positive before it is
        // compared with half a row.
        if (fValue < 0)
            fValue = -fValue;
        // With itemHeight 100: 260 has remainder 60 and goes to 300, 240 goes to 200, and -260 has
        // remainder -60, flipped to 60, and goes to -300.
        if ( fValue >= 0.5f * itemHeight )
        {
            if ( scrollOffset > 0 )
                value = value + 1;
            else value = value - 1;
        }
        value = itemHeight *value;
        ValueAnimator va = ValueAnimator.ofInt(scrollOffset,value);
        va.setDuration(100);
        va.setInterpolator(new LinearInterpolator());
        va.addListener(new ValueAnimator.AnimatorListener( )
        {
            @Override
            public void onAnimationStart( Animator animation )
            {
                animating = true;
            }

            @Override
            public void onAnimationEnd( Animator animation )
            {
                animating = false;
                notifyChoseChanged( );
            }

            @Override
            public void onAnimationCancel( Animator animation )
            {
                animating = false;
                notifyChoseChanged( );
            }

            @Override
            public void onAnimationRepeat( Animator animation )
            {
            }
        } );
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame writes the animated value straight into scrollOffset and redraws.
                scrollOffset = (int) animation.getAnimatedValue();
                invalidate();
            }
        });
        va.start();
    }

    /**
     * Called only when a snap or fling animation ends or is cancelled, never while the finger is
     * dragging.
     */
    private void notifyChoseChanged( )
    {
        if( choseChangeListener != null && !datas.isEmpty( ) )
        {
            // The top row index plus showSize/2 gives the middle row. The second modulo maps
            // negative looping indices into range. An empty wheel has no choice to report.
            int index = ( scrollOffset / itemHeight + showSize / 2 ) % datas.size( );
            index = ( index + datas.size( ) ) % datas.size( );
            choseChangeListener.onChoseChanged( datas.get( index ) );
        }
    }


    /**
     * Expects a non-null tracker; onTouchEvent calls it only after reading the velocity.
     */
    private void recycleVelocityTracker( )
    {
        velocityTracker.recycle( );
        velocityTracker = null;
    }

    /**
     * The row height and limits change at once, but the re-layout and redraw are posted to run 100
     * ms later on the view's message queue.
     */
    public void refresh(){
        updateBounds( );
        postDelayed(new Runnable( ){
            @Override
            public void run( ){
                requestLayout( );
            }
        }, 100 );
        postDelayed(new Runnable( ){
            @Override
            public void run( ){
                invalidate( );
            }
        }, 100 );
    }

    /**
     * Returns the live Paint, so edits to it show on the next draw; a new text size changes
     * itemHeight only after refresh.
     */
    public Paint getChosePaint()
    {
        return chosePaint;
    }

    public Paint getNotChosePaint()
    {
        return notChosePaint;
    }

    /**
     * Same index rule as notifyChoseChanged, e.g. offset 250 with itemHeight 100 and showSize 5
     * gives 2 + 2 = item 4. An empty list makes the modulo divide by zero and throw
     * ArithmeticException.
     */
    public String getSelect(){
        int index = scrollOffset/itemHeight;
        index = index+(showSize/2 );
        index = (index % datas.size() + datas.size())%datas.size();
        return datas.get(index);
    }

    @Override
    protected void onDraw( Canvas canvas )
    {
        super.onDraw( canvas );
        canvas.drawColor( bgColor );
        int position = scrollOffset / itemHeight;
        int y;
        // These lines bound the middle row, e.g. y 200 and 300 for showSize 5 and itemHeight 100,
        // and are drawn even when the list is empty.
        canvas.drawLine( 0, y=itemHeight*( showSize/2 ), getWidth(), y, linePaint );
        canvas.drawLine( 0, y=itemHeight*( showSize/2 +1), getWidth(), y, linePaint );
        if( datas.size( ) <= 0 )
        {
            return;
        }
        canvas.save( );
        // Shifts the canvas by the part of a row already scrolled past, e.g. offset 250 gives
        // position 2 and a shift of -50.
        canvas.translate( 0, itemHeight * position - scrollOffset );// to chose
        int begin = position;
        float width = 0;
        // showSize + 1 slots are drawn so that a partly scrolled row at the bottom is filled; p is
        // the slot on screen and i the data index.
        for( int i = begin, p = 0; i < begin + 1 + showSize; i++, p++ )
        {
            // Without looping, indices past the end stop the loop and negative ones leave their
            // slot blank.
            if( !recircle && !( i < datas.size( ) ) )
            {
                break;
            }
            if( !recircle && !( i >= 0 ) )
            {
                continue;
            }
            int index = i;
            if( recircle )
            {
                // The double modulo wraps negatives, e.g. i = -1 with ten items gives 9.
                index = ( ( i % datas.size( ) + datas.size( ) ) % datas.size( ) );
            }
            canvas.save( );
            canvas.translate( 0, p * itemHeight );
            float x = getWidth( ) / 2;
            float baseY = DisplayUtils.getBaseline( notChosePaint, itemHeight / 2 );
            Paint paint = notChosePaint;
            // Slot showSize/2 is the highlighted row; with an even showSize it is the lower of the
            // two centre rows.
            if( p == showSize / 2 )
            {
                paint = chosePaint;// draw with chosePaint
                baseY = DisplayUtils.getBaseline( paint, itemHeight / 2 );
            }
            String draw = datas.get( index );
            if(p==showSize/2 && itemDrawer != null){
                // The drawer gets a canvas already translated to the middle row, so its rect
                // starts at 0,0 and spans one row; width stays 0, and the unit is placed from the
                // view's centre.
                itemDrawer.drawItem( canvas, index, new Rect(0,0,getWidth(),itemHeight) );
            }else{
                canvas.drawText(draw, x, baseY, paint);
                if(p==showSize/2)
                    width = DisplayUtils.getTextWidth(chosePaint,draw);
            }
            canvas.restore( );
        }
        canvas.restore( );
        // Drawn after the canvas is restored, so the unit stays fixed beside the middle row while
        // items scroll, 5dp right of the chosen text's right edge and on its baseline.
        if( !TextUtils.isEmpty( unit ) )
        {
            float x = getWidth( )/2 + width / 2f + DisplayUtils.dpToPx( getContext(), 5);
            canvas.drawText( unit , x,
                    DisplayUtils.getBaseline(chosePaint,itemHeight/2+itemHeight*(showSize/2)), unitPaint );
        }
    }

    @Override
    protected void onMeasure( int widthMeasureSpec, int heightMeasureSpec )
    {
        // Preferred size is 100dp wide and showSize rows of itemHeight tall, e.g. 500 px for five
        // rows of 100.
        int width = DisplayUtils.dpToPx(getContext(),100);
        int height = DisplayUtils.getTextHeight(chosePaint);
        height = height*showSize + itemPadding*showSize;
        int wUnspecified = MeasureSpec.getMode(widthMeasureSpec);
        int wSize = wUnspecified == MeasureSpec.UNSPECIFIED ? width : MeasureSpec.getSize(widthMeasureSpec);
        int hUnspecified = MeasureSpec.getMode(heightMeasureSpec);
        int hSize = hUnspecified == MeasureSpec.UNSPECIFIED ? height : MeasureSpec.getSize(heightMeasureSpec);
        // Under AT_MOST the preferred size is used, capped by the limit. An EXACTLY dimension
        // takes the spec size as given, and an UNSPECIFIED one (e.g. in a scroll container) the
        // preferred size.
        if (wUnspecified == MeasureSpec.AT_MOST && hUnspecified == MeasureSpec.AT_MOST)
            setMeasuredDimension(Math.min(width, wSize), Math.min(height, hSize));
        else if (wUnspecified == MeasureSpec.AT_MOST)
            setMeasuredDimension(Math.min(width, wSize), hSize);
        else if (hUnspecified == MeasureSpec.AT_MOST)
            setMeasuredDimension(wSize, Math.min(height, hSize));
        else
            setMeasuredDimension(wSize, hSize);
    }

    @Override
    public boolean onTouchEvent( MotionEvent event )
    {
        // Every event is fed to the tracker, including those of a touch that never starts a drag.
        trackVelocity( event );
        switch( event.getAction( ) )
        {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = event.getY( );
                // A touch that lands during a snap or fling does not drag, and the animation keeps
                // running.
                if( !animating )
                    dragging = true;
                return true;
            case MotionEvent.ACTION_MOVE:
                if( dragging )
                {
                    // A finger moving up gives a positive offset, which raises scrollOffset and
                    // brings later items up; the fraction is truncated when it is added to the
                    // int.
                    float offset = lastTouchY - event.getY( );
                    scrollOffset += offset;
                    lastTouchY = event.getY( );
                    if( scrollOffset < minOffset )
                    {
                        scrollOffset = minOffset;
                    }else if ( scrollOffset > maxOffset ){
                        scrollOffset = maxOffset;
                    }
                    invalidate( );
                }
                return true;

            // ACTION_UP, ACTION_CANCEL and any other action are handled alike.
            default:
                if( dragging )
                {
                    if (velocityTracker != null) {
                        // Velocity is in pixels per second; it is negated because an upward swipe
                        // has a negative y velocity but must increase scrollOffset.
                        velocityTracker.computeCurrentVelocity(1000);
                        float yVelocity = velocityTracker.getYVelocity();
                        Logger.debug("vY:"+(yVelocity));
                        fling(-yVelocity);
                        recycleVelocityTracker();
                    } else {
                        snapToItem();
                    }
                }
                dragging = false;
                break;
        }
        return true;
    }

    /**
     * set view's background color
     */
    public void setBgColor( int bgColor )
    {
        this.bgColor = bgColor;
    }

    public void setChosePaint( Paint chosePaint )
    {
        this.chosePaint = chosePaint;
    }

    /**
     * The list is stored without copying; the limits are not recomputed until refresh or
     * setRecircle.
     */
    public void setDatas( List<String> datas )
    {
        this.datas = datas;
    }

    public void setLinePaint( Paint linePaint )
    {
        this.linePaint = linePaint;
    }

    public void setNotChosePaint( Paint notChosePaint )
    {
        this.notChosePaint = notChosePaint;
    }

    /**
     * Unlike the other setters, this recomputes the limits and redraws at once; turning looping
     * off clamps the offset back into the list's range.
     */
    public void setRecircle( boolean recircle )
    {
        this.recircle = recircle;
        updateBounds();
        invalidate();
    }

    public void setShowSize( int showSize )
    {
        this.showSize = showSize;
    }

    public void setUnit( String unit )
    {
        this.unit = unit;
    }

    public void setUnitPaint( Paint unitPaint )
    {
        this.unitPaint = unitPaint;
    }

    public void setWheelChoseChangeLis( OnWheelChoseChangeListener l)
    {
        this.choseChangeListener = l;
    }

    public void setItemDrawer( WheelItemDrawer l){
        this.itemDrawer = l;
    }


    public WheelView( Context context, @Nullable AttributeSet attrs )
    {
        super( context, attrs );
        init( );
    }

    public boolean isRecircle( ){
        return this.recircle;
    }

    /**
     * Below 600 px/s it just snaps. Otherwise the target lies velocity/5 pixels away, is clamped
     * to the limits and cut to a row boundary, and the decelerating animation lasts |velocity|/4
     * ms, at most 2000. Example: 3000 px/s from offset 100 with itemHeight 100 gives target 700
     * over 750 ms.
     */
    private void fling(float velocity)
    {
        if (Math.abs(velocity)<600) {
            snapToItem();
            return;
        }
        int current = scrollOffset;
        int target = (int) (velocity/5f + current);
        if (target < minOffset)
            target = minOffset;
        if (target > maxOffset)
            target = maxOffset;
        // Division truncates toward zero, so 650 becomes 600 and -650 becomes -600, and a fling
        // can stop up to one row short.
        target = itemHeight * ( target / itemHeight );
        int duration = (int) Math.abs(velocity)/4;
        if (duration > 2000)
            duration = 2000;
        ValueAnimator va = ValueAnimator.ofInt(current,target);
        va.setDuration(duration);
        va.setInterpolator(new DecelerateInterpolator());
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
        {
            @Override
            public void onAnimationUpdate( ValueAnimator animation )
            {
                scrollOffset = (int) animation.getAnimatedValue();
                invalidate();
            }
        } );
        va.addListener(new ValueAnimator.AnimatorListener()
        {
            @Override
            public void onAnimationStart( Animator animation )
            {
                animating = true;
            }

            @Override
            public void onAnimationEnd( Animator animation )
            {
                animating = false;
                notifyChoseChanged();
            }

            @Override
            public void onAnimationCancel( Animator animation )
            {
                animating = false;
                notifyChoseChanged();
            }

            @Override
            public void onAnimationRepeat( Animator animation )
            {

            }
        });
        va.start();
    }

    /**
     * Creates the tracker again on the first event after it was recycled.
     */
    private void trackVelocity(MotionEvent event)
    {
        if (velocityTracker == null)
            velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(event);
    }

    public WheelView( Context context, @Nullable AttributeSet attrs, int defStyleAttr )
    {
        super( context, attrs, defStyleAttr );
        init( );
    }

}
