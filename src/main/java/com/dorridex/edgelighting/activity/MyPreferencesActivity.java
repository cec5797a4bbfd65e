/*
 * Builds a settings screen from the prefs XML resource and vetoes any new numberOfCircles value
 * that is not a non-empty run of digits, showing a short toast instead.
 */
package com.dorridex.edgelighting.activity;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.widget.Toast;

import com.dorridex.edgelighting.R;

public class MyPreferencesActivity extends PreferenceActivity  {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.prefs);
        getPreferenceScreen().findPreference("numberOfCircles").
                setOnPreferenceChangeListener(numberValidator);
    }
    public Preference.OnPreferenceChangeListener numberValidator = (preference, newValue) -> {

        // The length check is needed because the empty string also matches "\\d*"; "12" passes,
        // while "1a" or "-3" fail the whole-string match.
        if(newValue == null || newValue.toString().length() <= 0 ||
                !newValue.toString().matches("\\d*")) {
            Toast.makeText(MyPreferencesActivity.this,
                    getString(R.string.invalid_input),
                    Toast.LENGTH_SHORT).show();
            // Returning false leaves the previously stored value unchanged.
            return false;
        }
        return true;
    };
}
