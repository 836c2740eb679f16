package cn.zensaro.biz.chatroom;

import cn.zensaro.biz.request.RequestSender;
import cn.zensaro.biz.util.CallbackDispatcher;
import cn.zensaro.biz.util.UserIdUtils;

import java.util.List;

final class SetMemSilenceCallback
  extends UserIdUtils.UserIdListCallback
{
  final SetMemSilenceTask task;
  
  SetMemSilenceCallback(SetMemSilenceTask paramSetMemSilenceTask)
  {
    task = paramSetMemSilenceTask;
  }
  
  public final void gotResult(int paramInt, String paramString, List<Long> paramList)
  {
    if (paramList == null)
    {
      CallbackDispatcher.dispatchResult(task.callback, paramInt, paramString);
      return;
    }
    RequestSender.requestGroupMembers(task.groupInfo.groupID, task.silence, paramList, CallbackDispatcher.getSyncedTime(), task.callback);
  }
}
