/*
 * Stand-in for the "premium helper" library's splash screen (see d_2; not rebuilt here): shows
 * the ph_splash layout (the app name and a progress bar hidden at first) and hands the library
 * stand-in the application context.
 */
package com.zipoapps.premiumhelper.ui.splash;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dorridex.edgelighting.R;
import com.zipoapps.premiumhelper.d_2;

public class PHSplashActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        d_2.a_2.a().attach(this);
        setContentView(R.layout.ph_splash);
    }
}
