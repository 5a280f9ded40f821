/*
 * Binds the select_pic_video_layout views: a LinearLayout root and four TextViews with ids
 * tv_cancle, tv_galley, tv_take_photo and tv_video. The child ids are those of select_pic_layout
 * plus tv_video, but this root is cast to LinearLayout rather than LinearLayoutCompat. Each
 * binding class therefore accepts only a root of its own layout's type. Both inflate overloads
 * inflate without attaching, optionally add the root to the parent, and pass it to bind.
 */
package com.fenvolix.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvolix.common.R;

public final class SelectPicVideoLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvCancle;

    @NonNull
    public final TextView tvGalley;

    @NonNull
    public final TextView tvTakePhoto;

    @NonNull
    public final TextView tvVideo;

    private SelectPicVideoLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancle,
                                        @NonNull TextView tvGalley, @NonNull TextView tvTakePhoto,
                                        @NonNull TextView tvVideo) {
        this.rootView = rootView;
        this.tvCancle = tvCancle;
        this.tvGalley = tvGalley;
        this.tvTakePhoto = tvTakePhoto;
        this.tvVideo = tvVideo;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SelectPicVideoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attachToParent false, so the caller gets a detached
        // root to place itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SelectPicVideoLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // Keeping attachToRoot false makes inflate return the layout root itself, which bind
        // casts. The addView below then does any attaching and needs a non-null parent.
        View root = inflater.inflate(R.layout.select_pic_video_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SelectPicVideoLayoutBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId:
        {
            id = R.id.tv_cancle;
            TextView tvCancle = rootView.findViewById(id);
            if (tvCancle == null) {
                break missingId;
            }

            id = R.id.tv_galley;
            TextView tvGalley = rootView.findViewById(id);
            if (tvGalley == null) {
                break missingId;
            }

            id = R.id.tv_take_photo;
            TextView tvTakePhoto = rootView.findViewById(id);
            if (tvTakePhoto == null) {
                break missingId;
            }

            // tv_video is checked last, so a layout that lacks tv_video but holds the other three
            // still throws, with the message naming tv_video.
            id = R.id.tv_video;
            TextView tvVideo = rootView.findViewById(id);
            if (tvVideo == null) {
                break missingId;
            }

            return new SelectPicVideoLayoutBinding((LinearLayout) rootView, tvCancle, tvGalley,
                    tvTakePhoto, tvVideo);
        }
        // Throwing instead of returning null means bind's result never needs a null check by
        // callers.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
