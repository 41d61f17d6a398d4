/*
 * Guards the private folder with a PIN that AppPreferences stores. onCreate picks the title from
 * isPinSet, and each OK tap sends the trimmed text to checkPin. checkPin either compares the text
 * with the saved PIN or, while no PIN exists, runs a two-step set-and-confirm using firstPin as
 * the only state between taps. Both a correct PIN and a confirmed new PIN go through
 * openPrivateList.
 */
package com.valnotra.playerhd.allformates.playeractivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.valnotra.playerhd.allformates.R;

import unnamed.AppPreferences;
import unnamed.AppUtils;

/**
 * The PIN gate of the private folder. The first visit sets a PIN and asks for it again to confirm;
 * later visits ask for it. The right PIN opens PlayerPrivateList.
 */
public class PlayerPrivateFolder extends AppCompatActivity {
    public AppPreferences mSessionManager;
    public TextView titleText;
    public EditText pinEdit;
    /**
     * The PIN typed first while setting one; null until then.
     */
    public String firstPin;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.player_private_folder);
        mSessionManager = new AppPreferences(this);
        titleText = findViewById(R.id.tv_pin_title);
        pinEdit = findViewById(R.id.et_pin);
        titleText.setText(isPinSet() ? R.string.pin_enter : R.string.pin_set);
        findViewById(R.id.btn_pin_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Spaces around the digits are dropped, so "1234 " counts as "1234".
                checkPin(pinEdit.getText().toString().trim());
            }
        });
    }

    public boolean isPinSet() {
        // "null" is the text AppPreferences gives when no PIN was saved.
        return !mSessionManager.getPinForPrivate().equals("null");
    }

    /**
     * isPinSet is read again on every tap, so the screen switches from set mode to check mode as
     * soon as a PIN is saved.
     */
    public void checkPin(String pin) {
        // The field is cleared before the branches run, so every attempt, right or wrong, starts
        // from a blank field.
        pinEdit.setText("");
        if (pin.isEmpty()) {
            AppUtils.showToast(this, "Enter PIN");
        } else if (isPinSet()) {
            if (pin.equals(mSessionManager.getPinForPrivate())) {
                openPrivateList();
            } else {
                AppUtils.showToast(this, "Wrong PIN");
            }
        } else if (firstPin == null) {
            // First entry while setting a PIN: it is kept and the title asks for the same digits
            // again.
            firstPin = pin;
            titleText.setText(R.string.pin_confirm);
        } else if (pin.equals(firstPin)) {
            // Both the PIN and its confirmation are written with the same value before the list
            // opens.
            mSessionManager.setPinForPrivate(pin);
            mSessionManager.setPinForPrivateConform(pin);
            openPrivateList();
        } else {
            // On a mismatch the first entry is dropped, so the user must type a new PIN and
            // confirm it again.
            firstPin = null;
            titleText.setText(R.string.pin_set);
            AppUtils.showToast(this, "PIN does not match");
        }
    }

    public void openPrivateList() {
        startActivity(new Intent(this, PlayerPrivateList.class));
        // Finishing the gate means back from the private list does not return to the PIN screen.
        finish();
    }
}
