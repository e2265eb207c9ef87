/*
 * Implements a horizontal slide control inside a layout that must contain the loveView icon, the
 * left and right rings, and the dot views. A press that lands on the icon arms the gesture. Moves
 * then swap and resize the ring drawables as the finger crosses thresholds computed from the
 * rings' positions, and onDraw paints a thumb bitmap under the finger. Releasing at or past the
 * right threshold sends msgTimeUpdate, and at or past the left threshold msgAdRefresh, to the
 * handler given by setMainHandler; any other release resets the rings. setAdType chooses which
 * icon set the left ring uses.
 */
package com.fenvero.microearn.lockscreen;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.fenvero.microearn.R;

import unnamed.AppUtils;
import unnamed.SliderInvalidator;

public class SliderRelativeLayout extends RelativeLayout {

    private Context context;

    private Bitmap thumbBitmap = null;

    private float touchX = 10000; // 当前X轴所在位置
    private float touchY; // 当前Y轴所在位置
    private ImageView loveImage = null;

    private LinearLayout leftDotLayout, rightDotLayout;
    private ImageView leftDotImage, rightDotImage;


    private ImageView leftRing = null, rightRing = null;

    private Drawable downloadLeftActive, downloadLeftIdle;
    private Drawable browserLeftActive, browserLeftIdle;
    private Drawable phoneLeftActive, phoneLeftIdle;

    private Drawable rightRingActive;
    private Drawable rightRingIdle;

    /**
     * Recomputed on every touch event from the rings' current window positions, so the thresholds
     * follow layout changes.
     */
    private float leftThreshold, rightThreshold;

    /**
     * Null until setMainHandler is called. Every ACTION_UP posts to it, so it must be set before
     * the user touches the view.
     */
    private Handler mainHandler = null;
    private static long lastActionTime = 0;
    private static int holdDelayMillis = 10;
    /**
     * dragging marks that a move happened and enables drawing. touchActive marks that the press
     * started on the icon; without it, moves change nothing.
     */
    private boolean dragging = false;
    private boolean touchActive = false; // 是否进行有效滑动
    private int adType = 0; // 广告类型

    /**
     * Pixel values set by initResources: a 15dp inset that pulls each threshold toward its ring,
     * and 60dp idle and 70dp active ring sizes.
     */
    private int ringInset;
    private float idleRingSize, activeRingSize;

    private static float snapRatio = 0.9f;

    private Runnable pendingAction = new SliderInvalidator(this);

    /**
     * Loads the idle and active drawables for each left-ring type and for the right ring once, so
     * touch handling only swaps references.
     */
    private void initResources(Context context) {
        browserLeftActive = context.getResources().getDrawable(R.drawable.icon_lock_browser2);
        browserLeftIdle = context.getResources().getDrawable(R.drawable.icon_lock_browser1);

        downloadLeftActive = context.getResources().getDrawable(
                R.drawable.icon_lock_download2);
        downloadLeftIdle = context.getResources().getDrawable(
                R.drawable.icon_lock_download1);

        phoneLeftIdle = context.getResources().getDrawable(R.drawable.icon_lock_phone1);
        phoneLeftActive = context.getResources().getDrawable(R.drawable.icon_lock_phone2);

        rightRingActive = context.getResources().getDrawable(
                R.drawable.icon_lock_unlock2);
        rightRingIdle = context.getResources().getDrawable(
                R.drawable.icon_lock_ulock1);

        ringInset = AppUtils.dpToPx(15);
        idleRingSize = AppUtils.dpToPx(60);
        activeRingSize = AppUtils.dpToPx(70);
    }

    /**
     * 绘制滑动解锁
     *
     * @param canvas
     */
    private void drawThumb(Canvas canvas) {
        // The thumb is square, sized to the icon's height.
        int thumbSize = loveImage.getHeight();
        // Decoded and scaled once, then reused. A null or recycled bitmap, such as after
        // detaching, causes a fresh decode.
        if (thumbBitmap == null || thumbBitmap.isRecycled()) {
            thumbBitmap = BitmapFactory.decodeResource(
                    context.getResources(), R.drawable.icon_lock_unlock2);
            thumbBitmap = ThumbnailUtils.extractThumbnail(thumbBitmap,
                    thumbSize, thumbSize);
        }

        // 解锁图标实时跟随触点
        float left = touchX - loveImage.getWidth() / 2;
        // left centres the thumb on the finger, e.g. an icon 120px wide at touchX 500 gives left
        // 440. top centres the thumb vertically in this layout.
        float top = this.getHeight() / 2 - thumbSize / 2;
        // 触点在设定区域内才显示拖动动画
        if (touchX >= leftThreshold && touchX <= rightThreshold) {
            canvas.drawBitmap(thumbBitmap, left, top, null);
        }
        // The real icon is hidden while dragging, so only the drawn thumb is visible. Outside the
        // thresholds nothing is drawn at all.
        loveImage.setVisibility(View.INVISIBLE);
    }

