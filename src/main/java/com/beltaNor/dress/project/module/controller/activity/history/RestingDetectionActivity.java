/*
 * Shows the resting-detection screen: a three-page banner of picture-and-caption guides, a record
 * count taken from the report list request, and buttons for going back, opening the record list
 * and starting a detection. initDataAndEvent fills and starts the banner, then sends the count
 * request and shows a loading fragment. The answer comes back under request code "100" to onNext
 * or onError, and each of them closes that loading fragment. Clicks reach onViewClicked through
 * RestingDetectionActivity_ViewBinding, which ButterKnife.bind installs in onCreate.
 */
package com.beltaNor.dress.project.module.controller.activity.history;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.common.base.activity.BaseActivity;
import com.beltaNor.dress.project.common.base.request.BaseRequest;
import com.beltaNor.dress.project.local.application.App;
import com.beltaNor.dress.project.module.business.item.getReportList.BeanGetReportList;
import com.beltaNor.dress.project.module.business.item.getReportList.RequestGetReportList;
import com.beltaNor.dress.project.module.controller.bean.BeanImgText;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.project.tool.utils.ButtonUtils;
import com.beltaNor.dress.tool.httpUtils.HttpUtils;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

public class RestingDetectionActivity extends BaseActivity<BaseRequest> {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.banner_resting_detection)
    Banner bannerRestingDetection;
    @BindView(R.id.tv_resting_detection_start)
    TextView tvRestingDetectionStart;
    @BindView(R.id.tv_fine_contrast)
    TextView tvFineContrast;

    @Override
    protected BaseRequest getPresenter() {
        // Returns no presenter; the only request on this screen is built directly with
        // RequestGetReportList in initDataAndEvent.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_resting_detection;
    }

    @Override
    protected void initDataAndEvent() {
        tvTitle.setText(getString(R.string.resting_detection));
        // The banner's loader receives each element of imgList as path, so the cast to BeanImgText
        // below holds only while every element added to imgList is a BeanImgText.
        bannerRestingDetection.setImageLoader(new ImageLoaderInterface() {
            @Override
            public void displayImage(Context context, Object path, View iView) {
                TextView tvRestingDetection = iView.findViewById(R.id.tv_resting_detection);
                ImageView ivRestingDetection = iView.findViewById(R.id.iv_resting_detection);
                BeanImgText beanImgText = (BeanImgText) path;
                tvRestingDetection.setText(beanImgText.getName());
                ivRestingDetection.setImageDrawable(ContextCompat.getDrawable(context, beanImgText.getImg()));
            }

            @Override
            public View createImageView(Context context) {
                // Inflates one page from view_resting_detection with attachToRoot false, so the
                // view comes back unattached for the banner to place; displayImage then finds its
                // text and image views by id.
                return LayoutInflater.from(context).inflate(R.layout.view_resting_detection, bannerRestingDetection, false);
            }
        });
        // Three pages, each pairing a caption string with a mipmap image; the order they are added
        // is the order the banner shows them.
        List<Object> imgList = new ArrayList<>();
        BeanImgText restingDetectionText1 = new BeanImgText();
        restingDetectionText1.setName(getString(R.string.resting_detection_text1));
        restingDetectionText1.setImg(R.mipmap.bitmap_resting_detection_1);
        imgList.add(restingDetectionText1);

        BeanImgText restingDetectionText2 = new BeanImgText();
        restingDetectionText2.setName(getString(R.string.resting_detection_text2));
        restingDetectionText2.setImg(R.mipmap.bitmap_resting_detection_2);
        imgList.add(restingDetectionText2);

        BeanImgText restingDetectionText3 = new BeanImgText();
        restingDetectionText3.setName(getString(R.string.resting_detection_text3));
        restingDetectionText3.setImg(R.mipmap.bitmap_resting_detection_3);
        imgList.add(restingDetectionText3);

        // The images are set before start, so the pages exist when the banner begins cycling.
        bannerRestingDetection.setImages(imgList);
        //设置轮播时间
        bannerRestingDetection.setDelayTime(5000);
        //banner设置方法全部调用完毕时最后调用
        bannerRestingDetection.start();
        // Asks for type 3 reports, the same indxType value RestingListActivity lists, with page
        // index and size 0 and no auth token. Only the total from the answer is used.
        new RequestGetReportList(this).work("100", 3, 0, 0, null);
        showLoadingFragment();
    }

    @Override
    public void onNext(String requestCode, Object t) {
        cancelLoadingFragment();
        switch (requestCode) {
            case "100":
                BeanGetReportList response =(BeanGetReportList)t;
                // Appends the server total in parentheses; for example, a total of 7 gives the
                // fine_record text followed by "(7)".
                tvFineContrast.setText(getString(R.string.fine_record)+"("+response.getTotal()+")");
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(String requestCode, ResponseException responseException) {
        cancelLoadingFragment();
        // A failure only closes the loader and shows the error message, so the count label keeps
        // its layout text.
        Toast.makeText(this, responseException.getErrorMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and attaches the @OnClick handler for this activity.
        ButterKnife.bind(this);
    }

    /**
     * Routes the three bound clicks by view id; any id not listed falls through with no action.
     */
    @OnClick({R.id.btn_back, R.id.tv_resting_detection_start, R.id.ll_resting_detection_record})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                // Each action here runs only when isValidClick returns true for that view id.
                if (ButtonUtils.isValidClick(R.id.btn_back)) {
                    finish();
                }
                break;
            case R.id.ll_resting_detection_record:
                if (ButtonUtils.isValidClick(R.id.ll_resting_detection_record)) {
                    // Opens the resting record list route with no extras.
                    new DefaultUriRequest(this, "/create_resting_list").start();
                }
                break;
            case R.id.tv_resting_detection_start:
                if (ButtonUtils.isValidClick(R.id.tv_resting_detection_start)) {
                    // Starting a detection needs both a network connection and App state 2. Each
                    // failed check shows its own toast, and type 0 is the only extra passed to the
                    // signal detection route.
                    if (HttpUtils.isNetworkConnected(this)) {
                        if (App.getApp().state == 2) {
                            new DefaultUriRequest(this, "/create_signal_detection").putExtra("type", 0).start();
                        } else {
                            Toast.makeText(this, getString(R.string.update_module_failed), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(this, getString(R.string.examine_network), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }


}
