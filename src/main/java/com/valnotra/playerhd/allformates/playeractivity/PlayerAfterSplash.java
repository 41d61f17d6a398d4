/*
 * Shows the layout with the start button, opens PlayerMainActivity on its click and closes every
 * activity of the task on back.
 */
package com.valnotra.playerhd.allformates.playeractivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.valnotra.playerhd.allformates.R;

/**
 * The screen after the splash: its start button opens the main screen, and back leaves the app.
 */
public class PlayerAfterSplash extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.player_after_splash);
        findViewById(R.id.btn_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The start button does not finish this screen, so it stays in the task under the
                // main screen.
                startActivity(new Intent(PlayerAfterSplash.this, PlayerMainActivity.class));
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The main screen's back opens a new instance of this screen, so the whole task closes.
        finishAffinity();
    }
}