    /**
     * 延时滑动作用
     *
     * @param event
     */
    private void postDelayedAction(MotionEvent event) {
        // Posts pendingAction after holdDelayMillis, 10 ms.
        mainHandler.postDelayed(pendingAction, holdDelayMillis);
    }

    /**
     * 松手事件
     *
     * @param event
     * @return
     */
    private boolean handleRelease(MotionEvent event) {
        // Only an armed gesture can trigger. Returning true tells onTouchEvent to keep the active
        // ring drawables. Any other release shows the icon again and returns false, so the rings
        // are reset.
        if (touchActive) {
            // 在不同区域松手行为不同
            if (touchX >= rightThreshold) {
                loveImage.setVisibility(View.INVISIBLE);
                // Both outcomes send an empty message to mainHandler; what each message does is up
                // to that handler.
                mainHandler.obtainMessage(LockScreenActivity.msgTimeUpdate)
                        .sendToTarget();
                return true;
            } else if (touchX <= leftThreshold) {
                loveImage.setVisibility(View.INVISIBLE);
                mainHandler.obtainMessage(LockScreenActivity.msgAdRefresh)
                        .sendToTarget();
                return true;
            }
        }
        loveImage.setVisibility(View.VISIBLE);
        return false;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Recycling frees the thumb's pixels, and nulling the field makes drawThumb decode again
        // if the view is attached later.
        if (thumbBitmap != null && !thumbBitmap.isRecycled()) {
            thumbBitmap.recycle();
            thumbBitmap = null;
        }

        System.gc();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Nothing is drawn until a press on the icon is followed by a move.
        if (touchActive && dragging) {
            drawThumb(canvas);
        }

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // The touch code dereferences loveImage and both rings, so the inflated layout must
        // provide these ids.
        loveImage = (ImageView) findViewById(R.id.loveView);
        leftRing = (ImageView) findViewById(R.id.leftRing);
        rightRing = (ImageView) findViewById(R.id.rightRing);

        leftDotLayout = (LinearLayout) findViewById(R.id.llLeftDot);
        rightDotLayout = (LinearLayout) findViewById(R.id.llRightDot);

        leftDotImage = (ImageView) findViewById(R.id.ivLeftDot);
        rightDotImage = (ImageView) findViewById(R.id.ivRightDot);
    }

