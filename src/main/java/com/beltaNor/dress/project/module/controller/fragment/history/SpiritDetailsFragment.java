/*
 * Shows one day's stress detail inside SpiritDetailsActivity's pager. It sets up the gauge, the
 * legend list, the scroll listener and the chart listener, then requests the day's data. When the
 * "200" response arrives, onNext fills one of two panels: an empty-state panel or a time-strip
 * chart, plus an average and ranking block and a four-slice pie with a matching legend. The isNext
 * flag links the setup, the request and the response, so that a view gets one setup and one load,
 * and onDestroyView clears the flag for the next view.
 */
package com.beltaNor.dress.project.module.controller.fragment.history;

import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.common.base.fragment.BaseFragment;
import com.beltaNor.dress.project.local.constant.CompareConstant;
import com.beltaNor.dress.project.module.business.item.getMsDetail.BeanGetMsDetail;
import com.beltaNor.dress.project.module.business.item.getMsDetail.RequestGetMsDetail;
import com.beltaNor.dress.project.module.controller.activity.history.SpiritDetailsActivity;
import com.beltaNor.dress.project.module.controller.adapter.FatiguedPieAdapter;
import com.beltaNor.dress.project.module.controller.bean.BeanImgText;
import com.beltaNor.dress.project.module.controller.bean.YAxis;
import com.beltaNor.dress.project.tool.cache.CacheManager;
import com.beltaNor.dress.project.tool.control.animation.scrollView.RecordScrollView;
import com.beltaNor.dress.project.tool.control.combination.piechartview.Entity.PieEntry;
import com.beltaNor.dress.project.tool.control.combination.piechartview.View.PieView;
import com.beltaNor.dress.project.tool.control.lineChart.ScaleplateBitmapView;
import com.beltaNor.dress.project.tool.control.lineChart.SimpleFatiguedView;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.tool.date.DateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SpiritDetailsFragment extends BaseFragment<RequestGetMsDetail> {

    @BindView(R.id.report_shev)
    ScaleplateBitmapView reportShev;//压力曲线
    @BindView(R.id.tv_about_title)
    TextView tvAboutTitle;//关于压力的标题
    @BindView(R.id.tv_about_text)
    TextView tvAboutText;//关于压力的内容
    @BindView(R.id.rsv_spirit_details)
    RecordScrollView rsvSpiritDetails;//压力细节的滑动控件
    @BindView(R.id.tv_spirit_details_ranking1)
    TextView tvSpiritDetailsRanking1;
    @BindView(R.id.tv_spirit_details_ranking2)
    TextView tvSpiritDetailsRanking2;
    @BindView(R.id.tv_spirit_details_ranking3)
    TextView tvSpiritDetailsRanking3;
    @BindView(R.id.tv_null_date)
    TextView tvNullDate;
    @BindView(R.id.ll_null_date)
    RelativeLayout llNullDate;
    @BindView(R.id.ll_date1)
    LinearLayout llDate1;
    @BindView(R.id.ll_date2)
    LinearLayout llDate2;
    @BindView(R.id.ll_residue)
    LinearLayout llResidue;
    @BindView(R.id.tv_null_date_tips)
    TextView tvNullDateTips;
    @BindView(R.id.tv_spirit_details_value)
    TextView tvSpiritDetailsValue;
    @BindView(R.id.tv_spirit_details_date)
    TextView tvSpiritDetailsDate;
    @BindView(R.id.tv_spirit_details_describe)
    TextView tvSpiritDetailsDescribe;
    @BindView(R.id.tv_spirit_details_describe_center)
    TextView tvSpiritDetailsDescribeCenter;
    @BindView(R.id.sfv_spirit_details)
    SimpleFatiguedView sfvSpiritDetails;
    @BindView(R.id.tv_spirit_details_average_value)
    TextView tvSpiritDetailsAverageValue;
    @BindView(R.id.tv_spirit_details_average_describe)
    TextView tvSpiritDetailsAverageDescribe;
    @BindView(R.id.tv_spirit_details_min_max_value)
    TextView tvSpiritDetailsMinMaxValue;
    @BindView(R.id.pv_spirit_details)
    PieView pvSpiritDetails;
    @BindView(R.id.rlv_pie)
    RecyclerView rlvPie;
    @BindView(R.id.iv_fatigued_line_chart)
    ImageView ivFatiguedLineChart;
    @BindView(R.id.iv_null_date)
    ImageView ivNullDate;
    @BindView(R.id.padding)
    View padding;
    /**
     * Set once the first "200" response is handled. After that, both initEventAndData and
     * getRequest do nothing until the view is destroyed, so a recreated view is set up and
     * loaded again.
     */
    private boolean isNext=false;
    public SpiritDetailsFragment() {
    }
    /**
     * Puts the date and token both in fields and in the arguments bundle, so onCreate can read
     * them back the same way whether this constructor ran or the system re-created the fragment
     * with the no-argument one.
     */
    public SpiritDetailsFragment(Date date, String auth_token) {
        this.date=date;
        this.authToken=auth_token;
        Bundle bundle = new Bundle();
        bundle.putSerializable("date", date);
        bundle.putString("authToken", auth_token);
        setArguments(bundle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment the system re-creates after a restore gets its date and token back from here.
        date = (Date) getArguments().getSerializable("date");
        authToken = getArguments().getString("authToken");
    }
    /**
     * Adapter for the pie legend; it is built over beanImgTexts, and initPieView refills that list
     * in place.
     */
    private FatiguedPieAdapter fatiguedPieAdapter;
    /**
     * This list object is handed to the adapter once, so it is cleared and refilled rather than
     * replaced.
     */
    List<BeanImgText> beanImgTexts =new ArrayList<>();
    String authToken;

    /**
     * Last vertical offset reported by the scroll view, kept so getScrollY can return it to the
     * activity.
     */
    private float scrollY=0;
    /**
     * Replaced by the response's list; position i here matches strip i in the chart, and the chart
     * listener relies on that to look up a tapped item.
     */
    List<BeanGetMsDetail.DataListBean> dataListBeans=new ArrayList<>();
    private Date date;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_spirit_details;
    }

    @Override
    protected RequestGetMsDetail getPresenter() {
        return null;
    }
    @Override
    protected void initEventAndData() {
        if(!isNext){
            // The gauge and the legend adapter must exist before getRequest, because onNext writes
            // the gauge value and calls the adapter's notifyDataSetChanged.
            initScaleplateBitmapView();
            getRequest();
            tvAboutTitle.setText(getString(R.string.about_spirit_details_title));
            tvAboutText.setText(getString(R.string.about_spirit_details_text));
            rsvSpiritDetails.setOnScrollListener(new RecordScrollView.OnScrollListener() {
                @Override
                public void onScroll(int scrollY) {
                // Each scroll passes the offset and the fixed height from getSumHeight to the
                // activity, which uses both in setTitleColour; the offset is also stored for
                // getScrollY.
                float sumHeight=getSumHeight();
                    if(getActivity()!=null) {
                        SpiritDetailsActivity spiritDetailsActivity = (SpiritDetailsActivity) getActivity();
                        SpiritDetailsFragment.this.scrollY=scrollY;
                        spiritDetailsActivity.setTitleColour( SpiritDetailsFragment.this.scrollY,sumHeight);
                    }
                }
            });
            sfvSpiritDetails.setBgColor(getResources().getColor(R.color.color_4a9ded));
            sfvSpiritDetails.setOnListener(new SimpleFatiguedView.OnListener() {
                @Override
                public void onAction(int i, SimpleFatiguedView.StripData stripData) {
                    // A real index shows that item's value, time and description; the check does
                    // not test that i is below the list size.
                    if(i!=-1&&dataListBeans!=null){
                        //根据角标得到数据
                        BeanGetMsDetail.DataListBean dataListBean= dataListBeans.get(i);
                        //压力值
                        tvSpiritDetailsValue.setText(String.valueOf(dataListBean.getValue()));
                        tvSpiritDetailsValue.setVisibility(View.VISIBLE);
                        //开始时间
                        tvSpiritDetailsDate.setText(String.valueOf(dataListBean.getTime()));
                        //压力描述
                        tvSpiritDetailsDescribe.setText(String.valueOf(dataListBean.getDesc()));
                        tvSpiritDetailsDescribeCenter.setVisibility(View.GONE);
                        tvSpiritDetailsDescribe.setVisibility(View.VISIBLE);
                    }else if(stripData!=null){
                        tvSpiritDetailsValue.setVisibility(View.GONE);
                        tvSpiritDetailsDescribeCenter.setText(getString(R.string.sleep_view_no_data));
                        tvSpiritDetailsDescribeCenter.setVisibility(View.VISIBLE);
                        tvSpiritDetailsDescribe.setVisibility(View.GONE);
                        tvSpiritDetailsDate.setText(stripData.getTitle());
                    }

                }

                @Override
                public void onTouchEvent(MotionEvent event) {
                    // While a finger is down or moving on the chart, the activity's pager gets
                    // setNoScroll(true); on up or cancel it gets false again. The up case then
                    // runs on into default, which only breaks.
                    switch(event.getAction()){
                        case  MotionEvent.ACTION_DOWN:
                            ((SpiritDetailsActivity) getActivity()).getViewPager().setNoScroll(true);
                            break;
                        case  MotionEvent.ACTION_MOVE:

                            ((SpiritDetailsActivity) getActivity()).getViewPager().setNoScroll(true);
                            break;
                        case MotionEvent.ACTION_CANCEL:
                        case MotionEvent.ACTION_UP:
                            ((SpiritDetailsActivity) getActivity()).getViewPager().setNoScroll(false);

                        default:
                            break;
                    }
                }

                @Override
                public int[] getTime(SimpleFatiguedView.StripData stripData) {
                    // Returns null; this fragment supplies no times for a strip.
                    return null;
                }
            });
        }

    }

    public float getScrollY() {
        return scrollY;
    }

    /**
     * Fixed value read from the padding_410 dimension, not measured from the layout; it is the
     * second argument to setTitleColour.
     */
    public float getSumHeight() {
        //底部占了多少
        return getResources().getDimension(R.dimen.padding_410);
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
    }
    /**
     * Sets the gauge with its background and marker bitmaps and a range of 50 to 100; the value
     * comes later, from the average in onNext. Also sets up the one-column legend list and turns
     * off the pie's own text.
     */
    private void initScaleplateBitmapView() {
        reportShev.setBgBitMap(R.mipmap.bitmap_stress_curve);
        reportShev.setStartValue(50);
        reportShev.setStopValue(100);
        reportShev.setSignBitMap(R.mipmap.icon_stress_sign);
        reportShev.setPaintColor(getResources().getColor(R.color.color_1C84E8));
        reportShev.notifyDataSetChanged();

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 1);
        rlvPie.setLayoutManager(gridLayoutManager);

        fatiguedPieAdapter = new FatiguedPieAdapter(getContext(), beanImgTexts);
        rlvPie.setAdapter(fatiguedPieAdapter);

        pvSpiritDetails.setDrawText(false);
    }
    /**
     * Puts the screen in a loading state: the empty panel shows the loading string, and the data
     * panels, the line-chart image and the padding view are hidden. It does nothing if the
     * fragment has no activity or its views are unbound (tvNullDate is null).
     */
    private void clear() {
        if(getActivity()!=null){
            if(tvNullDate!=null){
                tvNullDate.setText(getString(R.string.loading));
                tvNullDateTips.setVisibility(View.GONE);
                llNullDate.setVisibility(View.VISIBLE);
                llDate1.setVisibility(View.GONE);
                llDate2.setVisibility(View.GONE);
                ivFatiguedLineChart.setVisibility(View.GONE);
                padding.setVisibility(View.GONE);
                ivNullDate.setImageDrawable(ContextCompat.getDrawable(getContext(),R.mipmap.icon_null_stress));
            }
        }
    }
    @Override
    public void onNext(String tag, Object data) {

        switch (tag) {
            case "200":
                // A response can arrive after the fragment is detached, and then the views and
                // resources used below are not available.
                if(!isAdded()){
                    return;
                }
                //避免二次请求
                isNext=true;
                BeanGetMsDetail beanGetMsDetail = (BeanGetMsDetail) data;
                //压力细节的数据是否为空
                if (beanGetMsDetail.getDataList() == null) {
                    tvNullDate.setText(beanGetMsDetail.getTips1());
                    tvNullDateTips.setText(beanGetMsDetail.getTips2());
                    tvNullDateTips.setVisibility(View.VISIBLE);
                    llNullDate.setVisibility(View.VISIBLE);
                    llDate1.setVisibility(View.GONE);
                    //是否解锁折线图
                    if (beanGetMsDetail.getPercentHigher() != 0) {
                        ivFatiguedLineChart.setVisibility(View.VISIBLE);
                        ivNullDate.setVisibility(View.VISIBLE);
                        padding.setVisibility(View.VISIBLE);
                        ivNullDate.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.icon_stress_lock));
                    } else {
                        ivFatiguedLineChart.setVisibility(View.GONE);
                        padding.setVisibility(View.GONE);
                        ivNullDate.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.icon_null_stress));
                    }
                } else {
                    llDate1.setVisibility(View.VISIBLE);
                    llNullDate.setVisibility(View.GONE);
                    // The full-day range is shown until a strip is tapped, which replaces it.
                    tvSpiritDetailsDate.setText("00:00-24:00");

                    List<YAxis> yAxisList=new ArrayList<>();
                    Log.d("11111111111", "onNext: "+beanGetMsDetail.getReleaseDesc());

                    // The four axis labels are added in the order release, normal, medium, high,
                    // each mapped through getYAxis.
                    yAxisList.add(beanGetMsDetail.getYAxis((beanGetMsDetail.getReleaseDesc())));
                    yAxisList.add(beanGetMsDetail.getYAxis(beanGetMsDetail.getNormalDesc()));
                    yAxisList.add(beanGetMsDetail.getYAxis(beanGetMsDetail.getMediumDesc()));
                    yAxisList.add(beanGetMsDetail.getYAxis(beanGetMsDetail.getHighDesc()));
                    sfvSpiritDetails.setyAxisList(yAxisList);
                    dataListBeans= beanGetMsDetail.getDataList();
                    List<SimpleFatiguedView.StripData> stripDataList=new ArrayList<>();
                    // Each item becomes one strip of time and value in the same order, which keeps
                    // chart indexes equal to dataListBeans indexes.
                    for (int i = 0; i < dataListBeans.size(); i++) {
                        BeanGetMsDetail.DataListBean dataListBean= dataListBeans.get(i);
                        SimpleFatiguedView.StripData stripData=new  SimpleFatiguedView.StripData(dataListBean.getTime(), dataListBean.getValue());
                        stripDataList.add(stripData);
                    }
                    sfvSpiritDetails.setDataList(stripDataList);

                }

                //压力其他数据的数据是否为空
                if (beanGetMsDetail.getAvg() == 0) {
                    llDate2.setVisibility(View.GONE);
                } else {
                    llDate2.setVisibility(View.VISIBLE);
                    tvSpiritDetailsAverageValue.setText(String.valueOf(beanGetMsDetail.getAvg()));
                    tvSpiritDetailsAverageDescribe.setText(beanGetMsDetail.getDesc());
                    tvSpiritDetailsMinMaxValue.setText(beanGetMsDetail.getMin() + "-" + beanGetMsDetail.getMax());
                    reportShev.setValue(beanGetMsDetail.getAvg());
                    reportShev.notifyDataSetChanged();

                    // The ranking sentence is split by getDescribe into the text before the
                    // bracket, the bracketed part and the rest. The middle part, padded with
                    // spaces, goes in its own view.
                    String[] describe =getDescribe(CompareConstant.userCountOther(beanGetMsDetail.getPercentHigher(), 1));
                    tvSpiritDetailsRanking1.setText(describe[0]);
                    tvSpiritDetailsRanking2.setText(" "+describe[1]+" ");
                    tvSpiritDetailsRanking3.setText(describe[2]);
                }
                // Runs for every "200" response, whether or not the list or the average was empty.
                initPieView(beanGetMsDetail);
                break;
            default:
                break;
        }
    }

    /**
     * Builds the legend and the pie in the same order, high, medium, normal, release, with the
     * same four colours, so legend row n and slice n share a colour. The counts from getHigh and
     * the others give both the legend numbers and the slice sizes.
     */
    private void initPieView(BeanGetMsDetail beanGetMsDetail) {
        beanImgTexts.clear();

        BeanImgText beanImgText1 = new BeanImgText();
        beanImgText1.setName(beanGetMsDetail.getHighDesc());
        beanImgText1.setImgNo(beanGetMsDetail.getHigh());
        beanImgText1.setImg(getResources().getColor(R.color.color_483dda));
        beanImgTexts.add(beanImgText1);

        BeanImgText beanImgText2 = new BeanImgText();
        beanImgText2.setName(beanGetMsDetail.getMediumDesc());
        beanImgText2.setImgNo(beanGetMsDetail.getMedium());
        beanImgText2.setImg(getResources().getColor(R.color.color_1C84E8));
        beanImgTexts.add(beanImgText2);

        BeanImgText beanImgText3 = new BeanImgText();
        beanImgText3.setName(beanGetMsDetail.getNormalDesc());
        beanImgText3.setImgNo(beanGetMsDetail.getNormal());
        beanImgText3.setImg(getResources().getColor(R.color.color_7cccff));
        beanImgTexts.add(beanImgText3);

        BeanImgText beanImgText4 = new BeanImgText();
        beanImgText4.setName(beanGetMsDetail.getReleaseDesc());
        beanImgText4.setImgNo(beanGetMsDetail.getRelease());
        beanImgText4.setImg(getResources().getColor(R.color.color_b9ebff));
        beanImgTexts.add(beanImgText4);
        fatiguedPieAdapter.notifyDataSetChanged();

        ArrayList<PieEntry> pieEntryList = new ArrayList<>();
        ArrayList<Integer> pieColorList = new ArrayList<>();

        pieEntryList.add(new PieEntry(beanGetMsDetail.getHigh(), null));
        pieEntryList.add(new PieEntry(beanGetMsDetail.getMedium(), null));
        pieEntryList.add(new PieEntry(beanGetMsDetail.getNormal(), null));
        pieEntryList.add(new PieEntry(beanGetMsDetail.getRelease(), null));

        pieColorList.add(getResources().getColor(R.color.color_483dda));
        pieColorList.add(getResources().getColor(R.color.color_1C84E8));
        pieColorList.add(getResources().getColor(R.color.color_7cccff));
        pieColorList.add(getResources().getColor(R.color.color_b9ebff));

        pvSpiritDetails.setData(pieEntryList);
        pvSpiritDetails.setColors(pieColorList);
    }

    @Override
    public void onError(String tag, ResponseException error) {
        if(!isAdded()){
            return;
        }
        if (error.getErrorCode().equals("80012")) {
            ((SpiritDetailsActivity)getActivity()).showLoseEfficacy(error.getErrorMessage());
        } else {
            Toast.makeText(getContext(), error.getErrorMessage(), Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The next view that is created needs its own setup and load, so the guard is reset here.
        isNext = false;
    }

    /**
     * Changes only the stored date (kept in the arguments too). No new request follows, and once
     * isNext is set, getRequest will not send one.
     */
    public void setDate(Date date) {
        this.date = date;
        getArguments().putSerializable("date", date);
    }

    /**
     * Sends nothing if a response was already handled, if CacheManager has no user info, or if the
     * date is null. The date is sent as an eight-digit year-month-day string.
     */
    public  void  getRequest(){
        if (!isNext){
            if(CacheManager.getUserInfo()!=null&&date!=null){
                new RequestGetMsDetail(this).work("200",DateUtil.dateFormat(date,"yyyyMMdd"),1,authToken);
            }
        }

    }
    /**
     * Splits at the first "[" and the first "]". For example, "ab[12]cd" gives {"ab", "12", "cd"}.
     * With no "[", the whole string goes in slot 0; with "[" but no "]", slot 1 runs to the end. A
     * null input gives three empty strings.
     */
    private String[] getDescribe(String count) {
        String[] texts = new String[]{"", "", ""};
        if (count == null) {
            return texts;
        }
        int startIndex = count.indexOf("[");
        if (startIndex == -1) {
            texts[0] = count;
            return texts;
        } else {
            texts[0] = count.substring(0, startIndex);
        }
        startIndex++;
        int endIndex = count.indexOf("]");
        if (endIndex == -1) {
            texts[1] = count.substring(startIndex, count.length());
            return texts;
        } else {
            texts[1] = count.substring(startIndex, endIndex);
        }
        endIndex++;
        texts[2] = count.substring(endIndex, count.length());
        return texts;
    }

}
