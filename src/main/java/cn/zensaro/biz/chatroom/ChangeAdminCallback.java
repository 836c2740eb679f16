/*
 * Turns the user-id lookup of a ChangeAdminTask into the request that follows it, and reports
 * straight to the task's callback when the lookup yields no ids.
 */
package cn.zensaro.biz.chatroom;

import cn.zensaro.biz.request.RequestSender;
import cn.zensaro.biz.util.CallbackDispatcher;
import cn.zensaro.biz.util.UserIdUtils;

import java.util.List;

final class ChangeAdminCallback
  extends UserIdUtils.UserIdListCallback
{
  final ChangeAdminTask task;
  
  ChangeAdminCallback(ChangeAdminTask task)
  {
    this.task = task;
  }
  
  public final void gotResult(int responseCode, String responseMessage, List<Long> userIds)
  {
    if ((userIds == null) || (userIds.isEmpty()))
    {
      CallbackDispatcher.dispatchResult(task.callback, responseCode, responseMessage);
      return;
    }
    // Only the first resolved id is used; any further ids in the list are ignored.
    long userId = ((Long)userIds.get(0)).longValue();
    RequestSender.requestGroupInfo(task.groupInfo.groupID, userId, CallbackDispatcher.getSyncedTime(), task.callback);
  }
}
