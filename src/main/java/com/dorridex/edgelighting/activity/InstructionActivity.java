package com.dorridex.edgelighting.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dorridex.edgelighting.R;

/**
 * Help screen opened from the "live wallpaper not working" row of the main screen.
 */
public class InstructionActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instruction);
    }
}
