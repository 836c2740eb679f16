/*
 * Continues a SetMemNicknameTask once its user id is resolved. On success it sends the nickname
 * request for the task's group; on failure it forwards the lookup's code and message to the task's
 * callback.
 */
package cn.zensaro.biz.chatroom;

import cn.zensaro.biz.request.RequestSender;
import cn.zensaro.biz.util.CallbackDispatcher;
import cn.zensaro.biz.util.UserIdUtils;

import java.util.List;

final class SetMemNicknameCallback
  extends UserIdUtils.UserIdListCallback
{
  final SetMemNicknameTask task;
  
  SetMemNicknameCallback(SetMemNicknameTask task)
  {
    this.task = task;
  }
  
  public final void gotResult(int responseCode, String responseMessage, List<Long> userIds)
  {
    if (responseCode == 0)
    {
      // Uses only the first id in the list.
      RequestSender.requestGroupName(task.groupInfo.groupID, ((Long)userIds.get(0)).longValue(), task.nickname, CallbackDispatcher.getSyncedTime(), task.callback);
      return;
    }
    CallbackDispatcher.dispatchResult(task.callback, responseCode, responseMessage);
  }
}
