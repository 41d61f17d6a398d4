/*
 * Feeds a RecyclerView from a list of VideoItem entries whose getType picks the row: 1 a list row,
 * 4 a grid row, 2 a native ad slot. Video rows show the name without extension, a thumbnail
 * through the RequestManager, a duration and, in the PlayerVideoList's action mode, a selection
 * checkbox. At nonzero positions divisible by three, an online tap first starts an interstitial ad
 * load and hands completion of the tap to an ad callback; every other tap completes at once,
 * toggling selection in action mode or reporting to the ItemClickCallback. The Context must be the
 * PlayerVideoList itself.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.valnotra.playerhd.allformates.R;
import com.valnotra.playerhd.allformates.playeractivity.PlayerVideoList;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class VideoListAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference, not copied; positions index straight into it and updateAdapter removes
     * from it in place.
     */
    public ArrayList<VideoItem> mList_video;
    public Context mContext;
    public ItemClickCallback mListener;
    public boolean toggled=true;
    public PlayerVideoList mVideoList;
    public RequestManager requestManager;


    /**
     * These ad settings are read once in the constructor, so later preference changes are not seen
     * by this adapter.
     */
    public String adNativeId;
    public String appMode;
    public String fbInterId;

    public VideoListAdapter2(ArrayList<VideoItem> mList_video, Context mContext, boolean toggled,
                             RequestManager requestManager) {
        this.mList_video = mList_video;
        this.mContext = mContext;
        // The cast throws ClassCastException unless the Context is a PlayerVideoList; binding and
        // taps depend on its action-mode flag, selection and lists.
        this.mVideoList= (PlayerVideoList)mContext;
        this.toggled=toggled;
        this.requestManager = requestManager;

        // The native ad id defaults to an empty string; app mode and the second interstitial id
        // default to null.
        adNativeId = PreferenceHelper.getString(mContext, "Ad_Native_id", "");
        appMode = PreferenceHelper.getString(mContext, "App_Mode", null);
        fbInterId = PreferenceHelper.getString(mContext, "FB_Inter_id2", null);

    }

    @Override
    public int getItemViewType(int position) {
        // The type comes from the item itself, so ad slots are entries in the same list as the
        // videos.
        return mList_video.get(position).getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder viewHolder=null;
        // Unknown types fall back to the list row layout, so a holder is never null.
        switch (viewType){
            case 1:
                viewHolder = new VideoViewHolder(inflater.inflate(R.layout.player_row_videolist, parent, false));
                break;
            case 2:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.player_raw_item_admob, parent, false);
                viewHolder = new AdViewHolder(view); break;
            case 4:
                viewHolder = new VideoViewHolder(inflater.inflate(R.layout.player_item_layout_grid, parent, false));
                break;
            default:
                viewHolder=new VideoViewHolder(inflater.inflate(R.layout.player_row_videolist,parent,false));
                break;
        }
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return mList_video.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final int viewType;
        // Types other than 1, 2 and 4 are inflated but not bound here.
        viewType = holder.getItemViewType();
        switch (viewType) {
            case 1:
                bindVideoRow(position, holder);
                break;
            case 2:
                // An ad slot stays empty when offline; when online a new ad request is made every
                // time the slot is bound, rebinding included.
                if(AppUtils.isConnectingToInternet(mContext))
                {
                    _showAdMobNative(holder);
                }

                break;
            case 4:
                bindVideoRow(position,holder);
                break;
        }
    }

    /**
     * Builds and starts a native ad load for one slot; the holder must be an AdViewHolder or the
     * cast throws.
     */
    public void _showAdMobNative(RecyclerView.ViewHolder holder_private) {
        final AdViewHolder holder =(AdViewHolder) holder_private;
        AdLoader.Builder builder = new AdLoader.Builder(mContext, adNativeId);

        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            // OnUnifiedNativeAdLoadedListener implementation.
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
                // Fills the captured holder with the loaded ad's views.
                NativeAdBinder.bindAdMobData(holder, ad);

            }
        });


        // Video ads in the slot start muted.
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();

        builder.withNativeAdOptions(adOptions);

        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // On failure the numeric error code is shown as a long toast.
                Toast.makeText(mContext, String.valueOf(errorCode), Toast.LENGTH_LONG).show();
            }
        }).build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Binds one video row; only a NumberFormatException from the duration parse is caught, and it
     * skips the click and checkbox setup that follow for that row.
     */
    public final void bindVideoRow(final int position, RecyclerView.ViewHolder holder) {
        try {
            final VideoViewHolder videoHolder=(VideoViewHolder)holder;
            final VideoItem videoItem =mList_video.get(position);
            // strip the extension if there is one
            int dotIndex = videoItem.getName().lastIndexOf(".");
            // Example: "clip.final.mp4" shows "clip.final", while "README" with no dot is shown
            // whole.
            videoHolder.mTv_name.setText(dotIndex >= 0 ? videoItem.getName().substring(0, dotIndex) : videoItem.getName());
            // Skips thumbnail loading once the activity is finishing.
            if (!((PlayerVideoList)mContext).isFinishing())
                requestManager.load(videoItem.getVideo_path()).into(videoHolder.mImg_thumb);
            String duration=videoItem.getVideo_duration();
            // A null duration shows 00:00.
            if (duration !=null) {
                // The duration is read as milliseconds parsed as an int, so non-numeric text or
                // values beyond Integer.MAX_VALUE throw.
                long dur = Integer.parseInt(duration);
                // Example: 125000 ms gives 2 whole minutes and 125 − 120 = 5 leftover seconds as
                // the arguments.
                videoHolder.mTv_total_duration.setText(String.format(Locale.getDefault(),
                        "",

                        TimeUnit.MILLISECONDS.toMinutes(dur),
                        TimeUnit.MILLISECONDS.toSeconds(dur) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(dur))));
            }
            else
                videoHolder.mTv_total_duration.setText("00:00");

            // Each bind installs a fresh listener capturing this position; the ad decision uses
            // that bound position, while clicks report the holder's current adapter position.
            videoHolder.mCv.setOnClickListener(new ItemClickListener(this, position, videoHolder,holder));

            videoHolder.mCv.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // Reports the holder's current adapter position, which reflects moves or
                    // removals since binding.
                    mListener.recyclerViewListLongClicked(view, holder.getAdapterPosition());
                    return true;
                }
            });

            videoHolder.mImg_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != mListener) {
                        mListener.recyclerViewListClicked(view, holder.getAdapterPosition());
                    }
                }
            });

            // In action mode the checkbox shows whether the item is in the activity's
            // selectedVideos and the more button is hidden; otherwise the checkbox hides and the
            // more button shows.
            if (mVideoList.isInActionMode) {
                    videoHolder.mCheckBox.setVisibility(View.VISIBLE);
                videoHolder.mCheckBox.setChecked(mVideoList.selectedVideos.contains(videoItem));
                videoHolder.mImg_more.setVisibility(View.GONE);

            } else {
                videoHolder.mCheckBox.setVisibility(View.GONE);
                videoHolder.mImg_more.setVisibility(View.VISIBLE);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            AppUtils.showToast(mContext,"Some error occur");
        }
    }

    /**
     * Removes each selected item from this adapter's list and the activity's three lists by
     * equals, taking the first match in each; change notification is left to the caller.
     */
    public void updateAdapter(ArrayList<VideoItem> selectedItem) {
        try{
            for (VideoItem item : selectedItem) {
                mList_video.remove(item);
                mVideoList.mListFromDb_final_withoutAd.remove(item);
                mVideoList.mListFromDb_final.remove(item);
                mVideoList._listVideo.remove(item);
            }
        }catch (Exception e) {
            e.printStackTrace();
            AppUtils.showToast(mContext,"Some error occur");
        }
    }
    public void setOnItemClickListener(ItemClickCallback itemClickListener) {
        this.mListener = itemClickListener;
    }

    public boolean toggleItemViewType() {
        this.toggled= !this.toggled;
        return toggled;
    }

    /**
     * Holds one video row's views for both the list and grid layouts, so both must contain every
     * id looked up here; a missing checkbox throws at setClickable.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {
        public TextView mTv_name;
        public ImageView mImg_thumb;
        public RelativeLayout mCv;
        public CheckBox mCheckBox;
        public ImageView mImg_more;
        public TextView mTv_total_duration;

        public VideoViewHolder(View view) {
            super(view);
            mTv_name = view.findViewById(R.id.tv_row_videoList_name);
            mImg_thumb = view.findViewById(R.id.img_row_videoList_thumb);
            mCv = view.findViewById(R.id.cv_row_videoList);
            mImg_more = view.findViewById(R.id.img_row_more_videoList);
            mTv_total_duration=view.findViewById(R.id.tv_row_videoList_duration);
            mCheckBox=view.findViewById(R.id.ckb_row_videoList);
            // The checkbox takes no taps itself; row taps toggle it through ItemClickListener.
            mCheckBox.setClickable(false);

        }
    }

    /**
     * Handles one row tap; it keeps the adapter, position and holders so the nested ad callbacks
     * can finish the same tap after the interstitial step.
     */
    private class ItemClickListener implements View.OnClickListener {
        private final int position;
        private final VideoViewHolder holder;
        private final RecyclerView.ViewHolder viewHolder;
        private final VideoListAdapter2 adapter;
        public ItemClickListener(VideoListAdapter2 adapter ,int position, VideoViewHolder holder, RecyclerView.ViewHolder viewHolder) {
            this.adapter=adapter;
            this.position=position;
            this.holder=holder;
            this.viewHolder=viewHolder;
        }

        @Override
        public void onClick(final View view) {
            // Example: positions 3, 6 and 9 take the ad path, while 0, 1, 2 and 4 do not; this is
            // the position captured at bind time.
            if(position != 0 && position%3==0) {
                // This branch runs when appMode is empty; any other value, null included, reaches
                // the final else.
                if("".equals(adapter.appMode))
                {
                    if(AdManager.isInternetOn(mContext))
                    {
                        // Online: completion of the tap is handed to FbInterstitialCallback along
                        // with the tapped view.
                        AdManager.getInstance().loadintertialads_fb(adapter.mContext, fbInterId, new FbInterstitialCallback(ItemClickListener.this, view));
                    }
                    else {
                        // Offline: the tap completes at once, as on a non-ad row.
                        if(adapter.mVideoList.isInActionMode)
                        {
                            // Flips the checkbox, then passes it with the holder's current
                            // position to prepareSelection.
                            if(holder.mCheckBox.isChecked()) {
                                holder.mCheckBox.setChecked(false);
                            }
                            else
                                holder.mCheckBox.setChecked(true);
                            mVideoList.prepareSelection(holder.mCheckBox, holder.getAdapterPosition());
                        }
                        else {
                            if(mListener!=null)
                            {
                                mListener.recyclerViewListClicked(view,viewHolder.getAdapterPosition());
                            }
                        }
                    }

                }
                else if("".equals(adapter.appMode)) {
                    if(AdManager.isInternetOn(mContext))
                        AdManager.getInstance().loadintertialads(adapter.mContext, new InterstitialCallback(ItemClickListener.this, view));
                    else
                    {
                        if(adapter.mVideoList.isInActionMode)
                        {
                            if(holder.mCheckBox.isChecked()) {
                                holder.mCheckBox.setChecked(false);
                            }
                            else
                                holder.mCheckBox.setChecked(true);
                            mVideoList.prepareSelection(holder.mCheckBox, holder.getAdapterPosition());
                        }
                        else {
                            if(mListener!=null)
                            {
                                mListener.recyclerViewListClicked(view,viewHolder.getAdapterPosition());
                            }
                        }
                    }

                }
                else {
                    // Like the first branch, but completion is handed to FbFallbackCallback.
                    if(AdManager.isInternetOn(mContext))
                        AdManager.getInstance().loadintertialads_fb(adapter.mContext, fbInterId, new FbFallbackCallback(ItemClickListener.this, view));
                    else
                    {
                        if(adapter.mVideoList.isInActionMode)
                        {
                            if(holder.mCheckBox.isChecked()) {
                                holder.mCheckBox.setChecked(false);
                            }
                            else
                                holder.mCheckBox.setChecked(true);
                            mVideoList.prepareSelection(holder.mCheckBox, holder.getAdapterPosition());
                        }
                        else {
                            if(mListener!=null)
                            {
                                mListener.recyclerViewListClicked(view,viewHolder.getAdapterPosition());
                            }
                        }
                    }

                }
            }
            else
            {
                // Non-ad positions complete the tap at once.
                if(adapter.mVideoList.isInActionMode)
                {
                    if(holder.mCheckBox.isChecked()) {
                        holder.mCheckBox.setChecked(false);
                    }
                    else
                        holder.mCheckBox.setChecked(true);
                    mVideoList.prepareSelection(holder.mCheckBox, holder.getAdapterPosition());
                }
                else {
                    if(mListener!=null)
                    {
                        // Uses the holder's current adapter position, which can differ from the
                        // captured one.
                        mListener.recyclerViewListClicked(view,viewHolder.getAdapterPosition());
                    }
                }
            }
        }

        /**
         * Completes a tap after the interstitial step by repeating the direct path: toggle
         * selection in action mode, otherwise report the click.
         */
        private class InterstitialCallback implements AdManager.AdCallback {
            private final ItemClickListener listener;
            private final View view;

            public InterstitialCallback(ItemClickListener itemClickListener, View view) {
                this.listener = itemClickListener;
                this.view = view;
            }

            @Override
            public void callbackCall() {
                // Action mode is checked when the callback runs, not when the tap happened.
                if(listener.adapter.mVideoList.isInActionMode)
                {
                    if(listener.holder.mCheckBox.isChecked()) {
                        listener.holder.mCheckBox.setChecked(false);
                    }
                    else
                        listener.holder.mCheckBox.setChecked(true);
                    listener.adapter.mVideoList.prepareSelection(listener.holder.mCheckBox, listener.holder.getAdapterPosition());
                }
                else {
                    // Reads the outer adapter's listener at callback time, so a listener set after
                    // the tap is used.
                    if (mListener != null) {
                        mListener.recyclerViewListClicked(this.view, listener.viewHolder.getAdapterPosition());
                    }

                }
            }
        }
        /**
         * Same completion as InterstitialCallback, used by the branch taken when appMode is empty.
         */
        private class FbInterstitialCallback implements AdManager.AdCallback {
            private final ItemClickListener listener;
            private final View view;

            public FbInterstitialCallback(ItemClickListener itemClickListener, View view) {
                this.listener = itemClickListener;
                this.view = view;
            }

            @Override
            public void callbackCall() {
                if(listener.adapter.mVideoList.isInActionMode)
                {
                    if(listener.holder.mCheckBox.isChecked()) {
                        listener.holder.mCheckBox.setChecked(false);
                    }
                    else
                        listener.holder.mCheckBox.setChecked(true);
                    listener.adapter.mVideoList.prepareSelection(listener.holder.mCheckBox, listener.holder.getAdapterPosition());
                }
                else {
                    if (mListener != null) {
                        mListener.recyclerViewListClicked(this.view, listener.viewHolder.getAdapterPosition());
                    }

                }
            }
        }
        /**
         * Same completion as InterstitialCallback, used by the final branch for any other app
         * mode.
         */
        private class FbFallbackCallback implements AdManager.AdCallback {
            private final ItemClickListener listener;
            private final View view;

            public FbFallbackCallback(ItemClickListener itemClickListener, View view) {
                this.listener = itemClickListener;
                this.view = view;
            }

            @Override
            public void callbackCall() {
                if(listener.adapter.mVideoList.isInActionMode)
                {
                    if(listener.holder.mCheckBox.isChecked()) {
                        listener.holder.mCheckBox.setChecked(false);
                    }
                    else
                        listener.holder.mCheckBox.setChecked(true);
                    listener.adapter.mVideoList.prepareSelection(listener.holder.mCheckBox, listener.holder.getAdapterPosition());
                }
                else {
                    if (mListener != null) {
                        mListener.recyclerViewListClicked(this.view, listener.viewHolder.getAdapterPosition());
                    }

                }
            }
        }

    }


}
