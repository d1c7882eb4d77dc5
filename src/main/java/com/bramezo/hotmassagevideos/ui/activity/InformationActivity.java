/*
 * A screen that only inflates the activity_information layout and has no state or logic of its
 * own.
 */
package com.bramezo.hotmassagevideos.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.bramezo.hotmassagevideos.R;

public class InformationActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_information);
    }
}
