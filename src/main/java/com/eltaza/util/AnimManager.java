/*
 * Builds the app's view animations: endless one-second spins, quarter- and half-turn flips that
 * hold their end angle, and shake effects loaded from anim resources. The shake helpers that take
 * an AnimStatusListener share one static listener slot: starting a new shake first tells the
 * previous listener it has ended, then tracks the new one, whose start, repeat and end events
 * report false, false and true. All rotations pivot on the view's centre.
 */
package com.eltaza.util;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import com.ralbeto.yugo.R;

public class AnimManager {

    /**
     * One clockwise turn per second, restarting forever at a constant rate; ending at 359 rather
     * than 360 keeps the last frame and the restart frame at different angles.
     */
    public static Animation getRotateAnim() {
        RotateAnimation rotateAnimation = new RotateAnimation(0, 359, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);//创建RotateAnimation对象
        rotateAnimation.setDuration(1000);    //设置动画持续时间
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setRepeatMode(Animation.RESTART);
        rotateAnimation.setInterpolator(new LinearInterpolator());    //不停顿
        return rotateAnimation;
    }

    /**
     * Same timing as getRotateAnim but counter-clockwise, from 359 down to 0.
     */
    public static Animation getRotateAnim_1() {
        RotateAnimation rotateAnimation_1 = new RotateAnimation(359, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);//创建RotateAnimation对象
        rotateAnimation_1.setDuration(1000);    //设置动画持续时间
        rotateAnimation_1.setRepeatCount(Animation.INFINITE);
        rotateAnimation_1.setRepeatMode(Animation.RESTART);
        rotateAnimation_1.setInterpolator(new LinearInterpolator());    //不停顿
        return rotateAnimation_1;
    }

    /**
     * Spins counter-clockwise once per second without end, the same motion as getRotateAnim_1.
     */
    public static Animation getScanAnim() {
        RotateAnimation scanAnimation = new RotateAnimation(359, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);//创建RotateAnimation对象
        scanAnimation.setDuration(1000);    //设置动画持续时间
        scanAnimation.setRepeatCount(Animation.INFINITE);
        scanAnimation.setRepeatMode(Animation.RESTART);
        scanAnimation.setInterpolator(new LinearInterpolator());    //不停顿
        return scanAnimation;
    }

    /**
     * Plays the home_shortcut shake with no status callbacks and leaves the shared listener slot
     * untouched.
     */
    public static void setShakeAnimListener(View view) {
        Animation animation = AnimationUtils.loadAnimation(view.getContext(), R.anim.home_shortcut);
        ViewStatus.viewDelayToEnable(view);
        view.startAnimation(animation);
    }

    /**
     * Listener of the tracked shake now playing, or null; set by the two listener-taking shake
     * methods and cleared when that shake ends.
     */
    private static AnimStatusListener animListener;

    /**
     * Ending the previous listener first means it is not left waiting for an end event once its
     * slot is taken. With a null listener the slot is simply emptied and the shake plays without
     * callbacks or viewDelayToEnable.
     */
    public static void setShakeAnimListener(final View view, AnimStatusListener listener) {
        if (animListener != null) {
            animListener.hasPlayEnd(true);
        }
        animListener = listener;
        Animation animation = AnimationUtils.loadAnimation(view.getContext(), R.anim.home_shortcut);
        if (listener != null) {
            ViewStatus.viewDelayToEnable(view);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // Callbacks read the shared slot when they fire, not the listener passed to
                    // this call.
                    if (animListener != null) {
                        animListener.hasPlayEnd(false);
                    }
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (animListener != null) {
                        animListener.hasPlayEnd(true);
                        // Clearing the slot stops the next shake call from sending this listener a
                        // second end.
                        animListener = null;
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                    if (animListener != null) {
                        animListener.hasPlayEnd(false);
                    }
                }
            });
        }
        view.startAnimation(animation);
    }

    /**
     * Any running animation on the view is cancelled first, so only one text shake plays at a
     * time; the text is drawn fake-bold from the start to the end of the shake.
     */
    public static void setTextAnimListener(final TextView view) {
        if (view.getAnimation() != null) {
            view.getAnimation().cancel();
        }
        Animation animation = AnimationUtils.loadAnimation(view.getContext(), R.anim.text_shake);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                view.getPaint().setFakeBoldText(true);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.getPaint().setFakeBoldText(false);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(animation);
    }

    /**
     * Told false while a tracked shake plays or repeats, and true when it ends or another tracked
     * shake replaces it.
     */
    public interface AnimStatusListener {
        void hasPlayEnd(boolean hasEnd);
    }

    /**
     * Same flow as the listener-taking setShakeAnimListener but with the title_shortcut resource;
     * both use one slot, so either kind of shake replaces the other's listener.
     */
    public static void setShakeAnimLeftListener(final View view, AnimStatusListener listener) {
        if (animListener != null) {
            animListener.hasPlayEnd(true);
        }
        animListener = listener;
        Animation animation = AnimationUtils.loadAnimation(view.getContext(), R.anim.title_shortcut);
        if (listener != null) {
            ViewStatus.viewDelayToEnable(view);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    if (animListener != null) {
                        animListener.hasPlayEnd(false);
                    }
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (animListener != null) {
                        animListener.hasPlayEnd(true);
                        animListener = null;
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                    if (animListener != null) {
                        animListener.hasPlayEnd(false);
                    }
                }
            });
        }
        view.startAnimation(animation);
    }

    /**
     * Turns clockwise from -90 back to 0 in 250 ms and holds the end angle; getRotateHalfLeft goes
     * the opposite way, so alternating the two flips a view without a jump.
     */
    public static Animation getRotateHalfRight() {
        RotateAnimation rotateAnimation = new RotateAnimation(-90, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);//创建RotateAnimation对象
        rotateAnimation.setDuration(250);    //设置动画持续时间
        rotateAnimation.setRepeatCount(0);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setInterpolator(new LinearInterpolator());    //不停顿
        return rotateAnimation;
    }

    /**
     * Quarter turn counter-clockwise from 0 to -90, held at -90 after it ends because of
     * setFillAfter.
     */
    public static Animation getRotateHalfLeft() {
        RotateAnimation rotateAnimation = new RotateAnimation(0, -90, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);//创建RotateAnimation对象
        rotateAnimation.setDuration(250);    //设置动画持续时间
        rotateAnimation.setRepeatCount(0);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setInterpolator(new LinearInterpolator());    //不停顿
        return rotateAnimation;
    }

    /**
     * Half turn from 0 to 180, held at 180; getRotateToUp starts from that angle and returns to 0,
     * so the pair toggles a view between its two orientations.
     */
    public static Animation getRotateToDown() {
        RotateAnimation rotateAnimation = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);//创建RotateAnimation对象
        rotateAnimation.setDuration(250);    //设置动画持续时间
        rotateAnimation.setRepeatCount(0);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setInterpolator(new LinearInterpolator());    //不停顿
        return rotateAnimation;
    }

    public static Animation getRotateToUp() {
        RotateAnimation rotateAnimation = new RotateAnimation(180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);//创建RotateAnimation对象
        rotateAnimation.setDuration(250);    //设置动画持续时间
        rotateAnimation.setRepeatCount(0);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setInterpolator(new LinearInterpolator());    //不停顿
        return rotateAnimation;
    }
}
