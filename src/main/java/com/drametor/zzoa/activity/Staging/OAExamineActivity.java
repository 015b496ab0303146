/*
 * Shows a fixed, non-paginated list of StagingModel.RoleList entries that the caller passes in the
 * launching Intent under "list". No presenter is created, so this screen fetches nothing itself.
 * initMain styles the title bar and reads the list. initRv then wraps OaExamineAdapter in a
 * LuRecyclerViewAdapter and pushes the data once. setIntent forwards its arguments to
 * IntentUntils.setIntent, with 0 in the two remaining slots.
 */
package com.drametor.zzoa.activity.Staging;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter;
import com.drametor.common.base.api.base.BasePresenter;
import com.drametor.common.utils.StatusBarUtil;
import com.drametor.common.utils.ViewUtil;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.Staging.adapter.OaExamineAdapter;
import com.drametor.zzoa.activity.Staging.model.StagingModel;
import com.drametor.zzoa.activity.Staging.untils.IntentUntils;
import com.drametor.zzoa.activity.base.BaseActivity;

import java.util.List;

public class OAExamineActivity extends BaseActivity {

    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.recyclerView)
    LuRecyclerView recyclerView;

    private List<StagingModel.RoleList> roleList;
    private OaExamineAdapter oaExamineAdapter;
    private LuRecyclerViewAdapter luRecyclerViewAdapter;

    @Override
    protected BasePresenter createPresenter() {
        // Nothing in this class uses mPresenter; the screen renders only the list it was given.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_oaexamine;
    }

    @Override
    protected void initMain() {
        StatusBarUtil.setStatusColor(this, R.color.color_main,false);
        // Binding must run before the following lines touch rl_title, img_back and tv_title, which
        // stay unset until then.
        ButterKnife.bind(this);
        rl_title.setBackgroundColor(ViewUtil.getColor(mContext,R.color.color_main));
        img_back.setImageTintList(ColorStateList.valueOf(ViewUtil.getColor(mContext,R.color.white)));
        tv_title.setTextColor(ViewUtil.getColor(mContext,R.color.white));
        tv_title.setText("OA审批");

        // This cast is unchecked. If the extra is absent the field is null, and that null goes to
        // setDataList unchanged.
        roleList = (List<StagingModel.RoleList>) getIntent().getSerializableExtra("list");

        initRv();
    }
    private void initRv() {
        oaExamineAdapter = new OaExamineAdapter(mContext);
        luRecyclerViewAdapter = new LuRecyclerViewAdapter(oaExamineAdapter);
        recyclerView.setShowButtomView(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(luRecyclerViewAdapter);
        recyclerView.setHasFixedSize(true);
        oaExamineAdapter.setDataList(roleList);
        // The whole list arrives at once, so loading is switched off. The wrapper adapter is the
        // one notified because it is the adapter attached to the RecyclerView.
        luRecyclerViewAdapter.setLoad(false);
        luRecyclerViewAdapter.notifyDataSetChanged();
    }
    /**
     * Passes taskName, projectId and type through, with 0 in the two other argument slots.
     */
    public void setIntent(String taskName,int projectId,int type){
        IntentUntils.setIntent(mContext,taskName, projectId, 0, type, 0);
    }

    @OnClick({R.id.img_back})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }
}
