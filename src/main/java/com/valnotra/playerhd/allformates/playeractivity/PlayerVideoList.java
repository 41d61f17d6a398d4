/*
 * Shows one folder's videos, handed in through the launching intent, in a RecyclerView that
 * switches between a list and a three-column grid and mixes type 2 placeholder rows in among the
 * videos. LoadVideosTask rebuilds the adapter's list and mListFromDb_final from _listVideo, while
 * mListFromDb_final_withoutAd keeps the intent's order so getOriginalPosition can turn an adapter
 * position back into a video index. A long press or the select menu entry opens an action mode,
 * and selectedVideos then feeds delete, hide, share and properties. Files on the volume named by
 * storageRootName are changed through a persisted document tree grant. When no grant matches, a
 * flag records the pending delete, hide or rename, the hint dialog opens the folder picker, and
 * onActivityResult resumes that action.
 */
package com.valnotra.playerhd.allformates.playeractivity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.UriPermission;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.Formatter;
import android.view.ContextThemeWrapper;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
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
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.documentfile.provider.DocumentFile;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valnotra.playerhd.allformates.R;
import com.valnotra.playerhd.allformates.playerclasses.PlayerFloatingService;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import unnamed.AdManager;
import unnamed.AppPreferences;
import unnamed.AppUtils;
import unnamed.ItemClickCallback;
import unnamed.OptionsBottomSheet;
import unnamed.PreferenceHelper;
import unnamed.SdCardValidator;
import unnamed.Glide;
import unnamed.ToolbarMoreListener;
import unnamed.VideoItem;
import unnamed.VideoListAdapter2;
import unnamed.VideoListSpanSizeLookup;

public class PlayerVideoList extends AppCompatActivity implements ItemClickCallback, OptionsBottomSheet.BottomSheetListener, PopupMenu.OnMenuItemClickListener {
    /**
     * Result of the most recent getFileParent call, kept as a field so a failed lookup returns the
     * previous value.
     */
    public String fileParent;

    public LinearLayoutManager mLayoutManager;
    public GridLayoutManager gridLayoutManager;
    public ImageView mImg_toolbar;
    public AppPreferences mSessionManager;
    public VideoListAdapter2 mListAdapter;
    public RecyclerView pRecyclerView;
    public ArrayList<VideoItem> mListFromDb_final;
    public TextView toolbarTitle;
    public ImageView moreButton;
    public RelativeLayout normalToolbar;
    public RelativeLayout actionModeToolbar;
    public AlertDialog mPropertiesDial;
    public ImageView actionCloseButton;
    public ImageView actionDeleteButton;
    public ImageView actionMoreButton;
    public ImageView backButton;
    public boolean isCreating;
    public TextView selectedCountText;
    /**
     * Kept in step with selectedVideos by prepareSelection, and set back to zero by
     * closeActionMode.
     */
    public int selectedCount = 0;
    /**
     * The video list from the intent and the source LoadVideosTask rebuilds from. Rename and
     * SD-card lock edit or remove its entries before a reload.
     */
    public ArrayList<VideoItem> _listVideo;
    public ArrayList<VideoItem> selectedVideos;
    public AppUtils appUtils;
    public boolean isInActionMode = false;
    /**
     * This flag and needsSdPermissionForMove and needsSdPermissionForRename mark which change
     * waits for a folder grant. onActivityResult checks them in the order delete, move, rename,
     * and clears only the one it resumes.
     */
    public boolean needsSdPermissionForDelete;
    public boolean needsSdPermissionForMove;
    public ImageView hideMultipleButton;
    public ArrayList<VideoItem> privateList;
    public SdCardValidator storageUtil;
    public String folderName;
    public String storageRootName;
    /**
     * Path of the file whose plain delete failed, read again by onActivityResult once a tree grant
     * is picked.
     */
    public String pendingDeletePath;
    public String newName;
    /**
     * Reused across share actions and cleared before each fill.
     */
    public ArrayList<String> sharePaths;
    /**
     * Items hidden in the current run, passed to the adapter's updateAdapter after the delay.
     */
    public ArrayList<VideoItem> hiddenVideos;
    public boolean hideRequested;
    /**
     * Set by hideFile and lockVideosOnSdCard to the dot-prefixed path, then read at once by the
     * same method to build the private entry.
     */
    public String hiddenPath;
    public AlertDialog mConformHideDialog;
    public static boolean isFirstTimeOnCreate, isFirstTimeOnCreateSingle;
    public LinearLayout multiPropLayout;
    public LinearLayout singlePropLayout;
    public TextView propDialogTitle;
    public TextView propName;
    public TextView propLocation;
    public TextView propDate;
    public TextView propSize;
    public TextView propFileType;
    public TextView propMultiTitle;
    public TextView propMultiContain;
    public TextView propMultiSize;
    public AlertDialog mPropertiesDialogMulti;
    public AlertDialog mHintDialog;
    public boolean needsSdPermissionForRename;
    public String renamePath;
    public View propertiesView;
    public ProgressBar mProgressBar;
    /**
     * Written by buildRenamedFile and renameVideoFile, and read right after by their callers to
     * get the new name and path.
     */
    public File renamedFile;
    /**
     * Adapter position of the row being renamed, stored by the rename dialog before renameFile
     * runs, so both rename paths can find the _listVideo entry later.
     */
    public int indexRename;
    public AdView adView;

