/*
 * Shows a fixed layout with no logic: onCreateView inflates fragment_home_page with attachToRoot
 * false, so the fragment manager, not the inflater, attaches it to the container.
 */
package com.beltaNor.dress.project.module.controller.fragment.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.beltaNor.dress.project.R;

public class HomePageFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_page, container, false);
    }
}
