/*
 * Shows the videos stored as private in AppPreferences and lets the user play them, view their
 * properties, delete them, or unlock them by renaming each file to its name without its first
 * character. onCreate loads a banner and copies the stored list into two lists: videoList holds
 * the adapter's rows, with ad placeholder rows of type 2 mixed in, and originalList holds the
 * videos only. It then builds either a list or a three-column grid. Unlock picks its route by
 * storage root: files on the root named sdCardName are renamed through a DocumentFile tree with a
 * persisted grant, and all others through java.io.File. Delete tries File.delete first and falls
 * back to the tree. When no usable grant exists, a hint dialog opens the tree picker, and the
 * static flags isForHide and isForDelete, with pendingDeletePath and pendingIndex, tell
 * onActivityResult which operation to resume.
 */
package com.valnotra.playerhd.allformates.playeractivity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.UriPermission;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.Formatter;
import android.view.ContextThemeWrapper;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.documentfile.provider.DocumentFile;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valnotra.playerhd.allformates.R;
import com.valnotra.playerhd.allformates.playerclasses.PlayerFloatingService;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import unnamed.AdManager;
import unnamed.AdRequestProvider;
import unnamed.AppPreferences;
import unnamed.AppUtils;
import unnamed.BannerAdListener;
import unnamed.ItemClickCallback;
import unnamed.MoreClickListener;
import unnamed.OptionsBottomSheet;
import unnamed.PreferenceHelper;
import unnamed.SdCardValidator;
import unnamed.Glide;
import unnamed.VideoItem;
import unnamed.VideoListAdapter;

/**
 * PopupMenu item clicks arrive in onMenuItemClick. The other overridden callbacks
 * (recyclerViewListClicked, recyclerViewListLongClicked and onClicked) are the entry points from
 * the adapter rows and the options bottom sheet.
 */
public class PlayerPrivateList extends AppCompatActivity implements PopupMenu.OnMenuItemClickListener ,ItemClickCallback, OptionsBottomSheet.BottomSheetListener {

    /**
     * Static, so it is shared by every instance of this activity. It is set when at least one file
     * is deleted, either in deleteItem's loop or in deleteFileFromSd. deleteItem reads it after
     * its loop and resets it to false before saving the list and refreshing the adapter.
     */
    public static boolean isAllDelete;
    public static boolean isFirstTimeOnCreate;
    public static boolean isFirstTimeOnCreateSingle;
    /**
     * Together with isForHide, records which operation is waiting for the tree picker's result.
     * onActivityResult tests isForDelete first and clears only the flag it resumes. The hint
     * dialog's cancel button clears both flags.
     */
    public static boolean isForDelete;
    public static boolean isForHide;
    /**
     * Set only by onClicked for "unlock_private", just before the confirm dialog opens.
     * fileOperation reads it, resets it to false and takes the single-item path. A later confirm
     * from the toolbar hide button therefore takes the batch path over selectedList.
     */
    public static boolean isSingle;
    /**
     * An index into selectedList, not videoList, because removeFromPrivateList(i) reads
     * selectedList.get(i). It is used together with pendingDeletePath. Only the last file that
     * needs the tree route is kept here.
     */
    public int pendingIndex;
    public String pendingDeletePath;
    /**
     * Read in onCreate from the "App_Mode" preference. "AD" selects the com.google.android.gms
     * banner. "FB", any other value and null all select the com.facebook.ads banner, whose
     * placement id is fbBannerId.
     */
    public String appMode;
    public String fbBannerId;

    //arrayList
    public ArrayList<VideoItem> videoList, privateList,selectedList, sameParentList, otherParentList, originalList;
    /**
     * Cleared at the start of each unlockVideos call and filled there after each successful
     * rename.
     */
    public ArrayList<VideoItem> pendingList;

     /**
      * Receives whichever banner view onCreate adds, from loadFbBanner or from the "AD" branch.
      */
     public LinearLayout bannerContainer;
    //variables 
    public int gridViewMode;
    /**
     * Kept in step with checkbox toggles by prepareSelection and shown through updateCounter.
     * closeActionMode resets it to 0.
     */
    public int selectedCount = 0;
    /**
     * Set by enterActionMode and cleared by closeActionMode, which also switch between the normal
     * toolbar and the action-mode toolbar.
     */
    public boolean isInActionMode = false;
    /**
     * Both layouts live inside propertiesView. fillPropertiesView shows only the single-video
     * layout.
     */
    public LinearLayout multiPropLayout, singlePropLayout;
    /**
     * Kept as fields so each dialog's own button listeners can dismiss the instance that is
     * showing. Each call to the matching show method replaces the field.
     */
    public AlertDialog mHintDialog, mConformHideDialog, mPropertiesDial;

    //TextView
    public TextView toolbarTitleText, selectedCountText, propLocationText, propDateText, propTitleText, propNameText, propFileTypeText, propSizeText;
    //LayoutManager
    public LinearLayoutManager mLayoutManager;

    //adapter
    public VideoListAdapter mListAdapter;
    /**
     * Holds the persisted private list, the grid flag (1 for grid, 0 for list) and the string form
     * of the SD tree URI that hasProperStoreUri compares against.
     */
    public AppPreferences mSessionManager;
    //RecyclerView
    public RecyclerView mRecyclerView;

    //View
    public View propertiesView;

    //ImageView
    public ImageView actionDeleteButton, actionMoreButton, actionCloseButton, backButton, mImg_toolbar, toolbarMoreButton, hideButton;

    //RelativeLayout
    public RelativeLayout normalToolbar, actionModeLayout;

    //class
    public SdCardValidator sdFolderHelper;
    /**
     * Its scanFile is called with each path that was renamed or deleted.
     */
    public AppUtils fileUtils;

