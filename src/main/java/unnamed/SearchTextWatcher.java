/*
 * Text watcher for the main screen's search field. Each edit sends the field's whole current text
 * to SearchOnRv, so the list is filtered again on every keystroke.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.valnotra.playerhd.allformates.playeractivity.PlayerMainActivity;

/**
 * Filters the videos by the typed text.
 */
public class SearchTextWatcher implements TextWatcher {

    public final PlayerMainActivity activity;

    public SearchTextWatcher(PlayerMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // s is the full text after the change, not only the inserted part, so deleting characters
        // also filters again.
        activity.SearchOnRv(s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