    /**
     * One shared type 2 item that LoadVideosTask may insert at several places in the adapter list.
     */
    public VideoItem _adPojo;
    /**
     * Layout mode read from preferences: 1 builds the grid and 0 the list in setupRecyclerView.
     * The adapter is created only for these two values.
     */
    public int isGrid;
    /**
     * Videos only, in intent order. getOriginalPosition searches it by path to skip the
     * placeholder rows the adapter list holds.
     */
    public ArrayList<VideoItem> mListFromDb_final_withoutAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.player_activity_video_list);


        isCreating = true;

        // The banner AdView is only created and loaded when AdManager reports a connection, so
        // adView stays null otherwise.
        if (AdManager.isInternetOn(this)) {
            String fb_banner_id = PreferenceHelper.getString(this, "FB_Banner_id", "");
            RelativeLayout adViewContainer = findViewById(R.id.adViewContainer);
            adView = new AdView(this, fb_banner_id, AdSize.BANNER_320_50);
            adViewContainer.addView(adView);
            adView.loadAd();
        }

        // The order matters: views are bound before fields use them, initFields creates the lists
        // readIntentData fills, and setupRecyclerView needs isGrid from initFields. Any exception
        // in the chain ends setup with a toast.
        try {
            Toolbar toolbar = findViewById(R.id.toolbar_videoList);
            setSupportActionBar(toolbar);
            bindViews();
            initFields();
            getSdCard();
            moreButton.setOnClickListener(new ToolbarMoreListener(this));
            readIntentData();
            setupRecyclerView();

            // The field gridLayoutManager was created in setupRecyclerView even in list mode, so
            // this lookup is set whichever mode is active.
            gridLayoutManager.setSpanSizeLookup(new VideoListSpanSizeLookup(this));

            // Fills the adapter from _listVideo off the main thread. The click listeners below are
            // attached after the adapter exists.
            new LoadVideosTask(this).execute();
            setupClickListeners();
        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.showToast(this, "Some Error Occurs");
        }
    }

    public final void setupClickListeners() {
        mImg_toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // toggleItemViewType's result picks the new mode: true switches to the list, false
                // to the grid. Placeholders are re-placed and row types converted before the
                // layout manager is swapped.
                if (mListAdapter.toggleItemViewType()) {
                    //list
                    addAdPosition();
                    // Grid rows carry type 4, so they are turned back into type 1 for the list
                    // layout.
                    adAdTypeContent();
                    // The choice is saved so the next screen starts in the same mode through
                    // isGrid.
                    mSessionManager.setIsGridView(0);
                    mImg_toolbar.setImageResource(R.drawable.ic_view_list);
                    mLayoutManager = new LinearLayoutManager(PlayerVideoList.this);
                    pRecyclerView.setLayoutManager(mLayoutManager);

                } else {
                    //grid
                    addAdPositionGrid();
                    // List rows of type 1 become type 4 for the grid layout.
                    adAdTypeContentGird();
                    mSessionManager.setIsGridView(1);
                    mImg_toolbar.setImageResource(R.drawable.ic_view_grid);
                    // A new local manager that shadows the field, so the field keeps its own
                    // lookup.
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(PlayerVideoList.this, 3);
                    // Types 2 and 3 take all 3 columns, so a placeholder fills a whole row, while
                    // every other row takes one column.
                    gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                        @Override
                        public int getSpanSize(int i) {
                            switch (mListAdapter.getItemViewType(i)) {
                                case 2:
                                case 3:
                                    return 3;
                                default:
                                    return 1;
                            }
                        }
                    });

                    gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
                    pRecyclerView.setLayoutManager(gridLayoutManager);
                }

                // Needed because the adapter's list was edited in place and row types changed.
                mListAdapter.notifyDataSetChanged();
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        actionMoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopUp(v);
            }
        });

        actionDeleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteDialog();
            }
        });

        actionCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActionMode();
            }
        });


        hideMultipleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes 0 as the position, which matters only when hideRequested is set. The row
                // "hide" action sets it, so this button hides the current selection.
                openConfirmHideDialog(0);
            }
        });
    }

    /**
     * Turns every type 4 item in the adapter list into type 1, the form the list layout uses.
     */
    public void adAdTypeContent() {

        for (int i = 0; i < mListAdapter.mList_video.size(); i++) {
            if (mListAdapter.mList_video.get(i).getType() == 4) {
                mListAdapter.mList_video.get(i).setType(1);
            }

        }
    }

    /**
     * The reverse of adAdTypeContent: each type 1 item becomes type 4 for the grid.
     */
    public void adAdTypeContentGird() {

        for (int i = 0; i < mListAdapter.mList_video.size(); i++) {
            if (mListAdapter.mList_video.get(i).getType() == 1) {
                mListAdapter.mList_video.get(i).setType(4);
            }

        }
    }

    /**
     * Clears old placeholders, then puts one at index 3. The loop only reaches i == 3 when the
     * list holds at least 4 items, so with 2 or 3 items no placeholder is added; for example, 10
     * videos give v0, v1, v2, placeholder, v3 and so on.
     */
    public void addAdPositionGrid() {
        removeAdItems();

        VideoItem adPojo = new VideoItem();
        adPojo.setType(2);

        if (mListAdapter.mList_video != null && mListAdapter.mList_video.size() > 1) {
            for (int i = 0; i < mListAdapter.mList_video.size(); i++) {

                if (i == 3) {
                    mListAdapter.mList_video.add(3, adPojo);
                }
            }
        }
    }

    /**
     * Returns to the normal toolbar and drops the selection. Many flows call this after their
     * work, so anything that still needs selectedVideos must read it first.
     */
    public void closeActionMode() {
        selectedVideos.clear();
        selectedCount = 0;
        selectedCountText.setText(R.string.zero_item);
        isInActionMode = false;
        normalToolbar.setVisibility(View.VISIBLE);
        actionModeToolbar.setVisibility(View.GONE);
        mListAdapter.notifyDataSetChanged();
    }

    /**
     * Both branches start the adapter with an empty list. LoadVideosTask fills mList_video later,
     * and the third constructor argument differs between list and grid.
     */
    public final void setupRecyclerView() {
        gridLayoutManager = new GridLayoutManager(this, 3);
        if (isGrid == 1) {
            mListAdapter = new VideoListAdapter2(new ArrayList<VideoItem>(), this, false, Glide.with(this));
            gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
            pRecyclerView.setLayoutManager(gridLayoutManager);
        } else if (isGrid == 0) {
            mListAdapter = new VideoListAdapter2(new ArrayList<VideoItem>(), this, true, Glide.with(this));
            mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            pRecyclerView.setLayoutManager(mLayoutManager);
        }

        mListAdapter.setOnItemClickListener(this);
    }

    /**
     * Walks a document tree from its root down to deletePath and deletes the file it finds.
     * treeUri must be the card root, because the walk skips the first segments of the path.
     */
    public void deleteFileFromSd(
            Context context,
            Uri treeUri,
            String deletePath
    ) {

        DocumentFile documentFile = DocumentFile.fromTreeUri(context, treeUri);
        String segmentPath = new File(deletePath).getPath();
        String[] split = segmentPath.split("\\/");
        // Starting at index 3 skips the volume prefix. For "/storage/card/Movies/a.mp4" the split
        // gives "", "storage", "card", "Movies", "a.mp4", so the lookups are "Movies" and then
        // "a.mp4".
        for (int i = 3; i < split.length; i++) {
            if (documentFile != null) {
                documentFile = documentFile.findFile(split[i]);
            }
        }

        // If any segment is missing, documentFile becomes null and nothing happens: no toast and
        // no action mode reset.
        if (documentFile != null) {
            if (documentFile.delete()) {
                appUtils.scanFile(deletePath, this);
                mListAdapter.updateAdapter(selectedVideos);
                AppUtils.showToast(this, selectedVideos.size() + " Video Deleted");
            }
            closeActionMode();
        }
    }

    /**
     * A plain File.delete is tried first. When it fails, the delete goes through the persisted
     * tree grant instead. Without a matching grant, the path is kept in pendingDeletePath and
     * onActivityResult finishes the delete once a folder is picked.
     */
    public void deleteItem() {
        if (!selectedVideos.isEmpty()) {
            // closeActionMode below empties selectedVideos, so the loop walks a copy
            ArrayList<VideoItem> toDelete = new ArrayList<>(selectedVideos);
            for (int i = 0; i < toDelete.size(); i++) {
                String path = toDelete.get(i).getVideo_path();

                try {
                    File file = new File(path);
                    if (file.exists()) {
                        if (!file.isDirectory()) {
                            // Each success removes the selected items from the adapter and closes
                            // the action mode. Later loop rounds then work from the copy.
                            if (file.delete()) {
                                //Delete from internal or extra sd card
                                appUtils.scanFile(path, this);
                                mListAdapter.updateAdapter(selectedVideos);
                                closeActionMode();

                                // mListFromDb_final is only rebuilt by LoadVideosTask, so this
                                // check sees the list as it was at the last load.
                                if (mListFromDb_final.size() < 1)
                                    pRecyclerView.setVisibility(View.GONE);

                            } else {
                                pendingDeletePath = path;

                                //delete from external sd card
                                List<UriPermission> permissions = getContentResolver().getPersistedUriPermissions();
                                // A grant counts only when the first persisted URI equals the tree
                                // URI saved in preferences.
                                if (permissions.size() > 0 && hasProperStoreUri(permissions)) {
                                    deleteFileFromSd(this, permissions.get(0).getUri(), pendingDeletePath);
                                } else {
                                    needsSdPermissionForDelete = true;
                                    showSdCardHintDialog();
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            Toast.makeText(this, "No video selected", Toast.LENGTH_SHORT).show();
            closeActionMode();
        }
    }

    /**
     * Runs only when the intent carries extras and FROM equals "main_page", ignoring case. A null
     * FROM with other extras throws here, and onCreate's catch shows a toast.
     */
    public final void readIntentData() {
        if (getIntent().getExtras() != null && getIntent().getStringExtra("FROM").equalsIgnoreCase("main_page")) {
            folderName = getIntent().getStringExtra("mName");
            _listVideo = getIntent().getParcelableArrayListExtra("video_data");
            toolbarTitle.setText(folderName);
            // Keeps a separate, placeholder-free copy for position lookups.
            mListFromDb_final_withoutAd.addAll(_listVideo);
        }
    }

    /**
     * Must run before readIntentData and setupRecyclerView, which write into these lists and read
     * isGrid.
     */
    public final void initFields() {
        isFirstTimeOnCreateSingle = true;
        isFirstTimeOnCreate = true;
        mSessionManager = new AppPreferences(this);
        mListFromDb_final = new ArrayList<>();
        _listVideo = new ArrayList<>();
        selectedVideos = new ArrayList<>();
        appUtils = new AppUtils();
        privateList = new ArrayList<>();
        storageUtil = new SdCardValidator();
        sharePaths = new ArrayList<>();
        hiddenVideos = new ArrayList<>();
        isGrid = mSessionManager.getIsGridView();
        mListFromDb_final_withoutAd = new ArrayList<>();
        // The single placeholder item LoadVideosTask inserts. Its type 2 is what removeAdItems and
        // the span lookups test for.
        _adPojo = new VideoItem();
        _adPojo.setType(2);
    }

    public final void bindViews() {
        pRecyclerView = findViewById(R.id.rv_videoList);
        mImg_toolbar = findViewById(R.id.img_toolbar);
        toolbarTitle = findViewById(R.id.tv_toolbar);
        moreButton = findViewById(R.id.img_toolbarList_more);
        normalToolbar = findViewById(R.id.rl_toolBarVideoList);
        actionModeToolbar = findViewById(R.id.rl_toolBarVideoList_actionMode);
        actionCloseButton = findViewById(R.id.img_toolBarVideoList_actionClose);
        actionDeleteButton = findViewById(R.id.img_tbVideoList_actionDelete);
        actionMoreButton = findViewById(R.id.img_tbVideoList_actionMore);
        backButton = findViewById(R.id.img_tbList_back);
        selectedCountText = findViewById(R.id.tv_tbSelected);
        hideMultipleButton = findViewById(R.id.img_tbVideoList_hideMultiple);
        mProgressBar = findViewById(R.id.pb_videoList);
        // The properties layout is inflated once and reused by both properties dialogs, so each
        // show must first detach it from the previous dialog.
        propertiesView = getLayoutInflater().inflate(R.layout.player_dialog_properties, null);
        multiPropLayout = propertiesView.findViewById(R.id.ll_proDiaMul_layout);
        singlePropLayout = propertiesView.findViewById(R.id.ll_propDialog_video);
        propName = propertiesView.findViewById(R.id.tv_propDialog_valueName);
        propLocation = propertiesView.findViewById(R.id.tv_propDialog_valueLocation);
        propDate = propertiesView.findViewById(R.id.tv_propDialog_valueDate);
        propSize = propertiesView.findViewById(R.id.tv_propDialog_valueSize);
        propDialogTitle = propertiesView.findViewById(R.id.tv_propDialog_title);
        propFileType = propertiesView.findViewById(R.id.tv_propDialog_file_type);
        propMultiTitle = propertiesView.findViewById(R.id.tv_propDialogMultiple_title);
        propMultiContain = propertiesView.findViewById(R.id.tv_propDialMultiValueContain);
        propMultiSize = propertiesView.findViewById(R.id.tv_propDialMultiValueSize);
    }

    /**
     * Takes the canonical parent of path and returns its third "/" segment, the volume name. For
     * "/storage/card/Movies/a.mp4" the parent is "/storage/card/Movies", giving "card". Fewer
     * segments throw ArrayIndexOutOfBoundsException, which is not caught here.
     */
    public String getFileParent(String path) {
        try {
            this.fileParent = new File(path).getCanonicalFile().getParent().split(Pattern.quote("/"))[2];
        } catch (IOException e2) {
            e2.printStackTrace();
        }
        return this.fileParent;
    }

    /**
     * Maps an adapter position, which counts placeholder rows, to the index of the same video in
     * mListFromDb_final_withoutAd by comparing paths without case. A position out of range or a
     * path not found gives 0.
     */
    public int getOriginalPosition(int tabPosition) {
        String clickedVideoPath = "";
        if (mListAdapter.mList_video != null && !mListAdapter.mList_video.isEmpty() && tabPosition < mListAdapter.mList_video.size()) {
            clickedVideoPath = mListAdapter.mList_video.get(tabPosition).getVideo_path();
        }
        if (this.mListFromDb_final_withoutAd != null) {
            for (int i = 0; i < this.mListFromDb_final_withoutAd.size(); i++) {
                if (clickedVideoPath.equalsIgnoreCase(this.mListFromDb_final_withoutAd.get(i).getVideo_path())) {
                    return i;
                }
            }
        }
        return 0;
    }

    /**
     * Keeps the volume segment of the first storage directory, for example "card" from
     * "/storage/card". When no external memory is reported, storageRootName stays null, and every
     * equalsIgnoreCase against it is false.
     */
    public void getSdCard() {
        if (AppUtils.externalMemoryAvailable(this)) {
            this.storageRootName = PlayerMainActivity.getStorageDirectories(this)[0].split(Pattern.quote("/"))[2];
        }
    }

    /**
     * Removes type 2 and type 3 items from the adapter list in place. A list of size 0 or 1 is
     * left as it is, and any exception becomes a toast.
     */
    public final void removeAdItems() {

        try {

            if (mListAdapter.mList_video != null && mListAdapter.mList_video.size() > 1) {
                for (int i = 0; i < mListAdapter.mList_video.size(); i++) {

                    if (mListAdapter.mList_video.get(i).getType() == 2) {
                        mListAdapter.mList_video.remove(i);
                    } else if (mListAdapter.mList_video.get(i).getType() == 3) {
                        mListAdapter.mList_video.remove(i);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(PlayerVideoList.this, "some error", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Clears old placeholders, then adds one after the first video and one at each index that is a
     * nonzero multiple of 15. The loop bound grows as items are added. For 20 videos: index 1 gets
     * one (size 21), then index 15 gets one (size 22), and the loop stops before 30. A single
     * video just gets one placeholder after it.
     */
    public void addAdPosition() {

        removeAdItems();
        if (mListAdapter.mList_video != null && mListAdapter.mList_video.size() >= 1) {
            VideoItem adPojo = new VideoItem();
            adPojo.setType(2);

            if (mListAdapter.mList_video.size() == 1) {
                mListAdapter.mList_video.add(1, adPojo);
            } else {


                for (int i = 0; i < mListAdapter.mList_video.size(); i++) {

                    if (i == 1) {
                        mListAdapter.mList_video.add(1, adPojo);
                    }
                    if (i != 0 && i % 15 == 0) {
                        mListAdapter.mList_video.add(i, adPojo);
                    }
                }
            }
        }

    }

    /**
     * Hides a file by renaming it to the same name with a leading dot in the same folder, and
     * records that path in hiddenPath. A missing file leaves dst null, and renameTo then throws
     * NullPointerException.
     */
    public boolean hideFile(File file) {

        File dst = null;
        if (file.exists()) {
            dst = new File(file.getParent(), "." + file.getName());
            this.hiddenPath = dst.getPath();

        }
        return file.renameTo(dst);
    }

    /**
     * With hideRequested set by the row "hide" action, the selection is replaced by that one
     * adapter row. Otherwise the current selection is hidden as it is. Exceptions are only
     * printed.
     */
    public void hideMultipleVideo(int tabPosition) {

        try {
            if (hideRequested) {
                hideRequested = false;
                if (selectedVideos != null) {
                    selectedVideos.clear();
                    selectedVideos.add(mListAdapter.mList_video.get(tabPosition));
                    hideVideos(selectedVideos);
                }

            } else {
                if (selectedVideos != null && !selectedVideos.isEmpty()) {
                    hideVideos(selectedVideos);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only switches toolbars and redraws. Items get into selectedVideos through prepareSelection.
     */
    public final void enterActionMode() {
        try {
            isInActionMode = true;
            normalToolbar.setVisibility(View.GONE);
            actionModeToolbar.setVisibility(View.VISIBLE);
            mListAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();

            AppUtils.showToast(this, getString(R.string.some_error));
        }

    }

    /**
     * The first item's folder decides the path for the whole batch. Items on the storageRootName
     * volume go through the tree grant, or wait for one. All other items are renamed with hideFile
     * one by one.
     */
    public final void hideVideos(ArrayList<VideoItem> videoItems) {
        this.hiddenVideos.clear();
        if (videoItems != null && !videoItems.isEmpty()) {
            // The parent directory is passed, and getFileParent takes its parent again. For
            // "/storage/card/Movies/a.mp4" that is "/storage/card", and segment 2 is still "card".
            String fileParent = getFileParent(String.valueOf(new File(videoItems.get(0).getVideo_path()).getParentFile()));
            if (fileParent.equalsIgnoreCase(this.storageRootName)) {
                List<UriPermission> persistedUriPermissions = getContentResolver().getPersistedUriPermissions();
                if (persistedUriPermissions.size() > 0 && hasProperStoreUri(persistedUriPermissions)) {
                    lockVideosOnSdCard(videoItems, persistedUriPermissions.get(0).getUri());
                } else {
                    needsSdPermissionForMove = true;
                    showSdCardHintDialog();
                }
                // The card branch returns here, so the local loop and the toast below only apply
                // off the card.
                return;
            }

            // Each success is added to hiddenVideos and stored as a new type 1 private entry under
            // its hidden path. It also posts one delayed adapter update, so a batch of n posts n
            // updates.
            for (int i = 0; i < videoItems.size(); i++) {
                boolean hidden = hideFile(new File(videoItems.get(i).getVideo_path()));
                if (hidden) {
                    this.hiddenVideos.add(videoItems.get(i));
                    String name;
                    appUtils.scanFile(videoItems.get(i).getVideo_path(), this);
                    VideoItem videoItem = new VideoItem();
                    videoItem.setType(1);
                    videoItem.setVideo_duration(videoItems.get(i).getVideo_duration());
                    videoItem.setVideo_path(this.hiddenPath);

                    // drop the leading dot and the extension
                    name = SdCardValidator.getName(hiddenPath).substring(1);
                    // Example: "/m/.holiday.mp4" gives "holiday". The hidden name needs a dot
                    // after the leading one, or lastIndexOf returns -1 and substring throws.
                    videoItem.setName(name.substring(0, name.lastIndexOf(".")));


                    // The saved private list is read fresh from preferences, extended by one item
                    // and written back, so earlier entries are kept.
                    this.privateList.clear();
                    this.privateList = this.mSessionManager.getPrivateDataList();
                    this.privateList.add(videoItem);
                    this.mSessionManager.setPrivateDataList(this.privateList);

                    mProgressBar.setVisibility(View.VISIBLE);
                    updateUiWithHandlerWhenHide(hiddenVideos);
                }
            }
            // Shown after the loop whether or not any rename worked.
            AppUtils.showToast(this, "Videos is Locked, watch in at private folder");

        }
    }

    /**
     * Compares only the first persisted URI with the saved tree URI. The list must not be empty;
     * callers check its size first.
     */
    public boolean hasProperStoreUri(List<UriPermission> list) {
        return list.get(0).getUri().toString().equals(this.mSessionManager.getTreeUri());
    }

    /**
     * Offers the folder picker for the card. Proceed launches it and leaves the pending flag set
     * for onActivityResult; cancel clears every pending flag.
     */
    public final void showSdCardHintDialog() {
        View dialogLayout = getLayoutInflater().inflate(R.layout.player_hint_sdcard_dialog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        TextView proceedBt = dialogLayout.findViewById(R.id.tv_sdcard_hint_yes);
        TextView cancelBt = dialogLayout.findViewById(R.id.tv_sdcard_hint_cancel);
        builder.setView(dialogLayout);
        proceedBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectSdRootFirstTime();
                mHintDialog.dismiss();
            }
        });
        cancelBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mHintDialog.dismiss();
                // The cancelled change is dropped, so a later pick resumes only its own.
                needsSdPermissionForDelete = needsSdPermissionForMove = needsSdPermissionForRename = false;
                Toast.makeText(PlayerVideoList.this, "Failed", Toast.LENGTH_SHORT).show();
                closeActionMode();
            }
        });
        mHintDialog = builder.create();
        mHintDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // -1 is Activity.RESULT_OK and 99 is the request code sent by selectSdRootFirstTime. A
        // missing intent or URI returns without clearing the pending flags.
        if (resultCode == -1 && requestCode == 99) {
            Uri data;
            if (intent != null)
                data = intent.getData();
            else
                return;
            if (data == null)
                return;
            // When the picked tree passes isProperSdFolder, it is saved as the tree URI and
            // granted persistently. Otherwise the picker opens again with a toast, so the pending
            // flags stay set.
            if ((this).storageUtil.isProperSdFolder(data)) {
                data = intent.getData();
                (this).mSessionManager.setTreeUri(data.toString());
                (this).getContentResolver().takePersistableUriPermission(data, 3);
                // Only the first set flag in the order delete, move, rename is resumed and
                // cleared. Any other flag stays set for a later pick.
                if ((this).needsSdPermissionForDelete) {
                    (this).needsSdPermissionForDelete = false;
                    (this).deleteFileFromSd((this), data, (this).pendingDeletePath);
                } else if ((this).needsSdPermissionForMove) {
                    (this).needsSdPermissionForMove = false;
                    (this).lockVideosOnSdCard((this).selectedVideos, data);
                } else if ((this).needsSdPermissionForRename) {
                    (this).needsSdPermissionForRename = false;
                    (this).renameOnSdCard(Uri.parse((this).mSessionManager.getTreeUri()), (this).renamePath, (this).newName);
                }

            } else {
                (this).selectSdRootFirstTime();
                AppUtils.showToast(this, "Please Select SD CARD");
            }
        }

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClicked(String action, int tabPosition) {
        // Handles an action chosen for a single row. tabPosition is an adapter position, so it
        // indexes mListAdapter.mList_video, and properties maps it through getOriginalPosition.
        // Any exception becomes a toast.
        try {
            if (action.equalsIgnoreCase("hide")) {
                this.hideRequested = true;
                openConfirmHideDialog(tabPosition);

            } else if (action.equalsIgnoreCase("properties")) {

                String[] data = getPropertiesData(tabPosition);
                showPropertiesDialog(data);
            } else if (action.equalsIgnoreCase("rename_video_list")) {
                // The rename dialog is prefilled with the item's name without its extension.
                showRenameDialog(tabPosition, SdCardValidator.stripExtension(new File(mListAdapter.mList_video.get(tabPosition).getName()).getName()));

            } else if (action.equalsIgnoreCase("share_video")) {
                ArrayList<String> paths = new ArrayList<>();
                paths.add(this.mListAdapter.mList_video.get(tabPosition).getVideo_path());
                shareVideos(paths);
            }
        } catch (Exception e2) {
            e2.printStackTrace();
            AppUtils.showToast(this, "Some Error");
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Handles both popup menus: properties and share use the current selection, and select enters
     * action mode. Unknown ids return false so the menu can pass them on.
     */
    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        String[] data = null;
        switch (menuItem.getItemId()) {

            case R.id.action_list_action_properties:
                try {
                    if (this.selectedVideos == null || this.selectedVideos.isEmpty()) {

                        AppUtils.showToast(this, "No Video Selected");
                    } else if (this.selectedVideos.size() < 2) {
                        data = new String[4];
                        data[0] = new File(this.selectedVideos.get(0).getName()).getName();
                        data[1] = getAbsolutePathOf(this.selectedVideos.get(0).getVideo_path());
                        data[2] = getDateModified(this.selectedVideos.get(0).getVideo_path());
                        data[3] = getFormattedSize(this.selectedVideos.get(0).getVideo_path());
                        showPropertiesDialog(data);
                    } else {
                        String[] multiData = new String[2];
                        long size = 0;
                        int i = 0;

                        // Adds up the file lengths. A missing file counts as 0 bytes, because
                        // File.length returns 0 for it.
                        while (i < this.selectedVideos.size()) {
                            File file = new File(this.selectedVideos.get(i).getVideo_path());
                            size += file.length();
                            i++;
                        }
                        multiData[0] = String.valueOf(this.selectedVideos.size());
                        multiData[1] = Formatter.formatFileSize(this, size);


                        showMultiPropertiesDialog(multiData);
                    }

                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    AppUtils.showToast(this, getString(R.string.some_error));

                }
                return true;

            case R.id.action_list_action_share:
                try {
                    sharePaths.clear();
                    if (selectedVideos != null && !selectedVideos.isEmpty()) {
                        for (int i = 0; i < selectedVideos.size(); i++) {
                            sharePaths.add(selectedVideos.get(i).getVideo_path());
                        }
                    }
                    // sharePaths is never null here, so shareVideos is called even with an empty
                    // selection.
                    if (sharePaths != null)
                        shareVideos(sharePaths);

                } catch (Exception e) {
                    e.printStackTrace();
                    AppUtils.showToast(this, getString(R.string.some_error));
                }
                return true;

            case R.id.action_list_select:
                enterActionMode();
                return true;
            default:
                return false;

        }
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.isCreating) {
            this.isCreating = false;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    public void openConfirmHideDialog(final int tabPosition) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.lock_conform);
            builder.setMessage(R.string.lock_conform_desc);
            builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface confirmDialog, int which) {
                    PlayerVideoList.this.hideMultipleVideo(tabPosition);
                }
            });
            builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface confirmDialog, int which) {
                    PlayerVideoList.this.hideRequested = false;
                    PlayerVideoList.this.mConformHideDialog.dismiss();
                    PlayerVideoList.this.closeActionMode();
                }
            });
            this.mConformHideDialog = builder.create();
            this.mConformHideDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.showToast(this, getString(R.string.some_error));
        }
    }

    /**
     * The CheckBox state after the click decides whether the row is added or removed. view must be
     * a CheckBox or the cast throws ClassCastException.
     */
    public void prepareSelection(View view, int tabPosition) {
        if (((CheckBox) view).isChecked()) {
            this.selectedVideos.add(this.mListAdapter.mList_video.get(tabPosition));
            this.selectedCount++;
            updateCounter(this.selectedCount);
            return;
        }
        this.selectedVideos.remove(this.mListAdapter.mList_video.get(tabPosition));
        this.selectedCount--;
        updateCounter(this.selectedCount);
    }

    @Override
    public void recyclerViewListClicked(View view, int tabPosition) {
        if (view.getId() == R.id.cv_row_videoList) {

            closeActionMode();
            ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            boolean isServiceRunning = false;
            // Searches the running services for PlayerFloatingService by class name and stops it
            // before the player starts.
            for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
                if (PlayerFloatingService.class.getName().equals(service.service.getClassName())) {
                    isServiceRunning = true;
                }
            }

            if (isServiceRunning) {
                stopService(new Intent(this, PlayerFloatingService.class));
            }

            // The index comes from the placeholder-free list, so it lines up with
            // mListFromDb_final, which holds the same videos in the same order.
            int pos = getOriginalPosition(tabPosition);
            Intent view_vid = new Intent(this, PlayerVideoPlayer.class);
            // The player gets the whole video list plus the start index, not just the tapped item.
            view_vid.putExtra("video_list", this.mListFromDb_final);
            view_vid.putExtra("video_position", pos);
            view_vid.putExtra("FROM", "videoList");
            this.startActivity(view_vid);
        } else if (view.getId() == R.id.img_row_more_videoList) {
            Bundle arg = new Bundle();
            OptionsBottomSheet fragment = new OptionsBottomSheet();
            // click_position carries the adapter position, the same kind of index onClicked
            // receives.
            arg.putString("FROM", "video_list");
            arg.putString("name", mListAdapter.mList_video.get(tabPosition).getName());
            arg.putInt("click_position", tabPosition);
            fragment.setArguments(arg);
            fragment.show(getSupportFragmentManager(), "bottom_view_video_list");
        }
    }


    @Override
    public void recyclerViewListLongClicked(View view, int tabPosition) {
        enterActionMode();
    }

    /**
     * A blank name, or one equal to the current name ignoring case, returns without change.
     * Otherwise the path of the adapter row goes to renameVideo.
     */
    public void renameFile(String videoName, int tabPosition) {
        try {
            String original_name = mListAdapter.mList_video.get(tabPosition).getVideo_path();
            String rename_name = mListAdapter.mList_video.get(tabPosition).getName();
            if (videoName.trim().length() == 0 || videoName.equalsIgnoreCase(rename_name)) {
                return;
            }
            renameVideo(original_name, videoName);
        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.showToast(this, e + "Some error occurs1");
        }
    }

    /**
     * 99 is the request code onActivityResult checks, and the tree picker's result arrives there.
     */
    public void selectSdRootFirstTime() {
        startActivityForResult(new Intent("android.intent.action.OPEN_DOCUMENT_TREE"), 99);
    }

    /**
     * Deleting runs only after the user confirms. Cancel also leaves action mode.
     */
    public void showDeleteDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.delete_dialog);
        builder.setMessage(R.string.delete_message);
        builder.setPositiveButton(R.string.del, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface deleteDialog, int which) {
                PlayerVideoList.this.deleteItem();
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface deleteDialog, int which) {
                PlayerVideoList.this.closeActionMode();
            }
        });
        builder.create().show();
    }

    /**
     * The anchor view's id picks which menu is shown. Both menus report back to onMenuItemClick.
     */
    public void showPopUp(View view) {

        PopupMenu popupMenu = new PopupMenu(new ContextThemeWrapper(this, R.style.PopupMenu), view);
        popupMenu.setOnMenuItemClickListener(this);
        MenuInflater inflater = popupMenu.getMenuInflater();
        if (view.getId() == R.id.img_toolbarList_more) {
            inflater.inflate(R.menu.k4saxmenu_list, popupMenu.getMenu());
        } else if (view.getId() == R.id.img_tbVideoList_actionMore) {
            inflater.inflate(R.menu.k4saxmenu_action, popupMenu.getMenu());
        }


        popupMenu.show();
    }

    /**
     * Zero uses the string resource, and any other count is formatted, for example 3 gives "3
     * items selected".
     */
    public void updateCounter(int count) {
        if (count == 0) {
            this.selectedCountText.setText(R.string.zero_item);
            return;
        }
        this.selectedCountText.setText(MessageFormat.format("{0}  items selected", count));
    }

    /**
     * After one second, reloads the list from _listVideo, which the rename has already updated,
     * and shows the rename toast.
     */
    public void updateUiWithHandler() {
        new Handler().postDelayed(new Runnable() {
            public void run() {
                new LoadVideosTask(PlayerVideoList.this).execute();
                AppUtils.showToast(PlayerVideoList.this, "Video Name Renamed");
            }
        }, 1000);
    }

    /**
     * After one second, drops the hidden items from the adapter, hides the progress bar and leaves
     * action mode.
     */
    public void updateUiWithHandlerWhenHide(final ArrayList<VideoItem> hiddenItems) {
        new Handler().postDelayed(new Runnable() {
            public void run() {
                PlayerVideoList.this.mListAdapter.updateAdapter(hiddenItems);
                mProgressBar.setVisibility(View.GONE);
                closeActionMode();
            }
        }, 1000);
    }

    /**
     * Keeps the text after the last dot of videoPath as the extension and joins it to newName in
     * the same folder. For "/m/clip.old.mp4" with "trip" the result is "/m/trip.mp4". Only a File
     * is built here; nothing is renamed on disk.
     */
    public final File buildRenamedFile(String videoPath, String newName) {
        String arr[] = videoPath.split("\\.");
        String extension = arr[arr.length - 1];
        renamedFile = new File(new File(videoPath).getParent(), newName + "." + extension);
        return renamedFile;
    }

    /**
     * Renames on disk using the same extension rule as buildRenamedFile. renamedFile is updated
     * only when the source exists.
     */
    public final boolean renameVideoFile(String videoPath, String newName) {
        String[] split = videoPath.split("\\.");
        String extension = split[split.length - 1];
        String newVideoName = newName + "." + extension;
        File file = new File(videoPath);
        if (file.exists()) {
            renamedFile = new File(file.getParent(), newVideoName);
        }
        return file.renameTo(renamedFile);
    }

    /**
     * Returns name, absolute path, date and size for one row, in the order fillPropertiesDialog
     * reads them.
     */
    public final String[] getPropertiesData(final int tabPosition) {

        // the adapter position includes ad rows, the list does not
        int position = getOriginalPosition(tabPosition);
        String[] propData = new String[4];
        propData[0] = new File(this.mListFromDb_final.get(position).getName()).getName();
        String path = this.mListFromDb_final.get(position).getVideo_path();
        propData[1] = new File(path).getAbsolutePath();
        propData[2] = getDateModified(this.mListFromDb_final.get(position).getVideo_path());
        propData[3] = getFormattedSize(this.mListFromDb_final.get(position).getVideo_path());
        return propData;
    }

    public final String getAbsolutePathOf(String fPath) {
        return new File(fPath).getAbsolutePath();
    }

    public final String getFormattedSize(String path) {
        return Formatter.formatFileSize(this, new File(path).length());
    }

    public final void shareVideos(ArrayList<String> paths) {
        try {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.SEND_MULTIPLE");
            intent.setType("video/*");
            ArrayList<Uri> selectedFiles = new ArrayList<>();
            Iterator<String> it = paths.iterator();
            while (it.hasNext()) {
                String mAuthority = getPackageName();
                File file = new File(it.next());
                selectedFiles.add(FileProvider.getUriForFile(this, mAuthority, file));
            }
            intent.putParcelableArrayListExtra("android.intent.extra.STREAM", selectedFiles);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.showToast(this, getString(R.string.some_error));
        }
    }

    /**
     * Fills the multi-item part of the shared properties view. data[0] is the item count and
     * data[1] the formatted total size.
     */
    public final void showMultiPropertiesDialog(String[] data) {
        this.singlePropLayout.setVisibility(View.GONE);
        this.multiPropLayout.setVisibility(View.VISIBLE);
        this.propMultiTitle.setText(R.string.prop_multi_dialog);
        this.propMultiContain.setText(data[0]);
        this.propMultiSize.setText(data[1]);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The shared view may still be attached to the last dialog. Setting it on a new one while
        // it has a parent would throw IllegalStateException.
        if (this.propertiesView.getParent() != null) {
            ((ViewGroup) this.propertiesView.getParent()).removeView(this.propertiesView);
        }
        builder.setView(this.propertiesView);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                PlayerVideoList.this.mPropertiesDialogMulti.dismiss();
            }
        });
        this.mPropertiesDialogMulti = builder.create();
        this.mPropertiesDialogMulti.show();
    }

    /**
     * Walks the tree to originalPath the same way deleteFileFromSd does, then renames the found
     * document to newName plus the old extension.
     */
    public final void renameOnSdCard(
            Uri treeUri,
            String originalPath,
            String newName
    ) {

        DocumentFile documentFile = DocumentFile.fromTreeUri(this, treeUri);
        String path = new File(originalPath).getPath();
        String[] segments = path.split("\\/");

        for (int i = 3; i < segments.length; i++) {
            if (documentFile != null) {
                documentFile = documentFile.findFile(segments[i]);
            }
        }

        if (documentFile != null) {
            // buildRenamedFile also sets renamedFile, whose name and path are read just below.
            boolean renamed = documentFile.renameTo(buildRenamedFile(originalPath, newName).getName());
            if (renamed) {
                // indexRename, set by the rename dialog, is mapped to an intent-order index that
                // is used on _listVideo, whose order matches.
                VideoItem videoItem = this._listVideo.get(this.getOriginalPosition(indexRename));
                videoItem.setName(renamedFile.getName());
                videoItem.setVideo_path(renamedFile.getAbsolutePath());
                appUtils.scanFile(renamedFile.getAbsolutePath(), this);
                mProgressBar.setVisibility(View.VISIBLE);
                updateUiWithHandler();
            }
        }
    }

    /**
     * Shows a single item's details in the shared view. data holds name, location, date and size.
     */
    public final void showPropertiesDialog(String[] data) {
        try {

            fillPropertiesDialog(data);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            if (this.propertiesView.getParent() != null) {
                ((ViewGroup) this.propertiesView.getParent()).removeView(this.propertiesView);
            }
            builder.setView(this.propertiesView);
            builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    PlayerVideoList.this.mPropertiesDial.dismiss();
                }
            });
            this.mPropertiesDial = builder.create();
            this.mPropertiesDial.show();

        } catch (Exception e2) {
            e2.printStackTrace();
            AppUtils.showToast(this, getString(R.string.some_error));
        }
    }

    /**
     * position is the adapter position of the row, and name is the prefilled text without its
     * extension.
     */
    public final void showRenameDialog(final int position, final String name) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            final EditText input = new EditText(this);
            input.setText(name);
            builder.setView(input);
            builder.setTitle("rename to");
            builder.setPositiveButton("rename", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // Stored before renameFile, because both rename paths, including a rename
                    // resumed from onActivityResult, read indexRename later.
                    indexRename = position;
                    renameFile(input.getText().toString(), position);
                }
            });
            builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    Toast.makeText(PlayerVideoList.this, "cancel", Toast.LENGTH_SHORT).show();
                }
            });
            builder.create().show();
        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.showToast(this, "Not Rename");
        }
    }

    /**
     * On the card, renamePath and newName are kept so a rename waiting for a grant can be finished
     * from onActivityResult. Elsewhere a plain rename is tried. Either way the _listVideo entry
     * found through indexRename is then updated before the delayed reload.
     */
    public final void renameVideo(String videoPath, String newName) {
        // The volume segment of the video's path decides between the tree grant path and a plain
        // File rename.
        String fileParent = getFileParent(videoPath);
        if (fileParent.equalsIgnoreCase(this.storageRootName)) {
            this.renamePath = videoPath;
            this.newName = newName;
            boolean hasPermission = true;
            List<UriPermission> persistedUriPermissions = getContentResolver().getPersistedUriPermissions();
            if (persistedUriPermissions.size() <= 0 || !hasProperStoreUri(persistedUriPermissions)) {
                hasPermission = false;
            }
            if (hasPermission) {
                renameOnSdCard(Uri.parse(this.mSessionManager.getTreeUri()), videoPath, newName);
            } else {
                this.needsSdPermissionForRename = true;
                showSdCardHintDialog();
            }
            return;
        }
        try {
            boolean renamed = renameVideoFile(videoPath, newName);
            if (renamed) {
                File file = renamedFile;
                int originalPosition = this.getOriginalPosition(indexRename);
                VideoItem videoItem = this._listVideo.get(originalPosition);
                videoItem.setName(file.getName());
                videoItem.setVideo_path(file.getAbsolutePath());
                _listVideo.set(originalPosition, videoItem);
                appUtils.scanFile(renamedFile.getAbsolutePath(), this);

                mProgressBar.setVisibility(View.VISIBLE);
                updateUiWithHandler();
            } else {
                AppUtils.showToast(this, "Some error occurs");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Formats the file's last-modified time as a date. A missing file reports 0, so it shows the
     * date of the epoch start.
     */
    public final String getDateModified(String path) {
        return DateFormat.getDateInstance().format(new Date(new File(path).lastModified()));
    }

    /**
     * Each item gets a fresh tree lookup, because the walk replaces the DocumentFile
     * reference as it descends. The duration must read as an int once turned into a string, or
     * Integer.parseInt throws. Each successful rename is added to the private list, leaves this
     * screen's lists and starts a full reload.
     */
    public final void lockVideosOnSdCard(
            ArrayList<VideoItem> videoItems,
            Uri treeUri
    ) {

        for (int i = 0; i < videoItems.size(); i++) {
            String path;
            // A new DocumentFile is taken from treeUri for each item, because the walk below
            // replaces the reference on the way down.
            DocumentFile documentFile = DocumentFile.fromTreeUri(this, treeUri);

            File file = new File(videoItems.get(i).getVideo_path());
            int duration = Integer.parseInt(String.valueOf(videoItems.get(i).getDuration()));
            String[] split = file.getPath().split("\\/");

            for (int j = 3; j < split.length; j++) {
                if (documentFile != null) {
                    documentFile = documentFile.findFile(split[j]);
                }
            }
            if (documentFile != null) {
                // The whole batch is added each time an item is found, not only the current item.
                hiddenVideos.addAll(videoItems);
                path = videoItems.get(i).getVideo_path();
                File hiddenFile = new File(file.getParent(), "." + file.getName());

                this.hiddenPath = hiddenFile.getPath();   //in sd card path

                // The last segment of the hidden path, for example ".a.mp4", is the new display
                // name inside the tree.
                String hiddenName = this.hiddenPath.substring(this.hiddenPath.lastIndexOf("/") + 1);
                if (documentFile.renameTo(hiddenName)) {

                    appUtils.scanFile(path, this);

                    VideoItem videoItem = new VideoItem();
                    videoItem.setDuration(duration);
                    videoItem.setVideo_path(this.hiddenPath);
                    // Unlike hideVideos, the stored name keeps the leading dot and the extension.
                    videoItem.setName(new File(this.hiddenPath).getName());

                    // Read fresh from preferences, extended and saved back, so entries from
                    // earlier locks are kept.
                    privateList.clear();
                    privateList = mSessionManager.getPrivateDataList();
                    privateList.add(videoItem);
                    mSessionManager.setPrivateDataList(privateList);

                    _listVideo.remove(videoItems.get(i));
                    mListFromDb_final_withoutAd.remove(videoItems.get(i));
                    // One reload is started for each locked item, and each rebuilds from the
                    // trimmed _listVideo.
                    new LoadVideosTask(this).execute();
                    AppUtils.showToast(this, "Video locked");
                }
            }
        }
    }

    /**
     * Switches the shared view to its single-item part. data[0] is used for both the title and the
     * name field.
     */
    public final void fillPropertiesDialog(String[] data) {
        this.singlePropLayout.setVisibility(View.VISIBLE);
        this.multiPropLayout.setVisibility(View.GONE);
        this.propFileType.setText(R.string.file_type_prop);
        this.propDialogTitle.setText(data[0]);
        this.propName.setText(data[0]);
        this.propLocation.setText(data[1]);
        this.propDate.setText(data[2]);
        this.propSize.setText(data[3]);
    }

    /**
     * Rebuilds the adapter's list from _listVideo with placeholders placed for the current isGrid
     * mode, then puts the adapter back on the RecyclerView.
     */
    public class LoadVideosTask extends AsyncTask<Void, String, String> {

        public WeakReference<PlayerVideoList> activityRef;
        /**
         * Counts grid videos since the last placeholder. Both counters are per task, so each
         * reload starts over at 0 and phase 1.
         */
        public int itemCounter = 0;
        public int adPhase = 1;


        public LoadVideosTask(PlayerVideoList activity) {
            activityRef = new WeakReference<>(activity);
        }

        /**
         * A reload takes the adapter off the list first, so nothing reads the adapter's list while
         * doInBackground rebuilds it; onPostExecute puts it back.
         */
        @Override
        public void onPreExecute() {
            pRecyclerView.setAdapter(null);
        }

        @Override
        public String doInBackground(Void... voidArr) {
            int i;
            // Both lists are rebuilt from scratch each run, so items removed from _listVideo drop
            // out here.
            mListFromDb_final.clear();
            mListAdapter.mList_video.clear();

            if (_listVideo != null && !_listVideo.isEmpty()) {

                for (i = 0; i < _listVideo.size(); i++) {

                    mListAdapter.mList_video.add(_listVideo.get(i));
                    // List mode adds a placeholder right after the second video and after each
                    // video at a nonzero multiple of 15. For 17 videos the order is v0, v1,
                    // placeholder, v2 to v15, placeholder, v16. A single video gets one
                    // placeholder after it.
                    if (isGrid == 0) {


                        mListFromDb_final.add(_listVideo.get(i));
                        if (_listVideo.size() == 1) {
                            mListAdapter.mList_video.add(_adPojo);
                        } else if (i == 1) {
                            mListAdapter.mList_video.add(_adPojo);
                        }

                        if (i != 0 && i % 15 == 0) {
                            mListAdapter.mList_video.add(_adPojo);
                        }

                    } else {

                        // Grid mode sets type 4 on the item object itself, so the matching
                        // _listVideo entry changes too.
                        VideoItem p = _listVideo.get(i);
                        p.setType(4);
                        mListFromDb_final.add(p);
                        // At i == 3 the list holds v0 to v3, so inserting at 3 puts the
                        // placeholder between v2 and v3.
                        if (i == 3) {
                            mListAdapter.mList_video.add(3, _adPojo);
                        }


                        // The first grid placeholder after index 3 comes once 23 videos are
                        // counted, and then one every 22. Each is inserted at adapter index i. At
                        // i = 22, with the earlier placeholder at 3, index 22 falls between v20
                        // and v21.
                        itemCounter++;
                        if (adPhase == 1) {
                            if (itemCounter == 23) {
                                itemCounter = 0;
                                adPhase = 2;
                                mListAdapter.mList_video.add(i, _adPojo);
                            }
                        } else if (itemCounter == 22) {
                            itemCounter = 0;
                            mListAdapter.mList_video.add(i, _adPojo);
                        }

                    }

                }
            }
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);

            // The weak reference lets the task skip the UI work once the activity is gone or
            // finishing.
            PlayerVideoList activity = activityRef.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }

            pRecyclerView.setAdapter(mListAdapter);
            // A cache as large as the item count keeps every bound row's view instead of rebinding
            // it while scrolling.
            pRecyclerView.setItemViewCacheSize(mListAdapter.getItemCount());
            mProgressBar.setVisibility(View.GONE);
        }

        @Override
        public void onProgressUpdate(String... strings) {
            super.onProgressUpdate(strings);
        }
    }
}