    //file
    public File renamedFile;

    //string
    public String sdCardName,parentName;

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Unlocks files reachable through java.io.File. Each file is renamed in its own directory to
     * its name minus the first character; for example "xclip.mp4" becomes "clip.mp4". On a
     * successful rename the item is removed by object from videoList and privateList, videoList is
     * saved as the new private list, and an adapter update is posted one second later. A failed
     * renameTo leaves the item in both lists.
     */
    public final void unlockVideos(ArrayList<VideoItem> selectedList) {
        try {

            // Cleared so the list reflects only this call's renames.
            pendingList.clear();

            for (int i = 0; i < selectedList.size(); i++) {

                File file = new File(selectedList.get(i).getVideo_path());
                String name, parent;
                parent = file.getParent();
                name = file.getName();
                // An empty file name makes substring throw. The outer catch then shows the error
                // toast, and the remaining items are not processed.
                String newName = name.substring(1);
                renamedFile = new File(parent, newName);

                if (file.renameTo(renamedFile)) {
                    pendingList.addAll(selectedList);
                    fileUtils.scanFile(renamedFile.getAbsolutePath(), PlayerPrivateList.this);
                    videoList.remove(selectedList.get(i));
                    privateList.remove(selectedList.get(i));
                    // The saved list is videoList, which can still contain ad placeholder rows.
                    // loadPrivateList drops rows of type 2 and 3 when the list is read back.
                    mSessionManager.setPrivateDataList(videoList);
                    updateUiWithHandlerWhenHide(selectedList);
                }

                // In list mode (grid flag not 1), once videoList is down to one row or none, the
                // RecyclerView is hidden. Grid mode leaves it visible.
                if (videoList.size() <= 1) {
                    if (mSessionManager.getIsGridView() != 1) {
                        mRecyclerView.setVisibility(View.GONE);
                    }
                }
            }
            // Shown once after the loop, whether or not any rename succeeded.
            AppUtils.showToast(this, "Video Unlock");
        } catch (Exception e) {
            e.printStackTrace();
            showErrorToast();
        }
    }

    /*Ad position*/
    public void adAdTypeContent() {
        // Video rows carry type 1 in list mode and type 4 in grid mode. This switches grid rows
        // back to list rows and leaves ad rows (type 2) alone.
        for (int i = 0; i < videoList.size(); i++) {
            if (videoList.get(i).getType() == 4){
                videoList.get(i).setType(1);
            }
        }
    }

    /*Ad position*/
    public void adAdTypeContentGird() {
        // The reverse of adAdTypeContent: list rows of type 1 become grid rows of type 4 before
        // the grid layout is applied.
        for (int i = 0; i < videoList.size(); i++) {
            if (videoList.get(i).getType() == 1){
                videoList.get(i).setType(4);
            }
        }
    }
    /*Ad position*/
    public void addAdPosition(){
        // Existing ad rows are removed first, so repeated toggles do not stack ads. A single video
        // gets an ad appended after it, giving [video, ad].
        removeAdItems();
        if (videoList != null && videoList.size() >= 1) {

            if (videoList.size() == 1) {
                VideoItem videoItem = new VideoItem();
                videoItem.setType(2);
                videoList.add(videoItem);
                return;
            }
            int counter = 0;

            // The loop bound reads the growing size. For three videos [a,b,c]: at i=1 an ad goes
            // to index 1, giving [a,ad,b,c], and the counter never reaches 15. For twenty videos,
            // ads end up at index 1 and, when the counter hits 15 at i=14, at index 14. The
            // counter then restarts for the next group.
            for (int i = 0; i < videoList.size(); i++) {
                if (i == 1) {
                    VideoItem item = new VideoItem();
                    item.setType(2);
                    videoList.add(1, item);
                }
                counter++;
                if (counter == 15) {
                    VideoItem item = new VideoItem();
                    item.setType(2);
                    videoList.add(i, item);
                    counter = 0;
                }
            }
        }
    }

    /*Ad position Grid*/
    public void addAdPositionGrid() {
        // Ad rows are removed first. Then at most one ad is placed, at index 3, and only when the
        // list holds at least four rows. For example [a,b,c,d] becomes [a,b,c,ad,d]. With three
        // columns the ad sits under the first full row, and the span lookup gives it all three
        // columns.
        removeAdItems();
        if (videoList != null && videoList.size() > 1) {
            for (int i = 0; i < videoList.size(); i++) {
                if (i == 3) {
                    VideoItem item = new VideoItem();
                    item.setType(2);
                    videoList.add(3, item);
                }
            }
        }
    }
    /**
     * The first persisted URI grant is taken as the SD tree. With no grant, isForHide is set and
     * the hint dialog is shown. onActivityResult then resumes with the selectedList field, not
     * with the list passed in here.
     */
    public final void unlockVideosWithPermission(ArrayList<VideoItem> selectedList) {
        try {
            List<UriPermission> persistedUri = getContentResolver().getPersistedUriPermissions();
            int size = persistedUri.size();
            if (size > 0) {
                unlockVideosWithSdCard(selectedList, persistedUri.get(0).getUri());
            } else {
                isForHide = true;
                showSdCardHintDialog();
            }

        } catch (Exception e) {
            e.printStackTrace();
            showErrorToast();
        }
    }
    public final void setupClickListeners() {
        try {
            mImg_toolbar.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("WrongConstant")
                @Override
                public void onClick(View v) {
                    if (mListAdapter != null) {
                        // A true result from toggleItemViewType leads to the list layout and grid
                        // flag 0, and false to the three-column grid and flag 1. In both branches
                        // the ad rows are rebuilt and the video row types converted before
                        // notifyDataSetChanged, so every row matches the new layout.
                        if (mListAdapter.toggleItemViewType()) {
                             addAdPosition();
                            adAdTypeContent();
                            mSessionManager.setIsGridView(0);
                            mImg_toolbar.setImageResource(R.drawable.ic_view_list);
                            mLayoutManager = new LinearLayoutManager(PlayerPrivateList.this);
                            mRecyclerView.setLayoutManager(mLayoutManager);
                            mRecyclerView.setItemAnimator(new DefaultItemAnimator());
                        } else {
                            addAdPositionGrid();
                            adAdTypeContentGird();
                            mSessionManager.setIsGridView(1);
                            mImg_toolbar.setImageResource(R.drawable.ic_view_grid);
                            GridLayoutManager manager = new GridLayoutManager(PlayerPrivateList.this,3);
                            // Ad rows (types 2 and 3) span all three columns, and each video takes
                            // one column.
                            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup(){
                                @Override
                                public int getSpanSize(int i) {
                                    int type = mListAdapter.getItemViewType(i);
                                    if(type == 2 || type == 3)
                                        return 3;
                                    else
                                        return 1;
                                }
                            });
                            manager.setOrientation(GridLayoutManager.VERTICAL);
                            mRecyclerView.setLayoutManager(manager);
                            mRecyclerView.setItemAnimator(new DefaultItemAnimator());
                        }
                        mListAdapter.notifyDataSetChanged();
                    }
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
                public void onClick(View view) {
                    showPopUp(view);
                }
            });

            actionDeleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // false selects batch mode over selectedList, so the position 0 is not used.
                    showDeleteDialog(false, 0);
                }
            });

            actionCloseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    closeActionMode();
                }
            });
            hideButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // While isSingle is false, fileOperation ignores the position and unlocks the
                    // whole selectedList.
                    openConfirmHideDialog(0);

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            showErrorToast();
        }

    }

    /**
     * Resets the counter and the toolbars but leaves selectedList as it is. onActivityResult can
     * therefore still pass that list to unlockVideosWithSdCard after the picker returns.
     */
    public void closeActionMode() {
        selectedCount = 0;
        selectedCountText.setText(R.string.zero_item);
        isInActionMode = false;
        normalToolbar.setVisibility(View.VISIBLE);
        actionModeLayout.setVisibility(View.GONE);
         mListAdapter.notifyDataSetChanged();
    }

    public final void loadPrivateList() {
        // Replaces the list made in initData with the stored one, then drops ad rows of types 2
        // and 3, since videoList is saved with them.
        privateList = mSessionManager.getPrivateDataList();
        try {
            if (privateList != null && privateList.size() >= 1) {
                for (int i = 0; i < privateList.size(); i++) {
                    if (privateList.get(i).getType() == 2) {
                        privateList.remove(i);
                    } else if (privateList.get(i).getType() == 3) {
                        privateList.remove(i);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            showErrorToast();
        }
    }

    /**
     * Walks the tree from treeUri using the path segments after the first three.
     * "/storage/card/Movies/x.mp4" splits into ["", "storage", "card", "Movies", "x.mp4"], so the
     * walk looks up "Movies" and then "x.mp4" below the tree root. This expects the tree root to
     * be the volume root, which onActivityResult checks with isProperSdFolder.
     */
    public void deleteFileFromSd(Context context, Uri treeUri, String filePath, int pendingIndex) {
        DocumentFile sdCard = DocumentFile.fromUri(context, treeUri);
        File file = new File(filePath);
        String[] segments = file.getPath().split("\\/");
        for (int i = 3; i < segments.length; i++) {
            // findFile gives null when a segment is missing. The later steps are then skipped and
            // no delete is attempted.
            if (sdCard != null) {
                sdCard = sdCard.findFile(segments[i]);
            }
        }
        if (sdCard != null && sdCard.exists() && sdCard.delete()) {

            fileUtils.scanFile(filePath, PlayerPrivateList.this);
            // pendingIndex is an index into selectedList. That entry's path selects which
            // privateList entries are removed.
            removeFromPrivateList(pendingIndex);
            isAllDelete = true;
        }
    }

    public void deleteItem(boolean isSingle, int clickedPosition) {
        try {
            // In single mode the selection is replaced by the clicked row, and only while
            // privateList has entries.
            if (isSingle && selectedList != null && (privateList != null && !privateList.isEmpty())) {
                selectedList.clear();

                selectedList.add(videoList.get(clickedPosition));
            }

        } catch (Exception e) {
            e.printStackTrace();
            showErrorToast();
            return;
        }
        if (selectedList != null && !selectedList.isEmpty()) {
            for (int i = 0; i < selectedList.size(); i++) {
                //path of every selected item
                String path = selectedList.get(i).getVideo_path();
                try {

                    File file = new File(path);

                    //check if this is directory
                    if (!file.isDirectory()) {
                        //delete the file
                        boolean isDeleted = file.delete();
                        if (isDeleted) {

                            // i indexes selectedList, whose path selects the privateList entries
                            // to drop.
                            removeFromPrivateList(i);
                            fileUtils.scanFile(path, PlayerPrivateList.this);
                            isAllDelete = true;
                        } else {
                            pendingIndex = i;
                            try {
                                pendingDeletePath = path;
                                // Fallback when File.delete returns false. With no persisted grant,
                                // or one that is not the saved tree, the user is asked to pick the
                                // tree, and pendingDeletePath and pendingIndex carry the file into
                                // onActivityResult. Only one pending file is kept.
                                List<UriPermission> persistedUri = getContentResolver().getPersistedUriPermissions();
                                int size = persistedUri.size();
                                if (size <= 0 || !hasProperStoreUri(persistedUri)) {
                                    isForDelete = true;
                                    showSdCardHintDialog();
                                } else {
                                    deleteFileFromSd(PlayerPrivateList.this, persistedUri.get(0).getUri(), pendingDeletePath, i);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                showErrorToast();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
            // The list is saved and the adapter updated only when at least one delete succeeded in
            // this call. The flag is reset first so the next call starts from false.
            if (isAllDelete) {
                isAllDelete = false;
                mSessionManager.setPrivateDataList(privateList);
                mListAdapter.updateAdapter(selectedList);
                AppUtils.showToast(this, "Video Deleted");
                if (privateList != null) {
                    if (privateList.isEmpty()) {
                        mRecyclerView.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            Toast.makeText(this, "No video selected", Toast.LENGTH_SHORT).show();
        }
        // Runs on every path, including an empty selection, so the action toolbar always closes.
        closeActionMode();
    }

    // initializing the variable
    public final void initData() {
        // Creates the working lists and helpers. It runs after bindViews in onCreate and does not
        // touch originalList, which bindViews creates. gridViewMode is read once here; later
        // toggles write the preference directly.
        isFirstTimeOnCreateSingle = true;
        isFirstTimeOnCreate = true;
        mSessionManager = new AppPreferences(PlayerPrivateList.this);
        videoList = new ArrayList<>();
        privateList = new ArrayList<>();
        selectedList = new ArrayList<>();
        fileUtils = new AppUtils();
        sameParentList = new ArrayList<>();
        otherParentList = new ArrayList<>();
        sdFolderHelper = new SdCardValidator();
        pendingList = new ArrayList<>();
        gridViewMode = mSessionManager.getIsGridView();
    }

    // finding the id of the XML file
    public final void bindViews() {

        // Looks up the toolbar and list views of player_private_list, and creates originalList.
        mRecyclerView = findViewById(R.id.rv_PrivateVideoList);
        mImg_toolbar = findViewById(R.id.img_toolbar);
        toolbarTitleText = findViewById(R.id.tv_toolbar);
        toolbarMoreButton = findViewById(R.id.img_toolbarList_more);
        normalToolbar = findViewById(R.id.rl_toolBarVideoList);
        actionModeLayout = findViewById(R.id.rl_toolBarVideoList_actionMode);
        actionCloseButton = findViewById(R.id.img_toolBarVideoList_actionClose);
        actionDeleteButton = findViewById(R.id.img_tbVideoList_actionDelete);
        actionMoreButton = findViewById(R.id.img_tbVideoList_actionMore);
        backButton = findViewById(R.id.img_tbList_back);
        selectedCountText = findViewById(R.id.tv_tbSelected);
        originalList = new ArrayList<>();
        hideButton = findViewById(R.id.img_tbVideoList_hideMultiple);
        // Inflated once with no parent and reused by every properties dialog. showPropertiesDialog
        // detaches it from an earlier dialog before reusing it.
        propertiesView = this.getLayoutInflater().inflate(R.layout.player_dialog_properties, null);
        multiPropLayout = propertiesView.findViewById(R.id.ll_proDiaMul_layout);
        singlePropLayout = propertiesView.findViewById(R.id.ll_propDialog_video);
        propNameText = propertiesView.findViewById(R.id.tv_propDialog_valueName);
        propLocationText = propertiesView.findViewById(R.id.tv_propDialog_valueLocation);
        propDateText = propertiesView.findViewById(R.id.tv_propDialog_valueDate);
        propSizeText = propertiesView.findViewById(R.id.tv_propDialog_valueSize);
        propTitleText = propertiesView.findViewById(R.id.tv_propDialog_title);
        propFileTypeText = propertiesView.findViewById(R.id.tv_propDialog_file_type);
        TextView propTitleMulText = propertiesView.findViewById(R.id.tv_propDialogMultiple_title);
        TextView valueContain = propertiesView.findViewById(R.id.tv_propDialMultiValueContain);
        TextView valueSizeText = propertiesView.findViewById(R.id.tv_propDialMultiValueSize);
    }

    @SuppressLint("WrongConstant")
    public final void setupRecyclerView() {


        // In grid mode (1), ad rows and type 4 rows are set up before the empty check. In list
        // mode (0), ads are added only when there are videos. With an empty list no adapter is set
        // and mListAdapter stays null, which the toggle listener checks. The third adapter
        // argument is false for grid and true for list.
        if (gridViewMode == 1) {
            addAdPositionGrid();
            adAdTypeContentGird();
            if (videoList != null && !videoList.isEmpty()) {
                mListAdapter = new VideoListAdapter(videoList, this, false,Glide.with(this));
                GridLayoutManager manager = new GridLayoutManager(PlayerPrivateList.this,3);
                // Same span rule as the toggle: ad rows fill the three columns, and each video
                // takes one.
                manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup(){
                    @Override
                    public int getSpanSize(int i) {
                        int type = mListAdapter.getItemViewType(i);
                        if(type == 2 || type == 3)
                            return 3;
                        else
                            return 1;
                    }
                });
                manager.setOrientation(GridLayoutManager.VERTICAL);
                // The view cache is sized to the row count, so every row view stays cached.
                mRecyclerView.setItemViewCacheSize(videoList.size());
                mRecyclerView.setLayoutManager(manager);

                mRecyclerView.setAdapter(mListAdapter);
                mListAdapter.setOnItemClickListener(this);
            }
        } else if (gridViewMode == 0) {

            if (videoList != null && !videoList.isEmpty()) {
                addAdPosition();
                mListAdapter = new VideoListAdapter(videoList, this, true,Glide.with(this));
                mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
                mRecyclerView.setItemViewCacheSize(videoList.size());
                mRecyclerView.setLayoutManager(mLayoutManager);

                mRecyclerView.setAdapter(mListAdapter);
                mListAdapter.setOnItemClickListener(this);
            }


        }
    }

    /**
     * Single mode unlocks one row, chosen by position, and returns. Batch mode splits selectedList
     * by storage root: with sdCardName "card", "/storage/card/Movies/x.mp4" goes to sameParentList
     * and "/storage/emulated/0/x.mp4" goes to otherParentList. Files outside the card are unlocked
     * first, and the card files second, since they may stop at the hint dialog.
     */
    public void fileOperation(int position) {

            if (isSingle)
            {
                isSingle = false;
                if (selectedList != null){

                selectedList.clear();
                selectedList.add( videoList.get(position));
                if (selectedList != null && !selectedList.isEmpty()) {
                    // The file's path is passed, as on the batch path: "/storage/card/x.mp4" yields
                    // "card".
                    String fullPath = selectedList.get(0).getVideo_path();
                    if(getFileParent(fullPath).equalsIgnoreCase(sdCardName)){
                        unlockVideosWithPermission(selectedList);
                    }else {
                        unlockVideos(selectedList);
                    }
                }
            }
                return;
            }


            // A local alias of the field, holding the same list object.
            ArrayList<VideoItem> selectedList = this.selectedList;
            sameParentList.clear();
            otherParentList.clear();
            for (int i = 0; i < selectedList.size(); i++) {
                if(getFileParent(selectedList.get(i).getVideo_path()).equalsIgnoreCase(sdCardName)){
                    sameParentList.add(selectedList.get(i));
                }else {
                    otherParentList.add(selectedList.get(i));
                }
            }
            if (otherParentList != null && !otherParentList.isEmpty()) {
                unlockVideos(otherParentList);
            }
            if (sameParentList != null && !sameParentList.isEmpty()) {
                unlockVideosWithPermission(sameParentList);
            }

    }
    /**
     * Removes ad rows of types 2 and 3, but only when videoList has more than one row. A list of
     * exactly one row is left as it is.
     */
    public final void removeAdItems() {
        try {
            if (videoList != null && videoList.size() > 1) {
                for (int i = 0; i < videoList.size(); i++) {
                    if (videoList.get(i).getType() == 2) {
                        videoList.remove(i);
                    } else if (videoList.get(i).getType() == 3) {
                        videoList.remove(i);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "some error", Toast.LENGTH_SHORT).show();
        }

    }
    /**
     * Adds a 320x50 banner under fbBannerId to the forbanner container. A load error shows its
     * message in a toast; the other callbacks do nothing.
     */
    public final void loadFbBanner() {

        bannerContainer = findViewById(R.id.forbanner);
        AdView adView = new AdView(this, fbBannerId, AdSize.BANNER_320_50);
        bannerContainer.addView(adView);
        adView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Toast.makeText(PlayerPrivateList.this, "Error: " + adError.getErrorMessage(), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        adView.loadAd();
    }
    /**
     * Returns the third "/" segment of the canonical parent directory:
     * "/storage/card/Movies/x.mp4" has parent "/storage/card/Movies", which gives "card". The
     * result is kept in the parentName field. After an IOException the method returns the value
     * from the previous call, or null if none was set.
     */
    public String getFileParent(String StringPath) {

        try {
            File file = new File(StringPath);
            File canonicalFile = file.getCanonicalFile();
            String parent = canonicalFile.getParent();
            String[] split = parent.split(Pattern.quote("/"));
            parentName = split[2];
        } catch (IOException e) {
            e.printStackTrace();
        }

        return parentName;

    }
    /**
     * Maps an adapter position in videoList, which may include ad rows, to the index of the same
     * path in originalList, matching paths case-insensitively. Videos that unlock and delete took
     * off the screen leave originalList first. Returns 0 when the position is out of range or no
     * path matches.
     */
    public int getOriginalPosition(int position) {
        // Example: with videoList [a, ad, b] and originalList [a, b], position 2 reads b's path
        // and returns index 1. The retainAll step keeps only the originalList items that are still
        // present in videoList.
        String path = "";
        if (videoList != null && !videoList.isEmpty()) {
            if (position < videoList.size()) {
                path = videoList.get(position).getVideo_path();
            }
        }
        if (originalList == null) {
            return 0;
        }
        originalList.retainAll(videoList);
        for (int i = 0; i < originalList.size(); i++) {
            try {
                if (path.equalsIgnoreCase(originalList.get(i).getVideo_path())) {
                    return i;
                }
            } catch (Exception e) {
                e.printStackTrace();
                showErrorToast();
                break;
            }
        }

        return 0;
    }
    /**
     * Takes the first storage directory and keeps its third "/" segment: "/storage/card" gives
     * "card". When no external memory is available, sdCardName stays null. equalsIgnoreCase(null)
     * is then false, so every item takes the java.io.File unlock route.
     */
    public void getSdCard() {
        try {
            if (AppUtils.externalMemoryAvailable(this)) {

                String[] storage = PlayerMainActivity.getStorageDirectories(this);

                String sdCard = storage[0];
                String[] split = sdCard.split(Pattern.quote("/"));
                sdCardName = split[2];


            }
        } catch (Exception e) {
            e.printStackTrace();
            showErrorToast();
        }
    }
    /**
     * Compares only the first persisted grant with the saved tree URI string. Callers must pass a
     * non-empty list; deleteItem checks the size first.
     */
    public boolean hasProperStoreUri(List<UriPermission> persistedUri){
        if (persistedUri.get(0).getUri().toString().equals(mSessionManager.getTreeUri())) {
            return true;
        }else {
            return false;
        }

    }
    /**
     * The earlier selection is cleared before the action toolbar is shown. With no rows, only a
     * toast appears.
     */
    public final void enterActionMode() {
        if (!videoList.isEmpty()) {
            selectedList.clear();
            isInActionMode = true;
            normalToolbar.setVisibility(View.GONE);
            actionModeLayout.setVisibility(View.VISIBLE);
            mListAdapter.notifyDataSetChanged();
        } else {
            AppUtils.showToast(this, "No Video Folder Available");
        }
    }
    /**
     * Scans the running services for one whose class name equals PlayerFloatingService. A
     * SecurityException while fetching the list returns false. One while reading an entry returns
     * the result found so far. Each case also shows an error toast.
     */
    public final boolean isMyServiceRunning(Context mContext) {
        boolean isRunning = false;
        Iterator<ActivityManager.RunningServiceInfo> iterator;
        try {
            iterator = ((ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE)).getRunningServices(Integer.MAX_VALUE).iterator();
        } catch (SecurityException e) {
            AppUtils.showToast(getApplicationContext(), "Some Error Occurs");
            return false;
        }
        try {
            while (iterator.hasNext()) {
                ActivityManager.RunningServiceInfo service = iterator.next();
                boolean matches;
                try {
                    matches = PlayerFloatingService.class.getName().equals(service.service.getClassName());
                } catch (SecurityException e) {
                    try {
                        e.printStackTrace();
                        AppUtils.showToast(getApplicationContext(), "Some Error Occurs");
                        return isRunning;
                    } catch (SecurityException e1) {
                        AppUtils.showToast(getApplicationContext(), "Some Error Occurs");
                        return isRunning;
                    }
                }
                if (matches) {
                    isRunning = true;
                }
            }
        } catch (SecurityException e) {
            AppUtils.showToast(getApplicationContext(), "Some Error Occurs");
            return false;
        }
        return isRunning;
    }
    public final void showSdCardHintDialog() {

        try {
            View showHintView = this.getLayoutInflater().inflate(R.layout.player_hint_sdcard_dialog, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(PlayerPrivateList.this);
            TextView yesButton = showHintView.findViewById(R.id.tv_sdcard_hint_yes);
            TextView cancelButton = showHintView.findViewById(R.id.tv_sdcard_hint_cancel);

            builder.setView(showHintView);
            yesButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The picker's result arrives later in onActivityResult, which reads isForHide
                    // and isForDelete to decide what to resume.
                    selectSdRootFirstTime();
                    mHintDialog.dismiss();
                }
            });
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mHintDialog.dismiss();
                    // The cancelled change is dropped, so a later pick resumes only its own.
                    isForDelete = isForHide = false;
                    Toast.makeText(PlayerPrivateList.this, "Failed", Toast.LENGTH_SHORT).show();
                }
            });
            mHintDialog = builder.create();
            mHintDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            showErrorToast();
        }
    }
    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);
        // 99 is the request code used by selectSdRootFirstTime.
        if (resultCode == Activity.RESULT_OK && reqCode == 99 && data != null) {
            try {

                Uri treeUri = data.getData();
                if (treeUri != null) {
                    // A tree that fails isProperSdFolder shows a toast and opens the picker again.
                    // This repeats until a suitable tree is picked or the picker returns without
                    // RESULT_OK.
                    if (sdFolderHelper.isProperSdFolder(treeUri)) {
                        try {
                            // The URI string is saved before the grant is taken, so
                            // hasProperStoreUri can match this tree in later deletes.
                            // takePersistableUriPermission keeps read and write access to the tree
                            // across restarts.
                            mSessionManager.setTreeUri(treeUri.toString());
                            getContentResolver().takePersistableUriPermission(treeUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        } catch (Exception e) {
                            e.printStackTrace();
                            showErrorToast();
                        }
                        // Only one pending operation resumes per result, and a pending delete is
                        // resumed before a pending unlock. The unlock resumes with the current
                        // selectedList.
                        if (isForDelete) {
                            isForDelete = false;
                            deleteFileFromSd(PlayerPrivateList.this, treeUri, pendingDeletePath, pendingIndex);
                        } else if (isForHide) {
                            isForHide = false;
                            unlockVideosWithSdCard(selectedList, treeUri);
                        }
                    } else {
                        AppUtils.showToast(this, "Please Select SD CARD");
                        selectSdRootFirstTime();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                showErrorToast();
            }
        }
    }
    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }

    @Override
    public void onClicked(String action, int index) {
        try {
            if (action.equalsIgnoreCase("unlock_private")) {
                isSingle = true;
                openConfirmHideDialog(index);
            } else if (action.equalsIgnoreCase("delete_private")) {
                showDeleteDialog(true, index);
            } else if (action.equalsIgnoreCase("properties_private")) {
                String[] videoDetails = getVideoDetails(index);
                showPropertiesDialog(videoDetails);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            AppUtils.showToast(this, getString(R.string.some_error));
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The banner is chosen by App_Mode and loaded only when the network is up. bindViews must
        // run before anything that uses views or originalList. getSdCard runs before any unlock
        // needs sdCardName. originalList is filled before setupRecyclerView adds ad rows, so it
        // holds videos only.
        setContentView(R.layout.player_private_list);
        this.appMode = PreferenceHelper.getString(this, "App_Mode", null);
        this.fbBannerId = PreferenceHelper.getString(this, "FB_Banner_id", null);
        if (AdManager.isInternetOn(getApplication())) {
            if ("FB".equals(this.appMode)) {
                loadFbBanner();
            } else if ("AD".equals(this.appMode)) {
                String adBannerId = PreferenceHelper.getString(this, "Ad_Banner_id", "");
                this.bannerContainer = findViewById(R.id.forbanner);
                AdRequest adRequest = AdRequestProvider.getInstance().getAdRequest();
                com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(this);
                adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
                adView.setAdUnitId(adBannerId);
                adView.loadAd(adRequest);
                // The Google banner is added to the container after loadAd starts, and
                // BannerAdListener receives its events.
                this.bannerContainer.addView(adView);
                adView.setAdListener(new BannerAdListener(this));
            } else {
                loadFbBanner();
            }
        }
        try {
            bindViews();
            initData();
            getSdCard();
            setSupportActionBar(findViewById(R.id.toolbar_videoListPrivate));
            toolbarTitleText.setText(R.string.private_video);
            loadPrivateList();
            toolbarMoreButton.setOnClickListener(new MoreClickListener(this));
            videoList.clear();
            videoList.addAll(privateList);
            try {
                originalList.addAll(videoList);
            } catch (Exception e) {
                e.printStackTrace();
                showErrorToast();
            }
            setupRecyclerView();
            setupClickListeners();
        } catch (Exception e2) {
            e2.printStackTrace();
            AppUtils.showToast(this, "Some Error Occurs");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // Only the select item changes state, by entering action mode. Properties and share are
        // consumed without further work. Other ids return false so the menu handles them.
        int id = menuItem.getItemId();

        switch (id) {
            case R.id.action_list_select:{
                enterActionMode();
                return true;
            }
            case R.id.action_list_action_properties:
            case R.id.action_list_action_share: {

                return true;
            }
            default:
                return false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * OK runs fileOperation and then closes action mode. Cancel also closes action mode. position
     * is used only when isSingle is set.
     */
    public void openConfirmHideDialog(int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.unLock);
        builder.setMessage(R.string.unlock_des);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dailog, int which) {
                fileOperation(position);
                closeActionMode();
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dailog, int which) {
                mConformHideDialog.dismiss();
                closeActionMode();
            }
        });
        mConformHideDialog = builder.create();
        mConformHideDialog.show();
    }

    /**
     * The view must be the row's CheckBox. A checked box adds the videoList item at position, and
     * an unchecked box removes it. The counter moves by one either way.
     */
    public void prepareSelection(View view, int position) {
        if (((CheckBox) view).isChecked()) {
            selectedList.add(videoList.get(position));
            selectedCount = selectedCount + 1;
            updateCounter(selectedCount);
        } else {
            selectedList.remove(videoList.get(position));
            selectedCount = selectedCount - 1;
            updateCounter(selectedCount);
        }
    }

    @Override
    public void recyclerViewListClicked(View v, int position) {
        try {
            if(v.getId() == R.id.cv_row_videoList){
                // A row tap stops the floating player service if it is running, then opens
                // PlayerVideoPlayer. The player receives the full videoList, ad rows included, and
                // the position mapped into originalList.
                if (isMyServiceRunning(this)) {
                    stopService(new Intent(this, PlayerFloatingService.class));
                }
                closeActionMode();

                Intent i = new Intent(this, PlayerVideoPlayer.class);

                i.putExtra("video_list_private", videoList);
                i.putExtra("video_position_private", getOriginalPosition(position));
                i.putExtra("FROM", "private_list");
                startActivity(i);
            }else if(v.getId() == R.id.img_row_more_videoList){
                // The more button opens the options sheet. It passes the video's name and its
                // videoList position as "click_position".
                Bundle bundle = new Bundle();
                OptionsBottomSheet bottomSheet = new OptionsBottomSheet();
                String name = videoList.get(position).getName();
                bundle.putString("FROM", "private");
                bundle.putString("name", name);
                bundle.putInt("click_position", position);
                bottomSheet.setArguments(bundle);
                bottomSheet.show(getSupportFragmentManager(), "bottom_view_video_list");
            }else {
                v.getId();
            }
        }catch (Exception e) {
            e.printStackTrace();
            showErrorToast();
        }
    }

    @Override
    public void recyclerViewListLongClicked(View v, int position) {
        // A long press on any row enters action mode, whatever the position.
        enterActionMode();
    }

    public void selectSdRootFirstTime() {
        // Opens the system tree picker. Request code 99 is what onActivityResult checks.
        Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT_TREE");
        startActivityForResult(intent, 99);
    }

    public void showDeleteDialog(boolean isSingle, int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.delete_dialog);
        builder.setMessage(R.string.delete_message);
        // Delete runs deleteItem with the mode and position given here. Cancel only closes action
        // mode.
        builder.setPositiveButton("Delete", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dailog, int which) {
                deleteItem(isSingle, position);
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dailog, int which) {
                closeActionMode();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    public void showErrorToast() {
        AppUtils.showToast(this, "Some error occurs ");
    }
    public void showPopUp(View v) {
        try {
            PopupMenu popupMenu = new PopupMenu(new ContextThemeWrapper(PlayerPrivateList.this, R.style.PopupMenu), v);
            popupMenu.setOnMenuItemClickListener(this);
            MenuInflater inflater = popupMenu.getMenuInflater();
            if (v.getId() == R.id.img_toolbarList_more) {
                inflater.inflate(R.menu.k4saxmenu_list, popupMenu.getMenu());
            } else if (v.getId() == R.id.img_tbVideoList_actionMore) {
                inflater.inflate(R.menu.k4saxmenu_action, popupMenu.getMenu());
            }
            popupMenu.show();
        } catch (Exception e) {
            e.printStackTrace();
            showErrorToast();
        }
    }


    public void updateCounter(int selectedCount) {
        // A count of zero uses the zero_item string resource. Other counts are formatted, for
        // example "3  items selected".
        if (selectedCount == 0) {
            selectedCountText.setText(R.string.zero_item);
        } else {
            selectedCountText.setText(MessageFormat.format("{0}  items selected", selectedCount));
        }
    }
    public void updateUiWithHandlerWhenHide(final ArrayList<VideoItem> selectedList) {
          // Created on the calling thread, the UI thread here, so the update runs there after 1000
          // ms. Each successful rename posts its own update.
          Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mListAdapter.updateAdapter(selectedList);
            }
        }, 1000);
    }
    public final String[] getVideoDetails(int position) {
        // Fills four fields in the order fillPropertiesView reads them: the last segment of the
        // item's name, the absolute path, the last-modified date in the default locale's date
        // format, and the size formatted by Formatter. A missing file has lastModified and length
        // of 0, which give the epoch date and a zero size.
        String[] details = new String[4];
         File file = new File(videoList.get(position).getName());
        details[0] = file.getName();
        File videoFile = new File(videoList.get(position).getVideo_path());
        details[1] = videoFile.getAbsolutePath();
        details[2] = DateFormat.getDateInstance().format(new Date(new File(videoList.get(position).getVideo_path()).lastModified()));
        details[3] = Formatter.formatFileSize(this, new File(videoList.get(position).getVideo_path()).length());
        return details;

    }
    public final void removeFromPrivateList(int i) {

        //removes the private entries whose path matches the selected item
        for (int j = 0; j < privateList.size(); j++) {
            try {
                // Entries are matched case-insensitively against the path of selectedList entry i.
                if (privateList.get(j).getVideo_path().equalsIgnoreCase(selectedList.get(i).getVideo_path())) {
                    privateList.remove(j);
                }
            } catch (Exception e) {
                e.printStackTrace();
                showErrorToast();
                break;
            }
        }
    }
    public final void fillPropertiesView(String[] videoDetails) {
        // The file name fills both the title and the name field.
        singlePropLayout.setVisibility(View.VISIBLE);
        multiPropLayout.setVisibility(View.GONE);
        propFileTypeText.setText(R.string.file_type_prop);
        propTitleText.setText(videoDetails[0]);
        propNameText.setText(videoDetails[0]);
        propLocationText.setText(videoDetails[1]);
        propDateText.setText(videoDetails[2]);
        propSizeText.setText(videoDetails[3]);

    }
    public final void unlockVideosWithSdCard(ArrayList<VideoItem> allSelectedItemList, Uri treeUri) {
        try {
            // Each item starts again from the tree root and walks the segments after the first
            // three, as deleteFileFromSd does. getDuration must parse as an int; a
            // NumberFormatException ends the whole loop with an error toast.
            for (int i = 0; i < allSelectedItemList.size(); i++) {
                DocumentFile sdCard = DocumentFile.fromUri(this, treeUri);
                File videoFile = new File(allSelectedItemList.get(i).getVideo_path());
                int lBound = Integer.parseInt(String.valueOf(allSelectedItemList.get(i).getDuration()));
                String[] segments = videoFile.getPath().split("\\/");
                for (int j = 3; j < segments.length; ++j) {
                    if (sdCard != null)
                        sdCard = sdCard.findFile(segments[j]);
                }
                if (sdCard != null) {
                    File sourceFile = new File(allSelectedItemList.get(i).getVideo_path());
                    unlockSingleVideoFromSd(sourceFile, sdCard, i, allSelectedItemList);
                }
            }
        } catch (NumberFormatException numberFormatException) {
            numberFormatException.printStackTrace();
            showErrorToast();
        }
    }
    /**
     * DocumentFile.renameTo takes a display name only, so the file is renamed within its own
     * directory to its name minus the first character. On success the item is removed from both
     * lists, videoList is saved, and a new adapter is built at once with the current grid flag.
     * The layout manager is kept. A toast is shown for each file.
     */
    public final void unlockSingleVideoFromSd(File sourceFile, DocumentFile feed, int position, ArrayList<VideoItem> allSelectedItemList) {
        try {

            String name, parent;
            parent = sourceFile.getParent();
            name = sourceFile.getName();

            String newName = name.substring(1);

            renamedFile = new File(parent, newName);

            if (feed.renameTo(renamedFile.getName())) {

                fileUtils.scanFile(renamedFile.getAbsolutePath(), this);
                videoList.remove(allSelectedItemList.get(position));
                privateList.remove(allSelectedItemList.get(position));
                mSessionManager.setPrivateDataList(videoList);
                mListAdapter = new VideoListAdapter(videoList, this, mSessionManager.getIsGridView() != 1,Glide.with(this));
                mRecyclerView.setItemViewCacheSize(videoList.size());
                mRecyclerView.setAdapter(mListAdapter);
                mListAdapter.setOnItemClickListener(this);
                mListAdapter.notifyDataSetChanged();
                AppUtils.showToast(this, "Video Unlock");
            }
        } catch (Exception e) {
            e.printStackTrace();
            showErrorToast();
        }
    }

    public final void showPropertiesDialog(String[] details) {
        try {
            // The view is filled first, so the dialog shows the details of this call.
            fillPropertiesView(details);
            AlertDialog.Builder builder = new AlertDialog.Builder(PlayerPrivateList.this);
            //if dialog is already been set then remove the view
            if (propertiesView.getParent() != null) {
                ((ViewGroup) propertiesView.getParent()).removeView(propertiesView);
            }
            builder.setView(propertiesView);
            builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dailog, int which) {
                    mPropertiesDial.dismiss();
                }
            });
            mPropertiesDial = builder.create();
            mPropertiesDial.show();
        } catch (Exception ex) {
            ex.printStackTrace();
            AppUtils.showToast(this, getString(R.string.some_error));
        }
    }
}
