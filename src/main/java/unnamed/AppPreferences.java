/*
 * Stores and reads the app's player and library settings as single keys in the application's
 * default shared preferences file. Each getter returns a fixed default until its setter has run.
 * Lists of VideoItem objects are kept as JSON strings written and read with Gson. Each key must
 * always be read with the same typed getter it was written with, because SharedPreferences throws
 * ClassCastException on a type mismatch. Setters can be called in any order since every key is
 * independent.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class AppPreferences {
    /**
     * Reassigned from the default preferences at the start of every method, so no method depends
     * on an earlier call having set it.
     */
    public SharedPreferences prefs;
    /**
     * Holds only the editor of the latest setter call; each setter creates a fresh one, puts one
     * key and writes it before returning.
     */
    public SharedPreferences.Editor editor;
    /**
     * Used on every call to look up the default preferences file, so it must stay valid for the
     * life of this object.
     */
    public Context context;

    public AppPreferences(Context context) {
        this.context = context;
    }

    public void setVideoNameForResume(String value) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        editor = prefs.edit();
        editor.putString("video_title", value);
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // getter called right after already sees the new value.
        editor.apply();
    }

    public String getVideoNameForResume() {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Empty string when no title has been saved.
        return prefs.getString("video_title", "");
    }

    public void setVideoDurationCurrentForResume(String value) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        editor = prefs.edit();
        editor.putString("video_duration", value);
        editor.apply();
    }

    public String getVideoDurationCurrentForResume() {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Positions are kept as display strings, not numbers, and read as "00:00" until a value is
        // saved.
        return prefs.getString("video_duration", "00:00");
    }

    public void setVideoDurationTotalForResume(String value) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        editor = prefs.edit();
        editor.putString("video_total", value);
        editor.apply();
    }

    public String getVideoDurationTotalForResume() {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getString("video_total", "00:00");
    }

    public void setTreeUri(String uri) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        editor = prefs.edit();
        editor.putString("valid_path", uri);
        editor.apply();
    }

    public String getTreeUri() {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Empty string means no tree URI has been stored yet.
        return prefs.getString("valid_path", "");
    }

    public void setIsPlayNext(boolean next) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        editor = prefs.edit();
        editor.putBoolean("next_auto_setting", next);
        editor.apply();
    }

    public boolean getIsPlayNext() {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Defaults to true, so playing the next item stays on until it is explicitly turned off.
        return prefs.getBoolean("next_auto_setting", true);
    }

    public void setIsRememberBrightness(boolean isRemember) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        editor = prefs.edit();
        editor.putBoolean("remember_bright", isRemember);
        editor.apply();
    }

    public boolean getIsRememberBrightness() {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Defaults to false, so a saved brightness is only meaningful once this has been set.
        return prefs.getBoolean("remember_bright", false);
    }

    public void setBrightnessValue(String value) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        editor = prefs.edit();
        editor.putString("last_bright", value);
        editor.apply();
    }

    public String getBrightnessValue() {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Brightness is stored as text and is empty when none was saved, so a caller must check
        // for that before parsing it as a number.
        return prefs.getString("last_bright", "");
    }

    public void setIsGridView(int gridView) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        editor = prefs.edit();
        editor.putInt("grid_view", gridView);
        // Unlike the other setters this uses commit(), which writes synchronously and blocks the
        // caller until the value is on disk.
        editor.commit();
    }

    public int getIsGridView() {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getInt("grid_view", 0);
    }

    public void setOrientation(String screen) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        editor = prefs.edit();
        editor.putString("screen", screen);
        editor.apply();
    }

    public String getOrientation() {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Defaults to "landscape" when no orientation was stored.
        return prefs.getString("screen", "landscape");
    }

    public void setDeftault(String value) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        editor = prefs.edit();
        editor.putString("default", value);
        editor.apply();
    }

    public String getDefault() {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Defaults to "Ask" until another choice has been saved.
        return prefs.getString("default", "Ask");
    }

    public void setVideoCurrentDuration(long duration) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        editor = prefs.edit();
        // Kept as a long under a key separate from the string "video_duration", so the two values
        // never overwrite each other.
        editor.putLong("video_current", duration);
        editor.apply();
    }

    public long getVideoCurrentDuraton() {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Returns 0 when no position has been saved.
        return prefs.getLong("video_current", 0);
    }

    public void setVideoDataList(ArrayList<VideoItem> videoDataList) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        editor = prefs.edit();
        Gson gson = new Gson();
        // The whole list is serialised to one JSON array string, so every save rewrites all
        // entries.
        String json = gson.toJson(videoDataList);
        editor.putString("video_list", json);
        editor.apply();
    }

    public ArrayList<VideoItem> getVideoDataList() {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        Gson gson = new Gson();
        // Defaults to null, and Gson returns null for null input, so this getter yields null
        // rather than an empty list when nothing was saved.
        String json = prefs.getString("video_list", null);
        // The anonymous TypeToken keeps the generic element type, so each element is rebuilt as a
        // VideoItem instead of a generic map.
        return gson.fromJson(json, new TypeToken<ArrayList<VideoItem>>() {}.getType());
    }

    public  void  setVideoPostion(int position) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        editor = prefs.edit();
        editor.putInt("video_position", position);
        editor.apply();
    }

    public int getVideoPosition() {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Returns 0 when no position has been saved.
        return prefs.getInt("video_position", 0);
    }

    public void setIsServiceRunning(boolean next) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        editor = prefs.edit();
        editor.putBoolean("service", next);
        editor.apply();
    }

        public void setPinForPrivate(String private_pin) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        editor = prefs.edit();
        editor.putString("private_pin", private_pin);
        editor.apply();
    }

    public void setPinForPrivateConform(String private_pin_conform) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        editor = prefs.edit();
        editor.putString("private_pin_conform", private_pin_conform);
        editor.apply();
    }

    public String getPinForPrivate() {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // The default is the four-letter string "null", not a Java null, so an unset pin is
        // detected by comparing against that text.
        return prefs.getString("private_pin", "null");
    }

    public String getPinForPrivateConform() {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Same default as the pin itself: the text "null" when no confirmation was stored.
        return prefs.getString("private_pin_conform", "null");
    }

    public void setPrivateDataList(ArrayList<VideoItem> videoDataList) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        editor = prefs.edit();
        Gson gson = new Gson();
        String json = gson.toJson(videoDataList);
        editor.putString("video_list_private", json);
        editor.apply();
    }

    public ArrayList<VideoItem> getPrivateDataList() {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        Gson gson = new Gson();
        Type token = new TypeToken<ArrayList<VideoItem>>() {}.getType();
        ArrayList<VideoItem> videoDataList = new ArrayList<>();
        // An empty list serialises to "[]", and that is used as the default.
        String jsonData = gson.toJson(videoDataList);
        String json = prefs.getString("video_list_private", jsonData);
        // Unlike getVideoDataList, this returns an empty list rather than null when no private
        // list was saved.
        return gson.fromJson(json, token);
    }

}
