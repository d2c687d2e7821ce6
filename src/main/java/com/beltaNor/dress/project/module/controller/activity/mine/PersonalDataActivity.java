/*
 * Shows the signed-in user's profile as a one-column list built from the cached user record. The
 * user can change avatar, name and gender in place, or open a separate editor for other rows. Each
 * in-place change goes through the presenter's request "100", which sends the full record with one
 * field replaced; its reply is written back to the cache and the list is rebuilt from it. A new
 * avatar takes a longer path: storage permission, image picker, square crop, conversion to a round
 * PNG, upload under request "200", then "100" with the uploaded path. The list is also rebuilt on
 * every resume.
 */
package com.beltaNor.dress.project.module.controller.activity.mine;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.common.base.activity.BaseActivity;
import com.beltaNor.dress.project.module.business.item.getUser.BeanGetUser;
import com.beltaNor.dress.project.module.business.item.updateUserInfo.RequestUpdateUserInfo;
import com.beltaNor.dress.project.module.business.item.uploadFiles.BeanUploadFiles;
import com.beltaNor.dress.project.module.business.item.uploadFiles.RequestUploadFiles;
import com.beltaNor.dress.project.module.controller.adapter.OnItemClickListener;
import com.beltaNor.dress.project.module.controller.adapter.PersonalDataAdapter;
import com.beltaNor.dress.project.module.controller.bean.BeanPersonalData;
import com.beltaNor.dress.project.module.controller.fragment.perfectInfo.TypeGraderFragment;
import com.beltaNor.dress.project.tool.FileUtils.BitMapUtils;
import com.beltaNor.dress.project.tool.cache.CacheManager;
import com.beltaNor.dress.project.tool.control.imageView.SelectImageUtils;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.project.tool.utils.ButtonUtils;
import com.beltaNor.dress.tool.MLog.MLog;
import com.beltaNor.dress.tool.json.ToolJson;
import com.bumptech.glide.Glide;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.yalantis.ucrop.UCrop;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.common.ImageLoader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Description：个人资料
 */
public class PersonalDataActivity extends BaseActivity<RequestUpdateUserInfo> {
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Rows in a fixed order, rebuilt by initRecyclerView; the avatar row must stay at index 0
     * because the crop result writes its path into get(0).
     */
    List<BeanPersonalData> beanPersonalDataList = new ArrayList<>();
    @BindView(R.id.rl_personal_data)
    RecyclerView rlPersonalData;

    PersonalDataAdapter personalDataAdapter;

    /**
     * Last name submitted from the inline editor; set in the done-action handler just before
     * request "100" is sent with it.
     */
    String name = "";

    /**
     * Editor of the row currently being renamed; the input filter reads its text to enforce the
     * length cap, and while it is null the cap is skipped.
     */
    EditText itemEtPersonalValueInputType;

    /**
     * Filters installed on the name editor each time it is opened.
     */
    InputFilter[] emojiFilters;
    /**
     * One-based gender value as sent to the server; the picker is zero-based, so it opens at
     * genderPos - 1 and the choice is stored back as index + 1. Overwritten from the cache on each
     * list rebuild.
     */
    private int genderPos = 2;
    /**
     * Server path of the last uploaded avatar, taken from the upload reply and passed into request
     * "100".
     */
    String headImgUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    protected RequestUpdateUserInfo getPresenter() {
        // Presenter bound to this activity; the results of its work calls come back through onNext
        // and onError.
        return new RequestUpdateUserInfo(PersonalDataActivity.this);
    }

