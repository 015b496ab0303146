/*
 * Home-screen fragment that shows the signed-in user's profile, a company picker panel and a
 * dashboard of pending approvals, unread reports, the latest notice, a schedule and a bulletin
 * banner. initView binds the views, pushes the top bars below the status bar and builds three
 * recycler lists. It then fills the profile from the JSON stored under "userInfo" and asks the
 * presenter for dashboard data. The IndexView callback geetDataSuccess keeps that response in
 * indexDataList and fills the dashboard views. Several taps in onClick read indexDataList, and
 * choosing a company in the picker stores it as JSON under "companyifo".
 */
package com.drametor.zzoa.activity.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.utils.Log;
import com.drametor.common.utils.ClickUtil;
import com.drametor.common.utils.DpUtil;
import com.drametor.common.utils.KVUtils;
import com.drametor.common.utils.StatusBarUtil;
import com.drametor.common.utils.StringUtil;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.Index.NoticeActivity;
import com.drametor.zzoa.activity.Index.NoticeInfoActivity;
import com.drametor.zzoa.activity.Index.Presenter.IndexPresenter;
import com.drametor.zzoa.activity.Index.SupplierActivity;
import com.drametor.zzoa.activity.Index.adapter.CompanyListAdapter;
import com.drametor.zzoa.activity.Index.adapter.IndexCommonlyAdapter;
import com.drametor.zzoa.activity.Index.adapter.IndexNoticeAdapter;
import com.drametor.zzoa.activity.Index.huibao.HuiBaoActivity;
import com.drametor.zzoa.activity.Index.model.IndexModel;
import com.drametor.zzoa.activity.Index.schedule.ScheduleActivity;
import com.drametor.zzoa.activity.Index.view.IndexView;
import com.drametor.zzoa.activity.MainActivity;
import com.drametor.zzoa.activity.Staging.daka.DaKaActivity1;
import com.drametor.zzoa.activity.Staging.untils.IntentUntils;
import com.drametor.zzoa.activity.base.BaseFragment;
import com.drametor.zzoa.activity.examine_approve.NeedDealtActivity;
import com.drametor.zzoa.activity.model.LoginBean;
import com.drametor.zzoa.glide.ImgLoader;
import com.drametor.zzoa.utils.LoginUtils;
import com.drametor.zzoa.views.img.RoundedImageView;

import java.util.List;

/**
 * Acts as the IndexView for its own IndexPresenter, so the presenter can hand dashboard results
 * back through geetDataSuccess.
 */
public class IndexFragment extends BaseFragment<IndexPresenter> implements IndexView {

