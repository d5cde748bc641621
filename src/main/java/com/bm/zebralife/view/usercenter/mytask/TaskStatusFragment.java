/*
 * Shows one status page of the user's tasks as a pull-to-refresh list that loads more rows on
 * scroll, with an empty-state view when the list has no rows. The status number from newInstance's
 * arguments is turned into a string and sent with every load request to the presenter, with true
 * for a refresh and false for loading more. The presenter calls back through the view methods to
 * fill or clear the adapter, stop the spinner or stop further paging. goFinish and delete take a
 * row position and act on that row's task.
 */
package com.bm.zebralife.view.usercenter.mytask;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bm.zebralife.R;
import com.bm.zebralife.adapter.MyTaskAdapter;
import com.bm.zebralife.interfaces.usercenter.mytask.TaskStatusFragmentView;
import com.bm.zebralife.model.task.TaskNodeTaskBean;
import com.bm.zebralife.presenter.usercenter.mytask.TaskStatusFragmentPresenter;
import com.bm.zebralife.view.campaign.CampaignDetailActivity;
import com.bm.zebralife.view.common.ScanQRCodeActivity;
import com.bm.zebralife.view.coupon.CouponDetailsActivity;
import com.bm.zebralife.view.shop.ProductDetailsActivity;
import com.bm.zebralife.view.talentshow.PublishTalentShowActivity;
import com.corelibs.base.BaseFragment;
import com.corelibs.utils.ToastMgr;
import com.corelibs.views.cube.ptr.PtrFrameLayout;
import com.corelibs.views.ptr.layout.PtrAutoLoadMoreLayout;
import com.corelibs.views.ptr.loadmore.widget.AutoLoadMoreListView;

import java.util.List;

