/*
 * Shows a report-authorization screen made of two identical cards, each with a name, a QR code and
 * an avatar, filled from one share request. Every resume fires the presenter's work with tag
 * "100"; the result comes back in onNext, which fills both cards and the authorization count, and
 * a failure comes back in onError as a toast. onNext writes to the card child views that
 * initDataAndEvent looks up. The BeanShare kept from the last result is sent as JSON to the
 * "/create_authorization_list" route when the authorization text is tapped. The keep text checks
 * storage permission, then saves the share container as one image.
 */
package com.beltaNor.dress.project.module.controller.activity.mine;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.common.base.activity.BaseActivity;
import com.beltaNor.dress.project.module.business.item.getUser.BeanGetUser;
import com.beltaNor.dress.project.module.business.item.share.BeanShare;
import com.beltaNor.dress.project.module.business.item.share.RequestShare;
import com.beltaNor.dress.project.tool.FileUtils.BitMapUtils;
import com.beltaNor.dress.project.tool.cache.CacheManager;
import com.beltaNor.dress.project.tool.control.imageView.CircleImageView;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.project.tool.utils.ButtonUtils;
import com.beltaNor.dress.project.tool.utils.ImageUtils;
import com.beltaNor.dress.project.tool.utils.QRCodeUtil;
import com.beltaNor.dress.tool.json.ToolJson;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.sankuai.waimai.router.common.DefaultUriRequest;

/**
 * Screen driven by a RequestShare presenter; annotated fields are bound in onCreate, and the
 * per-card fields are looked up in initDataAndEvent.
 */
public class SynchronizedReportActivity extends BaseActivity<RequestShare>
{
    @BindView(R.id.tv_title)
    TextView       tvTitle;           //标题
    @BindView(R.id.tv_synchronized_report_authorization)
    TextView       tvSynchronizedReportAuthorization;
    @BindView(R.id.ll_synchronized_report)
    RelativeLayout llSynchronizedReport;
    @BindView(R.id.tv_synchronized_report_keep)
    TextView       tvSynchronizedReportKeep;
    @BindView(R.id.ll_share_synchronized_report)
    LinearLayout   llShareSynchronizedReport;
    @BindView(R.id.ll_synchronized_report_1)
    LinearLayout   llSynchronizedReport1;
    @BindView(R.id.ll_synchronized_report_2)
    LinearLayout   llSynchronizedReport2;
    /**
     * These six fields have no annotation; they are found inside the two card layouts, which share
     * one set of child ids, so each lookup goes through its own parent.
     */
    TextView       tvSynchronizedReportName1;
    TextView       tvSynchronizedReportName2;
    ImageView      ivScanCode1;
    ImageView      ivScanCode2;
    CircleImageView civSynchronizedReportHead1;
    CircleImageView civSynchronizedReportHead2;
    /**
     * Last share result; it stays null until the first "100" response arrives, and the
     * authorization click serializes whatever is held here.
     */
    BeanShare beanShare;

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_synchronized_report;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and the onViewClicked handler to this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    protected void initDataAndEvent()
    {
        tvTitle.setText(getString(R.string.report_authorization));
        // Both cards hold the same child ids, so searching each parent layout keeps the first and
        // second card's views apart.
        tvSynchronizedReportName1 = llSynchronizedReport1.findViewById(R.id.tv_synchronized_report_name);
        tvSynchronizedReportName2 = llSynchronizedReport2.findViewById(R.id.tv_synchronized_report_name);
        ivScanCode1 = llSynchronizedReport1.findViewById(R.id.iv_scan_code);
        ivScanCode2 = llSynchronizedReport2.findViewById(R.id.iv_scan_code);
        civSynchronizedReportHead1 = llSynchronizedReport1.findViewById(R.id.civ_synchronized_report_head);
        civSynchronizedReportHead2 = llSynchronizedReport2.findViewById(R.id.civ_synchronized_report_head);
        // Both avatars get the same white border, whose width is read from a dimension resource
        // and truncated to int.
        civSynchronizedReportHead1.setBorderColor(getResources().getColor(R.color.white));
        civSynchronizedReportHead1.setBorderWidth((int) getResources().getDimension(R.dimen.padding_1_5));
        civSynchronizedReportHead2.setBorderColor(getResources().getColor(R.color.white));
        civSynchronizedReportHead2.setBorderWidth((int) getResources().getDimension(R.dimen.padding_1_5));
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Runs on every resume, not only on create, so coming back to this screen reloads names,
        // QR code and count; "100" is the tag matched in onNext and onError.
        mPresenter.work("100");
    }

    @Override
    protected RequestShare getPresenter()
    {
        return new RequestShare(this);
    }

