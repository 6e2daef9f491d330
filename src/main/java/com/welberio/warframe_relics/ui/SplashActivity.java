/*
 * Shows a pulsing splash screen while the view model loads data, then opens MainActivity. onCreate
 * applies locale and theme, sets crash reporting from the feedback preference, and initialises
 * ads, package config and the repository. With a network connection it asks the view model to
 * check versions and observes four flags. A saved drops file starts the main parse, and a saved
 * market page starts the market parse. Each parsing-done observer opens MainActivity only once the
 * other flag is also true. Without a network connection, a dialog lets the user go on to
 * MainActivity or quit.
 */
package com.welberio.warframe_relics.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.welberio.warframe_relics.free.R;

import config.PackageConfig;

import app.core.AdsManager;
import app.core.AppPreferences;
import app.core.BaseActivity;
import app.core.LocaleHelper;
import app.core.Logger;
import app.core.ThemeHelper;
import app.core.IOUtils;

import databinding.SplashBinding;

import app.splash.SplashActivityViewModel;

/**
 * Splash screen.
 * Checks for network connectivity and then
 * parses the databases into memory.
 */
public final class SplashActivity extends BaseActivity {

    /**
     * Obtained from ViewModelProvider, so it outlives a rotation and can already hold flags that
     * are true when the observers re-attach.
     */
    private SplashActivityViewModel viewModel;
    private SplashBinding binding;

    /**
     * Once the drops file is saved, this starts the main parse, which later sets the parsing-done
     * flag. The Boolean is unboxed, so a posted value must not be null.
     */
    private static void observeDataLoaded(SplashActivity activity, Boolean saved) {
        if (saved) {
            activity.viewModel.continueWithParsing(activity.getApplicationContext());
        }
    }

    /**
     * This is the market-page counterpart of observeDataLoaded. It starts the market parse, which
     * later sets the wfm-loaded flag.
     */
    private static void observeWfmLoaded(SplashActivity activity, Boolean saved) {
        if (saved) {
            activity.viewModel.continueWithParsingWFM(activity.getApplicationContext());
        }
    }

    /**
     * Each parsing step can finish first. Whichever flag turns true second sees the other already
     * true and is the one that opens MainActivity; when both are already true, as after a rotation,
     * the first observer to see them does, and the other finds the splash finishing.
     */
    private static void onWfDataParsingDone(SplashActivity activity, Boolean statusDone) {
        // Logs this step's status next to the other step's flag, so the order in which the two
        // finished can be read from the log.
        Logger.INSTANCE.log("Parse","wfDataParsingDone:" + statusDone + " | "+ activity.viewModel.getWfmLoaded().getValue());
        if (statusDone) {
            // continue only once the other parsing step has finished too
            if (Boolean.TRUE.equals(activity.viewModel.getWfmLoaded().getValue()) && !activity.isFinishing()) {
                // finish() only marks the activity for closing, so the startActivity call below
                // still runs.
                activity.finish();
                activity.startActivity(new Intent(activity, MainActivity.class));
            }
        }
    }

    /**
     * Mirrors onWfDataParsingDone with the two flags swapped.
     */
    private static void onWfmItemsParsingDone(SplashActivity activity, Boolean statusDone) {
        Logger.INSTANCE.log("Parse","wfmItemsParsingDone:" + statusDone + " | "+ activity.viewModel.getParsingDone().getValue() );
        if (statusDone) {
            // continue only once the other parsing step has finished too
            if (Boolean.TRUE.equals(activity.viewModel.getParsingDone().getValue()) && !activity.isFinishing()) {
                activity.finish();
                activity.startActivity(new Intent(activity, MainActivity.class));
            }
        }
    }

    /**
     * The yes and try-update buttons both close the splash and open MainActivity without loaded
     * data, and No just closes it. The dialog is cancelable, so Back dismisses it and leaves the
     * splash open with nothing loading.
     */
    private void showErrorDialog(final String error) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(error)
                .setCancelable(true)
                .setPositiveButton(R.string.yes, (dialog, which) -> {
                    dialog.cancel();
                    finish();
                    startActivity(new Intent(this, MainActivity.class));
                })
                .setNegativeButton(R.string.No, (dialog, which) -> {
                    dialog.cancel();
                    finish();
                })
                .setNeutralButton(getString(R.string.try_update), (dialog, which) -> {
                    dialog.cancel();
                    finish();
                    startActivity(new Intent(this, MainActivity.class));
                });
        builder.create().show();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // A failed locale change is ignored, so the splash still shows in the default locale.
            LocaleHelper.INSTANCE.applyLocale(getApplicationContext());
        } catch (Exception ignored) {

        }
        // Set before inflating, so the layout is built with the chosen theme.
        setTheme(ThemeHelper.INSTANCE.getThemeId(this.getBaseContext()));
        binding = SplashBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        viewModel = new ViewModelProvider(this).get(SplashActivityViewModel.class);
        // Fades from invisible to opaque over 1000 ms after a 20 ms delay, then reverses and
        // repeats forever. It only runs in the network branch.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0F, 1.0F);
        alphaAnimation.setDuration(1000);
        alphaAnimation.setStartOffset(20);
        alphaAnimation.setRepeatMode(Animation.REVERSE);
        alphaAnimation.setRepeatCount(Animation.INFINITE);
        int feedbackPreference = AppPreferences.INSTANCE.getFeedbackPreference(this);
        // Crash collection is enabled only when the preference is exactly 1, and any other value
        // turns it off.
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled((feedbackPreference == 1));
        AdsManager.INSTANCE.initialize(this);
        PackageConfig.INSTANCE.init(getPackageName());
        viewModel.initRepo(this.getApplicationContext());
        if (IOUtils.INSTANCE.isNetworkAvailable(this.getApplicationContext())) {
            binding.loadingView.startAnimation(alphaAnimation);
            viewModel.checkVersions(this.getApplicationContext());
            // LiveData hands its current value to a new observer, so a flag set before these calls
            // are registered is still seen.
            viewModel.getDropsFileSaved().observe(this, saved -> observeDataLoaded(SplashActivity.this, saved));
            viewModel.getMarketPageSaved().observe(this, saved -> observeWfmLoaded(SplashActivity.this, saved));
            viewModel.getParsingDone().observe(this, statusDone -> onWfDataParsingDone(SplashActivity.this,statusDone));
            viewModel.getWfmLoaded().observe(this, statusDone -> onWfmItemsParsingDone(SplashActivity.this,statusDone));
        } else {
            showErrorDialog(getString(R.string.no_network));
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Replayed every time the window regains focus, such as after the dialog closes.
            Animation fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_in);
            binding.fadeInView.startAnimation(fadeInAnimation);
        }
    }
}
