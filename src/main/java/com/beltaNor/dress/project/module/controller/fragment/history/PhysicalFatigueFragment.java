/*
 * Shows one day's physical fatigue detail inside PhysicalFatigueActivity. On first setup it
 * configures the scale bar, legend list and pie chart, then requests the day's data with the
 * stored date and auth token. onNext matches the response by the tag "200" and fills either a
 * no-data panel or the strip chart. When the average is nonzero, it also fills the average, range,
 * ranking text, scale marker and pie. The isNext flag makes setup and the request run once per
 * view, and scroll offsets and chart touches are passed on to the host activity.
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
import com.beltaNor.dress.project.module.business.item.getPfDetail.BeanGetPfDetail;
import com.beltaNor.dress.project.module.business.item.getPfDetail.RequestGetPfDetail;
import com.beltaNor.dress.project.module.controller.activity.history.PhysicalFatigueActivity;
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

/**
 * Requests are made by constructing a RequestGetPfDetail with this fragment as receiver, and
 * results come back through onNext and onError under the tag passed to work.
 */
public class PhysicalFatigueFragment extends BaseFragment<RequestGetPfDetail> {

  @BindView(R.id.tv_physical_fatigue_value)
  TextView tvPhysicalFatigueValue;
  @BindView(R.id.tv_physical_fatigue_describe)
  TextView tvPhysicalFatigueDescribe;
  @BindView(R.id.tv_physical_fatigue_describe_center)
  TextView tvPhysicalFatigueDescribeCenter;
  @BindView(R.id.tv_physical_fatigue_date)
  TextView tvPhysicalFatigueDate;
  @BindView(R.id.rsv_physical_fatigue)
  RecordScrollView rsvPhysicalFatigue;

  @BindView(R.id.sfv_physical_fatigue)
  SimpleFatiguedView sfvPhysicalFatigue;

  @BindView(R.id.report_shev)
  ScaleplateBitmapView reportShev;

  @BindView(R.id.tv_physical_fatigue_average_describe)
  TextView tvPhysicalFatigueAverageDescribe;

  @BindView(R.id.tv_physical_fatigue_average_value)
  TextView tvPhysicalFatigueAverageValue;

  @BindView(R.id.tv_physical_fatigue_min_max_value)
  TextView tvPhysicalFatigueMinMaxValue;

  @BindView(R.id.pv_physical_fatigue)
  PieView pvPhysicalFatigue;

  @BindView(R.id.rlv_pie)
  RecyclerView rlvPie;

  @BindView(R.id.tv_physical_fatigue_ranking1)
  TextView tvPhysicalFatigueRanking1;

  @BindView(R.id.tv_physical_fatigue_ranking2)
  TextView tvPhysicalFatigueRanking2;

  @BindView(R.id.tv_physical_fatigue_ranking3)
  TextView tvPhysicalFatigueRanking3;

  @BindView(R.id.tv_about_title)
  TextView tvAboutTitle;

  @BindView(R.id.tv_about_text)
  TextView tvAboutText;

  @BindView(R.id.ll_bitmap_bg_physical_fatigue)
  LinearLayout llBitmapBgPhysicalFatigue;

  @BindView(R.id.padding)
  View padding;

  @BindView(R.id.iv_stress_line_chart)
  ImageView ivStressLineChart;

  @BindView(R.id.iv_null_date)
  ImageView ivNullDate;

  @BindView(R.id.ll_null_date)
  RelativeLayout llNullDate;

  @BindView(R.id.tv_null_date_tips)
  TextView tvNullDateTips;

  @BindView(R.id.tv_null_date)
  TextView tvNullDate;

  @BindView(R.id.ll_date1)
  LinearLayout llDate1;
  @BindView(R.id.ll_date2)
  LinearLayout llDate2;

  /**
   * Created in initScaleplateBitmapView over beanImgTexts. initPieView refills that list and
   * notifies this adapter, so the adapter must exist before a response arrives.
   */
  private FatiguedPieAdapter fatiguedPieAdapter;

  /**
   * Set by the first "200" response. After that, initEventAndData and getRequest do nothing
   * until the view is destroyed, so a recreated view is set up and loaded again.
   */
  private boolean isNext = false;

  /**
   * Last offset reported by rsvPhysicalFatigue, which the activity can read back through
   * getScrollY.
   */
  private float scrollY = 0;

  /**
   * Shared by reference with fatiguedPieAdapter, so it is cleared and refilled in place rather
   * than replaced.
   */
  List<BeanImgText> beanImgTexts = new ArrayList<>();
  /**
   * Replaced by the response's list. Its indexes line up with the strips given to the chart, which
   * is why onAction can look an entry up by pos.
   */
  List<BeanGetPfDetail.DataListBean> dataListBeans = new ArrayList<>();
  /**
   * Day to load, formatted with the pattern yyyyMMdd when the request is built.
   */
  private Date date;
  String authToken;

