/*
 * Shows five dots that pulse in a staggered wave while the view is visible. The constructor
 * inflates the dot layout into this frame, onFinishInflate looks up the dots and starts the wave,
 * and the animator set is built on the first startFlashing call and reused after that. Hiding the
 * view through setVisibility stops the wave, but making it visible again does not restart it, so
 * callers must call startFlashing themselves.
 */
package com.bratenor.news.core.ui.v2.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bratenor.news.core.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LoadingFlashView extends FrameLayout {
    private View inflatedView;
    /**
     * Built once by createAnimators and kept for later start and stop calls; it stays null until
     * the first startFlashing call that runs while the view is visible.
     */
    private AnimatorSet animatorSet;


    private ImageView flashDot1;
    private ImageView flashDot2;
    private ImageView flashDot3;
    private ImageView flashDot4;
    private ImageView flashDot5;

    public LoadingFlashView(Context context) {
        this(context, null);
    }

    public LoadingFlashView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingFlashView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout(context, attrs, defStyleAttr);

    }

    /**
     * Each dot fades between full and half opacity at 500 ms per leg, reversing forever. Each dot
     * starts 100 ms after the one before, so dot 1 starts at 0 ms and dot 5 at 400 ms, which makes
     * the dim spot travel across the row. The order of the fields in the list sets the direction
     * of the wave.
     */
    private void createAnimators() {
        animatorSet = new AnimatorSet();
        List<Animator> animators = new ArrayList<>();
        List<ImageView> views = Arrays.asList(flashDot1, flashDot2, flashDot3, flashDot4, flashDot5);
        int delay = 100;
        for (int i = 0; i < 5; i++) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(views.get(i), "alpha", 1.0f, 0.5f).setDuration(500);
            animator.setStartDelay(delay * i);
            animator.setRepeatMode(ObjectAnimator.REVERSE);
            animator.setRepeatCount(ObjectAnimator.INFINITE);
            animators.add(animator);
        }

        animatorSet.playTogether(animators);
    }

    private void inflateLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        // 填充布局
        inflatedView = LayoutInflater.from(context).inflate(R.layout.view_loading_flash, this);
    }

    /**
     * 停止播放
     */
    public void stopFlashing() {
        if (null == animatorSet) {
            return;
        }
        // The listeners are cleared before cancel and end, so nothing attached to the set reacts
        // to this stop.
        if (animatorSet.isRunning() || animatorSet.isStarted()) {
            animatorSet.removeAllListeners();
            animatorSet.cancel();
            animatorSet.end();
        }
    }

    /**
     * 开始播放
     */
    public void startFlashing() {
        // 不可见状态下不播放
        int visibility = getVisibility();
        if (visibility != VISIBLE) {
            return;
        }
        if (animatorSet == null) {
            createAnimators();
        }
        // Repeated calls while the wave is playing leave it alone.
        if (animatorSet.isRunning() || animatorSet.isStarted()) {
            return;
        }

        animatorSet.start();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // The dot fields are assigned only here, so setLoadingTheme and the animators rely on this
        // method having run first.
        flashDot1 = findViewById(R.id.flash_dot_1);
        flashDot2 = findViewById(R.id.flash_dot_2);
        flashDot3 = findViewById(R.id.flash_dot_3);
        flashDot4 = findViewById(R.id.flash_dot_4);
        flashDot5 = findViewById(R.id.flash_dot_5);
        // 开启动画
        startFlashing();
    }


    public void setLoadingTheme(boolean theme) {
        if (theme) {
            PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(getResources().getColor(R.color.loading_flash_theme), PorterDuff.Mode.SRC_ATOP);
            flashDot1.setColorFilter(colorFilter);
            flashDot2.setColorFilter(colorFilter);
            flashDot3.setColorFilter(colorFilter);
            flashDot4.setColorFilter(colorFilter);
            flashDot5.setColorFilter(colorFilter);
        } else {
            flashDot1.setColorFilter(null);
            flashDot2.setColorFilter(null);
            flashDot3.setColorFilter(null);
            flashDot4.setColorFilter(null);
            flashDot5.setColorFilter(null);

        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // 不可见性状态下停止
        if (visibility != View.VISIBLE) {
            stopFlashing();
        }
    }

}
