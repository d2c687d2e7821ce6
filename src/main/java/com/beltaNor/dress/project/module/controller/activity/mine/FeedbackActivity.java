/*
 * Collects a feedback report and sends it to the server: one of four types, a description capped
 * at 500 characters, optional gallery images and an optional mail address. The submit button is
 * enabled only when verify sees a chosen type and a non-blank description. Submitting with images
 * first uploads them under flag "100". onNext then turns the upload answer into server paths and
 * sends the report under flag "200". Without images the report goes out at once with an empty path
 * list. A "200" success closes the screen, and any error dismisses the loader and shows the
 * message in a toast.
 */
package com.beltaNor.dress.project.module.controller.activity.mine;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.common.base.activity.BaseActivity;
import com.beltaNor.dress.project.local.application.App;
import com.beltaNor.dress.project.module.business.item.saveContactUs.RequestSaveContactUs;
import com.beltaNor.dress.project.module.business.item.uploadFiles.BeanUploadFiles;
import com.beltaNor.dress.project.module.business.item.uploadFiles.RequestUploadFiles;
import com.beltaNor.dress.project.module.controller.adapter.FeedbackImgAdapter;
import com.beltaNor.dress.project.module.controller.adapter.FeedbackTypeAdapter;
import com.beltaNor.dress.project.module.controller.adapter.OnItemClickListener;
import com.beltaNor.dress.project.tool.appSetting.CommonUtils;
import com.beltaNor.dress.project.tool.appSetting.EquipmentUtil;
import com.beltaNor.dress.project.tool.cache.CacheManager;
import com.beltaNor.dress.project.tool.control.imageView.SelectImageUtils;
import com.beltaNor.dress.project.tool.control.recyclerView.LineWrapRecyclerViewManager;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.project.tool.utils.ButtonUtils;
import com.beltaNor.dress.tool.json.ToolJson;
import com.beltaNor.dress.tool.verification.DataCheckUtils;
import com.bumptech.glide.Glide;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.common.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * description   意见反馈的界面
 */