    @Override
    public void onNext(String methodTag, Object result)
    {
        // Results are dispatched by the tag passed to work; any other tag falls through and is
        // ignored.
        switch (methodTag)
        {
            case "100":
                // The cast relies on the "100" request producing a BeanShare.
                beanShare = (BeanShare) result;
                tvSynchronizedReportName1.setText(beanShare.getName());
                tvSynchronizedReportName2.setText(beanShare.getName());
                BeanGetUser userInfo = CacheManager.getUserInfo();
                // Fallback avatar used both while loading and on failure: the man icon by default,
                // the woman icon when the cached user's sex code is 2.
                int errorIcon = R.mipmap.icon_man;
                if (userInfo.getSex() == 2) {
                    errorIcon = R.mipmap.icon_woman;
                }
                Bitmap headImage = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_qrcode_log);
                // One QR bitmap of the auth URL is built, sized from the padding_250 dimension
                // with the logo bitmap passed in, and the same bitmap is shown on both cards.
                Bitmap bit = QRCodeUtil.createQRCodeBitmap(beanShare.getAuthUrl(), (int)getResources().getDimension(R.dimen.padding_250),headImage,0.2f);
                ivScanCode1.setImageBitmap(bit);
                ivScanCode2.setImageBitmap(bit);;
                // Two separate loads of the same image URL, one per card; DiskCacheStrategy.ALL
                // keeps both the source and the transformed image on disk.
                Glide.with(this).load(beanShare.getImage())
                        .placeholder(errorIcon)
                        .error(errorIcon)
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(civSynchronizedReportHead1);
                Glide.with(this).load(beanShare.getImage())
                        .placeholder(errorIcon)
                        .error(errorIcon)
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(civSynchronizedReportHead2);
                // The count text is two string resources with authNumber between them, so an
                // authNumber of 3 gives prefix + "3" + suffix.
                tvSynchronizedReportAuthorization.setText(getString(R.string.authorization_friends_1) + beanShare.getAuthNumber() +getString(R.string.authorization_friends_2));
                break;
        }
    }

    @Override
    public void onError(String methodTag, ResponseException ex)
    {
        // Only the "100" request reports errors, as a short toast showing the exception's error
        // message.
        switch (methodTag)
        {
            case "100":
                Toast.makeText(this, ex.getErrorMessage(), Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @OnClick({R.id.btn_back, R.id.tv_synchronized_report_keep, R.id.tv_synchronized_report_authorization})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.btn_back:
                finish();
                break;
            case R.id.tv_synchronized_report_keep:
                // isValidClick, keyed by the view id, filters repeated taps on the same control
                // before the save runs.
                if (ButtonUtils.isValidClick(R.id.tv_synchronized_report_keep))
                {
                    //判断是否打开“读取手机目录文件”权限
                    if (ContextCompat.checkSelfPermission(SynchronizedReportActivity.this, android.Manifest.permission.READ_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED)
                    {
                        // Asks for storage read permission with request code 1, which
                        // onRequestPermissionsResult matches; this tap saves nothing.
                        ActivityCompat.requestPermissions(SynchronizedReportActivity.this,
                                new String[]{ android.Manifest.permission.READ_EXTERNAL_STORAGE}
                                , 1);
                    }
                    else    //“读取手机目录文件”权限已允许
                    {
                        // Permission is already granted, so the save runs at once.
                        selectPhoto();
                    }
                }
                break;
            case R.id.tv_synchronized_report_authorization:
                if (ButtonUtils.isValidClick(R.id.tv_synchronized_report_authorization))
                {
                    // Opens the "/create_authorization_list" route, passing the held share result
                    // as a JSON string under the "BeanAuth" key.
                    new DefaultUriRequest(this, "/create_authorization_list")
                            .putExtra("BeanAuth", ToolJson.toJson(beanShare))
                            .start();
                }
                break;
        }
    }

    /**
     * 用户选择保存图片
     */
    private void selectPhoto()
    {
        // Renders the whole share container, both cards together, into one bitmap before saving
        // it.
        Bitmap bitmapFromView = BitMapUtils.getBitmapFromView(llShareSynchronizedReport);        //转换
        String dirId = "";
        String saveBitmapToPath = BitMapUtils.saveBitmapToPath(bitmapFromView, dirId);
        // A non-null saved path means success; null selects the error toast.
        if (saveBitmapToPath != null) {
            Toast.makeText(this, getString(R.string.picture_conserve_path), Toast.LENGTH_SHORT).show();
        }
        else {
            Toast.makeText(this, getString(R.string.picture_generate_error), Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode)
        {
            // Code 1 is the storage request from the keep tap; an empty result array, as when the
            // request is interrupted, or a denial shows a toast and nothing else.
            case 1:
                //用户拒绝授予文件读写权限
                if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED)
                    Toast.makeText(SynchronizedReportActivity.this ,getString(R.string.read_internal_storage), Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }
}
