package com.bm.zebralife.api;

import com.bm.zebralife.constant.Urls;
import com.bm.zebralife.model.base.BaseData;
import com.bm.zebralife.model.base.BaseListData;
import com.bm.zebralife.model.task.NewHandTaskBean;
import com.bm.zebralife.model.task.TaskNodeBean;
import com.bm.zebralife.model.task.TaskNodeTaskBean;
import com.bm.zebralife.model.task.TalentTaskBean;
import com.bm.zebralife.model.task.TaskRouteBean;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Tasks: task routes (paths) made of task nodes, each node holding task details; receiving
 * them, the member's received tasks and the points they give.
 */
public interface TaskApi {

    /**
     * 删除或取消我的任务: deletes (or cancels) one received task detail of the member.
     */
    @FormUrlEncoded
    @POST(Urls.DELETE_MY_TASK)
    Observable<BaseData> deleteMyTask(
            @Field("memberId") String memberId,
            @Field("memberTaskDetailId") String memberTaskDetailId);


    /**
     * 我的任务: one page of the member's received task details with the given status.
     */
    @FormUrlEncoded
    @POST(Urls.GET_MY_RECEIVE_TASK)
    Observable<BaseData<BaseListData<TaskNodeTaskBean>>> getMyReceivedTask(
            @Field("pageNo") String pageNo,
            @Field("pageSize") String pageSize,
            @Field("memberId") String memberId,
            @Field("status") String status);


    /**
     * 获取新手任务: the new-member task route with its nodes.
     */
    @FormUrlEncoded
    @POST(Urls.GET_NEW_HAND_TASK)
    Observable<BaseData<NewHandTaskBean>> getNewHandTask(
            @Field("memberId") String memberId);


    /**
     * 领取新手任务积分: collects the points of the finished new-member task route.
     */
    @FormUrlEncoded
    @POST(Urls.GET_NEW_HAND_TASK_SCORE)
    Observable<BaseData> getNewHandTaskRouteScore(
            @Field("memberId") String memberId);


    /**
     * 任务节点详情: one task node with its task details, as seen by the member.
     */
    @FormUrlEncoded
    @POST(Urls.GET_NODE_DETAIL)
    Observable<BaseData<TaskNodeBean>> getTaskNodeDetail(
            @Field("memberId") String memberId,
            @Field("taskNodeId") String taskNodeId);


    /**
     * 任务路线列表: the task routes with their nodes and the member's status on each route. No
     * constant of Urls names this path; the talent tasks have their own (getTalentTaskList).
     */
    @FormUrlEncoded
    @POST("task/getTaskPaths")
    Observable<BaseData<BaseListData<TaskRouteBean>>> getTaskRouteList(
            @Field("memberId") String memberId);


    /**
     * 达人任务: the task nodes of the talents (one per talent).
     */
    @FormUrlEncoded
    @POST(Urls.GET_TALENT_TASK)
    Observable<BaseData<BaseListData<TalentTaskBean>>> getTalentTaskList(
            @Field("memberId") String memberId);


    /**
     * 领取任务路线积分: collects the points of a finished task route.
     */
    @FormUrlEncoded
    @POST(Urls.GET_NEW_HAND_TASK_SCORE)
    Observable<BaseData> getTaskRouteScore(
            @Field("memberId") String memberId,
            @Field("taskPathId") String taskPathId);


    /**
     * 领取任务: the member receives the tasks of one task node.
     */
    @FormUrlEncoded
    @POST(Urls.RECEIVE_TASK)
    Observable<BaseData> receiveTask(
            @Field("memberId") String memberId,
            @Field("taskNodeId") String taskNodeId);


    /**
     * 领取任务路线: the member receives a whole task route.
     */
    @FormUrlEncoded
    @POST(Urls.RECEIVE_TASK)
    Observable<BaseData> receiveTaskRoute(
            @Field("memberId") String memberId,
            @Field("taskPathId") String taskPathId);
}
