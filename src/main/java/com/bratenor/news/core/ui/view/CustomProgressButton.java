/*
 * Renders an ad call-to-action button that also works as a download progress bar and passes taps
 * on to the ad SDK objects. The update methods map an ad's download status to the shared progress
 * and buttonText fields, then request a redraw. onDraw chooses between a solid button and a
 * progress bar whose fill is composited onto an offscreen bitmap with SRC_IN. onTouchEvent reads
 * the same status to pause a running download, or otherwise to click and resume, and then
 * refreshes the state. The plain setters store styling without redrawing, so their values take
 * effect on the next draw.
 */
package com.bratenor.news.core.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.baidu.mobads.sdk.api.NativeResponse;

/**
 * 自定义下载进度圆角按钮
 */
public class CustomProgressButton extends View {

    private Paint progressPaint;  // 进度画笔
    private Paint strokePaint;    // 画笔-描边线条
    /**
     * A value of -1, or any value at or above maxProgress, selects the solid button; values from 0
     * to maxProgress - 1 select the progress bar.
     */
    private int progress = -1;    // 当前进度
    private int strokeColor = Color.parseColor("#3388FF");
    private int strokeWidth = 3;
    private String buttonText;
    private int backgroundColor;
    private Typeface typeface;

    /**
     * SRC_IN keeps only the part of each fill that lands on pixels already drawn into the same
     * bitmap, which clips the fill to the rounded track or to the text glyphs.
     */
    private PorterDuffXfermode srcInXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);

    private boolean showStroke = false; // 是否显示边框
    private float textSize = 10.0f;
    private int textColor = Color.WHITE;    // 纯色框 未下载时默认的文字颜色   进度条 已下载时已覆盖的文字颜色
    private int foregroundColor = Color.parseColor("#3388FF"); // 纯色框 未下载时默认的前景色   进度条 已下载未覆盖的文字颜色
    private NativeResponse nativeResponse;  // 广告对象
    private IBasicCPUData cpuData;  // 圈子广告对象
    private int maxProgress = 100;    // 初始最大进度为 100
    private float cornerRadius = 12f;
    private String packageName = "";

    public CustomProgressButton(Context context) {
        super(context);
        initPaints();
    }

    public CustomProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public CustomProgressButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    /**
     * The fill runs from the left edge to getWidth() * progress / maxProgress in integer math, so
     * a 300 px button at progress 40 of 100 fills 120 px. The product is taken first so that small
     * ratios are not truncated to zero. The xfermode is cleared afterwards because the paint is
     * shared with the other draw paths.
     */
    private void drawProgressFill(Canvas canvas, Paint paint, int color) {
        paint.setXfermode(srcInXfermode);
        paint.setColor(color);
        drawRoundedRect(canvas, 0, 0, getWidth() * progress / maxProgress, getHeight(), 0, paint);
        paint.setXfermode(null);
    }

    private void drawDownloadProgress(Canvas canvas) {
        // An offscreen bitmap is needed so that SRC_IN composites only against this button's own
        // track, not against whatever the view canvas already holds. A new bitmap is allocated on
        // every draw and recycled once it has been copied.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas bitmapCanvas = new Canvas(bitmap);
        progressPaint.setColor(backgroundColor);
        drawRoundedRect(bitmapCanvas, 0, 0, getWidth(), getHeight(), cornerRadius, progressPaint);
        drawProgressFill(bitmapCanvas, progressPaint, foregroundColor);
        canvas.drawBitmap(bitmap, 0, 0, null);
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    private void drawProgressWithText(Canvas canvas) {
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas bitmapCanvas = new Canvas(bitmap);
        // The text is first drawn whole in foregroundColor; the SRC_IN fill then repaints only the
        // parts of the glyphs left of the progress edge in textColor, which gives two-tone text.
        drawCenteredText(bitmapCanvas, buttonText, progressPaint, foregroundColor, textSize,
                typeface);
        drawProgressFill(bitmapCanvas, progressPaint, textColor);
        canvas.drawBitmap(bitmap, 0, 0, null);
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    private void drawCenteredText(Canvas canvas, String text, Paint paint, int color, float textSize
            , Typeface tf) {
        if (canvas == null || paint == null || TextUtils.isEmpty(text)) {
            return;
        }
        paint.setColor(color);
        paint.setTextSize(textSize);
        if (tf != null) {
            paint.setTypeface(tf);
        }
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // The baseline centers the ascent-to-descent box: with a height of 40, ascent -9 and
        // descent 3, it is 20 - 3 + 6 = 23. Color, size and typeface stay set on the shared paint
        // for later draws.
        float baseLineY = getHeight() / 2 - fontMetrics.descent + (fontMetrics.descent - fontMetrics.ascent) / 2;
        canvas.drawText(text, (getMeasuredWidth() - paint.measureText(text)) / 2, baseLineY, paint);
    }

    private void drawRoundedRect(Canvas canvas, int left, int top, int right, int bottom, float radius, Paint paint) {
        paint.setAntiAlias(true);
        canvas.drawRoundRect(left, top, right, bottom, radius, radius, paint);
    }

    private void initPaints() {
        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setStrokeWidth(3);
        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setColor(strokeColor);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
    }

    /**
     * Uses the same status mapping as updateFromResponse, except that no text is set before a
     * download starts or after it finishes, so buttonText keeps its earlier value. Status 103 and
     * codes above 104 change nothing, but the view is still redrawn.
     */
    private void updateFromCpuData(IBasicCPUData data) {
        int status = data.getDownloadStatus();
        if (status < 0) { // 未发起下载
            progress = maxProgress;
        } else if (status < 101) { // 正在下载
            buttonText = status + "%";
            progress = status;
        } else if (status == 101) {  // 下载成功
            progress = maxProgress;
        } else if (status == 102) {  // 恢复下载
            buttonText = "继续下载";
        } else if (status == 104) {  // 重新下载
            buttonText = "重新下载";
            progress = maxProgress;
        }
        invalidate();
    }

    /**
     * A status below 0 gives a solid button whose label depends on whether the action type is 2. A
     * status from 0 to 100 gives a percentage bar, 101 gives a solid button, 104 gives a solid
     * retry button, and 102 changes only the text and keeps the previous progress. Status 100 with
     * the default max sets progress to 100, which draws the solid look with the text 100%.
     * postInvalidate allows this method to run off the UI thread.
     */
    public void updateFromResponse(NativeResponse response) {
        int status = response.getDownloadStatus();
        if (status < 0) { // 未发起下载
            progress = maxProgress;
            if (response.getAdActionType() == 2) {
                buttonText = "立即下载";
            } else {
                buttonText = "去看看";
            }
            // 优先使用广告自带的按钮文字
            String act = response.getActButtonString();
            if (!TextUtils.isEmpty(act)) {
                buttonText = act;
            }
        } else if (status < 101) { // 正在下载
            buttonText = status + "%";
            progress = status;
        } else if (status == 101) {  // 下载成功
            progress = maxProgress;
            if (response.getAdActionType() == 2) {
                buttonText = "点击安装";
            } else {
                buttonText = "去看看";
            }
        } else if (status == 102) {  // 恢复下载
            buttonText = "继续下载";
        } else if (status == 104) {  // 重新下载
            buttonText = "重新下载";
            progress = maxProgress;
        }
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //当前进度不在区间时，不执行进度绘制逻辑
        if (progress < 0 || progress >= maxProgress) {
            progressPaint.setColor(foregroundColor);
            drawRoundedRect(canvas, 0, 0, getWidth(), getHeight(), cornerRadius, progressPaint);
            if (showStroke) {
                drawRoundedRect(canvas, 1, 1, getWidth() - 1, getHeight() - 1, cornerRadius, strokePaint);
            }
            drawCenteredText(canvas, buttonText, progressPaint, textColor, textSize, typeface);
            return;
        }

        drawDownloadProgress(canvas);
        if (!TextUtils.isEmpty(buttonText)){
            drawProgressWithText(canvas);
        }
    }

    /**
     * 点击事件事件分发函数
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every other action returns true, so the view keeps receiving the gesture through to
        // ACTION_UP.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            if (nativeResponse != null) {//原生广告
                int status = nativeResponse.getDownloadStatus();
                // Status 0 falls through to the click branch, as the not-started and finished
                // states do; only 1 to 100 counts as a running download that a tap pauses.
                if (status > 0 && status < 101) {
                    nativeResponse.pauseAppDownload();
                    // 修改按钮状态，重新绘制
                    updateFromResponse(nativeResponse);
                } else {
                    // 点击事件处理
                    performClick();
                    // 继续下载
                    nativeResponse.resumeAppDownload();
                    // 修改按钮状态，重新绘制
                    updateFromResponse(nativeResponse);
                    return false;
                }
            } else if (cpuData != null) {  //圈子资讯
                int status = cpuData.getDownloadStatus();
                if (status > 0 && status < 101) {
                    cpuData.pauseAppDownload();
                    // 修改按钮状态，重新绘制
                    updateFromCpuData(cpuData);
                } else {
                    // 点击事件处理
                    performClick();
                    // 交给广告处理创意点击
                    cpuData.handleCreativeView(this);
                    // 修改按钮状态，重新绘制
                    updateFromCpuData(cpuData);
                    return false;
                }

            }
        }
        return true;
    }

    /**
     * The content ad this button shows and acts on (a feed row binds it); null leaves touches inert.
     */
    public void setCpuData(IBasicCPUData data) {
        cpuData = data;
        if (data != null) updateFromCpuData(data);
    }

    @Override
    public void setBackgroundColor(int color) {
        this.backgroundColor = color;
    }

    public void setCornerRadius(int radius) {
        this.cornerRadius = radius;
    }

    public void setForegroundColor(int color) {
        this.foregroundColor = color;
    }

    /**
     * Ignoring values of zero or less keeps drawProgressFill from dividing by zero.
     */
    public void setMax(int max) {
        if (max > 0) {//最大进度值为大于零的值
            this.maxProgress = max;
        }
    }

    public void setPackageName(String pkgName) {
        this.packageName = pkgName;
    }

    /**
     * 手动设置进度<br>
     * <p>
     * 此种情况不需要处理原生广告或圈子资讯
     *
     * @param value 进度
     */
    public void setProgress(int value) {
        if (value > maxProgress) {
            return;
        }

        progress = value;
        buttonText = value + "%";

        invalidate();
    }

    public void setStroke(boolean showStroke) {
        this.showStroke = showStroke;
    }

    public void setText(String buttonText) {
        this.buttonText = buttonText;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setTypeFace(Typeface typeFace) {
        this.typeface = typeFace;
    }
}
