/*
 * Shows a list of strings as a full-width dialog pinned to the bottom of the screen and reports
 * the tapped position to a listener. showFragment creates the instance, calls setData, setTouchOut
 * and setListener, then calls show. onCreateDialog reads those fields later, so they must be set
 * before the dialog is created. A tap calls the listener first and then dismisses the dialog.
 */
package com.beltaNor.dress.project.module.controller.fragment.perfectInfo;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.module.controller.adapter.TypeFilterAdapter;
import com.beltaNor.dress.project.tool.appSetting.ScreenUtils;

import java.util.List;

/**
 * 弹出条件筛选器
 *
 */
public class TypeGraderFragment extends DialogFragment {


    @BindView(R.id.recycler_dialog_type_filter)
    RecyclerView recyclerView;

    private TypeFilterAdapter adapter;
    private LinearLayoutManager layoutManager;

    /**
     * The index passed to the adapter and scrolled to. It may be out of range, and then no scroll
     * happens.
     */
    private int curPos;
    private List<String> types;

    private TypeChangeListener typeChangeListener;

    // 点击区域外部是否可以取消
    public boolean isTouchOut = true;

    public TypeGraderFragment() {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);
        Dialog dialog = new Dialog(getActivity(), R.style.UpDownDialogStyle);
        if (types == null || typeChangeListener == null) {
            // Recreated by the framework without data or listener; close it instead of building it.
            dismissAllowingStateLoss();
            return dialog;
        }
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);//去除标题
        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_type_grader, null, false);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The width is set to the screen width, and with bottom gravity the dialog spans the
        // bottom edge.
        params.width = ScreenUtils.getScreenWidth();
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);
        // Read only here, so calling setTouchOut after the dialog is created has no effect.
        dialog.setCanceledOnTouchOutside(isTouchOut);

        //初始化视图
        ButterKnife.bind(this, view);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new TypeFilterAdapter(getContext(), types, curPos);
        // The listener gets the position first, and the dialog is dismissed afterwards, so every
        // choice also closes it.
        adapter.setOnItemClickListener(pos -> {
            typeChangeListener.onTypeChange(pos);
            hideFragment();
        });
        recyclerView.setAdapter(adapter);

        //滚动到当前选中项
        if (curPos >= 0 && curPos < types.size()) {
            // Guarded by the range check above, so a curPos of -1, or of 3 with three items,
            // leaves the list at the top.
            recyclerView.scrollToPosition(curPos);
        }
        return dialog;
    }

    public void setData(List<String> types, int curPos) {
        this.curPos = curPos;
        this.types = types;
    }

    public void setTouchOut(boolean isTouchOut) {
        this.isTouchOut = isTouchOut;
    }

    private void hideFragment() {
        // isAdded skips a fragment that is already removed. dismissAllowingStateLoss also works
        // after the host has saved its state. Any exception is only printed.
        try {
            if (isAdded())
                dismissAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setListener(TypeChangeListener typeChangeListener) {
        this.typeChangeListener = typeChangeListener;
    }

    /**
     * The tag is empty, so fragments shown this way can't be told apart by tag. Outside touches
     * cancel the dialog, because isTouchOut keeps its default of true.
     */
    public static TypeGraderFragment showFragment(FragmentManager fragmentManager, List<String> tags, int curPos, TypeChangeListener listener) {
        TypeGraderFragment mTagFilterFragment = new TypeGraderFragment();
        mTagFilterFragment.setData(tags, curPos);
        mTagFilterFragment.setListener(listener);
        mTagFilterFragment.show(fragmentManager, "");
        return mTagFilterFragment;
    }

    /**
     * Same as the other overload, but it sets isTouchOut before show, so the value reaches
     * onCreateDialog.
     */
    public static TypeGraderFragment showFragment(FragmentManager fragmentManager, boolean touchOut, List<String> tags, int curPos, TypeChangeListener listener) {
        TypeGraderFragment mTagFilterFragment = new TypeGraderFragment();
        mTagFilterFragment.setData(tags, curPos);
        mTagFilterFragment.setTouchOut(touchOut);
        mTagFilterFragment.setListener(listener);
        mTagFilterFragment.show(fragmentManager, "");
        return mTagFilterFragment;

    }

    /**
     * Receives the position the adapter reports for the tapped item in the list passed to setData.
     */
    public interface TypeChangeListener {
        void onTypeChange(int pos);
    }

}
