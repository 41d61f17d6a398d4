/*
 * Lists the settings rows from a string array, and SettingsItemClickListener sends taps to the
 * dialog methods here. Each dialog pre-checks the value read from AppPreferences and saves the
 * picked one at once. PlayerVideoPlayer compares the saved texts ("Ask", "Resume", "portrait",
 * "landscape") word for word, so these arrays must keep those exact spellings. The last row opens
 * the privacy policy link saved in preferences.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.valnotra.playerhd.allformates.R;

import java.util.Arrays;

/**
 * The settings shown over the main screen's list. Each row opens a dialog that shows the value
 * saved now; the player reads these values.
 */
public class PlayerSettings extends Fragment {
    /**
     * Stored as text; the player matches "Ask" and "Resume", so any other value, such as "Start
     * over", plays from the start.
     */
    public static final String[] DEFAULT_ACTIONS = {"Ask", "Resume", "Start over"};
    public static final String[] ORIENTATIONS = {"landscape", "portrait", "auto"};
    public static final String[] ON_OFF = {"On", "Off"};
    public AppPreferences prefs;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.player_settings, container, false);
        prefs = new AppPreferences(getActivity());
        ListView list = view.findViewById(R.id.lv_settings);
        list.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.settings_items)));
        list.setOnItemClickListener(new SettingsItemClickListener(this));
        return view;
    }

    public void openDialog(View view) {
        new AlertDialog.Builder(getActivity()).setTitle(R.string.setting_default_action)
                .setSingleChoiceItems(DEFAULT_ACTIONS, Arrays.asList(DEFAULT_ACTIONS).indexOf(prefs.getDefault()), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Saved by its text, not its index, so reordering the array does not
                        // change stored values.
                        prefs.setDeftault(DEFAULT_ACTIONS[which]);
                        dialog.dismiss();
                    }
                }).show();
    }

    public void openOrientationDialog() {
        new AlertDialog.Builder(getActivity()).setTitle(R.string.setting_orientation)
                .setSingleChoiceItems(ORIENTATIONS, Arrays.asList(ORIENTATIONS).indexOf(prefs.getOrientation()), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        prefs.setOrientation(ORIENTATIONS[which]);
                        dialog.dismiss();
                    }
                }).show();
    }

    public void OpenRememberBrightness() {
        new AlertDialog.Builder(getActivity()).setTitle(R.string.setting_brightness)
                .setSingleChoiceItems(ON_OFF, prefs.getIsRememberBrightness() ? 0 : 1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        prefs.setIsRememberBrightness(which == 0);
                        dialog.dismiss();
                    }
                }).show();
    }

    public void openAutoPlayNext() {
        new AlertDialog.Builder(getActivity()).setTitle(R.string.setting_play_next)
                .setSingleChoiceItems(ON_OFF, prefs.getIsPlayNext() ? 0 : 1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        prefs.setIsPlayNext(which == 0);
                        dialog.dismiss();
                    }
                }).show();
    }

    public void openPrivacyPolicy() {
        try {
            // The link is whatever was saved under "PrivacyPolicy"; a failed start, such as no app
            // able to open it, ends in the catch below.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(PreferenceHelper.getString(getActivity(), "PrivacyPolicy", ""))));
        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.showToast(getActivity(), "Some Error Occurs");
        }
    }
}
