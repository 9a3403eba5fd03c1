/*
 * Draws the speedup panel: a rounded card whose offscreen bitmap holds a background and two
 * drifting wave layers above a water level, a percent readout with its label, and, during a run, a
 * ring with an orbiting dot. The stage field drives the animation: stage 1 is idle; startAnimation
 * reaches stage 2 through SpeedUpHandler and DelayedStartTask, and onDraw then steps to 3, 4, 5
 * and back to 1 at 500, 1500, 2500 and 3000 ms after animStartTime. Package-private fields are
 * shared with those helpers and with tasks run on threadPool, and onDraw reads them every frame.
 */
package com.tv.wellavex.ui.main.mine.view;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;

import com.bumptech.glide.l;
import com.tv.wellavex.TV_application;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class SpeedUpAnimView extends MineBaseView {
    /**
     * Both wave layers use this same translucent white; the layers differ only in width and phase.
     */
    private static final int TRACK_COLOR_LIGHT = Color.parseColor("#26ffffff");
    private static final int TRACK_COLOR_DARK = Color.parseColor("#26ffffff");
    private static final int BACKGROUND_COLOR = Color.parseColor("#37373C");
    
    private int viewWidth;
    private int viewHeight;
    
    private Paint paint;
    
    /**
     * Corner radii shared by the card clip and the bottom corners of both wave paths.
     */
    private float cornerX;
    private float cornerY;
    private Path clipPath;
    
    private RectF circleBounds;
    private float minRadius;
    private float circleRadius;
    private float percentTextSize;
    private float unitTextSize;
    private Path circlePath;
    private PathMeasure circlePathMeasure;
    /**
     * Distance of the orbiting dot along circlePath; it wraps to 0 after each lap.
     */
    private float pathOffset;
    /**
     * Reused output buffer for the dot's x and y from PathMeasure.getPosTan.
     */
    private float[] pointPos = new float[2];
    private float dotRadius;
    /**
     * Dot alpha from 0 to 255; DelayedStartTask sets it to 255 when a run starts.
     */
    int circleAlpha;

    private Bitmap offscreenBitmap;
    private Canvas bitmapCanvas;
    private Path wavePath;
    private Path wavePathAlt;
    /**
     * Y of the water surface in pixels from the top. The wave block fills from here down, so a
     * larger value means less water, and at viewHeight no water is drawn.
     */
    private float waterLevel;
    private float waterSpeed;
    /**
     * Resting surface as a percent of the height from the top. Stage 1 uses it directly and stage
     * 5 stops at it.
     */
    private int initialWaterPercent;
    private int waveAmplitude;
    private float waveCount;
    private float waveWidth;
    private float waveWidthAlt;
    private float waveOffsetX;
    private float waveOffsetXAlt;
    private String progressFormat = "已提速%d%%";
    
    int showingPercent;
    int memoryPercent;
    int lastPercent = 0;
    int targetPercent = 0;
    int counter = 0;
    
    /**
     * Three worker threads, shared with DelayedStartTask and submitFrameTask; submitFrameTask
     * replaces the pool if it has been shut down.
     */
    ExecutorService threadPool = Executors.newFixedThreadPool(3);
    private boolean invalidateEnabled;
    long cleanedBytes;
    private boolean showResult;
    private long resultShownTime;
    boolean countingUp;
    boolean animating;
    /**
     * DelayedStartTask sets this to 2; onDraw moves it to 3, 4 and 5 and then back to 1.
     */
    int stage;
    long animStartTime;
    
    private Handler handler;
    /**
     * Must match the case that SpeedUpHandler handles, which is 2.
     */
    private static final int MSG_START_ANIM = 2;
    long memBeforeBytes;
    long memAfterBytes;

    /**
     * Returns the system-wide available memory in bytes, taken from
     * ActivityManager.MemoryInfo.availMem.
     */
    long getAvailableMemory() {
        ActivityManager activityManager = (ActivityManager) TV_application.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        return memoryInfo.availMem;
    }

    /**
     * Sums private dirty memory, in kB as getTotalPrivateDirty reports it, over the running
     * processes that pass the filter below; only the first package of each process is checked.
     */
    long getBackgroundProcessMemory() {
        ActivityManager activityManager = (ActivityManager) TV_application.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        long totalDirty = 0L;
        for (int i = 0; i < processes.size(); i++) {
            ActivityManager.RunningAppProcessInfo processInfo = processes.get(i);
            // only processes less important than services, leaving out the launcher
            if (processInfo.importance > 300 && processInfo.pkgList[0].indexOf("com.dalsaria.tvlauncher") < 0) {
                // Each call passes a single pid, so index 0 is that process's result.
                totalDirty += (long) activityManager.getProcessMemoryInfo(new int[]{processInfo.pid})[0].getTotalPrivateDirty();
            }
        }
        return totalDirty;
    }

    /**
     * Reads the first line of /proc/meminfo, which is the MemTotal entry, and converts it from kB
     * to bytes; returns 0 if the file can't be read.
     */
    static long getTotalMemory() {
        long totalMem = 0;

        try {
            FileReader fileReader = new FileReader("/proc/meminfo");
            BufferedReader bufferedReader = new BufferedReader(fileReader, 8192);

            String line = bufferedReader.readLine();
            String[] values = line.split("\\s+");

            // The second whitespace-separated field is the number, and shifting left by 10
            // multiplies it by 1024; for example "MemTotal: 2048000 kB" gives 2097152000 bytes.
            totalMem = Long.valueOf(values[1]) << 10;

            bufferedReader.close();
        } catch (IOException ioException) {
            // do nothing
        }
        return totalMem;
    }

    public SpeedUpAnimView(Context context) {
        super(context);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        dotRadius = l.c(8);
        cornerX = l.b(0);
        cornerY = l.c(0);
        // The no-argument Handler binds to the looper of the thread that builds the view, so its
        // messages and posted tasks run on that thread.
        handler = new SpeedUpHandler(this);
        
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        
        circleBounds = new RectF();
        // Starts idle with the resting water at 35% and animating true, so onDraw in stage 1 does
        // not schedule further work by itself.
        stage = 1;
        clipPath = new Path();
        circlePath = new Path();
        wavePath = new Path();
        wavePathAlt = new Path();
        initialWaterPercent = 35;
        waveAmplitude = l.c(40);
        waveCount = 2;
        animating = true;
        minRadius = l.c(80);
    }

    @Override
    protected final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);

        viewWidth = width;
        viewHeight = height;

        // This rounded outline is used both as the canvas clip and as the background fill.
        clipPath.addRoundRect(new RectF(0, 0, viewWidth, viewHeight), cornerX, cornerY, Path.Direction.CW);
        // The ring area is centred horizontally, l.b(94) to each side of the middle.
        circleBounds.left = viewWidth / 2 - l.b(94);
        circleBounds.top = l.c(100);
        circleBounds.right = viewWidth / 2 + l.b(94);
        circleBounds.bottom = l.c(288);
        // On the first call circleRadius is still 0, which is below minRadius, so this sets the
        // starting radius and text sizes.
        updateCircleLayout();
        
        // The offscreen bitmap matches the view size; waves are drawn into it and then drawn to
        // the screen as one image each frame.
        offscreenBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmapCanvas = new Canvas(offscreenBitmap);
        
        // With waveCount 2, a width of 600 gives waveWidth 600/2/6*5 = 250 and waveWidthAlt
        // 250/8*7 = 218.75. The second layer therefore starts at -600 + 218.75 = -381.25.
        waveWidth = viewWidth / waveCount / 6 * 5;
        waveOffsetX = -viewWidth;
        waveWidthAlt = waveWidth / 8 * 7;
        waveOffsetXAlt = -viewWidth + waveWidthAlt;
    }

    /**
     * Called from onSizeChanged and once per frame in stages 2 to 5. It grows the ring and the
     * text in small steps during stages 2 and 3 and shrinks them in stage 5. It then rebuilds
     * circlePath and its PathMeasure so the dot follows the current radius.
     */
    private void updateCircleLayout() {
        if (circleRadius < minRadius) {
            // initially
            circleRadius = minRadius;
            percentTextSize = l.c(70);
            unitTextSize = l.c(35);
            l.c(156);
            l.c(187);
        } else if (stage == 2 || stage == 3) {
            // being filled
            circleRadius += 5;
            if (circleRadius > l.c(90)) {
                circleRadius = l.c(90);
            }

            percentTextSize += 0.2f;
            unitTextSize += 0.1f;
            if (percentTextSize > l.c(90)) {
                percentTextSize = l.c(90);
            }
            if (unitTextSize > l.c(45)) {
                unitTextSize = l.c(45);
            }
        } else if (stage == 5) {
            // being drain
            circleRadius -= 5;
            if (circleRadius < l.c(90)) {
                circleRadius = l.c(90);
            }
            // Text shrinks faster than it grew, by 8 and 0.5 per frame, down to floors of l.c(70)
            // and l.c(35).
            percentTextSize -= 8;
            unitTextSize -= 0.5f;
            if (percentTextSize < l.c(70)) {
                percentTextSize = l.c(70);
            }
            if (unitTextSize < l.c(35)) {
                unitTextSize = l.c(35);
            }
        }

        circlePath.rewind();
        circlePath.addCircle(circleBounds.left + (circleBounds.width() / 2), l.c(150), circleRadius, Path.Direction.CW);
        // A new PathMeasure is needed because a PathMeasure measures the path as it was when it
        // was set.
        circlePathMeasure = new PathMeasure(circlePath, false);
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        long start = SystemClock.uptimeMillis();

        // Everything drawn after this point is clipped to the rounded card.
        canvas.clipPath(clipPath);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(BACKGROUND_COLOR);
        paint.setAlpha(255);
        // Repainting the background into the bitmap each frame wipes out the previous frame's
        // waves.
        bitmapCanvas.drawPath(clipPath, paint);
        
        if (stage == 1) {
            // initial init
            waterLevel = initialWaterPercent * ((float) viewHeight / 100);
            // The speed is a tenth of the distance to the bottom, so stage 2 takes 10 frames. For
            // a height of 400, the level starts at 140 and moves 26 per frame.
            waterSpeed = (viewHeight - waterLevel) / 10;
        } else if (stage == 2) {
            // being filled
            waterLevel += waterSpeed;
            // Clamped so that the check below can compare exactly against viewHeight.
            if (waterLevel >= viewHeight) {
                waterLevel = viewHeight;
            }
        } else if (stage == 5) {
            // being drain
            waterLevel -= waterSpeed;
            // Stage 5 moves the surface back up at the same speed and stops at the resting 35%
            // line.
            if (waterLevel <= initialWaterPercent * ((float) viewHeight / 100)) {
                waterLevel = initialWaterPercent * ((float) viewHeight / 100);
            }
        }
        // When the surface is at viewHeight, no wave is drawn.
        if (waterLevel != viewHeight) {
            // draw wave block
            wavePath.rewind();
            wavePath.moveTo(viewWidth, waterLevel);
            wavePath.lineTo(viewWidth, viewHeight - cornerY);
            wavePath.quadTo(viewWidth, viewHeight, viewWidth - cornerX, viewHeight);
            wavePath.lineTo(cornerX, viewHeight);
            wavePath.quadTo(0, viewHeight, 0, viewHeight - cornerY);
            // The wave starts left of the view at the drifting offset. Each of the waveCount*2 = 4
            // passes adds two half-waves of 2*waveWidth each, so the wave spans 16*waveWidth,
            // which is 4000 px for a width of 600, well past the right edge.
            wavePath.lineTo(waveOffsetX, waterLevel);
            for (int i = 0; i < waveCount * 2; i++) {
                wavePath.rQuadTo(waveWidth, waveAmplitude, 2 * waveWidth, 0);
                wavePath.rQuadTo(waveWidth, -waveAmplitude, 2 * waveWidth, 0);
            }
            paint.setColor(TRACK_COLOR_LIGHT);
            bitmapCanvas.drawPath(wavePath, paint);

            wavePathAlt.rewind();
            wavePathAlt.moveTo(viewWidth, waterLevel);
            wavePathAlt.lineTo(viewWidth, viewHeight - cornerY);
            wavePathAlt.quadTo(viewWidth, viewHeight, viewWidth - cornerX, viewHeight);
            wavePathAlt.lineTo(cornerX, viewHeight);
            wavePathAlt.quadTo(0, viewHeight, 0, viewHeight - cornerY);
            wavePathAlt.lineTo(waveOffsetXAlt, waterLevel);
            for (int i = 0; i < waveCount * 2; i++) {
                wavePathAlt.rQuadTo(waveWidthAlt, waveAmplitude, 2 * waveWidthAlt, 0);
                wavePathAlt.rQuadTo(waveWidthAlt, -waveAmplitude, 2 * waveWidthAlt, 0);
            }
            paint.setColor(TRACK_COLOR_DARK);
            bitmapCanvas.drawPath(wavePathAlt, paint);
        }
        canvas.drawBitmap(offscreenBitmap, 0, 0, null);

        // update paint offset
        if (stage == 2 || stage == 3) {
            // During stages 2 and 3 the waves drift at 1/20 of a wave width per frame instead of
            // 1/30, which is 12.5 rather than about 8.3 px when waveWidth is 250.
            waveOffsetX += (waveWidth / 20);
            waveOffsetXAlt += (waveWidthAlt / 20);
        } else {
            waveOffsetX += (waveWidth / 30);
            waveOffsetXAlt += (waveWidthAlt / 30);
        }
        // Once an offset reaches 0, it jumps back to its starting value so the wave keeps covering
        // the view.
        if (waveOffsetX >= 0) {
            waveOffsetX = -viewWidth;
        }
        if (waveOffsetXAlt >= 0) {
            waveOffsetXAlt = -viewWidth + waveWidthAlt;
        }

        // draw percent text
        if (stage == 1) {
            paint.setTextSize(percentTextSize); 
            String str = showingPercent + "";
            int percentWidth = (int) paint.measureText(str);
            int xPos = (viewWidth - percentWidth) / 2 - l.b(10);
            paint.setColor(Color.WHITE);
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            canvas.drawText(str, xPos, l.c(165), paint);

            paint.setTextSize(unitTextSize);
            xPos = xPos + percentWidth + l.b(6);
            paint.setColor(Color.parseColor("#FFA800"));
            paint.setStrokeWidth(l.c(1));
            canvas.drawText("%", xPos, l.c(165), paint);

            // After a run, the gain targetPercent - showingPercent, capped at 99, is shown for
            // 3000 ms from resultShownTime; a target of 40 with 25 showing displays 15.
            if (targetPercent - showingPercent > 0
                    && SystemClock.uptimeMillis() - resultShownTime < 3000) {
                // show percent
                paint.setColor(Color.parseColor("#FFA800"));
                paint.setTextSize(l.c(24));
                int resultLeft = Math.min(targetPercent - showingPercent, 99);
                str = String.format(progressFormat, resultLeft);
                percentWidth = (int) paint.measureText(str);
                canvas.drawText(str, (super.getWidth() - percentWidth) / 2, l.c(230) + Math.abs(paint.ascent()), paint);
            } else if (showResult && SystemClock.uptimeMillis() - resultShownTime >= 3000) {
                showResult = false;
            }
        } else if (stage == 2 || stage == 3 || stage == 4 || stage == 5) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(l.c(4));
            paint.setColor(Color.WHITE);
            canvas.drawCircle(circleBounds.left + (circleBounds.width() / 2), l.c(150), circleRadius, paint);

            // The ring was drawn before this update, so each frame shows the previous frame's
            // radius.
            updateCircleLayout();

            // The counter bounces between 0 and 99. DelayedStartTask seeds it with showingPercent
            // and sets countingUp to false, so it counts down first.
            if (!countingUp) {
                counter--;
            } else {
                counter++;
            }
            if (counter <= 0) {
                counter = 0;
                countingUp = true;
            }
            if (counter >= 99) {
                counter = 99;
                countingUp = false;
            }
            paint.setTextSize(percentTextSize);
            String str;
            // Stage 5 shows the real percent again instead of the bouncing counter.
            if (stage == 5) {
                str = showingPercent + "";
            } else {
                str = counter + "";
            }
            int percentWidth = (int) paint.measureText(str);
            int xPos = (viewWidth - percentWidth) / 2 - l.b(10);
            paint.setColor(Color.WHITE);
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            canvas.drawText(str, xPos, l.c(175), paint);

            paint.setTextSize(unitTextSize);
            xPos = xPos + percentWidth + l.b(6);
            paint.setStrokeWidth(l.c(1));
            canvas.drawText("%",
                    xPos,
                    l.c(175),
                    paint);

            // In stages 2 and 3 the dot fades by 1 per frame and moves 1/40 of the ring per frame,
            // one lap every 40 frames. In stages 4 and 5 it fades in by 20 per frame and takes 100
            // frames per lap.
            if (stage == 2 || stage == 3) {
                // fade out dot
                circleAlpha -= 1;
                if (circleAlpha <= 0) {
                    circleAlpha = 0;
                }
                pathOffset += circlePathMeasure.getLength() / 40;
            } else {
                // fade in dot
                circleAlpha += 20;
                if (circleAlpha >= 255) {
                    circleAlpha = 255;
                }
                pathOffset += circlePathMeasure.getLength() / 100;
            }
            if (pathOffset >= circlePathMeasure.getLength()) {
                pathOffset = 0;
            }
            // Writes the dot's position into pointPos; the tangent is not needed, so null is
            // passed for it.
            circlePathMeasure.getPosTan(pathOffset, pointPos, null);
            paint.setColor(Color.WHITE);
            paint.setAlpha(circleAlpha);
            canvas.drawCircle(pointPos[0], pointPos[1], dotRadius, paint);
        }

        // draw speedup text
        paint.setColor(Color.WHITE);
        paint.setTextSize(l.c(34));
        paint.setStyle(Paint.Style.FILL);

        int stringWidth = (int) paint.measureText("一键加速");
        canvas.drawText(
                "一键加速",
                (viewWidth - stringWidth) / 2,
                l.c(275) + Math.abs(paint.ascent()),
                paint);

        lastPercent = memoryPercent;

        // custom invalidate policy
        if (stage == 1) {
            if (animating) {
                // no invalidate in first stage
            } else {
                // Pads each stage 1 frame to at least 80 ms by sleeping, then queues a
                // MemoryRefreshTask.
                long needWait = 80 - (SystemClock.uptimeMillis() - start);
                if (needWait > 0) {
                    SystemClock.sleep(needWait);
                }
                submitFrameTask();
            }
        } else if (stage == 2) {
            // Stages 2 to 5 each end at a fixed time after animStartTime. They request the next
            // frame only after enableInvalidate has been called.
            if (SystemClock.uptimeMillis() - animStartTime >= 500) {
                stage = 3;
            }
            if (invalidateEnabled) {
                postInvalidate();
            }
        } else if (stage == 3) {
            if (SystemClock.uptimeMillis() - animStartTime >= 1500) {
                stage = 4;
            }
            if (invalidateEnabled) {
                postInvalidate();
            }
            // Stage 3 also queues a MemoryRefreshTask on every frame.
            submitFrameTask();
        } else if (stage == 4) {
            if (SystemClock.uptimeMillis() - animStartTime >= 2500) {
                stage = 5;
            }
            if (invalidateEnabled) {
                postInvalidate();
            }
        } else if (stage == 5) {
            if (SystemClock.uptimeMillis() - animStartTime >= 3000) {
                // Returns to idle: the wave offsets reset and the window for showing the gain text
                // opens.
                stage = 1;
                waveOffsetX = -viewWidth;
                waveOffsetXAlt = -viewWidth + waveWidthAlt;
                showResult = true;
                resultShownTime = SystemClock.uptimeMillis();
            }
            if (invalidateEnabled) {
                postInvalidate();
            }
        }
    }

    /**
     * Queues a MemoryRefreshTask on threadPool. If the pool has been shut down, it first replaces
     * it with a new three-thread pool, because a shut-down executor rejects new tasks.
     */
    private void submitFrameTask() {
        if (threadPool.isShutdown()) {
            // renew a thread pool
            threadPool = Executors.newFixedThreadPool(3);
        }
        threadPool.execute(new MemoryRefreshTask(this));
    }

    @Override
    protected final void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Becoming visible queues a refresh task, even while stage 1 is scheduling none.
        if (visibility == View.VISIBLE) {
            submitFrameTask();
        }
    }

    /**
     * Starts a run: SpeedUpHandler receives the message after 300 ms and posts DelayedStartTask
     * 200 ms later, so stage 2 begins about 500 ms after this call.
     */
    public final void startAnimation() {
        animating = true;
        handler.sendEmptyMessageDelayed(MSG_START_ANIM, 300);
    }

    /**
     * After this call, stages 2 to 5 keep requesting frames through postInvalidate.
     */
    public final void enableInvalidate(boolean enable) {
        invalidateEnabled = true;
    }
}
