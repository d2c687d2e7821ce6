/*
 * Dialog fragment for a no-network state whose text view acts as a retry button. A caller
 * registers an OnTryAgain callback through setOnTryAgain. A tap first passes through
 * ButtonUtils.isValidClick, and only then is the callback run.
 */
package com.beltaNor.dress.project.common.controller.fragment.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.tool.utils.ButtonUtils;

public class NoNetworkFragment extends DialogFragment {
    TextView tv_no_network;
    /**
     * Read at click time, so it may be set before or after the view is created. It is null until
     * setOnTryAgain is called.
     */
    OnTryAgain onTryAgain;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_no_network, container, false);
        tv_no_network = view.findViewById(R.id.tv_no_network);
        tv_no_network.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry runs only when isValidClick returns true for this view id and a
                // listener is set. Otherwise the click is ignored.
                if (ButtonUtils.isValidClick(R.id.tv_no_network)) {
                    if (onTryAgain != null) {
                        onTryAgain.OnTryAgain();
                    }
                }
            }
        });
        return view;
    }

    public OnTryAgain getOnTryAgain() {
        return onTryAgain;
    }

    public void setOnTryAgain(OnTryAgain onTryAgain) {
        this.onTryAgain = onTryAgain;
    }

    /**
     * Callback run on a valid tap of the no-network text when it is registered.
     */
    public interface OnTryAgain {
        void OnTryAgain();
    }
}
