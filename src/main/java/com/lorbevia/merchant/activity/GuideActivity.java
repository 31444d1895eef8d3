/*
 * Shows a full-screen sequence of guide images in a ViewFlipper that the user pages through with
 * horizontal flings, while a circle indicator tracks the shown page. Touches go into a
 * GestureDetector, and its onFling decides the direction. The other gesture callbacks report
 * events as unhandled. Tapping the last image sets the first-run flag to false, opens the login
 * screen and closes this one. onCreate must add the images before building the indicator, because
 * the circle count is read from the flipper's child count.
 */
package com.lorbevia.merchant.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.lorbevia.merchant.R;
import com.lorbevia.merchant.common.StaticSP;
import com.lorbevia.merchant.databinding.ActivityGuideBinding;

import net.lucode.hackware.magicindicator.buildins.circlenavigator.CircleNavigator;

public class GuideActivity extends AppCompatActivity implements GestureDetector.OnGestureListener{

    private ActivityGuideBinding binding;
    private GestureDetector mDetector;
    /**
     * The array order is the page order, and only the last entry gets the click handler that
     * leaves the guide.
     */
    private final int resId[] = new int[]{ R.mipmap.guide_bg_1, R.mipmap.guide_bg_2, R.mipmap.guide_bg_3};

    /**
     * Minimum horizontal travel in pixels between the down and up events of a fling; shorter
     * flings fall through to false.
     */
    private static final int MIN_MOVE = 200; //最小距离

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BarUtils.setStatusBarVisibility(this, false);
        binding = ActivityGuideBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The activity is its own listener, so fling callbacks arrive in onFling below.
        mDetector = new GestureDetector(this, this);

        // initImage must run first, because initIndicator reads viewFlipper.getChildCount(), which
        // is 0 before the images are added.
        initImage();
        initIndicator();

    }

    private void initImage() {
        for (int i = 0; i < resId.length; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setBackgroundResource(resId[i]);
            binding.viewFlipper.addView(imageView);
            // 在最后一项图片中添加点击进入登录功能
            if (i == resId.length - 1) {
                imageView.setOnClickListener(view -> {
                    // Disabling the view stops a second tap from starting login again before
                    // finish() takes effect.
                    view.setClickable(false);
                    // Storing false here is what lets later launches skip the guide.
                    SPStaticUtils.put(StaticSP.isFirst, false);
                    ActivityUtils.startActivity(LoginActivity.class);
                    finish();
                });
            }
        }
    }

    private void initIndicator() {
        CircleNavigator circleNavigator = new CircleNavigator(this);
        circleNavigator.setCircleCount(binding.viewFlipper.getChildCount());
        circleNavigator.setCircleColor(Color.RED);
        binding.indicator.setNavigator(circleNavigator);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mDetector.onTouchEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Feeding the detector at dispatch time lets it see flings even when a child view would
        // consume the touch; a handled fling stops dispatch here.
        if (mDetector.onTouchEvent(ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // This is a left swipe: start X minus end X must exceed MIN_MOVE (for example 500 to 250
        // gives 250 > 200), and the flipper must not already show the last child (index childCount
        // - 1, which is 2 for three images).
        if (e1.getX() - e2.getX() > MIN_MOVE && binding.viewFlipper.getDisplayedChild() != binding.viewFlipper.getChildCount() - 1) {
            // 是否最后一张
            // 因为flipper多子视图的指向,0~n,所以当无子控件时getChildCount为0
            binding.viewFlipper.setInAnimation(this, R.anim.right_in);
            binding.viewFlipper.setOutAnimation(this, R.anim.right_out);
            binding.viewFlipper.showNext();

            binding.viewFlipper.setVerticalScrollbarPosition(binding.viewFlipper.getDisplayedChild());
            // Passing the new index to the indicator moves the highlighted circle along with the
            // flipper.
            binding.indicator.onPageSelected(binding.viewFlipper.getDisplayedChild());
            binding.indicator.getNavigator().notifyDataSetChanged();

            return true;
        } else if (e2.getX() - e1.getX() > MIN_MOVE && binding.viewFlipper.getDisplayedChild() != 0) {
            // 是否第一张
            binding.viewFlipper.setInAnimation(this, R.anim.left_in);
            binding.viewFlipper.setOutAnimation(this, R.anim.left_out);
            // The right swipe mirrors the left case and is refused on child 0, so showPrevious
            // never wraps round to the last image.
            binding.viewFlipper.showPrevious();

            binding.indicator.onPageSelected(binding.viewFlipper.getDisplayedChild());
            binding.indicator.getNavigator().notifyDataSetChanged();
            return true;
        }

        // Short flings and flings past either end return false, so super.dispatchTouchEvent still
        // runs.
        return false;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Returning false lets the down event continue to the views, so the last image can still
        // receive its click.
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // Returning false lets a tap's up event reach the image's click listener as well.
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }
}
