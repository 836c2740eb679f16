/*
 * Continues a SetMemSilenceTask after its usernames resolve to ids, sending one request that
 * applies the task's silence flag to the whole id list.
 */
package cn.zensaro.biz.chatroom;

import cn.zensaro.biz.request.RequestSender;
import cn.zensaro.biz.util.CallbackDispatcher;
import cn.zensaro.biz.util.UserIdUtils;

import java.util.List;

final class SetMemSilenceCallback
  extends UserIdUtils.UserIdListCallback
{
  final SetMemSilenceTask task;
  
  SetMemSilenceCallback(SetMemSilenceTask task)
  {
    this.task = task;
  }
  
  public final void gotResult(int responseCode, String responseMessage, List<Long> userIds)
  {
    // Only a null list stops the request; the response code itself is not checked.
    if (userIds == null)
    {
      CallbackDispatcher.dispatchResult(task.callback, responseCode, responseMessage);
      return;
    }
    RequestSender.requestGroupMembers(task.groupInfo.groupID, task.silence, userIds, CallbackDispatcher.getSyncedTime(), task.callback);
  }
}