  public PhysicalFatigueFragment() {
  }

  /**
   * Keeps date and token both in fields and in the arguments bundle, so onCreate can restore them
   * when the system recreates the fragment through the empty constructor.
   */
  public PhysicalFatigueFragment(Date date, String authToken) {
    this.date = date;
    this.authToken = authToken;
    Bundle bundle = new Bundle();
    bundle.putSerializable("date", date);
    bundle.putString("authToken", authToken);
    setArguments(bundle);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // A fragment the system re-creates after a restore gets its date and token back from here.
    date = (Date) getArguments().getSerializable("date");
    authToken = getArguments().getString("authToken");
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_physical_fatigue;
  }

  @Override
  protected RequestGetPfDetail getPresenter() {
    return null;
  }

  @Override
  protected void initEventAndData() {
    if (!isNext) {
      initScaleplateBitmapView();
      getRequest();
      tvAboutTitle.setText(getString(R.string.about_fatigued_details_title));
      tvAboutText.setText(getString(R.string.about_fatigued_details_text));
      rsvPhysicalFatigue.setOnScrollListener(new RecordScrollView.OnScrollListener() {
        @Override
        public void onScroll(int y) {
          // The activity receives the raw offset together with the fixed height from getSumHeight
          // and uses both to set its title colour.
          float sumHeight = getSumHeight();
          if (getActivity() != null) {
            PhysicalFatigueActivity activity = (PhysicalFatigueActivity) getActivity();
            scrollY = y;
            activity.setTitleColour(scrollY, sumHeight);
          }
        }
      });
      sfvPhysicalFatigue.setBgColor(getResources().getColor(R.color.color_f05f6e));
      sfvPhysicalFatigue.setOnListener(new SimpleFatiguedView.OnListener() {
        @Override
        public void onAction(int pos, SimpleFatiguedView.StripData data) {
          // A real strip index shows that sample's value, time and description. Otherwise, if a
          // strip is given, the no-data text is centred, the value is hidden and the strip's title
          // is shown as the time.
          if (pos != -1 && dataListBeans != null) {
            BeanGetPfDetail.DataListBean dataListBean = dataListBeans.get(pos);
            tvPhysicalFatigueValue.setText(String.valueOf(dataListBean.getValue()));
            tvPhysicalFatigueValue.setVisibility(View.VISIBLE);
            tvPhysicalFatigueDate.setText(String.valueOf(dataListBean.getTime()));
            tvPhysicalFatigueDescribe.setText(String.valueOf(dataListBean.getDesc()));
            tvPhysicalFatigueDescribeCenter.setVisibility(View.GONE);
            tvPhysicalFatigueDescribe.setVisibility(View.VISIBLE);
          } else {
            if (data != null) {
              tvPhysicalFatigueValue.setVisibility(View.GONE);
              tvPhysicalFatigueDescribeCenter.setText(getString(R.string.sleep_view_no_data));
              tvPhysicalFatigueDescribeCenter.setVisibility(View.VISIBLE);
              tvPhysicalFatigueDescribe.setVisibility(View.GONE);
              tvPhysicalFatigueDate.setText(data.getTitle());
            }
          }
        }

        @Override
        public int[] getTime(SimpleFatiguedView.StripData data) {
          return null;
        }

        @Override
        public void onTouchEvent(MotionEvent event) {
          // Block the pager from swiping while the chart is being touched
          switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
              ((PhysicalFatigueActivity) getActivity()).getViewPager().setNoScroll(true);
              break;
            case MotionEvent.ACTION_MOVE:
              ((PhysicalFatigueActivity) getActivity()).getViewPager().setNoScroll(true);
              break;
            // Both release paths re-enable paging, so a cancelled gesture does not leave the pager
            // locked.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
              ((PhysicalFatigueActivity) getActivity()).getViewPager().setNoScroll(false);
              break;
          }
        }
      });
    }
  }

  /**
   * Fixed distance taken from the padding_410 dimension in pixels, as getDimension returns it, and
   * sent along with each scroll offset.
   */
  public float getSumHeight() {
    return getResources().getDimension(R.dimen.padding_410);
  }

  public float getScrollY() {
    return scrollY;
  }

  /**
   * The scale bar spans 20 to 100, and onNext later places the marker with setValue.
   * notifyDataSetChanged follows the setters both here and there. The single-span grid lays the
   * legend out as one column, and the pie is set to draw no text.
   */
  private void initScaleplateBitmapView() {
    reportShev.setBgBitMap(R.mipmap.bitmap_tired_curve);
    reportShev.setStartValue(20);
    reportShev.setStopValue(100);
    reportShev.setSignBitMap(R.mipmap.icon_tired_sign);
    reportShev.setPaintColor(getResources().getColor(R.color.color_ff5f70));
    reportShev.notifyDataSetChanged();

    GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 1);
    rlvPie.setLayoutManager(gridLayoutManager);
    fatiguedPieAdapter = new FatiguedPieAdapter(getContext(), beanImgTexts);
    rlvPie.setAdapter(fatiguedPieAdapter);

    pvPhysicalFatigue.setDrawText(false);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    isNext = false;
  }

  /**
   * Updates both the field and the arguments, so a recreated fragment loads the new day. It issues
   * no request itself, and getRequest does nothing while isNext is true.
   */
  public void setDate(Date date) {
    this.date = date;
    getArguments().putSerializable("date", date);
  }

  public void getRequest() {
    if (!isNext) {
      // No request is made without cached user info or a date. The tag "200" is what onNext
      // matches on; the other arguments are the yyyyMMdd day, 0 and the token.
      if (CacheManager.getUserInfo() != null && date != null) {
        new RequestGetPfDetail(this).work("200", DateUtil.dateFormat(date, "yyyyMMdd"), 0, authToken);
      }
    }
  }

  @Override
  public void onNext(String tag, Object o) {
    switch (tag) {
      case "200":
        // A response arriving while the fragment is not added is dropped, and isNext then keeps
        // its previous value.
        if (isAdded()) {
          isNext = true;
          BeanGetPfDetail bean = (BeanGetPfDetail) o;
          // A null list means no samples: the tips go into the empty panel and the chart block is
          // hidden. A nonzero percentHigher picks the lock icon and shows the line-chart image;
          // zero picks the empty icon and hides that image.
          if (bean.getDataList() == null) {
            tvNullDate.setText(bean.getTips1());
            tvNullDateTips.setText(bean.getTips2());
            tvNullDateTips.setVisibility(View.VISIBLE);
            llNullDate.setVisibility(View.VISIBLE);
            llDate1.setVisibility(View.GONE);
            if (bean.getPercentHigher() != 0) {
              ivStressLineChart.setVisibility(View.VISIBLE);
              ivNullDate.setVisibility(View.VISIBLE);
              padding.setVisibility(View.VISIBLE);
              ivNullDate.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.icon_stress_lock));
            } else {
              ivStressLineChart.setVisibility(View.GONE);
              padding.setVisibility(View.GONE);
              ivNullDate.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.icon_null_stress));
            }
          } else {
            llNullDate.setVisibility(View.GONE);
            llDate1.setVisibility(View.VISIBLE);
            tvPhysicalFatigueDate.setText("00:00-24:00");

            List<YAxis> yAxisList = new ArrayList<>();
            Log.d("11111111111", "onNext: " + bean.getReleaseDesc());
            // Axis labels are added in the order release, normal, medium, high, the reverse of the
            // order initPieView uses.
            yAxisList.add(bean.getYAxis(bean.getReleaseDesc()));
            yAxisList.add(bean.getYAxis(bean.getNormalDesc()));
            yAxisList.add(bean.getYAxis(bean.getMediumDesc()));
            yAxisList.add(bean.getYAxis(bean.getHighDesc()));
            sfvPhysicalFatigue.setyAxisList(yAxisList);

            dataListBeans = bean.getDataList();
            List<SimpleFatiguedView.StripData> stripDataList = new ArrayList<>();
            // Each sample becomes one strip carrying its time and value, in list order, so strip i
            // maps back to dataListBeans.get(i).
            for (int i = 0; i < dataListBeans.size(); i++) {
              BeanGetPfDetail.DataListBean dataListBean = dataListBeans.get(i);
              stripDataList.add(new SimpleFatiguedView.StripData(dataListBean.getTime(), dataListBean.getValue()));
            }
            sfvPhysicalFatigue.setDataList(stripDataList);
          }
          // This check runs after either branch above. An average of 0 hides the whole summary
          // block, including the pie, even when samples were drawn.
          if (bean.getAvg() == 0) {
            llDate2.setVisibility(View.GONE);
          } else {
            llDate2.setVisibility(View.VISIBLE);
            tvPhysicalFatigueAverageValue.setText(String.valueOf(bean.getAvg()));
            tvPhysicalFatigueAverageDescribe.setText(bean.getDesc());
            tvPhysicalFatigueMinMaxValue.setText(bean.getMin() + "-" + bean.getMax());

            reportShev.setValue(bean.getAvg());
            reportShev.notifyDataSetChanged();

            // percentHigher goes into the header value and also through
            // CompareConstant.userCountOther to a sentence. getDescribe splits that sentence
            // around its bracketed part, and the middle part is padded with spaces.
            tvPhysicalFatigueValue.setText(String.valueOf(bean.getPercentHigher()));
            String userCount = CompareConstant.userCountOther(bean.getPercentHigher(), 0);
            String[] split = getDescribe(userCount);
            tvPhysicalFatigueRanking1.setText(split[0]);
            tvPhysicalFatigueRanking2.setText(" " + split[1] + " ");
            tvPhysicalFatigueRanking3.setText(split[2]);

            initPieView(bean);
          }
        }
        break;
    }
  }

  /**
   * Legend rows and pie slices use the same order (high, medium, normal, release) with the same
   * four colours, so legend entries match slices by position. colors must stay aligned index for
   * index with pieEntryList.
   */
  private void initPieView(BeanGetPfDetail bean) {
    beanImgTexts.clear();
    BeanImgText beanImgText1 = new BeanImgText();
    beanImgText1.setName(bean.getHighDesc());
    beanImgText1.setImgNo(bean.getHigh());
    beanImgText1.setImg(getResources().getColor(R.color.color_eb4c5d));
    beanImgTexts.add(beanImgText1);
    BeanImgText beanImgText2 = new BeanImgText();
    beanImgText2.setName(bean.getMediumDesc());
    beanImgText2.setImgNo(bean.getMedium());
    beanImgText2.setImg(getResources().getColor(R.color.color_ff7c8a));
    beanImgTexts.add(beanImgText2);
    BeanImgText beanImgText3 = new BeanImgText();
    beanImgText3.setName(bean.getNormalDesc());
    beanImgText3.setImgNo(bean.getNormal());
    beanImgText3.setImg(getResources().getColor(R.color.color_ffd87f));
    beanImgTexts.add(beanImgText3);
    BeanImgText beanImgText4 = new BeanImgText();
    beanImgText4.setName(bean.getReleaseDesc());
    beanImgText4.setImgNo(bean.getRelease());
    beanImgText4.setImg(getResources().getColor(R.color.color_c6e46f));
    beanImgTexts.add(beanImgText4);
    fatiguedPieAdapter.notifyDataSetChanged();

    ArrayList<PieEntry> pieEntryList = new ArrayList<>();
    ArrayList<Integer> colors = new ArrayList<>();
    pieEntryList.add(new PieEntry(bean.getHigh(), null));
    pieEntryList.add(new PieEntry(bean.getMedium(), null));
    pieEntryList.add(new PieEntry(bean.getNormal(), null));
    pieEntryList.add(new PieEntry(bean.getRelease(), null));
    colors.add(getResources().getColor(R.color.color_eb4c5d));
    colors.add(getResources().getColor(R.color.color_ff7c8a));
    colors.add(getResources().getColor(R.color.color_ffd87f));
    colors.add(getResources().getColor(R.color.color_c6e46f));
    pvPhysicalFatigue.setData(pieEntryList);
    pvPhysicalFatigue.setColors(colors);
  }

  /**
   * Ignored once the fragment is detached. Error code 80012 sends its message to the activity's
   * showLoseEfficacy; any other code shows the message as a short toast.
   */
  @Override
  public void onError(String tag, ResponseException exception) {
    if (isAdded()) {
      if (exception.getErrorCode().equals("80012")) {
        ((PhysicalFatigueActivity) getActivity()).showLoseEfficacy(exception.getErrorMessage());
      } else {
        Toast.makeText(getContext(), exception.getErrorMessage(), Toast.LENGTH_SHORT).show();
      }
    }
  }

  /**
   * Splits text into the parts before, inside and after the first [ and the first ]. For example,
   * "top [20%] of users" gives "top ", "20%" and " of users". Without [ the whole text goes in
   * slot 0; with [ but no ] everything after [ goes in slot 1. Null gives three empty strings, so
   * callers can always index 0 to 2.
   */
  private String[] getDescribe(String value) {
    String[] strings = new String[]{"", "", ""};
    if (value == null) {
      return strings;
    }
    int first = value.indexOf("[");
    if (first == -1) {
      strings[0] = value;
      return strings;
    } else {
      strings[0] = value.substring(0, first);
      int second = value.indexOf("]");
      if (second == -1) {
        strings[1] = value.substring(first + 1, value.length());
        return strings;
      } else {
        strings[1] = value.substring(first + 1, second);
        strings[2] = value.substring(second + 1, value.length());
      }
    }
    return strings;
  }

  @Override
  protected void onFragmentVisibleChange(boolean isVisible) {

  }
}
