/*
 * Dialog fragment that shows an empty-state image and text from the fragment_empty layout.
 * setImageDrawable stores the drawable and applies it at once if the views exist. onCreateView
 * applies any stored drawable after finding the views, so the call order does not matter.
 */
package com.beltaNor.dress.project.common.controller.fragment.dialog;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.beltaNor.dress.project.R;

public class EmptyFragment extends DialogFragment {

    public ImageView imgNoData;
    public TextView tvNoData;
    /**
     * Kept so that a drawable set before onCreateView is not lost.
     */
    Drawable drawable;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_empty, container, false);

        imgNoData = view.findViewById(R.id.img_no_data);
        tvNoData = view.findViewById(R.id.tv_no_data);

        if (drawable != null) {
            imgNoData.setImageDrawable(drawable);
        }
        return view;
    }

    public void setImageDrawable(Drawable drawable) {
        this.drawable = drawable;
        // The views stay null until onCreateView runs, and until then only the field is stored.
        if (imgNoData != null) {
            imgNoData.setImageDrawable(drawable);
        }
    }
}
