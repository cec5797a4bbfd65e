/*
 * Shows the launch splash screen, starts a timeout timer, styles the title and progress bar, and
 * registers a callback for when the intro finishes. onCreate installs a splash suited to the
 * platform version, then reads a timeout in seconds and starts a timer with it. onDestroy cancels
 * that timer. The title gets a vertical rainbow gradient and a fade-in, and the intro_complete
 * flag is set to false before the completion callback is registered.
 */
package com.dorridex.edgelighting.activity;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zipoapps.premiumhelper.d_2;
import com.zipoapps.premiumhelper.ui.splash.PHSplashActivity;

import helpers.SystemBarsHelper;
import intro.IntroCompleteCallback;
import intro.IntroTimeoutTimer;
import splash.SplashScreenSupport;

public class IntroSplashActivity extends PHSplashActivity {

    // constant
    public static final int DEFAULT_VALUE = 0;
    /**
     * Set in onCreate and cancelled in onDestroy, so onDestroy relies on onCreate having got past
     * the timer start.
     */
    public CountDownTimer timeoutTimer;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Install the splash screen matching the platform version
        (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                ? new SplashScreenSupport.SplashScreenApi31(this)
                : new SplashScreenSupport.SplashScreenLegacy(this)).apply();

        super.onCreate(savedInstanceState);

        SystemBarsHelper.apply(this, null, null);

        // The value read under intro_test_timeout_seconds is in seconds and is scaled to
        // milliseconds; for example, 5 becomes 5000 ms.
        long timeoutMs = d_2.a_2.a().i.f(5L, "intro_test_timeout_seconds") * 1000;
        timeoutTimer = new IntroTimeoutTimer(this, timeoutMs).start();

        TextView titleTextView = findViewById(com.dorridex.edgelighting.R.id.ph_splash_title_text);
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22f);
        titleTextView.setAllCaps(true);

        ProgressBar progressBar = findViewById(com.dorridex.edgelighting.R.id.ph_splash_progress);
        // When the layout has a progress bar, it starts transparent and fades to opaque over 300
        // ms.
        if (progressBar != null) {
            progressBar.setAlpha(0f);
            progressBar.setVisibility(View.VISIBLE);
            progressBar.animate().alpha(1f).setDuration(300).start();
        }
        // The gradient runs down one line height from the top of the text. With CLAMP, the area
        // above the first stop at 0.2 is solid red, and anything past one line height stays black.
        Shader textShader = new LinearGradient(
                0, 0, 0, titleTextView.getLineHeight(),
                new int[]{
                        Color.parseColor("#FF0B00"), // RED
                        Color.parseColor("#FF9A00"), // ORANGE
                        Color.parseColor("#FFE700"), // YELLOW
                        Color.parseColor("#5EFF00"), // GREEN
                        Color.parseColor("#00FF98"), // LIGHT GREEN
                        Color.parseColor("#00FFE1"), // CYAN
                        Color.parseColor("#008AFF"), // LIGHT BLUE
                        Color.parseColor("#0013FF"), // BLUE
                        Color.parseColor("#000000")} // BLACK
                , new float[]{0.2f, 0.4f, 0.5f, 0.6f, 0.7f, 0.75f, 0.85f, 0.95f, 1f},
                Shader.TileMode.CLAMP);

        titleTextView.getPaint().setShader(textShader);
        Animation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(700);
        titleTextView.startAnimation(animation);

        // The flag is reset to false before the completion callback is registered below.
        d_2.a_2.a().d.m(Boolean.FALSE, "intro_complete");
        IntroCompleteCallback introCompleteCallback = new IntroCompleteCallback(this);
        d_2.a_2.a().D.a.l(this, introCompleteCallback);

    }

    @Override
    public void onDestroy() {
        // The timer would otherwise outlive this screen and still fire its timeout action.
        timeoutTimer.cancel();
        super.onDestroy();
    }

}
