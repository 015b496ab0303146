/*
 * Shows one day's attendance detail. The date in the launching intent goes to the presenter, and
 * its callback getDataSuccess fills in the date, the department, and the come-to-work and
 * go-from-work rows with clock times and status labels. The roleId extra is only kept so it can be
 * passed on when the rl_buka row is tapped.
 */
package com.drametor.zzoa.activity.Staging.daka;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drametor.common.utils.StatusBarUtil;
import com.drametor.common.utils.StringUtil;
import com.drametor.common.utils.ViewUtil;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.Staging.daka.model.DaKaTongjiModel;
import com.drametor.zzoa.activity.Staging.daka.presenter.DaKaDetailPresenter;
import com.drametor.zzoa.activity.Staging.daka.view.DaKaDetailView;
import com.drametor.zzoa.activity.Staging.untils.IntentUntils;
import com.drametor.zzoa.activity.base.BaseActivity;

public class DakaDetailActivity extends BaseActivity<DaKaDetailPresenter> implements DaKaDetailView {


    @BindView(R.id.img_back)
    ImageView img_back;

    @BindView(R.id.rl_title)
    RelativeLayout rltitle;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.tv_department)
    TextView tv_timeDate;

    @BindView(R.id.tv_address)
    TextView tv_address;

    @BindView(R.id.tv_comeworktime)
    TextView tv_comeworktime;

    @BindView(R.id.tv_goworktime)
    TextView tv_goworktime;


    @BindView(R.id.tv_comeworkstatus)
    TextView tv_comeworkstatus;

    @BindView(R.id.tv_goworkstatus)
    TextView tv_goworkstatus;

    private String time;
    private int roleId;

    @Override
    protected DaKaDetailPresenter createPresenter(){
        return new DaKaDetailPresenter(this);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_daka_detail;
    }

    @Override
    protected void initMain() {
        StatusBarUtil.setStatusColor(this, R.color.color_main, false);
        // Binding has to run first, because every @BindView field is null until it does and the
        // styling calls below use them.
        ButterKnife.bind(this);
        rltitle.setBackgroundColor(ViewUtil.getColor(mContext, R.color.color_main));
        img_back.setImageTintList(ColorStateList.valueOf(ViewUtil.getColor(mContext, R.color.white)));
        tv_title.setTextColor(ViewUtil.getColor(mContext, R.color.white));
        tv_title.setText("打卡详情" );

        // DakaTongJiActivity writes both extras when a morning or afternoon row is tapped. time is
        // its unpadded year-month-day string, and a missing roleId falls back to 0.
        time = getIntent().getStringExtra("time");
        roleId = getIntent().getIntExtra("roleId", 0);

        // The result comes back through getDataSuccess, which is the only place the detail views
        // are filled.
        mPresenter.getMonthList(time);
    }

    @OnClick({R.id.img_back, R.id.rl_buka})
    public void OnClick(View view){
        switch (view.getId()){
            case R.id.img_back:
                finish();
                break;
            case R.id.rl_buka:
                // Passes on the stored roleId; the other arguments are fixed.
                IntentUntils.setIntent(mContext, "补卡", roleId, 0,0 ,0);
                break;
            default:
                break;
        }
    }

    /**
     * Only the first entry of dataInfo is read. For each record, type 1 fills the come-to-work row
     * and type 2 fills the go-from-work row.
     */
    @Override
    public void getDataSuccess(DaKaTongjiModel bean) {
        DaKaTongjiModel.DataInfo dataInfo = bean.dataInfo.get(0);
        tv_timeDate.setText(dataInfo.date);
        tv_address.setText(dataInfo.department);
        for (int i = 0; i < dataInfo.info.size(); i++) {
            DaKaTongjiModel.DataInfo.Info info = dataInfo.info.get(i);
            if (info.type == 1) {
                // A clock time that StringUtil.ifNull reports as missing is replaced by the
                // no-record placeholder.
                tv_comeworktime.setText(StringUtil.ifNull(info.clockTime) ? "无记录" : info.clockTime);
                // A status other than 1, 2 or 4 leaves the label as it was. Status 3 belongs only
                // to the go-from-work row.
                switch (info.status) {
                    case 1:
                        tv_comeworkstatus.setText("(正常)");
                        break;
                    case 2:
                        tv_comeworkstatus.setText("(迟到)");
                        break;
                    case 4:
                        tv_comeworkstatus.setText("(缺勤)");
                        break;
                }
            } else if (info.type == 2) {
                tv_goworktime.setText(StringUtil.ifNull(info.clockTime) ? "无记录" : info.clockTime);
                // On the go-from-work row, statuses 1, 3 and 4 set the label; status 2 leaves it
                // unchanged.
                switch (info.status) {
                    case 1:
                        tv_goworkstatus.setText("(正常)");
                        break;
                    case 3:
                        tv_goworkstatus.setText("(早退)");
                        break;
                    case 4:
                        tv_goworkstatus.setText("(缺勤)");
                        break;
                }
            }
        }
    }

}
