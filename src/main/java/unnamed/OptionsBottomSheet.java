/*
 * Bottom sheet of actions for one list item. The arguments bundle picks the private or the public
 * option set and gives the item's name and list position. Each option reports a string key plus
 * that position to the host and then closes the sheet. The host context must implement
 * BottomSheetListener, because onAttach casts it and every click goes through it.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.valnotra.playerhd.allformates.R;

import java.io.File;

public class OptionsBottomSheet extends BottomSheetDialogFragment {
    public TextView nameView;
    public String fileName;
    public LinearLayout privateLayout;
    public LinearLayout publicLayout;
    /**
     * Set in onAttach, so clicks always reach the hosting context.
     */
    public BottomSheetListener mListener;
    /**
     * List index from the "click_position" argument, sent back with every action so the host knows
     * which item it refers to.
     */
    public int position;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            // Casting at attach time makes a host without the interface fail when the sheet opens,
            // not later on a click. The rethrown exception names the offending context.
            mListener = (BottomSheetListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + "must implement BottomSheetListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment hands the view back itself and the container
        // adds it.
        View view = inflater.inflate(R.layout.player_bottom_sheet_layout, container, false);
        privateLayout = view.findViewById(R.id.lv_bottomSheet_vListPrivate);
        publicLayout = view.findViewById(R.id.lv_bottomSheet_vList);
        try {
            Bundle bundle = getArguments();
            if (bundle != null) {
                // Without "click_position", position is 0.
                position = bundle.getInt("click_position", 0);
                // If "name" is absent, fileName stays null. The public path then throws in new
                // File(null), and the catch below turns that into a toast.
                fileName = bundle.getString("name");

                // The literal comes first, so a missing "FROM" matches neither branch and both
                // layouts keep their inflated visibility.
                if ("private".equalsIgnoreCase(bundle.getString("FROM"))) {
                    showPrivateOptions(view);
                }else if ("video_list".equalsIgnoreCase(bundle.getString("FROM"))) {
                    showPublicOptions(view);
                }
            }
        } catch (Exception e) {
            // Any failure here is logged and toasted, but the view is still returned, so the sheet
            // still opens.
            e.printStackTrace();
            AppUtils.showToast(getActivity(),"some error occurs");
        }
        return view;
    }


    /**
     * Public option set with four actions: hide, properties, rename and share. Only the last path
     * segment is shown, for example "/storage/a/clip.mp4" appears as "clip.mp4".
     */
    public final void showPublicOptions(View view) {
        privateLayout.setVisibility(View.GONE);
        publicLayout.setVisibility(View.VISIBLE);
        LinearLayout hide =  view.findViewById(R.id.lv_hide_bottom_main);
        LinearLayout rename = view.findViewById(R.id.lv_bottomSheet_rename);
        LinearLayout share = view.findViewById(R.id.lv_share_vList);
        LinearLayout properties = view.findViewById(R.id.lv_properties_main);
        nameView =  view.findViewById(R.id.tv_bottomScreen_name);
        nameView.setText(new File(fileName).getName());

        // Every handler reports first and dismisses afterwards, so the host gets the key while the
        // sheet is still attached.
        hide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onClicked("hide", position);
                dismiss();
            }
        });

        properties.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onClicked("properties", position);
                dismiss();
            }
        });
        rename.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onClicked("rename_video_list", position);
                dismiss();
            }
        });
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onClicked("share_video", position);
                dismiss();
            }
        });
    }

    /**
     * Private option set with three actions: unlock, delete and properties. Here fileName is shown
     * exactly as passed, with no path trimming.
     */
    public final void showPrivateOptions( View view) {
        privateLayout.setVisibility(View.VISIBLE);
        publicLayout.setVisibility(View.GONE);
        LinearLayout properties = view.findViewById(R.id.lv_propertiesPrivate);
        LinearLayout unlock = view.findViewById(R.id.lv_unLockPrivate);
        LinearLayout delete = view.findViewById(R.id.lv_deletePrivate);
        nameView =  view.findViewById(R.id.tv_bottomScreen_name);
        nameView.setText(fileName);

        unlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onClicked("unlock_private", position);
                dismiss();
            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onClicked("delete_private", position);
                dismiss();
            }
        });

        properties.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onClicked("properties_private", position);
                dismiss();
            }
        });
    }

    /**
     * Keys sent are hide, properties, rename_video_list, share_video, unlock_private,
     * delete_private and properties_private.
     */
    public interface BottomSheetListener {
        void onClicked(String text, int position);
    }
}