    private MainActivity mainActivity;
    @BindView(R.id.img_head)
    RoundedImageView img_head;
    @BindView(R.id.img_logo)
    RoundedImageView img_logo;
    @BindView(R.id.rl_top)
    RelativeLayout rl_top;
    @BindView(R.id.rl_list)
    RelativeLayout rl_list;
    @BindView(R.id.rl_list_item)
    RelativeLayout rl_list_item;
    @BindView(R.id.tv_examine_num)
    TextView tv_examine_num;
    @BindView(R.id.tv_huibao_num)
    TextView tv_huibao_num;
    @BindView(R.id.tv_company)
    TextView tv_company;
    @BindView(R.id.tv_company_name)
    TextView tv_company_name;
    @BindView(R.id.tv_position)
    TextView tv_position;
    @BindView(R.id.tv_username)
    TextView tv_username;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.view_list)
    View view_list;
    @BindView(R.id.ll_daiban)
    LinearLayout ll_daiban;
    @BindView(R.id.tv_message_num)
    TextView tv_message_num;
    @BindView(R.id.tv_message_title)
    TextView tv_message_title;
    @BindView(R.id.tv_message_department)
    TextView tv_message_department;
    @BindView(R.id.tv_message_time)
    TextView tv_message_time;
    @BindView(R.id.rl_1)
    RelativeLayout rl_1;
    @BindView(R.id.recycler_article)
    LuRecyclerView recycler_article;
    @BindView(R.id.recycler_commonly)
    LuRecyclerView recycler_commonly;
    @BindView(R.id.recycler_list)
    LuRecyclerView recycler_list;
    @BindView(R.id.ll_common_use)
    LinearLayout ll_common_use;
    @BindView(R.id.empty_commonly_img)
    RoundedImageView empty_commonly_img;
    @BindView(R.id.tv_mseeage_name)
    TextView tv_mseeage_name;
    @BindView(R.id.ll_schedule_empty)
    LinearLayout ll_schedule_empty;
    @BindView(R.id.ll_schedule_str)
    LinearLayout ll_schedule_str;
    @BindView(R.id.tv_schedule_title)
    TextView tv_schedule_title;
    @BindView(R.id.tv_schedule_time)
    TextView tv_schedule_time;
    @BindView(R.id.tv_schedule_people)
    TextView tv_schedule_people;
    @BindView(R.id.tv_schedule_num)
    TextView tv_schedule_num;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.img_banner)
    RoundedImageView img_banner;


    /**
     * Read by the auto-scroll runnable as the number of notice rows to step through before
     * wrapping to the top.
     */
    private List<IndexModel.BulletinInfo> noticeList;


    /**
     * Company picker data, shown in the five-column recycler_list through the
     * mLuRecyclerViewAdapter wrapper; the wrapper carries the click listener and the refresh
     * calls.
     */
    private CompanyListAdapter companyListAdapter;
    private LuRecyclerViewAdapter mLuRecyclerViewAdapter;

    /**
     * Commonly used approval shortcuts, shown in the four-column recycler_commonly through
     * luRecyclerViewAdapter.
     */
    private IndexCommonlyAdapter indexCommonlyAdapter;
    private LuRecyclerViewAdapter luRecyclerViewAdapter;

    /**
     * Notice rows, shown in recycler_article through luRecyclerViewAdapter2.
     */
    private IndexNoticeAdapter indexNoticeAdapter;
    private LuRecyclerViewAdapter luRecyclerViewAdapter2;
    /**
     * Latest dashboard response; it stays null until geetDataSuccess runs.
     */
    private IndexModel indexDataList;


    public IndexFragment() {
    }

    @Override
    protected IndexPresenter createPresenter() {
        // Passes the fragment as the view so the presenter can call geetDataSuccess on it.
        return new IndexPresenter(this);
    }

    @Override
    public void initData() {
        super.initData();
        // Loads only when a presenter exists, because loadData dereferences mPresenter without
        // checking it.
        if (mPresenter != null) {
            loadData();
        }
    }

    @Override
    protected void initView() {
        // Binding must come first, because every @BindView field used below is null until this
        // call.
        ButterKnife.bind(this, view);

        // The cast requires the fragment to be hosted by MainActivity; any other host throws
        // ClassCastException here.
        mainActivity = (MainActivity) mContext;
        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) rl_top.getLayoutParams();
        // Top margin is the status bar height plus 12dp, so the bar sits just below the status
        // bar; with a 72px status bar and 12dp converting to 36px, the margin is 108px.
        layoutParams1.setMargins(0, StatusBarUtil.getStatusBarHeight(mContext) + DpUtil.dp2px(mContext, 12), 0, 0);

        rl_top.setLayoutParams(layoutParams1);

        // rl_1 gets the same offset, so both top layers line up under the status bar.
        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) rl_1.getLayoutParams();
        layoutParams2.setMargins(0, StatusBarUtil.getStatusBarHeight(mContext) + DpUtil.dp2px(mContext, 12), 0, 0);
        rl_1.setLayoutParams(layoutParams2);

        // The adapters must exist before GetData, which writes the company list into
        // companyListAdapter and refreshes mLuRecyclerViewAdapter.
        initRv();
        initRvNotice();
        initRvCommonly();

        GetData();
        // Requests the dashboard; the response is applied in geetDataSuccess.
        loadData();

    }

    public void loadData() {
        mPresenter.getList();
    }


    /**
     * Expects a LoginBean JSON string under "userInfo"; every field read below dereferences the
     * parsed object.
     */
    private void GetData() {
        Log.d("+++++", KVUtils.get().getString("userInfo"));
        LoginBean userInfo = new Gson().fromJson(KVUtils.get().getString("userInfo"), LoginBean.class);
        // A blank avatar shows the bundled default icon in both the small head image and the panel
        // logo.
        if (!StringUtil.ifNull(userInfo.avatar)) {
            ImgLoader.displayError(userInfo.avatar, img_head);
            ImgLoader.displayError(userInfo.avatar, img_logo);
        } else {
            img_head.setImageResource(R.mipmap.ic_default);
            img_logo.setImageResource(R.mipmap.ic_default);
        }

        tv_name.setText("Hi.".concat(userInfo.name));
        String identity = "";
        // Maps identity codes 1, 2 and 3 to probation, regular employee and departed labels; any
        // other code leaves the label empty, so code 0 shows "Name()".
        if (userInfo.identity == 1) {
            identity = "试用期";
        } else if (userInfo.identity == 2) {
            identity = "正式员工";
        } else if (userInfo.identity == 3) {
            identity = "已离职";
        }
        tv_username.setText(userInfo.name.concat("(").concat(identity).concat(")"));
        tv_position.setText(userInfo.position);

        // Both company labels show the same title from LoginUtils.
        tv_company.setText(LoginUtils.getCompanyTitle());
        tv_company_name.setText(LoginUtils.getCompanyTitle());
        companyListAdapter.setDataList(userInfo.companyList);
        mLuRecyclerViewAdapter.setLoad(false);
        mLuRecyclerViewAdapter.notifyDataSetChanged();

        // Marks the first company as selected by default, so the company list must be non-empty or
        // get(0) throws; "companyifo" is not written here, only when a company is tapped.
        companyListAdapter.getDataList().get(0).select = true;
        mLuRecyclerViewAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_index;
    }


    @OnClick({2131297209, 2131297776, 2131297142, 2131297175, 2131296874, 2131297516, 2131296836, 2131296898,
            2131296672, 2131297168, 2131296679, 2131297203, 2131297181, 2131296659})
    public void onClick(View view) {
        // Several branches act only when ClickUtil.canClick() returns true; the ones that read
        // indexDataList also require it to be non-null.
        switch (view.getId()) {
            // rl_top opens the company panel; view_list and rl_back both close it.
            case R.id.rl_top:
                OpenDialog();
                break;
            case R.id.view_list:
                CloseDialog();
                break;

            case R.id.rl_huibao:
                if (ClickUtil.canClick() && indexDataList != null) {
                    Bundle bundle = new Bundle();
                    // indexDataList is only set by geetDataSuccess, so this and the other taps
                    // that read it do nothing until a response has arrived.
                    bundle.putInt("num", indexDataList.reportNotReadCount);
                    startActivity(HuiBaoActivity.class, bundle);
                }
                break;
            case R.id.rl_supplier:
                if (ClickUtil.canClick()) {
                    Bundle bundle = new Bundle();
                    // The supplier screen always receives userId 1.
                    bundle.putInt("userId", 1);
                    startActivity(SupplierActivity.class, bundle);
                }
                break;
            // Both the pending-items title and its card open the same pending-approvals screen.
            case R.id.ll_daiban_title:
            case R.id.rl_needdealt:
                if (ClickUtil.canClick()) {
                    startActivity(NeedDealtActivity.class, new Bundle());
                }
                break;
            case R.id.rl_back:
                CloseDialog();
                break;
            // A non-zero noticeInfo.id opens that notice's detail. Id 0 means there is no notice,
            // matching the placeholder text set in geetDataSuccess, so the notice list opens
            // instead with type 1.
            case R.id.tv_empty:
                if (indexDataList == null) break;
                if (!(indexDataList.noticeInfo.id == 0)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", String.valueOf(indexDataList.noticeInfo.id));
                    startActivity(NoticeInfoActivity.class, bundle);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 1);
                    startActivity(NoticeActivity.class, bundle);
                }
                break;
            // Unlike the neighbouring branches, this one opens the notice list without the
            // ClickUtil gate and without a bundle.
            case R.id.ll_notice:
                startActivity2(NoticeActivity.class, null);
                break;
            case R.id.ll_schedule_list:
                if (ClickUtil.canClick()) {
                    startActivity(ScheduleActivity.class, null);
                }
                break;

            // The banner opens the bulletin detail, passing bulletinInfo.id as a string.
            case R.id.img_banner:
                if (ClickUtil.canClick() && indexDataList != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", String.valueOf(indexDataList.bulletinInfo.id));
                    startActivity(NoticeInfoActivity.class, bundle);
                }
                break;
            // Clock-in receives the sign role id from the dashboard response.
            case R.id.img_daka:
                if (ClickUtil.canClick() && indexDataList != null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("roleId", indexDataList.signRoleId);
                    startActivity(DaKaActivity1.class, bundle);
                }
                break;
            // Uses the same IntentUntils.setIntent argument order as the commonly used grid
            // (title, role id, 0, type, 0), with a fixed title and type 27.
            case R.id.img_general:
                if (indexDataList == null) break;
                IntentUntils.setIntent(mContext, "通用审批", indexDataList.signRoleId, 0, 27, 0);
                break;
        }
    }


    /**
     * Makes the panel container visible first, so the slide-in animation on its inner item can be
     * seen.
     */
    public void OpenDialog() {
        rl_list.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.anim_left_in);
        rl_list_item.startAnimation(animation);
    }

    /**
     * The container is hidden only in onAnimationEnd, so the slide-out plays before rl_list
     * disappears. The listener is attached right after startAnimation, which is early enough
     * because the animation starts on a later frame.
     */
    public void CloseDialog() {
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.anim_left_out);
        rl_list_item.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                rl_list.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Builds the company picker. Its click handler keeps exactly one item selected, and an item
     * that is already selected acts as a close button.
     */
    private void initRv() {
        companyListAdapter = new CompanyListAdapter(mContext);
        mLuRecyclerViewAdapter = new LuRecyclerViewAdapter(companyListAdapter);
        mLuRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // Tapping the current company only closes the panel. Tapping another clears every
                // select flag, marks the tapped one, saves it as JSON under "companyifo" and
                // redraws the list, leaving the panel open.
                if (companyListAdapter.getDataList().get(i).select) {
                    CloseDialog();
                } else {
                    if (ClickUtil.canClick()) {
                        for (int j = 0; j < companyListAdapter.getDataList().size(); j++) {
                            companyListAdapter.getDataList().get(j).select = false;
                        }
                        companyListAdapter.getDataList().get(i).select = true;
                        LoginBean.CompanyList companyList = companyListAdapter.getDataList().get(i);
                        String companyifo = new Gson().toJson(companyList);
                        KVUtils.get().putString("companyifo", companyifo);
                        mLuRecyclerViewAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
        recycler_list.setShowButtomView(false);
        // Five companies per row.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(mContext, 5);
        recycler_list.setLayoutManager(linearLayoutManager);
        recycler_list.setAdapter(mLuRecyclerViewAdapter);
        recycler_list.setHasFixedSize(true);
    }

    /**
     * Builds the notice list. Nested scrolling is off, so it scrolls with the outer page instead
     * of on its own.
     */
    private void initRvNotice() {
        indexNoticeAdapter = new IndexNoticeAdapter(mContext);
        luRecyclerViewAdapter2 = new LuRecyclerViewAdapter(indexNoticeAdapter);
        luRecyclerViewAdapter2.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                Bundle bundle = new Bundle();
                // The detail screen takes the notice id as a string, the same as the banner and
                // tv_empty paths.
                bundle.putString("id", String.valueOf(indexNoticeAdapter.getDataList().get(position).id));
                startActivity(NoticeInfoActivity.class, bundle);
            }
        });
        recycler_article.setShowButtomView(false);
        recycler_article.setLayoutManager(new LinearLayoutManager(mContext));
        recycler_article.setAdapter(luRecyclerViewAdapter2);
        recycler_article.setNestedScrollingEnabled(false);
        recycler_article.setHasFixedSize(true);
    }

    private void initRvCommonly() {
        indexCommonlyAdapter = new IndexCommonlyAdapter(mContext);
        luRecyclerViewAdapter = new LuRecyclerViewAdapter(indexCommonlyAdapter);
        luRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Each shortcut passes its own title, roleId and type to IntentUntils.setIntent,
                // with 0 in the second and fourth number slots.
                IntentUntils.setIntent(mContext, indexCommonlyAdapter.getDataList().get(position).title, indexCommonlyAdapter.getDataList().get(position).roleId
                        , 0, indexCommonlyAdapter.getDataList().get(position).type, 0);
            }
        });
        recycler_commonly.setShowButtomView(false);
        recycler_commonly.setLayoutManager(new GridLayoutManager(mContext, 4));
        recycler_commonly.setAdapter(luRecyclerViewAdapter);
        recycler_commonly.setNestedScrollingEnabled(false);
        recycler_commonly.setHasFixedSize(true);
    }

    /**
     * Stores the response first so later taps can read it, then updates each dashboard section.
     * Each section has a visible branch and an empty branch chosen by a count or an id.
     */
    @Override
    public void geetDataSuccess(IndexModel bean) {
        indexDataList = bean;

        // Notice id 0 means there is no notice, so a "no new notices" placeholder is shown instead
        // of a title.
        if (!(bean.noticeInfo.id == 0)) {
            tv_empty.setText(bean.noticeInfo.title);
        } else {
            tv_empty.setText("暂无新通知");
        }
        // A positive count shows the badge as the number followed by "pending items", so 3 becomes
        // "3条待处理". Zero or a negative count hides the badge; the report badge below follows the
        // same rule.
        if (bean.examineCount > 0) {
            tv_examine_num.setVisibility(View.VISIBLE);
            tv_examine_num.setText(String.valueOf(bean.examineCount).concat("条待处理"));
        } else {
            tv_examine_num.setVisibility(View.GONE);
        }
        if (bean.reportNotReadCount > 0) {
            tv_huibao_num.setVisibility(View.VISIBLE);
            tv_huibao_num.setText(String.valueOf(bean.reportNotReadCount).concat("条待处理"));
        } else {
            tv_huibao_num.setVisibility(View.GONE);
        }

        // commonlyExamineList must be non-null. When it is empty, the whole section and the list
        // are hidden and the empty image is shown instead.
        if (bean.commonlyExamineList.size() > 0) {
            ll_common_use.setVisibility(View.VISIBLE);
            empty_commonly_img.setVisibility(View.GONE);
            recycler_commonly.setVisibility(View.VISIBLE);
            indexCommonlyAdapter.setDataList(bean.commonlyExamineList);
            luRecyclerViewAdapter.notifyDataSetChanged();
            luRecyclerViewAdapter.setLoad(false);
        } else {
            ll_common_use.setVisibility(View.GONE);
            empty_commonly_img.setVisibility(View.VISIBLE);
            recycler_commonly.setVisibility(View.GONE);
        }

        // Message id 0 hides the pending card. The card's number shows the overall examineCount,
        // and its title joins the applicant's name with the status label from
        // StringUtil.getStatusType.
        if (bean.message.id != 0) {
            ll_daiban.setVisibility(View.VISIBLE);
            tv_message_num.setText(String.valueOf(bean.examineCount));

            tv_message_title.setText(bean.message.personName.concat("提交的").concat(StringUtil.getStatusType(bean.message.type)));
            tv_mseeage_name.setText("申请人:".concat(bean.message.personName));
            tv_message_time.setText("提交时间:".concat(bean.message.createTime));
        } else {
            ll_daiban.setVisibility(View.GONE);
        }


        if (bean.scheduleInfo.id != 0) {
            ll_schedule_str.setVisibility(View.VISIBLE);
            ll_schedule_empty.setVisibility(View.GONE);
            tv_schedule_title.setText(bean.scheduleInfo.theme);
            tv_schedule_time.setText("提交时间：".concat(bean.scheduleInfo.startTime));
            StringBuilder stringBuilder = new StringBuilder();
            // Joins participant names with a trailing comma, then drops the last character, so
            // ["Li","Wang"] becomes "Li,Wang," and then "Li,Wang".
            for (int i = 0; i < bean.scheduleInfo.joinPersonnelList.size(); i++) {
                stringBuilder.append(bean.scheduleInfo.joinPersonnelList.get(i).name);
                stringBuilder.append(",");
            }

            // This emptiness check protects the substring below, which for an empty builder would
            // get an end index of -1; when it is empty, tv_schedule_people keeps whatever text it
            // had.
            if (StringUtil.ifNull(stringBuilder)) {
            } else {
                String substring = stringBuilder.substring(0, stringBuilder.length() - 1);
                tv_schedule_people.setText("参与人：".concat(substring));
            }


        } else {
            ll_schedule_str.setVisibility(View.GONE);
            ll_schedule_empty.setVisibility(View.VISIBLE);
        }
        // A blank cover shows the bundled banner image instead of loading one.
        if (StringUtil.ifNull(bean.bulletinInfo.cover)) {
            img_banner.setImageResource(R.mipmap.ic_index_banner);
        } else {
            ImgLoader.displayError(bean.bulletinInfo.cover, img_banner);
        }
    }

    /**
     * Created at field initialisation, so it posts to the looper of the thread that constructs the
     * fragment.
     */
    private Handler handler = new Handler();
    private int currentPosition = 0;
    private Runnable runnable;

    /**
     * Each tick raises currentPosition and smooth-scrolls the notice list by 30dp every 3000 ms.
     * When the position reaches noticeList.size(), the list jumps back to the top and the cycle
     * restarts. With 3 notices, ticks 1 and 2 scroll, and tick 3 wraps to 0, jumps to the top and
     * waits another 3 s.
     */
    private void startAutoScroll() {
        // 重置状态
        if (handler != null) {
            handler.removeCallbacks(runnable);
            // Clears every pending callback and message on this handler, not just the previous
            // runnable, so two scroll loops never run at once.
            handler.removeCallbacksAndMessages(null);
        }

        runnable = new Runnable() {
            @Override
            public void run() {
                currentPosition++;

                if (currentPosition >= noticeList.size()) {
                    currentPosition = 0; // 滚动到第一个
                }

                if (currentPosition == 0) {
                    recycler_article.scrollToPosition(0); // 跳回顶部
                    // Restarting instead of posting this runnable again cancels the old loop and
                    // adds a full 3 s pause at the top before scrolling resumes.
                    startAutoScroll();
                } else {
                    recycler_article.smoothScrollBy(0, DpUtil.dp2px(mContext, 30)); // 平滑滚动一个项目
                    handler.postDelayed(this, 3000); // 3秒后切换
                }
            }
        };

        handler.postDelayed(runnable, 3000); // 3秒后开始滚动
    }
}
