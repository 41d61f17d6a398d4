/*
 * Lists the device's videos grouped by parent folder and lets the user open a folder, search
 * videos by name, resume the last played video, and rename or delete folders. onCreate first adds
 * a banner ad chosen by the stored App_Mode. It then either builds the screen, when read access is
 * already held, or asks for storage permission and builds the screen later through setupMainView.
 * MediaScanTask queries MediaStore into hashMapFolder on a worker thread, then turns each map
 * entry into a VideoFolder row on the UI thread. Rename and delete compare the path's third
 * segment with sdCardName to choose between plain File calls and a DocumentFile walk under a
 * persisted tree grant. SD-card work without a grant is parked in the pending fields and resumed
 * from onActivityResult, and every change ends in refresh, which clears the rows and rescans.
 */
package com.valnotra.playerhd.allformates.playeractivity;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.UriPermission;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.documentfile.provider.DocumentFile;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valnotra.playerhd.allformates.R;
import com.valnotra.playerhd.allformates.playerclasses.PlayerFloatingService;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import unnamed.BannerAdListener;
import unnamed.AppPreferences;
import unnamed.ToolbarClickListener;
import unnamed.RefreshListener;
import unnamed.VideoItem;
import unnamed.RecyclerViewListener;
import unnamed.SearchResultsAdapter;
import unnamed.PlayerSettings;
import unnamed.VideoAdapter;
import unnamed.ItemClickCallback;
import unnamed.Glide;
import unnamed.VideoFolder;
import unnamed.AdManager;
import unnamed.AdRequestProvider;
import unnamed.SdCardValidator;
import unnamed.SearchTextWatcher;
import unnamed.AppUtils;
import unnamed.VideoComparator;
import unnamed.PreferenceHelper;

public class PlayerMainActivity extends AppCompatActivity implements ItemClickCallback, RecyclerViewListener, PopupMenu.OnMenuItemClickListener {
    /**
     * Column order matters: getAllMedia reads by index, taking 0 as the file path, 5 as the
     * duration and 6 as the display name, so reordering or inserting columns shifts those reads.
     */
    public static final String[] mediaProjection = new String[]{MediaStore.Video.VideoColumns.DATA,
            MediaStore.Video.Media.BUCKET_DISPLAY_NAME, MediaStore.Video.Media.MIME_TYPE, MediaStore.Video.Media.DATE_ADDED, MediaStore.Video.Media.SIZE, MediaStore.Video.VideoColumns.DURATION, MediaStore.Video.VideoColumns.DISPLAY_NAME};
    /**
     * Request code for the storage permission request; onRequestPermissionsResult treats any other
     * code as a denial to count.
     */
    public int storagePermissionRequestCode = 100;
    public RelativeLayout playerLayout, actionModeLayout, normalToolbarLayout, searchLayout, containerLayout;
    public TextView videoTitleText, durationText, noVideoText, selectedCountText;
    public ImageView toolbarImage, actionMoreButton, actionCloseButton, actionDeleteButton, openSearchButton, searchBackButton, searchCloseButton, privateFolderButton, hideMultipleButton;
    public ImageView thumbnailView;
    /**
     * Folders checked in action mode; prepareSelection adds and removes entries and closeAction
     * clears the list. The rows are replaced with this list after every deleted file.
     */
    public ArrayList<VideoFolder> selectedFolders;
    /**
     * Kept in step with selectedFolders by prepareSelection, and reset to 0 by closeAction; it
     * feeds the counter text.
     */
    public int selectedCount;
    public ProgressBar mProgressBar;
    public DividerItemDecoration itemDecoration;
    public RecyclerView.LayoutManager layoutManager;
    public AppPreferences sessionPrefs;
    public RecyclerView pRecyclerView, searchResultsRecycler;
    public FragmentManager fragmentManager;
    public EditText mEt_search;
    public SwipeRefreshLayout mRefreshLayout;
    public boolean searchActive;
    /**
     * Holds the last result of getFileParent, which returns this field; when canonicalizing
     * throws, the value from the previous call is returned.
     */
    public String parentFolderName;
    /**
     * Volume name taken from the first removable storage root, e.g. "/storage/ABCD-1234" gives
     * "ABCD-1234"; it stays null when no external memory is reported. Rename and delete compare
     * paths against it to decide on the SD-card route.
     */
    public String sdCardName;
    /**
     * Arguments of an SD-card rename, saved before the grant check so onActivityResult can replay
     * the rename after the folder picker returns.
     */
    public String pendingRenamePath, pendingNewName;
    public String pendingDeletePath;
    /**
     * awaitingSdDelete and awaitingSdPermission pick which parked SD operation onActivityResult
     * resumes. storageGranted gates the rescan in onResume, and firstResumeDone makes the first
     * onResume skip its rescan because onCreate has already started one.
     */
    public boolean awaitingSdDelete, awaitingSdPermission, resumeVideoAvailable,
            storageGranted, firstResumeDone;
    public SdCardValidator sdFolderChecker;

    public AlertDialog mPermissionDialog, mHintDialog;
    /**
     * Incremented only for results whose request code is not storagePermissionRequestCode; the
     * snackbar is shown on the first such result only.
     */
    public int permissionDenialCount = 0;
    public ArrayList<VideoItem> searchResults;
    /**
     * Target of the latest rename, set by renameOnDisk or buildRenamedFile and read right after a
     * successful rename to media-scan the new path.
     */
    public File renamedFile;
    /**
     * Maps a parent directory path to its videos. getAllMedia fills it on the worker thread, and
     * it is cleared before each rescan. Folder rows are built in this map's iteration order, which
     * is why a row position can be used as an index into its key set.
     */
    public HashMap<String, ArrayList<VideoItem>> hashMapFolder = new HashMap<>();
    /**
     * Every folder built by onPostExecute is appended here as well as to the adapter.
     */
    public ArrayList<VideoFolder> _listFolder = new ArrayList<>();
    public AppUtils mediaHelper;
    public VideoAdapter mAdapter;
    public boolean isInActionMode = false;
    /**
     * Released in MediaScanTask.onPostExecute once the first scan finishes.
     */
    public MediaMetadataRetriever metadataRetriever = new MediaMetadataRetriever();

