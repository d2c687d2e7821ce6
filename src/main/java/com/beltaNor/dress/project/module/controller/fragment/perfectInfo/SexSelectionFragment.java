/*
 * Lets the user pick a sex by tapping one of two avatar rows and type a nickname; the host reads
 * both through getSex and getNickName. initEventAndData preselects the first row and installs an
 * input filter on the name field. onViewClicked then moves the highlight and updates the sex
 * value. The sex field is the only state that the click handler and the getter share.
 */
package com.beltaNor.dress.project.module.controller.fragment.perfectInfo;

import android.graphics.Color;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.common.base.fragment.BaseFragment;
import com.beltaNor.dress.project.common.base.request.BaseRequest;
import com.beltaNor.dress.project.tool.control.imageView.CircleImageView;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.project.tool.utils.ButtonUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 选择性别和输入昵称
 */
public class SexSelectionFragment extends BaseFragment {

    @BindView(R.id.tv_personage)
    TextView tvPersonage;
    @BindView(R.id.v_personage)
    View vPersonage;
    @BindView(R.id.ll_personage)
    LinearLayout llPersonage;
    @BindView(R.id.tv_relatives_and_friends)
    TextView tvRelativesAndFriends;
    @BindView(R.id.v_relatives_and_friends)
    View vRelativesAndFriends;
    @BindView(R.id.ll_relatives_and_friends)
    LinearLayout llRelativesAndFriends;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.civ_man)
    CircleImageView civMan;
    @BindView(R.id.tv_man)
    TextView tvMan;
    @BindView(R.id.ll_man)
    LinearLayout llMan;
    @BindView(R.id.civ_woman)
    CircleImageView civWoman;
    @BindView(R.id.tv_woman)
    TextView tvWoman;
    @BindView(R.id.ll_woman)
    LinearLayout llWoman;

    /**
     * 1 for the man row and 2 for the woman row. It stays 0 until initEventAndData sets the
     * default of 1.
     */
    int sex = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sex_selection;
    }

    @Override
    protected void initEventAndData() {
        sex = 1;
        // The starting look matches a tap on the man row, except the text colours, which stay as
        // the layout sets them until the first click. The border width of 5 is set only here, and
        // later clicks keep it.
        civMan.setBorderColor(Color.parseColor("#1E9AF7"));
        civMan.setBorderWidth(5);
        civWoman.setBorderColor(ContextCompat.getColor(getContext(), R.color.translucent));
        civWoman.setBorderWidth(5);
        emojiFilters = new InputFilter[]{new InputFilter() {

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

                // Every inserted chunk may hold only ASCII letters, digits, CJK ideographs from
                // U+4E00 to U+9FA5 and the bar character, which is literal inside the brackets. A
                // single bad character, as in pasting "ab!", drops the whole chunk. A deletion
                // passes an empty source, which fails the pattern and returns "". That is the same
                // empty replacement, so deleting still works.
                Pattern pattern = Pattern.compile("[a-zA-Z0-9|\u4e00-\u9fa5]+");
                Matcher matcher = pattern.matcher(source.toString());
                if (!matcher.matches()) {

                    return "";
                } else {
                    // The limit is 20 characters. The text being replaced does not count, so 18
                    // existing characters plus a 3-character paste is refused. etName is checked
                    // for null because the filter can outlive the binding.
                    if (etName != null && dest.length() - (dend - dstart) + source.length() > 20) {
                        return "";
                    } else {
                        // Returning null keeps the typed text unchanged.
                        return null;
                    }
                }
            }
        }
        };
        // setFilters replaces any filters the field already had, such as a length limit from the
        // layout, so the 20-character cap here is the one in force.
        etName.setFilters(emojiFilters);

    }

    InputFilter[] emojiFilters;

    @Override
    protected BaseRequest getPresenter() {
        return null;
    }

    @Override
    public void onNext(String method, Object o) {

    }

    @Override
    public void onError(String errorMsg, ResponseException ex) {

    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {

    }

    @OnClick({R.id.ll_man, R.id.ll_woman})
    public void onViewClicked(View view) {
        // Each branch sets sex and recolours both rows, so after any accepted click exactly one
        // row has the coloured border.
        switch (view.getId()) {
            case R.id.ll_man:
                // The selection changes only when ButtonUtils.isValidClick returns true for
                // this id.
                if (ButtonUtils.isValidClick(R.id.ll_man)) {
                    sex = 1;
                    civMan.setBorderColor(Color.parseColor("#1E9AF7"));
                    civWoman.setBorderColor(ContextCompat.getColor(getContext(), R.color.translucent));
                    tvMan.setTextColor(ContextCompat.getColor(getContext(), R.color.color_171717));
                    tvWoman.setTextColor(ContextCompat.getColor(getContext(), R.color.color_939393));
                }
                break;
            case R.id.ll_woman:
                if (ButtonUtils.isValidClick(R.id.ll_woman)) {
                    sex = 2;
                    civMan.setBorderColor(ContextCompat.getColor(getContext(), R.color.translucent));
                    civWoman.setBorderColor(Color.parseColor("#FF8F8F"));
                    tvMan.setTextColor(ContextCompat.getColor(getContext(), R.color.color_939393));
                    tvWoman.setTextColor(ContextCompat.getColor(getContext(), R.color.color_171717));
                }
                break;

        }
    }

    public String getNickName(){
        // The text is trimmed, so a name made only of spaces comes back empty.
        return etName.getText().toString().trim();
    }
    public int getSex(){
        return sex;
    }
}