public class TaskStatusFragment extends
    BaseFragment<TaskStatusFragmentView, TaskStatusFragmentPresenter> implements
    TaskStatusFragmentView, MyTaskAdapter.OnMyTaskOperation {

  @Bind(R.id.ptr)
  PtrAutoLoadMoreLayout<AutoLoadMoreListView> ptr;
  @Bind(R.id.rl_null_layout)
  LinearLayout rlNullLayout;
  private MyTaskAdapter mMyTaskAdapter;
  /**
   * Status number as a string, so 2 becomes "2"; it is set in init and reused for every request.
   */
  private String mTaskStatus;

  /**
   * Stores the status under the key that init reads back; init needs these arguments, so build
   * this fragment only through this method.
   */
  public static TaskStatusFragment newInstance(int type) {
    TaskStatusFragment myTaskFragment = new TaskStatusFragment();
    Bundle bundle = new Bundle();
    bundle.putInt("MY_TASK_STATUS", type);
    myTaskFragment.setArguments(bundle);
    return myTaskFragment;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.usercenter_mytask_fragment_my_task_state;
  }

  @Override
  protected void init(Bundle savedInstanceState) {
    mTaskStatus = getArguments().getInt("MY_TASK_STATUS") + "";
    /*************ptr初始化******************************************************/
    mMyTaskAdapter = new MyTaskAdapter(getActivity(),
        R.layout.usercenter_mytask_fragment_my_task_state_item, getActivity().getWindowManager()
        .getDefaultDisplay().getWidth(), this);
    ptr.disableWhenHorizontalMove(true);
    ptr.getPtrView().setAdapter(mMyTaskAdapter);
    ptr.getPtrView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

      }
    });
    // onLoading fetches the next page without clearing the list. onRefreshing first re-enables the
    // paging that onAllPageLoaded may have turned off, and skips its own request when the refresh
    // was started automatically.
    ptr.setRefreshLoadCallback(new PtrAutoLoadMoreLayout.RefreshLoadCallback() {
      @Override
      public void onLoading(PtrFrameLayout frame) {
        presenter.getMyReceivedTask(mTaskStatus, false);
      }

      @Override
      public void onRefreshing(PtrFrameLayout frame) {
        ptr.enableLoading();
        if (!frame.isAutoRefresh()) {
          presenter.getMyReceivedTask(mTaskStatus, true);
        }
      }
    });
    // The first load on setup asks for a cleared list, the same as a manual refresh.
    presenter.getMyReceivedTask(mTaskStatus, true);
  }

  @Override
  protected TaskStatusFragmentPresenter createPresenter() {
    return new TaskStatusFragmentPresenter();
  }

  @Override
  public void onLoadingCompleted() {
    ptr.complete();
  }

  @Override
  public void onAllPageLoaded() {
    ptr.disableLoading();
  }

  @Override
  public void showLoading() {
    ptr.setRefreshing();
  }

  @Override
  public void hideLoading() {
    ptr.complete();
  }

  @Override
  public void onMyReceiveTaskListGet(List<TaskNodeTaskBean> taskNodeTasks, boolean clear) {
    if (clear) {
      mMyTaskAdapter.replaceAll(taskNodeTasks);
    } else {
      mMyTaskAdapter.addAll(taskNodeTasks);
    }
    if (mMyTaskAdapter.getCount() > 0) {
      rlNullLayout.setVisibility(View.GONE);
    } else {
      rlNullLayout.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void clearList() {
    mMyTaskAdapter.clear();
  }

  @Override
  public void refreshData() {
    presenter.getMyReceivedTask(mTaskStatus, true);
  }

  @Override
  public void onTaskDeleteSuccess(int taskId) {
    // Walks the rows and removes those whose memberTaskDetailId equals the deleted id, then
    // redraws once after the loop.
    for (int i = 0; i < mMyTaskAdapter.getCount(); i++) {
      if (mMyTaskAdapter.getItem(i).memberTaskDetailId == taskId) {
        mMyTaskAdapter.getData().remove(i);
      }
    }
    mMyTaskAdapter.notifyDataSetChanged();
  }

  @Override
  public void goFinish(int position) {
    // correspondingType picks the screen to open for the row. For types 1, 2 and 4,
    // correspondingId is passed on, as a number for the coupon screen and as a string for the
    // campaign and product screens. Types 3 and 5 only show a toast, and any other type does
    // nothing.
    switch (mMyTaskAdapter.getItem(position).correspondingType) {
      case 0://二维码扫描

        startActivity(ScanQRCodeActivity.getLunchIntent(getViewContext(), 1));
        break;
      case 1://店铺优惠券获得
        startActivity(CouponDetailsActivity.getLunchIntent(getViewContext(),
            mMyTaskAdapter.getItem(position).correspondingId));
        break;
      case 2://店铺活动参加
        startActivity(
            CampaignDetailActivity.getLunchIntent(getViewContext(), mMyTaskAdapter.getItem(position).correspondingId + ""));
        break;
      case 3://预约
        ToastMgr.show("预约任务暂未完成");
        break;
      case 4://购物
        startActivity(
            ProductDetailsActivity.getLunchIntent(getViewContext(), mMyTaskAdapter.getItem(position).correspondingId + ""));
        break;
      case 5://互动
        ToastMgr.show("互动任务暂未完成");
        break;
      case 6://才艺展示
        startActivity(PublishTalentShowActivity.getLunchIntent(getViewContext(), mMyTaskAdapter.getItem(position).correspondingId, mMyTaskAdapter.getItem(position).correspondingName));

        break;
      default:
        break;
    }
  }

  @Override
  public void delete(final int position) {

    // presenter.deleteMyTask runs only after the positive button is pressed; the row leaves the
    // list later, in onTaskDeleteSuccess. Tapping outside the dialog does not dismiss it.
    new MaterialDialog.Builder(getViewContext())
            .canceledOnTouchOutside(false)
            .content("确定要删除吗？")
            .negativeColor(getResources().getColor(R.color.text_blue))
            .positiveColor(getResources().getColor(R.color.text_orange))
            .positiveText("确定")
            .negativeText("取消")
            .onPositive(new MaterialDialog.SingleButtonCallback() {

              @Override
              public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                // The row is read by position when the button is pressed, so the task deleted is
                // whichever row sits at that index at that moment.
                presenter.deleteMyTask(mMyTaskAdapter.getItem(position).memberTaskDetailId);
              }
            })
            .show();
  }
}
