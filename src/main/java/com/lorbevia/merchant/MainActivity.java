/*
 * Hosts the app's bottom-navigation screens in a NavHostFragment and chooses which tab to show
 * when the activity returns to the foreground. onStop raises the isStop flag, and onResume reads
 * it together with a one-shot "HomeIndex" value from the disk cache. It then either jumps to a
 * given tab or reselects the last tapped one, and go offers the same tab jumps on demand. A back
 * press exits only when it follows another press within two seconds.
 */
package com.lorbevia.merchant;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.CacheDiskStaticUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lorbevia.merchant.api.ApiData;
import com.lorbevia.merchant.databinding.ActivityMainBinding;

public class MainActivity extends AppCompatActivity {

    private ActivityMainBinding binding;
    private NavController navController;
    /**
     * Time of the last back press that showed the exit toast; it is zero until then, so the first
     * press never exits.
     */
    private long mBackPressed;
    private static final int TIME_EXIT = 2000;

    /**
     * Set in onStop and cleared on every onResume, so tabs are restored only after the activity
     * was stopped, not after a brief pause.
     */
    private Boolean isStop = false;
    private MenuItem currentNav;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BarUtils.transparentStatusBar(this);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        AppBarConfiguration barConfiguration = new AppBarConfiguration
                .Builder(new int[]{R.id.home, R.id.category, R.id.list, R.id.cart, R.id.mine})
                .build();
        NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
        navController = navHostFragment.getNavController();
        NavigationUI.setupWithNavController(binding.bottomNavView, navController);
        initClick();
        LogUtils.d("token present: " + ObjectUtils.isNotEmpty(ApiData.token));
    }

    private void initClick() {
        // Runs after setupWithNavController and takes over item selection, so it must still
        // forward to NavigationUI; it also remembers the tapped item for onResume.
        binding.bottomNavView.setOnNavigationItemSelectedListener(item -> {
            currentNav = item;
            return NavigationUI.onNavDestinationSelected(item, navController);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A missing key yields "-1", which matches no tab branch; the key is removed at once so a
        // value is acted on only once. Example: 2 was stored and the activity was stopped, so the
        // list tab opens.
        Integer index = Integer.parseInt(CacheDiskStaticUtils.getString("HomeIndex", "-1"));
        CacheDiskStaticUtils.remove("HomeIndex");
        if (isStop && index == 1) {
            navController.navigate(R.id.category);
        } else if (isStop && index == 2) {
            navController.navigate(R.id.list);
        } else if (isStop && index == 3) {
            navController.navigate(R.id.cart);
        } else if (isStop && ObjectUtils.isNotEmpty(currentNav)) {
            isStop = false;
            NavigationUI.onNavDestinationSelected(currentNav, navController);
        }
        isStop = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        this.isStop = true;
    }

    @Override
    public void onBackPressed() {
        // Example: a press at t=5000 after one at t=3500 gives 3500+2000 > 5000, so the activity
        // closes; at t=6000 it would toast again and restart the window.
        if ((mBackPressed + TIME_EXIT) > System.currentTimeMillis()) {
            super.onBackPressed();
        } else {
            ToastUtils.showShort("再点击一次返回退出程序");
            mBackPressed = System.currentTimeMillis();
        }
    }

    public void go(int page) {
        if (page == 1) {
            navController.navigate(R.id.category);
        } else if (page == 2) {
            navController.navigate(R.id.list);
        } else if (page == 3) {
            navController.navigate(R.id.cart);
        }
    }
}