    /**
     * appMode selects the banner network: "AD" gives a Google Mobile Ads banner, and any other
     * value, including a missing key, gives the com.facebook.ads banner. fbBannerId is that
     * banner's placement id.
     */
    public String appMode, fbBannerId;
    public LinearLayout bannerContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.player_main);

        this.appMode = PreferenceHelper.getString(this, "App_Mode", null);

        this.fbBannerId = PreferenceHelper.getString(this, "FB_Banner_id1", null);


        // With no connection, no banner view is created at all.
        if(AdManager.isInternetOn(getApplication())){
            if ("FB".equals(this.appMode)) {
                loadFbBanner();
            } else {
                if ("AD".equals(this.appMode)) {
                    String Ad_Banner_id = PreferenceHelper.getString(this, "Ad_Banner_id", "");
                    bannerContainer = findViewById(R.id.forbanner1);

                    AdRequest adRequest = AdRequestProvider.getInstance().getAdRequest();

                    com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(this);
                    adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
                    adView.setAdUnitId(Ad_Banner_id);
                    adView.loadAd(adRequest);

                    bannerContainer.addView(adView);

                    // The listener is attached after loadAd has been called; load callbacks are
                    // delivered asynchronously.
                    adView.setAdListener(new BannerAdListener(this));
                } else {
                    loadFbBanner();
                }
            }
        }


        try {
            containerLayout = findViewById(R.id.rl_container_main);
            // Only read access is checked here. With it, the whole screen is built in this branch;
            // without it, the same setup runs later from onRequestPermissionsResult through
            // setupMainView.
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                // This builds mPermissionDialog only; nothing in this method calls show on it.
                showNotificationPermissionDialog();
                createAppFolder();
                storageGranted = true;
                mProgressBar = findViewById(R.id.pb_main);
                setSupportActionBar(findViewById(R.id.tb_main));
                firstResumeDone = false;
                // findViews must come before everything below, because every later step reads the
                // view fields it assigns.
                findViews();
                mRefreshLayout.setRefreshing(true);
                // sessionPrefs and the other helpers must exist before the scan finishes, since
                // onPostExecute calls getSessionData.
                initObjects();

                toolbarImage.setOnClickListener(new ToolbarClickListener(this));
                bindClickListeners();
                // The adapter has to be in place before the scan starts, because onPostExecute
                // appends rows to mAdapter.listFolder.
                setupAdapter();
                new MediaScanTask(this).execute();

                mRefreshLayout.setOnRefreshListener(new RefreshListener(this));
                // This sets sdCardName, which rename and delete use to route a path.
                _getSdCard();
                _searchOnRv();
            } else {
                storageGranted = false;
                requestStoragePermission();
            }
        } catch (Exception e) {
            AppUtils.showToast(this, "Some Error Occurs1111");
            e.printStackTrace();
        }
    }
    /**
     * Adds a 320x50 com.facebook.ads banner to the forbanner1 container and loads it. Load errors
     * appear as a long toast carrying the SDK's message; the other callbacks do nothing.
     */
    public final void loadFbBanner() {
        bannerContainer = findViewById(R.id.forbanner1);


        AdView adView = new AdView(this, fbBannerId, AdSize.BANNER_320_50);

        bannerContainer.addView(adView);

        adView.setAdListener(new AdListener() {
            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Toast.makeText(PlayerMainActivity.this, "Error: " + adError.getErrorMessage(), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

        });
        adView.loadAd();
    }

    /**
     * Binds every view field from the layout. It must run before any listener binding or UI
     * update, because those methods dereference these fields.
     */
    public final void findViews() {
        pRecyclerView = findViewById(R.id.rv_main);
        mRefreshLayout = findViewById(R.id.srl_main);
        toolbarImage = findViewById(R.id.img_toolbar_main);
        playerLayout = findViewById(R.id.rl_player);
        videoTitleText = findViewById(R.id.tv_videoTitle_main);
        durationText = findViewById(R.id.tv_duration_main);
        thumbnailView = findViewById(R.id.img_videoThumb_main);
        noVideoText = findViewById(R.id.tv_main_noVideo);
        actionModeLayout = findViewById(R.id.rl_tbMain_actionMode);
        normalToolbarLayout = findViewById(R.id.rl_tbMain);
        actionMoreButton = findViewById(R.id.img_tbMain_actionMore);
        actionCloseButton = findViewById(R.id.img_tbMainAction_Close);
        actionDeleteButton = findViewById(R.id.img_tbMain_actionDelete);
        selectedCountText = findViewById(R.id.tv_tbMainSelected);
        openSearchButton = findViewById(R.id.img_tbMain_OpenSearch);
        searchBackButton = findViewById(R.id.img_tbMainSearch_back);
        searchCloseButton = findViewById(R.id.img_tbMainSearch_close);
        searchLayout = findViewById(R.id.rl_tbMainSearch);
        mEt_search = findViewById(R.id.et_tbMainSearch);
        searchResultsRecycler = findViewById(R.id.rv_search_main);
        privateFolderButton = findViewById(R.id.img_tbMainPrivateFolder);
        hideMultipleButton = findViewById(R.id.img_tbMain_hideMultiple);
    }

    /**
     * Each app-specific external directory is cut at "/Android" to get its volume root, e.g.
     * "/storage/ABCD-1234/Android/data/x/files" becomes "/storage/ABCD-1234". A root is kept only
     * if its volume is removable or the SECONDARY_STORAGE variable contains it. Results keep the
     * order of getExternalFilesDirs, so primary non-removable storage is normally absent.
     */
    public static String[] getStorageDirectories(Context context) {
        String rawSecondaryStoragesStr = System.getenv("SECONDARY_STORAGE");
        List<String> pathList = new ArrayList<String>();

        File[] files = context.getExternalFilesDirs(null);

        for (File file : files) {
            String applicationSpecificAbsolutePath = file.getPath();
            String rootPath = applicationSpecificAbsolutePath.split("/Android")[0];

            // Keep removable volumes and roots listed in SECONDARY_STORAGE
            if (Environment.isExternalStorageRemovable(file)
                    || rawSecondaryStoragesStr != null && rawSecondaryStoragesStr.contains(rootPath)) {
                pathList.add(rootPath);
            }
        }

        return pathList.toArray(new String[0]);
    }

    public void _getSdCard() {
        try {
            if (AppUtils.externalMemoryAvailable(this)) {
                // Splitting "/storage/ABCD-1234" on "/" gives "", "storage", "ABCD-1234", so index
                // 2 is the volume name. An empty result array throws here; the exception is caught
                // and reported with a toast.
                sdCardName = getStorageDirectories(this)[0].split(Pattern.quote("/"))[2];
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.showToast(this, "Some Error Occurs");
        }
    }

    /**
     * Wires the search toolbar: the open button shows the search bar, the close button empties the
     * text, the back button leaves search, and typing goes to SearchTextWatcher.
     */
    public void _searchOnRv() {
        try {
            openSearchButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View _view) {
                    openSearchLayout();
                }
            });
            searchCloseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View _view) {
                    mEt_search.setText("");
                }
            });
            searchBackButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View _view) {
                    closeSearchLayout();
                }
            });
            try {
                mEt_search.addTextChangedListener(new SearchTextWatcher(this));
            } catch (Exception e) {
                e.printStackTrace();
                AppUtils.showToast(this, "Some Error Occurs12");
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.showToast(this, "Some Error Occurs11");
        }
    }

    /**
     * Does a case-insensitive substring match over every video in every folder row; for example,
     * "Cat" matches "my_cat.mp4", and an empty filter matches every video because contains("") is
     * true. Each call builds a fresh searchResults list and adapter, then hides the folder list
     * and the resume bar. recyclerViewListClicked indexes searchResults by row position, so the
     * list must stay as the adapter shows it.
     */
    public void SearchOnRv(String filter_str) {
        searchResults = new ArrayList<>();
        try {
            for (VideoFolder _data : mAdapter.listFolder) {
                for (VideoItem _data1 : _data.get_list()) {
                    if (_data1.getName().toLowerCase().contains(filter_str.toLowerCase())) {
                        searchResults.add(_data1);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.showToast(this, "Some Error Occurs13");
        }
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        SearchResultsAdapter searchResultsAdapter = new SearchResultsAdapter(searchResults, this);
        searchResultsRecycler.setVisibility(View.VISIBLE);
        playerLayout.setVisibility(View.GONE);
        pRecyclerView.setVisibility(View.GONE);
        searchResultsRecycler.setAdapter(searchResultsAdapter);
        searchResultsRecycler.setLayoutManager(layoutManager);
        // Search rows report clicks to this activity; recyclerViewListClicked tells them apart
        // from folder rows by the clicked view id.
        searchResultsAdapter.setOnItemClickListener(this);
    }

    /**
     * Attaches the toolbar and resume-bar click handlers. Each handler reads a field bound by
     * findViews, so this method must run after findViews.
     */
    public final void bindClickListeners() {
        try {
            playerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View _view) {
                    // A running floating player is stopped before the full-screen player opens.
                    if (isMyServiceRunning(PlayerMainActivity.this)) {
                        stopService(new Intent(PlayerMainActivity.this, PlayerFloatingService.class));
                    }
                    startActivity(new Intent(PlayerMainActivity.this, PlayerVideoPlayer.class));
                }
            });
            actionDeleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View _view) {
                    // The "action" tag deletes all folders in selectedFolders, so the position
                    // argument is not used on that path.
                    showDeleteDialog("action", 0);
                }
            });
            actionCloseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View _view) {
                    closeAction();
                }
            });
            actionMoreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showPopMenu(view);
                }
            });
            privateFolderButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(PlayerMainActivity.this, PlayerPrivateFolder.class));
                }
            });
            hideMultipleButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.showToast(this, "Some Error Occurs444");
        }
    }

    /**
     * Creates a dot-prefixed folder at the top of primary external storage when it is missing;
     * mkdir makes only that single directory level.
     */
    public final void createAppFolder() {
        String appFolderPath = Environment.getExternalStorageDirectory() + "/" + ".AppoHDVideoPlayer";
        File appFolder = new File(appFolderPath);
        boolean appFolderExist = appFolder.exists();
        if (!appFolderExist) {
            appFolder.mkdir();
        }
    }

    /**
     * Adapter menu callback: "rename_main" opens the rename dialog prefilled with the row's folder
     * name, and "delete_main" opens the delete dialog for that row. Tags are compared without
     * regard to case, and other tags are ignored.
     */
    @Override
    public void onClicked(String tag, int position) {
        try {
            if (tag.equalsIgnoreCase("rename_main")) {
                showRenameDialog(position, mAdapter.listFolder.get(position).getName());
            } else {
                if (tag.equalsIgnoreCase("delete_main")) {
                    showDeleteDialog("Bottom", position);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.showToast(this, "Some Error Occurs16");
        }
    }

    /**
     * The dialog's EditText starts with the current name. The positive button passes its text to
     * renameFile along with the row position, and the negative button only shows a toast.
     */
    public final void showRenameDialog(final int position, String folderName) {
        try {
            AlertDialog.Builder renameDialog = new AlertDialog.Builder(this);
            final EditText editText = new EditText(this);
            editText.setText(folderName);
            renameDialog.setView(editText);
            renameDialog.setTitle("rename to");
            renameDialog.setPositiveButton("rename", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface _dialog, int _which) {
                    renameFile(editText.getText().toString(), position);
                }
            });
            renameDialog.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface _dialog, int _which) {
                    Toast.makeText(PlayerMainActivity.this, "cancel", Toast.LENGTH_SHORT).show();
                }
            });
            renameDialog.create().show();
        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.showToast(this, "Some Error Occurs17");
        }
    }

    /**
     * Reads the folder path and name from the adapter row at the position. Blank names and names
     * equal to the current one, ignoring case, are dropped, so "Movies" to "movies" does nothing.
     * Other names go to the SD-card route when the path's third segment equals sdCardName, and to
     * a plain File rename otherwise.
     */
    public void renameFile(String newName, int position) {
        Log.e("X", String.valueOf(position));
        try {
            String oldName = mAdapter.listFolder.get(position).getPath();
            String currentName = mAdapter.listFolder.get(position).getName();
            Log.e("X1", oldName);
            Log.e("X2", currentName);
            if (newName.trim().length() != 0 && !newName.equalsIgnoreCase(currentName)) {
                try {
                    // For "/storage/ABCD-1234/Movies", the canonical parent "/storage/ABCD-1234"
                    // yields "ABCD-1234". For "/storage/emulated/0/Movies" it yields "emulated",
                    // which does not match an SD card name.
                    if (getFileParent(oldName).equalsIgnoreCase(sdCardName)) {
                        renameOnSdCard(oldName, newName);
                    } else {
                        renameOnDisk(oldName, newName);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    AppUtils.showToast(this, "Some Error Occurs19");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.showToast(this, "Some Error Occurs18");
        }
    }

    /**
     * Renames within the same parent directory. On success it media-scans the new path, shows the
     * progress bar and schedules the delayed refresh; on failure it shows a snackbar.
     */
    public final void renameOnDisk(String oldName, String newName) {
        File oldFile;
        oldFile = new File(oldName);
        if (oldFile.exists()) {
            renamedFile = new File(oldFile.getParent(), newName);
        }
        boolean succ = oldFile.renameTo(renamedFile);
        if (succ) {
            mediaHelper.scanFile(renamedFile.getAbsolutePath(), this);
            mProgressBar.setVisibility(View.VISIBLE);
            updateUiWithHandler();
        } else {
            AppUtils.showSnackBar(this, pRecyclerView, "Some error occurs24");
        }
    }

    /**
     * The Handler is bound to the calling thread's looper. The UI callers therefore get refresh,
     * the hidden progress bar and the snackbar on the main thread one second later.
     */
    public void updateUiWithHandler() {
        try {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    refresh();
                    mProgressBar.setVisibility(View.GONE);
                    AppUtils.showSnackBar(PlayerMainActivity.this, pRecyclerView, "Folder Name Renamed");
                }
            }, 1000);
        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.showToast(this, "Some Error Occurs23");
        }
    }

    /**
     * The arguments are parked first, so the picker path through onActivityResult can resume this
     * rename with them.
     */
    public final void renameOnSdCard(String oldName, String newName) {
        try {
            pendingRenamePath = oldName;
            pendingNewName = newName;
            List<UriPermission> uriPermissions = getContentResolver().getPersistedUriPermissions();
            // The size check comes first because hasProperStoreUri reads element 0 of the list.
            boolean storeUriIsProper = (uriPermissions.size() > 0) && hasProperStoreUri(uriPermissions);
            if (storeUriIsProper) {
                renameViaSdTree(Uri.parse(sessionPrefs.getTreeUri()), oldName, newName);
            } else {
                awaitingSdPermission = true;
                showSdCardHintDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.showToast(this, "Some Error Occurs20");
        }
    }

    /**
     * Walks from the granted tree root down the path segments starting at index 3. For
     * "/storage/ABCD-1234/Movies/Trips", the split gives "", "storage", "ABCD-1234", "Movies",
     * "Trips", so it calls findFile("Movies") and then findFile("Trips"). This works only when the
     * tree root is the volume root. If any segment is not found, the walk yields null and nothing
     * is renamed.
     */
    public final void renameViaSdTree(Uri treeUri, String oldName, String newName) {
        try {
            DocumentFile baseFolder = DocumentFile.fromTreeUri(this, treeUri);
            File file = new File(oldName);
            String[] pathSegments = file.getPath().split("\\/");
            DocumentFile targetFile = baseFolder;
            for (int i = 3; i < pathSegments.length; i++) {
                if (targetFile != null) {
                    targetFile = targetFile.findFile(pathSegments[i]);
                }
            }
            if (targetFile != null) {
                renameDocumentFile(targetFile, oldName, newName);
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.showToast(this, "Some Error Occurs21");
        }
    }

    /**
     * buildRenamedFile must run before the scan, because it sets renamedFile, which the scan then
     * reads. DocumentFile.renameTo receives only the new file name, not a path.
     */
    public final void renameDocumentFile(DocumentFile file, String oldName, String newName) {
        try {
            if (file.renameTo(buildRenamedFile(oldName, newName).getName())) {
                mediaHelper.scanFile(renamedFile.getAbsolutePath(), this);
                mProgressBar.setVisibility(View.VISIBLE);
                updateUiWithHandler();
            } else {
                AppUtils.showSnackBar(this, pRecyclerView, "Some Error occurs");
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.showToast(this, "Some Error Occurs22");
        }
    }

    /**
     * Builds the target as a sibling of the old path carrying the new name. It also stores the
     * result in renamedFile as a side effect.
     */
    public final File buildRenamedFile(String oldName, String newName) {
        File oldFile = new File(oldName);
        renamedFile = new File(oldFile.getParent(), newName);
        return renamedFile;
    }

    /**
     * A folder row (cv_roe_main) leaves action mode and opens PlayerVideoList with that folder's
     * videos. A search row (cv_row_videoList) opens the player with the matching entry's path from
     * searchResults.
     */
    @Override
    public void recyclerViewListClicked(View v, int position) {
        try {
            if (v.getId() == R.id.cv_roe_main) {
                closeAction();
                try {

                    Intent intent = new Intent(this, PlayerVideoList.class);
                    intent.putExtra("FROM", "main_page");
                    intent.putExtra("mName", mAdapter.listFolder.get(position).getName());
                    // This resolves to putExtra(String, Serializable), so every VideoItem in the
                    // list has to be serializable at runtime.
                    intent.putExtra("video_data", mAdapter.listFolder.get(position).get_list());
                    startActivity(intent);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                if (v.getId() == R.id.cv_row_videoList) {
                    Intent intent = new Intent(this, PlayerVideoPlayer.class);
                    intent.putExtra("FROM", "main_search");
                    intent.putExtra("video_url_search", searchResults.get(position).getVideo_path());
                    startActivity(intent);

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.showToast(this, "Some Error Occurs15");
        }
    }

    /**
     * A long press on any row enters action mode; the position is ignored.
     */
    @Override
    public void recyclerViewListLongClicked(View view, int position) {
        enterActionMode();
    }

    @Override
    public void onBackPressed() {
        try {
            // With a fragment on the back stack it is popped and the activity stays. Otherwise the
            // app returns to PlayerAfterSplash and this activity finishes.
            if (fragmentManager != null) {
                if (fragmentManager.getBackStackEntryCount() > 0) {
                    fragmentManager.popBackStack();
                    return;
                }
            }
            PlayerMainActivity.this.startActivity(new Intent(getApplicationContext(), PlayerAfterSplash.class));
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The view must be a CheckBox; otherwise the cast throws, and the exception is caught and
     * shown as a toast. Checking adds the row's folder and raises the count, unchecking removes it
     * and lowers the count, and the counter text is refreshed either way.
     */
    public void prepareSelection(View view, int position) {
        try {
            if (((CheckBox) view).isChecked()) {
                selectedFolders.add(mAdapter.listFolder.get(position));
                selectedCount++;
                updateCounter(selectedCount);
            } else {
                selectedFolders.remove(mAdapter.listFolder.get(position));
                selectedCount--;
                updateCounter(selectedCount);
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.showToast(this, "Some Error Occurs999");
        }
    }

    /**
     * An empty stored name means there is nothing to resume, and the bar is left as it is.
     * Otherwise every video path is compared, ignoring case, against the stored name. The first
     * match fills and shows the resume bar, then returns. Each non-matching item clears the flag
     * and hides the bar.
     */
    public void getSessionData() {
        if (!(sessionPrefs.getVideoNameForResume().equalsIgnoreCase(""))) {
            resumeVideoAvailable = true;
            String videoName = sessionPrefs.getVideoNameForResume();
            // Every folder is searched for the video to resume
            Iterator<VideoFolder> folderIterator = mAdapter.listFolder.iterator();
            while (folderIterator.hasNext()) {
                for (VideoItem item : folderIterator.next().get_list()) {
                    if (item.getVideo_path().toLowerCase().contains(videoName.toLowerCase())) {
                        playerLayout.setVisibility(View.VISIBLE);
                        String playerName = new File(sessionPrefs.getVideoNameForResume()).getName();
                        // The title is the file name cut at its last dot, so "clip.v2.mp4" shows
                        // "clip.v2".
                        videoTitleText.setText(playerName.substring(0, playerName.lastIndexOf(".")));
                        Glide.with(this).load(sessionPrefs.getVideoNameForResume()).into(thumbnailView);
                        // Shows the stored current position and total duration joined by a slash.
                        durationText.setText(String.format("%s/%s", sessionPrefs.getVideoDurationCurrentForResume(),
                                sessionPrefs.getVideoDurationTotalForResume()));
                        return;
                    }
                    resumeVideoAvailable = false;
                    playerLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Runs on MediaScanTask's worker thread and adds to hashMapFolder without clearing it, so
     * callers clear the map first. Rows whose file is missing on disk, or whose name starts with
     * ".", are skipped. Each remaining video is appended to the list for its parent directory
     * path, and the first video of a directory creates that list.
     */
    public void getAllMedia() {
        Cursor mediaCursor = getContentResolver().query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, mediaProjection, null, null, null);
        if (mediaCursor != null) {
            while (mediaCursor.moveToNext()) {
                String pathOfFile = mediaCursor.getString(0);
                String duration = mediaCursor.getString(5);
                String name = mediaCursor.getString(6);
                File file = new File(pathOfFile);
                String parent_folder_name = file.getParent();
                if (file.exists() && !file.getName().substring(0, 1).equals(".")) {
                    if (hashMapFolder.containsKey(parent_folder_name)) {
                        VideoItem mItemData = new VideoItem();
                        mItemData.setType(1);
                        mItemData.setVideo_path(pathOfFile);
                        mItemData.setVideo_duration(duration);
                        mItemData.setName(name);
                        hashMapFolder.get(parent_folder_name).add(mItemData);

                    } else {
                        VideoItem mItemData = new VideoItem();
                        ArrayList<VideoItem> list = new ArrayList<VideoItem>();
                        mItemData.setType(1);
                        mItemData.setVideo_path(pathOfFile);
                        mItemData.setVideo_duration(duration);
                        mItemData.setName(name);
                        list.add(mItemData);
                        hashMapFolder.put(parent_folder_name, list);

                    }
                }
            }
            mediaCursor.close();
        }
    }

    /**
     * A single shared instance, so refresh can use removeCallbacks to cancel a rescan that is
     * still queued.
     */
    public final Runnable rescan = new Runnable() {
        @Override
        public void run() {
            mRefreshLayout.setRefreshing(true);
            refreshThRvData();
        }
    };

    public void refresh() {
        // This is posted to the refresh layout so the spinner and the rescan start on the UI
        // thread, even when refresh is called from a Handler callback. Calls before it runs (one
        // per deleted folder) start one rescan, since two scans would fill the same map.
        mRefreshLayout.removeCallbacks(rescan);
        mRefreshLayout.post(rescan);
    }

    /**
     * The map and the adapter rows are emptied before the new scan, because onPostExecute appends
     * rather than replaces; without this step, folders would show twice.
     */
    public void refreshThRvData() {
        pRecyclerView.removeItemDecoration(itemDecoration);
        hashMapFolder.clear();
        mAdapter.listFolder.clear();
        mAdapter.notifyDataSetChanged();
        new MediaScanTask(this).execute();
    }

    /**
     * Creates the helpers, the preferences wrapper, the empty selection list and the fragment
     * manager. Rename, delete, search-close and the end of each scan all depend on these objects.
     */
    public final void initObjects() {
        mediaHelper = new AppUtils();
        sessionPrefs = new AppPreferences(this);
        selectedFolders = new ArrayList<>();
        itemDecoration = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);
        sdFolderChecker = new SdCardValidator();
        fragmentManager = getSupportFragmentManager();
    }

    /**
     * Same setup as the granted branch of onCreate, run once permission is granted at runtime.
     * Turning the spinner off at the end does not wait for the scan; onPostExecute clears it again
     * when the rows arrive.
     */
    public final void setupMainView() {
        mProgressBar = findViewById(R.id.pb_main);
        findViews();
        mRefreshLayout.setRefreshing(true);
        firstResumeDone = false;
        setSupportActionBar(findViewById(R.id.tb_main));
        initObjects();
        setupAdapter();
        new MediaScanTask(this).execute();
        toolbarImage.setOnClickListener(new ToolbarClickListener(this));
        bindClickListeners();
        mRefreshLayout.setOnRefreshListener(new RefreshListener(this));
        _getSdCard();
        _searchOnRv();
        mRefreshLayout.setRefreshing(false);
    }

    /**
     * Starts the list with no rows and hides the empty-state text; MediaScanTask fills the rows
     * later. Exceptions here are only logged.
     */
    public final void setupAdapter() {
        try {
            noVideoText.setVisibility(View.GONE);
            mAdapter = new VideoAdapter(new ArrayList<>(), this);
            layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            pRecyclerView.setLayoutManager(layoutManager);
            pRecyclerView.setAdapter(mAdapter);
            mAdapter.setOnItemClickListener(this);
            mProgressBar.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Action mode is entered only when at least one folder row exists; otherwise a toast says so.
     */
    public final void enterActionMode() {
        try {
            if (!mAdapter.listFolder.isEmpty()) {
                isInActionMode = true;
                actionModeLayout.setVisibility(View.VISIBLE);
                normalToolbarLayout.setVisibility(View.GONE);
                mAdapter.notifyDataSetChanged();
            } else {
                AppUtils.showToast(this, "No Video Folder Available");
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.showToast(this, "Some error occur2222");
        }
    }

    /**
     * Does nothing outside action mode. Inside it, the count and selection are reset, the normal
     * toolbar returns, and the rows are redrawn.
     */
    public void closeAction() {
        if (isInActionMode) {
            selectedCount = 0;
            isInActionMode = false;
            selectedCountText.setText(R.string.zero_item);
            normalToolbarLayout.setVisibility(View.VISIBLE);
            actionModeLayout.setVisibility(View.GONE);
            selectedFolders.clear();
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * For 3 the text becomes "3  items selected", with the pattern's two spaces kept; for 0 the
     * zero_item string is used.
     */
    public void updateCounter(int n) {
        if (n == 0) {
            try {
                selectedCountText.setText(R.string.zero_item);
            } catch (Exception e) {
                e.printStackTrace();
                AppUtils.showToast(this, "Some Error Occurs10");
            }
        } else {
            selectedCountText.setText(MessageFormat.format("{0}  items selected", n));
        }
    }

    /**
     * Pull-to-refresh is disabled while searching, and onResume also skips its rescan while
     * searchActive is true, so the folder list is not rebuilt under the search results.
     */
    public void openSearchLayout() {
        try {
            searchActive = true;
            mRefreshLayout.setEnabled(false);
            mEt_search.requestFocus();
            normalToolbarLayout.setVisibility(View.GONE);
            searchLayout.setVisibility(View.VISIBLE);
            playerLayout.setVisibility(View.GONE);
            AppUtils.showKeyboard(this, mEt_search);
        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.showToast(this, "Some Error Occurs14");
        }
    }

    /**
     * Restores the folder list and toolbar and hides the keyboard. The resume bar comes back if
     * resumeVideoAvailable is set, and after the first resume getSessionData checks the stored
     * video again.
     */
    public void closeSearchLayout() {
        searchActive = false;
        mRefreshLayout.setEnabled(true);
        mEt_search.setText("");
        searchResults.clear();
        pRecyclerView.setVisibility(View.VISIBLE);
        normalToolbarLayout.setVisibility(View.VISIBLE);
        searchLayout.setVisibility(View.GONE);
        searchResultsRecycler.setVisibility(View.GONE);
        AppUtils.hideKeyboard(this);
        if (resumeVideoAvailable) {
            playerLayout.setVisibility(View.VISIBLE);
        }
        if (firstResumeDone) {
            getSessionData();
        }
    }

    public void requestStoragePermission() {
        boolean extWritePermissionGranted = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        // The method returns without asking when write access is already granted. When
        // shouldShowRequestPermissionRationale reports true for it, the snackbar explains and asks again.
        if (extWritePermissionGranted) {
            return;
        }
        if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            showPermissionSnackbar();
            return;
        }
        // WRITE comes first and READ second in this array; onRequestPermissionsResult relies on
        // that order when it reads grantResults.
        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, storagePermissionRequestCode);
    }

    /**
     * For code 100, a snackbar is shown for each permission that still warrants a rationale.
     * grantResults[0] (write) then creates the app folder, and grantResults[1] (read) builds the
     * screen through setupMainView. An empty result array throws here; the exception is caught and
     * shown as a toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        try {
            if (requestCode == storagePermissionRequestCode) {
                for (String permission : permissions) {
                    boolean showRationale = shouldShowRequestPermissionRationale(permission);
                    if (showRationale) {
                        showPermissionSnackbar();
                    }
                }
                if (requestCode == storagePermissionRequestCode) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        createAppFolder();
                    }
                }
                if (requestCode == storagePermissionRequestCode) {
                    if (grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                        showNotificationPermissionDialog();
                        storageGranted = true;
                        setupMainView();
                    }
                }
            } else {
                permissionDenialCount++;
                if (permissionDenialCount == 1) {
                    showPermissionSnackbar();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.showToast(this, "Some Error Occurr333");
        }
    }

    /**
     * The indefinite snackbar is anchored to containerLayout; its OK action asks for both storage
     * permissions again with the same request code.
     */
    public final void showPermissionSnackbar() {
        try {
            Snackbar snackbar = Snackbar.make(containerLayout, R.string.req_perm, Snackbar.LENGTH_INDEFINITE);
            View.OnClickListener retryListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, storagePermissionRequestCode);
                }
            };
            snackbar.setAction("OK", retryListener).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * mPermissionDialog is assigned at the end of this method, before any button can be clicked,
     * so both click handlers can dismiss it through the field. Allow opens the notification
     * listener settings screen.
     */
    public final void showNotificationPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.player_alert_notification, null);
        builder.setView(dialogView);
        builder.setCancelable(false);
        Button allow = dialogView.findViewById(R.id.btn_notification_alert_allow);
        Button cancel = dialogView.findViewById(R.id.btn_notification_alert_cancel);
        TextView notificationNoticeText = dialogView.findViewById(R.id.tv_notification_alert_text);
        String noticeText = getString(R.string.app_name) +
                " " + getString(R.string.notification_dialog);
        notificationNoticeText.setText(noticeText);
        allow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openNotificationPermissionSetting();
                mPermissionDialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPermissionDialog.dismiss();
            }
        });
        mPermissionDialog = builder.create();
    }

    public void openNotificationPermissionSetting() {
        startActivity(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"));
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Properties and share consume the click without doing anything. Settings adds the fragment
     * over rl_container_main and puts it on the back stack, so onBackPressed pops it.
     */
    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.action_main_:
                enterActionMode();
                return true;
            case R.id.action_list_action_properties:
                return true;
            case R.id.action_list_action_share:
                return true;
            case R.id.action_main_settings:
                try {
                    PlayerSettings settings_fragment = new PlayerSettings();
                    fragmentManager.beginTransaction().add(R.id.rl_container_main, settings_fragment).addToBackStack("").commit();
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                        showErrorToast();
                    } catch (Exception e1) {
                        e1.printStackTrace();
                        AppUtils.showToast(this, "Some Error Occurs25");
                    }
                }
                return true;
            default:
                return false;
        }
    }

    public final void showErrorToast() {
        AppUtils.showToast(this, "Some error occur2222");
    }

    /**
     * The toolbar image gets the main menu and every other anchor gets the action menu. The menu
     * is themed through the wrapped context, and its clicks return to onMenuItemClick.
     */
    public void showPopMenu(View v) {
        PopupMenu popupMenu;
        Context wrapper = new ContextThemeWrapper(this, R.style.PopupMenu);
        popupMenu = new PopupMenu(wrapper, v);
        popupMenu.setOnMenuItemClickListener(this);
        MenuInflater popupMenuInflater = popupMenu.getMenuInflater();
        if (v.getId() == R.id.img_toolbar_main) {
            popupMenuInflater.inflate(R.menu.k4saxmenu_main, popupMenu.getMenu());
        } else {
            popupMenuInflater.inflate(R.menu.k4saxmenu_action, popupMenu.getMenu());
        }
        popupMenu.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Delete passes the tag and position to deleteFolder; Cancel leaves action mode without
     * deleting anything.
     */
    public void showDeleteDialog(final String tag, final int position) {
        try {
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setTitle(R.string.delete_dialog);
            dialog.setMessage(R.string.delete_message);
            dialog.setPositiveButton("Delete", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface _dialog, int _which) {
                    deleteFolder(tag, position);
                }
            });
            dialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface _dialog, int _which) {
                    closeAction();
                }
            });
            dialog.create().show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * "action" deletes each selected folder, and an empty selection shows a toast. "Bottom" takes
     * the position-th key of hashMapFolder. That key is the row's folder only because rows are
     * built by iterating the same map, so the map must not change between the scan and this call.
     */
    public void deleteFolder(String tag, int position) {
        try {
            if (tag.equalsIgnoreCase("action")) {
                if (!selectedFolders.isEmpty()) {
                    // A copy is walked, since every deleted file sorts selectedFolders in place.
                    for (VideoFolder folder : new ArrayList<>(selectedFolders)) {
                        deleteVideo(folder.getPath());
                    }
                } else {
                    Toast.makeText(this, "No video selected", Toast.LENGTH_SHORT).show();
                }
            } else {
                if (tag.equalsIgnoreCase("Bottom")) {
                    deleteVideo((String) hashMapFolder.keySet().toArray()[position]);
                }
            }
            // Action mode is closed on both paths, including when nothing was deleted.
            closeAction();
        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.showToast(this, "Some Error Occurs555");
        }
    }

    /**
     * Returns the third segment of the canonical parent directory; e.g.
     * "/storage/ABCD-1234/Movies" gives "ABCD-1234".
     */
    public String getFileParent(String _filePath) {
        try {
            File file_path = new File(_filePath);
            parentFolderName = file_path.getCanonicalFile().getParent().split(Pattern.quote("/"))[2];
        } catch (IOException e) {
            e.printStackTrace();
        }
        return parentFolderName;
    }

    /**
     * Returns the id of the first item whose path is exactly equal, and 0 when no item matches.
     */
    public int getId(ArrayList<VideoItem> list, String path) {
        for (VideoItem item : list) {
            if (item.getVideo_path().equals(path)) {
                return item.getId();
            }
        }
        return 0;
    }

    /**
     * Formats the player-reported length as minutes and leftover seconds, e.g. 125000 ms gives 2
     * min and 125 - 120 = 5 sec, shown as "2 min, 5 sec".
     */
    public String getMediaData(File file) {
        MediaPlayer player = MediaPlayer.create(this, Uri.parse(file.getAbsolutePath()));
        int duration = player.getDuration();
        player.release();
        long durationMs = duration;
        return String.format(Locale.getDefault(), "%d min, %d sec", TimeUnit.MILLISECONDS.toMinutes(durationMs),
                TimeUnit.MILLISECONDS.toSeconds(durationMs)
                - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(durationMs)));
    }

    /**
     * Paths on the SD card go through the tree grant. Other paths are deleted directly and then
     * refreshed; refresh coalesces, so deleting several folders in a row triggers one rescan.
     */
    public final void deleteVideo(String path) {
        try {
            getFileParent(path);
            if (getFileParent(path).equalsIgnoreCase(sdCardName)) {
                requestSdCardDeletion(path);
            } else {
                try {
                    deleteRecursively(new File(path));
                    refresh();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.showToast(this, "Some Error Occurs666");
        }
    }

    /**
     * Depth-first walk that deletes only files; directories are descended into but are not removed
     * themselves. After each deleted file, its path is media-scanned and the rows are replaced
     * with selectedFolders sorted by VideoComparator.
     */
    public final void deleteRecursively(File fileOrDirectory) throws IOException {
        try {
            if (fileOrDirectory.isDirectory()) {
                for (File child : fileOrDirectory.listFiles()) {
                    deleteRecursively(child);
                }
            } else {
                boolean deleted = fileOrDirectory.delete();
                if (deleted) {
                    mediaHelper.scanFile(fileOrDirectory.getAbsolutePath(), this);
                    Collections.sort(selectedFolders, new VideoComparator(this));
                    mAdapter.updateAdapter(selectedFolders);
                    mAdapter.notifyDataSetChanged();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public final void requestSdCardDeletion(String path) {
        try {
            pendingDeletePath = path;
            List<UriPermission> uriPermissions = this.getContentResolver().getPersistedUriPermissions();
            // With no persisted grant, or one that is not the saved tree, the delete is parked in
            // pendingDeletePath until the picker returns.
            if (uriPermissions.size() <= 0 || !hasProperStoreUri(uriPermissions)) {
                awaitingSdDelete = true;
                showSdCardHintDialog();
            } else {
                // This is the saved tree URI, since hasProperStoreUri just matched it.
                Uri storeUriIs = uriPermissions.get(0).getUri();
                deleteFileFromSd(this, storeUriIs, pendingDeletePath);
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.showToast(this, "Some Error Occurs777");
        }
    }

    /**
     * Compares only the first persisted grant with the saved tree URI string, so callers must make
     * sure the list is not empty.
     */
    public boolean hasProperStoreUri(List<UriPermission> list) {
        return list.get(0).getUri().toString()
                .equals(sessionPrefs.getTreeUri());
    }

    /**
     * Yes opens the folder picker and keeps the parked operation for onActivityResult. Cancel
     * drops that operation and leaves action mode. mHintDialog is assigned before show, so both
     * handlers can dismiss it.
     */
    public final void showSdCardHintDialog() {
        View view = getLayoutInflater().inflate(R.layout.player_hint_sdcard_dialog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        TextView yes = view.findViewById(R.id.tv_sdcard_hint_yes);
        TextView cancel = view.findViewById(R.id.tv_sdcard_hint_cancel);
        builder.setView(view);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View _view) {
                selectSdRootFirstTime();
                mHintDialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View _view) {
                mHintDialog.dismiss();
                // The cancelled change is dropped, so a later pick resumes only its own.
                awaitingSdDelete = awaitingSdPermission = false;
                closeAction();
                Toast.makeText(PlayerMainActivity.this, "Failed", Toast.LENGTH_SHORT).show();
            }
        });
        mHintDialog = builder.create();
        mHintDialog.show();
    }

    /**
     * Request code 99 is the value onActivityResult checks.
     */
    public void selectSdRootFirstTime() {
        try {
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
            startActivityForResult(intent, 99);
        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.showToast(this, "Some Error Occurs888");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        super.onActivityResult(requestCode, resultCode, resultData);
        // 99 is the request code used in selectSdRootFirstTime.
        if (resultCode == Activity.RESULT_OK && requestCode == 99) {
            if (resultData != null) {
                Uri uri = resultData.getData();
                if (uri == null) {
                    return;
                }
                // Only a picked tree that passes sdFolderChecker is saved. The persistable
                // permission is taken so that later calls to getPersistedUriPermissions match the
                // saved URI. A parked delete wins over a parked rename. A wrong pick shows a
                // snackbar and reopens the picker, and this repeats until the user picks a valid
                // folder or cancels.
                if (sdFolderChecker.isProperSdFolder(uri)) {
                    try {
                        Uri treeUri = resultData.getData();
                        sessionPrefs.setTreeUri(treeUri.toString());
                        getContentResolver().takePersistableUriPermission(treeUri,
                                Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    } catch (Exception e) {
                        e.printStackTrace();
                        AppUtils.showToast(this, "Some Error Occurs26");
                    }
                    if (awaitingSdDelete) {
                        awaitingSdDelete = false;
                        deleteFileFromSd(this, uri, pendingDeletePath);
                    } else {
                        if (awaitingSdPermission) {
                            awaitingSdPermission = false;
                            renameViaSdTree(Uri.parse(sessionPrefs.getTreeUri()), pendingRenamePath, pendingNewName);
                        }
                    }
                } else {
                    AppUtils.showSnackBar(this, pRecyclerView, "Please Select SD CARD");
                    selectSdRootFirstTime();
                }
            }
        }
    }

    /**
     * Delete counterpart of renameViaSdTree. A missing segment leaves nothing to delete. The toast
     * reports selectedFolders.size(), and the rows are then replaced with the sorted selection; no
     * rescan is started here.
     */
    public void deleteFileFromSd(Context context, Uri uri, String path) {
        try {
            DocumentFile file = DocumentFile.fromTreeUri(context, uri);
            File fnew = new File(path);
            String trimmedPath = fnew.getPath();
            String[] parts = trimmedPath.split("\\/");
            // Walk down from the granted tree root, skipping the leading storage and volume segments
            for (int i = 3; i < parts.length; i++) {
                if (file != null) {
                    file = file.findFile(parts[i]);
                }
            }
            if (file != null) {
                if (file.delete()) {
                    Toast.makeText(this, selectedFolders.size() + " Video Deleted", Toast.LENGTH_SHORT).show();
                }
                Collections.sort(selectedFolders, new VideoComparator(this));
                mAdapter.updateAdapter(selectedFolders);
                mAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each scan needs a new instance, because an AsyncTask runs only once. As an inner class it
     * keeps a reference to the outer activity; doInBackground uses that outer instance, while
     * onPostExecute goes through the weak reference and skips an activity that is finishing.
     */
    public class MediaScanTask extends AsyncTask<Void, String, String> {
        public WeakReference<PlayerMainActivity> activityRef;

        public MediaScanTask(PlayerMainActivity activity) {
            activityRef = new WeakReference<PlayerMainActivity>(activity);
        }

        @Override
        public String doInBackground(Void... _params) {
            // Fills hashMapFolder off the UI thread; the map is read back only in onPostExecute on
            // the UI thread.
            PlayerMainActivity.this.getAllMedia();
            return null;
        }

        @Override
        public void onPostExecute(String _result) {
            super.onPostExecute(_result);
            PlayerMainActivity activity = activityRef.get();
            if (activity != null && !activity.isFinishing()) {
                for (Map.Entry<String, ArrayList<VideoItem>> entry : activity.hashMapFolder.entrySet()) {
                    VideoFolder mFolderData = new VideoFolder();
                    // The row name is the last path segment, e.g. "/storage/emulated/0/Movies"
                    // gives "Movies", and the row path is the full key.
                    mFolderData.setName(new File(String.valueOf(entry.getKey())).getName());
                    mFolderData.set_list(entry.getValue());
                    mFolderData.setPath(String.valueOf(entry.getKey()));
                    activity._listFolder.add(mFolderData);
                    activity.mAdapter.listFolder.add(mFolderData);
                }
                MediaMetadataRetriever metadataRetriever = activity.metadataRetriever;
                if (metadataRetriever != null) {
                    try {
                        metadataRetriever.release();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                activity.mAdapter.notifyDataSetChanged();
                // This must follow the row additions, because getSessionData searches
                // mAdapter.listFolder for the video to resume.
                activity.getSessionData();
                activity.mRefreshLayout.setRefreshing(false);
            }
        }
    }

    /**
     * The first resume after onCreate is skipped because a scan is already running. Later resumes,
     * when not searching and with storage granted, clear the rows at once and rescan one second
     * later through refresh.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            if (!firstResumeDone) {
                firstResumeDone = true;
            } else {
                if (!searchActive && storageGranted) {
                    hashMapFolder.clear();
                    mAdapter.listFolder.clear();
                    mAdapter.notifyDataSetChanged();
                    mRefreshLayout.setRefreshing(true);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refresh();
                        }
                    }, 1000);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks for PlayerFloatingService by class name among running services. On recent Android
     * versions getRunningServices reports only the caller's own services, which covers this
     * service.
     */
    public boolean isMyServiceRunning(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (PlayerFloatingService.class.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

}