    /*
     * 滑动过程中点需要跟着变化
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result = true;
        // 计算该button与窗口关系

        touchX = event.getX();
        touchY = event.getY();

        int[] locLeft = new int[2];
        leftRing.getLocationInWindow(locLeft);
        // E.g. a ring at 40px that is 180px wide, an icon 120px wide and an inset of 45px give
        // 40+180+60-45 = 235, so touchX at or below 235 is on the left target.
        leftThreshold = locLeft[0] + leftRing.getWidth() + loveImage.getWidth() / 2 - ringInset; // 左侧阈值

        int[] locRight = new int[2];
        rightRing.getLocationInWindow(locRight);
        // With the ring at 900px and the same sizes this gives 900-60+45 = 885, so touchX at or
        // above 885 is on the right target.
        rightThreshold = locRight[0] - loveImage.getWidth() / 2 + ringInset; // 右侧阈值

        switch (event.getAction()) {
            case MotionEvent.ACTION_UP: {
                // 如果松开，就不再进行滑动处理
                if (!handleRelease(event)) {
                    dragging = false;

                    // 重设图片
                    if (adType == 1) {
                        leftRing.setImageDrawable(browserLeftIdle);
                    } else if (adType == 3) {
                        leftRing.setImageDrawable(phoneLeftIdle);
                    } else {
                        leftRing.setImageDrawable(downloadLeftIdle);
                    }

                    rightRing.setImageDrawable(rightRingIdle);
                }

                // pendingAction is posted after every release, whether or not it triggered
                // anything.
                postDelayedAction(event);
                // Disarms the gesture, so later moves without a fresh press on the icon are
                // ignored.
                touchActive = false;
            }
            break;

            case MotionEvent.ACTION_DOWN: {
                // 根据按压点与图标所在位置决定事件
                int[] location = new int[2];
                loveImage.getLocationInWindow(location);
                int left = location[0];
                int right = left + loveImage.getWidth();
                // A press inside the icon's horizontal span arms the gesture and stops here. A
                // press elsewhere falls through to the move case, which sets dragging but changes
                // nothing else, because touchActive stays false.
                if (touchX >= left && touchX <= right) {
                    touchActive = true;
                    break;
                }
                // 按压点不在图标上时按滑动处理
            }
            case MotionEvent.ACTION_MOVE:
                dragging = true;

                // Three zones: at or left of leftThreshold the left ring grows to 70dp with its
                // active icon. At or right of rightThreshold the right ring does the same. In
                // between, both go back to 60dp with idle icons.
                if (touchActive) {
                    // 在不同的时间点改变大图标
                    if (touchX <= leftThreshold) {
                        if (adType == 1) {
                            leftRing.setImageDrawable(browserLeftActive);
                        } else if (adType == 3) {
                            leftRing.setImageDrawable(phoneLeftActive);
                        } else {
                            leftRing.setImageDrawable(downloadLeftActive);
                        }

                        ViewGroup.LayoutParams layoutParams = leftRing
                                .getLayoutParams();
                        layoutParams.height = (int) activeRingSize;
                        layoutParams.width = (int) activeRingSize;
                        leftRing.setLayoutParams(layoutParams);
                    } else if (touchX >= rightThreshold) {
                        rightRing.setImageDrawable(rightRingActive);

                        ViewGroup.LayoutParams layoutParams2 = rightRing
                                .getLayoutParams();
                        layoutParams2.height = (int) activeRingSize;
                        layoutParams2.width = (int) activeRingSize;
                        rightRing.setLayoutParams(layoutParams2);
                    } else {
                        ViewGroup.LayoutParams leftRingParams = leftRing
                                .getLayoutParams();
                        leftRingParams.height = (int) idleRingSize;
                        leftRingParams.width = (int) idleRingSize;
                        leftRing.setLayoutParams(leftRingParams);

                        ViewGroup.LayoutParams rightRingParams = rightRing
                                .getLayoutParams();
                        rightRingParams.height = (int) idleRingSize;
                        rightRingParams.width = (int) idleRingSize;
                        rightRing.setLayoutParams(rightRingParams);

                        // 重设图片
                        if (adType == 1) {
                            leftRing.setImageDrawable(browserLeftIdle);
                        } else if (adType == 3) {
                            leftRing.setImageDrawable(phoneLeftIdle);
                        } else {
                            leftRing.setImageDrawable(downloadLeftIdle);
                        }

                        rightRing.setImageDrawable(rightRingIdle);
                    }
                }
                // Invalidating on every move redraws the thumb at the new touchX.
                invalidate();
                break;
            default:
                // Other actions, such as cancel, go to RelativeLayout's default handling and
                // return its result.
                result = super.onTouchEvent(event);
                break;
        }

        return result;
    }

    /**
     * 根据广告类型设置左侧show icon
     *
     * @param adType 1 浏览类，3 电话类，其它为下载类
     */
    public void setAdType(int adType) {
        // Needs onFinishInflate to have run, because it sets the left ring directly. The stored
        // type also picks the left icons during touches.
        this.adType = adType;
        if (adType == 1) {
            leftRing.setImageDrawable(browserLeftIdle);
        } else if (adType == 3) {
            leftRing.setImageDrawable(phoneLeftIdle);
        } else {
            leftRing.setImageDrawable(downloadLeftIdle);
        }
    }

    public void setMainHandler(Handler h) {
        this.mainHandler = h;
    }

    /**
     * Every constructor loads the resources, so a view inflated from XML through the two-argument
     * form gets the same drawables and sizes.
     */
    public SliderRelativeLayout(Context context) {
        super(context);
        this.context = context;
        initResources(this.context);
    }

    public SliderRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initResources(this.context);
    }

    public SliderRelativeLayout(Context context, AttributeSet attrs,
                                int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initResources(this.context);
    }

}