    @Override
    protected void initDataAndEvent() {
        tvTitle.setText(getString(R.string.personal_information));

        emojiFilters = new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Accepts an insertion only if every character is an ASCII letter, a digit, '|' or
                // in the range U+4E00 to U+9FA5; returning "" discards the insertion, returning
                // null keeps it. A deletion has an empty source, which fails the match, but
                // returning "" still leaves the deletion in effect.
                Pattern emoji = Pattern.compile(
                        "[a-zA-Z0-9|\u4E00-\u9FA5]+");
                Matcher emojiMatcher = emoji.matcher(source.toString());
                if (!emojiMatcher.matches()) {
                    return "";
                } else {
                    if (itemEtPersonalValueInputType != null) {
                        String sourceText = itemEtPersonalValueInputType.getText().toString();
                        // Caps the name at 20 characters: with 18 already typed, pasting 3 more
                        // gives 21 and the whole paste is dropped rather than cut. The full
                        // current text is counted, so replacing a selection is measured as if
                        // nothing were removed.
                        if ((sourceText + source.toString()).length() > 20) {
                            return "";
                        }
                    }

                }
                return null;
            }
        }};


        //设置RecyclerView的布局
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        rlPersonalData.setLayoutManager(gridLayoutManager);
        personalDataAdapter = new PersonalDataAdapter(this, beanPersonalDataList);
        rlPersonalData.setAdapter(personalDataAdapter);
        personalDataAdapter.setOnItemTextViewClickListener(new OnItemClickListener() {
            @Override
            public void OnClickItemListener(Object position, int flag) {


            }
        });
        personalDataAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnClickItemListener(Object position, int flag) {
                // The flag tells which kind of row was tapped; for flag 1 the position argument
                // carries that row's view holder.
                switch (flag) {
                    case 0:
                        // Picking an image needs storage permission; if it is missing, the request
                        // is made with code 1 and onRequestPermissionsResult opens the picker once
                        // it is granted.
                        if (ContextCompat.checkSelfPermission(PersonalDataActivity.this,
                                Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(PersonalDataActivity.this, new String[]{
                                    Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                        } else {
                            selectPhoto();
                        }
                        break;
                    case 1:
                        PersonalDataAdapter.MineAddModuleAdapterHolder holder = (PersonalDataAdapter.MineAddModuleAdapterHolder) position;
                        // Swaps the row's label for an editor prefilled with the current name,
                        // installs the filters, and keeps the editor so the filter can measure its
                        // text.
                        holder.itemEtPersonalValueInputType.setText(
                                holder.itemTvPersonalValue.getText().toString().trim());
                        holder.itemEtPersonalValueInputType.setVisibility(View.VISIBLE);
                        holder.itemEtPersonalValueInputType.setFilters(emojiFilters);
                        holder.itemTvPersonalValue.setVisibility(View.GONE);
                        itemEtPersonalValueInputType = holder.itemEtPersonalValueInputType;
                        holder.itemEtPersonalValueInputType.setImeOptions(EditorInfo.IME_ACTION_DONE);
                        holder.itemEtPersonalValueInputType.setFocusable(true);
                        holder.itemEtPersonalValueInputType.setFocusableInTouchMode(true);
                        holder.itemEtPersonalValueInputType.requestFocus();
                        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                        holder.itemEtPersonalValueInputType.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                            @Override
                            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                                // On the done action an empty name is refused and the label
                                // restored; otherwise the whole cached record is resent with only
                                // the nickname replaced. Returning false leaves the action to the
                                // editor's default handling.
                                BeanGetUser userInfo = CacheManager.getUserInfo();
                                name = holder.itemEtPersonalValueInputType.getText().toString().trim();
                                if (name.equals("")) {
                                    Toast.makeText(PersonalDataActivity.this, getString(R.string.name_cannot_be_empty), Toast.LENGTH_SHORT).show();
                                    holder.itemEtPersonalValueInputType.setVisibility(View.GONE);
                                    holder.itemTvPersonalValue.setVisibility(View.VISIBLE);
                                    return false;
                                }
                                showLoadingFragment();
                                mPresenter.work("100", name, userInfo.getSex(), userInfo.getBirthDate(), userInfo.getUserName(), userInfo.getHeight(), userInfo.getWeight(), userInfo.getHeadImgUrl());
                                return false;
                            }
                        });
                        break;
                    case 2:
                        // Opens the picker at the current gender, and the choice is saved at once
                        // with the other fields taken from the cache. Example: choosing the first
                        // entry gives sex 0, so genderPos 1 is sent.
                        TypeGraderFragment.showFragment(getSupportFragmentManager(), Arrays.asList(getResources().getStringArray(R.array.gender_sex)), genderPos - 1, new TypeGraderFragment.TypeChangeListener() {
                            @Override
                            public void onTypeChange(int sex) {
                                genderPos = sex + 1;
                                BeanGetUser userInfo = CacheManager.getUserInfo();
                                showLoadingFragment();
                                mPresenter.work("100", userInfo.getNickName(), genderPos, userInfo.getBirthDate(), userInfo.getUserName(), userInfo.getHeight(), userInfo.getWeight(), userInfo.getHeadImgUrl());
                            }
                        });
                        break;
                    case 3:
                        // Opens the editor only when ButtonUtils.isValidClick returns true.
                        // Flags 3, 4 and 5 send types 0, 2 and 1, so the type is not the flag.
                        if (ButtonUtils.isValidClick()) {
                            new DefaultUriRequest(PersonalDataActivity.this, "/create_modification_personal").putExtra("type", 0).start();
                        }
                        break;
                    case 4:
                        if (ButtonUtils.isValidClick()) {
                            new DefaultUriRequest(PersonalDataActivity.this, "/create_modification_personal").putExtra("type", 2).start();
                        }
                        break;
                    case 5:
                        if (ButtonUtils.isValidClick()) {
                            new DefaultUriRequest(PersonalDataActivity.this, "/create_modification_personal").putExtra("type", 1).start();
                        }
                        break;
                }
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_data;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilds from the cache each time the screen returns, so the list shows whatever the
        // cache holds at that moment.
        initRecyclerView();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 1 is the storage request made for flag 0; a denial or an empty result only shows a
        // toast.
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    selectPhoto();
                } else {
                    Toast.makeText(this, getString(R.string.read_internal_storage), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    private void selectPhoto() {
        //初始化获取图片加载器
        ISNav.getInstance().init(new ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }
        });
        SelectImageUtils.selectPhoto(PersonalDataActivity.this, getString(R.string.takephoto), false, true, 1);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 998 carries the picker's "result" list of file paths, and each path is sent
        // to the cropper. The crop result is rounded into a PNG, shown in the avatar row at once
        // from its local path, and then uploaded.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 998:
                    ArrayList<String> photo = data.getStringArrayListExtra("result");
                    for (String photoPath : photo) {
                        cropPhoto(PersonalDataActivity.this, photoPath);
                    }
                    break;
                case UCrop.REQUEST_CROP:
                    if (data != null) {
                        final Uri resultUri = UCrop.getOutput(data);
                        File file = uriToRoundFileImg(resultUri);
                        beanPersonalDataList.get(0).setValue(file.getAbsolutePath());
                        personalDataAdapter.notifyDataSetChanged();
                        updateUserHead(file.getAbsolutePath());
                    }
                    break;
            }
        }
        // Checked apart from RESULT_OK because a failed crop comes back with its own result code;
        // the error is only printed.
        if (resultCode == UCrop.RESULT_ERROR) {
            final Throwable cropError = UCrop.getError(data);
            if (cropError != null) {
                cropError.printStackTrace();
            }
        }
    }

    /**
     * Uploads the single file under request "200" with the cached phone number and token; the
     * reply continues in onNext.
     */
    private void updateUserHead(String s) {
        showLoadingFragment();
        List<String> list = new ArrayList<>();
        list.add(s);
        new RequestUploadFiles(this).work("200", list, CacheManager.getPhoneNumber(), CacheManager.getToken());

    }

    /**
     * 图片转成base64字符串
     */
    public static String imgToBase64String(String path) {
        // Re-encodes the decoded image at quality 100, as PNG if the path contains ".png", else as
        // JPEG if it contains ".jpg"; for any other path the stream stays empty, so a path such as
        // a.gif yields an empty string. Base64.DEFAULT inserts line breaks into the output.
        if (path == null) {
            return null;
        }
        Bitmap bmp = BitmapFactory.decodeFile(path);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // 压缩图片
        if (path.indexOf(".") > 0) {
            if (path.contains(".png")) {
                String format = path.substring(0, path.indexOf(".png"));
                bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);

            } else if (path.contains(".jpg")) {
                String format = path.substring(0, path.indexOf(".jpg"));
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            }
        }
        byte[] bytes = baos.toByteArray();
        try {
            baos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        MLog.e("图片的大小：" + bytes.length);
        return Base64.encodeToString(bytes, 0, bytes.length, Base64.DEFAULT);
    }

    private File uriToRoundFileImg(Uri uri) {
        // Turns the crop output into a round PNG beside it: a path already ending in .png is
        // overwritten in place, otherwise the extension is replaced, so /dir/123.jpg becomes
        // /dir/123.png; a name with no dot keeps its name with no extension.
        String path = uri.getPath();
        File file = new File(path);

        Bitmap bitmap = BitmapFactory.decodeFile(path);
        Bitmap roundBitmap = BitMapUtils.toRoundBitmap(bitmap);

        String fileName;
        if (path.endsWith(".png")) {
            fileName = path;
        } else {
            fileName = file.getName();
            if (fileName.contains(".")) {
                fileName = fileName.substring(0, fileName.lastIndexOf(".")) + ".png";
            }

            fileName = file.getParent() + File.separator + fileName;
        }

        // The source bitmap is released only after the round copy has been made from it.
        bitmap.recycle();
        return BitMapUtils.saveBitmapFile(roundBitmap, fileName);
    }

    /**
     * 图片裁剪
     *
     * @param activity    Activity
     * @param sourcePath  图片Path
     */
    private void cropPhoto(Activity activity, String sourcePath) {
        // The output file is named with a millisecond timestamp and the source's extension, in the
        // app's pictures directory, so IMG_1.jpg crops to <millis>.jpg; for a name without a dot,
        // lastIndexOf gives -1 and the whole name becomes the suffix.
        File file = new File(sourcePath);
        String fileName = file.getName();
        String suffixName = fileName.substring(fileName.lastIndexOf(".") + 1);
        File outFile = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), System.currentTimeMillis() + "." + suffixName);

        // The crop is fixed square and at most 1000 by 1000 pixels; the circular dimmed layer only
        // shapes the overlay, and the rounding itself happens later in uriToRoundFileImg.
        UCrop.Options options = new UCrop.Options();
        options.setCircleDimmedLayer(true);

        UCrop.of(Uri.fromFile(file), Uri.fromFile(outFile))
                .withAspectRatio(1, 1)
                .withMaxResultSize(1000, 1000)
                .withOptions(options)
                .start(activity);

    }


    /**
     * 初始化RecyclerView数据
     */
    private void initRecyclerView() {
        //清空原有数据
        beanPersonalDataList.clear();
        // Clears and refills the six rows from the cached user in the order head, name, sex,
        // birthday, height, weight; the sex row holds the raw value, and genderPos is resynced
        // from it.
        BeanGetUser getUser = CacheManager.getUserInfo();
        BeanPersonalData head = new BeanPersonalData();
        head.setName(getString(R.string.head_portrait));
        head.setValue(getUser.getHeadImgUrl());
        beanPersonalDataList.add(head);
        BeanPersonalData name = new BeanPersonalData();
        name.setName(getString(R.string.name));
        name.setValue(getUser.getNickName());
        beanPersonalDataList.add(name);
        BeanPersonalData sex = new BeanPersonalData();
        sex.setName(getString(R.string.sex));
        sex.setValue(String.valueOf(getUser.getSex()));
        beanPersonalDataList.add(sex);
        genderPos = Integer.valueOf(getUser.getSex());
        BeanPersonalData birthday = new BeanPersonalData();
        birthday.setName(getString(R.string.birthday));
        // Dates are shown with dots, so a yyyy-MM-dd value reads yyyy.MM.dd; height and weight get
        // unit suffixes.
        birthday.setValue(getUser.getBirthDate().replaceAll("-", "."));
        beanPersonalDataList.add(birthday);
        BeanPersonalData height = new BeanPersonalData();
        height.setName(getString(R.string.height));
        height.setValue(String.valueOf(getUser.getHeight()) + " cm");
        beanPersonalDataList.add(height);
        BeanPersonalData weight = new BeanPersonalData();
        weight.setName(getString(R.string.weight));
        weight.setValue(String.valueOf(getUser.getWeight()) + " kg");
        beanPersonalDataList.add(weight);
        personalDataAdapter.notifyDataSetChanged();
    }

    @Override
    public void onNext(String requestCode, Object response) {
        cancelLoadingFragment();
        switch (requestCode) {
            // The update reply is the new user record; caching it before the rebuild is what makes
            // the list show the change.
            case "100":

                cancelLoadingFragment();
                BeanGetUser user = (BeanGetUser) response;
                //更新用户信息
                CacheManager.saveUserInfo(user);
                initRecyclerView();
                break;
            case "200":

                cancelLoadingFragment();
                // The upload reply arrives as a JSON string; only the first file's path is used,
                // and it is sent with the other cached fields as request "100".
                BeanUploadFiles beanUploadFiles = ToolJson.toBean((String) response, BeanUploadFiles.class);

                List<BeanUploadFiles.DataBean> data = beanUploadFiles.getData();

                BeanGetUser userInfo = CacheManager.getUserInfo();

                headImgUrl = data.get(0).getPath();
                mPresenter.work("100", userInfo.getNickName(), userInfo.getSex(), userInfo.getBirthDate(), userInfo.getUserName(), userInfo.getHeight(), userInfo.getWeight(), headImgUrl);

                break;
        }
    }

    @Override
    public void onError(String requestCode, ResponseException e) {
        // Any failed request shows the error's message and hides the loading indicator.
        Toast.makeText(this, e.getErrorMessage(), Toast.LENGTH_SHORT).show();
        cancelLoadingFragment();
    }

    @OnClick({R.id.btn_back, R.id.tv_title})
    public void onViewClicked(View view) {
        // Clicks on the title are bound but do nothing.
        switch (view.getId()) {
            case R.id.tv_title:
                break;
            case R.id.btn_back:
                // Finishes only when isValidClick(R.id.btn_back) returns true.
                if (ButtonUtils.isValidClick(R.id.btn_back)) {
                    finish();
                }
                break;
        }
    }
}