public class FeedbackActivity extends BaseActivity<RequestSaveContactUs> {
    //读取存储权限的请求码
    private static final int READ_STORAGE_PERMISSION_CODE = 1;
    //选择图片返回的请求码
    private static final int SELECT_IMAGE_REQUEST_CODE = 998;

    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right_btn)
    TextView tvRightBtn;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.rv_feedback_label)
    RecyclerView rvFeedbackLabel;
    @BindView(R.id.et_feedback_problem_description)
    EditText etFeedbackProblemDescription;
    @BindView(R.id.feedback_limiting_content)
    TextView feedbackLimitingContent;
    @BindView(R.id.tv_feedback_limiting_content)
    TextView tvFeedbackLimitingContent;
    @BindView(R.id.tv_feedback_limiting_img)
    TextView tvFeedbackLimitingImg;
    @BindView(R.id.rv_feedback_limiting_img)
    RecyclerView rvFeedbackLimitingImg;
    @BindView(R.id.et_feedback_mail)
    EditText etFeedbackMail;
    @BindView(R.id.tv_feedback_submit)
    TextView tvFeedbackSubmit;

    FeedbackTypeAdapter feedbackTypeAdapter;
    FeedbackImgAdapter feedbackImgAdapter;


    /**
     * Holds the position of the tapped label in strings, 0 to 3, and is sent unchanged with the
     * report.
     */
    private int feedbackType = -1;//反馈的类型，-1 为未选择

    /**
     * Labels for the type list, filled by initRecyclerView; a label's index here is the value
     * stored in feedbackType.
     */
    List<String> strings = new ArrayList<>();

    /**
     * Local paths of the picked images, handed to FeedbackImgAdapter. Its size decides whether
     * submitting uploads files first, and nothing in this class removes entries.
     */
    List<String> fileList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // This must follow the bind, because attaching a click listener marks a view clickable
        // again. It keeps submit disabled until verify allows it.
        tvFeedbackSubmit.setClickable(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected RequestSaveContactUs getPresenter() {
        return new RequestSaveContactUs(this);
    }

    @Override
    protected void initDataAndEvent() {
        tvTitle.setText(getString(R.string.feedback));
        initDate();
        initRecyclerView();

        InputFilter[] filters = new InputFilter[1];
        // Every insertion is replaced by the text that DataCheckUtils.containsEmoji returns for
        // it. That text is then cut to the room left under 500 characters, and the span being
        // replaced counts as freed room.
        filters[0] = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                int maxLength = 500;//最大字数

                String stringEmoji = DataCheckUtils.containsEmoji(source.toString());

                // Example: 498 characters present, none replaced, and 5 pasted leaves room for 2,
                // so only the first 2 pasted characters are kept.
                int keep = maxLength - (dest.length() - (dend - dstart));
                // Math.max keeps the substring end from going negative if keep drops below zero.
                if (stringEmoji.length() > keep) {
                    stringEmoji = stringEmoji.substring(0, Math.max(0, keep));
                }
                // A returned string, even an unchanged one, is inserted in place of source.
                return stringEmoji;

            }
        };
        etFeedbackProblemDescription.setFilters(filters);

        // The mail field only gets the filters from DataCheckUtils.getemojiFilters; its format is
        // checked at submit, not while typing.
        InputFilter[] filters2 = DataCheckUtils.getemojiFilters();
        etFeedbackMail.setFilters(filters2);
    }

    /**
     * Keeps the character counter and the submit button state in step with the description after
     * every edit.
     */
    private void initDate() {
        etFeedbackProblemDescription.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // This counts the trimmed text, while the input filter counts the raw text toward
                // 500. For example, "  ab " shows 2.
                String length = String.valueOf(etFeedbackProblemDescription.getText().toString().trim().length());
                tvFeedbackLimitingContent.setText(length);

                verify();
            }
        });

    }


    /**
     * Builds the wrapping list of type labels and the five-column grid of picked images. A label
     * tap ends in verify, and an image tap ends in the permission check or the picker.
     */
    private void initRecyclerView() {

        LineWrapRecyclerViewManager linearLayoutManager1 = new LineWrapRecyclerViewManager(FeedbackActivity.this, true);
        linearLayoutManager1.setOrientation(RecyclerView.VERTICAL);
        rvFeedbackLabel.setLayoutManager(linearLayoutManager1);

        // The order of these four labels fixes the type number sent to the server: the first is 0
        // and the fourth is 3.
        strings.add(getString(R.string.feedback_type1));
        strings.add(getString(R.string.feedback_type2));
        strings.add(getString(R.string.feedback_type3));
        strings.add(getString(R.string.feedback_type4));

        feedbackTypeAdapter = new FeedbackTypeAdapter(FeedbackActivity.this, strings);
        rvFeedbackLabel.setAdapter(feedbackTypeAdapter);
        feedbackTypeAdapter.setListener(new OnItemClickListener() {
            @Override
            public void OnClickItemListener(Object object, int position) {
                // Nothing in this class sets feedbackType back to -1. Once a type is chosen, the
                // submit state depends only on the description.
                feedbackType = position;
                feedbackTypeAdapter.setType(position);
                feedbackTypeAdapter.notifyDataSetChanged();

                verify();
            }
        });

        GridLayoutManager linearLayoutManager2 = new GridLayoutManager(FeedbackActivity.this, 5);
        rvFeedbackLimitingImg.setLayoutManager(linearLayoutManager2);

        feedbackImgAdapter = new FeedbackImgAdapter(FeedbackActivity.this, fileList);
        // A tap anywhere in the grid opens the picker; the position is not used.
        feedbackImgAdapter.setListener(new OnItemClickListener() {
            @Override
            public void OnClickItemListener(Object object, int position) {
                if (ButtonUtils.isValidClick()) {
                    //当拥有读的权限时执行方法，如果没有拥有，则申请权限，并在onRequestPermissionsResult方法内重新执行该方法
                    if (ContextCompat.checkSelfPermission(FeedbackActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        // The answer arrives in onRequestPermissionsResult under
                        // READ_STORAGE_PERMISSION_CODE, which picks the photo on a grant.
                        ActivityCompat.requestPermissions(FeedbackActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, READ_STORAGE_PERMISSION_CODE);
                    } else {
                        selectPhoto();
                    }
                }

            }
        });
        rvFeedbackLimitingImg.setAdapter(feedbackImgAdapter);


    }

    /**
     * Only the storage request is handled here. An empty result array, as when the request is
     * interrupted, counts as a refusal and shows the toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == READ_STORAGE_PERMISSION_CODE) {//读取存储权限申请返回
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {//允许权限，选择图片
                selectPhoto();
            } else {//拒绝权限申请
                Toast.makeText(FeedbackActivity.this, getString(R.string.read_internal_storage), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Registers a Glide-backed image loader with ISNav on every call, then opens the picker
     * through SelectImageUtils with the title from R.string.takephoto.
     */
    private void selectPhoto() {

        ISNav.getInstance().init(new ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                //此处使用glide加载图片
                Glide.with(context).load(path).into(imageView);
            }
        });

        SelectImageUtils.selectPhoto(this, getString(R.string.takephoto), false, true, 1);
    }

    /**
     * Each returned path is appended to fileList, and the counter shows the running total, not the
     * batch size. For example, with 2 images already picked and 1 returned, it reads 3.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled pickers leave fileList untouched.
        if (resultCode == RESULT_OK && requestCode == SELECT_IMAGE_REQUEST_CODE) {

            ArrayList<String> pathList = data.getStringArrayListExtra("result");

            //用圖片
            for (String imagePath : pathList) {
                fileList.add(imagePath);
                tvFeedbackLimitingImg.setText(String.valueOf(fileList.size()));
                feedbackImgAdapter.notifyDataSetChanged();
            }

        }
    }

    /**
     * Dispatches on the flag given to work. "100" is the upload answer and chains the save; "200"
     * is the save answer and closes the screen.
     */
    @Override
    public void onNext(String methodFlag, Object object) {
        cancelLoadingFragment();
        switch (methodFlag) {
            case "100":

                // The upload answer is a JSON string parsed with ToolJson. Each entry's path goes
                // into picturePaths in the order returned.
                BeanUploadFiles beanUploadFiles = ToolJson.toBean((String) object, BeanUploadFiles.class);
                List<BeanUploadFiles.DataBean> list = beanUploadFiles.getData();

                // Brand and system version are joined with no separator into one device field, the
                // same as in the no-image branch of onViewClicked.
                String systemVersion = EquipmentUtil.getSystemVersion();
                String deviceBrand = EquipmentUtil.getDeviceBrand();

                //上传文件后的地址
                List<String> picturePaths = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    picturePaths.add(list.get(i).getPath());
                }

                ((RequestSaveContactUs) mPresenter).work("200",
                        feedbackType,
                        CacheManager.getPhoneNumber(),
                        deviceBrand + systemVersion,
                        etFeedbackMail.getText().toString().trim(),
                        CommonUtils.getVersionName(),
                        App.getApp().macBean.getMac(),
                        picturePaths,
                        etFeedbackProblemDescription.getText().toString().trim());

                break;
            case "200":
                // The report was accepted, so the screen closes without a message.
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Failures of both the upload and the save land here. The form and fileList keep their
     * contents, so submitting can be tried again.
     */
    @Override
    public void onError(String methodFlag, ResponseException responseException) {
        cancelLoadingFragment();
        Toast toast = Toast.makeText(FeedbackActivity.this, responseException.getErrorMessage(), Toast.LENGTH_SHORT);
        toast.show();
    }

    @OnClick({R.id.btn_back, R.id.tv_feedback_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                if (ButtonUtils.isValidClick(R.id.btn_back)) {
                    finish();
                }

                break;
            case R.id.tv_feedback_submit:

                if (ButtonUtils.isValidClick(R.id.tv_feedback_submit)) {

                    // An empty mail is allowed. A non-empty one must pass
                    // DataCheckUtils.checkEmail, or nothing is sent.
                    String mail = etFeedbackMail.getText().toString().trim();

                    if (!mail.equals("") && !DataCheckUtils.checkEmail(mail)) {
                        Toast.makeText(this, getString(R.string.mailbox_format_error), Toast.LENGTH_SHORT).show();
                        return;
                    }


                    showLoadingFragment();

                    // With images, the report waits for the upload, because the server paths are
                    // only known once onNext receives flag "100".
                    if (fileList.size() != 0) {
                        //上传图片
                        new RequestUploadFiles(FeedbackActivity.this).work("100",
                                fileList, CacheManager.getPhoneNumber(),
                                CacheManager.getToken());

                    } else {

                        // Without images the report is sent directly with an empty picture list.
                        // Its other fields match those sent after an upload.
                        String systemVersion1 = EquipmentUtil.getSystemVersion();
                        String deviceBrand1 = EquipmentUtil.getDeviceBrand();
                        showLoadingFragment();
                        ((RequestSaveContactUs) mPresenter).work("200",
                                feedbackType,
                                CacheManager.getPhoneNumber(),
                                deviceBrand1 + systemVersion1,
                                etFeedbackMail.getText().toString().trim(),
                                CommonUtils.getVersionName(),
                                App.getApp().macBean.getMac(),
                                new ArrayList<String>(),
                                etFeedbackProblemDescription.getText().toString().trim());
                    }
                }
                break;
        }
    }


    /**
     * When a type is chosen and the trimmed description is non-empty, submit gets the theme
     * background and becomes clickable. Otherwise it is greyed out and disabled. Mail and images
     * are never required.
     */
    private void verify() {

        boolean boolean_feedbackType = true;
        boolean boolean_etFeedbackProblemDescription = true;

        if (feedbackType == -1) {
            boolean_feedbackType = false;
        }

        // The text is trimmed, so a description of only spaces still counts as empty.
        if (etFeedbackProblemDescription.getText().toString().trim().equals("")) {
            boolean_etFeedbackProblemDescription = false;
        }

        if (boolean_feedbackType && boolean_etFeedbackProblemDescription) {
            tvFeedbackSubmit.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_corners_theme_24));
            tvFeedbackSubmit.setClickable(true);
        } else {
            tvFeedbackSubmit.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_solid_cecece_24));
            tvFeedbackSubmit.setClickable(false);
        }
    }
}
